/*
 * Uses LocalBroadcastManager, so only broadcasts sent within this process reach it. register and
 * unregister must be given the same receiver instance.
 */
package com.ixvoro.android.hsint.device.locale

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Hears the in-app language change that LocaleHelper.applyLanguage sends and hands the new
 * language's name to its listener.
 */
class AppLocaleChangeReceiver : BroadcastReceiver() {
    /**
     * Null until setListener is called; broadcasts that arrive meanwhile are dropped.
     */
    private var listener: LanguageChangedListener? = null

    fun setListener(listener: LanguageChangedListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the language extra is ignored.
        intent.getStringExtra(EXTRA_LANGUAGE)?.let { listener?.onLanguageChanged(it) }
    }

    companion object {
        /**
         * LocaleHelper sends with these same constants, so a change here applies to both sides.
         */
        const val ACTION_LANGUAGE_CHANGED = "com.ixvoro.android.hsint.device.locale.LANGUAGE_CHANGED"
        const val EXTRA_LANGUAGE = "language"

        fun register(context: Context, receiver: AppLocaleChangeReceiver) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(ACTION_LANGUAGE_CHANGED))
        }

        fun unregister(context: Context, receiver: AppLocaleChangeReceiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
    }
}
