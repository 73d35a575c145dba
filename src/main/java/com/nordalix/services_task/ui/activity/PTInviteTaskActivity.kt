/*
 * Runs the invite-task screen. Setup fires three view-model requests (invited users, reward
 * status, invite info), and three observed flags feed the points value, a preview of at most four
 * invited users, the rewardEnabled gate and the cached inviteInfo. One onClick dispatcher handles
 * every button. Share and link both need rewardEnabled and a non-null inviteInfo. They show the
 * loading dialog and call the repository's requestInvite with a callback object that forwards to
 * onShareResult or onLinkResult, and those handlers dismiss the dialog. Rules opens a fragment in
 * a container view, and see-more expands the preview to the full list.
 */
package com.nordalix.services_task.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.ui.DrawableTextView
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import app.modules.base.ui.activity.BaseActivity
import app.core.base.arch.service.provider.common.api.NavigationService
import app.platform.base.framework.service.locator.ServiceLocator
import core.app.base.config.LoginConfig
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.dialog.LoadingDialog
import app.modules.base.dialog.TipDialog
import app.modules.base.strings.StringResources
import com.nordalix.common.util.FragmentUtils
import com.nordalix.common.util.LinkUtils
import app.modules.base.util.ToastHelper
import com.nordalix.common.util.back.BackPressHandler
import com.nordalix.services_task.R
import com.nordalix.services_task.adapter.invite.InvitedUserAdapter
import com.nordalix.services_task.entity.InviteInfo
import app.invite.model.InvitedUserEntity
import com.nordalix.services_task.ui.fragment.invitetask.PTInvitationRulesFragment
import com.nordalix.services_task.viewmodel.InviteTaskViewModel
import com.nordalix.share.platform.invite.PTInviteTaskRepository
import com.nordalix.share.platform.system.ShareManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity is its own View.OnClickListener, so every view registered in bindClickListeners
 * goes through the same onClick, which tells them apart by view identity.
 */
class PTInviteTaskActivity : BaseActivity(), View.OnClickListener {

    /**
     * Lazily created on first access, which is inside initViews. The observers set up afterwards
     * therefore attach to the same activity-scoped instance that received the requests.
     */
    private val viewModel: InviteTaskViewModel by lazy {
        ViewModelProvider(this).get(InviteTaskViewModel::class.java)
    }
    //UI
    private lateinit var rbLoadingView: RBLoadingView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDrawable: DrawableTextView

    private lateinit var tvInviteFriends: TextView
    private lateinit var tvInviteJoinTip: TextView
    private lateinit var tvInvitationRules: TextView

    private lateinit var tvPointsReward: TextView
    private lateinit var tvPointsValue: TextView
    private lateinit var tvPointsDes: TextView
    private lateinit var tvRewardDetails: TextView

    private lateinit var tvInvitedUser: TextView
    private lateinit var tvSeeMore: TextView
    private lateinit var rvInvitedRecord: RecyclerView

    private lateinit var clLink: ConstraintLayout
    private lateinit var tvLink: TextView
    private lateinit var clShare: ConstraintLayout
    private lateinit var tvShare: TextView

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var tipDialog: TipDialog
    private lateinit var fragmentView: View
    /**
     * Replaced with a new instance on every tap of the rules label; nothing reads the previous
     * one.
     */
    private var invitationRulesFragment: PTInvitationRulesFragment? = null
    private lateinit var mAdapter: InvitedUserAdapter
    /**
     * Holds the full user list from the latest true users flag. The adapter may hold only a
     * four-item subList view of it until see-more swaps in the whole list.
     */
    private var invitedUsers: MutableList<InvitedUserEntity> = mutableListOf()
    /**
     * Stays null until inviteInfoChanged emits true. While it is null, share and link show a toast
     * instead of making a request.
     */
    private var inviteInfo: InviteInfo? = null

    /**
     * Starts false, so share and link show the tip dialog until the reward-status flag reports
     * true and the view model confirms it.
     */
    private var rewardEnabled: Boolean = false


