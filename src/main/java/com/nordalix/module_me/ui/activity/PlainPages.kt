package com.nordalix.module_me.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.modules.base.ui.activity.BaseActivity
import com.nordalix.pockettoon.R

/** A page with its title (the manifest's label) and a back button. */
abstract class PlainPageActivity : BaseActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_plain_page)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<View>(R.id.iv_back).setOnClickListener { navigateBack() }
    }
}

/** Profile editing. */
class PTInformationActivity : PlainPageActivity()

/** The account's purchases. */
class PTPurchaseRecordActivity : PlainPageActivity()

/** The app's settings. */
class PTSettingsActivity : PlainPageActivity()
