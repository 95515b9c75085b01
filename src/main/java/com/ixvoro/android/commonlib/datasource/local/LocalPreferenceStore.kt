/*
 * PreferenceStore backed by the private main_preference SharedPreferences file, handed out as a
 * shared instance through getInstance.
 */
package com.ixvoro.android.commonlib.datasource.local

import android.content.Context
import android.content.SharedPreferences
import core.base.android.common.app.util.store.PreferenceStore

class LocalPreferenceStore(context: Context) : PreferenceStore {

    private val preferences: SharedPreferences = context.getSharedPreferences("main_preference", Context.MODE_PRIVATE)

    override fun putString(key: String, value: String) {
        // apply updates memory at once and writes to disk in the background, so a read right
        // afterwards sees the new value.
        preferences.edit().putString(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String? {
        // Returns the stored string, or defaultValue when the key is absent.
        return preferences.getString(key, defaultValue)
    }

    companion object {

        @Volatile
        private var instance: LocalPreferenceStore? = null

        fun getInstance(context: Context): LocalPreferenceStore {
            // Once an instance is stored it is returned, whatever context is passed.
            return instance ?: synchronized(this@Companion) {
                LocalPreferenceStore(context).also { instance = it }
            }
        }

    }

}
