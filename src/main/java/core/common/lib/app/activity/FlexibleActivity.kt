package core.common.lib.app.activity

import app.modules.base.ui.activity.BaseActivity

/** A base for entry screens without a page of their own, which hand on to the splash. */
abstract class FlexibleActivity : BaseActivity() {
    override fun isLoginRequired(): Boolean = false
}
