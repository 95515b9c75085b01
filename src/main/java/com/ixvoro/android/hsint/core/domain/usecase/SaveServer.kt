/*
 * Stores the server given at construction as the selected one through ServerRepository, switching
 * to the IO dispatcher for the call.
 */
package com.ixvoro.android.hsint.core.domain.usecase

import com.ixvoro.android.hsint.core.domain.model.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.domain.server.ServerRepository

class SaveServer(private val serverRepository: ServerRepository, private val server: Server) {

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            serverRepository.selectServer(server)
        }
    }
}
