/*
 * Builds a full-width, focusable popup that shows invite rules and a list of extra bonus rows. The
 * constructor inflates the layout, fills every text view from fixed string resources, and attaches
 * an InviteRewardAdapter with a vertical LinearLayoutManager. Because of this, updateRewards can
 * be called at any point after construction. Callers pass reward items through updateRewards and
 * then display the window pinned to the bottom of a parent view's window with showAtBottom.
 */
package app.task.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordalix.services_task.R

import app.modules.base.strings.StringResources
import app.task.adapter.InviteRewardAdapter
import app.core.task.model.CheckInItem

class InviteRulePopup(context: Context) : PopupWindow(context) {

    private lateinit var tvTitle: TextView
    private lateinit var tvRule1: TextView
    private lateinit var tvRule2: TextView
    private lateinit var tvRule3: TextView
    private lateinit var tvRule4: TextView
    private lateinit var tvDay: TextView
    private lateinit var tvBonus: TextView
    private lateinit var tvBonusIcon: TextView
    private lateinit var rvExtraBonus: RecyclerView
    private lateinit var mAdapter: InviteRewardAdapter
    /**
     * Holds a local copy of the last non-null reward list, kept apart from the list that is handed
     * to the adapter.
     */
    private var rewardDetails: MutableList<CheckInItem> = mutableListOf()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.popup_invite_rule, null)
        contentView = view
        // 添加尺寸设置
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable combined with outside-touchable lets a touch outside the popup, or the back
        // key, dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        // The transparent background leaves the inflated layout as the only visible frame of the
        // window.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        tvTitle = view.findViewById(R.id.zdrjqfioeic)
        tvRule1 = view.findViewById(R.id.uwbvnndjuabf)
        tvRule2 = view.findViewById(R.id.cwafbgnsutkn)
        tvRule3 = view.findViewById(R.id.rdudt)
        tvRule4 = view.findViewById(R.id.gmzwivzlrzwp)
        tvDay = view.findViewById(R.id.ivtly)
        tvBonus = view.findViewById(R.id.pzitjejx)
        tvBonusIcon = view.findViewById(R.id.mvaxpkhaznu)
        rvExtraBonus = view.findViewById(R.id.ycktbsd)

        tvTitle.text = StringResources.getString(60445)
        tvRule1.text = StringResources.getString(60449)
        tvRule2.text = StringResources.getString(60450)
        tvRule3.text = StringResources.getString(60451)
        tvRule4.text = StringResources.getString(60452)
        tvDay.text = StringResources.getString(60453)
        tvBonusIcon.text = StringResources.getString(60455)
        tvBonus.text = StringResources.getString(60454)

        // The adapter starts with a null list, so no rows appear until updateRewards submits
        // items.
        mAdapter = InviteRewardAdapter(context, R.layout.item_invite_extra_bonus, null)
        rvExtraBonus.adapter = mAdapter
        rvExtraBonus.layoutManager = LinearLayoutManager(context)
    }

    fun updateRewards(list: List<CheckInItem>?) {
        list?.let {
            this.rewardDetails.clear()
            this.rewardDetails.addAll(it)
        }
        // A null argument skips the local copy, so rewardDetails keeps its earlier contents, but
        // null is still passed on to the adapter.
        mAdapter.submitList(list)
    }

    /**
     * 显示在父视图底部
     * 因为是 PopupWindow 类，必须传入父视图作为锚点才能显示
     */
    fun showAtBottom(parent: View) {
        // showAtLocation 参数（底部，x=0, y=0）
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
