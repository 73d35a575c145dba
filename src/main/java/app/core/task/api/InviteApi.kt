package app.core.task.api

import app.base.network.HttpClient
import app.invite.model.InviteRewardDetailEntity
import app.invite.model.InvitedUserEntity
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.google.gson.reflect.TypeToken
import com.nordalix.services_task.entity.InviteInfo

/** The invite-friends API of the app's backend. Callbacks run on the main thread. */
object InviteApi {

    /** The users the signed-in user invited, and the points these invitations gave. */
    class InvitedUsers(val points: Long = 0, val users: MutableList<InvitedUserEntity> = mutableListOf())

    fun info(cb: (RBResponseBean<InviteInfo>) -> Unit) =
        HttpClient.enqueue("GET", "invite/info", null, InviteInfo::class.java, cb)

    fun users(cb: (RBResponseBean<InvitedUsers>) -> Unit) =
        HttpClient.enqueue("GET", "invite/users", null, InvitedUsers::class.java, cb)

    fun rewards(cb: (RBResponseBean<MutableList<InviteRewardDetailEntity>>) -> Unit) =
        HttpClient.enqueue("GET", "invite/rewards", null, object : TypeToken<MutableList<InviteRewardDetailEntity>>() {}.type, cb)
}
