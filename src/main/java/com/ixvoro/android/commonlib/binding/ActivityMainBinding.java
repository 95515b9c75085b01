/*
 * Abstract binding for the main screen that holds final references to ten views, including an app
 * bar layout, a toolbar, a frame layout and three image views. Its constructor initialises
 * ViewDataBinding with the component, root and local field count, then stores each view argument
 * as given. A subclass must find the views and pass them in.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout frameLayout;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final LinearLayout linearLayout;

  public final RelativeLayout relativeLayout;

  public final Toolbar toolbar;

  public final TextView textView1;

  /**
   * Declared after textView1 rather than beside the other images, and the constructor takes it in
   * that same position, between textView1 and textView2.
   */
  public final ImageView imageView3;

  public final TextView textView2;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout frameLayout, ImageView imageView1, ImageView imageView2,
      LinearLayout linearLayout, RelativeLayout relativeLayout, Toolbar toolbar, TextView textView1,
      ImageView imageView3, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.textView1 = textView1;
    this.imageView3 = imageView3;
    this.textView2 = textView2;
  }
}
