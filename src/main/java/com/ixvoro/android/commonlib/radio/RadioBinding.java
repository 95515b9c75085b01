/*
 * Holds the radio group and toolbar of a radio-choice screen in final public fields set once by
 * the constructor.
 */
package com.ixvoro.android.commonlib.radio;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class RadioBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Toolbar toolbar;

  protected RadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }
}
