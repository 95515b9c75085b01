package com.ixvoro.android.commonlib.manager

import android.content.Context
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.hsint.core.domain.model.Language
import com.ixvoro.android.hsint.device.locale.LocaleContextWrapper
import com.ixvoro.android.hsint.device.locale.LocaleHelper
import com.ixvoro.android.hsint.core.common.preference.StringPreference

object LanguageManager {

    private var cache: StringPreference? = null

    /**
     * Read from storage on first use, then held in memory until setLanguage changes it.
     */
    private var currentLanguage: Language? = null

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
        if (getLanguage() != newLanguage) {
            currentLanguage = newLanguage
            LocaleHelper.applyLanguage(app, newLanguage)
            getStorage(context).save(newLanguage.name)
        }
    }

    private fun wrapContext(context: Context): Context {
        return LocaleContextWrapper.wrap(context, getLanguage().locale)
    }

    fun setLanguage(context: Context, newLanguage: Language) {
        applyLanguage(context, newLanguage)
        wrapContext(context)
    }

    /**
     * This returns the in-memory value, first read from the stored preference; a name that is not
     * a language gives the app's default.
     */
    fun getLanguage(): Language {
        val app = CommonCockpitAppManager.app
        return currentLanguage ?: (Language.createFromName(getStorage(app).get()) ?: app.getLanguage()).also { currentLanguage = it }
    }
}
