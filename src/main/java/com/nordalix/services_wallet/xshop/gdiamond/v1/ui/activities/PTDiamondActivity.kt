/*
 * Shows a diamond balance and a list of payment methods, lets the user start a recharge, and after
 * a successful recharge hands off to a Cashier flow before returning a result to the caller.
 * Callers enter through the Navigator companion, which resets the shared payment and channel
 * selections and puts module, referrer id and page type into the intent. onActivityCreate passes
 * those extras to DiamondViewModel, builds the views, observes its LiveData streams and starts
 * loading behind a loading dialog. The stream callbacks then fill the adapter, enable the recharge
 * button and handle recharge results. The RBBillingLauncher singleton receives the lifecycle
 * callbacks and every activity result except login, and is released on finish, back and destroy.
 */
package com.nordalix.services_wallet.xshop.gdiamond.v1.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.ui.activity.BaseActivity
import app.platform.base.framework.service.api.account.contract.AccountService
import app.platform.base.framework.service.api.profile.contract.ProfileService
import app.platform.base.framework.service.locator.ServiceLocator
import app.modules.base.strings.StringResources
import app.platform.base.ui.dialog.DialogHelper
import app.platform.base.util.Cashier
import app.modules.base.util.ToastHelper
import app.modules.base.util.view.click.ClickFilter
import app.platform.base.widget.AccountBindDialog
import app.modules.base.dialog.LoadingDialog
import app.platform.wallet.R
import app.platform.wallet.module.diamond.recharge.ui.adapter.PaymentMethodAdapter
import app.platform.wallet.module.diamond.recharge.ui.adapter.PaymentMethodConfig
import app.platform.wallet.module.diamond.recharge.ui.viewmodel.DiamondViewModel
import app.platform.wallet.payment.selection.channel.ChannelSelection
import app.platform.wallet.payment.selection.method.PaymentSelection
import com.nordalix.services_wallet.core.RBBillingLauncher

class PTDiamondActivity : BaseActivity(), View.OnClickListener, AccountBindDialog.AccountBindListener {
    /**
     * Created on first access; readIntentExtras is the first caller, during onActivityCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(DiamondViewModel::class.java)
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvBackTitle: TextView
    private lateinit var tvRecord: TextView
    private lateinit var tvDiamondNum: TextView
    private lateinit var tvDiamondsDes: TextView
    private lateinit var tvRechargeText: TextView
    private lateinit var tvRecharge: TextView
    private lateinit var rvPaymentMethod: RecyclerView
    private lateinit var rvPaymentAdapter: PaymentMethodAdapter
    private lateinit var rvLayoutManager: LinearLayoutManager
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Taken from Cashier.get() when the activity is constructed and kept for its whole life.
     */
    private var cashier: Cashier = Cashier.get()
    private lateinit var bindAccountDialog: AccountBindDialog
    /**
     * No field backs this; every access calls getSingleInstance again.
     */
    private val billingLauncher: RBBillingLauncher
        get() = RBBillingLauncher.getSingleInstance()


