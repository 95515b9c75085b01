/*
 * Abstract binding for a settings screen that keeps final references to five views, among them a
 * button, a toolbar and a text view. The constructor forwards the component, root and local field
 * count to ViewDataBinding and then assigns each view argument unchanged, with no lookup of its
 * own.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final Button button;

  public final RelativeLayout relativeLayout;

  public final Toolbar toolbar;

  public final TextView textView;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, Button button, RelativeLayout relativeLayout, Toolbar toolbar,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.button = button;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.textView = textView;
  }
}
