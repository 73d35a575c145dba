package com.app.bizlibrary.manager.session

import app.modules.base.data.session.SessionHolder

class SessionManager private constructor() {

    val isLoggedIn: Boolean
        get() = SessionHolder.get().isLoggedIn

    /** The session as [user id, type, token]: type "2" for an account-bound sign-in, "1" for a visitor; empty when signed out. */
    fun getSessionInfo(): List<String> {
        val session = SessionHolder.get()
        val token = session.getUserToken() ?: return emptyList()
        return listOf(session.userId ?: "", if (session.isAccountBound) "2" else "1", token)
    }

    companion object {
        private val INSTANCE = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = INSTANCE
    }
}
