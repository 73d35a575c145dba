/*
 * Runs a daily check-in screen: a seven-column calendar grid, a progress bar of signed days, and
 * three extra-bonus buttons for 3, 7 and 15 days. onCreateView asks the activity-scoped
 * TaskCenterViewModel to load, then binds views, click handlers and LiveData observers. When that
 * shared load reports true, updateLoadedUI fills the screen from the fragment's own
 * CheckInViewModel. Each click sends a request to CheckInViewModel and shows one shared loading
 * dialog; the matching result observer dismisses it, then updates buttons, calendar and points and
 * shows a RewardDialog, or shows a toast on failure. checkInDays and currentDayKey carry state
 * from one step to the next.
 */
package com.nordalix.services_task.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.services_task.ui.activity.PTTaskCenterActivity
import com.nordalix.services_task.ui.widgets.RBCheckInProgressBar
import com.nordalix.services_task.ui.widgets.TaskNestedScrollView
import app.modules.base.dialog.LoadingDialog
import app.platform.common.dialog.RewardDialog
import app.modules.base.strings.StringResources
import app.modules.base.core.router.services.user.account.AccountSettings
import app.platform.common.service.core.api.settings.provider.TaskExitService
import app.platform.base.framework.service.locator.ServiceLocator
import app.modules.base.util.ToastHelper
import app.core.task.R
import app.core.task.model.CheckInItem
import app.core.task.ui.adapter.CheckInAdapter
import app.task.popup.InviteRulePopup
import app.core.task.viewmodel.CheckInViewModel
import app.core.task.viewmodel.TaskCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passes itself to a reward dialog through bindListener only when that reward's jumpType is not 0,
 * which is also the only case where the dialog's action button is shown.
 */
class PTCheckInFragment : BaseExtFragment(),RewardDialog.RewardDialogListener {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so its state lives as long as the
     * fragment; sharedViewModel below is scoped to the hosting activity instead.
     */
    private val viewModel: CheckInViewModel by lazy {
        ViewModelProvider(this).get(CheckInViewModel::class.java)
    }
    private lateinit var tvCheckIn : TextView
    private lateinit var tvExtraBonus : TextView
    private lateinit var tvExtraBonusTip :TextView
    private lateinit var rvCheckInCalendar : RecyclerView
    private lateinit var pbCheckIn : RBCheckInProgressBar
    private lateinit var ivRule :ImageView
    private lateinit var tv3daysBtn : TextView
    private lateinit var tv7daysBtn : TextView
    private lateinit var tv15daysBtn : TextView

    /**
     * All dialogs except mExtraBonusPW are built once in initViews and reused for every request;
     * mExtraBonusPW is rebuilt on each click of the rule icon.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var mCheckInDialog : RewardDialog
    private lateinit var mReceive3dayDialog : RewardDialog
    private lateinit var mReceive7dayDialog : RewardDialog
    private lateinit var mReceive15dayDialog : RewardDialog
    private lateinit var mExtraBonusPW : InviteRulePopup


    /**
     * Set from todayKey() after a successful check-in. The text from index 8 onward must parse as
     * an Int N, and adapter item N-1 is treated as today's cell; a key ending in "05" maps to
     * position 4.
     */
    private var currentDayKey: String? = ""   //当前签到的台历itemKey

    private val sharedViewModel: TaskCenterViewModel by activityViewModels()

    /**
     * Holds signedDays() after loading and signedDays() + 1 after a successful check-in.
     */
    private var checkInDays :Int = 0
    private lateinit var nestedSV: TaskNestedScrollView

    private lateinit var mAdapter : CheckInAdapter


