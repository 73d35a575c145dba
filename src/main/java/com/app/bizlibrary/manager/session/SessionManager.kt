package com.app.bizlibrary.manager.session

import app.modules.base.data.session.SessionHolder

class SessionManager private constructor() {

    val isLoggedIn: Boolean
        get() = SessionHolder.get().isLoggedIn

    companion object {
        private val INSTANCE = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = INSTANCE
    }
}
