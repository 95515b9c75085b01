/*
 * Passes each request on unchanged, then hands the received response to RemoteDataSourceHelper for
 * server time syncing before returning it untouched.
 */
package app.network.interceptor

import com.ixvoro.android.commonlib.datasource.remote.RemoteDataSourceHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * okHttp拦截器，响应交由RemoteDataSourceHelper处理
 *
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        RemoteDataSourceHelper.syncServerTime(response)
        return response
    }
}
