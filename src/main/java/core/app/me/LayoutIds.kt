/*
 * Exposes layout resource ids from the app's R class as properties. Each value is the integer id,
 * not an inflated view, and is meant to be handed to an inflater.
 */
package core.app.me

import com.nordalix.pockettoon.R

object LayoutIds {
    val activityPtLinked = R.layout.activity_pt_linked
    val activity_about_us = R.layout.activity_about_us
    val item_contact = R.layout.item_contact
    val activity_browse_record = R.layout.activity_browse_record
    val fragment_me = R.layout.fragment_me
    val item_me = R.layout.item_me
    val item_recent_history = R.layout.item_recent_history
    val fragment_feedback = R.layout.fragment_feedback
    val item_feedback_picture = R.layout.item_feedback_picture
}
