/*
 * Shows the newcomer task list and runs its claim flow against the TaskCenterViewModel it shares
 * with the host activity. initViews builds a TaskAdapter over the view model's newcomer list, and
 * registerListeners sends row taps back to onItemClick. A claim tap stores the row in
 * selectedPosition. For status 0 it opens a payment, VIP-card or wallet page by task type; for
 * status 1 it shows a loading dialog and asks the view model to claim. The claim-result observer
 * closes that dialog, shows a RewardDialog on success and sets the stored row to status 2.
 */
package com.nordalix.services_task.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.platform.base.framework.service.locator.ServiceLocator
import com.nordalix.baselib.component.service.provider.payment.api.PaymentService
import app.modules.base.core.router.services.user.account.AccountSettings
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import app.platform.common.service.core.api.settings.provider.TaskExitService
import app.modules.base.dialog.LoadingDialog
import app.platform.common.dialog.RewardDialog
import app.modules.base.strings.StringResources
import com.nordalix.services_task.R
import com.nordalix.services_task.model.TaskItem
import com.nordalix.services_task.ui.activity.PTTaskCenterActivity
import com.nordalix.services_task.ui.fragment.base.PTBaseTaskFragment
import com.nordalix.services_task.view.adapter.TaskAdapter
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

class PTNewcomerFragment : PTBaseTaskFragment(), CheckInAdapterBase.OnItemClickListener,
    RewardDialog.RewardDialogListener {

    /**
     * Replaced by a new RewardDialog on every successful claim; the fragment is its listener only
     * when the confirm button is shown.
     */
    var resultDialog: RewardDialog? = null
    var taskAdapter: TaskAdapter? = null
    lateinit var callback: ActivityResultCallback<ActivityResult>
    /**
     * The same list object is given to the adapter, so setStatus calls here show on screen once
     * the matching notifyItemChanged runs.
     */
    var tasks: List<TaskItem>? = null
    lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>
    lateinit var loadingDialog: LoadingDialog
    /**
     * Written on each claim tap and read later by the claim-result observer, so the row that turns
     * to status 2 is the one from the latest tap.
     */
    var selectedPosition: Int = 0


    /**
     * Lets TaskExitService navigate first, using the still-running activity, and only then
     * finishes that activity.
     */
    override fun closeTask() {

        ServiceLocator.getInstance().getService(TaskExitService::class.java).navigate(requireActivity())
        requireActivity().finish()

    }
    /**
     * The launcher is registered here because the Activity Result API allows registration only
     * before the fragment reaches the started state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = ActivityResultCallback { result: ActivityResult -> handleActivityResult(result) }
        vipViewingCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), callback
        )
    }


    /**
     * Taps on any view other than the claim button are ignored, and so are rows whose status is
     * neither 0 nor 1.
     */
    override fun onItemClick(view: View, pos: Int) {
        if (view.id == R.id.claimButton) {
            selectedPosition = pos
            val item = tasks?.get(pos)
            when (item!!.getStatus()) {
                0 -> {

                    // Status 0 routes by task type, and a type other than 6, 7 or 8 does nothing.
                    when (item.getType()) {
                        6 -> {
                            ServiceLocator.getInstance().getService(PaymentService::class.java).openPaymentPage(requireActivity(), 10000)


                        }

                        7 -> {
                            val gpConfigBean =
                                ServiceLocator.getInstance().getService(
                                    GpConfigBean::class.java
                                )
                            // Hands over the launcher registered in onCreate, so any result it
                            // delivers goes to handleActivityResult through callback.
                            gpConfigBean.openVipViewingCard(
                                this,
                                1,
                                this.vipViewingCardLauncher,
                                StringResources.getString(30815),
                                StringResources.getString(30816),
                                105
                            )
                        }
                        8 -> {
                            ServiceLocator.getInstance().getService(PaymentService::class.java).openWalletPage(requireActivity())
                        }
                    }
                }
                1 -> {
                    // Each claim creates a new dialog and stores it in the lateinit field that the
                    // claim-result observer later dismisses.
                    loadingDialog = LoadingDialog(requireContext()).apply {
                        setLoadingText(StringResources.getString(60092))
                    }
                    loadingDialog.show()
                    // A null task id is sent as an empty string.
                    taskViewModel.claimReward(item.getTaskId() ?: "", 1)
                }
            }
        }
    }



    fun handleActivityResult(result: ActivityResult) {
    }

    /**
     * Rows 0, 1 and 2 are tied to the first, second and third done checks. For example, when only
     * isSecondTaskDone is true, only row 1 is set to status 1 and redrawn. Safe calls skip every
     * update while tasks is null.
     */
    override fun refreshTaskStates() {
        super.refreshTaskStates()
        taskViewModel.refreshTaskStatus()
        if (taskViewModel.isFirstTaskDone()) {
            tasks?.get(0)?.setStatus(1)
            tasks?.get(0)?.setProgressStatus(1)
            taskAdapter?.notifyItemChanged(0)
        }
        if (taskViewModel.isSecondTaskDone()) {
            tasks?.get(1)?.setStatus(1)
            tasks?.get(1)?.setProgressStatus(1)
            taskAdapter?.notifyItemChanged(1)
        }
        if (taskViewModel.isThirdTaskDone()) {
            tasks?.get(2)?.setStatus(1)
            tasks?.get(2)?.setProgressStatus(1)
            taskAdapter?.notifyItemChanged(2)
        }
    }


    /**
     * Returns the single TaskAdapter under whatever holder type the caller asks for;
     * setupRecyclerView in the base class asks for RecyclerView.ViewHolder.
     */
    override fun <VH : RecyclerView.ViewHolder?> getRVTaskAdapter(): RecyclerView.Adapter<VH> {
        @Suppress("UNCHECKED_CAST")
        return taskAdapter as RecyclerView.Adapter<VH>
    }

    override fun registerListeners() {
        taskAdapter?.setOnItemClickListener(this);
    }

    /**
     * The adapter and list are created only while taskAdapter is null, so a recreated view reuses
     * them, but loadNewcomerTasks runs on every call. The adapter must exist before
     * setupRecyclerView installs it.
     */
    override fun initViews(rootView: View) {
        super.initViews(rootView)

        if (taskAdapter == null) {
            tasks = taskViewModel.getNewcomerTasks()
            taskAdapter = TaskAdapter(requireContext(), R.layout.newcomerTask, tasks)
        }
        taskViewModel.loadNewcomerTasks()
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    fun observeViewModel() {
        // 当返回布尔值 true 时，表示加载数据成功，反之则加载失败
        taskViewModel.getClaimResult().observe(viewLifecycleOwner) { result: Boolean ->
            loadingDialog.dismiss()
            if (result) {
                taskViewModel.markRewardClaimed()
                val reward = taskViewModel.getRewardInfo()

                resultDialog = RewardDialog(requireContext(), 4).apply {
                    setHeadline(StringResources.getString(60065))
                    setContent(StringResources.getString(60067))
                    setRewardIcon(reward?.getRewardIcon())
                    setRewardText(reward?.getRewardText()!!)

                    // A button type of 0 hides the confirm button and sets no listener; any other
                    // value shows it and registers this fragment.
                    if (reward?.getButtonType() == 0) {
                        setConfirmVisible(false)
                    } else {
                        setConfirmVisible(true)
                        setListener(this@PTNewcomerFragment)
                    }
                    show()
                }

                (requireActivity() as PTTaskCenterActivity).updatePoints(ServiceLocator.getInstance().getService(AccountSettings::class.java).getPoints())

                val task = tasks?.get(selectedPosition)
                task!!.setStatus(2)
                taskAdapter?.notifyItemChanged(selectedPosition)

            } else {
                handleError()
            }
        }
    }
}