    companion object Navigator {
        fun start(
            activity: Activity,
            rewardDiamond: Int,
            requestCode: Int,
            module: String,
            referrerContentId: String,
            pageType: Int
        ) {
            // Both shared selection singletons are set to position -1 before the intent is built,
            // so this happens on every entry through start.
            PaymentSelection.getInstance().position = -1
            ChannelSelection.getInstance().position = -1
            val intent = Intent(activity, PTDiamondActivity::class.java)
            // These three keys must match the ones readIntentExtras reads, or the view model gets
            // the "" and 0 defaults.
            intent.putExtra(StringResources.get(30670), module)
            intent.putExtra(StringResources.get(30671), referrerContentId)
            intent.putExtra(StringResources.get(30672), pageType)
            DialogHelper.reportEntry(activity, module, referrerContentId)
            // The result set by this activity comes back to the caller's onActivityResult under
            // requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        // Puts the same extras into the intent as start, but the result is delivered through the
        // given launcher instead of a request code.
        fun startFromFragment(
                fragment: Fragment,
                rewardDiamond: Int,
                launcher: ActivityResultLauncher<Intent>,
                module: String,
                referrerContentId: String,
                pageType: Int
        ) {
            val intent = Intent(fragment.context, PTDiamondActivity::class.java)
            PaymentSelection.getInstance().position = -1
            ChannelSelection.getInstance().position = -1
            intent.putExtra(StringResources.get(30670), module)
            intent.putExtra(StringResources.get(30671), referrerContentId)
            intent.putExtra(StringResources.get(30672), pageType)
            DialogHelper.reportEntry(fragment.context, module, referrerContentId)
            launcher.launch(intent)
        }
    }

    /**
     * The dialog shown here is dismissed by onPaymentMethodsUpdated once a payment-method list
     * reaches the adapter.
     */
    private fun showLoadingAndFetch() {
        loadingDialog.show()
        viewModel.loadData()
    }

    private fun bindListeners() {
        ivBack.setOnClickListener(this)
        tvRecharge.setOnClickListener(this)
        tvRecord.setOnClickListener(this)
        // The observers are bound to this activity's lifecycle, so their callbacks touch views
        // only while the activity is active.
        viewModel.getDiamondsUpdated().observe(this) { it -> onDiamondsUpdated(it) }
        viewModel.getPaymentMethodsLoaded().observe(this) { it -> onPaymentMethodsUpdated(it) }
        viewModel.getSelectedPayment().observe(this) { it -> enableRechargeButton(it) }
        viewModel.getRechargeResult().observe(this) { it -> onRechargeResult(it) }
    }

    /**
     * Each balance update also calls refreshPaymentMethods, whose answer comes back through
     * getPaymentMethodsLoaded into onPaymentMethodsUpdated.
     */
    private fun onDiamondsUpdated(noError: Boolean?) {
        updateDiamondNum()
        viewModel.refreshPaymentMethods()
    }

    /**
     * On true with an empty list, the defaults are requested and the dialog stays up until the
     * next emission. On true with methods, or on false, the current list goes to the adapter and
     * the dialog is dismissed.
     */
    private fun onPaymentMethodsUpdated(it: Boolean) {
        if (it) {
            if (!viewModel.hasPaymentMethods()) {
                viewModel.loadDefaultPaymentMethods()
            } else {
                rvPaymentAdapter.setData(viewModel.getPaymentMethods())
                rvPaymentAdapter.notifyDataSetChanged()
                loadingDialog.dismiss()
            }
        } else {
            rvPaymentAdapter.setData(viewModel.getPaymentMethods())
            rvPaymentAdapter.notifyDataSetChanged()
            loadingDialog.dismiss()
        }
    }

    /**
     * Any emitted selection turns the button on; the pair's contents are not read.
     */
    private fun enableRechargeButton(it: Pair<*, *>) {
        if (!tvRecharge.isEnabled) {
            tvRecharge.isEnabled = true
        }
    }

    /**
     * The balance is refreshed first. 0 sets RESULT_OK and continues into launchPaymentFlow. 2 and
     * any other value, null included, set RESULT_CANCELED, each with its own toast.
     */
    private fun onRechargeResult(it: Int?) {
        updateDiamondNum()
        when (it) {
            0 -> {
                ToastHelper.show(
                    this,
                    StringResources.get(60187)
                )
                this.setResult(Activity.RESULT_OK)
                launchPaymentFlow(Activity.RESULT_OK)
            }
            2 -> {
                ToastHelper.show(
                    this,
                    StringResources.get(60188)
                )
                this.setResult(Activity.RESULT_CANCELED)
            }
            else -> {
                this.setResult(Activity.RESULT_CANCELED)
                ToastHelper.show(
                    this,
                    StringResources.get(60152)
                )
            }
        }
    }

    /**
     * The billing singleton is released before the activity actually finishes.
     */
    override fun finish() {
        billingLauncher.release(this)
        super.finish()
    }

    override fun onBack() {
        billingLauncher.release(this)
        super.onBack()
    }

    private fun readIntentExtras() {
        // These are global flags on PaymentMethodConfig, set before the adapter is created in
        // initViews.
        PaymentMethodConfig.setInRechargePage(true)
        PaymentMethodConfig.setAutoSelect(false)
        val module = intent.getStringExtra(StringResources.get(30670)) ?: ""
        val referrerContentId = intent.getStringExtra(StringResources.get(30671)) ?: ""
        val pageType = intent.getIntExtra(StringResources.get(30672),0)
        viewModel.setArguments(module, referrerContentId, pageType)
    }

    private fun initViews() {
        // 8000 is the code the dialog passes back to onPrimaryClick and onSecondaryClick, which
        // act only on it.
        bindAccountDialog = AccountBindDialog(this, 8000)
        loadingDialog = LoadingDialog(this)
        ivBack = findViewById(R.id.ktzjelw)
        tvBackTitle = findViewById(R.id.npmhlgmzawcf)
        tvRecord = findViewById(R.id.tlzkxgzggixm)
        tvRecharge = findViewById(R.id.zouurtqgm)
        tvRechargeText = findViewById(R.id.bjnizfrmgfnyv)
        tvDiamondNum = findViewById(R.id.lmsci)
        tvDiamondsDes = findViewById(R.id.ftjupbntdvd)
        tvRecord.visibility = View.VISIBLE
        tvBackTitle.setTextColor(Color.BLACK)
        tvRecord.text = StringResources.get(60202)
        tvDiamondsDes.text = StringResources.get(60230)
        tvBackTitle.text = StringResources.get(60413)
        tvRecharge.text = StringResources.get(60231)
        tvRechargeText.text = StringResources.get(60231)
        // Only the initial state comes from the view model; after that only enableRechargeButton
        // turns the button on.
        tvRecharge.isEnabled = viewModel.isRechargeEnabled()
        updateDiamondNum()
        rvPaymentAdapter = PaymentMethodAdapter()
        rvLayoutManager = LinearLayoutManager(this)
        rvPaymentMethod = findViewById(R.id.xblxnbiljhhxj)
        rvPaymentMethod.adapter = rvPaymentAdapter
        rvPaymentMethod.layoutManager = rvLayoutManager
        // The dialog shown on refresh is dismissed when the refreshed list arrives in
        // onPaymentMethodsUpdated.
        rvPaymentAdapter.setOnRefreshListener {
            loadingDialog.show()
            viewModel.refreshPaymentMethods()
        }
    }

    private fun onReviewInfoFetched(reviewMode: Boolean) {
    }

    /**
     * If login is needed, login starts with code 10000 and the flow resumes in onActivityResult.
     * In mode 0 the cashier runs operation 2, or else the activity finishes with resultCode. For
     * example, RESULT_OK with no launchable cashier sets OK and finishes. In mode 1 the cashier
     * runs operation 1 only when it can launch; otherwise the page stays open.
     */
    fun launchPaymentFlow(resultCode: Int) {
        if (viewModel.needsLogin(currentUser())) {
            ServiceLocator.getInstance().getService(AccountService::class.java)
                    .startLogin(this, 10000)
        } else if (viewModel.getRechargeMode() == 0) {
            if (cashier.canLaunch()) {
                cashier.launch(this, 2, resultCode) {
                    onLaunchedFlowEnd()
                }
            } else {
                this.setResult(resultCode)
                finish()
            }
        } else if (viewModel.getRechargeMode() == 1 && cashier.canLaunch()) {
            cashier.launch(this,1,resultCode){
                onLaunchedFlowEnd()
            }
        }
    }

    private fun onLaunchedFlowEnd() {
        // Only operation 2 finishes the activity, passing on the flow's result code; mode 1
        // launches operation 1, so that flow leaves this page open.
        cashier.setOnFlowResultListener { op, resultCode ->
            if (op == 2) {
                setResult(resultCode)
                finish()
            }
        }
    }

    private fun updateDiamondNum() {
        tvDiamondNum.text = viewModel.getDiamondCount().toString()
    }

    override fun onClick(v: View?) {
        // Repeated taps are dropped first; the when then compares view references against the
        // bound fields.
        if (ClickFilter.isFastClick(v)) return
        when (v) {
            ivBack -> {
                onBack()
            }
            tvRecharge -> {
                // The recharge outcome arrives later through getRechargeResult and
                // onRechargeResult.
                if (viewModel.isAccountBound()) {
                    viewModel.recharge(this,viewModel.getModule(),viewModel.getReferrerContentId())
                }else{
                    bindAccountDialog.setTitleText(StringResources.get(60010))
                    bindAccountDialog.setMessageText(StringResources.get(60219))
                    bindAccountDialog.setConfirmText(StringResources.get(60220))
                    bindAccountDialog.setCancelText(StringResources.get(60221))
                    // This activity is the listener, so the dialog's buttons call back into
                    // onPrimaryClick and onSecondaryClick.
                    bindAccountDialog.setListener(this)
                    bindAccountDialog.show()
                }
            }
            tvRecord -> {
                PTDiamondRecordsActivity.start(this)
            }
        }
    }

    override fun useImmersiveMode(): Boolean {
        return false
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // Extras go to the view model before any loading starts. initViews must run before
        // bindListeners and showLoadingAndFetch, because the observers and the dialog use the
        // lateinit views and adapter.
        readIntentExtras()
        eventBus().register(this)
        setContentView(R.layout.activity_pt_diamond)
        if (!viewModel.isUnavailable()) {
            viewModel.prepare()
            cashier.prepare(this){
                onReviewInfoFetched(it)
            }
            initViews()
            bindListeners()
            showLoadingAndFetch()
            DialogHelper.reportPageShow(this,viewModel.getModule(),viewModel.getReferrerContentId())
        } else {
            // On this path initViews never runs, so the lateinit views and dialog stay unset.
            DialogHelper.showUnavailable(this)
        }
    }

    override fun saveInstanceState(savedInstanceState: Bundle) {
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onActivityDestroy() {
        // loadingDialog can be uninitialized when the unavailable path was taken; the access
        // exception is caught and ignored here.
        try {
            loadingDialog.dismiss()
        } catch (e: Exception) {
        }
        // release runs before super.onActivityDestroy, and onDestroy runs after it.
        billingLauncher.release(this)
        super.onActivityDestroy()
        billingLauncher.onDestroy(this)
    }

    override fun onActivityPause() {
        super.onActivityPause()
        billingLauncher.onPause(this)
    }

    override fun onActivityStart() {
        super.onActivityStart()
        billingLauncher.onStart(this)
    }

    override fun onActivityStop() {
        super.onActivityStop()
        billingLauncher.onStop(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // applyTheme runs before super.onCreate.
        applyTheme()
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        billingLauncher.onNewIntent(this, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10000 is the login request started from launchPaymentFlow
        if (requestCode == 10000) {
            if (viewModel.getRechargeMode() == 0) {
                // A failed or cancelled login returns without setting a result and leaves the page
                // open.
                if (RESULT_OK != resultCode) {
                    return
                }
                if (cashier.canLaunch()) {
                    cashier.launch(this, 2, resultCode) {
                        onLaunchedFlowEnd()
                    }
                } else {
                    // Unlike launchPaymentFlow, this finishes without calling setResult.
                    finish()
                }
            } else if (viewModel.getRechargeMode() == 1) {
                if (RESULT_OK != resultCode) {
                    return
                }
                if (cashier.canLaunch()) {
                    cashier.launch(this, 1, resultCode) {
                        onLaunchedFlowEnd()
                    }
                }
            }
        } else {
            // All other codes go to the billing launcher, including 20000 and 10001 from the bind
            // dialog.
            billingLauncher.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    override fun onActivityResume() {
        super.onActivityResume()
        billingLauncher.onResume(this)
        // The balance label is refreshed on each resume, for example after returning from the
        // records page.
        updateDiamondNum()
    }

    /**
     * The primary button opens the profile screen for result 20000, the secondary starts account
     * binding with 10001, and both close the dialog.
     */
    override fun onPrimaryClick(codeBind: Int) {
        if (codeBind == 8000) {
            ServiceLocator.getInstance().getService(ProfileService::class.java)
                    .openForResult(this, 20000)
            bindAccountDialog.dismiss()
        }
    }

    override fun onSecondaryClick(codeBind: Int) {
        if (codeBind == 8000) {
            ServiceLocator.getInstance().getService(AccountService::class.java)
                    .startBindAccount(this, 10001)
            bindAccountDialog.dismiss()
        }
    }
}
