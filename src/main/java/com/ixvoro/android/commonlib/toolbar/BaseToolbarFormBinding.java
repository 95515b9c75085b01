/*
 * Abstract data-binding holder for a form under a toolbar, exposing eight views: a back button,
 * two guidelines, name and phone input/layout pairs, and the toolbar. A subclass finds them and
 * passes them to the constructor, which stores them after calling ViewDataBinding.
 */
package com.ixvoro.android.commonlib.toolbar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseToolbarFormBinding extends ViewDataBinding {
    public final Button backButton;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final EditText nameInput;
    public final TextInputLayout nameLayout;
    public final EditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final Toolbar toolbar;

    /**
     * The order matters because the Guideline, EditText and TextInputLayout arguments come in
     * same-typed pairs. Passing phoneInput where nameInput belongs still compiles but swaps the
     * two fields.
     */
    protected BaseToolbarFormBinding(Object iDataBindingComponent, View iRoot,
                                    int iVariables, Button backButton, Guideline startGuideline,
                                    Guideline endGuideline, EditText nameInput,
                                    TextInputLayout nameLayout, EditText phoneInput, TextInputLayout phoneLayout,
                                    Toolbar toolbar) {
        super(iDataBindingComponent, iRoot, iVariables);
        this.backButton = backButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
    }
}
