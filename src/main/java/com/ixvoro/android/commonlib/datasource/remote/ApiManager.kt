/*
 * Builds one Retrofit instance over a single OkHttp client, with every call routed through an
 * AutoCallFactory that holds a server type and URL. getApi writes the requested type and its URL
 * into that switcher on each call: MOCK gets the default URL, and every other type gets the
 * current base URL. It then creates the ApiService once and caches it. switchServer replaces the
 * base URL and pushes it into the switcher, and RemoteDataSourceHelper calls it whenever its
 * current server is assigned. Every returned ApiService shares this switcher, so the latest getApi
 * or switchServer call decides what it holds.
 */
package com.ixvoro.android.commonlib.datasource.remote

import app.network.interceptor.AutoCallFactory
import com.ixvoro.android.commonlib.datasource.remote.converter.ApiConverterFactory
import com.ixvoro.android.hsint.core.domain.model.Server
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.Retrofit

object ApiManager {
    private var apiService : ApiService? = null;

    private var baseUrl = RemoteDataSourceHelper.currentServer.baseUrl

    private val defaultUrl = RemoteDataSourceHelper.getDefaultUrl()

    private val serverSwitcher : AutoCallFactory

    private val retrofit : Retrofit

    init {
        // serverSwitcher 与 Retrofit 共用同一个 OkHttpClient
        val client = RemoteDataSourceHelper.createClient()
        serverSwitcher = AutoCallFactory(client, baseUrl)
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ApiConverterFactory.createDefault())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .callFactory(serverSwitcher)
            .build();
    }

    fun getApi(serverType: ServerType = ServerType.SERVER_TYPE_DEFAULT) : ApiService {
        var temp = apiService

        // The type is written before the URL on every call, so a call with the default type also
        // undoes an earlier MOCK selection.
        serverSwitcher.serverType = serverType

        when (serverType) {
            ServerType.SERVER_TYPE_MOCK -> {
                serverSwitcher.url = defaultUrl
            }
            else -> {
                serverSwitcher.url = baseUrl
            }
        }

        if (temp == null) {
            temp = retrofit.create(ApiService::class.java)
            apiService = temp
        }
        return temp!!
    }

    fun switchServer(server: Server) {
        baseUrl = server.baseUrl
        serverSwitcher.url = baseUrl
    }
}
