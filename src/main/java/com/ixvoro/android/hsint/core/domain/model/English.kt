/*
 * Singleton English language with Locale.ENGLISH and the en-US language type.
 */
package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

object English : Language("English", Locale.ENGLISH, "en-US")
