/*
 * Shows one manga's detail page: a cover header, title, description, creator and rating info, a
 * tag row and a chapter catalog, with controls to favorite, continue reading, sort, download and
 * unlock chapters. The activity only holds and updates views, and it asks MangaBookViewModel for
 * data and decisions through getter calls. initViews registers the view model observers and then
 * asks it to load. The detailEvent observer binds the header through bindDetail, and the two
 * chapter observers build the catalog through loadCatalog once isDetailReady() is true. Reading
 * requests go through startReading, which opens the reader or starts a login, unlock or purchase;
 * the result observers call startReading again on success.
 */
package com.nordalix.module_manga.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.strings.StringResources
import app.tracking.ReadingTracker
import app.modules.base.ui.activity.BaseActivity
import app.core.biz.ui.ext.view.adaptNavBar
import app.modules.base.core.router.Navigator
import app.core.biz.ui.route.service.manga.api.DownloadDialogListener
import app.core.biz.ui.route.service.manga.api.DownloadService
import app.core.biz.ui.route.service.manga.api.FastDownloadService
import core.app.base.framework.service.provider.api.login.LoginService
import app.core.biz.ui.route.service.manga.api.ReadStateListener
import app.platform.common.service.core.api.settings.provider.TaskExitService
import app.core.biz.ui.route.service.share.api.ShareService
import app.common.image.ImageLoader
import app.modules.base.util.ToastHelper
import app.modules.base.dialog.LoadingDialog
import app.core.biz.widget.NavPopupMenu
import app.core.manga.R
import app.core.manga.data.model.ItemAction
import app.core.manga.data.model.ReadingSettings
import app.core.manga.stats.core.StatsTracker
import app.core.manga.ui.adapter.CategoryAdapter
import app.manga.adapter.MangaChapterAdapter
import app.core.manga.ui.viewmodel.MangaBookViewModel
import com.nordalix.bizlibrary.ui.RBCreatorInfoView
import com.nordalix.bizlibrary.ui.RBExpandTextLayout
import com.nordalix.bizlibrary.ui.RBInfoRatingView
import com.nordalix.bizlibrary.ui.SimpleNavBarView
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.nordalix.module_manga.ui.xothers.MangaUnlockDesView
import com.google.android.material.appbar.AppBarLayout

/**
 * The activity is its own listener for app bar offsets, view clicks, popup menu items and download
 * dialog callbacks, and it passes itself as the listener argument to the login service calls.
 */
class PTMangaBookActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener, PopupMenu.OnMenuItemClickListener, DownloadDialogListener, ReadStateListener {
    companion object {
        /**
         * Records the manga id, progress and current time with ReadingTracker before starting the
         * page, then passes the id and the search flag as extras under keys from StringResources.
         */
        fun launch(activity: Activity, mangaId: String, readProgress: Int, isLaunchedFromSearch: Boolean = false) {
            ReadingTracker.record(activity, mangaId, readProgress, System.currentTimeMillis())

            val intent = Intent(activity, PTMangaBookActivity::class.java)
            intent.putExtra(StringResources.text(30729), mangaId)
            intent.putExtra(StringResources.text(30303), isLaunchedFromSearch)
            activity.startActivity(intent)
        }

        /**
         * Starts the page through the fragment's result launcher, so the caller gets a result
         * callback. No search flag is put in the intent, so initViews reads the default of false.
         */
        fun launchFromFragment(
            fragment: Fragment,
            startActivityLauncher: ActivityResultLauncher<Intent>,
            mangaId: String,
            readProgress: Int
        ) {
            ReadingTracker.record(
                fragment.requireContext(), mangaId, readProgress, System.currentTimeMillis()
            )

            val intent = Intent(fragment.context, PTMangaBookActivity::class.java)
            intent.putExtra(StringResources.text(30729), mangaId)
            startActivityLauncher.launch(intent)
        }
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance serves every
     * observer and getter here. It is created lazily on first use, which is observeViewModel
     * inside initViews.
     */
    private val viewModel
            by lazy { ViewModelProvider(this)[MangaBookViewModel::class.java] }


    private lateinit var desExpandView: RBExpandTextLayout
    private lateinit var catalogLoadingView: RBLoadingView
    private lateinit var rbLoadingDialog: LoadingDialog
    private lateinit var mangaUnlockDesView: MangaUnlockDesView

    private lateinit var appBarLayoutHead: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var imgHeadBG: ImageView
    private lateinit var navBarView: SimpleNavBarView
    private lateinit var tvTitle: TextView
    private lateinit var rvTags: RecyclerView
    private lateinit var rvCatalog: RecyclerView
    private lateinit var rbCreatorView: RBCreatorInfoView
    private lateinit var rbBrowserView: RBInfoRatingView


    private lateinit var layoutChapterParent: ConstraintLayout
    private lateinit var tvSortHead: TextView
    private lateinit var tvSortMethod: TextView
    private lateinit var imgSort: ImageView

    private lateinit var layoutBotContinue: ConstraintLayout
    private lateinit var layoutFav: ConstraintLayout
    private lateinit var layoutContinue: ConstraintLayout


    /**
     * Built on the first tap of the nav bar menu in bindDetail and reused on later taps.
     */
    private var optionsMenu: NavPopupMenu? = null
    /**
     * Stays null until loadCatalog runs. loadCatalog treats a non-null value as "catalog already
     * built" and returns early.
     */
    private var catalogAdapter: MangaChapterAdapter? = null

    override fun onSaveState(outState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }


    /**
     * Replaced with a new adapter each time bindDetail runs, so a repeated detail event rebinds
     * the tag row from scratch.
     */
    private lateinit var categoryAdapter: CategoryAdapter

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // All views are looked up before resetViews, bindSortLabels and the listener setup,
        // because those steps touch the lateinit fields and would throw if a field was still
        // unassigned.
        rbLoadingDialog = LoadingDialog(this)

        appBarLayoutHead = findViewById(R.id.awmstvfdkgc)

        // 头部状态
        imgHeadBG = findViewById(R.id.chwsrzejeag)
        toolbar = findViewById(R.id.ixgqicno)
        navBarView = findViewById(R.id.haiozghk)

        // 标签和漫画名
        rvCatalog = findViewById(R.id.cvkbiuehxahhfv)
        rvTags = findViewById(R.id.zptasihldxbsm)
        tvTitle = findViewById(R.id.gluovzaw)

        // 漫画描述(可展开)
        desExpandView = findViewById(R.id.wiqctfvkt)

        // 创作者信息
        rbCreatorView = findViewById(R.id.jupbvbfozp)
        rbBrowserView = findViewById(R.id.jfqeost)

        // 排序范围
        layoutChapterParent = findViewById(R.id.yvneszvsrsnd)
        imgSort = findViewById(R.id.zfhmyohoxtx)
        tvSortMethod = findViewById(R.id.pdrsqpm)
        tvSortHead = findViewById(R.id.gonhiyw)

        // 底部继续阅读
        layoutBotContinue = findViewById(R.id.jwsbtkvwfif)
        layoutFav = findViewById(R.id.eitayuveqaf)
        layoutContinue = findViewById(R.id.iisptsr)

        mangaUnlockDesView = findViewById(R.id.jurzfabe)
        catalogLoadingView = findViewById(R.id.pslwyzckffjpee)

        // 设置加载中布局
        resetViews()
        bindSortLabels()
        rvTags.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        adaptNavBar(navBarView)

        // 绑定控件点击事件
        appBarLayoutHead.addOnOffsetChangedListener(this)
        imgSort.setOnClickListener(this)
        tvSortMethod.setOnClickListener(this)
        layoutFav.setOnClickListener(this)
        layoutContinue.setOnClickListener(this)
        mangaUnlockDesView.setOnClickListener(this)

        // 导航

        navBarView.setOnBackClick {
            finish()
        }

        // 工具栏上的触摸转交给导航栏
        toolbar.setOnTouchListener { _, event ->
            navBarView.dispatchTouchEvent(event)
            false
        }

        // Observers are attached before init and load are called, so the events those calls
        // produce reach bindDetail and loadCatalog.
        observeViewModel()

        StatsTracker.instance().track(this, 6)
        // A missing extra becomes an empty id rather than null. It is the same key that launch and
        // launchFromFragment write.
        var mangaID = intent.getStringExtra(StringResources.text(30729)) ?: ""
        var isLaunchedFromSearch =
            intent.getBooleanExtra(StringResources.text(30303), false)

        viewModel.init(mangaID, isLaunchedFromSearch)
        // With TaskExitService enabled the view model runs reloadDetail; otherwise it runs
        // loadDetail. Both results come back through the observers registered above.
        if (Navigator.instance().service(TaskExitService::class.java).isEnabled()) {
            viewModel.reloadDetail()
        } else {
            viewModel.loadDetail()
        }
    }

