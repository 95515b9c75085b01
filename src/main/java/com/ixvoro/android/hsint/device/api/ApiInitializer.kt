/*
 * Reading context before init throws UninitializedPropertyAccessException; init keeps the
 * application context, not the one passed in.
 */
package com.ixvoro.android.hsint.device.api

import android.content.Context

/**
 * Keeps the application context for the device API, set by HandsetProvider before any other
 * component starts.
 */
object ApiInitializer {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
