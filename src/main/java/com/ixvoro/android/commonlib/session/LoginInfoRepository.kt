/*
 * Keeps the logged-in user in memory, backed by a single database row. getLoginInfo reads the
 * database only while the cache is empty, and saveLoginInfo clears the old row and cache before
 * storing the new user in both places.
 */
package com.ixvoro.android.commonlib.session

import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.datasource.local.entity.UserEntity
import com.ixvoro.android.commonlib.datasource.local.entity.toUser
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import app.domain.server.LoginInfoProvider

object LoginInfoRepository : LoginInfoProvider {
	private var cachedLoginInfo: LoginInfo? = null

	/**
	 * A null from the database leaves the cache empty, so the next call queries again.
	 */
	override fun getLoginInfo(): LoginInfo? =
		cachedLoginInfo ?: LocalDataSource.getDatabase().getMainDao().getUser()?.toUser()?.apply {
			cachedLoginInfo = this
		}

	fun clearLoginInfo() {
		cachedLoginInfo = null
		LocalDataSource.getDatabase().getMainDao().clearUser()
	}

	fun getCachedLoginInfo(): LoginInfo? = cachedLoginInfo

	fun saveLoginInfo(user: LoginInfo) {
		val userInfo = UserEntity(0L, user.userName, user.employeeId, user.token)
		clearLoginInfo()
		cachedLoginInfo = user
		LocalDataSource.getDatabase().getMainDao().saveUser(userInfo)
	}
}
