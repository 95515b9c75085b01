/*
 * Holds two fixed integer constants that other classes can reference by name.
 */
package com.ixvoro.android.commonlib;

public final class DrawableIds {
  public static final int DRAWABLE_ONE = 2131165360;
  public static final int DRAWABLE_TWO = 2131165361;
}
