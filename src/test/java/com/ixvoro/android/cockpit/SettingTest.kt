/*
 * Robolectric tests of SettingActivity: its version label and update row, the toolbar's back
 * button, logout, and the language choice that reaches every open screen. setUp stores a login for
 * "zhangsan" and selects a server. settings() then builds the screen and blocks until AppUpdate's
 * private updateId holds that user name, so each test starts once the screen has loaded the login.
 * The private binding is read by reflection through the field helper. The language test changes
 * process-wide state (LanguageManager and the application's locale), so it switches back to
 * Chinese in a finally block.
 */
package com.ixvoro.android.cockpit

import android.content.Intent
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import com.ixvoro.android.appupdate.AppUpdate
import com.ixvoro.android.commonlib.R
import com.ixvoro.android.commonlib.binding.ActivitySettingBinding
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.manager.LanguageManager
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.session.ServerRepository
import com.ixvoro.android.commonlib.ui.locale.LocaleSettingActivity
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.commonlib.ui.setting.SettingActivity
import com.ixvoro.android.commonlib.ui.splash.SplashActivity
import com.ixvoro.android.hsint.core.common.preference.StringPreference
import com.ixvoro.android.hsint.core.domain.model.Chinese
import com.ixvoro.android.hsint.core.domain.model.English
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.UpdateServerStub

@RunWith(CockpitTestRunner::class)
class SettingTest {
    @Before
    fun setUp() {
        freshApp(LoginInfo("zhangsan", 1001L, "token-1"))
        // Index 0 assumes the server list is not empty; with no servers this line throws before
        // any test runs.
        ServerRepository.selectServer(ServerRepository.getServers()[0])
    }

    /**
     * Reads SettingActivity's private field "binding" by name, so renaming that field makes every
     * test here fail with NoSuchFieldException.
     */
    private val SettingActivity.binding
        get() = field<ActivitySettingBinding>(SettingActivity::class.java, "binding", this)

    private fun settings(): SettingActivity {
        // setup() runs create, start and resume, so the screen's views and observers exist before
        // the wait below.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The view model sets the update id once the stored login is loaded.
        waitFor { field<String?>(AppUpdate::class.java, "updateId", AppUpdate.getInstance()) == "zhangsan" }
        return activity
    }

    @Test
    fun settingsShowTheVersionResetTheUpdateAndToastItsEvents() {
        val activity = settings()
        // The "(1)" in the label is the installed version code that the update check compares
        // against.
        assertEquals("当前版本：1.0.0 (1)", activity.binding.textView.text.toString())

        // A newest code of 1 equals the installed 1, so the check finds nothing newer and only
        // toasts.
        UpdateServerStub.setNewestVersionCode(1)
        try {
            UpdateManager.startDownload()
            waitFor { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        } finally {
            // The stub server's version is static and outlives this test, so it is restored to 2
            // even when the wait above fails.
            UpdateServerStub.setNewestVersionCode(2)
        }

        // whileUpdateRuns leaves a check hanging, so the false below shows that clicking the
        // update row stopped it.
        whileUpdateRuns {
            activity.binding.relativeLayout.performClick()
            assertFalse(UpdateManager.isUpdating())
        }

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutClearsTheStoredLoginAndStartsOverAtLogin() {
        val activity = settings()
        activity.binding.button.performClick()
        // nextStartedActivity removes the intent it returns, so the polling stops at the first
        // started activity, and the assertions run on that one.
        waitFor { shadowOf(activity).nextStartedActivity?.also {
            assertEquals(LoginActivity::class.java.name, it.component!!.className)
            // CLEAR_TASK means the back stack is dropped, so Back from login cannot return to
            // settings.
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        } != null }
        assertTrue(activity.isFinishing)
        // Null means the login row was deleted from the database, not just its token cleared.
        assertNull(storedLogin())

        // Opened again while the process lives, the app starts at login.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun languageRowOpensTheLanguagesAndAChoiceIsAppliedEverywhere() {
        val app = RuntimeEnvironment.getApplication()
        // freshApp cleared the preferences, so this is the locale used before any language is
        // stored.
        assertEquals(Locale.CHINESE, app.resources.configuration.locales[0])
        val setting = settings()
        setting.binding.linearLayout.performClick()
        // Robolectric records the intent but does not start the activity, so the locale screen is
        // built by hand below.
        assertEquals(LocaleSettingActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)

        val locale = Robolectric.buildActivity(LocaleSettingActivity::class.java).setup().get()
        val group = locale.findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        assertEquals(1, group.childCount)
        val chinese = group.getChildAt(0) as RadioButton
        assertEquals("中文", chinese.text.toString())
        assertTrue(chinese.isChecked)

        // The cockpit build offers Chinese alone; another language goes the same way.
        val english = locale.layoutInflater.inflate(R.layout.radio_button, group, false) as RadioButton
        // The tag carries the language object; checking the button chooses English only because of
        // it, as the assertions that follow show.
        english.tag = English
        group.addView(english)
        try {
            english.isChecked = true
            assertEquals(English, LanguageManager.getLanguage())
            // The choice is stored by name, "English", under the preference key "app_language".
            assertEquals("English", StringPreference(LocalDataSource.getPreferenceStore(), "app_language", "").get())
            assertEquals(Locale.ENGLISH, app.resources.configuration.locales[0])
            // The next start reads the stored choice.
            LanguageManager::class.java.getDeclaredField("currentLanguage").apply { isAccessible = true }.set(LanguageManager, null)
            assertEquals(English, LanguageManager.getLanguage())
            // Running the queued main-looper work lets the settings screen opened earlier be
            // recreated for the new locale.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertTrue("open screens recreate", setting.isDestroyed)
        } finally {
            // The language is process-wide and outlives this test, so Chinese is restored even
            // when an assertion fails.
            LanguageManager.setLanguage(app, Chinese)
        }
    }
}
