/*
 * Shows a VIP purchase page. It copies the launch extras into a view model, builds the privilege
 * and payment-method lists, and starts a purchase when the open button is tapped. View-model
 * LiveData drives the UI: payment-state updates refill the payment list and close the loading
 * dialog, and purchase results show a toast and store a result code. After a success,
 * checkAndProceed either opens the cashier page with request code 10000 or ends through the
 * Cashier flow controller, and onActivityResult repeats that ending when the cashier returns.
 * Lifecycle and result callbacks are passed on to RBBillingLauncher, and the companion methods
 * build the launch intent.
 */
package com.nordalix.services_wallet.xshop.gvvc.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.services_wallet.core.RBBillingLauncher
import app.modules.base.data.session.SessionHolder
import app.modules.base.dialog.LoadingDialog
import app.platform.base.ui.dialog.DialogHelper
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.platform.base.framework.service.locator.ServiceLocator
import app.suite.base.ui.router.page.pay.cashier.CashierActivity
import app.platform.base.util.Cashier
import app.modules.base.util.ToastHelper
import app.suite.base.util.ui.WindowHelper
import app.modules.base.util.view.click.ClickFilter
import app.suite.vip.R
import app.platform.wallet.module.diamond.recharge.ui.adapter.PaymentMethodAdapter
import app.suite.vip.feature.card.ui.adapter.PrivilegesAdapter
import app.suite.vip.feature.card.ui.viewmodel.PTVipViewingCardViewModel
import app.suite.vip.stats.event.config.TrackingConfig
import app.suite.vip.stats.event.session.TrackingSession

/**
 * PT VIP viewing card-purchase (2nd-gen) entry activity. Бизнес-логика
 * вынесена в [PTVipViewingCardViewModel]. Активити отвечает за:
 *  * read intent extras -> callStateModel.setLaunchParams
 *  * setContentView / window setup
 *  * RecyclerViews setup
 *  * click listener and observer binding
 *  * lifecycle forwarding к BillingLauncher
 *  * onActivityResult routing
 */
class PTVipViewingCard2ndActivity : BaseActivity() {

    /**
     * Created lazily on first access, which is readIntentExtras inside onActivityCreate.
     * ViewModelProvider scopes it to this activity, so it outlives configuration changes, while
     * the view fields below are rebuilt.
     */
    private val callStateModel: PTVipViewingCardViewModel by lazy {
        ViewModelProvider(this).get(PTVipViewingCardViewModel::class.java)
    }

    /**
     * Not cached: every lifecycle method calls getSingleInstance again and forwards to whatever
     * instance it returns.
     */
    private fun getBillingLauncher(): RBBillingLauncher = RBBillingLauncher.getSingleInstance()

    /**
     * Created with the activity. fetchReviewInfo, finishFlow and setResultListener are all called
     * on this one instance.
     */
    private var flowController: Cashier = Cashier.create()

    // ----- view fields -----

    private lateinit var ivBack: ImageView
    private lateinit var tvBackTitle: TextView
    private lateinit var tvVipPrivilege: TextView
    private lateinit var rvPrivileges: RecyclerView

    private lateinit var privilegesAdapter: PrivilegesAdapter
    private lateinit var tvDate: TextView
    private lateinit var tvUnlimitedVip: TextView
    private lateinit var tvRefund: TextView
    private lateinit var tvHowToCancel: TextView
    private lateinit var tvPrivacyPolicy: TextView
    private lateinit var tvTextPaymentMethod: TextView
    private lateinit var tvBotPrivilegesTitle: TextView
    private lateinit var tvVipCopyright: TextView
    private lateinit var tvOpenVip: TextView
    private lateinit var rvPaymentMethod: RecyclerView
    private lateinit var rvPaymentAdapter: PaymentMethodAdapter
    private lateinit var rvLayoutManager: LinearLayoutManager

    /**
     * Stays null until showLoadingAndFetch first runs. Every other use is null-safe, so a show or
     * dismiss before the first onActivityStart does nothing.
     */
    private var loadingDialog: LoadingDialog? = null

    // ----- read intent extras -> VM-state -----

