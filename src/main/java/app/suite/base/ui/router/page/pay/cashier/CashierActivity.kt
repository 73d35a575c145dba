package app.suite.base.ui.router.page.pay.cashier

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.modules.base.data.session.SessionHolder
import app.modules.base.ui.activity.BaseActivity
import app.platform.base.framework.service.api.account.contract.AccountService
import app.platform.base.framework.service.locator.ServiceLocator
import com.nordalix.pockettoon.R

/**
 * The cashier page after a VIP purchase of an account that is not linked: the VIP state, and the
 * offer to link the account (so that the purchase is kept). Done, or back from linking, returns
 * RESULT_OK.
 */
class CashierActivity : BaseActivity() {

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_cashier)
        findViewById<TextView>(R.id.cashier_title).text = title
        val session = SessionHolder.AppSettings.current()
        findViewById<TextView>(R.id.cashier_vip_until).text = if (session.isVip()) session.expiryDate() else ""
        findViewById<View>(R.id.cashier_link).setOnClickListener {
            ServiceLocator.getInstance().getService(AccountService::class.java).startBindAccount(this, REQUEST_LINK)
        }
        findViewById<View>(R.id.cashier_done).setOnClickListener { done() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LINK) done()
    }

    private fun done() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val REQUEST_LINK = 10001
    }
}
