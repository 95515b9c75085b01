/*
 * Ties a TextView to a LiveData<String>. The value is observed under the enclosing Activity's
 * lifecycle and shown as text, and for a MutableLiveData each text change is written back. The
 * observer and the TextWatcher feed each other, and hasDifferentChars breaks the cycle by skipping
 * text that already matches. An optional extra TextWatcher is called before each write-back.
 */
package com.ixvoro.android.hsint.device.binding

import android.app.Activity
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Same as bind with no extra TextWatcher.
 */
fun TextView.bind(data: LiveData<String>) {
    bind(data, null)
}

/**
 * Shows the value of [data] in this view; if [data] is a [MutableLiveData], typed text is written back to it.
 */
fun TextView.bind(data: LiveData<String>, watcher: TextWatcher?) {
    // The lifecycle owner is the enclosing Activity.
    val lifecycleOwner = findLifecycleOwner()
    if (lifecycleOwner == null) {
        // Without an owner, this only copies the current value once. It sets up no observing and
        // no write-back.
        text = data.value
        return
    }
    // LiveData stops delivering once the Activity is destroyed, and it delivers the current value
    // as soon as the Activity is at least started.
    data.observe(lifecycleOwner, object : Observer<String?> {
        override fun onChanged(value: String?) {
            // text is the CharSequence the view now shows, possibly with spans.
            val source = text
            // The same instance needs no update.
            if (value !== source) {
                // A null value and an empty text show the same thing, so there is nothing to update
                if (value == null && source.isEmpty()) {
                    return
                }
                // Do not set the text value if what would be set is equal to the the one
                // currently present(or there is a loop!)
                if (!hasDifferentChars(value, source)) {
                    return
                }

                // Setting text fires onTextChanged, which writes back to data. The equality checks
                // above stop that from looping.
                text = value
            }
        }
    })


    // Only mutable data receives typed text.
    if (data is MutableLiveData) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                watcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                watcher?.onTextChanged(s, start, before, count)
                // The whole text is written on every change, and LiveData.setValue must be called
                // on the main thread.
                data.value = text.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                watcher?.afterTextChanged(s)
            }

        })

    }
}

/**
 * Unwraps ContextWrapper layers until an Activity is found, and returns null if there is none.
 */
private fun View.findActivity(): Activity? {
    // The local shadows View.context so the loop can step down through baseContext.
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * A null view gives null, and an Activity that is not a LifecycleOwner makes the cast throw
 * ClassCastException.
 */
private fun View?.findLifecycleOwner(): LifecycleOwner? {
    return if (this == null) {
        null
    } else findActivity() as LifecycleOwner?
}

/**
 * Compares characters only, so spans are ignored. For example, "ab" against "ab" gives false, and
 * "ab" against "abc" gives true. Null against null gives false, and null against non-null gives
 * true.
 */
private fun hasDifferentChars(lhs: CharSequence?, rhs: CharSequence?): Boolean {
    if ((lhs == null) != (rhs == null)) {
        return true
    }
    if (lhs == null) {
        return false
    }
    val length = lhs.length
    // Both are non-null here, since the first check made their nullness match.
    if (length != rhs!!.length) {
        return true
    }
    for (i in 0 until length) {
        if (lhs[i] != rhs[i]) {
            return true
        }
    }
    return false
}
