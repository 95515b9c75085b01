/*
 * Binds the settings activity's layout. The constructor maps the root and five views with ids into
 * slots once, passes the five to the parent binding's public fields and keeps the root privately.
 * The layout has no variables, includes or observed fields, so binding is only a dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.ixvoro.android.commonlib.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ixvoro.android.commonlib.ViewIds;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The ids occupy slots 1..5 and slot 0 is the root, which gives 6 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 1);
    sViewsWithIds.put(ViewIds.settingLinearLayout, 2);
    sViewsWithIds.put(ViewIds.settingRelativeLayout, 3);
    sViewsWithIds.put(ViewIds.settingText, 4);
    sViewsWithIds.put(ViewIds.settingButton, 5);
  }
  // views
  private final LinearLayout rootLayout;

  /**
   * Views are looked up only here, so adding an id to the layout means raising the slot count to
   * match.
   */
  public ActivitySettingBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 6 slots are the root plus five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The public linearLayout is settingLinearLayout in slot 2, not the root.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (Button) bindings[5]
        , (RelativeLayout) bindings[3]
        , (Toolbar) bindings[1]
        , (TextView) bindings[4]
        );
    // The root LinearLayout in slot 0 stays private, and its tag is cleared.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Links the root view to this binding.
    setRootTag(root);
    // Schedules the first rebind; until it runs, hasPendingBindings reports true.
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
    synchronized(this) {
        // The flag starts with every bit set and invalidateAll sets it again, so this is true
        // until executeBindings runs.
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
