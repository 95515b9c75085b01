/*
 * Holds final references to six views of an address list screen, among them two buttons, a
 * recycler view and a toolbar. A subclass finds the views and passes them in, and this class only
 * stores them.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAddressListBaseBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView textView;

  /**
   * Each view argument is stored as given, and nothing here checks for null.
   */
  protected ActivityAddressListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, ImageView imageView, RecyclerView recyclerView,
      Toolbar toolbar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.textView = textView;
  }
}
