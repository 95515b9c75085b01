/*
 * Top-level helpers that all the test classes here share. freshApp resets process-wide state
 * before each test. field reads private members by reflection. whileUpdateRuns holds UpdateManager
 * in a check that never ends. storedLogin and snackbarText read results back. Several helpers
 * reach private fields of the app, AndroidX and Robolectric by name, so if such a field is
 * renamed, getDeclaredField throws NoSuchFieldException and every test fails in setUp.
 */
package com.ixvoro.android.cockpit

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.SharedPreferences
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.datasource.local.LocalPreferenceStore
import com.ixvoro.android.commonlib.datasource.local.entity.toUser
import com.ixvoro.android.commonlib.manager.UpdateManager
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Android creates the manifest's providers at start; Robolectric only when their authority is
 * first resolved, so resolve them. The app's singletons outlive one test inside Robolectric's
 * sandbox, and so do the earlier tests' activities, never destroyed, with their locale receivers
 * still registered, and the view model factory with an earlier test's application: drop those,
 * and start each test from an empty login store and empty preferences, with the
 * storage permissions granted, on a device with an Android id.
 */
fun freshApp(login: LoginInfo? = null) {
    val app = RuntimeEnvironment.getApplication()
    // Each call removes one recorded intent, so this loop empties the queue and a test only sees
    // the activities it started itself.
    while (shadowOf(app).nextStartedActivity != null) continue
    // The owner is null because sInstance is static, so the next view model factory is created
    // with the current application.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val broadcasts = LocalBroadcastManager.getInstance(app)
    // The keys are copied into a list first, because unregisterReceiver removes entries from the
    // map while the loop runs.
    field<Map<*, *>>(LocalBroadcastManager::class.java, "mReceivers", broadcasts)
        .keys.toList().forEach { broadcasts.unregisterReceiver(it as BroadcastReceiver) }
    // Each test has its own files dir: drop the roots FileProvider cached for an earlier one.
    field<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    // The !! fails if the manifest declares no provider for this authority. The client is closed
    // at once, because only creating the provider matters.
    app.contentResolver.acquireContentProviderClient("com.ixvoro.android.cockpit.handset")!!.close()
    app.contentResolver.acquireContentProviderClient("com.ixvoro.android.cockpit.appupdate")!!.close()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val store = LocalDataSource.getPreferenceStore()
    // commit() writes synchronously, unlike apply(), so the preferences are empty before the
    // test's first read.
    field<SharedPreferences>(LocalPreferenceStore::class.java, "preferences", store).edit().clear().commit()
    // The login store is cleared first and then refilled. With login null, the store simply stays
    // empty.
    runBlocking {
        withContext(Dispatchers.IO) {
            LoginInfoRepository.clearLoginInfo()
            login?.let { LoginInfoRepository.saveLoginInfo(it) }
        }
    }
}

/** The value of the private field [name] declared in [type], of [owner] (null for a static one). */
@Suppress("UNCHECKED_CAST")
fun <T> field(type: Class<*>, name: String, owner: Any? = null): T =
    type.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

/** Runs [block] while an update check hangs on a server that never answers. */
fun whileUpdateRuns(block: () -> Unit) = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
    UpdateManager.setServerUrl("http://127.0.0.1:${silent.localPort}/")
    UpdateManager.startDownload()
    // check throws IllegalStateException if the check did not start, so block never runs against
    // an update that isn't running.
    check(UpdateManager.isUpdating())
    block()
}

/** The login row in the database, read off the main thread as Room requires. */
fun storedLogin(): LoginInfo? = runBlocking { withContext(Dispatchers.IO) { LocalDataSource.getDatabase().getMainDao().getUser()?.toUser() } }

/**
 * Gives null when the activity has no snackbar on screen.
 */
fun snackbarText(activity: Activity): String? =
    activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
