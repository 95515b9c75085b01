/*
 * Collects the string resources that commonlib's code uses as int constants, covering login,
 * network errors, the update flow and permission prompts. Field names mix three styles:
 * TOKEN_EXPIRED is in constant case, some fields keep the resource name, and others use a
 * camel-case form of it.
 */
package com.ixvoro.android.commonlib;

/**
 * String resources read by commonlib's code, as R references.
 */
public final class StringIds {
  public static final int TOKEN_EXPIRED = R.string.token_expired;
  public static final int cancel = R.string.cancel;
  public static final int current_version = R.string.current_version;
  public static final int web_user_agent_version = R.string.web_user_agent_version;
  /**
   * Camel-case names stand for underscored resources, e.g. loggingIn holds R.string.logging_in.
   */
  public static final int loggingIn = R.string.logging_in;
  public static final int loadUserError = R.string.load_user_error;
  public static final int genericError = R.string.generic_error;
  /**
   * The network error strings sit together here: generic, socket, timeout and unknown host.
   */
  public static final int socketError = R.string.socket_error;
  public static final int timeoutError = R.string.timeout_error;
  public static final int unknownHostError = R.string.unknown_host_error;
  /**
   * Strings for the update flow follow: checking, download start, progress, failure, up to date,
   * ready and install.
   */
  public static final int checkingUpdate = R.string.checking_update;
  public static final int downloadStart = R.string.download_start;
  public static final int downloadProgress = R.string.download_progress;
  public static final int downloadFailed = R.string.download_failed;
  public static final int up_to_date = R.string.up_to_date;
  public static final int updateReady = R.string.update_ready;
  public static final int install = R.string.install;
  /**
   * The permission strings keep their resource names exactly, as two groups: the denial dialog and
   * the settings dialog.
   */
  public static final int permission_denied_title = R.string.permission_denied_title;
  public static final int permission_denied_message = R.string.permission_denied_message;
  public static final int permission_request_again = R.string.permission_request_again;
  public static final int permission_cancel = R.string.permission_cancel;
  public static final int permission_settings_title = R.string.permission_settings_title;
  public static final int permission_settings_message = R.string.permission_settings_message;
  public static final int permission_settings_go = R.string.permission_settings_go;
  public static final int permission_settings_exit = R.string.permission_settings_exit;
}
