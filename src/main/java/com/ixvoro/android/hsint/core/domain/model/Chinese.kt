/*
 * Singleton Chinese language with Locale.CHINESE and the zh-CN language type.
 */
package com.ixvoro.android.hsint.core.domain.model

import java.util.Locale

object Chinese : Language("Chinese", Locale.CHINESE, "zh-CN")
