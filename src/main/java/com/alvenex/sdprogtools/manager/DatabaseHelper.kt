package com.alvenex.sdprogtools.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Opens the service database that DashOptionsFragment installs as serviceMode.db; its tables come with the file. */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "serviceMode.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
