/*
 * Drives the login flow against the cockpit.host servers. It covers LoginActivity's success,
 * wrong-password, empty-user and failure paths, the progress dialog shown while logging in, and
 * BestAppLogin called directly for its debug logging and its captcha answer. Each test starts from
 * freshApp. loginScreen waits for the view model's start-up work so that logIn does not race it,
 * and logIn fills the private binding's fields and presses the button.
 */
package com.ixvoro.android.cockpit

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvoro.android.commonlib.ViewIds
import com.ixvoro.android.commonlib.datasource.remote.RemoteDataSourceHelper
import com.ixvoro.android.commonlib.n.permission.MessageDialogFragment
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.commonlib.ui.login.LoginBinding
import com.ixvoro.android.commonlib.ui.main.MainActivity
import com.ixvoro.android.login.BestAppLogin
import com.ixvoro.android.login.request.LoginRequest
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.CockpitApiStub

@RunWith(CockpitTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = freshApp()

    private fun loginScreen(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The view model loads the saved login and saves the first server as the selected one.
        waitFor { ServerRepository.getServerApi().value() == 100 }
        return activity
    }

    /**
     * binding is private in LoginActivity, so field reads it by reflection from the given
     * instance.
     */
    private fun LoginActivity.binding(): LoginBinding =
        field(LoginActivity::class.java, "binding", this)

    private fun LoginActivity.logIn(user: String, password: String) {
        binding().userCode.setText(user)
        binding().etPassword.setText(password)
        binding().btnLogin.performClick()
    }

    @Test
    fun loginStoresTheUserAndOpensTheMainScreen() {
        val activity = loginScreen()
        assertEquals("版本 1.0.0 (1)", activity.binding().versionName.text.toString())
        var progressView: View? = null
        // The dialog is gone by the time the main screen has started, so its view is captured when
        // created. false means only fragments of this manager are watched, not nested ones.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: android.os.Bundle?) {
                if (f is MessageDialogFragment) progressView = v
            }
        }, false)

        activity.logIn("zhangsan", "123456")
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }

        val login = storedLogin()!!
        assertEquals("zhangsan", login.userName)
        assertEquals(1001L, login.employeeId)
        // The stored token must be one the API server issued for zhangsan, since
        // CockpitApiStub.TOKENS maps tokens to user names.
        assertEquals("zhangsan", CockpitApiStub.TOKENS[login.token])
        assertTrue(activity.isFinishing)
        // The progress showed the login message while it ran, and is gone now.
        assertEquals("正在登录…", progressView!!.findViewById<TextView>(ViewIds.tv_message)!!.text.toString())
        // Removal of the "Progress" fragment may come after the next screen starts, so it is
        // waited for rather than asserted at once.
        waitFor { activity.supportFragmentManager.findFragmentByTag("Progress") == null }
    }

    @Test
    fun progressDialogTakesItsMessageAndCancelableBeforeItIsShown() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // Both settings are made before show. With isCancelable false, the cancel button is
        // expected to be GONE.
        val dialog = MessageDialogFragment().apply {
            isCancelable = false
            setMessage("正在登录…")
        }
        dialog.show(host.supportFragmentManager, "Progress")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("正在登录…", dialog.requireView().findViewById<TextView>(ViewIds.tv_message).text.toString())
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(ViewIds.btn_cancel).visibility)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = loginScreen()
        activity.logIn("zhangsan", "bad")
        // The snackbar text is the message the server returned for this account, and nothing is
        // stored as the login.
        waitFor { snackbarText(activity) != null }
        assertEquals("用户名或密码错误", snackbarText(activity))
        assertNull(storedLogin())
    }

    @Test
    fun emptyUserDataIsReported() {
        val activity = loginScreen()
        // The server answers lisi's login with empty user data. The screen reports this and starts
        // no other activity.
        activity.logIn("lisi", "654321")
        waitFor { snackbarText(activity) != null }
        assertEquals("服务端返回用户数据为空", snackbarText(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun apiFailuresReachHandleErrorAsRemoteExceptions() {
        val activity = loginScreen()
        // currentServer is shared state, so the original is kept here and put back in finally,
        // along with stopping the local HTTP server.
        val current = RemoteDataSourceHelper.currentServer
        // Another host than the API's, so AutoCallFactory sends the sign-in there.
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every request to this server gets 401 with no body, because a length of -1 tells
        // HttpServer there is none.
        refusing.createContext("/") { it.sendResponseHeaders(401, -1); it.close() }
        refusing.start()
        try {
            // Nothing listens: a network failure.
            RemoteDataSourceHelper.currentServer = current.copy(baseUrl = "http://localhost:1/")
            activity.logIn("zhangsan", "123456")
            waitFor { snackbarText(activity) != null }
            assertEquals("网络连接异常", snackbarText(activity))

            // HTTP 401: the token has expired, and the login screen opens again to say so.
            RemoteDataSourceHelper.currentServer = current.copy(baseUrl = "http://localhost:${refusing.address.port}/")
            activity.logIn("zhangsan", "123456")
            var intent: Intent? = null
            waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
            assertEquals(LoginActivity::class.java.name, intent!!.component!!.className)
            assertTrue(activity.isFinishing)
            // The new login screen is built from the intent the old one started. It must show the
            // expiry message and hold no stored login.
            val again = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
            waitFor { snackbarText(again) != null }
            assertEquals("登录已过期，请重新登录", snackbarText(again))
            assertNull(storedLogin())
        } finally {
            RemoteDataSourceHelper.currentServer = current
            refusing.stop(0)
        }
    }

    @Test
    fun debugLogsOfTheLoginLeaveThePasswordOut() {
        // setDebug is static, so it is switched off in finally to keep later tests from logging.
        BestAppLogin.setDebug(true)
        try {
            val response = runBlocking { BestAppLogin.login(LoginRequest(service = "", username = "zhangsan", password = "123456")) }
            assertTrue(response.isSuccess())
        } finally {
            BestAppLogin.setDebug(false)
        }
        val logged = ShadowLog.getLogsForTag("BestAppLogin").map { it.msg }
        // The request is logged with the password masked as ***. Neither a quoted password field
        // nor the password itself may appear in any log line.
        assertTrue(logged.any { it.contains("POST.url=") && it.contains("password=***") })
        assertFalse(logged.any { it.contains("password='") || it.contains("123456") })
    }

    @Test
    fun needCaptchaFetchesTheCaptchaImage() {
        // wangwu with the uc-ldap auth type is answered with NEED_CAPTCHA, and the response must
        // also carry the captcha image fetched after that answer.
        val response = runBlocking {
            BestAppLogin.login(LoginRequest(service = "", username = "wangwu", password = "888888", authTypeCode = "uc-ldap"))
        }
        assertFalse(response.isSuccess())
        assertEquals("NEED_CAPTCHA", response.code)
        assertNotNull(response.captcha)
    }
}
