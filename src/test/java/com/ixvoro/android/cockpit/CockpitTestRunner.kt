/*
 * Supplies the JUnit runner every test here uses, and the polling helper they wait with. The
 * runner sets cockpit.host from StubServers.start before Robolectric builds the application. It
 * also keeps package standin out of the sandbox's instrumenting class loader.
 */
package com.ixvoro.android.cockpit

import android.os.Looper
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import standin.StubServers

/**
 * Runs the tests against the stand-in servers: starts them once, points the app's fixed server
 * addresses at them (cockpit.host) before any application is created, and shares the stand-ins'
 * state with the tests (their classes are not reloaded inside Robolectric's sandbox).
 */
class CockpitTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        System.setProperty("cockpit.host", StubServers.start())
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin")
            .build()
}

/** Runs the main looper until condition holds, while background work (IO, HTTP) goes on. */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass first runs posted main-thread work and then tests the condition, so a
        // condition that has become true still returns after the deadline. Only a false condition
        // past the deadline throws IllegalStateException. The 20 ms sleep leaves background
        // threads time to post their results.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}
