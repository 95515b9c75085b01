/*
 * Maps the inflated login layout onto LoginBinding's fields. The static id table tells mapBindings
 * which slot each found view fills, and the private constructor hands those slots to the
 * superclass. With no variables, a rebind only clears the dirty flag, which invalidateAll sets and
 * executeBindings resets.
 */
package com.ixvoro.android.commonlib.ui.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.ViewIds;

/**
 * Binding for activity_login. Slot 0 is the root LinearLayout and the six views found by id fill
 * slots 1 to 6.
 */
public class ActivityLoginBinding extends LoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The key is the view id and the value is its slot in the bindings array; slot 0 is left for the
   * root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.userCode, 1);
    sViewsWithIds.put(ViewIds.etPassword, 2);
    sViewsWithIds.put(ViewIds.llServer, 3);
    sViewsWithIds.put(ViewIds.btnLogin, 4);
    sViewsWithIds.put(ViewIds.versionName, 5);
    sViewsWithIds.put(ViewIds.btnStartReporting, 6);
  }
  // views
  private final LinearLayout rootLayout;

  public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    // 7 slots are the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields: the layout observes nothing.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[3]
        , (Button) bindings[4]
        , (TextView) bindings[5]
        , (Button) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view.
    setRootTag(root);
    // Marks the binding dirty and asks for the first rebind, so hasPendingBindings reports true
    // until executeBindings runs.
    invalidateAll();
  }

  // ViewDataBinding declares these two abstract. This layout has no variables and observes no
  // fields, so neither has anything to do.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // All access to mDirtyFlags holds the instance lock, so a set and a clear cannot interleave.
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
        // A single bit suffices because there are no includes.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
