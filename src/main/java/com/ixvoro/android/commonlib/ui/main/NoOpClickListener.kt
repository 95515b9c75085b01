/*
 * A click listener with an empty body, so clicks on its views have no effect.
 */
package com.ixvoro.android.commonlib.ui.main

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
