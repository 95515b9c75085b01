/*
 * An edit text that, after the base focus handling, passes each focus change to its optional
 * focusChangeListener property instead of the view's standard focus listener.
 */
package com.ixvoro.android.commonlib.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class TextEditView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var focusChangeListener: View.OnFocusChangeListener? = null

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        focusChangeListener?.onFocusChange(this, focused)
    }
}
