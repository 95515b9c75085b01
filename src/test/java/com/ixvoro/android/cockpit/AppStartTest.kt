/*
 * Starts the app as Android does under CockpitTestRunner and follows the splash screen's hand-off.
 * It checks that the manifest's application class is the one CommonCockpitAppManager holds. After
 * freshApp without a login, the splash must open LoginActivity and finish itself.
 */
package com.ixvoro.android.cockpit

import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.commonlib.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start job, and the README's start command: Android creates the application and
 * HandsetProvider from the manifest, then the launcher SplashActivity, which goes on to the
 * screen the stored login calls for.
 */
@RunWith(CockpitTestRunner::class)
class AppStartTest {
    @Test
    fun startReachesLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CnCockpitApplication)
        assertEquals(app, CommonCockpitAppManager.app)
        freshApp()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // nextStartedActivity hands each started intent out only once, so the also block keeps it.
        // Meanwhile waitFor idles the main looper until the splash's background work starts the
        // next screen.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }

        val screen = next!!.component!!.className
        println("Screen reached: ${screen.substringAfterLast('.')} (stand-ins at ${System.getProperty("cockpit.host")})")
        assertEquals(LoginActivity::class.java.name, screen)
        assertTrue(splash.isFinishing)
    }
}
