/*
 * Binds a layout whose only mapped view is the FrameLayout root: mapBindings fills a one-slot
 * array, slot 0 becomes the root field, and nothing else is bound. Rebinding uses a single dirty
 * flag under the instance lock, set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ActivityEmptyBinding extends ActivityEmptyBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because no child view id is needed; only the root in slot 0 is collected, matching the
   * count of 1 below.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final FrameLayout frameLayout;

  public ActivityEmptyBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityEmptyBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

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
