/*
 * Abstract data-binding holder for a titled form screen, with the same toolbar, subtitle, two text
 * inputs, input layouts, button and guidelines as FormBaseBinding plus a title text view, all
 * public final fields.
 */
package com.ixvoro.android.commonlib.form;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class TextFormBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Button button;

  public final EditText firstEditText;

  public final EditText secondEditText;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final TextInputLayout inputLayout;

  public final TextInputLayout secondInputLayout;

  public final Toolbar toolbar;

  public final TextView subtitleText;

  /**
   * The two TextView parameters, titleText and subtitleText, come first and last, and same-typed
   * pairs such as the two EditTexts must not be swapped, since the compiler cannot catch it.
   */
  protected TextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button button, EditText firstEditText, EditText secondEditText,
      Guideline startGuideline, Guideline endGuideline, TextInputLayout inputLayout,
      TextInputLayout secondInputLayout, Toolbar toolbar, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.button = button;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.inputLayout = inputLayout;
    this.secondInputLayout = secondInputLayout;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }
}
