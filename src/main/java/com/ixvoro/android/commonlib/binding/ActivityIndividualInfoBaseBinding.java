/*
 * Holds final references to nine views of an individual info screen, from a toolbar to edit texts
 * and a radio button. A subclass locates them and passes them to the protected constructor, which
 * initialises ViewDataBinding with the component, root and local field count and then stores each
 * view as given.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIndividualInfoBaseBinding extends ViewDataBinding {
  public final Button button;

  public final EditText editText1;

  public final EditText editText2;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final RadioButton radioButton;

  public final Toolbar toolbar;

  public final TextView textView1;

  public final TextView textView2;

  /**
   * The argument order must match what subclasses pass. Pairs such as editText1 and editText2
   * share a type, so swapping them would still compile.
   */
  protected ActivityIndividualInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText1, EditText editText2, ImageView imageView1, ImageView imageView2,
      RadioButton radioButton, Toolbar toolbar, TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.radioButton = radioButton;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }
}
