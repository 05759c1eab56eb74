/*
 * Handles SQLite corruption reports by wrapping the raw database through dbRef and passing the
 * database's file paths to SupportSQLiteOpenHelper.Callback.a. For an open database, the attached
 * list is read first and the wrapper is closed next. The paths are processed last in a finally
 * block, so they are still handled when listing or closing fails.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.IOException

class CorruptionErrorHandler(val callback: SupportSQLiteOpenHelper.Callback, val dbRef: FrameworkSQLiteOpenHelper.DBRefHolder) : DatabaseErrorHandler {
    override fun onCorruption(database: SQLiteDatabase) {
        var attachedDbs: MutableList<Pair<String, String>>? = null
        val constant = FrameworkSQLiteOpenHelper.OpenHelper.h
        val frameworkDatabase = FrameworkSQLiteOpenHelper.OpenHelper.Companion.getWrappedDb(this.dbRef, database)
        frameworkDatabase.toString()
        val delegateDb = frameworkDatabase.a
        // A closed database cannot be asked for its attached databases, so only its own path is
        // used, and only when getPath is not null.
        if (!delegateDb.isOpen()) {
            val path = delegateDb.getPath()
            if (path != null) {
                SupportSQLiteOpenHelper.Callback.a(path)
            }
        } else {
            try {
                // The list must be read before close because it queries the open database; it
                // includes the main database as its first pair, so that path is covered too.
                try {
                    attachedDbs = delegateDb.getAttachedDbs()
                } catch (e: SQLiteException) {
                    // the attached databases could not be listed
                }
                try {
                    frameworkDatabase.close()
                } catch (e: IOException) {
                    // the files are deleted below even if closing fails
                }
            } finally {
                if (attachedDbs != null) {
                    for (p in attachedDbs) {
                        SupportSQLiteOpenHelper.Callback.a(p.second)
                    }
                } else {
                    // Reached when listing failed, so only the main file path is passed on.
                    val path = delegateDb.getPath()
                    if (path != null) {
                        SupportSQLiteOpenHelper.Callback.a(path)
                    }
                }
            }
        }
    }
}
