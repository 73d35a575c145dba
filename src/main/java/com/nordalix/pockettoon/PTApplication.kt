package com.nordalix.pockettoon

import android.app.Application

/**
 * The app's Application: opens what the whole app shares, once, at start.
 */
class PTApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
