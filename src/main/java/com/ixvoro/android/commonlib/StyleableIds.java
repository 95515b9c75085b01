/*
 * Exposes ProgressView's attribute array together with the index of each attribute in it. A caller
 * passes the array to obtainStyledAttributes and reads radius, line offset, colors and stroke
 * width at these indices.
 */
package com.ixvoro.android.commonlib;

/**
 * Styleable ids for ProgressView: the attribute array from R.styleable.progressView and the index
 * of each of its attributes in that array.
 */
public final class StyleableIds {
  public static final int[] progressView = R.styleable.progressView;
  public static final int progressViewCircleRadius = R.styleable.progressView_circleRadius;
  public static final int progressViewLineOffset = R.styleable.progressView_lineOffset;
  public static final int progressViewCircleColor = R.styleable.progressView_circleColor;
  public static final int progressViewLineColor = R.styleable.progressView_lineColor;
  public static final int progressViewStrokeWidth = R.styleable.progressView_strokeWidth;
}
