/*
 * Drives the "me" page: a header with the signed-in user's avatar, ID, nickname and VIP state, a
 * list of menu items, and a horizontal strip of recent browse history. All data comes from a
 * MeViewModel shared with the host activity and from the session user in SessionHolder. The view
 * is built in a fixed order (load data, find views, attach listeners, start observers), and
 * onPageResume plus several observers later redraw the header and list. Header clicks go to
 * onClick and list clicks to onItemClick, which open activities or hand off to located services.
 * The result launchers are registered in onCreate, before any view exists.
 */
package com.nordalix.module_me.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.ui.DrawableTextView
import com.nordalix.module_me.ui.activity.PTBrowseRecordActivity
import com.nordalix.module_me.ui.activity.PTFavorRecordActivity
import com.nordalix.module_me.ui.activity.PTFeedbackActivity
import com.nordalix.module_me.ui.activity.PTInformationActivity
import com.nordalix.module_me.ui.activity.PTInvitationCodeActivity
import com.nordalix.module_me.ui.activity.PTPurchaseRecordActivity
import com.nordalix.module_me.ui.activity.PTSettingsActivity
import app.modules.entry.LoginActivityTarget
import app.modules.base.core.router.Navigator
import h.e.b.i.h.d.c.c.PurchaseRouter
import h.e.b.i.h.d.c.d.DiamondService
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import app.platform.common.service.core.api.settings.provider.TaskExitService
import com.app.bizlibrary.net.StringCodec
import app.modules.base.strings.StringResources
import h.e.b.n.UpdateDialog
import app.modules.base.data.session.SessionHolder
import app.common.image.ImageLoader
import app.modules.base.util.view.click.ClickFilter
import core.app.me.ColorRes
import h.e.e.DrawableRes
import h.e.e.DrawableSide
import app.core.task.IdRes
import core.app.me.LayoutIds
import h.e.e.h.MeAdapter
import h.e.e.h.RecentHistoryAdapter
import h.e.e.h.l.MeListeners
import h.e.e.j.AvatarCache
import h.e.e.n.MeViewModel

class PTMeFragment : BaseExtFragment(), MeListeners.MeItemClickListener, View.OnClickListener {

    /**
     * Scoped to the activity, so any other component using the same activity as owner gets the
     * same MeViewModel instance; created lazily on first use in onCreateContentView.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[MeViewModel::class.java]
    }
    private lateinit var ivAvatar: ImageView
    private lateinit var tvId: TextView
    private lateinit var tvIdContent: TextView
    private lateinit var tvUserName: TextView
    private lateinit var ivVipCrown: ImageView
    private lateinit var tvIsVip: TextView
    private lateinit var tvOpenVip: TextView
    private lateinit var tvJoinVip: DrawableTextView
    private lateinit var tvRecent: TextView
    private lateinit var tvMore: TextView
    private lateinit var rvRecentHistory: RecyclerView
    private lateinit var rvMeList: RecyclerView
    private lateinit var ivEditUserInfo: ImageView
    private lateinit var mMeAdapter: MeAdapter
    private lateinit var visitorPaddingView: View
    private lateinit var ivHistoryArrow: ImageView
    private lateinit var clBrowseHistory: ConstraintLayout


    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: initViews reads data prepared by initData, bindListeners needs the
        // lateinit views and the adapter that initViews assigns, and the observers write into
        // those views.
        val view = inflateRootView(inflater, container, savedInstanceState)
        viewModel.initData()
        initViews(view)
        bindListeners()
        observeViewModel()
        return view
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Called with false every time the page becomes visible.
        showAdBanner(false)
        // The padding view is shown only for a logged-in user; the early return skips the
        // assignment when the visibility already matches.
        val visibility = if (viewModel.isLoggedIn()) View.VISIBLE else View.GONE
        if (visitorPaddingView.visibility == visibility) {
            return
        }
        visitorPaddingView.visibility = visibility
    }

    /**
     * 🔥 MeItemClickListener 实现
     */
    override fun onItemClick(view: View, itemIndex: Int) {
        // 从 ViewModel 获取动态列表
        val items = viewModel.loadMeItems(requireContext())
        // The index from the adapter is looked up in a list loaded again here, so it relies on
        // this list matching what the adapter currently shows.
        val item = items[itemIndex]

        // The branch is chosen by the item's type, not its position, so reordering the list keeps
        // each action; a type outside 0 to 9 does nothing.
        when (item.type) {
            0 -> {
                openDiamondRecharge()
            }

            1 -> {
                Navigator.ServiceLocator.get()
                    .getService(PurchaseRouter::class.java).openPage(requireActivity())
            }

            2 -> {
                val target = Intent(activity, PTPurchaseRecordActivity::class.java)
                startActivity(target)
            }

            3 -> {
                val target = Intent(activity, PTInvitationCodeActivity::class.java)
                startActivity(target)
            }

            4 -> {
                Navigator.ServiceLocator.get()
                    .getService(PurchaseRouter::class.java).openRecharge(requireActivity())
            }

            5 -> {
                Navigator.ServiceLocator.get().getService(TaskExitService::class.java)
                    .openTasks(requireActivity())
            }

            6 -> {
                val target = Intent(activity, PTFavorRecordActivity::class.java)
                startActivity(target)
            }

            7 -> {
                val target = Intent(activity, PTFeedbackActivity::class.java)
                startActivity(target)
            }

            8 -> {
                viewModel.openCustomerService(requireActivity())
            }

            9 -> {
                val target = Intent(activity, PTSettingsActivity::class.java)
                startActivity(target)
            }
        }
    }

