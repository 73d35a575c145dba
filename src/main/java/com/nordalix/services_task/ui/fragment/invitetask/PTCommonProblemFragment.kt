/*
 * Shows a fixed page of three question-and-answer pairs. onCreateContentView inflates the layout
 * named by getLayoutId, then initViews binds six TextViews and fills them from StringResources.
 * Nothing is loaded or changed later, so the text is set once each time the view is created.
 */
package com.nordalix.services_task.ui.fragment.invitetask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.nordalix.bizlibrary.architecture.BaseExtFragment

import app.modules.base.strings.StringResources
import app.core.task.IdRes
import app.core.task.LayoutRes

class PTCommonProblemFragment : BaseExtFragment() {

    /**
     * These views are lateinit and are assigned only in initViews, so reading one before
     * onCreateContentView has run throws UninitializedPropertyAccessException.
     */
    lateinit var tvProblem1: TextView
    lateinit var tvProblem2: TextView
    lateinit var tvProblem3: TextView

    lateinit var tvAnswer1: TextView
    lateinit var tvAnswer2: TextView
    lateinit var tvAnswer3: TextView

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflateRootView(inflater, container, savedInstanceState)

        initViews(root)

        return root
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_common_problem
    }

    fun initViews(root: View) {
        tvProblem1 = root.findViewById(IdRes.nquthrhhaz)
        tvProblem2 = root.findViewById(IdRes.qygfdakcx)
        tvProblem3 = root.findViewById(IdRes.pkwpds)

        tvAnswer1 = root.findViewById(IdRes.djgclvvt)
        tvAnswer2 = root.findViewById(IdRes.wzuzqikf)
        tvAnswer3 = root.findViewById(IdRes.pemkhhkdejikrk)

        // The six string ids are consecutive: 60493 to 60495 for the problems and 60496 to 60498
        // for the answers, each paired by its index.
        tvProblem1.text = StringResources.getString(60493)
        tvProblem2.text = StringResources.getString(60494)
        tvProblem3.text = StringResources.getString(60495)

        tvAnswer1.text = StringResources.getString(60496)
        tvAnswer2.text = StringResources.getString(60497)
        tvAnswer3.text = StringResources.getString(60498)

    }

}
