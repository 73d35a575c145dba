package app.core.task.model

/**
 * A reward the backend granted (check-in, bonus or task): its icon URL, its text and its action
 * (0: none, so the reward dialog shows no action button). Each tab reads it under its own names.
 */
class TaskReward(
    private val icon: String? = null,
    private val text: String? = null,
    private val action: Int = 0
) {
    fun getIcon(): String? = icon
    fun getRewardIcon(): String? = icon
    fun rewardIcon(): String? = icon

    fun getRewardText(): String? = text
    fun rewardText(): String? = text

    fun getStatus(): Int = action
    fun getButtonType(): Int = action
    fun jumpType(): Int = action
}
