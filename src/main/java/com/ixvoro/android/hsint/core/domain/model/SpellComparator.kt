/*
 * Orders values by the GB2312 bytes of their text.
 */
package com.ixvoro.android.hsint.core.domain.model

import java.nio.charset.Charset
import java.util.Comparator

/**
 * Compares values by their GB2312 byte order, for Chinese sorting.
 */
class SpellComparator : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        try {
            // ISO-8859-1 maps each byte to a char of equal value, so compareTo compares unsigned
            // bytes: "A" (0x41) precedes two-byte GB2312 characters, which start at 0xA1.
            val s1 = String(
                first.toString().toByteArray(Charset.forName("GB2312")),
                Charset.forName("ISO-8859-1")
            )
            val s2 = String(
                second.toString().toByteArray(Charset.forName("GB2312")),
                Charset.forName("ISO-8859-1")
            )
            return s1.compareTo(s2)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }
}