    override fun onPageResume() {
        super.onPageResume()

        // The flag is only read here, not reset, so the user info is refreshed on every resume
        // while it stays set.
        if (AvatarCache.state().isInfoChanged) {
            viewModel.refreshUserInfo()
        }

        if (viewModel.shouldRefreshAdapter(requireContext())) {
            mMeAdapter.notifyDataSetChanged()
        }
        
        // Swaps in the view model's current items before redrawing, unlike the check above, which
        // only redraws.
        if (viewModel.shouldRefreshItems()) {
            mMeAdapter.updateItems(viewModel.getItems())
            mMeAdapter.notifyDataSetChanged()
        }

        viewModel.refreshData()

        val userInfo = SessionHolder.get().userInfo

        // With no session user the header keeps whatever it showed before.
        userInfo?.let { user ->
            val host = StringCodec.resolveUrl(user.host)
            // The avatar is reloaded only when the cache flag is set, and the flag is then cleared
            // so later resumes skip the image load.
            if (AvatarCache.state().isAvatarChanged) {
                ImageLoader.load(ivAvatar, host + user.avatar)
                AvatarCache.state().isAvatarChanged = false
            }

            tvIdContent.text = user.userId
            tvUserName.text = user.nickname

            // Selected state and text colour change together; for example, a VIP user gets both
            // views selected and the vip_text colour, and anyone else gets them unselected with
            // white text.
            val color = if (viewModel.isVip()) {
                ivVipCrown.isSelected = true
                tvIsVip.isSelected = true
                ContextCompat.getColor(requireActivity(), ColorRes.vip_text)
            } else {
                ivVipCrown.isSelected = false
                tvIsVip.isSelected = false
                Color.WHITE
            }

            tvIsVip.setTextColor(color)
        }
    }

