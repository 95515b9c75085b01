/*
 * Binds a form layout rooted at a CoordinatorLayout with an inner LinearLayout to the fields of
 * FormBaseBinding. The public constructor maps the view tree into an eleven-slot array using
 * sViewsWithIds. The private constructor casts each slot to a field and keeps the two container
 * views privately. mDirtyFlags starts nonzero, invalidateAll sets it to 1, executeBindings resets
 * it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.ixvoro.android.commonlib.form;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class FormCoordinatorBinding extends FormBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 hold the root and content layouts and have no entry here; the nine ids fill
     * slots 2 to 10, for example formButton goes to slot 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.startGuideline, 3);
        sViewsWithIds.put(ViewIds.endGuideline, 4);
        sViewsWithIds.put(ViewIds.subtitleText, 5);
        sViewsWithIds.put(ViewIds.secondInputLayout, 6);
        sViewsWithIds.put(ViewIds.secondEditText, 7);
        sViewsWithIds.put(ViewIds.firstInputLayout, 8);
        sViewsWithIds.put(ViewIds.firstEditText, 9);
        sViewsWithIds.put(ViewIds.formButton, 10);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinatorLayout;
    private final android.widget.LinearLayout contentLayout;

    private long mDirtyFlags = -1L;

    public FormCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
    private FormCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The firstInputLayout view in slot 8 becomes the inputLayout field and slot 9 becomes
        // firstEditText, while the button from slot 10 is passed first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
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
        // Both container tags are cleared after mapping, before setRootTag records this binding on
        // the root view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks this binding dirty.
        return false;
    }
}
