/*
 * Concrete binding for a layout whose root is a LinearLayout holding a RecyclerView, with no
 * variables. The public constructor gets a two-slot array from mapBindings. The private
 * constructor gives slot 1 to the base recyclerView field and keeps slot 0 as the container, then
 * marks everything dirty. dirtyFlags, guarded by synchronized(this), is the only mutable state
 * shared by invalidateAll, executeBindings and hasPendingBindings.
 */
package com.ixvoro.android.commonlib.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class ListBindingImpl extends BaseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the mapped bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id, into slot 1; slot 0 is not in this map.
        sViewsWithIds.put(ViewIds.recyclerView, 1);
    }
    /**
     * Kept privately rather than exposed on the base class.
     */
    private final LinearLayout linearContainer;

    public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the container, 1 for the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.linearContainer = (android.widget.LinearLayout) bindings[0];
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Runs after every field is set; it replaces the all-ones initial flags with bit 0 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No expressions are bound, so executing only clears the pending bits.
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the value is read under the same lock used by the
            // writers.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        // No observed fields exist, so every change callback reports no rebind needed.
        return false;
    }
}
