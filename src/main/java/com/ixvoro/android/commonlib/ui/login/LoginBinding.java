/*
 * Declares the six views the login screen exposes. A subclass such as ActivityLoginBinding finds
 * them in the inflated layout and passes them up once. The fields are public and final, so callers
 * read the views directly.
 */
package com.ixvoro.android.commonlib.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the login screen's views, each set once in the constructor.
 */
public abstract class LoginBinding extends ViewDataBinding {
  public final EditText userCode;

  public final EditText etPassword;

  public final LinearLayout llServer;

  public final Button btnLogin;

  public final TextView versionName;

  public final Button btnStartReporting;

  /**
   * The two EditTexts and the two Buttons share types, so swapped arguments still compile but bind
   * the wrong view.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText userCode, EditText etPassword, LinearLayout llServer, Button btnLogin,
      TextView versionName, Button btnStartReporting) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track;
    // ActivityLoginBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.userCode = userCode;
    this.etPassword = etPassword;
    this.llServer = llServer;
    this.btnLogin = btnLogin;
    this.versionName = versionName;
    this.btnStartReporting = btnStartReporting;
  }
}
