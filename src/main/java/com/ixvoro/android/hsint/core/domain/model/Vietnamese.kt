package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

/**
 * languageType is "vi-VN".
 */
object Vietnamese : Language("Vietnamese", Locale("vi", "VN"), "vi-VN")
