/*
 * Holds four fixed integer ids and four aliases for color resources from R.color, so callers can
 * refer to all of them through one class.
 */
package com.ixvoro.android.commonlib;

public final class CommonIds {
  public static final int ID_ONE = 2131034167;
  public static final int ID_TWO = 2131034186;
  public static final int ID_THREE = 2131034286;
  public static final int ID_FOUR = 2131034290;
  public static final int snackbarTextColor = R.color.snackbar_text;
  public static final int snackbarBackgroundColor = R.color.snackbar_background;
  public static final int progressDefault = R.color.progress_default;
  public static final int progressPaint = R.color.progress_paint;
}
