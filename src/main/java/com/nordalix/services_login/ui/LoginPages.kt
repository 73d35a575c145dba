package com.nordalix.services_login.ui

import com.nordalix.module_me.ui.activity.PlainPageActivity

/** Sign-in with the app's own user id. */
class PTLoginIdActivity : PlainPageActivity() {
    override fun isLoginRequired(): Boolean = false
}

/** The new user's profile, after a sign-up with an account the backend doesn't know yet. */
class PTUserInfoActivity : PlainPageActivity() {
    override fun isLoginRequired(): Boolean = false
}
