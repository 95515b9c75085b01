/*
 * Localizes one context without touching app-wide state, unlike LocaleHelper.
 */
package com.ixvoro.android.hsint.device.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

object LocaleContextWrapper {
    /** A context whose resources use the given locale. */
    fun wrap(context: Context, locale: Locale): ContextWrapper {
        // Configuration(...) copies, so the given context keeps its locale and only the returned
        // context uses the new one.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
