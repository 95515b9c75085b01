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
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.hsint.core.domain.model.LoginInfo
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
 * and start each test from an empty login store, no cached login and empty preferences, with the
 * storage permissions granted, on a device with an Android id.
 */
fun freshApp(login: LoginInfo? = null) {
    val app = RuntimeEnvironment.getApplication()
    while (shadowOf(app).nextStartedActivity != null) continue
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val broadcasts = LocalBroadcastManager.getInstance(app)
    (LocalBroadcastManager::class.java.getDeclaredField("mReceivers").apply { isAccessible = true }.get(broadcasts) as Map<*, *>)
        .keys.toList().forEach { broadcasts.unregisterReceiver(it as BroadcastReceiver) }
    // Each test has its own files dir: drop the roots FileProvider cached for an earlier one.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    app.contentResolver.acquireContentProviderClient("com.ixvoro.android.cockpit.handset")!!.close()
    app.contentResolver.acquireContentProviderClient("com.ixvoro.android.cockpit.appupdate")!!.close()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    LoginInfoRepository::class.java.getDeclaredField("cachedLoginInfo").apply { isAccessible = true }.set(LoginInfoRepository, null)
    val store = LocalDataSource.getPreferenceStore()
    (LocalPreferenceStore::class.java.getDeclaredField("preferences").apply { isAccessible = true }.get(store) as SharedPreferences)
        .edit().clear().commit()
    runBlocking {
        withContext(Dispatchers.IO) {
            LoginInfoRepository.clearLoginInfo()
            login?.let { LoginInfoRepository.saveLoginInfo(it) }
        }
    }
}

/** The stored login, read off the main thread as Room requires. */
fun storedLogin(): LoginInfo? = runBlocking { withContext(Dispatchers.IO) { LoginInfoRepository.getLoginInfo() } }

fun snackbarText(activity: Activity): String? =
    activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
