/*
 * Tests MainActivity with a stored login. It covers the WebFragment page address built from the
 * selected server and the login, and the progress bar and title that follow page loads. It also
 * covers scroll reports, reloads when the base address changes (after recreation too), the like
 * toggle kept in preferences, and the order in which back presses close things. The settings
 * button and identity change events are tested as well. setUp stores the login and selects the
 * first server before each test.
 */
package com.ixvoro.android.cockpit

import android.app.AlertDialog
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import com.ixvoro.android.appupdate.AppUpdate
import com.ixvoro.android.commonlib.R
import com.ixvoro.android.commonlib.binding.ActivityMainBinding
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.n.web.WebFragment
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.main.MainActivity
import com.ixvoro.android.commonlib.ui.main.MainViewModel
import com.ixvoro.android.commonlib.ui.setting.SettingActivity
import com.ixvoro.android.hsint.core.common.preference.StringPreference
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(CockpitTestRunner::class)
class MainTest {
    /**
     * A getter, so each use reads ServerRepository again instead of holding a value from when the
     * class was built.
     */
    private val server get() = ServerRepository.getServers()[0]

    @Before
    fun setUp() {
        freshApp(LoginInfo("zhangsan", 1001L, "token-1"))
        ServerRepository.selectServer(server)
    }

    /**
     * binding and viewModel are private fields, read by reflection from the given activity.
     */
    private val MainActivity.binding get() = field<ActivityMainBinding>(MainActivity::class.java, "binding", this)
    private val MainActivity.viewModel get() = field<MainViewModel>(MainActivity::class.java, "viewModel", this)
    private val MainActivity.webView get() = findViewById<WebView>(R.id.webView)!!

