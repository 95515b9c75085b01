package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;

public class ActivityEmptyBinding extends ActivityEmptyBaseBinding {
  private static final ViewDataBinding.j sIncludes = null;
  /**
   * With no id table, only the root gets a slot, which is why the count below is 1.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final FrameLayout frameLayout;

  public ActivityEmptyBinding(d_2 bindingComponent,
      View root) {
    // 1 slot holds only the root FrameLayout at index 0.
    this(bindingComponent, root, ViewDataBinding.s(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityEmptyBinding(d_2 bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Slot 0 is the only entry, so this is the sole view the binding holds.
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    y(root);
    p();
  }

  @Override
  protected void g() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean o() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void p() {
    synchronized(this) {
        // A single bit suffices because there are no includes or mapped views.
        mDirtyFlags = 0x1L;
    }
    v();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
