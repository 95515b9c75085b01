/*
 * Binds the text page layout, which has no data variables. mapBindings fills seven slots, slot 0
 * for the LinearLayout root and slots 1 to 6 for the views keyed in sViewsWithIds, and the
 * constructor casts them into the base class fields. Pending work is a single dirty flag guarded
 * by the instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixvoro.android.commonlib.ViewIds;

public class ActivityTextBinding extends ActivityTextBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.textPageRelativeLayout, 1);
    sViewsWithIds.put(ViewIds.textPageImage, 2);
    sViewsWithIds.put(ViewIds.textPageText1, 3);
    sViewsWithIds.put(ViewIds.textPageText2, 4);
    sViewsWithIds.put(ViewIds.textPageText3, 5);
    sViewsWithIds.put(ViewIds.textPageButton, 6);
  }

  public ActivityTextBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root is passed as the linearLayout field from slot 0, so this class keeps no separate
    // root field.
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[0]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    // The base class field is already assigned, so the root's tag can be cleared through it before
    // setRootTag tags the root with this binding.
    this.linearLayout.setTag(null);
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
