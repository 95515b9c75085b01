/*
 * Wraps android.util.Log with one switch. Only d, and debug through it, check debugEnabled. The
 * several error names all end in error(tag, msg, t).
 */
package com.ixvoro.android.hsint.core.common.util.log

import android.util.Log

/**
 * The one logger of the libraries. Debug output follows debugEnabled (BSKLog.init and
 * Logging.Config set it); the other levels always reach android.util.Log.
 */
object Logger {
    @Volatile
    var debugEnabled = false

    fun d(tag: String, msg: String) {
        if (debugEnabled) Log.d(tag, msg)
    }

    fun debug(tag: String, msg: String) = d(tag, msg)

    fun i(tag: String, msg: String, t: Throwable?) {
        Log.i(tag, msg, t)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String, t: Throwable?) = error(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }

    /**
     * A throwable without a message logs its toString as the message.
     */
    fun error(tag: String, t: Throwable) = error(tag, t.message ?: t.toString(), t)

    fun exception(tag: String, t: Throwable) = error(tag, t)
}