    private fun mainScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screen is ready once its WebView has loaded some URL. The WebView may not exist
        // until the fragment's view is created, hence the ?. lookup.
        waitFor { activity.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }
        return activity
    }

    @Test
    fun loadsThePageWithTheStoredLoginAndFollowsIt() {
        val activity = mainScreen()
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<WebFragment>()
        assertEquals(1, fragments.size)
        assertEquals(R.id.web_container, fragments[0].id)
        // Worked URL: baseUrl + "bestGlobalH5?token=token-1&username=zhangsan", from the token and
        // user name stored in setUp.
        assertEquals("${server.baseUrl}bestGlobalH5?token=token-1&username=zhangsan", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.webView.visibility)

        val chrome = shadowOf(activity.webView).webChromeClient
        // Progress below 100 shows the bar. At 100 the bar hides, and the page's title query
        // parameter is decoded into textView2, with %20 becoming the space between the two words.
        chrome.onProgressChanged(activity.webView, 40)
        val progress = activity.findViewById<View>(R.id.progressBar)
        assertEquals(View.VISIBLE, progress.visibility)
        activity.webView.loadUrl("${server.baseUrl}page?entryID=7&title=%E7%BB%8F%E8%90%A5%20%E6%97%A5%E6%8A%A5")
        chrome.onProgressChanged(activity.webView, 100)
        assertEquals(View.GONE, progress.visibility)
        assertEquals("经营 日报", activity.binding.textView2.text.toString())
        // A title that is not valid percent-encoding is shown as it stands.
        activity.webView.loadUrl("${server.baseUrl}page?subtitle=x&title=50%25%")
        chrome.onProgressChanged(activity.webView, 100)
        assertEquals("50%25%", activity.binding.textView2.text.toString())

        // The page reports its scrolling to the fragment's callback.
        val scrolls = mutableListOf<Int>()
        fragments[0].scrollCallback = object : WebFragment.ScrollCallback {
            override fun onScrollChanged(scrollY: Int) { scrolls += scrollY }
        }
        activity.webView.scrollTo(0, 40)
        // What the window does on its next draw; Robolectric's windows have no surface to draw on.
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(activity.webView.viewTreeObserver)
        assertEquals(40, scrolls.last())

        // A new base address reloads the page in the same fragment.
        activity.viewModel.baseUrl.value = "http://127.0.0.1:1/other/"
        // The reload keeps the stored token and switches to the new base address.
        waitFor { shadowOf(activity.webView).lastLoadedUrl.startsWith("http://127.0.0.1:1/other/bestGlobalH5?token=token-1") }
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<WebFragment>().size)
    }

    @Test
    fun aRecreatedScreenLoadsIntoItsRestoredFragment() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { controller.get().findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // WebFragment. The new activity's baseUrl change must reach that restored fragment instead
        // of adding another.
        val activity = controller.recreate().get()
        activity.viewModel.baseUrl.value = "http://127.0.0.1:1/other/"
        waitFor { shadowOf(activity.webView).lastLoadedUrl.startsWith("http://127.0.0.1:1/other/bestGlobalH5?token=token-1") }
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<WebFragment>().size)
    }

    @Test
    fun anEmptyAddressKeepsTheEmptyViewAndToasts() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment is added with no arguments, so it has no URL. commitNow runs its creation
        // at once, and idle runs what it posted.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WebFragment()).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, host.findViewById<TextView>(R.id.webTextView).visibility)
        assertEquals("url为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun likeTogglesTheCurrentEntry() {
        val activity = mainScreen()
        val likes = StringPreference(LocalDataSource.getPreferenceStore(), MainActivity.allLikesKey, "")
        // Likes are stored as one string of "&entryID=N" pieces; entry 12 is liked before the page
        // for entry 1 loads.
        likes.save("&entryID=12")
        activity.webView.loadUrl("${server.baseUrl}page?entryID=1")
        // Entry 12's like is not entry 1's.
        shadowOf(activity.webView).webChromeClient.onProgressChanged(activity.webView, 100)
        // Worked case: "&entryID=1" is a prefix of "&entryID=12", so a plain substring test would
        // call entry 1 liked. The expected false requires whole entries to be matched.
        assertEquals(false, activity.viewModel.likeStatus.value)

        activity.binding.linearLayout.performClick()
        waitFor { activity.viewModel.likeStatus.value == true }
        assertEquals("&entryID=12&entryID=1", likes.get())
        assertEquals(R.drawable.ic_like_active, shadowOf(activity.binding.imageView1.drawable).createdFromResId)
        assertEquals("已点赞", activity.binding.textView1.text.toString())

        activity.binding.linearLayout.performClick()
        waitFor { activity.viewModel.likeStatus.value == false }
        // A like appends its piece at the end. Unliking removes only that piece and leaves entry
        // 12's untouched.
        assertEquals("&entryID=12", likes.get())
        assertEquals(R.drawable.ic_like_inactive, shadowOf(activity.binding.imageView1.drawable).createdFromResId)
        assertEquals("点赞", activity.binding.textView1.text.toString())
    }

    @Test
    fun backClosesProgressSnackbarAndHistoryBeforeAskingToExit() {
        val activity = mainScreen()
        val actionBar = activity.supportActionBar!!
        val client = shadowOf(activity.webView).webViewClient
        shadowOf(activity.webView).pushEntryToHistory("${server.baseUrl}page1")
        shadowOf(activity.webView).pushEntryToHistory("${server.baseUrl}page2")
        client.onPageFinished(activity.webView, "${server.baseUrl}page2")
        // With history behind the finished page, the back bar shows and the action bar offers up
        // navigation.
        assertEquals(View.VISIBLE, activity.binding.relativeLayout.visibility)
        assertTrue(actionBar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        activity.showProgress("…")
        activity.showMessage("note")
        // Each back press undoes one thing, in order. The first closes the progress dialog, the
        // second dismisses the snackbar, and the third steps the WebView back one page.
        activity.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Progress"))
        activity.onBackPressed()
        assertFalse("the snackbar went with the second press", activity.dismissSnackbar())
        assertEquals(0, shadowOf(activity.webView).goBackInvocations)
        activity.onBackPressed()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)

        // Finishing the page reached by going back hides the back bar and the up arrow again.
        client.onPageFinished(activity.webView, shadowOf(activity.webView).lastLoadedUrl)
        assertEquals(View.GONE, activity.binding.relativeLayout.visibility)
        assertFalse(actionBar.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        // With an update running, the second press within a second asks before exiting.
        whileUpdateRuns {
            activity.onBackPressed()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
            // Without a running update the second press would end the process, and the test JVM.
            check(UpdateManager.isUpdating())
            activity.onBackPressed()
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals("正在更新", shadowOf(dialog).title)
            UpdateManager.cancelDownload()
            assertFalse(AppUpdate.getInstance().isUpdating())
        }
    }

    @Test
    fun settingsButtonOpensSettingsAndTheNoOpViewSwallowsTaps() {
        val activity = mainScreen()
        // imageView3 has a click listener, so performClick returns true, yet it starts no
        // activity. imageView2 starts SettingActivity.
        assertTrue(activity.binding.imageView3.performClick())
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.binding.imageView2.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun identityChangeSetsTheLoginState() {
        val activity = mainScreen()
        // Posting false on identity_changed_key leaves loginState unset (null); posting true sets
        // it to true. The idle after each post lets the main looper deliver it.
        LiveEventBus.get("identity_changed_key", Boolean::class.java).post(false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(activity.viewModel.loginState.value)
        LiveEventBus.get("identity_changed_key", Boolean::class.java).post(true)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, activity.viewModel.loginState.value)
    }
}
