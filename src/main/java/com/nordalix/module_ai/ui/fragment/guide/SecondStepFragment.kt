/*
 * Shows the second guide step: labels, a horizontal row of styles taken from the StyleRepository
 * singleton, and a next button that calls the listener's onSecondStepNext. onCreateView binds the
 * views and creates the adapter first, then loads the styles into it. That order is required
 * because loadStyles uses the lateinit mAdapter, which would throw if read before initViews set
 * it. The host must call setListener for the button to have any effect.
 */
package com.nordalix.module_ai.ui.fragment.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import app.shared.base.text.StringRes
import app.shared.ai.GalleryIds
import app.shared.ai.GalleryLayouts
import app.shared.ai.adapter.StyleAdapter
import app.shared.ai.listener.StepListener
import com.nordalix.module_ai.repository.StyleRepository

class SecondStepFragment : BaseExtFragment() {

    private lateinit var tvStyle: TextView
    private lateinit var rvStyle: RecyclerView
    private lateinit var tvStepTip: TextView
    private lateinit var tvNextStep: TextView

    //data
    private lateinit var mAdapter: StyleAdapter

    private var listener: StepListener? = null

    override fun getLayoutId(): Int {
        return GalleryLayouts.fragment_second_step
    }

    private fun onNextClicked(view: View) {
        // With no listener set, the tap is ignored.
        listener?.onSecondStepNext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = createRootView(inflater, container, savedInstanceState)
        initViews(view)
        loadStyles()
        return view
    }

    private fun initViews(view: View) {
        tvStyle = view.findViewById(GalleryIds.tv_style)
        rvStyle = view.findViewById(GalleryIds.rv_style)
        tvStepTip = view.findViewById(GalleryIds.tv_second_step_tip)
        tvNextStep = view.findViewById(GalleryIds.tv_second_next_step)

        tvStyle.text = StringRes.getString(60414)
        tvStepTip.text = StringRes.getString(60421)
        tvNextStep.text = StringRes.getString(60080)

        // This layout manager returns false from canScrollHorizontally, so the row cannot be
        // scrolled, and items wider than the view cannot be reached by swiping.
        rvStyle.layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally() = false
        }
        // Nested scrolling is turned off so the list does not join in any scrolling parent's
        // nested scroll.
        rvStyle.isNestedScrollingEnabled = false

        // The adapter starts with no data; loadStyles fills it right after initViews returns.
        mAdapter = StyleAdapter(requireContext(), null)
        rvStyle.adapter = mAdapter

        tvNextStep.setOnClickListener(this::onNextClicked)
    }

    /**
     * getStyles returns its list directly and runs on the thread calling onCreateView, so the
     * styles are in the adapter before the view is returned.
     */
    private fun loadStyles() {
        val styles = StyleRepository.getInstance().getStyles()
        mAdapter.setData(styles)
    }

    fun setListener(listener: StepListener) {
        this.listener = listener
    }

}
