/*
 * Fills the RadioBinding fields from an inflated layout and tracks rebinding for a layout that has
 * no variables. mapBindings fills a 4-slot array. Slot 0 is the CoordinatorLayout root and slot 1
 * is an inner LinearLayout, and neither is listed in sViewsWithIds. Slots 2 and 3 come from the id
 * table. Dirty-flag handling matches the other bindings: invalidateAll sets the flags,
 * executeBindings clears them, and hasPendingBindings reads them.
 */
package com.ixvoro.android.commonlib.radio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class RadioBindingImpl extends RadioBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The id slots start at 2 because slots 0 and 1 hold views that are not listed in this table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.toolbar, 2);
    sViewsWithIds.put(ViewIds.radioGroup, 3);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootCoordinatorLayout;
  @NonNull
  private final LinearLayout contentLayout;
  // 0x1L marks the whole layout for a rebind
  private long mDirtyFlags = -1L;

  public RadioBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 covers slots 0 through 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioGroup) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    // initialize components
    this.rootCoordinatorLayout = (CoordinatorLayout) bindings[0];
    this.rootCoordinatorLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    // contentLayout, held only privately, has its plain tag cleared like the root.
    this.contentLayout.setTag(null);

    setRootTag(root);
    // Sets the dirty flags from -1 to 0x1 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // no bound variables, so only the dirty flags are cleared
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Any nonzero flag, including the initial -1, means a binding pass is pending.
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
