/*
 * Switches the whole app's language in place and broadcasts the change, unlike
 * LocaleContextWrapper, which localizes a single context.
 */
package com.ixvoro.android.hsint.device.locale

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvoro.android.hsint.core.domain.model.Language
import java.util.Locale

object LocaleHelper {
    /**
     * Sets the language's locale on the app's resources; when that changes the locale, the
     * AppLocaleChangeReceivers hear of it.
     */
    fun applyLanguage(context: Context, language: Language) {
        val resources = context.resources
        val configuration = resources.configuration
        // Checked before setLocale because configuration is the resources' own object, and
        // comparing afterwards would always find the locales equal.
        val changed = configuration.locales[0] != language.locale
        // Also moves the JVM default locale, so String.format and similar calls follow the new
        // language.
        Locale.setDefault(language.locale)
        configuration.setLocale(language.locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        if (changed) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(AppLocaleChangeReceiver.ACTION_LANGUAGE_CHANGED)
                    .putExtra(AppLocaleChangeReceiver.EXTRA_LANGUAGE, language.name)
            )
        }
    }
}
