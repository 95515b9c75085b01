package com.ixvoro.android.commonlib.manager

import android.content.Context
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.hsint.core.domain.model.Chinese
import com.ixvoro.android.hsint.core.domain.model.Language
import com.ixvoro.android.hsint.device.locale.LocaleContextWrapper
import com.ixvoro.android.hsint.device.locale.LocaleHelper
import com.ixvoro.android.hsint.core.common.preference.StringPreference

object LanguageManager {

    private var cache: StringPreference? = null

    /**
     * This is held in memory only. It starts as Chinese whatever the stored value is, until
     * setLanguage changes it.
     */
    private var currentLanguage: Language = Chinese

    /**
     * The preference is built once and then reused. Its fallback is the app's default language
     * name.
     */
    private fun getStorage(context: Context): StringPreference {
        return cache ?: StringPreference(
            LocalDataSource.getPreferenceStore(context),
            "app_language",
            CommonCockpitAppManager.app.getLanguage().name
        ).apply { cache = this }
    }

    private fun applyLanguage(context: Context, newLanguage: Language) {
        val app = context.applicationContext
        // A language equal to the current one is ignored, so it is neither re-applied nor written
        // to storage.
        if (currentLanguage != newLanguage) {
            currentLanguage = newLanguage
            LocaleHelper.applyLanguage(app, newLanguage)
            getStorage(context).save(newLanguage.name)
        }
    }

    private fun wrapContext(context: Context): Context {
        return LocaleContextWrapper.wrap(context, currentLanguage.locale)
    }

    fun setLanguage(context: Context, newLanguage: Language) {
        applyLanguage(context, newLanguage)
        wrapContext(context)
    }

    /**
     * This returns the in-memory value, not the stored preference.
     */
    fun getLanguage(): Language {
        return currentLanguage
    }
}
