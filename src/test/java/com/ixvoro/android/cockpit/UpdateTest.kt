/*
 * Robolectric tests of UpdateManager's whole cycle: the check, the download, the install dialog
 * and the installer hand-off, plus a check that finds nothing or fails, cancelling, and a forced
 * update that blocks login. The recorder turns each listener callback into a string in events.
 * runUpdate starts an update and polls until the expected event or any failure arrives, so the
 * tests compare exact event lists. tearDown stops the work, detaches the listener, resets the
 * static update server settings and deletes the downloaded files, so the next test downloads
 * again.
 */
package com.ixvoro.android.cockpit

import android.app.Activity
import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.Intent
import android.provider.OpenableColumns
import android.view.View
import com.ixvoro.android.commonlib.manager.BaseUpdateListener
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.commonlib.ui.login.LoginBinding
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.UpdateServerStub

@RunWith(CockpitTestRunner::class)
class UpdateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val recorder = object : BaseUpdateListener() {
        override fun onCheckStart() { events += "checkStart" }
        override fun onCheckSuccess(hasUpdate: Boolean) { events += "checkSuccess($hasUpdate)" }
        override fun onCheckFailed(message: String?, throwable: Throwable?) { events += "checkFailed" }
        override fun onDownloadStart() { events += "downloadStart" }
        // Only multiples of 100 are kept. For example 37 is dropped while 0 and 100 stay, so the
        // event list does not depend on how many progress steps the download reports.
        override fun onDownloadProgress(progress: Long) { if (progress % 100 == 0L) events += "progress $progress" }
        override fun onDownloadSuccess() { events += "downloadSuccess" }
        override fun onDownloadFailed(message: String?, throwable: Throwable?) { events += "downloadFailed" }
    }

    @Before
    fun setUp() = freshApp()

    @After
    fun tearDown() {
        // The download is cancelled before the listener is removed, so no background callback from
        // this test reaches the next test's recorder.
        UpdateManager.cancelDownload()
        UpdateManager.setListener(null)
        UpdateServerStub.setForceUpdate(false)
        UpdateServerStub.setNewestVersionCode(2)
        app.filesDir.resolve("update").deleteRecursively()
    }

    /** The resumed login screen, which saves the first server and so sets its update URL. */
    private fun loginScreen(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The listener is attached only after the screen's server save has landed, so events start
        // with this test's own check.
        waitFor { ServerRepository.getServerApi().value() == 100 }
        UpdateManager.setListener(recorder)
        return activity
    }

    private fun runUpdate(until: String) {
        UpdateManager.startDownload()
        assertTrue(UpdateManager.isUpdating())
        // The wait also ends at any event ending in "Failed", so a failure stops the wait at once
        // and the assertions that follow show the list.
        waitFor { events.any { it == until || it.endsWith("Failed") } }
    }

    /** Lets late callbacks of the background work arrive. */
    private fun settle() = Thread.sleep(500).also { waitFor { true } }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    @Test
    fun updateIsDownloadedAndHandedToTheInstaller() {
        val activity = loginScreen()
        runUpdate("downloadSuccess")
        // Progress is recorded only at 0 and 100, so a successful run yields exactly these six
        // events.
        assertEquals(listOf("checkStart", "checkSuccess(true)", "downloadStart", "progress 0", "progress 100", "downloadSuccess"), events)
        assertFalse(UpdateManager.isUpdating())
        assertFalse(UpdateManager.isReadyToInstall())

        val dialog = latestDialog()!!
        var owner = dialog.context
        // The dialog's context is unwrapped through ContextWrappers until an Activity is reached.
        // The cast throws if a context that is neither is found on the way.
        while (owner !is Activity) owner = (owner as ContextWrapper).baseContext
        assertSame(activity, owner)
        assertTrue(dialog.isShowing)
        assertEquals("新版本已下载完成，是否安装？\nVersion 1.1: fixes and improvements.", shadowOf(dialog).message)
        // A normal update keeps the negative button; the forced test below expects it to be gone.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // peek leaves the intent in the queue, so nextStartedActivity on the next line still gets
        // it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(
            listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content://com.ixvoro.android.cockpit.appupdate/update/update-2.apk"),
            listOf(intent.action, intent.type, intent.data.toString()))
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The provider serves the whole downloaded package there.
        app.contentResolver.query(intent.data!!, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // The provider reports 64 × 1024 = 65536 bytes, the full size of the served package.
            assertEquals(64 * 1024L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun noUpdateOrFailedCheckDownloadsNothing() {
        loginScreen()
        // Version 1 is not newer than the installed version, so the check succeeds with false and
        // nothing is downloaded.
        UpdateServerStub.setNewestVersionCode(1)
        runUpdate("checkSuccess(false)")
        assertEquals(listOf("checkStart", "checkSuccess(false)"), events)

        events.clear()
        // The check fails on this URL, so the only events are checkStart and checkFailed.
        UpdateManager.setServerUrl("http://localhost:1/cockpit/")
        // No event is called "never", so only the failure ends this wait.
        runUpdate("never")
        // The first server's URL is restored for the rest of the test class.
        UpdateManager.setServerUrl(ServerRepository.getServers()[0].updateUrl)
        assertEquals(listOf("checkStart", "checkFailed"), events)
        assertFalse(UpdateManager.isUpdating())
        assertNull(latestDialog())
    }

    @Test
    fun cancelStopsTheCheckAndAllowsANewOne() {
        val activity = loginScreen()
        // The update is started without runUpdate, so the cancel below comes before any callback
        // has been awaited.
        UpdateManager.startDownload()
        // The reporting button reports a running update and leaves it running.
        field<LoginBinding>(LoginActivity::class.java, "binding", activity).btnStartReporting.performClick()
        assertTrue(UpdateManager.isUpdating())
        UpdateManager.cancelDownload()
        assertFalse(UpdateManager.isUpdating())
        settle()
        // No callback reached the listener at all, not even checkStart, after the cancel and the
        // pause.
        assertEquals(emptyList<String>(), events)

        // A fresh run after the cancel still completes, so the cancel left no stale running state
        // behind.
        runUpdate("downloadSuccess")
        assertEquals("downloadSuccess", events.last())
    }

    @Test
    fun loginButtonShowsTheDialogOfADownloadedForcedUpdate() {
        UpdateServerStub.setForceUpdate(true)
        val activity = loginScreen()
        runUpdate("downloadSuccess")
        val first = latestDialog()!!
        // A forced update's dialog cannot be cancelled and has no negative button.
        assertFalse(shadowOf(first).isCancelable)
        assertEquals(View.GONE, first.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        first.dismiss()
        // Dismissing the dialog leaves the downloaded update waiting to install, and the login
        // button below relies on that.
        assertTrue(UpdateManager.isReadyToInstall())

        // Never click install here: after a forced update's hand-off the process exits.
        val binding = field<LoginBinding>(LoginActivity::class.java, "binding", activity)
        binding.userCode.setText("zhangsan")
        binding.etPassword.setText("123456")
        binding.btnLogin.performClick()
        // The dialogs are compared by identity: the login click must show a new dialog rather than
        // log in.
        waitFor { latestDialog() !== first }
        assertTrue(latestDialog()!!.isShowing)
        settle()
        // No progress fragment, no started activity and no stored login show that the login
        // request was never made.
        assertNull(activity.supportFragmentManager.findFragmentByTag("Progress"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(storedLogin())
    }
}