    private fun readIntentExtras() {
        // A missing extra falls back to an empty string, and a missing purchase type falls back to
        // 0. A bare intent therefore still reaches setLaunchParams, and type 0 later takes the
        // finishFlow branch with flag 2.
        val module = intent.getStringExtra(
            StringResources.`get`(30670)
        ) ?: ""
        val contentId = intent.getStringExtra(
            StringResources.`get`(30671)
        ) ?: ""
        val purchaseType = intent.getIntExtra(
            StringResources.`get`(30672),
            0
        )
        // Runs first in onActivityCreate, before isBlocked, getPurchaseType and prepare query the
        // view model.
        callStateModel.setLaunchParams(module, contentId, purchaseType)
    }

    /**
     * Needs initViews to have run first: every listener here touches lateinit view fields, and
     * reading one before assignment throws UninitializedPropertyAccessException.
     */
    private fun bindClickListeners() {
        ivBack.setOnClickListener { onBackClicked() }
        tvRefund.setOnClickListener { openRefundPage() }
        tvHowToCancel.setOnClickListener { openHowToCancelPage() }
        tvPrivacyPolicy.setOnClickListener { openPrivacyPolicyPage() }
        // When ClickFilter.check returns true, the tap is dropped. Otherwise the product id and
        // price are read from the view model at tap time, not at setup.
        tvOpenVip.setOnClickListener { v ->
            if (ClickFilter.check(v)) return@setOnClickListener
            callStateModel.startPurchase(
                this,
                callStateModel.getProductId(),
                callStateModel.getPrice()
            )
        }

        // Each VIP status emission redraws the date line from SessionHolder and asks the view
        // model to reload.
        callStateModel.vipStatus().observe(this) {
            updateDateText()
            callStateModel.reload()
        }
        callStateModel.paymentState().observe(this) { ready -> handlePaymentStateChanged(ready) }
        // This observer only turns the button on. Its starting state comes from isOpenVipEnabled
        // in initViews.
        callStateModel.openVipState().observe(this) {
            if (tvOpenVip.isEnabled.not()) tvOpenVip.isEnabled = true
        }
        // Only 0 and 2 have their own branches. 0 stores RESULT_OK and calls checkAndProceed. 2
        // stores RESULT_CANCELED and leaves the page open. Any other value calls setResult with
        // the code already stored, without finishing the activity.
        callStateModel.purchaseResult().observe(this) { result ->
            when (result) {
                0 -> {
                    ToastHelper.show(
                        this,
                        StringResources.`get`(60187)
                    )
                    callStateModel.setResultCode(RESULT_OK)
                    checkAndProceed()
                }
                2 -> {
                    ToastHelper.show(
                        this,
                        StringResources.`get`(60188)
                    )
                    callStateModel.setResultCode(RESULT_CANCELED)
                }
                else -> {
                    setResult(callStateModel.getResultCode())
                    ToastHelper.show(
                        this,
                        StringResources.`get`(60152)
                    )
                }
            }
        }
    }

    /**
     * Both branches refill the list and close the dialog. The only different path is ready=true
     * while isPaymentReady() is false: it hands off to onPaymentNotReady and returns, leaving the
     * list and the dialog unchanged.
     */
    private fun handlePaymentStateChanged(ready: Boolean) {
        if (ready) {
            if (callStateModel.isPaymentReady().not()) {
                callStateModel.onPaymentNotReady()
                return
            }
            // notifyDataSetChanged rebinds every row after the new items are set.
            rvPaymentAdapter.setItems(callStateModel.getPaymentMethods())
            rvPaymentAdapter.notifyDataSetChanged()
            loadingDialog?.dismiss()
        } else {
            rvPaymentAdapter.setItems(callStateModel.getPaymentMethods())
            rvPaymentAdapter.notifyDataSetChanged()
            loadingDialog?.dismiss()
        }
    }

