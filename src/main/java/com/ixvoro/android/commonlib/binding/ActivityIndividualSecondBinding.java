/*
 * Binds the individual second layout, whose root holds three linear layouts that together include
 * five copies of include_image_layout. sIncludes tells mapBindings which included layouts sit in
 * which container and which slots receive their bindings. sViewsWithIds places the other views in
 * slots 9 to 18, for 19 slots in all. The constructor registers each included binding as
 * contained, and invalidateAll, executeBindings and hasPendingBindings each pass on to the five
 * includes after handling this binding's own dirty flag.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixvoro.android.commonlib.LayoutIds;
import com.ixvoro.android.commonlib.ViewIds;
import com.ixvoro.android.commonlib.widget.TextInputView;

public class ActivityIndividualSecondBinding extends ActivityIndividualSecondBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nineteen slots: root 0, three containers 1 to 3, five include bindings 4 to 8 and ten id
    // views 9 to 18.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // Container slot 1 includes two image layouts whose bindings land in slots 4 and 5; container
    // 2 gets slots 6 and 7, and container 3 gets slot 8.
    sIncludes.setIncludes(1, new String[] {"include_image_layout", "include_image_layout"}, new int[] {4, 5}, new int[] {LayoutIds.INCLUDE_IMAGE_LAYOUT, LayoutIds.INCLUDE_IMAGE_LAYOUT});
    sIncludes.setIncludes(2, new String[] {"include_image_layout", "include_image_layout"}, new int[] {6, 7}, new int[] {LayoutIds.INCLUDE_IMAGE_LAYOUT, LayoutIds.INCLUDE_IMAGE_LAYOUT});
    sIncludes.setIncludes(3, new String[] {"include_image_layout"}, new int[] {8}, new int[] {LayoutIds.INCLUDE_IMAGE_LAYOUT});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 9);
    sViewsWithIds.put(ViewIds.inputView5, 10);
    sViewsWithIds.put(ViewIds.secondText2, 11);
    sViewsWithIds.put(ViewIds.secondText1, 12);
    sViewsWithIds.put(ViewIds.inputView2, 13);
    sViewsWithIds.put(ViewIds.inputView3, 14);
    sViewsWithIds.put(ViewIds.secondText3, 15);
    sViewsWithIds.put(ViewIds.inputView4, 16);
    sViewsWithIds.put(ViewIds.inputView1, 17);
    sViewsWithIds.put(ViewIds.button, 18);
  }
  // views
  private final CoordinatorLayout coordinatorLayout;
  private final LinearLayout linearLayout1;
  private final LinearLayout linearLayout2;
  private final LinearLayout linearLayout3;

  public ActivityIndividualSecondBinding(DataBindingComponent bindingComponent,
      View root) {
    // Passes sIncludes, so mapBindings also creates bindings for the included layouts in slots 4
    // to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityIndividualSecondBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 5 here. The include fields are assigned out of slot order:
    // includeImage3 is slot 4, includeImage2 slot 5, includeImage1 slot 6, includeImage4 slot 7
    // and includeImage5 slot 8. So the first container's two includes become includeImage3 and
    // includeImage2, and the third container's one include becomes includeImage5.
    super(bindingComponent, root, 5
        , (Button) bindings[18]
        , (ImageTextBinding) bindings[6]
        , (ImageTextBinding) bindings[5]
        , (ImageTextBinding) bindings[4]
        , (ImageTextBinding) bindings[7]
        , (ImageTextBinding) bindings[8]
        , (TextInputView) bindings[17]
        , (TextInputView) bindings[13]
        , (TextInputView) bindings[14]
        , (TextInputView) bindings[16]
        , (TextInputView) bindings[10]
        , (Toolbar) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[15]
        );
    // Each of the five included bindings is passed to setContainedBinding before setRootTag and invalidateAll run.
    setContainedBinding(this.includeImage1);
    setContainedBinding(this.includeImage2);
    setContainedBinding(this.includeImage3);
    setContainedBinding(this.includeImage4);
    setContainedBinding(this.includeImage5);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    // Slots 1 to 3 are the containers named in sIncludes, and each one's tag is cleared like the
    // root's.
    this.linearLayout1 = (LinearLayout) bindings[1];
    this.linearLayout1.setTag(null);
    this.linearLayout2 = (LinearLayout) bindings[2];
    this.linearLayout2.setTag(null);
    this.linearLayout3 = (LinearLayout) bindings[3];
    this.linearLayout3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The own flags are cleared under the lock, and then each include is handed to
    // executeBindingsOn outside it.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(this.includeImage3);
    ViewDataBinding.executeBindingsOn(this.includeImage2);
    ViewDataBinding.executeBindingsOn(this.includeImage1);
    ViewDataBinding.executeBindingsOn(this.includeImage4);
    ViewDataBinding.executeBindingsOn(this.includeImage5);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Includes are checked in the order 3, 2, 1, 4, 5, the same order executeBindings and invalidateAll use. The first
    // pending include short-circuits the rest.
    if (includeImage3.hasPendingBindings()) {
        return true;
    }
    if (includeImage2.hasPendingBindings()) {
        return true;
    }
    if (includeImage1.hasPendingBindings()) {
        return true;
    }
    if (includeImage4.hasPendingBindings()) {
        return true;
    }
    if (includeImage5.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only this binding's own bit; the includes' flags are reset through their own
        // invalidateAll calls below.
        mDirtyFlags = 0x20L;
    }
    // Every include is reset before requestRebind runs on this binding.
    includeImage3.invalidateAll();
    includeImage2.invalidateAll();
    includeImage1.invalidateAll();
    includeImage4.invalidateAll();
    includeImage5.invalidateAll();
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
