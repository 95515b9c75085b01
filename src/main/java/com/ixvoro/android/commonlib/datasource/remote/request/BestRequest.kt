/*
 * Base request body that carries a DeviceInfo snapshot taken at construction.
 */
package com.ixvoro.android.commonlib.datasource.remote.request

import com.ixvoro.android.commonlib.CommonCockpitAppManager

open class BestRequest {
    val deviceInfoVo: DeviceInfo = DeviceInfo(CommonCockpitAppManager.app);
}
