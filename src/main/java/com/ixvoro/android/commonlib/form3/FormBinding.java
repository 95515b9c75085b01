/*
 * Holds direct references to the views of a form screen: a toolbar, a title text, two guidelines,
 * six text inputs each with its own text-input layout, and a submit button. Callers reach these
 * views through the fields without looking them up by id. A subclass finds each view and passes it
 * to the protected constructor. The constructor stores each view in a final public field, and the
 * field is never reassigned.
 */
package com.ixvoro.android.commonlib.form3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final EditText fourthInput;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText fifthInput;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  @NonNull
  public final TextInputLayout sixthInputLayout;

  @NonNull
  public final EditText sixthInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters include six EditText and six TextInputLayout values. Passing two of the same
   * type in swapped positions still compiles but binds the wrong view to a field, so each argument
   * must match its parameter position exactly.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineStart, Guideline guidelineEnd, EditText firstInput,
      TextInputLayout firstInputLayout, EditText secondInput, TextInputLayout secondInputLayout,
      EditText thirdInput, TextInputLayout thirdInputLayout, EditText fourthInput,
      TextInputLayout fourthInputLayout, Button submitButton, EditText fifthInput,
      TextInputLayout fifthInputLayout, TextInputLayout sixthInputLayout, EditText sixthInput,
      TextView titleText, Toolbar toolbar) {
    // The binding component, root and local field count go to ViewDataBinding unchanged; the field
    // count is the number of observables this binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.thirdInput = thirdInput;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInput = fourthInput;
    this.fourthInputLayout = fourthInputLayout;
    this.submitButton = submitButton;
    this.fifthInput = fifthInput;
    this.fifthInputLayout = fifthInputLayout;
    this.sixthInputLayout = sixthInputLayout;
    this.sixthInput = sixthInput;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
