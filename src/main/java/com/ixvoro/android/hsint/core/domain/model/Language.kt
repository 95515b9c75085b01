/*
 * Closed set of languages, each with a display name, a Locale and a language-type code, resolved
 * from names by createFromName.
 */
package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

sealed class Language protected constructor(
    val name: String,
    val locale: Locale,
    val languageType: String,
) {
    companion object {
        /**
         * Exact, case-sensitive match on the name; any other string gives null.
         */
        fun createFromName(name: String): Language? {
            return when (name) {
                "Chinese" -> Chinese
                "English" -> English
                "Malaysia" -> Malaysia
                "Vietnamese" -> Vietnamese
                "Singapore" -> Singapore
                "Thailand" -> Thailand
                else -> null
            }
        }
    }
}
