package com.alvenex.sdprogtools.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Opens the service database that DashOptionsFragment installs as serviceMode.db; its tables come with the file. */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "serviceMode.db", null, 1) {
    private val file = context.getDatabasePath(databaseName)
    private var openedFileStamp = 0L

    /** DashOptionsFragment replaces serviceMode.db while the app runs: a replaced file is opened anew. */
    @Synchronized
    override fun getReadableDatabase(): SQLiteDatabase {
        if (file.lastModified() != openedFileStamp) close()
        return super.getReadableDatabase().also { openedFileStamp = file.lastModified() }
    }

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