    private fun scrollCatalogTo(chapterPos: Int) {
        rvCatalog.scrollToPosition(chapterPos)
    }

    /**
     * When isScrollPos is true, the list scrolls to the view model's selected chapter; otherwise
     * it scrolls to the top. For example, refreshChapterTitle passes false, so after a sort change
     * the list returns to position 0. The adapter calls are skipped while catalogAdapter is null,
     * but the delayed scroll is still posted.
     */
    private fun refreshCatalog(isScrollPos: Boolean) {
        val scrollPos = if (isScrollPos) {
            viewModel.selectedPosition()
        } else {
            0
        }

        catalogAdapter?.setDisplayOptions(viewModel.displayOptions(), viewModel.displayMode())
        catalogAdapter?.notifyDataSetChanged()
        // The scroll runs 1000 ms later on the RecyclerView's message queue, after the data set
        // change has been handled.
        rvCatalog.postDelayed({
            scrollCatalogTo(scrollPos)
        }, 1 * 1000)
    }

    private fun bindFavButton() {
        val favIcon = layoutFav.findViewById<ImageView>(R.id.img_fav)
        // The icon resource comes from the view model for the current favorite state.
        // toggleFavorite calls this again after every toggle.
        favIcon.setImageResource(viewModel.favIconRes(viewModel.isFavorite()))
        val favLabel = layoutFav.findViewById<TextView>(R.id.tv_fav)

        favLabel.text = StringResources.text(60279)
    }

    private fun refreshChapterTitle() {
        // Looks up the same view id that tvSortMethod was bound from, inside the chapter header,
        // and then resets the catalog scroll to the top.
        val titleView = layoutChapterParent.findViewById<TextView>(R.id.pdrsqpm)
        titleView.text = viewModel.sortLabel()
        refreshCatalog(false)
    }

    private fun bindSortLabels() {
        // Only the two sort text views are set here; the run receiver is not used.
        layoutChapterParent.run {
            tvSortHead.text = StringResources.text(60246)
            tvSortMethod.text = StringResources.text(60247)
        }
    }

    private fun bindCreatorInfo(detail: ReadingSettings) {
        rbCreatorView.setCreatorInfo(detail.creatorAvatar(), detail.creatorName())
    }

    private fun bindRatingInfo(detail: ReadingSettings) {
        rbBrowserView.run {
            setEndText(
                viewModel.endText(state = detail.endState())
            )

            setEpisodeText(detail.episodeCount().toString())
            setViewText(detail.viewCount())

            // myVote 1 marks "good", -1 marks "bad", and any other value marks neither. For
            // example, a vote of 0 gives setRating(false, false, likes, dislikes).
            var good = false
            var bad = false
            if (detail.rating().myVote() == 1) {
                good = true
            }
            if (detail.rating().myVote() == -1) {
                bad = true
            }
            setRating(
                good,
                bad,
                detail.rating().likeCount(),
                detail.rating().dislikeCount()
            )
            // Called after all setters, so the view redraws once with the end text, episode, view
            // count and rating together.
            refresh()
        }
    }

