package com.ixvoro.android.commonlib.manager

import com.ixvoro.android.appupdate.AppUpdateListener

/**
 * 版本更新监听基类
 */
abstract class BaseUpdateListener : AppUpdateListener