    /**
     * Every header view shares one click handler, onClick, which tells them apart by identity;
     * list rows report through onItemClick.
     */
    private fun bindListeners() {
        ivEditUserInfo.setOnClickListener(this)
        mMeAdapter.setItemClickListener(this)
        tvJoinVip.setOnClickListener(this)
        clBrowseHistory.setOnClickListener(this)
        tvIsVip.setOnClickListener(this)
        tvUserName.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // 监听列表刷新事件
        viewModel.adapterRefresh.observe(viewLifecycleOwner) {
            mMeAdapter.updateItems(viewModel.getItems())
            mMeAdapter.notifyDataSetChanged()
        }
        
        // 监听提示事件
        viewModel.updateEvent.observe(viewLifecycleOwner) { check ->
            if (check) {
                val info = viewModel.getVipInfo() ?: return@observe
                // Kept in a field; this is the only place that field is assigned.
                updateDialog = UpdateDialog(requireContext(), info)
                updateDialog.show()
            } else {
                Toast.makeText(requireActivity(), StringResources.get(60378), Toast.LENGTH_SHORT).show()
            }
        }
        // Each true event builds a new adapter from the current recent history instead of updating
        // the old one.
        viewModel.recentEvent.observe(viewLifecycleOwner) { recent ->
            if (recent) {
                val historyAdapter =
                    RecentHistoryAdapter(requireActivity(), LayoutIds.item_recent_history, viewModel.getRecentHistory())
                rvRecentHistory.adapter = historyAdapter
            }
        }
        // Both the event value and shouldRefreshItems must be true before the list is replaced.
        viewModel.itemsEvent.observe(viewLifecycleOwner) { changed ->
            if (changed && viewModel.shouldRefreshItems()) {
                mMeAdapter.updateItems(viewModel.getItems())
                mMeAdapter.notifyDataSetChanged()
            }
        }
        
        // 监听用户信息更新
        SessionHolder.get().userUpdates.observe(viewLifecycleOwner) { result ->
            val host = StringCodec.resolveUrl(result.host)
            if (AvatarCache.state().isAvatarChanged) {
                ImageLoader.load(ivAvatar, host + result.avatar)
                AvatarCache.state().isAvatarChanged = false
            }

            tvIdContent.text = result.userId
            tvUserName.text = result.nickname

            // Both branches set the VIP look, so a user who loses VIP is shown as non-VIP at once.
            if (viewModel.isVip()) {
                ivVipCrown.isSelected = true
                tvIsVip.isSelected = true
                tvIsVip.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.vip_text))
            } else {
                ivVipCrown.isSelected = false
                tvIsVip.isSelected = false
                tvIsVip.setTextColor(Color.WHITE)
            }
        }
        
    }

    /**
     * Fills every lateinit view field except the adapter-related ones, which are set further down;
     * all of them must be set before bindListeners runs.
     */
    private fun initViews(view: View) {
        ivAvatar = view.findViewById(IdRes.iv_avatar)
        tvId = view.findViewById(IdRes.tv_id)
        tvIdContent = view.findViewById(IdRes.tv_id_content)
        tvUserName = view.findViewById(IdRes.tv_user_name)
        ivVipCrown = view.findViewById(IdRes.iv_vip_crown)
        tvIsVip = view.findViewById(IdRes.tv_is_vip)
        tvOpenVip = view.findViewById(IdRes.tv_open_vip)
        tvRecent = view.findViewById(IdRes.tv_recent)
        tvMore = view.findViewById(IdRes.tv_more)
        ivHistoryArrow = view.findViewById(IdRes.iv_history_arrow)
        tvJoinVip = view.findViewById(IdRes.tv_join_vip)

        ivEditUserInfo = view.findViewById(IdRes.iv_edit_user_info)
        rvMeList = view.findViewById(IdRes.rv_me_list)
        visitorPaddingView = view.findViewById(IdRes.visitor_padding_view)

        // The style decides which compound drawable the join button shows and where the colon goes
        // in the ID label: ":Label" in the VIP style, "Label:" otherwise.
        if (viewModel.isVipStyle()) {
            tvJoinVip.setDrawables(
                tvJoinVip.loadDrawable(DrawableSide.start), tvJoinVip.getDrawableTop(), null, tvJoinVip.getDrawableBottom()
            )
            tvIsVip.background = ContextCompat.getDrawable(requireContext(), DrawableRes.bg_is_vip_styled)
            tvId.apply {
                text = ":${StringResources.get(30813)}"
            }
        } else {
            val endDrawable = tvJoinVip.loadDrawable(DrawableSide.end)
            tvJoinVip.setDrawables(
                tvJoinVip.getDrawableLeft(), tvJoinVip.getDrawableTop(),
                endDrawable, tvJoinVip.getDrawableBottom()
            )
            tvIsVip.background = ContextCompat.getDrawable(requireContext(), DrawableRes.bg_is_vip)
            tvId.apply {
                text = "${StringResources.get(30813)}:"
            }
        }
        // The VIP look starts unselected; the block below turns it on only for a VIP user.
        tvIsVip.isSelected = false

        val userInfo = SessionHolder.get().userInfo

        userInfo?.let { user ->
            val host = StringCodec.resolveUrl(user.host)
            // Here the avatar loads without checking the cache flag, since this is the first fill
            // of the header.
            ImageLoader.load(ivAvatar, host + user.avatar)
            tvIdContent.text = user.userId
            tvUserName.text = user.nickname
            if (viewModel.isVip()) {
                ivVipCrown.isSelected = true
                tvIsVip.isSelected = true
                tvIsVip.setTextColor(ContextCompat.getColor(requireActivity(), ColorRes.vip_text))
            }
        }

        // The adapter holds this list until one of the refresh paths calls updateItems.
        val meItems = viewModel.loadMeItems(requireContext())
        mMeAdapter = MeAdapter(requireActivity(), LayoutIds.item_me, meItems)
        rvMeList.adapter = mMeAdapter
        rvMeList.layoutManager = LinearLayoutManager(requireActivity())

        // Laid out horizontally; its adapter is attached later, when recentEvent fires true.
        rvRecentHistory = view.findViewById(IdRes.rv_recent_history)
        rvRecentHistory.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        clBrowseHistory = view.findViewById(IdRes.cl_browse_history)

        ivHistoryArrow.setImageResource(viewModel.getHistoryArrowRes())

        tvIsVip.text = StringResources.get(60369)
        tvOpenVip.text = StringResources.get(60374)
        tvJoinVip.text = StringResources.get(60375)
        tvRecent.text = StringResources.get(60376)
        tvMore.text = StringResources.get(60377)

        // These calls return nothing to this method; their results arrive through the observers
        // set up in observeViewModel.
        viewModel.loadRecent()
        viewModel.refreshUserInfo()
        viewModel.refreshData()
    }

    override fun onClick(v: View?) {
        // Clicks that ClickFilter rejects as too fast are dropped before any dispatch.
        if (ClickFilter.isFastClick(v)) return

        // Stays null for the two VIP views, which start their own flow, and for any view not
        // listed, so only the remaining branches start an activity.
        var target: Intent? = null
        when (v) {
            ivEditUserInfo -> {
                target = Intent(requireActivity(), PTInformationActivity::class.java)
            }

            tvJoinVip -> {
                openVipViewingCard()
            }

            clBrowseHistory -> {
                target = Intent(requireActivity(), PTBrowseRecordActivity::class.java)
            }

            tvIsVip -> {
                openVipViewingCard()
            }

            tvUserName -> {
                target = Intent(requireActivity(), PTInformationActivity::class.java)
            }

            ivAvatar -> {
                target = Intent(requireActivity(), PTInformationActivity::class.java)
            }
        }

        if (target == null) return

        startActivity(target)
    }

    /**
     * registerForActivityResult has to be called while the fragment is being created, so both
     * launchers are set up here, before onCreateContentView; both deliver to the same callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = ActivityResultCallback<ActivityResult> { callbackResult -> handleLauncherResult(callbackResult) }
        vipViewingCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
        diamondLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_me
    }

    /**
     * Both launchers end here, so results from the diamond and viewing-card flows are dropped.
     */
    private fun handleLauncherResult(result: ActivityResult) {
        // 不处理返回结果
    }

    /**
     * Passes its flag through to the located LoginActivityTarget service along with fixed
     * arguments.
     */
    private fun showAdBanner(show: Boolean) {
        val loginTarget = Navigator.ServiceLocator.get()
            .getService(LoginActivityTarget::class.java)

        loginTarget.launch(
            requireActivity(),
            99,
            0,
            show
        )
    }

    /**
     * Uses diamondLauncher, so whatever the started screen returns reaches handleLauncherResult.
     */
    private fun openDiamondRecharge() {
        val diamondService = Navigator.ServiceLocator.get()
            .getService(DiamondService::class.java)

        diamondService.launchForResult(
            this,
            1,
            diamondLauncher,
            StringResources.get(30781),
            StringResources.get(30782),
            20
        )
    }

    /**
     * Looks up the GpConfigBean service and starts the viewing card through
     * vipViewingCardLauncher, with the same string resources as the diamond flow but 15 in place
     * of 20.
     */
    private fun openVipViewingCard() {
        val vipService = Navigator.ServiceLocator.get()
            .getService(GpConfigBean::class.java)

        vipService.launchViewingCard(
            this,
            1,
            vipViewingCardLauncher,
            StringResources.get(30781),
            StringResources.get(30782),
            15
        )
    }

    /**
     * The callback and both launchers are assigned in onCreate; updateDialog is assigned only when
     * updateEvent fires true, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: ActivityResultCallback<ActivityResult>
    private lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var diamondLauncher: ActivityResultLauncher<Intent>
    private lateinit var updateDialog: UpdateDialog
}
