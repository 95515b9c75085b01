/*
 * Keeps one process-wide manager that tracks the foreground BaseActivity through lifecycle
 * callbacks and sends UI requests to it: toasts, progress, snackbars and navigation. attachApp
 * must run first, because it registers the callbacks and sets app, which getString, toasts, the
 * version lookup and the package checks all read. Navigation stores a callback that runs once on
 * the next activity that is created, started or resumed, so token expiry and kick-out can show a
 * message on the login screen. Calls aimed at an activity do nothing while currentActivity is
 * null.
 */
package com.ixvoro.android.commonlib

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import com.ixvoro.android.hsint.core.common.util.log.Logger
import com.ixvoro.android.commonlib.base.BaseActivity
import com.ixvoro.android.commonlib.datasource.local.LocalDataSource
import com.ixvoro.android.commonlib.manager.LanguageManager
import com.ixvoro.android.commonlib.session.LoginInfoRepository
import com.ixvoro.android.commonlib.ui.login.LoginActivity
import com.ixvoro.android.hsint.device.MediaManager
import com.ixvoro.android.hsint.device.locale.LocaleHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
object CommonCockpitAppManager:CoroutineScope by MainScope(){

  private val activityCallbacks = ActivityCallbacks()

  fun attachApp(app: CommonApplication) {
    // Call this before using any member that reads app, or the lateinit access throws.
    app.registerActivityLifecycleCallbacks(activityCallbacks)
    this.app = app
  }

  /**
   * Applies LanguageManager's language to the app's configuration; CommonApplication calls this on
   * create and on every configuration change.
   */
  fun updateConfiguration(app: Application) {
    LocaleHelper.applyLanguage(app, LanguageManager.getLanguage())
  }
  // currentActivity 记录了当前 App 前台页面的 Activity，或者是 App 页面已经销毁等情况下的空值
  var currentActivity: BaseActivity?=null
    /**
     * Only ActivityCallbacks writes this field: the lifecycle callbacks set it and stop or destroy
     * clear it.
     */
    private set
  lateinit var app: CommonApplication
    private set

  /***********展示信息框***********/
  private var toast: Toast? = null

  //第一个参数是getText中对应的字符串
  fun showToastRes(@StringRes textResId: Int, vararg formatArgs: Any?) =
    showToast(getString(textResId, *formatArgs))

  fun showToast(text: String?) = showToastIfNotBlank(text)
  private fun showToastIfNotBlank(text: String?) {
    if (text.isNullOrBlank()) return
    // The code switches to the main scope so callers on any thread can show a toast. Reusing a
    // single Toast makes new text replace what is showing instead of queueing another toast.
    launch {
      toast?.apply {
        setText(text)
        show()
      } ?: run { toast = Toast.makeText(app, text, Toast.LENGTH_SHORT).apply { show() } }
    }
  }
  fun showProgressRes(@StringRes textResId: Int, vararg formatArgs: Any?) =
    showProgress(getString(textResId, *formatArgs))

  fun showProgress(text: String?) {
    // The work is launched in the activity's own scope, so it is tied to that activity rather than
    // to this object.
    currentActivity?.let { activity -> activity.launch { activity.showProgress(text) } }
  }
  /***********转跳页面***********/
  fun <T : Activity> startActivity(
    activityCls: Class<T>,
    finish: Boolean = false,
    callback: ((Activity) -> Any?)? = null,
  ) {
    currentActivity?.let { activity ->
      startActivity(Intent(activity, activityCls), finish, callback)
    }
  }

  /**
   * The callback is stored before the activity starts, so the new activity's onActivityCreated
   * finds it. If no activity is current, the intent is dropped and the callback is not stored.
   */
  fun startActivity(intent: Intent, finish: Boolean, callback: ((Activity) -> Any?)?) {
    currentActivity?.let { activity ->
      activityCallbacks.setPendingAction(callback)
      activity.startActivity(intent)
      if (finish) activity.finish()
    }
  }
  fun dismissProgress() {
    currentActivity?.let { activity ->
      activity.launch { activity.dismissProgressFragment() }
    }
  }
  /**************弹出Sendbar*****************/
  //第一个参数是getText中对应的字符串
  fun showErrorSnackbarRes(@StringRes textResId: Int, vararg formatArgs: Any?) =
    showErrorSnackbar(getString(textResId, *formatArgs))

  fun showErrorSnackbar(text: String?) {
    currentActivity?.let { activity ->
      text?.let {
        // A null text shows nothing.
        activity.launch { activity.showMessage(text) }
      }
    }
  }
  fun showErrorSnackbarFromThrowable(throwable: Throwable?) {
    currentActivity?.let { activity ->
      throwable?.let {
        activity.launch {
          // Walk down the cause chain to the first throwable that carries a message.
          var t = throwable
          // This stops at the first throwable with a message, or at the last one in the chain. For
          // example, a wrapper with a null message and a cause of IOException("timeout") shows
          // "timeout". If nothing in the chain has a message, null is passed on.
          while (t != null) {
            if (t.message !=null || t.cause == null)
              break
            t = t.cause!!
          }
          activity.showMessage(t?.message)
        }
      }
    }
  }

