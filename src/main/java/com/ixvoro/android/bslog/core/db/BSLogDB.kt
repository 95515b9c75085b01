/*
 * Empties the one BSLogItem table with a plain DELETE, outside any transaction or main-thread
 * check.
 */
package com.ixvoro.android.bslog.core.db

import androidx.room.RoomDatabase

/**
 * The log database; Room finds its implementation, BSLogDB_Impl, by name.
 */
abstract class BSLogDB : RoomDatabase() {
    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `BSLogItem`")
    }
}
