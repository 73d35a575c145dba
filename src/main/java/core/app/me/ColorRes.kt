/*
 * Exposes color resource ids from the app's R class as plain properties of one object.
 */
package core.app.me

import com.nordalix.pockettoon.R

object ColorRes {
    val actionText = R.color.actionText
    val linkedText = R.color.linkedText
    val manager_text = R.color.manager_text
    val manager_text_editing = R.color.manager_text_editing
    val cancel_text = R.color.cancel_text
    val vip_text = R.color.vip_text
    val tab_text_normal = R.color.tab_text_normal
}
