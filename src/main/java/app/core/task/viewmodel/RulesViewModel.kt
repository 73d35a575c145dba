package app.core.task.viewmodel

import androidx.lifecycle.ViewModel
import app.invite.model.InvitationNoticeTableEntity
import app.invite.model.InvitationRuleEntity
import app.modules.base.storage.local.settings.AppSettings
import com.nordalix.services_task.R

/** The invitation rules: the steps of an invitation, and the rewards table, from the app's resources. */
class RulesViewModel : ViewModel() {
    private val resources get() = AppSettings.getInstance().context.resources

    fun getRules(): List<InvitationRuleEntity> = resources.getStringArray(R.array.invitation_rules).map {
        InvitationRuleEntity(R.drawable.ic_task_rule, it)
    }

    /** The table's cells, a row at a time: what the friend does, and the reward for it. */
    fun getTableRows(): List<InvitationNoticeTableEntity> = resources.getStringArray(R.array.invitation_rewards).toList().chunked(2).map {
        InvitationNoticeTableEntity(it[0], it[1])
    }
}