    /**
     * Has to run after setContentView, because findViewById needs the inflated layout.
     */
    private fun initViews() {
        ivBack = findViewById(R.id.ivBack)
        tvBackTitle = findViewById(R.id.tvBackTitle)
        tvVipPrivilege = findViewById(R.id.tvVipPrivilege)
        tvUnlimitedVip = findViewById(R.id.tvUnlimitedVip)
        tvTextPaymentMethod = findViewById(R.id.tvTextPaymentMethod)
        tvDate = findViewById(R.id.tvDate)

        // Without the back icon flag, the ImageView keeps whatever drawable the layout gives it.
        if (callStateModel.hasBackIcon()) {
            ivBack.setImageResource(R.drawable.ptvipisempty2_backicon)
        }

        tvBackTitle.text = StringResources.`get`(60164)
        tvVipPrivilege.text =
            StringResources.`get`(60165)
        tvUnlimitedVip.text =
            StringResources.`get`(60167)
        tvTextPaymentMethod.text =
            StringResources.`get`(60168)

        // Initial unlimited-vip date etc is set from [updateDateText].
        updateDateText()

        tvBotPrivilegesTitle = findViewById(R.id.tvBotPrivilegesTitle)
        tvVipCopyright = findViewById(R.id.tvVipCopyright)

        rvPrivileges = findViewById(R.id.rvPrivileges)
        // The privileges list is read once, here, and handed to the adapter.
        privilegesAdapter = PrivilegesAdapter(this, R.layout.ptvipisempty2_item_privilege, callStateModel.getPrivileges())
        rvPrivileges.adapter = privilegesAdapter
        rvPrivileges.layoutManager = LinearLayoutManager(this)

        tvRefund = findViewById(R.id.tvRefund)
        tvHowToCancel = findViewById(R.id.tvHowToCancel)
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy)
        tvOpenVip = findViewById(R.id.tvOpenVip)
        // The button's starting state comes from the view model. Later it can only be switched on,
        // by the openVipState observer.
        tvOpenVip.isEnabled = callStateModel.isOpenVipEnabled()

        // Uses the same resource id as tvVipPrivilege, so both titles show the same text.
        tvBotPrivilegesTitle.text = StringResources.`get`(60165)
        tvVipCopyright.text =
            StringResources.`get`(60170)
        tvRefund.text = StringResources.`get`(60171)
        tvHowToCancel.text =
            StringResources.`get`(60172)
        tvPrivacyPolicy.text =
            StringResources.`get`(60173)
        tvOpenVip.text = StringResources.`get`(60174)

        rvPaymentAdapter = PaymentMethodAdapter()
        rvLayoutManager = LinearLayoutManager(this)
        rvPaymentMethod = findViewById(R.id.rvPaymentMethod)
        rvPaymentMethod.adapter = rvPaymentAdapter
        rvPaymentMethod.layoutManager = rvLayoutManager