    /**
     * Order matters. The layout must be inflated before initViews looks up views.
     * bindClickListeners runs last, after every lateinit view that onClick compares against has
     * been assigned.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_pt_invite_task)
        component().inject(this)
        initViews()
        observeViewModel()
        bindClickListeners()
    }

    private fun initViews() {
        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        tvDrawable = findViewById(R.id.tvDrawable)
        tvInviteFriends = findViewById(R.id.tvInviteFriends)
        tvInviteJoinTip = findViewById(R.id.tvInviteJoinTip)
        tvInvitationRules = findViewById(R.id.tvInvitationRules)
        tvPointsReward = findViewById(R.id.tvPointsReward)
        tvPointsValue = findViewById(R.id.tvPointsValue)
        tvPointsDes = findViewById(R.id.tvPointsDes)
        tvRewardDetails = findViewById(R.id.tvRewardDetails)
        tvInvitedUser = findViewById(R.id.tvInvitedUser)
        tvSeeMore = findViewById(R.id.tvSeeMore)
        tvLink = findViewById(R.id.tvLink)
        tvShare = findViewById(R.id.tvShare)
        clLink = findViewById(R.id.clLink)
        clShare = findViewById(R.id.clShare)
        rvInvitedRecord = findViewById(R.id.rvInvitedRecord)
        fragmentView = findViewById(R.id.fragmentView)
        rbLoadingView = findViewById(R.id.loadingView)

        // Labels come from StringResources by numeric id. The same id fills both the title and the
        // invite-friends label.
        tvTitle.text = StringResources.getString(60466)
        tvInviteFriends.text = StringResources.getString(60466)
        tvInviteJoinTip.text = StringResources.getString(60467)
        tvInvitationRules.text = StringResources.getString(60468)
        tvPointsReward.text = StringResources.getString(60469)
        tvPointsDes.text = StringResources.getString(60470)
        tvInvitedUser.text = StringResources.getString(60472)


        // isRtl returns a nullable Boolean. Only an explicit true takes the first branch, and null
        // or false falls to the else branch.
        val rtlModel: Boolean? = LoginConfig.getInstance().isRtl()
        var bgResId: Int

        // The arrow marker's side follows the layout direction. In RTL the text is "<< " + label;
        // otherwise it is label + " >>". Each branch also selects its own background drawable for
        // the rules label.
        if (rtlModel == true) {
            tvRewardDetails.text = "<< " + StringResources.getString(60471)
            tvSeeMore.text = "<< " + StringResources.getString(60473)
            bgResId = R.drawable.bg_pt_invite_task_invitation_ltr
        } else {
            tvRewardDetails.text = StringResources.getString(60471) + " >>"
            tvSeeMore.text = StringResources.getString(60473) + " >>"
            bgResId = R.drawable.bg_pt_invite_task_invitation
        }
        tvInvitationRules.background = ContextCompat.getDrawable(this, bgResId)

        tvLink.text = StringResources.getString(60474)
        tvShare.text = StringResources.getString(60475)
        tvDrawable.text = StringResources.getString(60441)
        // Only the left drawable is replaced. The current top, right and bottom drawables are
        // passed back unchanged.
        tvDrawable.setDrawables(
            tvDrawable.loadDrawable(R.mipmap.ic_invite_task_left),
            tvDrawable.drawableTop,
            tvDrawable.getDrawableRight(),
            tvDrawable.drawableBottom
        )

        loadingDialog = LoadingDialog(this)
        loadingDialog.setLoadingText(StringResources.getString(60092))

        tipDialog = TipDialog(this, 3506)
        // Each request is issued once per onInit. The loading view stays in its loading state
        // until the invited-users flag arrives and switches it to content or empty. The reward and
        // info results never change it.
        viewModel.requestInvitedUsers()
        viewModel.requestRewardStatus()
        viewModel.requestInviteInfo()
        rbLoadingView.showLoading()
    }


    private fun observeViewModel() {
        // A false flag and a true flag with an empty list both end in the empty state. Only a
        // non-empty list shows content.
        viewModel.invitedUsersChanged.observe(this) { hasUsers: Boolean ->
            if (hasUsers) {
                tvPointsValue.text = viewModel.points().toString()
                invitedUsers = viewModel.invitedUserList() as MutableList<InvitedUserEntity>
                if (invitedUsers.isNotEmpty()) {
                    // See-more appears only when there are more than four users. With 6 users, the
                    // preview shows the first 4 and see-more is visible. With exactly 4,
                    // subList(0,4) covers every user and see-more stays hidden.
                    tvSeeMore.visibility = if (invitedUsers.size > 4) View.VISIBLE else View.GONE
                    rbLoadingView.showContent()
                    // A new layout manager and adapter are installed each time the flag fires
                    // true, which resets any expansion done through see-more.
                    rvInvitedRecord.layoutManager = LinearLayoutManager(this)
                    // subList is a view backed by invitedUsers, not a separate list.
                    mAdapter = if (invitedUsers.size >= 4) {
                        InvitedUserAdapter(
                            this,
                            R.layout.item_invited_user,
                           invitedUsers.subList(0,4),
                        )
                    } else {
                        InvitedUserAdapter(
                            this,
                            R.layout.item_invited_user,
                            invitedUsers,
                        )
                    }
                    rvInvitedRecord.adapter = mAdapter
                } else {
                    rbLoadingView.showEmpty()
                }
            } else {
                rbLoadingView.showEmpty()
            }
        }

        viewModel.rewardEnabledChanged.observe(this) {
            // A true flag takes the view model's value, and a false flag forces the gate closed.
            rewardEnabled = if (it) viewModel.rewardEnabled() else false
        }

        viewModel.inviteInfoChanged.observe(this) {
            // A false flag leaves any earlier inviteInfo in place.
            if (it) inviteInfo = viewModel.inviteInfo()
        }

    }

    private fun bindClickListeners() {
        ivBack.setOnClickListener(this)
        tvInvitationRules.setOnClickListener(this)
        tvDrawable.setOnClickListener(this)
        tvRewardDetails.setOnClickListener(this)
        tvSeeMore.setOnClickListener(this)
        clLink.setOnClickListener(this)
        clShare.setOnClickListener(this)
    }

    /**
     * Dismisses the dialog shown by the clShare branch. On success the returned link goes to
     * ShareManager; on failure a toast is shown instead.
     */
    private fun onShareResult(success: Boolean, link: String) {
        loadingDialog.dismiss()
        if (success) ShareManager.getInstance().share(this, link)
        else ToastHelper.show(this, StringResources.getString(60501))
    }

