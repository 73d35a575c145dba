/*
 * Runs a three-step guide on one screen, with each step shown as a fragment in its own container
 * view. The activity inflates the layout, finds or creates the three fragments, and registers
 * itself as their StepListener. Each step's finish callback hides and removes the current
 * fragment, then shows the next container and adds its fragment. The third callback closes the
 * screen. Container visibility and which fragment is added must agree, and setupViews rebuilds
 * that pairing after recreation.
 */
package com.nordalix.module_ai.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.nordalix.module_ai.ui.fragment.guide.FirstStepFragment
import com.nordalix.module_ai.ui.fragment.guide.SecondStepFragment
import com.nordalix.module_ai.ui.fragment.guide.ThirdStepFragment

import app.shared.base.text.StringRes
import app.modules.base.ui.activity.BaseActivity
import lib.common.core.util.FragmentHelper
import lib.common.module.R
import app.shared.ai.listener.StepListener

class PTGuideActivity : BaseActivity(), StepListener {
    lateinit var tvSkip: TextView
    lateinit var firstStep: View
    lateinit var secondStep: View
    lateinit var thirdStep: View

    lateinit var firstStepFragment: FirstStepFragment
    lateinit var secondStepFragment: SecondStepFragment
    lateinit var thirdStepFragment: ThirdStepFragment

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pt_guide)
        // setupViews must run before setupListeners, because the listeners are set on fragment
        // fields that setupViews assigns; a lateinit field read earlier would throw.
        setupViews()
        setupListeners()
    }

    fun setupViews() {
        tvSkip = findViewById(R.id.mjhjbuxzrjsjy)
        firstStep = findViewById(R.id.xpxkthi)
        secondStep = findViewById(R.id.sgplxikxbhl)
        thirdStep = findViewById(R.id.tvtcqgg)

        tvSkip.text = StringRes.getString(60425)

        // After a recreation the fragment manager holds the step that was shown; it is kept.
        firstStepFragment = supportFragmentManager.findFragmentById(R.id.xpxkthi) as? FirstStepFragment ?: FirstStepFragment()
        secondStepFragment = supportFragmentManager.findFragmentById(R.id.sgplxikxbhl) as? SecondStepFragment ?: SecondStepFragment()
        thirdStepFragment = supportFragmentManager.findFragmentById(R.id.tvtcqgg) as? ThirdStepFragment ?: ThirdStepFragment()

        // The guide starts with the first step shown in its container, or shows the restored step's container
        if (secondStepFragment.isAdded || thirdStepFragment.isAdded) {
            firstStep.visibility = View.GONE
            (if (secondStepFragment.isAdded) secondStep else thirdStep).visibility = View.VISIBLE
        } else if (!firstStepFragment.isAdded) {
            FragmentHelper.addFragment(this, firstStepFragment, R.id.xpxkthi)
        }
    }

    fun setupListeners() {
        // Skipping finishes without calling the step callbacks, so the current fragment is not
        // removed through FragmentHelper first.
        tvSkip.setOnClickListener { finish() }
        firstStepFragment.setListener(this)
        secondStepFragment.setListener(this)
        thirdStepFragment.setListener(this)
    }

    override fun initData(savedInstanceState: Bundle) {

    }

    /**
     * The second and third fragments are added only in these callbacks, so the steps advance
     * strictly in order.
     */
    override fun onFirstStepFinished() {
        firstStep.visibility = View.GONE
        FragmentHelper.removeFragment(this, firstStepFragment)
        secondStep.visibility = View.VISIBLE
        FragmentHelper.addFragment(this, secondStepFragment, R.id.sgplxikxbhl)
    }

    override fun onSecondStepFinished() {
        secondStep.visibility = View.GONE
        FragmentHelper.removeFragment(this, secondStepFragment)
        thirdStep.visibility = View.VISIBLE
        FragmentHelper.addFragment(this, thirdStepFragment, R.id.tvtcqgg)
    }

    /**
     * The last step has no next container, so it only removes its fragment and finishes.
     */
    override fun onThirdStepFinished() {
        thirdStep.visibility = View.GONE
        FragmentHelper.removeFragment(this, thirdStepFragment)
        finish()
    }
}
