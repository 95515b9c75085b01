package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

/**
 * languageType is "th-TH".
 */
object Thailand : Language("Thailand", Locale("th", "TH"), "th-TH")
