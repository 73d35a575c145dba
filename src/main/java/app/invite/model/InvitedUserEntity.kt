package app.invite.model

/**
 * Holds a drawable resource ID alongside a nullable avatar image string, so either can be shown.
 */
data class InvitedUserEntity(
    val userAvatarIcon: Int,           // 用户头像资源 ID
    val userAvatar: String?,                         // 用户头像图片
    val userName: String?,                           // 用户名
    val userId: String?,                             // 用户 ID
    val registerTime: Long          // 注册时间
)
