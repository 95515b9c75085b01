/*
 * Binds the address list layout, which has no data variables. The public constructor has
 * mapBindings collect the root and six views with ids into a seven-slot array, and the private
 * constructor hands those slots to the base class by type. Rebinding tracks one dirty flag:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set, each while holding the instance lock.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.commonlib.ViewIds;

public class ActivityAddressListBinding extends ActivityAddressListBaseBinding {
  /**
   * No included layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is the slot in the array from mapBindings that the constructor reads for
    // that id. Slot 0 holds the root, so ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.addressListText, 2);
    sViewsWithIds.put(ViewIds.recyclerView, 3);
    sViewsWithIds.put(ViewIds.addressListImage, 4);
    sViewsWithIds.put(ViewIds.firstButton, 5);
    sViewsWithIds.put(ViewIds.secondButton, 6);
  }
  // views
  private final CoordinatorLayout coordinatorLayout;

  public ActivityAddressListBinding(DataBindingComponent bindingComponent,
      View root) {
    // The count 7 is slot 0 for the root plus the slots 1 to 6 mapped in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAddressListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing observable is bound. Each cast takes its slot from
    // sViewsWithIds; for example, slot 5 is the view with ViewIds.firstButton.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared before setRootTag tags the root with this binding.
    this.coordinatorLayout.setTag(null);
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
