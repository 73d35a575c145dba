package app.core.task.ui.adapter

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.core.task.R
import app.core.task.model.CalendarDay
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase

/** The check-in calendar: a cell per day with its reward; signed days are marked, today is outlined. */
class CheckInAdapter(context: Context, layoutId: Int, data: List<CalendarDay>?) : CheckInAdapterBase<CalendarDay>(context, layoutId, data) {

    private var animation = false
    private var currentDayKey = ""

    /** Whether today's cell fades in when it is marked. */
    fun enableAnimation(enable: Boolean) {
        animation = enable
    }

    fun updateCurrentDayKey(key: String) {
        currentDayKey = key
    }

    override fun bind(view: View, item: CalendarDay) {
        view.findViewById<TextView>(R.id.checkInDay).text = item.day().toString()
        view.findViewById<TextView>(R.id.checkInReward).text = "+${item.reward}"
        view.isActivated = item.checkState() == 1
        view.isSelected = item.key == currentDayKey
        if (animation && view.isSelected && view.isActivated) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in))
        }
    }
}
