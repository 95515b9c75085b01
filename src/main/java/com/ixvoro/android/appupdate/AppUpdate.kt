/*
 * Asks an update server whether a newer build exists and downloads its package. start and download
 * each claim the single current Job under lock, run their network work on one daemon worker
 * thread, and report through main-thread posts that fire only while that job is still current, so
 * a cancelled job falls silent. The check stores its result in updateInfo, which download,
 * isDownloaded and getApkUri all read, so a download needs a check that found an update first.
 * Until the file provider has called attach, every check and download fails for lack of a context.
 */
package com.ixvoro.android.appupdate

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * An update offered by the update server.
 *
 * [apkUrl] is absolute; [versionCode] is newer than the running app's.
 */
data class UpdateInfo(
    val versionCode: Int,
    val versionName: String?,
    val forceUpdate: Boolean,
    val description: String?,
    val apkUrl: String
)

/**
 * Checks the update server for a newer version of this app and downloads its package into the
 * app's own storage (filesDir/update/).
 *
 * Check: GET `<serverUrl>update/check?packageName=..&versionCode=..&updateId=..`, answered with
 * `{"hasUpdate":true,"versionCode":2,"versionName":"1.1","forceUpdate":false,
 * "description":"..","apkUrl":".."}` or `{"hasUpdate":false}`.
 *
 * One check or download runs at a time, on a background thread; the listener hears about it on
 * the main thread. The application context comes from [AppUpdateFileProvider].
 */
class AppUpdate private constructor() {

    /**
     * Guards current only; begin, cancel, isCurrent and finish all touch it inside
     * synchronized(lock), so two of them can never both claim or release the same job.
     */
    private val lock = Any()
    private val gson = Gson()
    /**
     * The read timeout applies to each read, so a long download goes on as long as bytes keep
     * arriving.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    /**
     * One thread runs jobs in submission order; it is a daemon thread, so it never keeps the JVM
     * from exiting.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "AppUpdate").apply { isDaemon = true }
    }

    /**
     * Written from the main thread or the provider and read on the worker; volatile makes each
     * read see the latest write without taking lock.
     */
    @Volatile private var context: Context? = null
    @Volatile private var listener: AppUpdateListener? = null
    @Volatile private var serverUrl: String? = null
    @Volatile private var updateId: String? = null
    @Volatile private var updateInfo: UpdateInfo? = null
    @Volatile private var silent = false

    /** The running check or download; guarded by [lock]. */
    private var current: Job? = null

    /** Stores the flag only: this library shows no UI either way. */
    fun setSilent(silent: Boolean): AppUpdate {
        this.silent = silent
        return this
    }

    fun setListener(listener: AppUpdateListener?) {
        this.listener = listener
    }

    /** Base address of the update server, e.g. "http://host/cockpit/". */
    fun setServerUrl(serverUrl: String) {
        this.serverUrl = serverUrl
    }

    fun setUpdateId(updateId: String) {
        this.updateId = updateId
    }

    /** The update found by the last successful check, or null when there is none. */
    fun getUpdateInfo(): UpdateInfo? = updateInfo

    /**
     * Stays true until cancel or the job's last callback clears current, so a job whose last
     * callback is posted but not yet run still counts.
     */
    fun isUpdating(): Boolean = synchronized(lock) { current != null }

    /** True when the package of the checked update is completely downloaded. */
    fun isDownloaded(): Boolean {
        // Null before attach or before a check found an update, and then nothing is downloaded.
        val file = apkFile() ?: return false
        // A zero-length file does not count; fetchApk only ever renames a finished .part file to
        // this name.
        return file.isFile && file.length() > 0
    }

    /**
     * A content:// URI of the downloaded package that the system installer can read, or null
     * when nothing is downloaded.
     */
    fun getApkUri(): Uri? {
        val ctx = context ?: return null
        val file = apkFile()?.takeIf { it.isFile } ?: return null
        // The authority must match the one AppUpdateFileProvider is declared under, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(ctx, ctx.packageName + AUTHORITY_SUFFIX, file)
    }

    /** Checks for an update; does nothing while a check or download runs. */
    fun start() {
        // A second call while a job runs returns here with no callback at all.
        val job = begin() ?: return
        // Posted before the worker is submitted, and the main looper runs posts in order, so
        // onCheckStart always comes before the check's result.
        post(job) { listener?.onCheckStart() }
        // If cancel runs before future is set, future.cancel is skipped, but the cancelled flag
        // and attach still stop the HTTP call.
        job.future = executor.submit(Runnable {
            try {
                val info = check(job)
                finish(job) {
                    // Written on the main thread inside finish, so a cancelled check never
                    // replaces the previous result.
                    updateInfo = info
                    listener?.onCheckSuccess(info != null)
                }
            } catch (e: Throwable) {
                // Also catches the IOException or InterruptedIOException that a cancel causes;
                // finish drops it because the job is no longer current.
                finish(job) { listener?.onCheckFailed(messageOf(e), e) }
            }
        })
    }

