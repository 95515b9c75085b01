/*
 * Binds a layout with a root container and two text views. It maps the views once in the
 * constructor and has no variables or observed fields, so its binding cycle is only a dirty flag:
 * invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package com.ixvoro.android.commonlib;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_upload_result. The root LinearLayout at slot 0 is the public container, and
 * the two texts are found by id at slots 1 and 2.
 */
public class DetailViewBinding extends HeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id's value is its index in the array that mapBindings returns; a new id needs the next
    // free index and a higher slot count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.titleText, 1);
    sViewsWithIds.put(ViewIds.subtitleText, 2);
  }

  public DetailViewBinding(DataBindingComponent bindingComponent, View root) {
    // 3 slots are the root plus two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 0 becomes the container and slots 1 and 2 the two texts, cast in the order of the parent
   * constructor's parameters.
   */
  private DetailViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // The container is the root, so this clears the root's tag.
    this.container.setTag(null);
    // Links the root view to this binding.
    setRootTag(root);
    // Schedules the first rebind; until it runs, hasPendingBindings reports true.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag starts with every bit set and invalidateAll sets it again, so this stays true
        // until executeBindings has run once.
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
