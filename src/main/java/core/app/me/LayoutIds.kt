package core.app.me

import com.nordalix.pockettoon.R

object LayoutIds {
    val activityPtLinked = R.layout.activity_pt_linked
}
