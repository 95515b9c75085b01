/*
 * Room database exposing the user DAO. It is opened once per process on the application context
 * under the name cockpit_main.
 */
package com.ixvoro.android.commonlib.datasource.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.ixvoro.android.commonlib.datasource.local.dao.UserDao

abstract class CommonDatabase : RoomDatabase() {

    abstract fun getMainDao(): UserDao

    companion object {

        @Volatile
        private var instance: CommonDatabase? = null

        fun getDatabase(context: Context): CommonDatabase {
            // The volatile read skips the lock once the database exists. The second check inside
            // the lock stops two threads from both building one.
            return instance ?: synchronized(this@Companion) {
                instance ?: Room
                    .databaseBuilder(
                        context.applicationContext,
                        CommonDatabase::class.java,
                        "cockpit_main"
                    )
                    .addMigrations(*getMigrations())
                    .build()
                    .also { instance = it }
            }
        }

        /**
         * Holds no migrations, so a schema version change needs a Migration added here for Room to
         * open an existing database.
         */
        private fun getMigrations(): Array<Migration> {
            // 定义数据库版本更新逻辑
            return arrayOf()
        }

    }

}
