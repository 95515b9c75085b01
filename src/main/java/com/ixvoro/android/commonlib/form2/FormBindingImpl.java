package com.ixvoro.android.commonlib.form2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

/**
 * Slot 0 of the mapped array is the root CoordinatorLayout, and the fourteen views found by ID
 * fill slots 1 to 14.
 */
public class FormBindingImpl extends BaseFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the mapped bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot must be unique and below the array size of 15 passed to mapBindings. A
        // repeated slot would overwrite another view, and a larger one would fall outside the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.startGuideline, 2);
        sViewsWithIds.put(ViewIds.endGuideline, 3);
        sViewsWithIds.put(ViewIds.subtitleText, 4);
        sViewsWithIds.put(ViewIds.passwordLayout, 5);
        sViewsWithIds.put(ViewIds.passwordInput, 6);
        sViewsWithIds.put(ViewIds.titleText, 7);
        sViewsWithIds.put(ViewIds.phoneLayout, 8);
        sViewsWithIds.put(ViewIds.codeInput, 9);
        sViewsWithIds.put(ViewIds.emailLayout, 10);
        sViewsWithIds.put(ViewIds.emailInput, 11);
        sViewsWithIds.put(ViewIds.confirmLayout, 12);
        sViewsWithIds.put(ViewIds.confirmInput, 13);
        sViewsWithIds.put(ViewIds.submitButton, 14);
    }
    private final CoordinatorLayout coordinator;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the root at slot 0 plus the 14 slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must agree with sViewsWithIds. Casting a slot to the wrong widget type
        // throws ClassCastException at inflation.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag on the root view after mapBindings has read it.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so invalidateAll() runs on a fully built binding.
        invalidateAll();
    }

    /**
     * Resets dirtyFlags to 0 under the same lock that hasPendingBindings() and invalidateAll() use.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    /**
     * Returns true while any bit is set. The field starts with all bits set, and only executeBindings() sets it
     * back to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with bit 0 alone, then calls requestRebind() outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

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