    private fun bindDetail() {
        val detail = viewModel.detail()
        // The view model is told the detail is shown before the views are revealed and filled.
        viewModel.markDetailShown()
        showDetailViews()
        // The cover URL is host plus path joined directly, and the coverSize pair's first and
        // second values are converted to Int for width and height.
        ImageLoader.load(
            imgHeadBG,
            detail.coverHost() + detail.coverPath(),
            detail.coverSize().first.toInt(),
            detail.coverSize().second.toInt()
        )
        // MULTIPLY with #888888 scales each color channel by 0x88/0xFF, about half, which darkens
        // the cover behind the header text.
        imgHeadBG.setColorFilter(
            Color.parseColor("#888888"), PorterDuff.Mode.MULTIPLY
        )
        tvTitle.text =
            if (TextUtils.isEmpty(detail.title())) StringResources.text(60252) else detail.title()
        desExpandView.setContent(detail.description())

        // 绑定各部分数据

        bindCreatorInfo(detail)
        bindRatingInfo(detail)

        // The popup is built only on the first menu tap. Its first item's title is replaced with a
        // localized string, and item clicks go to onMenuItemClick.
        navBarView.setOnMenuClick {
            if (optionsMenu == null) {
                optionsMenu = NavPopupMenu(this, navBarView.getNavMenu(), R.color.nav_popup)
                optionsMenu!!.getMenu().getItem(0).title = StringResources.text(60043)
                optionsMenu!!.setOnMenuItemClickListener(this)
            }

            optionsMenu!!.show()
        }


        categoryAdapter = CategoryAdapter(::openTagSearch)
        categoryAdapter.setItems(viewModel.categories())
        rvTags.adapter = categoryAdapter
        rvTags.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)


