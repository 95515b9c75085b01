/*
 * newLanguage is the Language name that LocaleHelper puts in its broadcast.
 */
package com.ixvoro.android.hsint.device.locale

interface LanguageChangedListener {
    fun onLanguageChanged(newLanguage: String)
}
