/*
 * Concrete binding for a layout with a ConstraintLayout and a FlexboxLayout and no variables. The
 * public constructor asks ViewDataBinding.mapBindings for a two-slot view array, and the private
 * one casts the slots into the base-class fields and then marks the binding dirty. Its only state
 * is the dirtyFlags long, guarded by synchronized(this): invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package com.ixvoro.android.commonlib.flex;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class FlexBindingImpl extends BaseFlexBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the mapped bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the ConstraintLayout is looked up by id, landing in slot 1; slot 0 is not in this
        // map.
        sViewsWithIds.put(ViewIds.constraintLayout, 1);
    }

    public FlexBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 2 sizes the array so that slots 0 and 1 exist for the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FlexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes constraintLayout and slot 0 becomes flexLayout, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[0]
            );
        this.flexLayout.setTag(null);
        setRootTag(root);
        // The all-ones field initializer runs right after the super call, so by this point
        // invalidateAll() overwrites it with just bit 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound to any view, so running bindings only clears the pending bits.
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writes in invalidateAll() and executeBindings(), so
            // a flag set on another thread is seen here.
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
        // With no observed fields, no change notification ever asks for a rebind.
        return false;
    }
}
