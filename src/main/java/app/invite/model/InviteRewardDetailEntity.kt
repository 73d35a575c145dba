package app.invite.model

/**
 * Username and ID may be null, but reward points and received time always have values.
 */
data class InviteRewardDetailEntity(
    val username: String?,          // 用户名
    val userId: String?,            // 用户 ID
    val rewardPoint: Long,      // 奖励积分
    val rewardReceivedTime: Long     // 奖励接收时间
)
