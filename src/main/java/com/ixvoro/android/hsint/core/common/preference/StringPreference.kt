/*
 * Wraps one key of a PreferenceStore; every call goes straight to the store.
 */
package com.ixvoro.android.hsint.core.common.preference

import core.base.android.common.app.util.store.PreferenceStore

/**
 * A string value stored under key, reading defaultValue until something is saved.
 */
class StringPreference(private val store: PreferenceStore, private val key: String, private val defaultValue: String) {
    /**
     * getString may return null, which also reads as defaultValue.
     */
    fun get(): String = store.getString(key, defaultValue) ?: defaultValue

    fun save(value: String) = store.putString(key, value)
}
