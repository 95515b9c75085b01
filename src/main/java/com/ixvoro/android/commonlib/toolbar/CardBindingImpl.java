/*
 * Concrete binding for a card layout with no variables. The public constructor gets an 11-slot
 * array from mapBindings, and the private one casts slots 2 to 10 into the base-class fields. It
 * keeps slot 0, a CoordinatorLayout, and slot 1, a LinearLayout, as private fields, clears their
 * tags and marks the binding dirty. dirtyFlags, guarded by synchronized(this), is the shared
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.ixvoro.android.commonlib.toolbar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class CardBindingImpl extends BaseCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the mapped bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 10 are found by id; slots 0 and 1 are not in this map and hold the two
        // container views.
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.card, 3);
        // The cardSubtitleText id fills slot 4, which becomes the subtitleText field, and likewise
        // cardTitleText at slot 6 becomes titleText.
        sViewsWithIds.put(ViewIds.cardSubtitleText, 4);
        sViewsWithIds.put(ViewIds.footerText, 5);
        sViewsWithIds.put(ViewIds.cardTitleText, 6);
        sViewsWithIds.put(ViewIds.closeButton, 7);
        sViewsWithIds.put(ViewIds.firstButton, 8);
        sViewsWithIds.put(ViewIds.secondButton, 9);
        sViewsWithIds.put(ViewIds.thirdButton, 10);
    }
    private final CoordinatorLayout coordinator;
    private final LinearLayout linearContainer;

    public CardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots covers index 0 through the highest mapped index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order: firstButton is slot 8,
        // closeButton is 7, card is 3, toolbar is 2 and footerText is 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is cast to CoordinatorLayout and slot 1 to LinearLayout; a layout whose views are
        // of other types would fail these casts with ClassCastException.
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.linearContainer = (android.widget.LinearLayout) bindings[1];
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Runs last so the flags reset from all ones to bit 0 only once every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // No expressions are bound, so executing clears the flags and touches no view.
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; after construction that is bit 0, until executeBindings()
            // runs.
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
        // No observed fields are registered, so a change never triggers a rebind.
        return false;
    }
}
