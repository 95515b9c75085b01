/*
 * Reads the saved login info, the selected server id and the server list off the main thread, and
 * combines them into one LoginData.
 */
package com.ixvoro.android.hsint.core.domain.usecase

import com.ixvoro.android.hsint.core.domain.model.LoginData
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import com.ixvoro.android.hsint.core.domain.model.SavedUser
import com.ixvoro.android.hsint.core.domain.model.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.domain.server.LoginInfoProvider
import app.domain.server.ServerRepository

class LoadLoginData(
    private val userRepository: LoginInfoProvider,
    private val serverRepository: ServerRepository,
    private val param: Param
) {

    data class Param(val loadPassword: Boolean)

    suspend fun execute(): LoginData {
        /**
         * All three repository reads share one withContext(Dispatchers.IO) block, so execute
         * returns only after every read has finished.
         */
        return withContext(Dispatchers.IO) {
            // The value is null when no login info is stored, and savedUser then gets a null
            // userName instead of failing.
            val selectedUser: LoginInfo? = userRepository.getLoginInfo()
            // The unwrapped server id becomes savedEnvId in the result.
            val selectedServerId: Int = serverRepository.getServerApi().value()
            val servers: List<Server> = serverRepository.getServers()

            LoginData(
                savedUser = SavedUser(userName = selectedUser?.userName, hashedPassword = ""),
                serverList = servers,
                savedEnvId = selectedServerId
            )
        }

    }

}
