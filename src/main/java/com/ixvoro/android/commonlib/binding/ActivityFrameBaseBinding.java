/*
 * Abstract base that keeps final references to a FrameLayout and a Toolbar, set once by the
 * constructor from whatever a subclass passes in.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFrameBaseBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  protected ActivityFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }
}
