/*
 * Abstract data-binding holder whose only exposed view is a RecyclerView. A subclass passes it to
 * the constructor alongside what ViewDataBinding needs.
 */
package com.ixvoro.android.commonlib.list;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected BaseListBinding(Object iDataBindingComponent, View iRoot,
                                    int iVariables, RecyclerView recyclerView) {
        super(iDataBindingComponent, iRoot, iVariables);
        this.recyclerView = recyclerView;
    }
}
