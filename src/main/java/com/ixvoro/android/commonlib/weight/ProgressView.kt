/*
 * Draws an outlined circle at the top with a dashed vertical line running down from its bottom
 * edge. Radius, line length, colours and stroke width are read once from styled attributes in
 * init. onMeasure and onDraw both derive every position from radius, stroke width and line offset,
 * and one Paint is shared by both shapes.
 */
package com.ixvoro.android.commonlib.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.ixvoro.android.commonlib.CommonIds
import com.ixvoro.android.commonlib.StyleableIds

class ProgressView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    /**
     * Provides the two-argument constructor that XML inflation calls, because default arguments on
     * the primary constructor do not create one on the JVM.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both margins equal radius plus stroke width, which is the circle's centre x and half the
     * measured width.
     */
    val leftMargin: Float
        get() = circleRadius + strokeWidth
    val rightMargin: Float
        get() = circleRadius + strokeWidth
    var circleColor: Int
    var lineColor: Int
    private var measuredWidth = 0
    private var measuredHeight = 0
    private var circleRadius = 0f
    private var lineOffset = 0f
    private var strokeWidth = 3f
    private var paint: Paint? = null
    private var path: Path? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.progressView)
        // The fallbacks 50 and 3 are used as raw pixels, not scaled by screen density.
        circleRadius = typedArray.getDimension(StyleableIds.progressViewCircleRadius, 50f)
        lineOffset = typedArray.getDimension(StyleableIds.progressViewLineOffset, 0f)
        circleColor = typedArray.getColor(StyleableIds.progressViewCircleColor, resources.getColor(CommonIds.progressDefault))
        lineColor = typedArray.getColor(StyleableIds.progressViewLineColor, resources.getColor(CommonIds.progressDefault))
        strokeWidth = typedArray.getDimension(StyleableIds.progressViewStrokeWidth, 3f)

        typedArray.recycle()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeWidth = strokeWidth
        paint!!.color = resources.getColor(CommonIds.progressPaint)
        paint!!.pathEffect = DashPathEffect(floatArrayOf(15f, 5f), 0f)
        path = Path()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val centerX = leftMargin
        val centerY = circleRadius + strokeWidth
        // Colour and path effect are set again before each shape because the circle and the line
        // share this one Paint.
        paint!!.color = circleColor
        paint!!.pathEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
        canvas?.drawCircle(centerX, centerY, circleRadius, paint!!)

        path!!.reset()
        // The line starts at the outer edge of the circle's stroke: centre r+s plus radius r plus
        // half the stroke s/2 gives 2r+1.5s, which is 104.5 for r=50 and s=3.
        path!!.moveTo(centerX, circleRadius + circleRadius + strokeWidth * 1.5f)
        // The end y is the bottom of the measured height, below the circle: with radius 50, stroke
        // 3 and an offset of 200, it is 306.
        path!!.lineTo(centerX, circleRadius * 2 + lineOffset + strokeWidth * 2)
        paint!!.color = lineColor
        paint!!.pathEffect = DashPathEffect(floatArrayOf(15f, 5f), 0f)
        canvas!!.drawPath(path!!, paint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuredWidth = (circleRadius * 2 + strokeWidth * 2).toInt()
        // With r=50, s=3 and the default offset 0, the requested size is 106 by 106.
        measuredHeight = (circleRadius * 2 + lineOffset + strokeWidth * 2).toInt()

        // onDraw ignores the resolved size, so a smaller size imposed by the parent crops the
        // drawing.
        measuredWidth = View.resolveSize(measuredWidth, widthMeasureSpec)
        measuredHeight = View.resolveSize(measuredHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
