/*
 * Abstract base for a web page binding that holds final references to a text view, a progress bar
 * and a web view. The protected constructor stores each one unchanged after ViewDataBinding is
 * initialised.
 */
package com.ixvoro.android.commonlib.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBaseBinding extends ViewDataBinding {
  public final TextView textView;

  public final ProgressBar progressBar;

  public final WebView webView;

  protected WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