    private fun onLinkResult(success: Boolean, link: String) {
        // Posted through lifecycleScope on Main, so the dialog and link handling run on the main
        // thread. The work is cancelled if the activity is destroyed before it runs.
        // onShareResult, by contrast, runs directly on whichever thread the repository calls back
        // on.
        this.lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.dismiss()
            if (success) LinkUtils.handle(this@PTInviteTaskActivity, link)
            else ToastHelper.show(this@PTInviteTaskActivity, StringResources.getString(60501))
        }
    }

    /**
     * Empty override: nothing is written to the saved bundle, and restoreInstanceState reads
     * nothing back.
     */
    override fun saveInstanceState(savedInstanceState: Bundle) {
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {
    }

    /**
     * Swipe-back is disabled, so the screen is left through the back button or ivBack.
     */
    override fun isSwipeBackEnabled(): Boolean = false

    override fun handleBackPressed() {
        // BackPressHandler gets the first chance to handle the back press. The default back
        // behaviour runs only when consume returns false.
        if (!BackPressHandler.consume(this)) super.handleBackPressed()
    }

    override fun onClick(v: View?) {
        // The when branches compare v against the view fields by equality, so a null v matches no
        // branch and does nothing.
        when (v) {
            // 返回
            ivBack -> {
                finish()
            }
            // 邀请奖励规则
            tvInvitationRules -> {
                // The container is made visible before the fragment is added into it by its id.
                invitationRulesFragment = PTInvitationRulesFragment()
                fragmentView.visibility = View.VISIBLE
                FragmentUtils.addFragment(this, invitationRulesFragment!!, fragmentView.id)
            }
            // 奖励详情
            tvRewardDetails -> {
                startActivity(Intent(this, PTRewardDetailActivity::class.java))
            }

            tvDrawable -> {
                ServiceLocator.getInstance().getService(NavigationService::class.java).open(this)
            }
            // 查看更多
            tvSeeMore -> {
                tvSeeMore.visibility = View.GONE
                // Points the adapter at the full list instead of the four-item subList and redraws
                // every row.
                mAdapter.setData(invitedUsers)
                mAdapter.notifyDataSetChanged()
            }

            clShare -> {
                // This gate is duplicated in the clLink branch: when rewards are off, the same
                // single-button tip dialog is shown and no request is made.
                if (!rewardEnabled) {
                    tipDialog.setTitleText(StringResources.getString(60010))
                    tipDialog.setContentText(StringResources.getString(60499))
                    tipDialog.setCancelVisible(false)
                    tipDialog.show()
                    return
                }
                // Share and link send identical title, content, url and region. Only the callback
                // differs, and it decides whether the result is shared or opened as a link.
                inviteInfo?.let {
                    loadingDialog.show()
                    val region = AppSettings.getInstance().getRegion()
                    PTInviteTaskRepository.getInstance().requestInvite(
                        this, it.title, it.content, it.url, region, ShareResultCallback(this)
                    )
                } ?: let{
                    ToastHelper.show(this, StringResources.getString(60502))
                }
            }

            clLink -> {
                if (!rewardEnabled) {
                    tipDialog.setTitleText(StringResources.getString(60010))
                    tipDialog.setContentText(StringResources.getString(60499))
                    tipDialog.setCancelVisible(false)
                    tipDialog.show()
                    return
                }

                inviteInfo?.let {
                    loadingDialog.show()
                    val region = AppSettings.getInstance().getRegion()
                    PTInviteTaskRepository.getInstance().requestInvite(
                        this, it.title, it.content, it.url, region, LinkResultCallback(this)
                    )
                } ?: let{
                    ToastHelper.show(this, StringResources.getString(60502))
                }
            }
        }
    }

    companion object {
        /**
         * Implements the two-argument function type expected by requestInvite and keeps a
         * reference to the activity. It calls onShareResult directly on whatever thread invokes
         * it.
         */
        internal class ShareResultCallback(private val activity: PTInviteTaskActivity) :
            (Boolean, String) -> Unit {
            override fun invoke(success: Boolean, link: String) {
                dispatchResult(success, link)
            }

            private fun dispatchResult(success: Boolean, link: String) {
                activity.onShareResult(success, link)
            }
        }

        /**
         * Same as ShareResultCallback, but routes to onLinkResult, which opens the value as a link
         * instead of sharing it.
         */
        internal class LinkResultCallback(private val activity: PTInviteTaskActivity) : (Boolean, String) -> Unit{
            override fun invoke(success: Boolean, link: String) {
                dispatchResult(success, link)
            }

            private fun dispatchResult(success: Boolean, link: String) {
                activity.onLinkResult(success, link)
            }

        }
    }

}
