/*
 * Shows a two-column grid of gallery items fed by GalleryViewModel's paging flow, with a
 * placeholder view that starts in the loading state and a linear progress bar for refreshes.
 * onCreate binds the views, then subscribes to the view model, then attaches click listeners. A
 * refresh event runs a short delayed check that shows either the error view or the content, while
 * the adapter's load state listener hides the placeholder once items exist. The task state
 * LiveData drives a waiting dialog, and tapping an item opens AIArtWorkActivity with that item.
 */
package com.nordalix.module_ai.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.ui.activity.BaseActivity
import app.shared.base.dialog.WaitingDialog
import app.shared.base.text.StringRes
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import app.core.base.util.Toaster
import com.nordalix.bizlibrary.util.display.DensityUtils
import com.nordalix.module_ai.R
import com.nordalix.module_ai.adapter.GalleryAdapter
import com.nordalix.module_ai.model.AITask
import com.nordalix.module_ai.repository.StyleRepository
import com.nordalix.module_ai.viewmodel.GalleryViewModel
import com.nordalix.module_ai.widget.decoration.GridSpacingDecoration
import com.google.android.material.progressindicator.LinearProgressIndicator
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AIGalleryActivity : BaseActivity() {

    private lateinit var ivBack: ImageView//返回按钮
    private lateinit var tvTitle: TextView//标题

    private lateinit var rvAIGallery: RecyclerView
    private lateinit var loadingView: RBLoadingView// 缺省页
    private lateinit var linearProgress: LinearProgressIndicator
    private lateinit var mAdapter: GalleryAdapter
    private lateinit var waitingDialog: WaitingDialog
    /**
     * Created on first access, and ViewModelProvider scoped to this activity returns the same
     * instance across configuration changes.
     */
    private val viewModel: GalleryViewModel by lazy {
        ViewModelProvider(this)[GalleryViewModel::class.java]
    }


    override fun onPreCreate(savedInstanceState: Bundle) {

    }

    override fun onAfterCreate(savedInstanceState: Bundle) {
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * initViews must run first, because the observers and listeners use mAdapter, loadingView and
     * waitingDialog, which are lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_gallery)
        initViews()
        initObserver()
        setupListeners()
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iaggwflxqyyf)
        tvTitle = findViewById(R.id.ourktkhjmsxa)
        rvAIGallery = findViewById(R.id.mrrcbzyzwcgp)
        loadingView = findViewById(R.id.rbhnupyrew)
        linearProgress = findViewById(R.id.fmddwem)
        tvTitle.text = StringRes.getString(60249)
        //相册网格布局
        rvAIGallery.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        //设置间距
        rvAIGallery.addItemDecoration(
            GridSpacingDecoration(
                spacingInPixels = DensityUtils.dpToPx(this, 15f)
            )
        )
        //绑定adapter
        mAdapter = GalleryAdapter(this)
        rvAIGallery.adapter = mAdapter

        waitingDialog = WaitingDialog(this, 3507)

        // Stays in the loading state until loadImages completes or the load state listener sees
        // items.
        loadingView.showLoading()
    }

    private fun setupListeners() {
        ivBack.setOnClickListener {
            finish()
        }
        mAdapter.setOnItemClickListener { data ->
            openArtWorkDetail(model = data)
        }
        mAdapter.setOnActionClickListener {
            viewModel.startTask()
        }
    }

    private fun initObserver() {
        viewModel.refreshEvent.observe(this) {
            // Each refresh event reruns the delayed empty check in loadImages.
            loadImages()
        }

        // lifecycleScope cancels the collection when the activity is destroyed, and Main.immediate
        // runs the block without re-dispatching when already on the main thread.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // If galleryFlow is null, the safe call skips collection and the adapter stays empty.
            // Only loadImages can then move the placeholder out of loading, and it will show the
            // error view.
            viewModel.galleryFlow?.collect { gallery ->
                mAdapter.addLoadStateListener { loadStates ->
                    updateLoadingProgress(loadStates)
                    // Items that arrive after loadImages has picked the error view replace it.
                    if (mAdapter.itemCount > 0) loadingView.hideLoading()
                }
                mAdapter.submitData(gallery)
            }

        }

        viewModel.taskState.observe(this) { isLoading ->

            if (isLoading) {
                val styleDetail = StyleRepository.instance.styleDetail
                // styleId is null when the repository has no style detail, and it is passed to the
                // format call even then.
                val styleId = styleDetail?.styleId
                val message = String.format(StringRes.getString(60429), styleId)
                waitingDialog.setTitleText(StringRes.getString(60005))
                waitingDialog.setMessageText(message)
                // Not dismissible, so it stays open until a false state calls dismiss.
                waitingDialog.setDismissible(false)
                waitingDialog.show()
            } else {
                // A false state closes the waiting dialog and shows this toast.
                waitingDialog.dismiss()
                Toaster.show(this, StringRes.getString(60439))
            }
        }
    }

    /**
     * 模拟显示加载状态和错误状态视图
     */
    private fun loadImages() {
        // Emits no items. After a 100 ms sleep on the io thread it only completes, so onComplete
        // is the only callback that does any work.
        val emitter = Observable.create<String> {
            //模拟延时网络请求
            Thread.sleep(100)
            it.onComplete()
        }

        val observer = object : Observer<String> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: String) {
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {
                // Uses the item count at completion time: zero shows the error view, anything else
                // hides loading. Items that arrive later hide it through the load state listener.
                if (mAdapter.getItemCount() == 0) {
                    loadingView.showError()
                } else {
                    loadingView.hideLoading()
                }
            }
        }
        // observeOn the main thread so that onComplete, which updates loadingView and reads the
        // adapter, runs on the UI thread.
        emitter.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    // 加载进度条可视区域
    private fun updateLoadingProgress(loadStates: CombinedLoadStates) {
        linearProgress.visibility =
            if (loadStates.refresh is LoadState.Loading && !loadStates.append.endOfPaginationReached) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun openArtWorkDetail(model: AITask) {
        val bundle = Bundle()
        // The task travels as a Serializable inside a nested Bundle, so AITask must implement
        // Serializable and the receiving activity has to read the same keys.
        bundle.putSerializable(StringRes.getString(30585), model)
        val intent = Intent(this@AIGalleryActivity, AIArtWorkActivity::class.java)
        intent.putExtra(StringRes.getString(30586), bundle)
        intent.putExtra(StringRes.getString(30587), 8001)
        startActivity(intent)
    }


}
