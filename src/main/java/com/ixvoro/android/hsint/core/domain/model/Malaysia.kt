package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

/**
 * languageType is "ms-MY".
 */
object Malaysia : Language("Malaysia", Locale("ms", "MY"), "ms-MY")
