/*
 * Binds the main activity's layout. The constructor maps the root and ten views with ids into
 * slots once, passes the ten to the parent binding's fields and keeps the root privately. The
 * layout has no variables, includes or observed fields, so binding is only a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import com.ixvoro.android.commonlib.ViewIds;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The ids occupy slots 1..10 and slot 0 is the root LinearLayout, which gives the count of 11
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.appBarLayout, 1);
    sViewsWithIds.put(ViewIds.toolbar, 2);
    sViewsWithIds.put(ViewIds.mainText2, 3);
    sViewsWithIds.put(ViewIds.mainImage2, 4);
    sViewsWithIds.put(ViewIds.mainImage3, 5);
    sViewsWithIds.put(ViewIds.mainFrame, 6);
    sViewsWithIds.put(ViewIds.mainRelativeLayout, 7);
    sViewsWithIds.put(ViewIds.mainLinearLayout, 8);
    sViewsWithIds.put(ViewIds.mainImage1, 9);
    sViewsWithIds.put(ViewIds.mainText1, 10);
  }
  // views
  private final LinearLayout rootLayout;

  /**
   * Views are looked up only here; nothing searches the hierarchy again later.
   */
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 11 slots are the root plus ten ids. Adding an id means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The suffixes do not follow slot order: imageView1 is slot 9 (mainImage1), imageView2 is slot
    // 4 and imageView3 is slot 5.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (FrameLayout) bindings[6]
        , (ImageView) bindings[9]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[8]
        , (RelativeLayout) bindings[7]
        , (Toolbar) bindings[2]
        , (TextView) bindings[10]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        );
    // The root is kept privately. The public linearLayout is the separate mainLinearLayout in slot
    // 8.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the root view to this binding, after its own plain tag was cleared.
    setRootTag(root);
    // Schedules the first rebind, which executeBindings answers by only clearing the flag.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to write into views, so only the pending state is reset.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // The flag starts with every bit set and invalidateAll sets it again, so this is true until
    // the first executeBindings.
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
        // A single bit suffices because this layout has no includes.
        mDirtyFlags = 0x1L;
    }
    // The flag stays set until the scheduled executeBindings runs.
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
    // No observable is ever registered, so no change is handled.
    return false;
  }
}
