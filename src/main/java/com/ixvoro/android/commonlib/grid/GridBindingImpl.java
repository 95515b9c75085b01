/*
 * Fills the GridBinding fields from an inflated grid layout whose root is a LinearLayout, and
 * tracks rebinding for a layout that has no variables. mapBindings fills a 22-slot array, with the
 * root at slot 0 and each id from sViewsWithIds at its slot. The private constructor casts each
 * slot into the matching superclass field. invalidateAll marks mDirtyFlags and requests a rebind,
 * executeBindings clears the flags, and hasPendingBindings reads them.
 */
package com.ixvoro.android.commonlib.grid;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class GridBindingImpl extends GridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The slots 1 to 21 are unique, and slot 0 is left for the root. The order of the slots does not
   * follow the field order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.fourthPanel, 1);
    sViewsWithIds.put(ViewIds.progress, 2);
    sViewsWithIds.put(ViewIds.eighthLabel, 3);
    sViewsWithIds.put(ViewIds.fourthIcon, 4);
    sViewsWithIds.put(ViewIds.fifthIcon, 5);
    sViewsWithIds.put(ViewIds.firstLabel, 6);
    sViewsWithIds.put(ViewIds.secondIcon, 7);
    sViewsWithIds.put(ViewIds.thirdPanel, 8);
    sViewsWithIds.put(ViewIds.sixthLabel, 9);
    sViewsWithIds.put(ViewIds.sixthPanel, 10);
    sViewsWithIds.put(ViewIds.ninthLabel, 11);
    sViewsWithIds.put(ViewIds.secondLabel, 12);
    sViewsWithIds.put(ViewIds.fifthPanel, 13);
    sViewsWithIds.put(ViewIds.thirdIcon, 14);
    sViewsWithIds.put(ViewIds.seventhLabel, 15);
    sViewsWithIds.put(ViewIds.secondPanel, 16);
    sViewsWithIds.put(ViewIds.fourthLabel, 17);
    sViewsWithIds.put(ViewIds.fifthLabel, 18);
    sViewsWithIds.put(ViewIds.firstPanel, 19);
    sViewsWithIds.put(ViewIds.firstIcon, 20);
    sViewsWithIds.put(ViewIds.thirdLabel, 21);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  // 0x1L marks the whole layout for a rebind
  private long mDirtyFlags = -1L;

  public GridBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 22 is the highest slot, 21, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private GridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is cast from the slot its id maps to. For example, firstIcon, the first
    // argument, comes from bindings[20], and fourthPanel comes from bindings[1]. Reordering the
    // table without updating these indices either throws ClassCastException or, where the types
    // match, silently swaps views.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[10]
        , (com.ixvoro.android.commonlib.weight.ProgressView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        );
    // initialize components
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's plain tag is cleared before setRootTag ties this binding to the root view.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Turns the -1 start value into 0x1 and schedules the first, empty binding pass.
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
        // Any nonzero value is pending, including -1 before the first invalidateAll.
        if (mDirtyFlags != 0) {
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
    // With no observables (local field count 0), this never asks for a rebind.
    return false;
  }
}
