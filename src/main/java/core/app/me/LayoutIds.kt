package core.app.me

import com.nordalix.pockettoon.R

object LayoutIds {
    val activityPtLinked = R.layout.activity_pt_linked
    val fragment_feedback = R.layout.fragment_feedback
    val item_feedback_picture = R.layout.item_feedback_picture
}
