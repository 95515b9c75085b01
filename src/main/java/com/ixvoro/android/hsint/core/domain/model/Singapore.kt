package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

/**
 * languageType is "en-SG".
 */
object Singapore : Language("Singapore", Locale("en", "SG"), "en-SG")
