/*
 * Loads the invitation rewards through the invite API and signals on a loaded event whether the
 * reply succeeded.
 */
package app.core.task.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.task.api.InviteApi
import app.invite.model.InviteRewardDetailEntity

/** The rewards the signed-in user received for invitations, from the backend. */
class RewardDetailViewModel : ViewModel() {
    private val loaded = MutableLiveData<Boolean>()
    private var rewards: List<InviteRewardDetailEntity> = emptyList()

    fun loadRewards() = InviteApi.rewards {
        // A reply without data leaves an empty list. The list is set before the event fires, so
        // observers read the new list.
        rewards = it.data ?: emptyList()
        loaded.value = it.isSuccess()
    }

    fun getLoaded(): LiveData<Boolean> = loaded

    fun getRewards(): List<InviteRewardDetailEntity> = rewards
}
