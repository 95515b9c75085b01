/*
 * Drives the remote layer against CockpitApiStub, which records the last request's headers, and
 * tests ApiConverterFactory on its own. Every test starts from freshApp with a signed-in user and
 * the first server selected. The header checks therefore expect that user's name and token.
 */
package com.ixvoro.android.cockpit

import com.google.gson.reflect.TypeToken
import com.ixvoro.android.commonlib.datasource.remote.ApiManager
import com.ixvoro.android.commonlib.datasource.remote.RemoteDataSourceHelper
import com.ixvoro.android.commonlib.datasource.remote.converter.ApiConverterFactory
import com.ixvoro.android.commonlib.datasource.remote.response.BaseResponse
import com.ixvoro.android.commonlib.datasource.remote.response.LoginResponse
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.hsint.core.domain.exception.RemoteEmptyBodyException
import com.ixvoro.android.hsint.core.domain.exception.RemoteErrorDataException
import com.ixvoro.android.hsint.core.domain.exception.RemoteFailureException
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import standin.CockpitApiStub

@RunWith(CockpitTestRunner::class)
class ApiTest {
    @Before
    fun setUp() {
        freshApp(LoginInfo("zhangsan", 1001L, "token-1"))
        ServerRepository.selectServer(ServerRepository.getServers()[0])
    }

    /**
     * Sends a sign-in with the given ticket, expects a failure answer, and returns the
     * RemoteFailureException it raised.
     */
    private fun signInFailure(ticket: String): RemoteFailureException = try {
        runBlocking { ApiManager.getApi().batchSignIn(ticket) }
        fail("a failure answer must throw")
        // fail is a Java void method, so Kotlin types that branch as Unit. The throw gives it type
        // Nothing, which lets the whole expression be a RemoteFailureException.
        throw AssertionError()
    } catch (e: RemoteFailureException) {
        e
    }

    @Test
    fun requestsCarryTheCommonHeadersAndStoreTheServerTime() {
        val failure = signInFailure("ST-unknown")
        assertEquals("票据无效", failure.message)
        assertEquals("INVALID_TICKET", failure.errorCode)

        // Headers of the sign-in request just sent; user and authorization come from the LoginInfo
        // given in setUp.
        val headers = CockpitApiStub.lastHeaders()
        assertEquals("zhangsan", headers["user"])
        assertEquals("token-1", headers["authorization"])
        assertEquals("zh-CN", headers["lang-type"])
        assertEquals("zh", headers["x-nat"])
        assertEquals("android", headers["systemtype"])
        assertEquals("1", headers["appversion"])
        assertEquals("com.ixvoro.android.cockpit", headers["apppackage"])
        assertFalse(headers["deviceid"].isNullOrEmpty())
        // The parse is the check: it throws, and the test fails, unless the stored server time is
        // an ISO date-time.
        DateTime.parse(ServerRepository.getServerTimePreference().get())
    }

    @Test
    fun requestsGoToTheCurrentServersHost() {
        val current = RemoteDataSourceHelper.currentServer
        // Only the spelling of the host changes, so the Host header shows whether requests follow
        // currentServer at call time.
        val moved = current.baseUrl.replace("127.0.0.1", "localhost")
        RemoteDataSourceHelper.currentServer = current.copy(baseUrl = moved)
        try {
            signInFailure("ST-unknown")
            // For a baseUrl with no path, such as one ending in :port/, this leaves host:port.
            assertEquals(moved.substringAfter("://").trimEnd('/'), CockpitApiStub.lastHeaders()["host"])
        } finally {
            // Restores the server even when the assertion fails, so later tests see the original.
            RemoteDataSourceHelper.currentServer = current
        }
    }

    @Test
    fun bodiesThatCannotBeReadBecomeRemoteExceptions() {
        val type = object : TypeToken<BaseResponse<LoginResponse>>() {}.type
        // Retrofit.Builder requires a base URL, but no request is made because the converter is
        // called directly.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        val converter = ApiConverterFactory.createDefault().responseBodyConverter(type, arrayOf(), retrofit)
        val json = MediaType.parse("application/json")
        fun convert(body: String) = converter.convert(ResponseBody.create(json, body))

        val empty = runCatching { convert("") }.exceptionOrNull()
        assertEquals(RemoteEmptyBodyException::class.java, empty?.javaClass)
        val unreadable = runCatching { convert("<html>busy</html>") }.exceptionOrNull()
        assertEquals(RemoteErrorDataException::class.java, unreadable?.javaClass)
        // The message comes from RemoteDataSourceHelper.getErrorMessage, here given a body with
        // only msg.
        val enOnly = runCatching { convert("""{"success":false,"msg":"busy","code":"E1"}""") }.exceptionOrNull() as RemoteFailureException
        assertEquals("busy", enOnly.message)
        assertEquals("E1", enOnly.errorCode)
        // A success with no data converts without throwing and leaves data null.
        assertNull((convert("""{"success":true}""") as BaseResponse<*>).data)
    }
}
