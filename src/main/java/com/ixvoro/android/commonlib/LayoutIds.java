/*
 * Copies layout resource ids from R into named constants, so the rest of the code refers to each
 * layout through one field. Each field takes its value from R when LayoutIds is first loaded. The
 * field names do not always match the resource names, so a caller must use each field exactly as
 * it is named here.
 */
package com.ixvoro.android.commonlib;

/**
 * Layout resource ids. The upper-case names are the layouts DataBinderMapperImpl maps to binding
 * classes; the two lower-case names are the plain layouts their callers inflate directly.
 */
public final class LayoutIds {
  /**
   * Upper-case fields turn the resource name into constant case, e.g. ACTIVITY_ADDRESS_LIST holds
   * R.layout.activity_address_list.
   */
  public static final int ACTIVITY_ADDRESS_LIST = R.layout.activity_address_list;
  public static final int ACTIVITY_CANTON_SELECTOR = R.layout.activity_canton_selector;
  public static final int ACTIVITY_CHANGE_PHONE = R.layout.activity_change_phone;
  public static final int ACTIVITY_CHANGE_PHONE_CAPTCHA = R.layout.activity_change_phone_captcha;
  public static final int ACTIVITY_CHANGE_PWD = R.layout.activity_change_pwd;
  public static final int ACTIVITY_EDIT_PERSONAL = R.layout.activity_edit_personal;
  public static final int ACTIVITY_INDIVIDUAL_INFO = R.layout.activity_individual_info;
  public static final int ACTIVITY_INDIVIDUAL_SECOND = R.layout.activity_individual_second;
  public static final int ACTIVITY_LOCALE = R.layout.activity_locale;
  public static final int ACTIVITY_LOGIN = R.layout.activity_login;
  public static final int ACTIVITY_MAIN = R.layout.activity_main;
  public static final int ACTIVITY_PERSONAL = R.layout.activity_personal;
  public static final int ACTIVITY_REGISTER = R.layout.activity_register;
  public static final int ACTIVITY_SETTING = R.layout.activity_setting;
  public static final int ACTIVITY_WEB = R.layout.activity_web;
  public static final int DIALOG_UPLOAD_RESULT = R.layout.dialog_upload_result;
  public static final int FRAGMENT_CANTON_LIST = R.layout.fragment_canton_list;
  public static final int FRAGMENT_CARGO_SOURCE = R.layout.fragment_cargo_source;
  public static final int FRAGMENT_IMAGE_LIST = R.layout.fragment_image_list;
  public static final int FRAGMENT_MINE = R.layout.fragment_mine;
  public static final int FRAGMENT_WEB = R.layout.fragment_web;
  public static final int INCLUDE_IMAGE_LAYOUT = R.layout.include_image_layout;
  public static final int ITEM_CANTON = R.layout.item_canton;
  public static final int ORDER_ITEM_VIEW = R.layout.order_item_view;
  public static final int TASK_DETAILS = R.layout.task_details;
  public static final int TASK_DETAILS_ITEM = R.layout.task_details_item;
  /**
   * dialog_message keeps its resource name unchanged, while textInputView holds
   * R.layout.text_input_view under a camel-case name.
   */
  public static final int dialog_message = R.layout.dialog_message;
  public static final int textInputView = R.layout.text_input_view;
}
