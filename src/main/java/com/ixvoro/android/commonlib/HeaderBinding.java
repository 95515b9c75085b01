/*
 * Abstract binding base that keeps a container layout and two text views as final fields. The
 * fields are set once by the protected constructor, which subclasses call with views from their
 * inflated layout.
 */
package com.ixvoro.android.commonlib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleText,
      TextView subtitleText) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
