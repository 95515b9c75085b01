package com.ixvoro.android.bslog.core.db

/**
 * One row of the BSLogItem table that BSLogDB_Impl creates.
 */
data class BSLogItem(
    val id: Long? = null,
    val userid: String? = null,
    val store: String? = null,
    val logTime: Long? = null,
    val data: String? = null,
)
