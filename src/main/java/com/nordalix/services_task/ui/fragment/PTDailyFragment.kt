/*
 * Shows the daily task list and runs each task's action when its button is tapped. Type 0 tasks
 * open another screen and close the task center, and type 1 tasks either ask to link the account
 * or start a server check behind a loading dialog. The observed reward result, the dialog
 * callbacks and the ad callbacks all act on the row saved in position. They change the same task
 * objects the adapter draws, then rebind that row. initViews must run first, since it sets the
 * lateinit activity and link dialog, builds the adapter and starts observing.
 */
package com.nordalix.services_task.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.platform.common.ad.RewardAdHelper
import app.modules.base.dialog.LoadingDialog
import app.platform.common.dialog.RewardDialog
import app.modules.base.dialog.TipDialog
import app.platform.common.service.core.api.account.link.AccountLinkService
import app.modules.base.core.router.services.user.account.AccountSettings
import app.platform.common.service.core.api.settings.provider.TaskExitService
import app.platform.base.framework.service.locator.ServiceLocator
import app.modules.base.strings.StringResources
import app.modules.entry.LoginActivityTarget
import app.core.task.IdRes
import app.core.task.LayoutRes
import app.platform.task.adapter.daily.DailyTaskAdapter
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase
import app.task.dialog.TaskDialogHost
import app.platform.task.model.DailyTask
import com.nordalix.services_task.ui.activity.PTInviteTaskActivity
import com.nordalix.services_task.ui.activity.PTTaskCenterActivity
import com.nordalix.services_task.ui.fragment.base.PTBaseTaskFragment

