package com.nordalix.module_me.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import com.nordalix.module_me.R

/** Shown after a feedback was sent: the feedback title and a back button. */
class PTThanksFeedbackActivity : BaseActivity() {
    override fun onCreated(savedInstanceState: Bundle?) {
        setContentView(R.layout.pt_activity_thanks_feedback)
        findViewById<TextView>(R.id.tv_title).text = StringResources.getString(60340)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { goBack() }
    }
}
