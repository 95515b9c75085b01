/*
 * Stores which server is selected and lists the available servers from the app's config. Selecting
 * a server points the remote data source and the update manager at it, then saves its id so the
 * choice persists.
 */
package com.ixvoro.android.commonlib.session

import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.datasource.local.LocalPreferenceStore
import com.ixvoro.android.commonlib.datasource.remote.RemoteDataSourceHelper
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.hsint.core.common.preference.IntPreference
import com.ixvoro.android.hsint.core.common.preference.StringPreference
import com.ixvoro.android.hsint.core.domain.model.Server
import app.domain.server.ServerRepository as ServerProvider

object ServerRepository : ServerProvider {
	private val localDataSource: LocalPreferenceStore = LocalDataSource.getPreferenceStore()
	/**
	 * Builds a new wrapper on each call over the "selected_server" key, reading -1 when nothing
	 * has been saved.
	 */
	override fun getServerApi(): IntPreference = IntPreference(localDataSource, "selected_server", -1)

	override fun getServers(): List<Server> = CommonCockpitAppManager.app.createConfig().getServers()

	override fun selectServer(server: Server) {
		RemoteDataSourceHelper.currentServer = server
		UpdateManager.setServerUrl(server.updateUrl)
		getServerApi().setValue(server.id)
	}

	/**
	 * Server time kept as a string under "server_time", empty by default.
	 */
	fun getServerTimePreference() = StringPreference(localDataSource, "server_time", "")
}
