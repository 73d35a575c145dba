package app.invite.model

/**
 * @Description 邀请码规则
 */
data class InvitationRuleEntity(
    val invitationRuleIcon: Int,
    val invitationRuleText: String
)
