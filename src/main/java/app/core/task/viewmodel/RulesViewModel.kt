package app.core.task.viewmodel

import androidx.lifecycle.ViewModel
import app.invite.model.InvitationNoticeTableEntity
import app.invite.model.InvitationRuleEntity
import app.modules.base.strings.StringResources
import com.nordalix.services_task.R

/** The invitation rules: the steps of an invitation, and the rewards table, from the string table. */
class RulesViewModel : ViewModel() {
    fun getRules(): List<InvitationRuleEntity> = listOf(60477, 60478, 60479).map {
        InvitationRuleEntity(R.drawable.ic_task_rule, StringResources.getString(it))
    }

    fun getTableRows(): List<InvitationNoticeTableEntity> = listOf(60480 to 60481, 60482 to 60483).map {
        InvitationNoticeTableEntity(StringResources.getString(it.first), StringResources.getString(it.second))
    }
}
