/*
 * Exercises the bslog library inside the app. It covers the Room log database that application
 * start opens, and the debug switch that BSKLog.init gives Logger. It also covers requests for STS
 * credentials, both to the signed endpoint on the cockpit.host server and to a MockWebServer, and
 * the UTC reading of credential expiry times. Each test begins from freshApp.
 */
package com.ixvoro.android.cockpit

import com.ixvoro.android.bslog.core.db.BSLogDB_Impl
import com.ixvoro.android.bslog.core.model.StsCredentials
import com.ixvoro.android.bslog.ktcore.sts.BSKStsCredentials
import com.ixvoro.android.bslog.ktcore.sts.BSKStsRegister
import com.ixvoro.android.hsint.core.common.util.log.Logger
import core.base.android.common.app.util.log.BSKLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(CockpitTestRunner::class)
class BslogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshApp()

    @Test
    fun applicationOpensTheLogDatabaseAndLoggerFollowsTheDebugSwitch() {
        val db = BSKLog.database!!
        assertTrue(db is BSLogDB_Impl && db.isOpen)
        val sql = db.openHelper.writableDatabase
        assertEquals(app.getDatabasePath("bslog").path, sql.path)
        // sqlite_master lists the table itself and each of its indexes under tbl_name BSLogItem,
        // sorted by name, so the expected list fixes the table and its three indexes together.
        val names = sql.query("SELECT name FROM sqlite_master WHERE tbl_name = 'BSLogItem' ORDER BY name").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("BSLogItem", "index_BSLogItem_logTime", "index_BSLogItem_store", "index_BSLogItem_userid"), names)

        // Reopening the existing file passes Room's identity check.
        BSKLog.init(app, false)
        Logger.d("BslogTest", "off")
        BSKLog.init(app, true)
        Logger.d("BslogTest", "on")
        // ShadowLog holds what both calls produced. Only "on" is expected, so init's second
        // argument turns Logger's debug output off and back on.
        assertEquals(listOf("on"), ShadowLog.getLogsForTag("BslogTest").map { it.msg })
    }

    @Test
    fun stsCredentialsFromTheSignedForm() {
        val url = System.getProperty("cockpit.host") + "/sts"
        // The stand-in answers 403 unless key = md5(project + uid + md5(data)).
        val credentials = BSKStsRegister(url, "cockpit", "1001", "{\"store\":\"门店 1\"}").requestStsCredentials()!!
        // The answer must carry an STS. key id and an expiry that still lies ahead of the clock.
        assertTrue(credentials.AccessKeyId!!.startsWith("STS."))
        assertFalse(credentials.outTime())
    }

    @Test
    fun stsFailuresGiveNoCredentials() {
        val server = MockWebServer()
        try {
            val creds = "{\"AccessKeyId\":\"STS.x\",\"Expiration\":\"2099-01-01T00:00:00Z\"}"
            // A body with a non-success code yields null even though its data holds credentials,
            // and the next, non-JSON body yields null too. Each request takes the next queued
            // response, in order.
            server.enqueue(MockResponse().setBody("{\"code\":403,\"data\":$creds}"))
            server.enqueue(MockResponse().setBody("<html>busy</html>"))
            val url = server.url("/sts").toString()
            assertNull(BSKStsRegister(url, "p", "u", "d").requestStsCredentials())
            assertNull(BSKStsRegister(url, "p", "u", "d").requestStsCredentials())
        } finally {
            server.shutdown()
        }
        // Nothing listens on port 1, so the connection fails and requestStsCredentials again gives
        // null instead of throwing.
        assertNull(BSKStsRegister("http://127.0.0.1:1/sts", "p", "u", "d").requestStsCredentials())
    }

    @Test
    fun expirationIsReadAsUtc() {
        val zone = TimeZone.getDefault()
        // East of UTC, an expiry an hour ahead read as local time would already be past.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
            val past = utc.format(Date(System.currentTimeMillis() - 3_600_000))
            val ahead = utc.format(Date(System.currentTimeMillis() + 3_600_000))
            for (outTime in listOf<(String?) -> Boolean>(
                { BSKStsCredentials(Expiration = it).outTime() },
                { StsCredentials(null, null, null, it).outTime() },
            )) {
                // Worked case: in Shanghai (UTC+8), an expiry one hour ahead, if read as local
                // time, would fall seven hours in the past. Null and the unparsable "soon" both
                // count as expired, and both credential classes must agree on all four.
                assertEquals(listOf(true, false, true, true), listOf(past, ahead, null, "soon").map(outTime))
            }
        } finally {
            // The default zone is process-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}
