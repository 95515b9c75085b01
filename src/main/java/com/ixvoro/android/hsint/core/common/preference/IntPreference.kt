/*
 * Every read and write goes straight to the store with no caching, so a value set elsewhere under
 * the same key shows at once.
 */
package com.ixvoro.android.hsint.core.common.preference

import core.base.android.common.app.util.store.PreferenceStore

/**
 * An int value stored under key, reading defaultValue until something is set.
 */
class IntPreference(private val store: PreferenceStore, private val key: String, private val defaultValue: Int) {
    fun value(): Int = store.getInt(key, defaultValue)

    fun setValue(value: Int) = store.putInt(key, value)
}
