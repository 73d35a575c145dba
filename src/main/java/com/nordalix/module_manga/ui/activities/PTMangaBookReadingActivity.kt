/*
 * Runs a manga chapter reader: it reads the book id, chapter id, page index and read mode from the
 * launch intent, sets up a menu grid, a chapter catalog list and a translation settings panel,
 * then asks MangaReadingViewModel to load the chapter. The view model's LiveData streams drive the
 * screen: pageLoadState creates or refreshes a paged or stream reading fragment, unlock and
 * purchase results reload the last chapter, and menu events lead to catalog, auto play,
 * translation and previous or next chapter handling. Locked chapters branch into purchase, unlock,
 * or login pages opened through Navigator with request codes 16 and 17. The VIP, buy and language
 * screens come back through onActivityResult with 10000, 20000 and 30000. onPrepareLayout must
 * assign every lateinit view before bindObservers and the first loadChapter run.
 */
package com.nordalix.module_manga.ui.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.modules.base.dialog.LoadingDialog
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.core.router.Navigator
import com.nordalix.bizcommon.ui.router.service.module.api.ChapterBuyPage
import com.nordalix.bizcommon.ui.router.service.module.api.DownloadCallbacks
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import com.nordalix.bizcommon.ui.router.service.module.api.LoginPage
import com.nordalix.bizcommon.ui.router.service.module.api.ReadingCallbacks
import app.modules.base.util.ToastHelper
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.ui.RBBotTranslateSettingView
import com.nordalix.bizlibrary.ui.RBRvBotCatalogView
import com.nordalix.bizlibrary.ui.RBRvBotReadingView
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.nordalix.module_manga.R
import com.nordalix.module_manga.bean.detail.MangaBookCatalogInfo
import com.nordalix.module_manga.pcywbutil.ui.MosaicView
import app.manga.adapter.MangaChapterAdapter
import com.nordalix.module_manga.presentation.adapter.ReadingMenuAdapter
import com.nordalix.module_manga.presentation.viewmodel.MangaReadingViewModel
import com.nordalix.module_manga.ui.fragments.reading.PTReadingPageFragment
import com.nordalix.module_manga.ui.fragments.reading.PTReadingStreamFragment

class PTMangaBookReadingActivity : BaseActivity(),ReadingCallbacks, DownloadCallbacks {
    private lateinit var rbTranslateSettingView: RBBotTranslateSettingView
    private lateinit var rbCatalogView: RBRvBotCatalogView
    private lateinit var rbLoadingDialog: LoadingDialog
    /**
     * Cached read-mode extra; getReadMode overwrites it from the intent on every call, defaulting
     * to 0, so -1 lasts only until the first call.
     */
    private var readMode = -1
    /**
     * Cached page-index extra; getPageIndex rereads it from the intent on every call, with 0 when
     * the extra is absent.
     */
    private var pageIndex = -1
    private lateinit var rootView : RBRvBotReadingView
    private lateinit var menuManager : GridLayoutManager
    private lateinit var menuAdapter : ReadingMenuAdapter
    /**
     * Empty until getChapterId fills it from the intent; once non-empty it is kept, and every
     * getter call also pushes it into the view model.
     */
    private var chapterId = ""
    private var bookId = ""
    private lateinit var catalogManager : LinearLayoutManager
    private lateinit var catalogAdapter : MangaChapterAdapter
    /**
     * The one reading fragment attached to rootView; null until the first successful page load,
     * after which refreshReadingView updates this instance instead of replacing it.
     */
    private var currentFragment: BaseExtFragment? = null
    private lateinit var rbLoadingView: RBLoadingView
    /**
     * Resolved on first use with this Activity as owner; the first touch is in loadIntentArgs
     * during onPrepareLayout.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MangaReadingViewModel::class.java) }


    override fun usesImmersiveMode(): Boolean {
        return true
    }
    override fun onDialogDismissRequest(dialog: Dialog) {
        dialog.dismiss()
    }

    /**
     * Forwards the size and progress values to the view model after the default callback handling.
     */
    override fun onDownloadProgress(currentSize: Long, totalSize: Long, currentProgress: Long) {
        super.onDownloadProgress(currentSize, totalSize, currentProgress)
        viewModel.updateProgress(currentSize, totalSize, currentProgress)
    }

