/*
 * Concrete binding for a layout made of a single TextView with no variables. Here mapBindings
 * returns one slot, which becomes messageText. The constructor then clears that view's tag,
 * attaches the binding to the root and marks it dirty. dirtyFlags, under synchronized(this), links
 * invalidateAll, executeBindings and hasPendingBindings.
 */
package com.ixvoro.android.commonlib.list;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextBindingImpl extends BaseTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view needs an id lookup, so the map is null and the lone view reaches slot 0 without it.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public TextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the layout has a single view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // The tag is cleared on messageText, since in this layout the bound view in slot 0 is the
        // TextView itself.
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so executing just resets the flags to 0.
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }
}
