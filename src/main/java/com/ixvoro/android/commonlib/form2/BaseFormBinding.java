/*
 * Abstract data-binding holder for a sign-in style form, exposing fourteen views as public final
 * fields. These are email, password and confirm input/layout pairs, a phoneLayout with no matching
 * input field, a codeInput, title and subtitle texts, two guidelines, a toolbar and a submit
 * button. A subclass locates the views and passes them in. The constructor only stores them after
 * handing the component, root and variable count to ViewDataBinding.
 */
package com.ixvoro.android.commonlib.form2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseFormBinding extends ViewDataBinding {
    public final EditText emailInput;
    public final TextInputLayout emailLayout;
    public final EditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final Button submitButton;
    public final EditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final TextInputLayout phoneLayout;
    public final EditText codeInput;
    public final TextView titleText;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final Toolbar toolbar;
    public final TextView subtitleText;

    /**
     * A subclass must pass the arguments in exactly this order. Several share a type (four
     * TextInputLayouts, three EditTexts, two Guidelines, two TextViews), so swapping two of them
     * still compiles but wires the wrong view to a field.
     */
    protected BaseFormBinding(Object iDataBindingComponent, View iRoot,
                                    int iVariables, EditText emailInput, TextInputLayout emailLayout,
                                    EditText passwordInput,
                                    TextInputLayout passwordLayout, Button submitButton,
                                    EditText confirmInput, TextInputLayout confirmLayout, TextInputLayout phoneLayout,
                                    EditText codeInput, TextView titleText, Guideline startGuideline,
                                    Guideline endGuideline, Toolbar toolbar, TextView subtitleText) {
        super(iDataBindingComponent, iRoot, iVariables);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.phoneLayout = phoneLayout;
        this.codeInput = codeInput;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }
}
