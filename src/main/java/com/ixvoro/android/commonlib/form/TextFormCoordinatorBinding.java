/*
 * Binds a titled form layout rooted at a CoordinatorLayout with an inner LinearLayout to the
 * fields of TextFormBinding. The public constructor maps the view tree into a twelve-slot array
 * through sViewsWithIds. The private constructor casts slots into fields and keeps the two
 * containers privately. mDirtyFlags is nonzero from construction and after invalidateAll, and
 * executeBindings resets it to 0, which is what hasPendingBindings checks.
 */
package com.ixvoro.android.commonlib.form;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class TextFormCoordinatorBinding extends TextFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 are the root and content layouts; the ten ids fill slots 2 to 11, with the
     * titled first input views at 8 and 9 and formButton at 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.startGuideline, 3);
        sViewsWithIds.put(ViewIds.endGuideline, 4);
        sViewsWithIds.put(ViewIds.subtitleText, 5);
        sViewsWithIds.put(ViewIds.secondInputLayout, 6);
        sViewsWithIds.put(ViewIds.secondEditText, 7);
        sViewsWithIds.put(ViewIds.titledFirstInputLayout, 8);
        sViewsWithIds.put(ViewIds.titledFirstEditText, 9);
        sViewsWithIds.put(ViewIds.titleText, 10);
        sViewsWithIds.put(ViewIds.formButton, 11);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinatorLayout;
    private final android.widget.LinearLayout contentLayout;

    private long mDirtyFlags = -1L;

    public TextFormCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        // The count 12 is the highest slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private TextFormCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10, the title text, goes first and slot 11, the button, second; slots 9 and 8
        // become firstEditText and inputLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinatorLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested only after every field and the root tag are set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
