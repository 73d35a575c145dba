/*
 * Base for task-list fragments that share one TaskCenterViewModel with the host activity.
 * createRootView inflates the layout and finds the list view, then calls initViews and then
 * registerListeners. Subclasses supply the adapter through getRVTaskAdapter, and setupRecyclerView
 * installs it in a vertical list. handleError turns the view model's last error code into a toast.
 */
package com.nordalix.services_task.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.strings.StringResources
import app.modules.base.util.ToastHelper
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.services_task.R
import com.nordalix.services_task.ui.activity.PTTaskCenterActivity
import app.core.task.viewmodel.TaskCenterViewModel

abstract class PTBaseTaskFragment : BaseExtFragment() {
    /**
     * Scoped to the activity, so every fragment of that activity gets the same view model instance
     * and sees the same tasks and claim results.
     */
    val taskViewModel: TaskCenterViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    lateinit var rvDailyTask: RecyclerView

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflateRootView(inflater, container, savedInstanceState)

        // Assigned before initViews runs, so a subclass can call setupRecyclerView from inside
        // initViews.
        rvDailyTask = rootView.findViewById(R.id.hggksqbodukicu)

        initViews(rootView)
        // Runs after initViews because subclasses attach listeners to an adapter that they create
        // in initViews.
        registerListeners()

        return rootView
    }

    open fun registerListeners() {}

    open fun initViews(rootView: View) {}

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        val adapter = getRVTaskAdapter<RecyclerView.ViewHolder>()
        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        rvDailyTask.itemAnimator = null
        rvDailyTask.isNestedScrollingEnabled = false
        rvDailyTask.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvDailyTask.adapter = adapter
    }


    abstract fun <VH: RecyclerView.ViewHolder?> getRVTaskAdapter(): RecyclerView.Adapter<VH>

    /**
     * Only codes 2100, 2101 and 2102 go on to call onClaimError on the host activity. For example,
     * 2100 shows one toast and then calls onClaimError, while a null code falls into the else
     * branch.
     */
    fun handleError() {
        val err = taskViewModel.getLastError()?.getCode()

        // 2102 shows no toast; any other unknown code only shows the default message
        when (err) {
            2102 -> {
            }
            2100 -> {
                ToastHelper.show(requireContext(), StringResources.getString(60460));
            }
            2101 -> {
                ToastHelper.show(requireContext(), StringResources.getString(60461));
            }
            else -> {
                ToastHelper.show(requireContext(), StringResources.getString(60457));
                return
            }
        }

        (requireActivity() as PTTaskCenterActivity).onClaimError()

    }

    override fun getLayoutId(): Int {
        return R.layout.taskCenterFragment;
    }

}
