/*
 * Shows a list of reward entries that RewardDetailViewModel loads. onInit sets the layout, starts
 * the load, finds the views with a loading state showing, and then observes the loaded flag. When
 * the flag turns true, the loading view switches to empty or content depending on getRewards(),
 * and the list is bound to a RewardDetailAdapter.
 */
package com.nordalix.services_task.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.strings.StringResources
import app.core.task.R
import app.core.task.adapter.reward.RewardDetailAdapter
import app.core.task.viewmodel.RewardDetailViewModel

class PTRewardDetailActivity :
    BaseActivity(){

    /**
     * ViewModelProvider(this) keys the instance to this activity's ViewModelStore, so repeated
     * reads of the lazy property return one object.
     */
    private val viewModel: RewardDetailViewModel by lazy {
        ViewModelProvider(this).get(RewardDetailViewModel::class.java)
    }
    /**
     * Nothing is written to or read from the Bundle here, so whatever survives recreation is only
     * what the view model keeps.
     */
    override fun saveState(savedInstanceState: Bundle) {
    }

    override fun restoreState(savedInstanceState: Bundle) {

    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        setContentView(R.layout.pt_activity_reward_detail)

        getLifecycleBinder().bind(this)

        // The load starts before the views exist, and its outcome is only acted on through the
        // observer that observeViewModel registers afterwards.
        viewModel.loadRewards()

        initViews()

        observeViewModel()
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var rvRewardDetail: RecyclerView
    private lateinit var rbLoadingView: RBLoadingView

    // 初始化视图
    private fun initViews() {

        ivBack = findViewById(R.id.ivBack)

        tvTitle = findViewById(R.id.tvTitle)

        tvTitle.text = StringResources.getString(60471)

        rvRewardDetail = findViewById(R.id.rvRewardDetail)

        rbLoadingView = findViewById(R.id.rbLoadingView)

        // The loading state stays until the loaded flag first emits, which replaces it with empty
        // or content.
        rbLoadingView.showLoading()

        ivBack.setOnClickListener {
            finish()
        }
    }

    // 观察ViewModel数据变化
    private fun observeViewModel() {
        viewModel.getLoaded().observe(this) {
            if (it) {
                // An empty list still gets an adapter below, so an empty result shows the empty
                // state over a list with no rows.
                if (viewModel.getRewards().isEmpty()) {
                    rbLoadingView.showEmpty()
                } else {
                    rbLoadingView.showContent()
                }
                // A fresh layout manager and adapter are built on every true emission, each
                // reading the current getRewards() list.
                rvRewardDetail.layoutManager = LinearLayoutManager(this)
                rvRewardDetail.adapter = RewardDetailAdapter(
                    this@PTRewardDetailActivity,
                    R.layout.pt_item_reward_detail,
                    viewModel.getRewards()
                )
            } else {
                rbLoadingView.showEmpty()
            }
        }
    }

    override fun isDefaultEnabled(): Boolean {
        return false
    }
}
