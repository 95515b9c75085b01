package com.ixvoro.android.commonlib.datasource.remote

import com.ixvoro.android.commonlib.datasource.remote.response.BaseResponse
import com.ixvoro.android.commonlib.datasource.remote.response.LoginResponse
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Endpoints declared here are built by ApiManager through Retrofit.create.
 */
interface ApiService {

    /** Exchanges the SSO ticket for the user's data and token. */
    @POST("user/batchSignIn")
    suspend fun batchSignIn(@Query("ticket") ticket: String): BaseResponse<LoginResponse>
}
