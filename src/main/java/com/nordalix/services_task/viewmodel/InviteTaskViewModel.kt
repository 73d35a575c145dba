/*
 * Each request method calls InviteApi and stores the reply's data in a private field. It then
 * posts whether the call succeeded to its own LiveData, and observers read the data through the
 * accessors after that signal. Reward status and invite info both come from InviteApi.info,
 * through two separate calls.
 */
package com.nordalix.services_task.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.task.api.InviteApi
import app.invite.model.InvitedUserEntity
import com.nordalix.services_task.entity.InviteInfo

/** The invite screen: the users invited and their points, whether rewards are on, and the invitation to share. */
class InviteTaskViewModel : ViewModel() {
    private val usersResult = MutableLiveData<Boolean>()
    private val rewardResult = MutableLiveData<Boolean>()
    private val infoResult = MutableLiveData<Boolean>()
    private var invited: InviteApi.InvitedUsers? = null
    private var rewardEnabled = false
    private var info: InviteInfo? = null

    val invitedUsersChanged: LiveData<Boolean> = usersResult
    val rewardEnabledChanged: LiveData<Boolean> = rewardResult
    val inviteInfoChanged: LiveData<Boolean> = infoResult

    /**
     * This is zero before the invited users load, or when the reply had no data.
     */
    fun points(): Long = invited?.points ?: 0

    fun invitedUserList(): List<InvitedUserEntity> = invited?.users ?: mutableListOf()

    fun rewardEnabled(): Boolean = rewardEnabled

    fun inviteInfo(): InviteInfo? = info

    fun requestInvitedUsers() = InviteApi.users {
        // The data replaces the earlier value whatever the result, so a reply without data empties
        // the list and points.
        invited = it.data
        usersResult.value = it.isSuccess()
    }

    fun requestRewardStatus() = InviteApi.info {
        // Missing data counts as rewards off.
        rewardEnabled = it.data?.rewardEnabled ?: false
        rewardResult.value = it.isSuccess()
    }

    fun requestInviteInfo() = InviteApi.info {
        info = it.data
        infoResult.value = it.isSuccess()
    }
}
