/*
 * Single access point for local storage. It hands out the shared database and preference store,
 * built by default on CommonCockpitAppManager.app.
 */
package com.ixvoro.android.commonlib.datasource.local

import android.content.Context
import com.ixvoro.android.commonlib.CommonCockpitAppManager

object LocalDataSource {

    fun getDatabase(context: Context = CommonCockpitAppManager.app) = CommonDatabase.getDatabase(context)

    fun getPreferenceStore(context: Context = CommonCockpitAppManager.app) = LocalPreferenceStore.getInstance(context)

}
