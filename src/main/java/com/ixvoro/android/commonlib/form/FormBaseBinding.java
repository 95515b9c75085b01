/*
 * Abstract data-binding holder for a form screen, exposing a toolbar, a subtitle, two text inputs
 * with their input layouts, a button and start and end guidelines as public final fields, each
 * assigned once in the protected constructor.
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

public abstract class FormBaseBinding extends ViewDataBinding {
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
   * Subclasses must pass views in this exact order; both EditTexts, both Guidelines and both
   * TextInputLayouts share a type, so a swapped pair would still compile.
   */
  protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText firstEditText, EditText secondEditText, Guideline startGuideline,
      Guideline endGuideline, TextInputLayout inputLayout, TextInputLayout secondInputLayout,
      Toolbar toolbar, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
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
