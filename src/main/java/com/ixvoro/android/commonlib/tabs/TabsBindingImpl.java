/*
 * Fills the TabsBinding fields from an inflated layout whose root is a LinearLayout, and tracks
 * rebinding for a layout that has no variables. mapBindings fills a 4-slot array, with the root at
 * slot 0 and the toolbar, tab layout and view pager at slots 1 to 3. The dirty flags are set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.ixvoro.android.commonlib.tabs;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class TabsBindingImpl extends TabsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.tabLayout, 2);
    sViewsWithIds.put(ViewIds.viewPager, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  // 0x1L marks the whole layout for a rebind
  private long mDirtyFlags = -1L;

  public TabsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 is the highest slot, 3, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are read in reverse slot order. viewPager comes first and is read from
    // bindings[3], because ViewIds.viewPager maps to 3.
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // initialize components
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's plain tag is cleared before setRootTag ties this binding to the root view.
    this.rootLayout.setTag(null);

    setRootTag(root);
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
            // Any nonzero flag means a pass is pending, including -1 before the first
            // invalidateAll.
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
