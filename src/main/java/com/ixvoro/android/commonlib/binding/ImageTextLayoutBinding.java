/*
 * Binds an inflated layout whose root is a LinearLayout holding an image view and a text view, and
 * hands both views to ImageTextBinding. The public constructor maps the view tree into an array,
 * and the private one casts its slots into fields. mDirtyFlags tracks whether a rebind is pending.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class ImageTextLayoutBinding extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root layout, so the two ids take
     * slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.imageView, 1);
        sViewsWithIds.put(ViewIds.textView, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ImageTextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
    private ImageTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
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
