/*
 * Receives AppUpdate's progress, but only for the job that is still current. Each failure callback
 * gets the caught exception, and as its message that exception's text, or its class name when it
 * has none.
 */
package com.ixvoro.android.appupdate

/**
 * Callbacks of [AppUpdate], all delivered on the main thread. Every callback has an empty
 * default, so an implementation overrides only what it needs.
 *
 * A check reports [onCheckStart], then [onCheckSuccess] or [onCheckFailed]. A download reports
 * [onDownloadStart], [onDownloadProgress] (0..100), then [onDownloadSuccess] or
 * [onDownloadFailed]. A cancelled check or download reports nothing more.
 */
interface AppUpdateListener {

    fun onCheckStart() {}

    /** [hasUpdate] is true when the server offers a version newer than the running one. */
    fun onCheckSuccess(hasUpdate: Boolean) {}

    fun onCheckFailed(message: String?, throwable: Throwable?) {}

    fun onDownloadStart() {}

    /** [progress] is the downloaded share in percent, 0..100. */
    fun onDownloadProgress(progress: Long) {}

    /**
     * Also comes when the package was already on disk, right after a single progress of 100 and
     * with no transfer.
     */
    fun onDownloadSuccess() {}

    fun onDownloadFailed(message: String?, throwable: Throwable?) {}
}
