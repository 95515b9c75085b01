/*
 * Turns an inflated layout's root view into its generated binding object. A static table maps each
 * layout resource id of this module to a local index. The single-view getDataBinder looks up that
 * index and requires the root view's tag to name the expected layout variant. It then constructs
 * the matching binding class, and throws when the tag is missing or different. Ids absent from the
 * table yield null, leaving them to other mappers such as those collectDependencies returns. The
 * array overload and getLayoutId never produce a result, and convertBrIdToString names only id 0.
 */
package com.ixvoro.android.commonlib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.commonlib.binding.ActivityAddressListBinding;
import com.ixvoro.android.commonlib.binding.ActivityIndividualInfoBinding;
import com.ixvoro.android.commonlib.binding.ActivityIndividualSecondBinding;
import com.ixvoro.android.commonlib.binding.ActivityMainBindingImpl;
import com.ixvoro.android.commonlib.binding.ActivitySettingBindingImpl;
import com.ixvoro.android.commonlib.binding.ActivityFrameBinding;
import com.ixvoro.android.commonlib.binding.ActivityEmptyBinding;
import com.ixvoro.android.commonlib.binding.ActivityTextBinding;
import com.ixvoro.android.commonlib.binding.ImageTextLayoutBinding;
import com.ixvoro.android.commonlib.binding.RefreshListContentBinding;
import com.ixvoro.android.commonlib.binding.WebPageBinding;
import com.ixvoro.android.commonlib.list.ListBindingImpl;
import com.ixvoro.android.commonlib.list.TextBindingImpl;
import com.ixvoro.android.commonlib.tabs.TabsBindingImpl;
import com.ixvoro.android.commonlib.flex.FlexBindingImpl;
import com.ixvoro.android.commonlib.radio.RadioBindingImpl;
import com.ixvoro.android.commonlib.form3.FormBindingImpl;
import com.ixvoro.android.commonlib.toolbar.CardBindingImpl;
import com.ixvoro.android.commonlib.toolbar.ToolbarFormBindingImpl;
import com.ixvoro.android.commonlib.form.FormCoordinatorBinding;
import com.ixvoro.android.commonlib.form.TextFormCoordinatorBinding;
import com.ixvoro.android.commonlib.grid.GridBindingImpl;
import com.ixvoro.android.commonlib.ui.login.ActivityLoginBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding class names do not follow layout names. For example, activity_canton_selector builds
 * TabsBindingImpl, and fragment_cargo_source and fragment_mine both build ActivityEmptyBinding.
 * Find a layout's class through its case in getDataBinder.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  // Maps layout resource ids to local indices 1..26 used by getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(26);

  static {
    layoutIds.put(LayoutIds.ACTIVITY_ADDRESS_LIST, 1);
    layoutIds.put(LayoutIds.ACTIVITY_CANTON_SELECTOR, 2);
    layoutIds.put(LayoutIds.ACTIVITY_CHANGE_PHONE, 3);
    layoutIds.put(LayoutIds.ACTIVITY_CHANGE_PHONE_CAPTCHA, 4);
    layoutIds.put(LayoutIds.ACTIVITY_CHANGE_PWD, 5);
    layoutIds.put(LayoutIds.ACTIVITY_EDIT_PERSONAL, 6);
    layoutIds.put(LayoutIds.ACTIVITY_INDIVIDUAL_INFO, 7);
    layoutIds.put(LayoutIds.ACTIVITY_INDIVIDUAL_SECOND, 8);
    layoutIds.put(LayoutIds.ACTIVITY_LOCALE, 9);
    layoutIds.put(LayoutIds.ACTIVITY_LOGIN, 10);
    layoutIds.put(LayoutIds.ACTIVITY_MAIN, 11);
    layoutIds.put(LayoutIds.ACTIVITY_PERSONAL, 12);
    layoutIds.put(LayoutIds.ACTIVITY_REGISTER, 13);
    layoutIds.put(LayoutIds.ACTIVITY_SETTING, 14);
    layoutIds.put(LayoutIds.ACTIVITY_WEB, 15);
    layoutIds.put(LayoutIds.DIALOG_UPLOAD_RESULT, 16);
    layoutIds.put(LayoutIds.FRAGMENT_CANTON_LIST, 17);
    layoutIds.put(LayoutIds.FRAGMENT_CARGO_SOURCE, 18);
    layoutIds.put(LayoutIds.FRAGMENT_IMAGE_LIST, 19);
    layoutIds.put(LayoutIds.FRAGMENT_MINE, 20);
    layoutIds.put(LayoutIds.FRAGMENT_WEB, 21);
    layoutIds.put(LayoutIds.INCLUDE_IMAGE_LAYOUT, 22);
    layoutIds.put(LayoutIds.ITEM_CANTON, 23);
    layoutIds.put(LayoutIds.ORDER_ITEM_VIEW, 24);
    layoutIds.put(LayoutIds.TASK_DETAILS, 25);
    layoutIds.put(LayoutIds.TASK_DETAILS_ITEM, 26);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Returns new instances of the base adapters mapper and the device module mapper on every
    // call; layouts they own are resolved through them, not through this table.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvoro.android.hsint.device.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, which is why indices start at 1: 0 means the
    // layout does not belong to this table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag fails here, before the switch, with a plain
      // RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's _0 tag. Example: ACTIVITY_LOGIN maps to 10, so a root
      // tagged layout/activity_login_0 yields ActivityLoginBinding, while any other tag throws
      // IllegalArgumentException naming activity_login and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_address_list_0".equals(tag)) {
            // Binding constructors receive the caller's bindingComponent and the tagged root view
            // unchanged.
            return new ActivityAddressListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_canton_selector_0".equals(tag)) {
            return new TabsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_canton_selector is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new FormCoordinatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_change_phone_captcha_0".equals(tag)) {
            return new TextFormCoordinatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone_captcha is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            // This FormBindingImpl is the imported form3 class; case 13 builds a different class
            // of the same simple name from form2.
            return new FormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_edit_personal_0".equals(tag)) {
            return new ToolbarFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_personal is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_individual_info_0".equals(tag)) {
            return new ActivityIndividualInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_individual_info is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_individual_second_0".equals(tag)) {
            return new ActivityIndividualSecondBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_individual_second is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_locale_0".equals(tag)) {
            return new RadioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_locale is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new CardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_register_0".equals(tag)) {
            // Fully qualified because the simple name FormBindingImpl already refers to the form3
            // class imported above.
            return new com.ixvoro.android.commonlib.form2.FormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_upload_result_0".equals(tag)) {
            // DetailViewBinding is used without an import, so it resolves to this package.
            return new DetailViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload_result is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_canton_list_0".equals(tag)) {
            return new ListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_canton_list is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_cargo_source_0".equals(tag)) {
            // Same binding class as case 20; only the layout tag tells these two layouts apart.
            return new ActivityEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cargo_source is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_image_list_0".equals(tag)) {
            return new FlexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_list is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new ActivityEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/include_image_layout_0".equals(tag)) {
            return new ImageTextLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_image_layout is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_canton_0".equals(tag)) {
            return new TextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_canton is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/order_item_view_0".equals(tag)) {
            // order_item_view builds RefreshListContentBinding and task_details_item builds
            // GridBindingImpl; as elsewhere, the tag string, not the class name, ties a case to
            // its layout.
            return new RefreshListContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for order_item_view is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/task_details_0".equals(tag)) {
            return new ActivityTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for task_details is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/task_details_item_0".equals(tag)) {
            return new GridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for task_details_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the table, because index 0 skips every check.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns before views[0] is read, so a null or empty array never throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a listed layout only the first view's tag is checked; every path then returns null, so
    // no multi-root binding is built here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0 here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is named _all; every other id maps to null.
    return localId == 0 ? "_all" : null;
  }
}
