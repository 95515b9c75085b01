/*
 * Abstract data-binding holder for a card screen, exposing nine views as public final fields:
 * three Buttons, a close ImageButton, a CardView, a Toolbar and three TextViews. A subclass finds
 * the views and passes them in. The constructor only stores them after forwarding the component,
 * root and variable count to ViewDataBinding.
 */
package com.ixvoro.android.commonlib.toolbar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ImageButton closeButton;
    public final CardView card;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Arguments must follow this order. The three Buttons and the three TextViews share types, so
     * swapping two of them compiles but binds the wrong view, for example a footer view ending up
     * in titleText.
     */
    protected BaseCardBinding(Object iDataBindingComponent, View iRoot,
                                    int iVariables, Button firstButton, Button secondButton,
                                    Button thirdButton, ImageButton closeButton, CardView card,
                                    Toolbar toolbar, TextView titleText, TextView subtitleText,
                                    TextView footerText) {
        super(iDataBindingComponent, iRoot, iVariables);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.closeButton = closeButton;
        this.card = card;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
