package com.zalbetia.dxa.data.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's own database file; each DAO's CREATE TABLE statement runs when the file is created.
 */
class DXASQLiteDataBase(
    context: Context,
    private val tables: List<String>
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        tables.forEach { db.execSQL(it) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DATABASE_NAME = "dxa_sdk.db"
        const val DATABASE_VERSION = 1
    }
}
