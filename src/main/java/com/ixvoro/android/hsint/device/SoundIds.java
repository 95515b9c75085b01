/*
 * Each constant holds the R.raw id of the resource with the same name.
 */
package com.ixvoro.android.hsint.device;

/**
 * The raw sounds MediaManager plays, as R references.
 */
public final class SoundIds {
  public static final int START = R.raw.start;
  public static final int ALERT = R.raw.alert;
}
