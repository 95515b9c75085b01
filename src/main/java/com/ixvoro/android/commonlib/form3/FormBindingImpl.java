/*
 * Fills the FormBinding fields from an inflated form layout and runs the data-binding rebind cycle
 * for a layout that has no variables. The public constructor has mapBindings walk the root view
 * and fill an 18-slot array, with the root at slot 0 and each view listed in sViewsWithIds at its
 * mapped slot. The private constructor then casts those slots into the superclass fields. Rebind
 * state lives only in mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.ixvoro.android.commonlib.form3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

public class FormBindingImpl extends FormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. The slots run from 1 to 17 and must stay
   * unique and below the array size passed to mapBindings, because slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.guidelineStart, 2);
    sViewsWithIds.put(ViewIds.guidelineEnd, 3);
    sViewsWithIds.put(ViewIds.fourthInputLayout, 4);
    sViewsWithIds.put(ViewIds.fourthInput, 5);
    sViewsWithIds.put(ViewIds.titleText, 6);
    sViewsWithIds.put(ViewIds.sixthInputLayout, 7);
    sViewsWithIds.put(ViewIds.sixthInput, 8);
    sViewsWithIds.put(ViewIds.thirdInputLayout, 9);
    sViewsWithIds.put(ViewIds.thirdInput, 10);
    sViewsWithIds.put(ViewIds.fifthInputLayout, 11);
    sViewsWithIds.put(ViewIds.fifthInput, 12);
    sViewsWithIds.put(ViewIds.secondInputLayout, 13);
    sViewsWithIds.put(ViewIds.secondInput, 14);
    sViewsWithIds.put(ViewIds.firstInputLayout, 15);
    sViewsWithIds.put(ViewIds.firstInput, 16);
    sViewsWithIds.put(ViewIds.submitButton, 17);
  }
  // views
  @NonNull
  private final CoordinatorLayout rootCoordinatorLayout;
  // 0x1L marks the whole layout for a rebind
  private long mDirtyFlags = -1L;

  public FormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 18 is the highest slot, 17, plus one. Adding a view to the table means raising this
    // count as well.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot that sViewsWithIds gives that view, not the argument position. For
    // example, firstInput is the third argument but is read from bindings[16], because
    // ViewIds.firstInput maps to 16. A wrong index fails with ClassCastException only when the two
    // types differ.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.EditText) bindings[16]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (android.widget.EditText) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (android.widget.EditText) bindings[10]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (android.widget.EditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (android.widget.Button) bindings[17]
        , (android.widget.EditText) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // initialize components
    this.rootCoordinatorLayout = (CoordinatorLayout) bindings[0];
    // The root's plain tag is cleared; setRootTag then attaches this binding to the root view.
    this.rootCoordinatorLayout.setTag(null);

    setRootTag(root);
    // Replaces the -1 start value with 0x1 and schedules the first executeBindings pass.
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
        // Any nonzero value counts as pending, including the initial -1.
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

  /**
   * No observable is registered, since the local field count is 0, so a field change never
   * triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
