/*
 * Gives every activity a shared base: long snackbars, a non-cancelable progress dialog held in a
 * tagged headless fragment, a storage permission check on each start through a second tagged
 * fragment, and recreation when the app language changes. The locale receiver is registered in
 * onCreate and unregistered in onDestroy, where the MainScope coroutines are also cancelled. The
 * scale connection listener points at this activity only between onResume and onPause. Back
 * presses close the progress dialog first, then the snackbar, and only then fall through to normal
 * back handling.
 */
package com.ixvoro.android.commonlib.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixvoro.android.commonlib.CommonIds
import com.ixvoro.android.commonlib.n.permission.MessageDialogFragment
import com.ixvoro.android.commonlib.n.permission.PermissionFragment
import com.ixvoro.android.commonlib.ui.splash.SplashActivity
import com.ixvoro.android.hsint.device.locale.AppLocaleChangeReceiver
import com.ixvoro.android.hsint.device.locale.LanguageChangedListener
import com.ixvoro.android.hsint.device.scale.BluetoothScaleManager
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity :
	AppCompatActivity(),
	CoroutineScope by MainScope(),
	PermissionFragment.PermissionCallback,
	LanguageChangedListener,
	BluetoothScaleManager.ConnectionListener {

	companion object {
		private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE)
	}

	private var snackbar: Snackbar? = null
	private lateinit var appLocaleChangeReceiver: AppLocaleChangeReceiver

	/**
	 * Looks the dialog up by its "Progress" tag and adds one only when absent, so repeated
	 * showProgress calls reuse one dialog; commitNow makes it findable by tag as soon as this
	 * returns.
	 */
	private fun ensureProgressFragment(): MessageDialogFragment {
		var progress = findProgressFragment()
		if (progress == null) {
			progress = MessageDialogFragment()

			val ft = supportFragmentManager.beginTransaction()
			ft.add(progress, "Progress")
			ft.commitNow()
		}
		return progress
	}

	private fun findProgressFragment(): MessageDialogFragment? =
		supportFragmentManager.findFragmentByTag("Progress") as MessageDialogFragment?

	private fun ensurePermissionHelperFragment(): PermissionFragment {
		// Same find-or-add pattern under its own tag; commitNow matters because onStart calls
		// ensurePermissions on the returned fragment at once.
		var fragment = supportFragmentManager.findFragmentByTag("PermissionHelperFragment") as PermissionFragment?
		if (fragment == null) {
			fragment = PermissionFragment.newInstance()
			supportFragmentManager.beginTransaction()
				.add(fragment, "PermissionHelperFragment")
				.commitNow()
		}
		return fragment
	}

	private fun showSnackbar(message: String) {
		// An empty message shows nothing and leaves any current snackbar as it is.
		if (TextUtils.isEmpty(message)) return
		// Reuse the current snackbar if there is one, else build a new one on the content view
		val sb = snackbar?.setText(message) ?: (findViewById<View?>(android.R.id.content)
			?: window.decorView.rootView)
			.let {
				// Colors are applied only when the snackbar's text view is found; the new snackbar
				// is kept so later messages just replace its text until dismissSnackbar clears it.
				Snackbar.make(it, message, Snackbar.LENGTH_LONG)
					.also { sb ->
						sb.view
							.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)
							?.let { txt ->
								txt.setTextColor(ContextCompat.getColor(this, CommonIds.snackbarTextColor))
								sb.view.setBackgroundColor(ContextCompat.getColor(this, CommonIds.snackbarBackgroundColor))
							}
						snackbar = sb
					}
			}
		sb.show()
	}

	/**
	 * Returns true only if a held snackbar was still shown or queued. Clearing it makes the next
	 * message build a fresh one.
	 */
	fun dismissSnackbar(): Boolean =
		snackbar?.let {
			val shown = it.isShownOrQueued
			it.dismiss()
			snackbar = null
			shown
		} ?: false

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(newBase)
	}

	/**
	 * Returns true only when a progress fragment was present and dismissed, which lets
	 * onBackPressed stop there.
	 */
	fun dismissProgressFragment(): Boolean {
		return findProgressFragment()?.let {
			it.dismiss()
			true
		} ?: false
	}

	fun showMessage(message: String?) {
		// A null message is ignored; an empty one is dropped later in showSnackbar.
		message?.let { showSnackbar(message) }
	}

	fun showProgress(message: String?) {
		ensureProgressFragment().apply {
			isCancelable = false
			setMessage(message)
		}
	}

	override fun onPermissionDenied() {
		// Every activity finishes on denial, and any screen other than the splash screen first
		// opens the splash screen.
		if (this !is SplashActivity) startActivity(Intent(this, SplashActivity::class.java))
		finish()
	}

	override fun onPermissionGranted() {
		// Do nothing.
	}

	override fun onLanguageChanged(newLanguage: String) {
		recreate()
	}

	override fun onBackPressed() {
		if (!dismissProgressFragment()) {
			if (!dismissSnackbar()) super.onBackPressed()
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Set a receiver to listen to dynamic locale change
		appLocaleChangeReceiver = AppLocaleChangeReceiver().apply {
			setListener(this@BaseActivity)
		}

		AppLocaleChangeReceiver.register(this, appLocaleChangeReceiver)
	}

	override fun onDestroy() {
		AppLocaleChangeReceiver.unregister(this, appLocaleChangeReceiver)
		// Stops coroutines launched from this activity's MainScope so they don't outlive it.
		cancel()
		super.onDestroy()
	}

	override fun onDisconnected() {}

	override fun onPause() {
		super.onPause()
		// The listener is a shared static field, so clearing it keeps a paused activity from
		// getting scale callbacks; the next resumed activity sets itself.
		BluetoothScaleManager.connectionListener = null
	}

	override fun onResume() {
		super.onResume()
		BluetoothScaleManager.connectionListener = this
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, so permissions are checked again after the app returns from the
		// background.
		ensurePermissionHelperFragment().ensurePermissions(STORAGE_PERMISSIONS)
	}
}
