/*
 * Holds final references for an individual details screen: a button, a toolbar, three text views,
 * five TextInputView widgets and five ImageTextBinding objects, which are bindings of included
 * layouts rather than plain views. The protected constructor initialises ViewDataBinding with the
 * component, root and local field count, then stores every argument as given. A subclass decides
 * which included binding goes into which field.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.widget.TextInputView;

public abstract class ActivityIndividualSecondBaseBinding extends ViewDataBinding {
  public final Button button;

  /**
   * Because this is a binding and not a View, the subclass passes it to setContainedBinding and
   * forwards invalidateAll, executeBindings and hasPendingBindings to it.
   */
  public final ImageTextBinding includeImage1;

  public final ImageTextBinding includeImage2;

  public final ImageTextBinding includeImage3;

  public final ImageTextBinding includeImage4;

  public final ImageTextBinding includeImage5;

  public final TextInputView textInputView1;

  public final TextInputView textInputView2;

  public final TextInputView textInputView3;

  public final TextInputView textInputView4;

  public final TextInputView textInputView5;

  public final Toolbar toolbar;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  /**
   * Fifteen view and binding arguments follow the three ViewDataBinding ones, in field order.
   */
  protected ActivityIndividualSecondBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageTextBinding includeImage1, ImageTextBinding includeImage2,
      ImageTextBinding includeImage3, ImageTextBinding includeImage4, ImageTextBinding includeImage5,
      TextInputView textInputView1, TextInputView textInputView2, TextInputView textInputView3,
      TextInputView textInputView4, TextInputView textInputView5, Toolbar toolbar, TextView textView1,
      TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.includeImage1 = includeImage1;
    this.includeImage2 = includeImage2;
    this.includeImage3 = includeImage3;
    this.includeImage4 = includeImage4;
    this.includeImage5 = includeImage5;
    this.textInputView1 = textInputView1;
    this.textInputView2 = textInputView2;
    this.textInputView3 = textInputView3;
    this.textInputView4 = textInputView4;
    this.textInputView5 = textInputView5;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }
}
