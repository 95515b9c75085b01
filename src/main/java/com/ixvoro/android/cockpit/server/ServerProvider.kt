/*
 * Server settings for this build: a single release server with id 100 and two host URLs, plus the
 * network type "zh".
 */
package com.ixvoro.android.cockpit.server

import com.ixvoro.android.commonlib.config.ServerConfig
import com.ixvoro.android.hsint.core.common.HostSetting
import com.ixvoro.android.hsint.core.domain.model.Server

class ServerProvider: ServerConfig {

    override fun getServers(): List<Server> {
        // A new list is built on each call, so changing one result does not affect later calls.
        val serverList: MutableList<Server> = ArrayList()
        serverList.add(
            Server(
                100,
                "Release",
                HostSetting.url("http://server.example/"),
                HostSetting.url("https://portal.example/cockpit/")
            )
        )
        return serverList
    }

    override fun getNetworkType(): String  = "zh"

}