    /**
     * Opens the GpConfigBean page for result with request code 10000, passing the book id and
     * chapter; onActivityResult handles that result together with the buy page's 20000.
     */
    override fun showDownloadDialog(chapter: Int) {
        Navigator.ServiceLocator.get()
            .page(GpConfigBean::class.java)
            .openForResult(this, 0,
                10000,StringResources[30710],viewModel.bookId,chapter)
    }

    override fun onDownloadOptionSelected(dialog: Dialog, selected: Int, chapter: Int) {
       // 0 opens the VIP page (result 10000) and 1 opens the chapter buy page (result 20000). Any
       // other value leaves the dialog open.
       when(selected){
           0-> {
               dialog.dismiss()
               Navigator.ServiceLocator.get()
                   .page(GpConfigBean::class.java)
                   .openForResult(this, 0, 10000,StringResources[30710],viewModel.bookId,chapter)
           }
           1-> {
               dialog.dismiss()
               Navigator.ServiceLocator.get()
                   .page(ChapterBuyPage::class.java)
                   .openForResult(
                       this, 0, 20000,
                       StringResources[30710],viewModel.bookId,chapter
                   )
           }
       }
    }


    /**
     * getBookId and getChapterId each push their value into the view model, so both are set before
     * prepareData and init run in onPrepareLayout; getPageIndex's return value is discarded here.
     */
    private fun loadIntentArgs() {
        getBookId()
        getChapterId()
        getPageIndex()
    }