        // Choosing a payment method shows the loading dialog and triggers a reload. The dialog is
        // closed again when handlePaymentStateChanged receives the resulting payment state.
        rvPaymentAdapter.setOnPaymentMethodSelected {
            loadingDialog?.show()
            callStateModel.reload()
        }
    }

    /**
     * Both are empty, so nothing goes into the Bundle. After the process is recreated, the page
     * state comes only from the intent extras and the view model.
     */
    override fun restoreInstanceState(savedInstanceState: Bundle) {}
    override fun saveInstanceState(savedInstanceState: Bundle) {}

    /**
     * Steps after a successful purchase. Example: if shouldOpenCashier is true, the cashier opens
     * with request code 10000. If purchaseType is 0 and the controller is unavailable, the stored
     * code goes to setResult and the activity finishes. If purchaseType is 1 and the controller is
     * unavailable, nothing happens and the page stays open. Any other purchase type also leaves it
     * open.
     */
    private fun checkAndProceed() {
        if (callStateModel.shouldOpenCashier(getPageInfo())) {
            // Request code 10000 is the value onActivityResult checks to handle the cashier's
            // return itself.
            ServiceLocator.`get`()
                .open(CashierActivity::class.java)
                .startForResult(this, 10000)
        } else if (callStateModel.getPurchaseType() == 0) {
            if (flowController.isAvailable()) {
                flowController.finishFlow(
                    this,
                    2,
                    callStateModel.getResultCode()
                ) { onLaunchedFlowEnd() }
            } else {
                setResult(callStateModel.getResultCode())
                finish()
            }
        } else if (callStateModel.getPurchaseType() == 1 ||
            callStateModel.getPurchaseType() == 2
        ) {
            if (flowController.isAvailable()) {
                flowController.finishFlow(
                    this,
                    1,
                    callStateModel.getResultCode()
                ) { onLaunchedFlowEnd() }
            }
        }
    }

    /**
     * Runs as the finishFlow callback and registers a result listener. Only flag 2 sets the stored
     * result code and finishes; any other flag is ignored.
     */
    private fun onLaunchedFlowEnd() {
        flowController.setResultListener { flag, _ ->
            if (flag == 2) {
                setResult(callStateModel.getResultCode())
                finish()
            }
        }
    }

    /**
     * Empty body, so the review-info result started in onActivityCreate has no effect.
     */
    private fun onReviewInfoFetched(success: Boolean) {}

    override fun hasTitleBar(): Boolean = false

    /**
     * Refresh the unlimitedVip date line driven by current SessionHolder state.
     */
    private fun updateDateText() {
        // Calls current() twice. With a VIP session the line is a prefix string joined to
        // expiryDate(); otherwise it shows a separate fixed string.
        val appSettings = SessionHolder.AppSettings
        tvDate.text = if (appSettings.current().isVip()) {
            StringResources.`get`(60186) +
                appSettings.current().expiryDate()
        } else {
            StringResources.`get`(60166)
        }
    }

    /**
     * Order matters here: extras are read, then the window and layout are set up, and only then
     * are views bound. When the page is blocked, or already finishing, initViews and
     * bindClickListeners never run.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        // Read intent extras into the VM as the first synchronous action.
        readIntentExtras()

        WindowHelper.setup(this)
        setContentView(R.layout.ptvipisempty2_activity)

        // Early-exit ladder #1: app currently BLOCKED -> show block dialog.
        if (callStateModel.isBlocked()) {
            DialogHelper.showBlocked(this)
        } else if (isFinishing().not()) {
            // Purchase type 2 gets an extra toast before the normal setup runs.
            if (callStateModel.getPurchaseType() == 2) {
                ToastHelper.show(
                    this,
                    StringResources.`get`(60243)
                )
            }

            // Called before initViews, which reads hasBackIcon, getPrivileges and isOpenVipEnabled
            // from the view model.
            callStateModel.prepare()

            // The callback result is discarded, because onReviewInfoFetched is empty.
            flowController.fetchReviewInfo(this) { success -> onReviewInfoFetched(success) }

            initViews()
            bindClickListeners()
            DialogHelper.logPageView(
                this,
                callStateModel.getProductId(),
                callStateModel.getPrice()
            )
        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // The loading dialog is dismissed before the billing launcher is detached and destroyed.
        loadingDialog?.dismiss()
        getBillingLauncher().detach(this)
        super.onActivityDestroy()
        getBillingLauncher().onDestroy(this)
    }

    override fun onActivityPause() {
        super.onActivityPause()
        getBillingLauncher().onPause(this)
    }

    override fun onActivityRestart() {
        super.onActivityRestart()
        getBillingLauncher().onRestart(this)
    }

    override fun onActivityResume() {
        super.onActivityResume()
        getBillingLauncher().onResume(this)
    }

    /**
     * Request codes other than 10000 go to the billing launcher. For 10000, the cashier's own
     * resultCode is ignored: the code continues only when the stored code equals RESULT_OK (-1),
     * and then repeats the non-cashier branches of checkAndProceed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != 10000) {
            getBillingLauncher().onActivityResult(this, requestCode, resultCode, data)
        } else if (callStateModel.getResultCode() != -1) {
            // nothing to do unless the stored result code is OK
        } else if (callStateModel.getPurchaseType() == 0) {
            if (flowController.isAvailable()) {
                flowController.finishFlow(
                    this,
                    2,
                    callStateModel.getResultCode()
                ) { onLaunchedFlowEnd() }
            } else {
                setResult(callStateModel.getResultCode())
                finish()
            }
        } else if (callStateModel.getPurchaseType() == 1 ||
            callStateModel.getPurchaseType() == 2
        ) {
            if (flowController.isAvailable()) {
                flowController.finishFlow(
                    this,
                    1,
                    callStateModel.getResultCode()
                ) { onLaunchedFlowEnd() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // beforeCreate is called ahead of super.onCreate, so it runs before any of the
        // superclass's onCreate work.
        beforeCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBillingLauncher().onNewIntent(this, intent)
    }

    override fun onActivityStart() {
        super.onActivityStart()
        // Each start while the page is ready shows the loading dialog and calls load. That
        // includes coming back from the cashier or from a browser page.
        if (isPageReady().not()) return
        showLoadingAndFetch()
    }

    private fun showLoadingAndFetch() {
        // The dialog is built once, on the first start, and reused by later starts and by the
        // payment-method listener.
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        loadingDialog!!.show()
        callStateModel.load()
    }

    override fun onActivityStop() {
        super.onActivityStop()
        if (isPageReady().not()) return
        // Forwarding to the billing launcher and refreshing the date line both happen only when
        // isPageReady is true.
        getBillingLauncher().onStop(this)
        updateDateText()
    }

    /**
     * All three link pages follow the same pattern: an ACTION_VIEW intent whose URI comes from a
     * string resource, handed to whichever app resolves it.
     */
    private fun openRefundPage() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(
                StringResources.`get`(30054)
            )
        }
        startActivity(intent)
    }

    private fun openHowToCancelPage() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(
                StringResources.`get`(30056)
            )
        }
        startActivity(intent)
    }

    private fun openPrivacyPolicyPage() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(
                StringResources.`get`(30055)
            )
        }
        startActivity(intent)
    }

    companion object {

        /**
         * Public launcher overload (Activity). Extras keys come from [StringResources]:
         *  * `30670` -> `module`
         *  * `30671` -> `referrerContentId`
         *  * `30672` -> `purchaseType`
         *
         * @param activity Activity that calls startActivityForResult(...).
         * @param purchaseType Purchase type passed on to the view model.
         * @param requestCode Request code delivered via Activity.onActivityResult.
         * @param module Entry point identifier.
         * @param referrerContentId Content identifier used for analytics.
         * @param sourceType Value stored in the tracking config and session.
         */
        fun start(
            activity: Activity,
            purchaseType: Int,
            requestCode: Int,
            module: String,
            referrerContentId: String,
            sourceType: Int
        ) {
            // Both tracking singletons are written before the intent is built. Because they are
            // shared, the most recent launch's sourceType replaces any earlier value.
            TrackingConfig.getInstance().referrerType = sourceType
            TrackingSession.getInstance().sourceType = sourceType

            val intent = Intent(
                activity,
                PTVipViewingCard2ndActivity::class.java
            ).apply {
                putExtra(
                    StringResources.`get`(30670),
                    module
                )
                putExtra(
                    StringResources.`get`(30671),
                    referrerContentId
                )
                putExtra(
                    StringResources.`get`(30672),
                    purchaseType
                )
            }

            DialogHelper.logPageEntry(activity, module, referrerContentId)

            // The result returns to the caller's onActivityResult with this requestCode, carrying
            // the code the activity passed to setResult.
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Launcher overload (Fragment via ActivityResultLauncher). Same extras contract
         * as start(activity,...) but dispatches through ActivityResultLauncher for
         * fragment-owned result callbacks.
         */
        fun startForResult(
            fragment: androidx.fragment.app.Fragment,
            purchaseType: Int,
            launcher: ActivityResultLauncher<Intent>,
            module: String,
            referrerContentId: String,
            sourceType: Int
        ) {
            // Builds the same three extras as start and writes the same tracking fields.
            val intent = Intent(
                fragment.context,
                PTVipViewingCard2ndActivity::class.java
            )
            TrackingConfig.getInstance().referrerType = sourceType
            TrackingSession.getInstance().sourceType = sourceType

            intent.putExtra(
                StringResources.`get`(30670),
                module
            )
            intent.putExtra(
                StringResources.`get`(30671),
                referrerContentId
            )
            intent.putExtra(
                StringResources.`get`(30672),
                purchaseType
            )

            DialogHelper.logPageEntry(fragment.context, module, referrerContentId)
            // Here the result goes to the launcher's registered callback, not to an
            // onActivityResult override.
            launcher.launch(intent)
        }
    }
}
