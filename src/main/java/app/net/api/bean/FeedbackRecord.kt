package app.net.api.bean

import app.net.api.model.FeedbackReplies

/** One of the user's past feedbacks as the backend lists it, with its reply once there is one. */
class FeedbackRecord(
    val id: String = "",
    val type: Int = 0,
    val content: String? = null,
    val time: Long = 0,
    val reply: FeedbackReplies.ReplyInfo? = null
)