  //第一个参数是getText中对应的字符串，第二个参数是getText中对应的字符串的参数
  fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = app.getString(id, *formatArgs) ?: ""
  /*********关闭snackbar*********/
  fun dismissErrorSnackbar() {
    currentActivity?.let { activity -> activity.launch { activity.dismissSnackbar() } }
  }

  /*********页面信息提示处理，目前只有跳转登录页*********/
  fun onTokenExpired() {
    launch{
      // The token is cleared in both the in-memory login info and the stored user, off the main
      // thread, before navigation begins.
      withContext(Dispatchers.IO) {
        LoginInfoRepository.getCachedLoginInfo()?.token = ""
        LocalDataSource.getDatabase().getMainDao().getUser()?.let{
          it.token = ""
          LocalDataSource.getDatabase().getMainDao().saveUser(it)
        }
      }
      // finish=true removes the current screen. The callback runs later on the login activity once
      // its lifecycle callbacks fire.
      startActivity(LoginActivity::class.java, true) {
        MediaManager.playAlert()
        showErrorSnackbarRes(StringIds.TOKEN_EXPIRED)
      }
    }
  }
  fun onKickedOut(msg:String) {
    launch{
      // Unlike token expiry, this keeps the current screen and does not clear any stored token.
      startActivity(LoginActivity::class.java, callback = {
        MediaManager.playAlert()
        showErrorSnackbar(msg)
      })
    }
  }

  /*****Activity生命周期处理*****/
  private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    // pendingAction 记录了待执行的操作，在下一个 Activity 创建、启动或恢复时执行一次
    private var pendingAction: ((Activity) -> Any?)? = null

    fun setPendingAction(action: ((Activity) -> Any?)?) {
      pendingAction = action
    }

    private fun invokePendingAction(activity: Activity) {
      // The action is cleared after it runs, so it runs at most once, on whichever activity's
      // callback comes first.
      pendingAction?.let {
        it.invoke(activity)
        pendingAction = null
      }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Activities that are not BaseActivity leave currentActivity unchanged but still consume the
     * pending action.
     */
    override fun onActivityResumed(activity: Activity) {
      (activity as? BaseActivity)?.let { currentActivity = it }
      invokePendingAction(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
      if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      (activity as? BaseActivity)?.let { currentActivity = it }
      invokePendingAction(activity)
    }

    override fun onActivityStarted(activity: Activity) {
      (activity as? BaseActivity)?.let { currentActivity = it }
      invokePendingAction(activity)
    }

    override fun onActivityStopped(activity: Activity) {
      // The equality check matters because the next activity starts before the previous one stops.
      // Clearing without it would erase the new activity. When the app goes to the background,
      // this leaves no current activity.
      if (currentActivity == activity) currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
  }
  /*************************Getter***************************/
  /*************获取versionCode*****************/
  val versionCode: Int
    get() {
      val pi = getPackageInfo(app)
      // Returns -1 when the package lookup fails.
      return pi?.versionCode ?: -1
    }

  private fun getPackageInfo(context: Context): PackageInfo? {
    var pi: PackageInfo? = null
    try {
      pi = context.packageManager.getPackageInfo(
        context.packageName,
        PackageManager.GET_CONFIGURATIONS
      )
    } catch (e: Exception) {
      Logger.error("CommondriverAppManager", e)
    }
    return pi
  }
  /***********系统包名判断************/
    public fun isCambodiaDriver(): Boolean {
    val packageName = app.packageName
    // The build is identified by comparing the full application package name.
    return packageName == "com.ixvoro.android.cambodiadriver"
  }
  fun isThailandDriver(): Boolean {
    val packageName = app.packageName
    return packageName == "com.ixvoro.android.thailanddriver"
  }
  fun isVietnamDriver(): Boolean {
    val packageName = app.packageName
    return packageName == "com.ixvoro.android.vietnamdriver"
  }
    public fun isMalaysiaDriver(): Boolean {
    val packageName = app.packageName
    return packageName == "com.ixvoro.android.malaysiadriver"
  }
    public fun isSingaporeDriver(): Boolean {
    val packageName = app.packageName
    return packageName == "com.ixvoro.android.singaporedriver"
  }
    public fun exitProcess(): Nothing {
    // Ends the process at once with status 0. The Nothing return type tells callers this call
    // never returns.
    kotlin.system.exitProcess(0)
  }
    public fun getPackageName(): String {
    return app.packageName
  }
}