        viewModel.recordDetailView()
        // The view records the detail view first, then calls autoRead only when shouldAutoRead()
        // is true.
        if (viewModel.shouldAutoRead()) {
            viewModel.autoRead()
        }
    }

    /**
     * AppBarLayout reports 0 when fully expanded and negative values as it collapses. The view
     * model's onHeaderOffset can veto any handling of an offset.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        viewModel.run {
            if (!onHeaderOffset(verticalOffset)) {
                return@run
            }
            // This is the scroll distance over which the nav bar fades in: the header height minus
            // the nav bar and the chapter header. For example, 800 - 150 - 100 = 550.
            val recyclerViewOffset =
                appBarLayoutHead.height - navBarView.height - layoutChapterParent.height
            if (verticalOffset == 0) {
                // Expanded
                if (updateNavBackground(null)) {
                    navBarView.background = null
                    statusBarHelper().applyExpandedStyle(this@PTMangaBookActivity)
                    navBarView.useExpandedStyle()
                    navBarView.getNavMenu().setImageResource(R.drawable.ic_nav_menu_expanded)
                }

                if (updateNavTitle("")) {
                    navBarView.getTitle().text = ""
                }
            } else {
                if (updateNavBackground(-1)) {
                    navBarView.setBackgroundColor(Color.WHITE)
                    statusBarHelper().applyCollapsedStyle(this@PTMangaBookActivity)
                    navBarView.useCollapsedStyle()
                    navBarView.getNavMenu().setImageResource(R.drawable.ic_nav_menu_collapsed)
                }
                // 随折叠程度逐渐显示导航栏背景
                val navAlpha = (255f * -verticalOffset / recyclerViewOffset).toInt()
                if (updateNavTitle(mangaTitle())) {
                    navBarView.getTitle().text = mangaTitle()
                }
                // The safe call is needed because the expanded branch sets the background to null,
                // so an offset can arrive while no background drawable exists.
                navBarView.background?.alpha = navAlpha
            }
        }
    }

    /**
     * This is the chapter adapter's item callback. Every item action is passed unchanged to the
     * view model together with its position.
     */
    private fun forwardItemAction(position: Int, itemAction: ItemAction) {
        viewModel.handleItemAction(position, itemAction)
    }

    private fun openTagSearch(tagId: Int, tagName: String) {
        // The tag id comes from the view model's lookup by name. A lookup result of 0 stops the
        // search page from opening.
        if (viewModel.tagId(tagName) == 0){
            return
        }
        PTMangaTagSearchActivity.launch(
            this, viewModel.mangaId(), viewModel.tagId(tagName), tagName
        )
    }

    override fun onPrepareLayout(savedInstanceState: Bundle?) {
        super.onPrepareLayout(savedInstanceState)
        // The layout has to be set before initViews runs its findViewById calls.
        setContentView(R.layout.activity_manga_book)
        initViews()
    }

    private fun loadCatalog() {
        // Both chapterEvent and chapterStateEvent call this method, and this guard keeps the
        // adapter, layout manager and button bindings from being rebuilt on the second call.
        if (catalogAdapter != null) {
            return
        }
        // The sort controls become visible here, before the adapter exists. The onClick sort
        // branch relies on this order.
        showCatalogViews()
        catalogAdapter = MangaChapterAdapter(
            mangaId = viewModel.mangaId(),
            chapters = viewModel.scanlationGroup(),
            onItemAction = ::forwardItemAction,
        )
        catalogAdapter?.setDisplayMode(viewModel.displayMode())
        catalogAdapter?.run {
            setSelectedPosition(viewModel.selectedPosition())
        }
        rvCatalog.adapter = catalogAdapter
        rvCatalog.layoutManager = LinearLayoutManager(this)

        bindFavButton()
        bindContinueButton()

        // Passes true so the list scrolls to the view model's selected chapter once it has been
        // populated.
        refreshCatalog(true)
    }

    private fun bindContinueButton() {
        val continueView = layoutContinue.findViewById<TextView>(R.id.tv_continue)

        // With a read history, the button shows the "continue" label followed by the current
        // episode and is not selected. Without one, it shows the other label and is selected.
        continueView.text = if (viewModel.hasReadHistory()) {
            layoutContinue.setSelected(false)
            "${StringResources.text(60248)} ${(viewModel.currentEpisode())}"
        } else {
            layoutContinue.setSelected(true)
            StringResources.text(60249)
        }
    }

    private fun toggleFavorite() {
        viewModel.toggleFavorite(this)
        // The toast text is chosen from isFavorite() read after the toggle, so it describes the
        // new state.
        ToastHelper.show(
            this, StringResources.text(
                if (viewModel.isFavorite()) 60269 else 60270
            )
        )
        bindFavButton()
    }

    override fun onPageResume() {
        super.onPageResume()
        // Skipped until isPageReady() is true, so a resume during the first load does not touch
        // the catalog or buttons early.
        if (isPageReady()) {
            bindFavButton()
            bindContinueButton()
            refreshCatalog(true)
        }
    }

    /**
     * prepareReading runs first, and canRead() then chooses between opening the reader and
     * starting an unlock path. The dialog shown on each unlock path is dismissed by the unlock,
     * purchase or download observers, which call startReading again on success.
     */
    private fun startReading() {
        viewModel.prepareReading()
        if (viewModel.canRead()) {
            // The chapter is marked as reading and recorded before the reader opens, using the
            // same current episode that is passed to the reader.
            viewModel.markReading()

            viewModel.recordReading(
                viewModel.mangaId(), viewModel.currentEpisode()
            )
            PTMangaBookReadingActivity.launch(
                this, viewModel.mangaId(), viewModel.currentEpisode(),
                viewModel.startPage(), viewModel.readMode()
            )
        } else {
            if (viewModel.isPaidChapter()) {
                // For a paid chapter the coin check comes first. Without coin unlocking, a
                // logged-out user goes to login with destLogin 2, and a logged-in user triggers
                // unlockChapter.
                if (!viewModel.canUnlockWithCoins()) {
                    if (!viewModel.isLoggedIn()) {
                        Navigator.instance().service(LoginService::class.java).loginWithArgs(
                            this,
                            viewModel.loginArgs(
                                destLogin = 2, willReply = viewModel.shouldReply()
                            ),
                            this, 17
                        )
                    } else {
                        rbLoadingDialog.show()
                        viewModel.unlockChapter(viewModel.mangaId(), viewModel.selectedChapterId())
                    }
                } else {
                    rbLoadingDialog.show()
                    viewModel.unlockWithCoins(
                        this, viewModel.mangaId(),
                        viewModel.selectedChapterId()
                    )
                }
            } else {
                // A chapter that is not paid but cannot be read needs login first; once logged in,
                // the chapter is unlocked directly.
                if (!viewModel.isLoggedIn()) {
                    Navigator.instance().service(LoginService::class.java)
                        .login(
                            this, this, 16
                        )
                } else {
                    rbLoadingDialog.show()
                    viewModel.unlockChapter(viewModel.mangaId(), viewModel.selectedChapterId())
                }
            }
        }
    }

    override fun showDownloadDialog(currentChapterPos: Int) {
        // Uses the same number, 10000, that onActivityResult accepts as a request code, together
        // with the position of the chapter to start from.
        Navigator.instance().service(DownloadService::class.java)
            .start(
                this, 0, 10000, StringResources.text(30710),
                viewModel.mangaId(), currentChapterPos
            )
    }

    override fun onDialogDismissRequest(dialog: Dialog) {
        dialog.cancel()
    }

    override fun onDownloadOptionSelected(dialog: Dialog, type: Int, from: Int) {
        // 0 and 1 close the dialog and start the normal or fast download service with 10000 or
        // 20000, the two request codes onActivityResult accepts. 2 handles the pack download. Any
        // other type does nothing and leaves the dialog open.
        when (type) {
            0 -> {
                dialog.dismiss()
                Navigator.instance().service(DownloadService::class.java)
                    .start(
                        this,
                        0,
                        10000,
                        StringResources.text(30710),
                        viewModel.mangaId(),
                        from
                    )
            }

            1 -> {
                dialog.dismiss()
                Navigator.instance().service(FastDownloadService::class.java)
                    .start(
                        this, 0, 20000,
                        StringResources.text(30710),
                        viewModel.mangaId(),
                        from
                    )
            }

            2 -> {
                // If the pack is already downloaded, a toast is shown and the dialog stays open.
                if (viewModel.isPackDownloaded()) {
                    ToastHelper.show(
                        this,
                        StringResources.text(60275)
                    )
                    return
                }
                // When canDownloadPack() is false, login opens without closing the dialog.
                if (!viewModel.canDownloadPack()){
                    Navigator.instance().service(LoginService::class.java).loginWithArgs(
                        this,
                        viewModel.loginArgs(
                            destLogin = 2, willReply = false
                        ),
                        this, 17
                    )
                    return
                }
                dialog.dismiss()
                rbLoadingDialog.show()
                // The loading dialog stays up until the downloadEvent observer dismisses it.
                viewModel.downloadPack(this, viewModel.mangaId())
            }
        }
    }

    override fun usesImmersiveMode(): Boolean {
        return true
    }

    override fun onBaseHook() {
    }

    override fun onClick(view: View?) {
        // imgSort and tvSortMethod both toggle the sort; the other clickable views are matched one
        // by one below.
        var isSort = (view == imgSort) || (view == tvSortMethod)

        if (isSort) {
            viewModel.toggleSort()
            // The sort controls stay INVISIBLE until showCatalogViews, which runs in loadCatalog
            // right before the adapter is created, so catalogAdapter is set by the time they can
            // be clicked.
            catalogAdapter!!.setItems(
                viewModel.chapterList()
            )
            catalogAdapter!!.setDisplayMode(viewModel.displayMode())
            // The adapter is refreshed with the re-sorted list and the current selection.
            // refreshChapterTitle then notifies it again and scrolls back to the top.
            catalogAdapter!!.setSelectedPosition(viewModel.selectedPosition(), false)
            catalogAdapter!!.notifyDataSetChanged()

            refreshChapterTitle()
        } else {
            if (view == layoutFav) {
                toggleFavorite()
            } else if (view == layoutContinue) {

                // The continue chapter has to be selected before startReading, because
                // startReading reads the view model's current episode and selected chapter.
                viewModel.selectContinueChapter()

                startReading()
            } else if (view == mangaUnlockDesView) {
                // Login from the unlock hint passes destLogin 0, unlike the destLogin 2 used on
                // the paid-chapter paths.
                viewModel.prepareReading()
                Navigator.instance().service(LoginService::class.java).loginWithArgs(
                    this,
                    viewModel.loginArgs(
                        destLogin = 0, willReply = viewModel.shouldReply()
                    ),
                    this, 17
                )
            }
        }

    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null) return false
        // Only the nav menu item triggers a share, but any non-null item is reported as handled by
        // returning true.
        if (item.itemId == R.id.nav_menu_item) Navigator.instance().service(ShareService::class.java).share(
            this, viewModel.mangaId(), 0
        )
        return true
    }

    private fun showCatalogViews() {
        // This is the counterpart to resetViews for the catalog area: the spinner completes, and
        // the bottom bar and sort controls become visible.
        catalogLoadingView.complete()
        layoutBotContinue.visibility = View.VISIBLE
        tvSortHead.visibility = View.VISIBLE
        imgSort.visibility = View.VISIBLE
        tvSortMethod.visibility = View.VISIBLE
    }

    private fun resetViews(){
        catalogLoadingView.hide()
        tvSortHead.visibility = View.INVISIBLE
        imgSort.visibility = View.INVISIBLE
        tvSortMethod.visibility = View.INVISIBLE

        // 隐藏底部布局
        layoutBotContinue.visibility = View.INVISIBLE


        rbCreatorView.visibility = View.INVISIBLE
        rbBrowserView.visibility = View.INVISIBLE

        // The description view is reset before it is filled, because bindDetail later calls
        // setContent on it.
        desExpandView.reset()

        mangaUnlockDesView.hide()
    }

    private fun showDetailViews() {
        rbCreatorView.visibility = View.VISIBLE
        rbBrowserView.visibility = View.VISIBLE

        // The unlock hint is shown only when the view model asks for it; otherwise it stays hidden
        // from resetViews.
        if (viewModel.shouldShowUnlockDes()) mangaUnlockDesView.show()

        // The click listener is set again each time the detail is bound. Action values 1 to 4 each
        // pass to viewModel.rate and are tracked under their own code. Value 4 goes through
        // recordEvent instead of recordAction, and other values are ignored.
        rbBrowserView.setOnActionClick {
            when (it) {
                1 -> {
                    viewModel.rate(it)
                    ReadingTracker.recordAction(this, viewModel.mangaId(), 22, System.currentTimeMillis())
                }

                2 -> {
                    viewModel.rate(it)
                    ReadingTracker.recordAction(this, viewModel.mangaId(), 23, System.currentTimeMillis())
                }

                3 -> {
                    viewModel.rate(it)
                    ReadingTracker.recordAction(this, viewModel.mangaId(), 24, System.currentTimeMillis())
                }

                4 -> {
                    viewModel.rate(it)
                    ReadingTracker.recordEvent(this, viewModel.mangaId(), 25, System.currentTimeMillis())
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two download request codes are handled, and only with RESULT_OK.
        if (
            20000 == requestCode
            || 10000 == requestCode
        ) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            // A pending read takes priority. It is consumed before startReading so it cannot run a
            // second time.
            if (viewModel.hasPendingRead()) {
                viewModel.consumePendingRead()
                startReading()
                return
            }
            // When the chapter is still locked, this runs the same paid-or-login decision as
            // startReading. Locked non-paid chapters go straight to login with request code 16,
            // without checking the login state first.
            if (viewModel.isChapterLocked()) {
                if (viewModel.isPaidChapter()) {
                    if (!viewModel.canUnlockWithCoins()) {
                        Navigator.instance().service(LoginService::class.java).loginWithArgs(
                            this,
                            viewModel.loginArgs(
                                destLogin = 2, willReply = viewModel.shouldReply()
                            ),
                            this, 17
                        )
                    } else {
                        rbLoadingDialog.show()
                        viewModel.unlockWithCoins(
                            this, viewModel.mangaId(),
                            viewModel.selectedChapterId()
                        )
                    }
                } else {
                    Navigator.instance().service(LoginService::class.java)
                        .login(
                            this, this, 16
                        )
                }
            }
        }
    }

    private fun observeViewModel() {
        // A refresh event always reloads the detail, which in turn leads back to bindDetail
        // through detailEvent.
        viewModel.refreshEvent().observe(this) {
            viewModel.reloadDetail()
        }

        viewModel.detailEvent().observe(this) {
            bindDetail()
        }

        // If chapters arrive before the detail, nothing is built yet. A later chapter event after
        // the detail is ready builds the catalog.
        viewModel.chapterEvent().observe(this) {
            if (viewModel.isDetailReady()) {
                viewModel.onCatalogReady()
                loadCatalog()
            }
        }

        viewModel.chapterStateEvent().observe(this) {
            // The chapter state is stored before the readiness check, so it is kept even when the
            // catalog is not built yet.
            viewModel.setChapterState(it)
            if (viewModel.isDetailReady()) {
                viewModel.onCatalogReady()
                loadCatalog()
            }
        }

        // Unlike startReading, this path checks coin unlocking before the login state for paid
        // chapters.
        viewModel.readCheckEvent().observe(this) { canRead ->
            if (canRead) {
                startReading()
            } else {
                if (viewModel.isPaidChapter()) {
                    if (viewModel.canUnlockWithCoins()) {
                        rbLoadingDialog.show()
                        viewModel.unlockWithCoins(
                            this, viewModel.mangaId(),
                            viewModel.selectedChapterId()
                        )
                    } else if (!viewModel.isLoggedIn()) {
                        Navigator.instance().service(LoginService::class.java).loginWithArgs(
                            this,
                            viewModel.loginArgs(
                                destLogin = 2, willReply = viewModel.shouldReply()
                            ),
                            this, 17
                        )
                    } else {
                        rbLoadingDialog.show()
                        viewModel.unlockChapter(viewModel.mangaId(), viewModel.selectedChapterId())
                    }
                } else {
                    if (!viewModel.isLoggedIn()) {
                        Navigator.instance().service(LoginService::class.java)
                            .login(
                                this, this, 16
                            )
                    } else {
                        rbLoadingDialog.show()
                        viewModel.unlockChapter(viewModel.mangaId(), viewModel.selectedChapterId())
                    }
                }
            }
        }

        viewModel.unlockEvent().observe(this) {
            // Each result observer dismisses the loading dialog first, so the dialog closes on
            // both success and failure.
            rbLoadingDialog.dismiss()
            if (it) {
                ToastHelper.show(this, StringResources.text(60014))
                startReading()
            } else {
                ToastHelper.show(this, StringResources.text(60015))
            }
        }

        viewModel.purchaseEvent().observe(this) {
            rbLoadingDialog.dismiss()
            if (it) {
                ToastHelper.show(this, StringResources.text(60016))
                startReading()
            } else {
                ToastHelper.show(this, StringResources.text(30747))
            }
        }

        viewModel.downloadEvent().observe(this) {
            rbLoadingDialog.dismiss()
            if (it) {
                ReadingTracker.recordLabeled(
                    this, viewModel.mangaId(), StringResources.text(30241), 26,
                    System.currentTimeMillis()
                )
                // Redraws every chapter row after a successful pack download.
                catalogAdapter?.notifyDataSetChanged()
                ToastHelper.show(this, StringResources.text(60274))
            } else {
                ToastHelper.show(this, StringResources.text(30745))
            }
        }
    }

}
