/*
 * Binds the individual info layout, which has no data variables. mapBindings walks the root and
 * fills a ten-slot array: slot 0 for the coordinator layout root and slots 1 to 9 for the views
 * keyed in sViewsWithIds. The private constructor casts those slots into the base class fields. A
 * single dirty flag, guarded by the instance lock, marks pending work: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixvoro.android.commonlib.ViewIds;

public class ActivityIndividualInfoBinding extends ActivityIndividualInfoBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.infoImage2, 2);
    sViewsWithIds.put(ViewIds.infoImage1, 3);
    sViewsWithIds.put(ViewIds.infoEditText2, 4);
    sViewsWithIds.put(ViewIds.infoEditText1, 5);
    sViewsWithIds.put(ViewIds.infoText2, 6);
    sViewsWithIds.put(ViewIds.infoText1, 7);
    sViewsWithIds.put(ViewIds.radioButton, 8);
    sViewsWithIds.put(ViewIds.button, 9);
  }
  // views
  private final CoordinatorLayout coordinatorLayout;

  public ActivityIndividualInfoBinding(DataBindingComponent bindingComponent,
      View root) {
    // Ten slots: the root plus the nine ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityIndividualInfoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The fields do not follow slot order, so each cast takes its slot from sViewsWithIds. For
    // example, editText1 is slot 5 (ViewIds.infoEditText1) and editText2 is slot 4
    // (ViewIds.infoEditText2).
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (EditText) bindings[5]
        , (EditText) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (RadioButton) bindings[8]
        , (Toolbar) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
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
