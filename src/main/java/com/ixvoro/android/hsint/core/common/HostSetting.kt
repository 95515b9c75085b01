/*
 * The property is read on every call, so setting it later redirects the next URL built.
 */
package com.ixvoro.android.hsint.core.common

/**
 * The one setting that points the app's fixed server addresses elsewhere: the system property
 * cockpit.host, a scheme://host:port. Set, it replaces the scheme, host and port of each fixed
 * address and keeps its path; unset, each address stays the fixed one.
 */
object HostSetting {
    fun url(fixed: String): String {
        val host = System.getProperty("cockpit.host") ?: return fixed
        val rest = fixed.substringAfter("://")
        val path = if (rest.contains('/')) rest.substring(rest.indexOf('/')) else ""
        return host.trimEnd('/') + path
    }
}
