/*
 * Base fragment for screens whose content is a RecyclerView inside a SwipeRefreshLayout, with a
 * loading and retry view and a linear progress bar. onCreateView binds the views from the root
 * view and shows the loading state. setupContent later asks the subclass for an adapter and layout
 * manager and wires them into the list. Page start and stop attach and detach pageHelper() to the
 * hosting activity.
 */
package com.nordalix.bizlibrary.ui.fragment.main

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nordalix.bizlibrary.R
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.google.android.material.progressindicator.LinearProgressIndicator

abstract class BaseNormalFragment : BaseExtFragment() {

    private lateinit var rbLoadingView: RBLoadingView// 缺省页
    private lateinit var contentRecyclerView: RecyclerView
    private lateinit var progressBar: LinearProgressIndicator
    /**
     * Readable by subclasses so they can drive pull-to-refresh, but assigned only in onCreateView,
     * so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var contentContainer: SwipeRefreshLayout
        private set

    private var pageId: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = createRootView(inflater, container, savedInstanceState)
        rbLoadingView = rootView.findViewById(R.id.ppldyhfkis)
        contentRecyclerView = rootView.findViewById(R.id.kuuxjfsvg)
        progressBar = rootView.findViewById(R.id.ywkmsfbd)
        contentContainer = rootView.findViewById(R.id.pfxpypkzcw)
        rbLoadingView.setOnRetryListener { onRetry() } // Retry按钮点击事件

        // Must come after the lookups above, because the showLoading override uses rbLoadingView,
        // which is lateinit.
        showLoading()
        return rootView
    }


    override fun getLayoutId(): Int = R.layout.fragment_base_normal

    override fun showLoading() {
        super.showLoading()
        rbLoadingView.showLoading()
    }

    override fun setupContent() {
        super.setupContent()
        // A null adapter skips setupRecyclerView and leaves the list with no layout manager or
        // adapter, yet the scroll listener below is still added.
        createAdapter()?.apply {
            setupRecyclerView(this)
        }
        contentRecyclerView.addOnScrollListener(ScrollListener())

    }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>?

    fun onRetry() {}

    /**
     * Returns whatever updatePageId last stored, and the non-null assertion throws
     * NullPointerException if pageId holds null.
     */
    fun requirePageId(): String = pageId!!

    fun updatePageId(id: String) {
        pageId = id
    }

    fun setupRecyclerView(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        contentRecyclerView.layoutManager = createLayoutManager()
        contentRecyclerView.adapter = adapter
        // Inserts the spacing decoration at index 0 only when the list has none, so calling this
        // again with a new adapter does not stack the offsets.
        contentRecyclerView.takeIf { it.itemDecorationCount <= 0 }?.addItemDecoration(
            ItemSpacingDecoration(),
            0
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPagePause() {
        super.onPagePause()
    }

    override fun onPageStart() {
        super.onPageStart()
        // Paired with the detach in onPageStop, both against the current activity.
        pageHelper().attach(requireActivity())
    }

    override fun onPageStop() {
        super.onPageStop()
        pageHelper().detach(requireActivity())
    }

    override fun hideLoading() {
        super.hideLoading()
        rbLoadingView.hideLoading()
    }

    // 加载进度条可视区域
    fun updateProgressVisibility(loadStates: CombinedLoadStates) {
        progressBar.visibility =
            if (loadStates.refresh is LoadState.Loading && loadStates.append.endOfPaginationReached) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }


    // RecyclerView间距
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // outRect is in pixels, so the dp values are scaled by the screen density. Neighbouring
            // items end up 30 dp apart vertically and 14 dp apart horizontally.
            val verticalSpaceDP = 15
            val horizontalSpaceDP = 7
            // Example: at density 2.75 the horizontal inset is 7 × 2.75 = 19.25, which toInt
            // truncates to 19 px.
            val density = parent.resources.displayMetrics.density

            outRect.set(
                (horizontalSpaceDP * density).toInt(),
                (verticalSpaceDP * density).toInt(),
                (horizontalSpaceDP * density).toInt(),
                (verticalSpaceDP * density).toInt()
            )
        }
    }

    /**
     * Both callbacks only forward to the base OnScrollListener.
     */
    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }
}
