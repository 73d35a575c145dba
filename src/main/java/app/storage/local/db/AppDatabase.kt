package app.storage.local.db

import android.content.Context
import app.storage.local.db.session.DaoMaster
import app.storage.local.db.session.DaoSession

/**
 * The app's one local database; PTApplication opens it at start. It is opened once per application
 * (Robolectric starts a new application, with new files, for every test).
 */
object AppDatabase {
    private const val NAME = "app.db"
    private var app: Context? = null
    private var opened: DaoSession? = null

    @JvmStatic
    val session: DaoSession
        get() = opened ?: throw IllegalStateException("AppDatabase.open was not called")

    @JvmStatic
    @Synchronized
    fun open(context: Context) {
        val app = context.applicationContext
        if (app === this.app) return
        opened?.database?.close()
        this.app = app
        opened = DaoMaster(DaoMaster.OpenHelper(app, NAME).writableDb).newSession()
    }
}
