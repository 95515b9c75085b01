/*
 * A click listener that opens SettingActivity through CommonCockpitAppManager.startActivity.
 * MainActivity sets it on imageView2.
 */
package com.ixvoro.android.commonlib.ui.main

import android.view.View
import com.ixvoro.android.commonlib.CommonCockpitAppManager
import com.ixvoro.android.commonlib.ui.setting.SettingActivity

object OpenSettingListener : View.OnClickListener {
    override fun onClick(v: View) {
        CommonCockpitAppManager.startActivity(SettingActivity::class.java)
    }
}
