/*
 * Shows a point balance and a three-column grid of shop items, backed by PointsViewModel. On init
 * it binds views, wires click handlers and three LiveData observers, then shows the loading state
 * and calls loadData, and a successful load result fills the grid. Tapping an item selects it and
 * opens a PointsDialog whose mode depends on needsCheck. The dialog reports back through
 * onDialogAction, which either starts an exchange behind a loading dialog or runs a follow-up
 * action such as starting a check. Check and exchange results return through the observers, which
 * replace the dialog and rewrite the balance text.
 */
package com.nordalix.services_wallet.xshop.gpm.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.dialog.LoadingDialog
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.core.router.Navigator
import app.modules.base.ui.router.service.api.page.NavigationRequest
import app.modules.base.util.ToastHelper
import app.modules.base.util.view.click.ClickFilter
import app.modules.wallet.R
import app.modules.wallet.shop.points.mall.PointsDialog
import app.modules.wallet.shop.points.mall.adapter.ShopItemAdapter
import app.modules.wallet.shop.points.mall.viewmodel.PointsViewModel
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.nordalix.services_wallet.xbackpack.ui.activity.PTBackpackActivity

class PTPointsMallActivity : BaseActivity(), View.OnClickListener, PointsDialog.Listener {

    private lateinit var tvNavBack: ImageView
    private lateinit var tvNavTitle: TextView
    private lateinit var tvNavMoreAction: TextView
    private lateinit var tvPointsCount: TextView
    private lateinit var tvMyPoints: TextView
    private lateinit var rvShopItems: RecyclerView
    private lateinit var rbLoadingView: RBLoadingView