    override fun getLayoutId(): Int {
        return R.layout.task_fragment_check_in
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View {
        // loadTaskData runs before any observer is attached. LiveData hands its latest value to an
        // observer once it becomes active, so a result that arrives in between still reaches
        // observeViewModels.
        val root = createRootView(inflater, container, savedInstanceState)
        sharedViewModel.loadTaskData()
        // Must come before bindClickListeners and observeViewModels, because both use the lateinit
        // views and dialogs that initViews assigns.
        initViews(root)
        bindClickListeners()
        observeViewModels(root)
        return root
    }
    private fun initViews(rootView: View) {
        nestedSV = rootView.findViewById(R.id.task_fragment_check_in_nsv)

        // Turns off scrolling on the outer scroll view. The calendar grid below also has its own
        // nested scrolling turned off.
        nestedSV.setScrollToEnable(false)

        (requireActivity() as PTTaskCenterActivity).updatePoints(ServiceLocator.instance().find(AccountSettings::class.java).getPoints())
        tvCheckIn =rootView.findViewById(R.id.egorwoixznh)
        tvExtraBonus = rootView.findViewById(R.id.hsowak)
        tvExtraBonusTip = rootView.findViewById(R.id.ylsyvycddaqwzi)
        rvCheckInCalendar = rootView.findViewById(R.id.ptdzq)
        pbCheckIn = rootView.findViewById(R.id.itvdlaf)
        ivRule = rootView.findViewById(R.id.gdwej)
        tv3daysBtn = rootView.findViewById(R.id.csicjy)
        tv7daysBtn = rootView.findViewById(R.id.pgvuoozd)
        tv15daysBtn = rootView.findViewById(R.id.fkbfi)

        //初始化recycleView
        rvCheckInCalendar.isNestedScrollingEnabled = false
        rvCheckInCalendar.isFocusable = false
        // Seven cells per row, filled top to bottom; with nested scrolling off, the grid moves
        // with the page rather than scrolling by itself.
        rvCheckInCalendar.layoutManager = GridLayoutManager(requireContext(), 7, GridLayoutManager.VERTICAL, false)
        // Starts with null data. replaceData in updateLoadedUI fills it once the shared load
        // succeeds.
        mAdapter = CheckInAdapter(requireContext(), R.layout.task_item_check_in_day, null)
        mAdapter.enableAnimation(true)
        rvCheckInCalendar.adapter = mAdapter
        // The decoration is added only when none is present, so the spacing is never applied twice
        // to this RecyclerView.
        if (rvCheckInCalendar.itemDecorationCount == 0) {
            rvCheckInCalendar.addItemDecoration(CalendarItemDecoration(), 0)
        }
        tvCheckIn.text = StringResources.get(60442)
        tvExtraBonus.text = StringResources.get(60445)

        // One loading dialog serves all four requests. Every result observer dismisses it on both
        // success and failure.
        loadingDialog = LoadingDialog(requireContext())
        loadingDialog.updateMessage(StringResources.get(60092))


        // The check-in dialog is built with 0 and the three bonus dialogs with 5 as the second
        // constructor argument.
        mCheckInDialog = RewardDialog(requireContext(),0)
        mReceive3dayDialog = RewardDialog(requireContext(),5)
        mReceive7dayDialog = RewardDialog(requireContext(),5)
        mReceive15dayDialog = RewardDialog(requireContext(),5)

    }

    private fun bindClickListeners() {
        // The button stays disabled while a check-in is in flight. Only a failed result enables it
        // again, so a success leaves it disabled. The isShowing check keeps the loading dialog
        // from being shown twice.
        tvCheckIn.setOnClickListener {
            if (viewModel.canCheckIn()){
                viewModel.checkIn()
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
                tvCheckIn.isEnabled  = false
            }else {
                ToastHelper.show(requireContext(), StringResources.get(60456)
                )
            }
        }
        tv3daysBtn.setOnClickListener {
            // A null or empty list shows the toast. Entries are read by position: index 0 for 3
            // days, 1 for 7 days, 2 for 15 days. The 7- and 15-day buttons need at least 2 and 3
            // entries.
            if(!(viewModel.extraBonusList()?.isEmpty()?:true)) {
                // The codes 1003, 1007 and 1015 go with the 3-, 7- and 15-day buttons. Each is
                // sent with the itemId at the matching list index, and that itemId is null if the
                // entry is null.
                viewModel.receiveExtraBonus(1003,viewModel.extraBonusList()?.get(0)?.itemId())
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            }else{
                ToastHelper.show(requireContext(), StringResources.get(60462))
            }

        }
        tv7daysBtn.setOnClickListener {
            if(!(viewModel.extraBonusList()?.isEmpty()?:true)) {
                viewModel.receiveExtraBonus(1007,viewModel.extraBonusList()?.get(1)?.itemId())
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            }else{
                ToastHelper.show(requireContext(), StringResources.get(60462))
            }

        }

        tv15daysBtn.setOnClickListener {
            if(!(viewModel.extraBonusList()?.isEmpty()?:true)) {
                viewModel.receiveExtraBonus(1015,viewModel.extraBonusList()?.get(2)?.itemId())
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            }else{
                ToastHelper.show(requireContext(), StringResources.get(60462))
            }
        }

        // A new popup is built on every click with the current bonus list. The window is dimmed to
        // alpha 0.5, and the dismiss listener sets it back to 1. The same attributes object is
        // assigned back to the window each time so the window applies the change.
        ivRule.setOnClickListener {
            val bonusList = viewModel.extraBonusList()
            mExtraBonusPW = InviteRulePopup(requireContext())
            mExtraBonusPW.updateRewards(bonusList)
            mExtraBonusPW.showAtBottom(requireActivity().window.decorView)
            val lp = requireActivity().window.attributes
            lp.alpha = 0.5f
            requireActivity().window.attributes = lp
            mExtraBonusPW.setOnDismissListener() {
                mExtraBonusPW.dismiss()
                lp.alpha = 1f
                requireActivity().window.attributes = lp
            }
        }
    }

    private fun observeViewModels(root: View) {
        // Every cast to PTTaskCenterActivity in this class requires that activity as host. A true
        // result fills the screen; false hands the failure to the activity.
        sharedViewModel.loadResult().observe(viewLifecycleOwner){isLoaded->
            if (isLoaded){
                updateLoadedUI()
            }else{
                (requireActivity() as PTTaskCenterActivity).showLoadFailed()
            }

        }
        viewModel.checkInResult().observe(viewLifecycleOwner) { success ->
            loadingDialog.dismiss()
            if (success) {
                val reward = viewModel.checkInReward()
                 // Worked example: with 2 days signed, the progress bar and tip show 3, and
                 // updateDayButtons(3) enables the 3-day button.
                 checkInDays = viewModel.signedDays() + 1
                //弹出签到成功dialog
                pbCheckIn.setCheckInDays(checkInDays)
                pbCheckIn.postInvalidate()
                // Only an exact match with 3, 7 or 15 enables a button, or any count above 15
                // disables all three. Other counts leave the buttons as updateButtonsFromList set
                // them.
                updateDayButtons(checkInDays)
                tvExtraBonusTip.text = String.format(StringResources.get(30824),checkInDays)
                (requireActivity() as PTTaskCenterActivity).updatePoints(ServiceLocator.instance().find(AccountSettings::class.java).getPoints())

                currentDayKey = viewModel.todayKey()
                // Marks today's cell with check state 1, then redraws only that position rather
                // than the whole grid. This needs todayKey() to be non-null.
                mAdapter.dataList()[currentDayKey!!.substring(8).toInt() - 1].updateCheckState(1)
                mAdapter.updateCurrentDayKey(currentDayKey!!)
                mAdapter.notifyItemChanged(currentDayKey!!.substring(8).toInt() - 1)
                sharedViewModel.refreshUserInfo()

                mCheckInDialog.updateTitle(StringResources.get(60063))
                mCheckInDialog.updateSubTitle(StringResources.get(60064))
                mCheckInDialog.updateRewardIcon(reward?.rewardIcon())
                mCheckInDialog.updateRewardText(reward?.rewardText()!!)
                // The action button and listener are tied to jumpType; 0 means the dialog shows no
                // action button.
                if (reward?.jumpType()==0){
                    mCheckInDialog.showActionButton(false)
                }else{
                    mCheckInDialog.showActionButton(true)
                    mCheckInDialog.bindListener(this)
                }

                mCheckInDialog.show()
            } else {
                val error = viewModel.lastError()
                // 1900 maps to 60456, the same message shown when canCheckIn() is false at click
                // time. 102 maps to 60457. Any other code, or a null error, maps to 60458. In
                // every failure case the button is enabled again so the user can retry.
                val messageId = when (error?.errorCode()) {
                    1900 -> 60456
                    102 -> 60457
                    else -> 60458
                }
                ToastHelper.show(requireContext(), StringResources.get(messageId))
                tvCheckIn.isEnabled = true
            }
        }

        viewModel.receive3DaysResult().observe(viewLifecycleOwner) { success ->
            loadingDialog.dismiss()
            if (success) {
                sharedViewModel.refreshUserInfo()
                // A successful claim disables the button and gives it the 30822 text, which is the
                // same state updateButtonsFromList uses for status 2.
                tv3daysBtn.isEnabled = false
                tv3daysBtn.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.task_btn_disabled_text
                    )
                )
                tv3daysBtn.text = StringResources.get(30822)
                (requireActivity() as PTTaskCenterActivity).updatePoints(ServiceLocator.instance().find(AccountSettings::class.java).getPoints())

                // The dialog appears only when extraBonusReward() is non-null; the button state
                // above changes either way. Unlike the 7- and 15-day observers, this one also
                // refreshes the activity's points and shows no 60459 toast.
                val reward = viewModel.extraBonusReward()
                if (reward!=null){
                    mReceive3dayDialog.updateTitle(StringResources.get(60065))
                    mReceive3dayDialog.updateSubTitle(StringResources.get(60066))
                    mReceive3dayDialog.updateRewardIcon(reward.rewardIcon())
                    mReceive3dayDialog.updateRewardText(reward.rewardText())
                    if (reward.jumpType()==0){
                        mReceive3dayDialog.showActionButton(false)
                    }else{
                        mReceive3dayDialog.showActionButton(true)
                        mReceive3dayDialog.bindListener(this)
                    }
                    mReceive3dayDialog.show()
                }
            }else{
                showCheckInError()
            }
        }

