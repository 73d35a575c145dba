/*
 * Shows the third and last guide step: a title, a tip and a create button whose tap goes to the
 * listener's onThirdStepCreate. Views are bound and given their texts in onCreateView, and the
 * host must call setListener before the tap for it to do anything.
 */
package com.nordalix.module_ai.ui.fragment.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import app.shared.base.text.StringRes
import app.shared.ai.GalleryIds
import app.shared.ai.GalleryLayouts
import app.shared.ai.listener.StepListener

class ThirdStepFragment : BaseExtFragment() {

    private lateinit var tvCreate: TextView
    private lateinit var tvStepTip: TextView
    private lateinit var tvStepCreate: TextView

    private var listener: StepListener? = null

    override fun getLayoutId(): Int {
        return GalleryLayouts.fragment_third_step
    }

    /**
     * If no listener has been set, the tap does nothing.
     */
    private fun onCreateClicked(view: View) {
        listener?.onThirdStepCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = createRootView(inflater, container, savedInstanceState)
        initViews(view)
        return view
    }

    /**
     * Only tvStepCreate gets a click handler; the other two views just show text resolved from
     * string ids.
     */
    private fun initViews(view: View) {
        tvCreate = view.findViewById(GalleryIds.tv_create)
        tvStepTip = view.findViewById(GalleryIds.tv_third_step_tip)
        tvStepCreate = view.findViewById(GalleryIds.tv_step_create)

        tvCreate.text = StringRes.getString(60417)
        tvStepTip.text = StringRes.getString(60422)
        tvStepCreate.text = StringRes.getString(60416)

        tvStepCreate.setOnClickListener(this::onCreateClicked)
    }

    fun setListener(listener: StepListener) {
        this.listener = listener
    }

}
