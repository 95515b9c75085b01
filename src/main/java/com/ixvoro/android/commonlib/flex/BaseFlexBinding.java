/*
 * Abstract data-binding holder that exposes a layout's ConstraintLayout and FlexboxLayout as
 * public final fields. A subclass finds both views and passes them to the constructor, which hands
 * the component, root and variable count on to ViewDataBinding.
 */
package com.ixvoro.android.commonlib.flex;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class BaseFlexBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final FlexboxLayout flexLayout;

    protected BaseFlexBinding(Object iDataBindingComponent, View iRoot,
                                    int iVariables, ConstraintLayout constraintLayout, FlexboxLayout flexLayout) {
        super(iDataBindingComponent, iRoot, iVariables);
        this.constraintLayout = constraintLayout;
        this.flexLayout = flexLayout;
    }
}
