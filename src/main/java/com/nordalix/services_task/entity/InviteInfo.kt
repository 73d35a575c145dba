package com.nordalix.services_task.entity

/** The user's invitation: its code, the text and link to share, and whether inviting gives rewards now. */
data class InviteInfo(
    val title: String? = null,
    val content: String? = null,
    val url: String? = null,
    val code: String? = null,
    val rewardEnabled: Boolean = false
)