    /**
     * Downloads the package of the checked update; one already downloaded is not fetched again.
     * Does nothing while a check or download runs.
     */
    fun download() {
        val job = begin() ?: return
        post(job) { listener?.onDownloadStart() }
        job.future = executor.submit(Runnable {
            try {
                fetchApk(job)
                finish(job) { listener?.onDownloadSuccess() }
            } catch (e: Throwable) {
                // Any failure, including a rejected length or a failed rename, ends here; a
                // cancelled download stays silent.
                finish(job) { listener?.onDownloadFailed(messageOf(e), e) }
            }
        })
    }

    /** Stops the running check or download; it reports nothing more. */
    fun cancel() {
        // Clears current first, so posts for this job that are already queued find it no longer
        // current and do nothing.
        val job = synchronized(lock) { current.also { current = null } } ?: return
        job.cancel()
    }

    internal fun attach(context: Context) {
        // Keeps the application context when there is one, so the process-wide singleton never
        // holds on to a shorter-lived context.
        this.context = context.applicationContext ?: context
    }

    private fun check(job: Job): UpdateInfo? {
        val ctx = requireContext()
        val base = serverUrl ?: throw IllegalStateException("No update server URL set")
        // HttpUrl.parse gives null for text that is not an http or https URL; the exception then
        // reaches onCheckFailed.
        val baseUrl = HttpUrl.parse(if (base.endsWith("/")) base else "$base/")
            ?: throw IllegalArgumentException("Invalid update server URL: $base")
        @Suppress("DEPRECATION")
        val versionCode = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
        // updateId is added only when it has been set; otherwise the parameter is left out.
        val url = baseUrl.newBuilder()
            .addPathSegments("update/check")
            .addQueryParameter("packageName", ctx.packageName)
            .addQueryParameter("versionCode", versionCode.toString())
            .apply { updateId?.let { addQueryParameter("updateId", it) } }
            .build()

        val call = client.newCall(Request.Builder().url(url).get().build())
        // Attached before execute so that cancel can abort the blocking call; a job that is
        // already cancelled has its call cancelled at once.
        job.attach(call)
        // use closes the response on every path, including the throws inside.
        val answer: CheckResponse? = call.execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Update check failed: HTTP ${response.code()}")
            }
            val body = response.body()?.string() ?: throw IOException("Empty update check answer")
            // Gson gives null for an empty body, which counts as no update below; fields missing
            // from the JSON keep CheckResponse's defaults.
            gson.fromJson(body, CheckResponse::class.java)
        }
        // The version is checked on the client too: hasUpdate true with versionCode 5, against a
        // running 5, counts as no update.
        if (answer == null || !answer.hasUpdate || answer.versionCode <= versionCode) return null

        // A relative apkUrl is resolved against the check URL: "files/a.apk" from
        // ".../cockpit/update/check" gives ".../cockpit/update/files/a.apk". An unparsable one
        // fails the check.
        val apkUrl = answer.apkUrl?.let { url.resolve(it) }
            ?: throw IOException("Update ${answer.versionCode} has no valid apkUrl")
        return UpdateInfo(
            versionCode = answer.versionCode,
            versionName = answer.versionName,
            forceUpdate = answer.forceUpdate,
            description = answer.description,
            apkUrl = apkUrl.toString()
        )
    }

    private fun fetchApk(job: Job) {
        val ctx = requireContext()
        // Read at run time, so a download started before a successful check fails through
        // onDownloadFailed.
        val info = updateInfo ?: throw IllegalStateException("No update to download")
        val target = apkFile(ctx, info.versionCode)
        // A non-empty package already in place reports 100 and then success, with no network call.
        if (target.isFile && target.length() > 0) {
            post(job) { listener?.onDownloadProgress(100L) }
            return
        }
        // The parent is always the update directory that apkFile builds, so it is never null.
        val dir = target.parentFile!!
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create $dir")
        // Bytes go to a .part file first, so a broken transfer never sits under the name that
        // isDownloaded and getApkUri look at.
        val part = File(dir, target.name + ".part")

        val call = client.newCall(Request.Builder().url(info.apkUrl).get().build())
        job.attach(call)
        call.execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Download failed: HTTP ${response.code()}")
            }
            val body = response.body() ?: throw IOException("Empty download answer")
            // -1 when the server sends no length; progress then stays at 0 until the final 100.
            val total = body.contentLength()
            var done = 0L
            var reported = 0L
            post(job) { listener?.onDownloadProgress(0L) }
            body.byteStream().use { input ->
                FileOutputStream(part).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        // Checked before every read, so a cancel stops the loop at the next buffer
                        // even if the read itself was not interrupted.
                        if (job.cancelled) throw InterruptedIOException("Download cancelled")
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // Whole percent, capped at 100: 3,000 of 12,000 bytes gives 25. Only a
                        // rise posts, so there are at most about a hundred progress callbacks.
                        val percent = if (total > 0) (done * 100 / total).coerceAtMost(100L) else 0L
                        if (percent > reported) {
                            reported = percent
                            post(job) { listener?.onDownloadProgress(percent) }
                        }
                    }
                }
            }
            // With a known length, a stream that ends short or long is rejected and the .part file
            // removed; with an unknown length any end of stream is accepted.
            if (total >= 0 && done != total) {
                part.delete()
                throw IOException("Download incomplete: $done of $total bytes")
            }
            // Makes sure listeners see 100 once, for example when the length was unknown.
            if (reported < 100L) post(job) { listener?.onDownloadProgress(100L) }
        }
        if (!part.renameTo(target)) throw IOException("Cannot move download to $target")
        // Removes every other file in the directory, such as older versions' packages and leftover
        // .part files.
        dir.listFiles()?.filter { it != target }?.forEach { it.delete() }
    }

    /** Registers a new job as the running one, or returns null when one is running already. */
    private fun begin(): Job? = synchronized(lock) {
        // Returns null rather than queueing, so a request made while a job runs is dropped, not
        // delayed.
        if (current != null) null else Job().also { current = it }
    }

    private fun isCurrent(job: Job): Boolean = synchronized(lock) { current === job }

    /** Runs [block] on the main thread if [job] is still running by then. */
    private fun post(job: Job, block: () -> Unit) {
        // The current check happens when the main thread handles the message, not when it is
        // posted, so a job cancelled in between stays silent.
        Handler(Looper.getMainLooper()).post { if (isCurrent(job)) block() }
    }

    /** Like [post], but [job] stops counting as running just before [block], its last callback. */
    private fun finish(job: Job, block: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            // Checking and clearing current in one locked step means cancel and finish never both
            // act on the job. current is free before block runs, so a listener may start a new job
            // from inside its callback.
            val wasCurrent = synchronized(lock) {
                (current === job).also { if (it) current = null }
            }
            if (wasCurrent) block()
        }
    }

    private fun requireContext(): Context =
        context ?: throw IllegalStateException("AppUpdate has no context: AppUpdateFileProvider is not declared")

    private fun apkFile(): File? {
        val ctx = context ?: return null
        val info = updateInfo ?: return null
        return apkFile(ctx, info.versionCode)
    }

    /**
     * Named by version code, e.g. update-7.apk, so one version's package is never taken for
     * another's.
     */
    private fun apkFile(ctx: Context, versionCode: Int): File =
        File(File(ctx.filesDir, UPDATE_DIR), "update-$versionCode.apk")

    /**
     * Falls back to the class name, such as "SocketTimeoutException", when the exception has no
     * message.
     */
    private fun messageOf(e: Throwable): String = e.message ?: e.javaClass.simpleName

    /** One check or download; [cancel] stops its HTTP call and its worker. */
    private class Job {
        /**
         * Set once by cancel and never reset; the download loop polls it.
         */
        @Volatile var cancelled = false
            private set
        @Volatile var future: Future<*>? = null
        @Volatile private var call: Call? = null

        /**
         * Covers a cancel that came before the call existed: the call is cancelled as soon as it
         * is attached.
         */
        fun attach(call: Call) {
            this.call = call
            if (cancelled) call.cancel()
        }

        fun cancel() {
            cancelled = true
            call?.cancel()
            // true interrupts the worker if the task is running; the worker's catch then posts a
            // finish that is dropped.
            future?.cancel(true)
        }
    }

    /** The check answer as sent by the server. */
    private class CheckResponse {
        /**
         * Defaults apply to fields the server leaves out; a missing hasUpdate means no update.
         */
        var hasUpdate: Boolean = false
        var versionCode: Int = 0
        var versionName: String? = null
        var forceUpdate: Boolean = false
        var description: String? = null
        var apkUrl: String? = null
    }

    companion object {
        private const val UPDATE_DIR = "update"
        private const val AUTHORITY_SUFFIX = ".appupdate"

        private val instance = AppUpdate()

        /** The process-wide instance. */
        @JvmStatic
        fun getInstance(): AppUpdate = instance
    }
}
