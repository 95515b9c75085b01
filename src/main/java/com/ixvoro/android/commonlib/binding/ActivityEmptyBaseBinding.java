/*
 * Abstract base for a binding that exposes no views; it only forwards its three arguments to
 * ViewDataBinding.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityEmptyBaseBinding extends ViewDataBinding {
  protected ActivityEmptyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