class PTDailyFragment : PTBaseTaskFragment(), CheckInAdapterBase.Listener, RewardDialog.RewardDialogListener,
    TaskDialogHost, TipDialog.DialogListener {
    /**
     * Created only when null, so the adapter and its list survive view re-creation and keep their
     * progress.
     */
    private var adapter: DailyTaskAdapter? = null
    /**
     * Same list instance handed to the adapter, so setState and setProgress show up after
     * notifyItemChanged without copying.
     */
    private var taskList: MutableList<DailyTask>? = null
    private var rewardDialog: RewardDialog? = null
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Row that delayed results apply to; onItemClick and checkRewardOnStart set it before starting
     * work that reports back later.
     */
    private var position = 0
    private lateinit var activity: PTTaskCenterActivity
    private lateinit var linkDialog: TipDialog

    /**
     * On a true result it consumes the reward, shows a reward dialog, refreshes points and marks
     * the saved row as state 2; on false it calls handleError.
     */
    fun observeRewardResult() {
        taskViewModel.getRewardResult().observe(viewLifecycleOwner) {
            loadingDialog.dismiss()
            if (it) {
                taskViewModel.consumeReward()
                val info = taskViewModel.getRewardInfo()
                rewardDialog = RewardDialog(requireContext(), 4)
                rewardDialog!!.setTitle(StringResources.get(60065))
                rewardDialog!!.setMessage(StringResources.get(60067))
                rewardDialog!!.setRewardIcon(if (info != null) info.getIcon() else null)
                rewardDialog!!.setRewardText(info?.getRewardText()!!)
                // With status 0 the dialog has no action button and no listener, so this fragment
                // gets no callback from it.
                if (info.getStatus() == 0) {
                    rewardDialog!!.setActionVisible(false)
                } else {
                    rewardDialog!!.setActionVisible(true)
                    rewardDialog!!.setListener(this@PTDailyFragment)
                }
                rewardDialog!!.show()
                // Refreshes the activity's points now that the reward has been granted.
                activity.updatePoints(ServiceLocator.getInstance().get(AccountSettings::class.java).getPoints())
                // Uses position as saved at click time, so another click before the result arrives
                // moves the update to that newer row.
                val task = taskList?.get(position)!!
                task.setState(2)
                adapter?.notifyItemChanged(position)
            } else {
                handleError()
            }
        }
    }

    /**
     * Leaves the task screen through TaskExitService first, then closes the reward dialog only if
     * it is still on screen.
     */
    override fun onDismiss() {
        ServiceLocator.getInstance().get(TaskExitService::class.java)
            .exitTask(activity)
        if (rewardDialog != null && rewardDialog!!.isShowing) {
            rewardDialog?.dismiss()
        }
    }

    override fun onPermissionResult(requestCode: Int) {
        // 3512 is the code the link dialog was built with in initViews, so other request codes are
        // ignored.
        if (requestCode == 3512) {
            ServiceLocator.getInstance().get(AccountLinkService::class.java)
                .linkAccount(requireActivity(), 10000)
            if (linkDialog.isShowing()) {
                linkDialog.dismiss()
            }
        }
    }

    /**
     * Only taps on the task_action view count, and the row is saved first so later callbacks know
     * which task to update.
     */
    override fun onItemClick(view: View, position: Int) {
        if (view.id == IdRes.task_action) {
            this.position = position
            val task = taskList?.get(position)!!
            when (task.getType()) {
                // Type 0 opens another page and then closes the task center
                0 -> {
                    // Actions 0, 2 and 3 navigate with 0, actions 1 and 4 with 2, action 21 with
                    // 1, and action 5 opens the invite screen.
                    when (task.getAction()) {
                        0 -> {
                            ServiceLocator.getInstance().get(LoginActivityTarget::class.java)
                                .navigateTo(activity, 0)
                        }

                        1 -> {
                            ServiceLocator.getInstance().get(LoginActivityTarget::class.java)
                                .navigateTo(activity, 2)
                        }

                        2 -> {
                            ServiceLocator.getInstance().get(LoginActivityTarget::class.java)
                                .navigateTo(activity, 0)
                        }

                        3 -> {
                            ServiceLocator.getInstance().get(LoginActivityTarget::class.java)
                                .navigateTo(activity, 0)
                        }

                        4 -> {
                            ServiceLocator.getInstance().get(LoginActivityTarget::class.java)
                                .navigateTo(activity, 2)
                        }

                        5 -> {
                            startActivity(Intent(activity, PTInviteTaskActivity::class.java))
                        }

                        21 -> {
                            ServiceLocator.getInstance().get(LoginActivityTarget::class.java)
                                .navigateTo(activity, 1)
                        }

                        else -> return
                    }
                    // Reached only when one of the listed actions matched, because any other
                    // action returns and leaves the task center open.
                    activity.finish()
                }

                1 -> {
                    // The link prompt appears only for an unlinked account on an action 9 task.
                    // Every other type 1 task goes straight to verification.
                    if (!taskViewModel.isAccountLinked() && task.getAction() == 9) {
                        linkDialog.setTitle(StringResources.get(60010))
                        linkDialog.setContent(StringResources.get(60464))
                        linkDialog.setBackCancelable(true)
                        linkDialog.setOutsideCancelable(true)
                        linkDialog.setConfirmText(StringResources.get(60465))
                        linkDialog.setDialogListener(this)
                        linkDialog.show()
                    } else {
                        // A new loading dialog on each verify, and observeRewardResult dismisses
                        // this same instance when the result arrives.
                        loadingDialog = LoadingDialog(requireContext())
                        loadingDialog.setMessage(StringResources.get(60092))
                        loadingDialog.show()
                        // A null target is sent as an empty string, with 0 as the second argument.
                        taskViewModel.verifyTask(task.getTarget() ?: "", 0)
                    }
                }
            }
        }
    }

    /**
     * With goal 3 and progress 2 the task jumps to 3, state 1 and a full rebind. With progress 0
     * it becomes 1, gets a payload rebind and may trigger an ad.
     */
    override fun showDialog(activity: FragmentActivity) {
        val task = taskList?.get(position)!!
        if (task.getProgress() == task.getGoal() - 1) {
            task.setProgress(task.getGoal())
            task.setState(1)
            adapter?.notifyItemChanged(position)
        } else {
            task.setProgress(task.getProgress() + 1)
            taskList?.set(position, task)
            adapter?.notifyItemChanged(position, StringResources.get(30828))
            maybeShowRewardAd(activity, position)
        }
    }

    /**
     * Unchecked cast of the single DailyTaskAdapter to whatever holder type the base class asks
     * for.
     */
    override fun <VH : RecyclerView.ViewHolder?> getRVTaskAdapter(): RecyclerView.Adapter<VH> {
        return adapter as RecyclerView.Adapter<VH>
    }

    override fun registerListeners() {
        adapter?.setCallback(this)
        // Registers with the activity, which can then call this fragment's TaskDialogHost methods.
        activity.registerDailyListener(this)
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // Must be set before checkRewardOnStart and the observers, which use the activity for ads,
        // points and navigation.
        activity = requireActivity() as PTTaskCenterActivity
        if (adapter == null) {
            taskList = taskViewModel.getTaskList()
            adapter = DailyTaskAdapter(
                requireContext(),
                LayoutRes.services_task_daily_task_item, taskList
            )
        }
        // Rebuilt on each view creation with code 3512, which onPermissionResult checks.
        linkDialog = TipDialog(activity, 3512)
        setupRecyclerView()
        checkRewardOnStart(activity)
        observeRewardResult()
    }

    // Index of the last task whose action is 9, or 0 if there is none
    fun findLinkTaskIndex(list: List<DailyTask>): Int {
        val count = list.size
        var index = 0
        for (i in 0..<count) {
            val item = list.get(i)
            if (item.getAction() == 9) {
                index = i
            }
        }
        return index
    }

    /**
     * Of the three callbacks the first does nothing and the second fully rebinds the row. The
     * third applies the reward for rewardType and rebinds with a payload, but only while the
     * activity reports it is ready.
     */
    fun showRewardAdForPosition(hostActivity: FragmentActivity, adType: Int, itemPosition: Int) {
        RewardAdHelper.showRewardAd(
            hostActivity,
            adType,
            { },
            {
                adapter?.notifyItemChanged(itemPosition)
            },
            { rewardType: Int ->
                if (activity.isReadyForUpdates()) {
                    adapter?.updateReward(RewardAdHelper.getReward(rewardType))
                    adapter?.notifyItemChanged(itemPosition, StringResources.get(30829))
                }
            }
        )
    }

    /**
     * Shows an ad only when isCooldownOver returns false, and passes the getCooldownDelay result
     * as the ad type.
     */
    fun maybeShowRewardAd(hostActivity: FragmentActivity, itemPosition: Int) {
        val lastTime = taskViewModel.getLastRewardTime()
        if (!RewardAdHelper.isCooldownOver(lastTime, taskViewModel.getRewardInterval())) {
            val adType = RewardAdHelper.getCooldownDelay(lastTime, taskViewModel.getRewardInterval())
            showRewardAdForPosition(hostActivity, adType, itemPosition)
        }
    }

    /**
     * Points position at the last action 9 task when that task is type 0, so an ad finishing later
     * updates that row.
     */
    fun checkRewardOnStart(hostActivity: FragmentActivity) {
        val idx = this.findLinkTaskIndex(this.taskList!!)
        // The action check rules out the index 0 fallback when the list has no action 9 task.
        if (this.taskList!![idx].getAction() == 9 && this.taskList!![idx].getType() == 0) {
            // The ad's completion (showDialog) acts on this row.
            this.position = idx
            this.maybeShowRewardAd(hostActivity, idx)
        }
    }
}