    private lateinit var adapter: ShopItemAdapter
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Holds the most recently created PointsDialog; onDialogCode dismisses it if it is still
     * displayed before creating the next one.
     */
    private var dialog: PointsDialog? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Lazy, so the ViewModel is first obtained when setupListeners registers the observers during
     * onInit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PointsViewModel::class.java)
    }

    /**
     * The handlers below take the activity as a parameter, so the observer lambdas pass `this` in
     * to reach its private views and fields.
     */
    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PTPointsMallActivity::class.java))
        }

        // Maps a check result code to the dialog mode shown for it
        private fun onDialogCode(activity: PTPointsMallActivity, code: Int?) {
            (activity.dialog?.isDisplayed() ?: false).apply {
                if (this) activity.dialog?.dismiss()
            }
            // Result codes map to dialog modes: 1 to 2, 2202 to 3, 2201 to 4, 102 to 5 and 2200 to
            // 6. Any other code, null included, opens no new dialog, but the old one has still
            // been dismissed.
            when (code) {
                1 -> {
                    activity.dialog = PointsDialog.Factory.create(activity, 2, activity, null)
                    activity.dialog?.show()
                }
                2202 -> {
                    activity.dialog = PointsDialog.Factory.create(activity, 3, activity, null)
                    activity.dialog?.show()
                }
                2201 -> {
                    activity.dialog = PointsDialog.Factory.create(activity, 4, activity, null)
                    activity.dialog?.show()
                }
                102 -> {
                    activity.dialog = PointsDialog.Factory.create(activity, 5, activity, null)
                    activity.dialog?.show()
                }
                2200 -> {
                    activity.dialog = PointsDialog.Factory.create(activity, 6, activity, null)
                    activity.dialog?.show()
                }
            }

            // Runs for every check result, whatever the code, so the shown balance always follows
            // the latest check.
            activity.tvPointsCount.text = activity.viewModel.getPoints().toString()
        }

        private fun onPointsLoaded(activity: PTPointsMallActivity, ok: Boolean) {
            if (ok) {
                activity.tvPointsCount.text = "${activity.viewModel.getPoints()}"
                activity.rbLoadingView.showContent()
                // Runs on each successful load and builds a new adapter from the current shop
                // items.
                activity.setupRecyclerView()
            } else {
                activity.rbLoadingView.showError()
                ToastHelper.show(activity, StringResources.getString(60011))
            }
        }

        private fun onExchangeResult(activity: PTPointsMallActivity, ok: Boolean) {
            if (ok) {
                activity.tvPointsCount.text = "${activity.viewModel.getPoints()}"
            } else {
                ToastHelper.show(activity, StringResources.getString(60011))
            }
            // Dismissed on both success and failure; showProgress shows it before calling
            // exchange, so the spinner never outlives the result.
            activity.loadingDialog?.dismiss()
        }

    }

    override fun restoreState(savedInstanceState: Bundle) {

    }

    override fun saveState(savedInstanceState: Bundle) {

    }

    override fun useDefaultTitleBar(): Boolean {
        return false
    }

    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)

        setContentView(R.layout.xshop_gpm_activity_points_mall)

        getWindowHelper().attach(this)

        bindViews()
        setupListeners()
        applyTexts()

        getWindowHelper().attach(this)
    }

    private fun bindViews() {
        tvNavBack = findViewById(R.id.nav_back)
        tvNavTitle = findViewById(R.id.nav_title)
        tvNavMoreAction = findViewById(R.id.nav_more_action)
        rvShopItems = findViewById(R.id.shop_items)
        tvPointsCount = findViewById(R.id.points_count)
        tvMyPoints = findViewById(R.id.my_points)
        rbLoadingView = findViewById(R.id.loading_view)

        tvNavMoreAction.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        // Repeated taps within the filter's window are dropped before any navigation starts.
        if (ClickFilter.isFastClick(v)) return

        // A null view maps to 0, which matches no branch, so nothing happens.
        when (v?.id ?: 0) {
            R.id.nav_back -> finish()
            R.id.nav_more_action -> PTPointsMallRecordsActivity.start(this)
        }
    }

    private fun setupListeners() {
        tvNavBack.setOnClickListener(this)
        tvNavMoreAction.setOnClickListener(this)

        viewModel.getCheckResult().observe(this) { code-> onDialogCode(this, code) }
        viewModel.getLoadResult().observe(this) { ok -> onPointsLoaded(this, ok) }
        viewModel.getExchangeResult().observe(this) { ok -> onExchangeResult(this, ok) }
    }


    private fun setupRecyclerView() {
        adapter = ShopItemAdapter(this, viewModel.getShopItems()) { v, data ->
            viewModel.selectItem(v, data)

            // Mode 0 is used when the view model says a check is needed; otherwise mode 4 is used.
            dialog = PointsDialog.Factory.create(this, if (viewModel.needsCheck()) {
                0
            } else {
                4
            }, this, data)
            dialog?.show()
        }
        // The span count of 3 matches the itemPosition % 3 columns that PTPointsMallItemDecoration
        // pads.
        layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

        // A later successful load calls this again, and the guard keeps decorations from stacking
        // and widening the margins each time.
        if (rvShopItems.itemDecorationCount < 1) {
            rvShopItems.addItemDecoration(PTPointsMallItemDecoration())
        }

        rvShopItems.layoutManager = layoutManager
        rvShopItems.adapter = adapter

    }

    private fun applyTexts() {
        tvNavTitle.text = StringResources.getString(60200)
        tvMyPoints.text = StringResources.getString(60201)
        tvNavMoreAction.text = StringResources.getString(60202)

        // Shows whatever balance the view model already holds; the loaded value arrives later
        // through the getLoadResult observer.
        tvPointsCount.text = "${viewModel.getPoints()}"
        rbLoadingView.showLoading()
        viewModel.loadData()
    }


    fun showProgress(action: Int) {
        // Only action 4 starts an exchange, and all other actions are ignored. The loading dialog
        // is created once and reused for later exchanges.
        if (action == 4) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
            viewModel.exchange()
        }

    }

    override fun onDialogAction(kind: Int, action: Int) {
        // `kind` picks the handler and `action` is passed on to it. Other `kind` values are
        // ignored.
        when (kind) {
            0 -> showProgress(action)
            1 -> performAction(action)
        }
    }

    fun performAction(action: Int) {
        // Action 0 shows a mode-1 dialog that cannot be cancelled while the check runs;
        // onDialogCode later dismisses it and opens the dialog for the result code. Action 2 does
        // nothing, and any value outside 0 to 3 throws IllegalStateException.
        when (action) {
            0 -> {
                dialog = PointsDialog.Factory.create(this, 1, this, null)
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                dialog?.show()
                viewModel.startCheck()
            }
            1 -> {
                Navigator.getInstance().getService(NavigationRequest::class.java).open(this)
            }
            2 -> {
                // do nothing
            }
            3 -> {
                PTBackpackActivity.start(this)
            }
            else -> throw IllegalStateException()
        }
    }

    private fun refreshPoints() {
        tvPointsCount.text = "${viewModel.getPoints()}"
    }

    /**
     * Only the balance text is re-read here; the item grid is left as it is.
     */
    override fun onRefresh() {
        super.onRefresh()

        refreshPoints()
    }

}
