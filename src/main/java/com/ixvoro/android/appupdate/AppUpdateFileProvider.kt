/*
 * Extends FileProvider only to capture a context when it is created; path resolution and serving
 * stay FileProvider's own.
 */
package com.ixvoro.android.appupdate

import androidx.core.content.FileProvider

/**
 * Serves the downloaded package to the system installer as a content:// URI (paths in
 * res/xml/app_update_paths.xml, authority "<packageName>.appupdate"). Its creation at app start
 * is also how [AppUpdate] gets the application context.
 */
class AppUpdateFileProvider : FileProvider() {

    override fun onCreate(): Boolean {
        // Runs before super.onCreate; with no context nothing is attached, and every AppUpdate
        // check and download then fails.
        context?.applicationContext?.let { AppUpdate.getInstance().attach(it) }
        return super.onCreate()
    }
}
