/*
 * Contract that supplies a network-type string and the list of Server entries.
 */
package com.ixvoro.android.commonlib.config

import com.ixvoro.android.hsint.core.domain.model.Server

interface ServerConfig {

    fun getNetworkType(): String

    fun getServers(): List<Server>

    companion object
}
