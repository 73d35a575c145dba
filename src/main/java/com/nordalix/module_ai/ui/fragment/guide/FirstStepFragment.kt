/*
 * Shows the first guide step: a tip, a read-only field prefilled with fixed inspiration text, and
 * a next button that hands control to the host through StepListener. Views are looked up and
 * filled in onCreateView, so they can be used only after the view exists. The host must call
 * setListener before the button is tapped, or taps do nothing.
 */
package com.nordalix.module_ai.ui.fragment.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.ui.PTEditText
import app.shared.base.text.StringRes
import app.shared.ai.GalleryIds
import app.shared.ai.GalleryLayouts
import app.shared.ai.listener.StepListener

class FirstStepFragment : BaseExtFragment() {

    private lateinit var tvTip: TextView
    private lateinit var etInspiration: PTEditText
    private lateinit var tvNextStep: TextView

    private var listener: StepListener? = null

    override fun getLayoutId(): Int {
        return GalleryLayouts.fragment_first_step
    }

    /**
     * Clearing the field and advancing both happen only when a listener is set, so with no
     * listener the prefilled text stays as it is.
     */
    private fun onNextClicked(view: View) {
        listener?.let {
            etInspiration.setEtText("")
            it.onFirstStepNext()
        }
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

    private fun initViews(view: View) {
        tvTip = view.findViewById(GalleryIds.tv_first_tip)
        tvNextStep = view.findViewById(GalleryIds.tv_first_next_step)
        etInspiration = view.findViewById(GalleryIds.et_inspiration)

        tvTip.text = StringRes.getString(60420)
        tvNextStep.text = StringRes.getString(60423)
        etInspiration.setEtText(StringRes.getString(60424))
        // The field is disabled and its clear icon made unclickable so the user cannot change the
        // text shown by this step.
        etInspiration.setEtEnable(false)
        etInspiration.setIvClearIsClick(false)
        tvNextStep.setOnClickListener(this::onNextClicked)
    }

    fun setListener(listener: StepListener) {
        this.listener = listener
    }

}
