/*
 * Gives a ContentProvider whose data operations all do nothing: queries, type lookups and inserts
 * return null, and deletes and updates return 0. Only a subclass's onCreate does any work.
 */
package app.common.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * A provider used only to run code when Android creates it, before Application.onCreate: it serves
 * no data, so subclasses implement onCreate alone.
 */
abstract class BaseContentProvider : ContentProvider() {
    /**
     * A null cursor instead of an empty one, so any client that queries must handle null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
