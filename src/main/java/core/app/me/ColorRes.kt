package core.app.me

import com.nordalix.pockettoon.R

object ColorRes {
    val actionText = R.color.actionText
    val linkedText = R.color.linkedText
    val tab_text_normal = R.color.tab_text_normal
}
