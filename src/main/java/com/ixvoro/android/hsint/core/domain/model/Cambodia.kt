package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

/**
 * languageType is "km-KH".
 */
object Cambodia : Language("Cambodia", Locale("km", "KH"), "km-KH")
