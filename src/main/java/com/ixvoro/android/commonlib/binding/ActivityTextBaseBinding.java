/*
 * Abstract base for a text page binding that holds final references to seven views: a button, an
 * image, three text views and two layouts. A subclass passes them to the protected constructor,
 * which first initialises ViewDataBinding and then stores each argument.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTextBaseBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView imageView;

  /**
   * A subclass may pass the root itself here, and ActivityTextBinding does so from slot 0.
   */
  public final LinearLayout linearLayout;

  public final RelativeLayout relativeLayout;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  protected ActivityTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout,
      TextView textView1, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }
}
