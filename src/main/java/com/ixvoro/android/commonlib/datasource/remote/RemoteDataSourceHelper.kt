/*
 * Supplies the shared networking pieces: the selectable server list, the OkHttp client, the common
 * request headers, error-text extraction and server-time syncing. currentServer starts as the
 * first configured server, so the server list must be non-empty. Assigning currentServer forwards
 * the new server to ApiManager. Network type and language are read again each time headers are
 * built, while terminalType is fixed once when the object initializes.
 */
package com.ixvoro.android.commonlib.datasource.remote

import android.os.Build
import android.text.TextUtils
import app.device.DeviceSnHelper
import app.network.interceptor.LoggingInterceptor
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.datasource.remote.response.BaseResponse
import com.ixvoro.android.commonlib.manager.LanguageManager
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.hsint.core.common.HostSetting
import com.ixvoro.android.hsint.core.common.util.log.Logger
import com.ixvoro.android.hsint.core.domain.model.Server
import com.ixvoro.android.hsint.device.util.DeviceUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.joda.time.DateTime
import java.util.UUID
import java.util.concurrent.TimeUnit

object RemoteDataSourceHelper {

    // 外部设置
    private val servers = CommonCockpitAppManager.app.createConfig().getServers()

    // 默认使用列表中的第一个服务器
    var currentServer: Server = servers.get(0)
        set(server) { // 赋值的时候，就把值同步到 ApiManager 供请求使用
            // The declared initial value does not pass through this setter, so ApiManager reads
            // the starting server's base URL itself during its own setup.
            field = server
            ApiManager.switchServer(server);
        }

    /**
     * This getter calls createConfig on every read, so each new request picks up the current
     * network type.
     */
    private val networkType: String
        private get() = CommonCockpitAppManager.app.createConfig().getNetworkType()

    private val languageType: String
        private get() = LanguageManager.getLanguage().languageType;

    /**
     * The first matching driver check wins. If none matches, the terminal header is sent as an
     * empty string.
     */
    private val terminalType: String = when {
        CommonCockpitAppManager.isVietnamDriver() -> {
            "V9Handset"
        }
        CommonCockpitAppManager.isThailandDriver() -> {
            "T9Handset"
        }
        CommonCockpitAppManager.isMalaysiaDriver() -> {
            "M9Handset"
        }
        CommonCockpitAppManager.isSingaporeDriver() -> {
            "S9Handset"
        }
        CommonCockpitAppManager.isCambodiaDriver() -> {
            "K9Handset"
        }
        else -> {
            ""
        }
    }

    @JvmStatic
    fun <R> getErrorMessage(errorResult: BaseResponse<R>): String {
        // The localized message is preferred, then enMessage. For example, message null and
        // enMessage "Timeout" gives "Timeout", and both null gives "".
        return errorResult.message ?: errorResult.enMessage ?: "";
    }

    fun addCommonHeaders(requestBuilder: Request.Builder) {
        val loginInfo = LoginInfoRepository.getCachedLoginInfo()

        // The deviceId header uses the serial number, falling back to the Android ID when the
        // serial is null or empty.
        var uuid = DeviceSnHelper.getSerialNumber(CommonCockpitAppManager.app)
        if (TextUtils.isEmpty(uuid)) {
            uuid = DeviceUtils.getAndroidId(CommonCockpitAppManager.app)
        }

        // The user and Authorization headers are added only when cached login info exists; a null
        // name or token is sent as an empty string.
        loginInfo?.let {
            requestBuilder.addHeader("user", it.userName ?: "")
            requestBuilder.addHeader("Authorization", it.token ?: "")
        }

        // The uuid header is a fresh random value per request, separate from the stable deviceId.
        // clientTime is the device's local time at build time.
        requestBuilder
            .addHeader("systemType","android")
            .addHeader("systemVersion", Build.VERSION.SDK_INT.toString())
            .addHeader("clientTime", DateTime.now().toString())
            .addHeader("appVersion", CommonCockpitAppManager.versionCode.toString())
            .addHeader("appPackage", CommonCockpitAppManager.getPackageName())
            .addHeader("uuid", UUID.randomUUID().toString())
            .addHeader("lang-type", languageType)
            .addHeader("X-Nat", networkType)
            .addHeader("terminal", terminalType)
            .addHeader("deviceId", uuid)
    }

    /**
     * Each call builds a new client with 10-second connect, read and write timeouts and no
     * automatic retry on connection failure. ApiManager builds one and shares it.
     */
    fun createClient(): OkHttpClient {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false);

        client.addInterceptor(LoggingInterceptor());
        return client.build();
    }

    fun getDefaultUrl() : String {
        // The fixed address is passed through HostSetting.url, and ApiManager targets the result
        // when a request uses the MOCK server type.
        return HostSetting.url("http://203.0.113.10:8080")
    }

    /**
     * A null response is ignored. A missing header only logs a warning.
     */
    fun syncServerTime(response: Response?) {
        response?.let {
            val serverTimeStr = it.header("X-ServerTime")
            if (serverTimeStr != null) {
                try {
                    // Joda parses the header as an ISO date-time and stores it in its normalized
                    // toString form. A parse failure is logged with the request URL instead of
                    // being thrown.
                    val serverTime = DateTime.parse(serverTimeStr)
                    ServerRepository.getServerTimePreference().save(serverTime.toString())
                    Logger.d("RemoteDataSourceHelper", "update server time: ${serverTime.toString()}")
                } catch (e: Exception) {
                    Logger.e("RemoteDataSourceHelper", it.request().url().toString() + " X-ServerTime : $serverTimeStr is illegal", e)
                }
            } else {
                Logger.w("RemoteDataSourceHelper", it.request().url().toString() + " not contains X-ServerTime")
            }
        }
    }
}
