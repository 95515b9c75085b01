/*
 * Concrete binding for a form under a toolbar, with no variables. The public constructor gets a
 * 10-slot array from mapBindings, and the private one casts slots 2 to 9 into the eight base-class
 * fields. It keeps slot 0, a CoordinatorLayout, and slot 1, a LinearLayout, privately, clears
 * their tags, attaches the binding to the root and marks it dirty. The dirtyFlags long, locked on
 * this, links invalidateAll, executeBindings and hasPendingBindings.
 */
package com.ixvoro.android.commonlib.toolbar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class ToolbarFormBindingImpl extends BaseToolbarFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the mapped bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.startGuideline, 3);
        sViewsWithIds.put(ViewIds.endGuideline, 4);
        // The phoneNumberLayout id fills slot 5 and phoneNumberInput fills slot 6; these become
        // the phoneLayout and phoneInput fields.
        sViewsWithIds.put(ViewIds.phoneNumberLayout, 5);
        sViewsWithIds.put(ViewIds.phoneNumberInput, 6);
        sViewsWithIds.put(ViewIds.nameLayout, 7);
        sViewsWithIds.put(ViewIds.nameInput, 8);
        sViewsWithIds.put(ViewIds.backButton, 9);
    }
    private final CoordinatorLayout coordinator;
    private final LinearLayout linearContainer;

    public ToolbarFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 and 1 for the containers, 2 to 9 for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolbarFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order: backButton is slot 9, the guidelines are 3
        // and 4, nameInput is 8, nameLayout is 7, phoneInput is 6, phoneLayout is 5 and toolbar is
        // 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Slots 0 and 1 are not in the id map; they are cast to the coordinator and linear
        // container, which stay private to this class.
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[1];
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned; it narrows the all-ones initial flags to bit 0 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound to any view, so this only marks the binding clean.
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check holds the same lock as invalidateAll() and executeBindings(), so it never
            // reads a half-done update of the flags from another thread.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with bit 0 alone, then calls requestRebind() outside the lock.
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
