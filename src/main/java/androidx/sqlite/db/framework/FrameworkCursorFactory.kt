/*
 * Supplies cursors for SQLiteDatabase queries: it either binds a stored query's arguments itself
 * or hands all four arguments unchanged to a stored function that builds the cursor.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.jvm.functions.Function4

// size 0 binds a SupportSQLiteQuery before creating the cursor; any other value delegates to a cursor factory function.
class FrameworkCursorFactory(val lambda: Any, val size: Int) : SQLiteDatabase.CursorFactory {
    override fun newCursor(database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        // A lambda whose type does not match size throws ClassCastException at the cast.
        return when (this.size) {
            0 -> {
                (this.lambda as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            else -> (this.lambda as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>).invoke(database, driver, editTable, query)
        }
    }
}
