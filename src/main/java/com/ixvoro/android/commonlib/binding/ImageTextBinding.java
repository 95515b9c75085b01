/*
 * Abstract data-binding holder that exposes an image view and a text view as public final fields,
 * assigned once by a subclass through the protected constructor.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }
}
