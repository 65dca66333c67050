/*
 * Gives table-bound DAOs a set of thin SQLCipher helpers, plus abstract hooks for turning cursor
 * rows into entities and entities into ContentValues. Reads always go through the reader database
 * and writes always go through the writer database, so both handles must stay open for the
 * provider's lifetime. Each query overload returns an open Cursor that the caller must close. Only
 * count closes its own cursor.
 */
package com.sendbird.android.internal.caching.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * Lint's Recycle check is suppressed because the query overloads hand their cursors to the caller
 * instead of closing them here.
 */
@SuppressLint("Recycle")
internal abstract class SqlcipherContentProvider<T>(val writer: SQLiteDatabase, val reader: SQLiteDatabase) {
    companion object {
        const val _IN_ = " IN "
        const val _OR_ = " OR "
        const val _AND_ = " AND "
        const val ASC = "ASC"
        const val DESC = "DESC"

        @JvmStatic
        fun toQueryString(args: List<*>): String {
            return args.joinToString(",", "(", ")") { "\"$it\"" }
        }
    }

    /**
     * Subclasses map the cursor's current row to one entity and may return null when the row
     * cannot be mapped.
     */
    abstract fun cursorToEntity(cursor: Cursor): T?
    abstract fun toContentValues(content: T?): ContentValues
    abstract fun getTableName(): String

    fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor {
        return reader.query(tableName, columns, selection, selectionArgs, null, null, sortOrder)
    }

    fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        limit: String?,
    ): Cursor {
        return reader.query(tableName, columns, selection, selectionArgs, null, null, sortOrder, limit)
    }

    fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?,
        limit: String?,
    ): Cursor {
        return reader.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit)
    }

    /**
     * When selection is null, the args are dropped and the whole table is counted. Otherwise
     * selection is placed after WHERE verbatim, and its ? placeholders are bound from
     * selectionArgs.
     */
    fun count(tableName: String, selection: String?, selectionArgs: Array<String>?): Int {
        val cursor = if (selection == null) {
            reader.rawQuery("SELECT COUNT(*) FROM $tableName", null)
        } else {
            reader.rawQuery("SELECT COUNT(*) FROM $tableName WHERE $selection", selectionArgs)
        }
        // A null cursor or an empty result both yield 0, and use closes the cursor either way.
        return cursor?.use { if (it.moveToFirst()) it.getInt(0) else 0 } ?: 0
    }

    /**
     * On failure this throws an SQLException, whereas insert below reports failure by returning
     * -1.
     */
    fun insertOrThrow(tableName: String, values: ContentValues?): Long {
        return writer.insertOrThrow(tableName, null, values)
    }

    fun insert(tableName: String, values: ContentValues?): Long {
        return writer.insert(tableName, null, values)
    }

    fun delete(tableName: String, selection: String?, selectionArgs: Array<String>?): Int {
        return writer.delete(tableName, selection, selectionArgs)
    }

    /**
     * CONFLICT_REPLACE deletes any existing row that clashes on a unique or primary key and
     * inserts the new values, returning the new row id or -1 on error.
     */
    fun upsert(tableName: String, values: ContentValues): Long {
        return writer.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun update(tableName: String, values: ContentValues, selection: String?, selectionArgs: Array<String>?): Int {
        // rows that would violate a constraint are skipped rather than replaced
        return writer.updateWithOnConflict(tableName, values, selection, selectionArgs, SQLiteDatabase.CONFLICT_IGNORE)
    }
}
