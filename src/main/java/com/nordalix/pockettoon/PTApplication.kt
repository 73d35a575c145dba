package com.nordalix.pockettoon

import android.app.Application
import app.storage.local.db.AppDatabase

/**
 * The app's Application: opens what the whole app shares, once, at start.
 */
class PTApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppDatabase.open(this)
    }
}
