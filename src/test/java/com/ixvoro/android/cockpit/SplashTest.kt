/*
 * Robolectric tests of where SplashActivity sends the user. A stored token opens MainActivity and
 * puts the saved server's update URL into AppUpdate. An expired token opens LoginActivity. Denied
 * storage permissions lead through the rationale dialog to the settings dialog, which closes the
 * splash. setUp stores a login for "zhangsan" with the token "token-1", and the expiry test starts
 * from that token.
 */
package com.ixvoro.android.cockpit

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import com.ixvoro.android.appupdate.AppUpdate
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.n.permission.PermissionFragment
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.commonlib.ui.main.MainActivity
import com.ixvoro.android.commonlib.ui.splash.SplashActivity
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(CockpitTestRunner::class)
class SplashTest {
    /**
     * The order matters: the hand-made results array below gives one result per entry, in the same
     * order.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Before
    fun setUp() = freshApp(LoginInfo("zhangsan", 1001L, "token-1"))

    @Test
    fun storedTokenOpensTheMainScreenWithTheSavedServersUpdateUrl() {
        val server = ServerRepository.getServers()[0]
        ServerRepository.getServerApi().setValue(server.id)
        // A different URL is set first, so the assertion below shows that the splash replaced it
        // with the saved server's URL.
        UpdateManager.setServerUrl("http://127.0.0.1:1/elsewhere/")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash routes asynchronously, so the test polls until the main screen's intent
        // appears.
        waitFor { shadowOf(splash).nextStartedActivity?.component?.className == MainActivity::class.java.name }

        // AppUpdate's private serverUrl is read by reflection, because this check needs the URL
        // the splash set.
        val url = field<String?>(AppUpdate::class.java, "serverUrl", AppUpdate.getInstance())
        assertEquals(server.updateUrl, url)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun expiredTokenIsForgottenAndTheNextStartOpensLogin() {
        assertEquals("token-1", storedLogin()!!.token)
        // The expiry is handled in the background. The row stays (the !! below would fail
        // otherwise) and only its token becomes empty.
        CommonCockpitAppManager.onTokenExpired()
        waitFor { storedLogin()!!.token == "" }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With an empty stored token the splash goes to login, not to the main screen.
        waitFor { shadowOf(splash).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun deniedStorageShowsTheRationaleThenTheSettingsDialog() {
        val app = RuntimeEnvironment.getApplication()
        // Both permissions are denied, but the rationale flag stays true, so the first denial
        // counts as one the user can still be asked about.
        shadowOf(app).denyPermissions(*storage)
        storage.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The cast throws if the splash added no fragment under this tag.
        val fragment = splash.supportFragmentManager.findFragmentByTag("PermissionHelperFragment") as PermissionFragment
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)

        // While the system would still explain, the user is asked again.
        fragment.onRequestPermissionsResult(10, storage, denied)
        val rationale = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("需要存储权限", shadowOf(rationale).title)

        // Declined for good: the settings dialog, whose exit finishes the splash.
        storage.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, false) }
        // The rationale flag is now false, so declining again counts as a permanent refusal and
        // leads to the settings dialog.
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The main looper is idled so the dialog posted after the click is shown before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val settings = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("权限被拒绝", shadowOf(settings).title)
        settings.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
    }
}