        viewModel.receive7DaysResult().observe(viewLifecycleOwner) { success ->
            loadingDialog.dismiss()
            if (success) {
                sharedViewModel.refreshUserInfo()
                tv7daysBtn.isEnabled = false
                tv7daysBtn.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.task_btn_disabled_text
                    )
                )
                tv7daysBtn.text = StringResources.get(30822)
                val reward = viewModel.extraBonusReward()
                if (reward!=null){
                    mReceive7dayDialog.updateTitle(StringResources.get(60065))
                    mReceive7dayDialog.updateSubTitle(StringResources.get(60066))
                    mReceive7dayDialog.updateRewardIcon(reward.rewardIcon())
                    mReceive7dayDialog.updateRewardText(reward.rewardText())
                    if (reward.jumpType()==0){
                        mReceive7dayDialog.showActionButton(false)
                    }else{
                        mReceive7dayDialog.showActionButton(true)
                        mReceive7dayDialog.bindListener(this)
                    }

                    mReceive7dayDialog.show()
                }
                // This toast is shown whether or not the reward dialog was shown.
                ToastHelper.show(requireContext(), StringResources.get(60459))
            }else{
                showCheckInError()
            }
        }

        viewModel.receive15DaysResult().observe(viewLifecycleOwner) { success ->
            loadingDialog.dismiss()
            if (success) {
                sharedViewModel.refreshUserInfo()
                tv15daysBtn.isEnabled = false
                tv15daysBtn.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.task_btn_disabled_text
                    )
                )
                tv15daysBtn.text = StringResources.get(30822)


                val reward = viewModel.extraBonusReward()
                if (reward!=null){
                    mReceive15dayDialog.updateTitle(StringResources.get(60065))
                    mReceive15dayDialog.updateSubTitle(StringResources.get(60066))
                    mReceive15dayDialog.updateRewardIcon(reward.rewardIcon())
                    mReceive15dayDialog.updateRewardText(reward.rewardText())
                    if (reward.jumpType()==0){
                        mReceive15dayDialog.showActionButton(false)
                    }else{
                        mReceive15dayDialog.showActionButton(true)
                        mReceive15dayDialog.bindListener(this)
                    }
                    mReceive15dayDialog.show()
                }
                ToastHelper.show(requireContext(), StringResources.get(60459))
            }else{
                showCheckInError()
            }
        }
    }
    /**
     * The three bonus-result observers use this on failure. The else branch returns early, so
     * handleAccountError runs only for codes 2000, 2001 and 2002, and a null error falls into that
     * else branch.
     */
    private fun showCheckInError(){
        val error = viewModel.lastError()
        // 2000 不提示；未知错误只提示，不交给页面处理
        val messageId = when (error?.errorCode()) {
            2000 -> null
            2001 -> 60460
            2002 -> 60461
            else -> {
                ToastHelper.show(requireContext(), StringResources.get(60457))
                return
            }
        }
        if (messageId != null) {
            ToastHelper.show(requireContext(), StringResources.get(messageId))
        }
        (requireActivity() as PTTaskCenterActivity).handleAccountError()
    }

    /**
     * Covers only the moment right after a check-in. Above 15 days, all three buttons get the
     * 30820 text, gray color and disabled state. At or below 15, only the button whose threshold
     * equals days exactly becomes enabled with white text. For example, days 7 enables the 7-day
     * button and leaves the 3-day one as it was.
     */
    @SuppressLint("SetTextI18n")
    fun updateDayButtons(days :Int){
        if (days>15){
            tv3daysBtn.text = StringResources.get(30820)
            tv3daysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.task_btn_disabled_text))
            tv3daysBtn.isEnabled = false

            tv7daysBtn.text = StringResources.get(30820)
            tv7daysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.task_btn_disabled_text))
            tv7daysBtn.isEnabled = false

            tv15daysBtn.text = StringResources.get(30820)
            tv15daysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.task_btn_disabled_text))
            tv15daysBtn.isEnabled = false
        }else {
            if (days == 3) {
                tv3daysBtn.text = StringResources.get(30821)
                tv3daysBtn.setTextColor(Color.WHITE)
                tv3daysBtn.isEnabled = true
            }
            if (days == 7) {
                tv7daysBtn.text = StringResources.get(30821)
                tv7daysBtn.setTextColor(Color.WHITE)
                tv7daysBtn.isEnabled = true
            }
            if (days == 15) {
                tv15daysBtn.text = StringResources.get(30821)
                tv15daysBtn.setTextColor(Color.WHITE)
                tv15daysBtn.isEnabled = true
            }
        }
    }

    /**
     * Sets each button from the server-side status of the entry with days 3, 7 or 15. Status 0
     * gives 30820 and disabled, 1 gives 30821 and enabled, and 2 gives 30822 and disabled. Other
     * days or statuses change nothing, and a null list leaves every button untouched. If two
     * entries share a days value, the later one wins.
     */
    @SuppressLint("SetTextI18n", "StringFormatMatches")
    fun updateButtonsFromList(bonusItems:List<CheckInItem>?){

        if (bonusItems!=null){
            for (item in bonusItems) {
                if (item.days() == 3) {
                    if (item.status() == 0) {
                        tv3daysBtn.text = StringResources.get(30820)
                        tv3daysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.task_btn_disabled_text))
                        tv3daysBtn.isEnabled = false
                    } else if (item.status() == 1) {
                        tv3daysBtn.text = StringResources.get(30821)

                        tv3daysBtn.setTextColor(Color.WHITE)
                        tv3daysBtn.isEnabled = true
                    } else if (item.status() == 2) {
                        tv3daysBtn.text = StringResources.get(30822)
                        tv3daysBtn.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.task_btn_disabled_text
                            )
                        )
                        tv3daysBtn.isEnabled = false
                    }
                }
                if (item.days() == 7) {
                    if (item.status() == 0) {
                        tv7daysBtn.text = StringResources.get(30820)
                        tv7daysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.task_btn_disabled_text))
                        tv7daysBtn.isEnabled = false
                    } else if (item.status() == 1) {
                        tv7daysBtn.text = StringResources.get(30821)
                        tv7daysBtn.setTextColor(Color.WHITE)
                        tv7daysBtn.isEnabled = true
                    } else if (item.status() == 2) {
                        tv7daysBtn.text = StringResources.get(30822)
                        tv7daysBtn.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.task_btn_disabled_text
                            )
                        )
                        tv7daysBtn.isEnabled = false
                    }
                }
                if (item.days() == 15) {
                    if (item.status() == 0) {
                        tv15daysBtn.text = StringResources.get(30820)
                        tv15daysBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.task_btn_disabled_text))
                        tv15daysBtn.isEnabled = false
                    } else if (item.status() == 1) {
                        tv15daysBtn.text = StringResources.get(30821)
                        tv15daysBtn.setTextColor(Color.WHITE)
                        tv15daysBtn.isEnabled = true
                    } else if (item.status() == 2) {
                        tv15daysBtn.text = StringResources.get(30822)
                        tv15daysBtn.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.task_btn_disabled_text
                            )
                        )
                        tv15daysBtn.isEnabled = false
                    }
                }
            }
        }
    }
    private fun  updateLoadedUI(){


        // Reads counts from CheckInViewModel, not from sharedViewModel, even though the shared
        // load triggers this call.
        checkInDays = viewModel.signedDays()

        tvExtraBonusTip.text = String.format(StringResources.get(30824), checkInDays)
        // Dispatchers.Main posts this block, so the progress bar updates after this method
        // returns. lifecycleScope belongs to the fragment, not to viewLifecycleOwner.
        lifecycleScope.launch(Dispatchers.Main) {
            pbCheckIn.setCheckInDays(viewModel.signedDays())
            pbCheckIn.setIconList(viewModel.extraBonusList())
        }



        updateButtonsFromList(viewModel.extraBonusList())

        // Re-syncs the check-in button with canCheckIn(), which undoes the disabled state set by a
        // click.
        tvCheckIn.isEnabled = viewModel.canCheckIn()
        //加载台历
        mAdapter.replaceData(viewModel.calendarList())
        // Together with replaceData, this is followed by a full rebind, because both the data and
        // today's key may have changed.
        mAdapter.updateCurrentDayKey(viewModel.todayKey())
        mAdapter.notifyDataSetChanged()

        // showCalendar is called only for a non-null, non-empty list. Nothing here hides the
        // calendar when the list is empty.
        if (!(viewModel.calendarList()?.isEmpty()?:true)){
            //展示台历
            (requireActivity() as PTTaskCenterActivity).showCalendar()
        }
    }

    override fun onBackPressed() {
        // TaskExitService is started with the activity before finish() is called, so it receives
        // an activity that has not yet been told to finish.
        ServiceLocator.instance().find(TaskExitService::class.java).start(requireActivity())
        requireActivity().finish()
    }
}
