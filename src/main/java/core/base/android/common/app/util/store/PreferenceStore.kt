/*
 * getString is declared nullable even with a default, so callers such as StringPreference fall
 * back on their own.
 */
package core.base.android.common.app.util.store

/**
 * Key-value storage behind the typed preferences (StringPreference, IntPreference).
 */
interface PreferenceStore {
    fun putString(key: String, value: String)

    fun putInt(key: String, value: Int)

    fun getInt(key: String, defaultValue: Int): Int

    fun getString(key: String, defaultValue: String): String?
}
