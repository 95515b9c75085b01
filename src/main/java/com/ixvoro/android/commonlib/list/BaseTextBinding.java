/*
 * Abstract data-binding holder whose only exposed view is a TextView, messageText. A subclass
 * supplies it to the constructor alongside the ViewDataBinding arguments.
 */
package com.ixvoro.android.commonlib.list;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    public final TextView messageText;

    protected BaseTextBinding(Object iDataBindingComponent, View iRoot,
                                    int iVariables, TextView messageText) {
        super(iDataBindingComponent, iRoot, iVariables);
        this.messageText = messageText;
    }
}
