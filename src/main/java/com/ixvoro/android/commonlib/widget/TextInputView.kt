/*
 * Inflates the textInputView layout into this frame and exposes its edit text and two text views.
 * While the edit text has focus, the left text and root layout are marked selected so their
 * state-based styling can follow focus.
 */
package com.ixvoro.android.commonlib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvoro.android.commonlib.LayoutIds
import com.ixvoro.android.commonlib.ViewIds

class TextInputView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each getter looks the view up again on every access; nothing is cached.
     */
    val textEdit: TextEditView
        get() = findViewById(ViewIds.etText)
    val textLeft: TextView
        get() = findViewById(ViewIds.tvLeft)
    val textRight: TextView
        get() = findViewById(ViewIds.tvRight)

    init {
        inflate(context, LayoutIds.textInputView, this)
        // Sets TextEditView's own listener property, leaving the edit text's standard
        // OnFocusChangeListener free for callers.
        findViewById<TextEditView>(ViewIds.etText).focusChangeListener = View.OnFocusChangeListener { v, isFocus ->
            findViewById<TextView>(ViewIds.tvLeft).isSelected = isFocus
            findViewById<LinearLayout>(ViewIds.vRoot).isSelected = isFocus
        }
    }
}
