/*
 * Supplies one shared default Gson, built on first use of the gson property.
 */
package com.ixvoro.android.login.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

private fun createGson(): Gson{
    return GsonBuilder().create()
}

/** GSON模板 需要高级特性时请自行构建 */
val gson: Gson by lazy { createGson() }
