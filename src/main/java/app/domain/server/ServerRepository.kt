/*
 * Lists servers, records a selected one and exposes an integer preference for server API choice;
 * the companion object is empty here.
 */
package app.domain.server

import com.ixvoro.android.hsint.core.common.preference.IntPreference
import com.ixvoro.android.hsint.core.domain.model.Server

/**
 * 服务器存储仓库
 *
 */
interface ServerRepository {
    /**
     * 获取服务器列表
     */
    fun getServers(): List<Server>
    /**
     * 选中某个服务器
     */
    fun selectServer(server: Server)


    /**
     * 服务器选择api
     */
    fun getServerApi(): IntPreference

    companion object
}
