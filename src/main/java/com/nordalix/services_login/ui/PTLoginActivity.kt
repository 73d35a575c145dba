/*
 * Declares an activity with empty pre- and post-create hooks and no action bar, adding nothing
 * else to BaseActivity.
 */
package com.nordalix.services_login.ui

import android.os.Bundle
import app.modules.base.ui.activity.BaseActivity

class PTLoginActivity : BaseActivity()  {
    override fun onPreCreate(savedInstanceState: Bundle) {

    }

    override fun onAfterCreate(savedInstanceState: Bundle) {

    }

    override fun usesActionBar(): Boolean {
        return false
    }


}
