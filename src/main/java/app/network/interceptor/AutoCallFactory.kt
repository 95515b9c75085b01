/*
 * Wraps another call factory so every request gets the common headers and is redirected to a
 * configured base url when its host differs. The url and serverType fields are mutable, so later
 * calls see new values.
 */
package app.network.interceptor

import android.util.Log
import com.ixvoro.android.commonlib.datasource.remote.RemoteDataSourceHelper
import com.ixvoro.android.commonlib.datasource.remote.ServerType
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request

class AutoCallFactory internal constructor(
    private val delegate: Call.Factory,
    var url: String,
    var serverType: ServerType = ServerType.SERVER_TYPE_DEFAULT
) : Call.Factory {

    override fun newCall(request: Request): Call {
        val builder = request.newBuilder()

        when (serverType) {
            ServerType.SERVER_TYPE_MOCK -> {
                RemoteDataSourceHelper.addCommonHeaders(builder)
            }
            else -> {
                RemoteDataSourceHelper.addCommonHeaders(builder)
            }
        }

        // 请求的host与配置的url不同时，改为向配置的url发送
        val urlHost = HttpUrl.get(url)
        val requestUrl = request.url()
        // Only hosts are compared, so a request to the same host on another scheme or port is sent
        // unchanged.
        if (urlHost.host() != requestUrl.host()) {
            val url = mergeUrl(urlHost, requestUrl)
            Log.d("AutoCallFactory", url.toString())
            builder.url(url)
        }

        val updatedRequest = builder.build()

        return delegate.newCall(updatedRequest)
    }

    /** 将请求的路径和每个查询参数的第一个值拼接到配置的url上 */
    private fun mergeUrl(urlHost: HttpUrl, httpUrl: HttpUrl): HttpUrl {
        val builder = urlHost.newBuilder()
        for (segment in httpUrl.encodedPathSegments()) {
            builder.addEncodedPathSegment(segment)
        }
        for (name in httpUrl.queryParameterNames()) {
            builder.addQueryParameter(name, httpUrl.queryParameterValues(name)[0])
        }
        return builder.build()
    }
}
