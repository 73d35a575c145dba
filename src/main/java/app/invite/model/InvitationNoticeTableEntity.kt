/*
 * Pairs the rules text with the points reward text for one notice table.
 */
package app.invite.model

data class InvitationNoticeTableEntity(
    val rulesText: String,
    val pointsRewardText: String
)
