/*
 * Exposes ten layout resource ids, all from one R class, as read-only properties of a single
 * object. The names keep their mixed camel and snake case, so callers refer to them exactly as
 * written.
 */
package app.core.task

import com.nordalix.pockettoon.R

/** Layouts of the task and login modules. */
object LayoutRes {
    val fragmentSignup = R.layout.fragment_signup
    val activityInteresting = R.layout.activity_interesting
    val loginFragment = R.layout.fragment_login
    val services_task_daily_task_item = R.layout.services_task_daily_task_item
    val fragment_common_problem = R.layout.fragment_common_problem
    val fragment_invitation_rules = R.layout.fragment_invitation_rules
    val item_invitation_tab = R.layout.item_invitation_tab
    val fragment_rules_child = R.layout.fragment_rules_child
    val item_rules = R.layout.item_rules
    val item_rules_table = R.layout.item_rules_table
}
