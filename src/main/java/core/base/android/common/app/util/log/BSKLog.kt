/*
 * init sets Logger's switch, then builds the log database and opens it right away on the calling
 * thread.
 */
package core.base.android.common.app.util.log

import android.content.Context
import androidx.room.Room
import com.ixvoro.android.bslog.core.db.BSLogDB
import com.ixvoro.android.hsint.core.common.util.log.Logger

/**
 * Entry point of bslog: opens the log database and sets the debug switch the Logger follows.
 */
object BSKLog {
    /**
     * Null until init; calling init again replaces it with a newly built instance.
     */
    @Volatile
    var database: BSLogDB? = null
        private set

    fun init(context: Context, debug: Boolean) {
        Logger.debugEnabled = debug
        database = Room.databaseBuilder(context.applicationContext, BSLogDB::class.java, "bslog").build().apply {
            // Opening creates the table and its indices on first use.
            openHelper.writableDatabase
        }
    }
}