    /**
     * Every callback registered here touches lateinit views or the loading dialog, so this runs
     * only after onPrepareLayout has assigned them.
     */
    private fun bindObservers() {
        // Each unlock result dismisses the loading dialog; success reloads
        // viewModel.lastChapterId, and failure hides the full-screen loader and shows a message.
        viewModel.unlockResult().observe(this) {
            rbLoadingDialog.dismiss()
            if (it) {
                ToastHelper.show(this, StringResources[60014])
                viewModel.loadChapter(viewModel.bookId, viewModel.lastChapterId)
            } else {
                rbLoadingView.hideLoading()
                ToastHelper.show(this, StringResources[30746])
            }
        }
        // Same handling as unlocking, with purchase-specific messages; success again reloads
        // lastChapterId rather than the chapter id from the intent.
        viewModel.purchaseResult().observe(this) {
            rbLoadingDialog.dismiss()
            if (it) {
                ToastHelper.show(this, StringResources[60016])
                viewModel.loadChapter(viewModel.bookId, viewModel.lastChapterId)
            } else {
                rbLoadingView.hideLoading()
                ToastHelper.show(this, StringResources[30747])
            }
        }
        // Retry goes through the getters, which reuse the cached ids and sync them into the view
        // model again before loading.
        rbLoadingView.setOnRetryListener {
            rbLoadingView.showLoading()
            viewModel.loadChapter(getBookId(), getChapterId())
        }
        // A true state counts only when viewModel.isLoaded() also holds; anything else shows the
        // error view. The loader hides after the view model reports rendering done, and only if
        // the Activity is still alive, because that callback can arrive after finish.
        viewModel.pageLoadState().observe(this) {
            if (it && viewModel.isLoaded()) {
                refreshReadingView()
                viewModel.runAfterRender {
                    if (!isFinishing && !isDestroyed) rbLoadingView.hideLoading()
                }
            } else {
                rbLoadingView.showError()
            }
        }
        viewModel.menuEvents().observe(this) { event ->
            handleMenuEvent(event)
        }
        // Refuses to open the language screen when translation can't run; otherwise starts it with
        // request code 30000, which onActivityResult handles.
        rbTranslateSettingView.langParent.setOnClickListener {
            if (!viewModel.canTranslate()) {
                ToastHelper.show(this, StringResources[60271])
                return@setOnClickListener
            }
            PTMangaLangSettingActivity.start(this, 30000, viewModel.bookId)
        }
        // Dismisses the dialog shown by the translate switch only when notify is true, then pushes
        // the current translate flag into whichever fragment type is attached; with no fragment
        // yet it stops.
        viewModel.streamUpdated().observe(this) { notify ->
            if (notify) rbLoadingDialog.dismiss()
            val enabled = viewModel.isTranslateEnabled()
            when (val fragment = currentFragment) {
                null -> return@observe
                is PTReadingStreamFragment -> {
                    fragment.setTranslateEnabled(enabled)
                    fragment.refreshTranslation()
                }
                is PTReadingPageFragment -> {
                    fragment.setTranslateEnabled(enabled)
                    fragment.refreshTranslation()
                }
            }
        }
        // The early return skips events whose value already matches the view model, so setting the
        // switch to the stored value neither retranslates nor saves again.
        rbTranslateSettingView.swSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == viewModel.isTranslateEnabled()) return@setOnCheckedChangeListener
            viewModel.setTranslateEnabled(isChecked)
            // The return value says whether a translation started; the warning appears only when
            // switching on while translation is unavailable and nothing started.
            val translating = viewModel.tryApplyTranslate(true, true)
            if (isChecked && !viewModel.canTranslate() && !translating) {
                ToastHelper.show(this, StringResources[60271])
            }
            // The loading dialog appears only while a translation is actually running. The
            // streamUpdated observer dismisses it when notify is true.
            if (isChecked && translating) rbLoadingDialog.show()
            viewModel.saveTranslateSwitch(isChecked)
        }
    }

    /**
     * Resets and reloads viewModel.chapterId, not lastChapterId; onActivityResult calls this when
     * the view model reports a reload is needed.
     */
    fun reloadChapter(){
        viewModel.resetChapter(viewModel.bookId, viewModel.chapterId)
        viewModel.loadChapter(viewModel.bookId, viewModel.chapterId)
    }

    /**
     * Any page-index extra other than 0 picks the paged fragment in refreshReadingView; a missing
     * extra reads as 0 and picks the stream fragment.
     */
    private fun isPagedMode(): Boolean = getPageIndex() != 0

    /**
     * Read mode 0, which is also the value for a missing extra, counts as stream; any other value
     * forces landscape in onPrepareLayout and setRequestedOrientation.
     */
    private fun isStreamMode(): Boolean = getReadMode() == 0

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {

    }

    /**
     * The catalog always closes first. A chapter for which isCurrentChapter holds clears pending
     * state and reloads. Other chapters need a logged-in user and are bought if purchasable,
     * unlocked if unlockable, or else the login intent opens with 17. Without login the login page
     * opens with 16.
     */
    private fun onCatalogTapped(position: Int, chapter: MangaBookCatalogInfo) {
        rbCatalogView.hideCatalog()
        when {
            viewModel.isCurrentChapter(chapter) -> {
                viewModel.resetPending()
                viewModel.loadChapter(chapter.bookId, chapter.chapterId)
            }
            viewModel.isLoggedIn() -> when {
                viewModel.canPurchaseChapter(chapter) -> {
                    rbLoadingDialog.show()
                    viewModel.purchaseChapter(this, chapter.bookId, chapter.chapterId)
                }
                viewModel.canUnlockChapter(chapter) -> {
                    rbLoadingDialog.show()
                    viewModel.unlockChapter(chapter.bookId, chapter.chapterId)
                }
                else -> Navigator.ServiceLocator.get()
                    .page(LoginPage::class.java)
                    .openWithIntent(this, viewModel.loginIntent(), this, 17)
            }
            else -> Navigator.ServiceLocator.get()
                .page(LoginPage::class.java)
                .openForResult(this, this, 16)
        }
    }

    private fun handleMenuEvent(event: Pair<Int, Boolean>) {
        // Only event.first picks the action; event.second is not read here.
        val id = event.first
        when (id) {
            // chapter catalog
            1 -> {
                // The catalog is rebuilt from the view model each time it opens, so order, display
                // mode and selection are current before scrolling to catalogPosition.
                catalogAdapter.setItems(viewModel.catalogItems())
                catalogAdapter.setDisplayMode(viewModel.displayMode())
                catalogAdapter.setSelectedPosition(viewModel.selectedIndex())
                catalogAdapter.notifyDataSetChanged()
                rootView.hideMenu()
                rbCatalogView.showCatalog()
                rbCatalogView.scrollToItem(viewModel.catalogPosition())
            }
            // auto play
            2 -> {
                rootView.hideMenu()
                // toggleAutoPlay flips the state, and the new value is read back both for
                // setAutoPlay and to choose which of two messages to show.
                viewModel.toggleAutoPlay(this)
                viewModel.setAutoPlay(viewModel.isAutoPlayEnabled())
                ToastHelper.show(this, StringResources[if (viewModel.isAutoPlayEnabled()) 60269 else 60270])
            }
            // translate settings
            3 -> {
                rootView.hideMenu()
                val language = viewModel.translateLanguage()
                val enabled = viewModel.isTranslateEnabled()
                val canTranslate = viewModel.canTranslate()
                // Tries without force first. If translation is on but cannot run and nothing
                // started, it warns the user and retries with force set.
                val translating = viewModel.tryApplyTranslate(false, true)
                if (enabled && !canTranslate && !translating) {
                    ToastHelper.show(this, StringResources[60271])
                    viewModel.tryApplyTranslate(true, true)
                }
                // The panel shows the language and enabled flag captured before tryApplyTranslate
                // ran.
                applyTranslateSetting(enabled, language)
                rbTranslateSettingView.show()
            }
            // previous chapter
            4 -> {
                // Checks run in order: no allowed previous chapter shows a message. A ready one
                // loads at once behind the full-screen loader. A logged-in user then buys it if
                // allowed, goes to the login intent (17) if it is not bought, or unlocks it.
                rootView.hideMenu()
                when {
                    !viewModel.canGoPrev() -> ToastHelper.show(this, StringResources[60272])
                    viewModel.isPrevReady() -> {
                        rbLoadingView.showLoading()
                        viewModel.loadPrevChapter()
                    }
                    viewModel.isLoggedIn() -> when {
                        viewModel.canBuyPrev() -> {
                            rbLoadingDialog.show()
                            viewModel.purchaseChapter(this, viewModel.bookId, viewModel.prevChapterId())
                        }
                        !viewModel.isPrevBought() -> Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openWithIntent(this, viewModel.loginIntent(), this, 17)
                        else -> {
                            rbLoadingDialog.show()
                            viewModel.unlockChapter(viewModel.bookId, viewModel.prevChapterId())
                        }
                    }
                    // Reached only after isLoggedIn was false above; the same check is made again,
                    // then a bought previous chapter is unlocked, otherwise the login page opens
                    // with request code 16.
                    viewModel.hasPrevChapter() -> when {
                        viewModel.isLoggedIn() -> Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openWithIntent(this, viewModel.loginIntent(), this, 17)
                        viewModel.isPrevBought() -> {
                            rbLoadingDialog.show()
                            viewModel.unlockChapter(viewModel.bookId, viewModel.prevChapterId())
                        }
                        else -> Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openForResult(this, this, 16)
                    }
                    else -> ToastHelper.show(this, StringResources[60272])
                }
            }
            // next chapter
            5 -> {
                // Mirrors the previous-chapter branch with next-chapter checks, ids and message;
                // note the purchase check here is canBuyNextChapter.
                rootView.hideMenu()
                when {
                    !viewModel.canGoNext() -> ToastHelper.show(this, StringResources[60273])
                    viewModel.isNextReady() -> {
                        rbLoadingView.showLoading()
                        viewModel.loadNextChapter()
                    }
                    viewModel.isLoggedIn() -> when {
                        viewModel.canBuyNextChapter() -> {
                            rbLoadingDialog.show()
                            viewModel.purchaseChapter(this, viewModel.bookId, viewModel.nextChapterId())
                        }
                        !viewModel.isNextBought() -> Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openWithIntent(this, viewModel.loginIntent(), this, 17)
                        else -> {
                            rbLoadingDialog.show()
                            viewModel.unlockChapter(viewModel.bookId, viewModel.nextChapterId())
                        }
                    }
                    // As with the previous chapter, reached only after isLoggedIn was false above;
                    // a bought next chapter is unlocked, otherwise login opens with 16.
                    viewModel.hasNextChapter() -> when {
                        viewModel.isLoggedIn() -> Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openWithIntent(this, viewModel.loginIntent(), this, 17)
                        viewModel.isNextBought() -> {
                            rbLoadingDialog.show()
                            viewModel.unlockChapter(viewModel.bookId, viewModel.nextChapterId())
                        }
                        else -> Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openForResult(this, this, 16)
                    }
                    else -> ToastHelper.show(this, StringResources[60273])
                }
            }
        }
    }

    /**
     * Translation shows in the fragment only when it is both enabled and ready. The first call
     * builds a fragment by isPagedMode and attaches it; later calls update the existing one, so
     * the mode chosen at that first load stays fixed.
     */
    private fun refreshReadingView() {
        rootView.titleTextView.setText(viewModel.title())
        val enabled = viewModel.isTranslateEnabled() && viewModel.isTranslateReady()
        when (val fragment = currentFragment) {
            null -> {
                currentFragment = if (isPagedMode()) {
                    (PTReadingPageFragment()).apply {
                        setPageIndex(getPageIndex())
                        setTranslateEnabled(enabled)
                        setBookId(viewModel.bookId)
                    }
                } else {
                    (PTReadingStreamFragment()).apply {
                        setTranslateEnabled(enabled)
                        setBookId(viewModel.bookId)
                    }
                }
                // currentFragment was assigned just above, so the non-null assertion holds here.
                rootView.attachFragment(supportFragmentManager, currentFragment!!)
            }
            is PTReadingStreamFragment -> {
                fragment.setTranslateEnabled(enabled)
                fragment.refreshContent()
            }
            is PTReadingPageFragment -> {
                fragment.setTranslateEnabled(enabled)
                fragment.refreshContent()
            }
        }
    }

    /**
     * Reads the extra only while the cached id is empty, so a missing extra yields "" and is
     * reread on each later call; the result is also stored in the view model on every call.
     */
    fun getChapterId() : String {
        if(TextUtils.isEmpty(chapterId)){
            chapterId = intent.getStringExtra(StringResources[30730])?:""
        }
        viewModel.setChapterId(chapterId)
        return chapterId
    }

    /**
     * Unlike the id getters this rereads the intent every time, so the field always mirrors the
     * current intent, defaulting to 0.
     */
    fun getPageIndex() : Int {
        pageIndex = intent.getIntExtra(StringResources[30731],0)
        return pageIndex
    }

    fun getBookId() : String {
        if(TextUtils.isEmpty(bookId)){
            bookId = intent.getStringExtra(StringResources[30729])?:""
        }
        viewModel.setBookId(bookId)
        return bookId
    }

    fun getReadMode() : Int {
        readMode = intent.getIntExtra(StringResources[30732],0)
        return readMode
    }

    /**
     * After the sort flips, the list, display mode and selection are rebuilt and the header label
     * updated; the scroll to the top is posted on the sort box with a 1000 ms delay rather than
     * run at once.
     */
    private fun onSortTapped(sortBox: TextView) {
        viewModel.toggleSortOrder()
        catalogAdapter.setItems(viewModel.catalogItems())
        catalogAdapter.setDisplayMode(viewModel.displayMode())
        catalogAdapter.setSelectedPosition(viewModel.selectedIndex(), false)
        catalogAdapter.notifyDataSetChanged()
        sortBox.setText(viewModel.sortLabel())
        sortBox.postDelayed({ catalogManager.scrollToPosition(0) }, 1000L)
    }

    /**
     * Back closes the topmost overlay first, in the order menu, catalog, translate panel; the
     * default back handling runs only when none is shown.
     */
    override fun handleBackPressed() {
        if(rootView.isMenuShown) {
            rootView.hideMenu()
        } else {
            if(rbCatalogView.isCatalogShown()) {
                rbCatalogView.hideCatalog()
            } else {
                if(rbTranslateSettingView.isBotVisible) rbTranslateSettingView.hide()
                else super.handleBackPressed()
            }
        }
    }

    private fun applyTranslateSetting(enabled: Boolean, lang: String) {
        rbTranslateSettingView.setTranslateState(enabled, lang)
    }

    /**
     * isStreamMode reads the intent directly, so the orientation can be set before setContentView
     * and before loadIntentArgs caches anything.
     */
    override fun onPrepareLayout(savedInstanceState: Bundle?) {
        super.onPrepareLayout(savedInstanceState)
        if(!isStreamMode()){
            requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        MosaicView.initResources(resources)
        setContentView(R.layout.activity_manga_book_reading)
        loadIntentArgs()
        // If shouldFinish is true the Activity closes before the dialog, views, adapters and
        // observers exist, so no lateinit field is assigned on that path.
        if (viewModel.shouldFinish(this)) {
            ToastHelper.show(this, StringResources[60071] + "1000")
            finish()
            return
        }
        rbLoadingDialog = LoadingDialog(this)
        viewModel.prepareData()
        rbLoadingView = findViewById(R.id.ysilpzgwlamgb)
        rootView = findViewById(R.id.vecywyr)
        rbCatalogView = findViewById(R.id.manga_reading_activity_layout_manga_catalog)
        rbTranslateSettingView = findViewById(R.id.mnccni)
        rootView.setOnBackClick {
            finish()
        }
        val menuItems = viewModel.readingMenuItems()
        // The grid gets one span per menu item, so for example four items lay out as four columns
        // in a single row.
        this.menuManager = GridLayoutManager(this, menuItems.size)
        this.menuAdapter = ReadingMenuAdapter(menuItems)
        this.catalogManager = LinearLayoutManager(this)
        // The catalog adapter starts from initialCatalogItems and calls onCatalogTapped for each
        // tap; handleMenuEvent and onSortTapped replace its items later.
        this.catalogAdapter = MangaChapterAdapter(viewModel.bookId, viewModel.initialCatalogItems(), ::onCatalogTapped)
        rootView.setupMenu(true, menuManager, menuAdapter)
        rbCatalogView.setupList(catalogManager, catalogAdapter)
        viewModel.init()
        // Called after viewModel.init, so the sort label it passes comes from the initialised view
        // model.
        rbCatalogView.setupHeader(StringResources[60246], viewModel.sortLabel(), ::onSortTapped)
        rootView.titleTextView.setTextColor(Color.WHITE)
        rbTranslateSettingView.applyTexts()
        bindObservers()
        // The first load shows the full-screen loader; the pageLoadState observer later hides it
        // or switches to the error view.
        rbLoadingView.showLoading()
        viewModel.loadChapter(getBookId(), getChapterId())
    }

    /**
     * Follows the next-chapter menu logic without closing a menu, except that a purchase shows the
     * full-screen loader instead of the dialog. With no allowed or existing next chapter it only
     * shows a message.
     */
    fun onFailAfterLoadChapter() {
        if(!viewModel.canGoNext()){
            ToastHelper.show(this, StringResources[60273])
            return
        }
        if (viewModel.isNextReady()) {
            rbLoadingView.showLoading()
            viewModel.loadNextChapter()
            return
        }
        when {
            viewModel.hasNextChapter() -> {
                when {
                    viewModel.isLoggedIn()-> {
                        when {
                            viewModel.canBuyNextChapter() -> {
                                rbLoadingView.showLoading()
                                viewModel.purchaseChapter(this, viewModel.bookId, viewModel.nextChapterId())
                            }
                            viewModel.isNextBought() -> {
                                rbLoadingDialog.show()
                                viewModel.unlockChapter(viewModel.bookId, viewModel.nextChapterId())
                            }
                            else -> Navigator.ServiceLocator.get()
                                .page(LoginPage::class.java)
                                .openWithIntent(this, viewModel.loginIntent(), this, 17)
                        }
                    }
                    else->{
                        Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openForResult(this, this, 16)
                    }
                }
            }
            else -> ToastHelper.show(this, StringResources[60273])
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes: 30000 comes from the language settings screen, 10000 from the VIP page,
        // and 20000 from the chapter buy page. Results for 16 and 17 take no action here.
        when (requestCode) {
            30000 -> {
                // Without RESULT_OK nothing changes; otherwise the panel is refreshed from the
                // view model, and fragments are updated only while translation is on.
                if (resultCode != Activity.RESULT_OK) return
                val language = viewModel.translateLanguage()
                val enabled = viewModel.isTranslateEnabled()
                applyTranslateSetting(enabled, language)
                if (!viewModel.isTranslateEnabled()) return
                when (val fragment = currentFragment) {
                    is PTReadingStreamFragment -> {
                        fragment.setTranslateEnabled(enabled)
                        fragment.refreshTranslation()
                    }
                    is PTReadingPageFragment -> {
                        fragment.setTranslateEnabled(enabled)
                        fragment.refreshTranslation()
                    }
                }
            }
            20000, 10000 ->{
                // After RESULT_OK a reload takes priority. Otherwise a logged-in user buys
                // lastChapterId if canBuyOnReturn holds or goes to the login intent (17), and a
                // logged-out user gets the login page (16).
                if (resultCode != Activity.RESULT_OK) return
                if (viewModel.needsReload()) {
                    reloadChapter()
                    return
                }
                if(viewModel.isLoggedIn()) {
                    if (viewModel.canBuyOnReturn()) {
                        rbLoadingDialog.show()
                        viewModel.purchaseChapter(this, viewModel.bookId, viewModel.lastChapterId)
                    } else {
                        Navigator.ServiceLocator.get()
                            .page(LoginPage::class.java)
                            .openWithIntent(this, viewModel.loginIntent(), this, 17)
                    }
                }else{
                    Navigator.ServiceLocator.get()
                        .page(LoginPage::class.java)
                        .openForResult(this, this, 16)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // beforeCreate runs ahead of super.onCreate and so before the base class's own creation
        // work.
        beforeCreate()
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Writes all four values under the same StringResources keys the getters read, so a reader
         * started this way finds every extra present.
         */
        fun start(activity: Activity, bookId : String, chapterId : String , pageIndex : Int ,readMode : Int) {
            val intent = Intent(activity,PTMangaBookReadingActivity::class.java).apply {
                putExtra(StringResources[30729], bookId)
                putExtra(StringResources[30730], chapterId)
                putExtra(StringResources[30731], pageIndex)
                putExtra(StringResources[30732], readMode)
            }
            activity.startActivity(intent)
        }
    }
    /**
     * Unless read mode is stream, any requested orientation is replaced with landscape. Only
     * stream mode honours the caller's value, and this also applies to the assignment in
     * onPrepareLayout.
     */
    override fun setRequestedOrientation(requestedOrientation : Int){
        super.setRequestedOrientation( if(!isStreamMode()){
            (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
        else{
            requestedOrientation
        })
    }
    override fun onStopCleanup() {

    }
    
}
