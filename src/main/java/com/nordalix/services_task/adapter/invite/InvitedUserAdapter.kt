/*
 * Binds each invited user into one row of the item layout. CheckInAdapterBase inflates the row and
 * calls bind with the item at that position.
 */
package com.nordalix.services_task.adapter.invite

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ImageLoader
import app.invite.model.InvitedUserEntity
import com.nordalix.services_task.R
import com.nordalix.services_task.view.adapter.base.CheckInAdapterBase
import java.text.DateFormat
import java.util.Date

/** The users the signed-in user invited: avatar, name, id and the day each signed up. */
class InvitedUserAdapter(context: Context, layoutId: Int, data: MutableList<InvitedUserEntity>) :
    CheckInAdapterBase<InvitedUserEntity>(context, layoutId, data) {

    override fun bind(view: View, item: InvitedUserEntity) {
        val avatar = view.findViewById<ImageView>(R.id.invitedAvatar)
        // A non-empty avatar URL is loaded as an image. Otherwise the item's own icon resource is
        // shown, and an icon of 0 (no resource) falls back to the default account drawable.
        if (!item.userAvatar.isNullOrEmpty()) ImageLoader.load(avatar, item.userAvatar)
        else avatar.setImageResource(if (item.userAvatarIcon != 0) item.userAvatarIcon else R.drawable.ic_account_state)
        view.findViewById<TextView>(R.id.invitedName).text = item.userName
        view.findViewById<TextView>(R.id.invitedId).text = item.userId
        // registerTime is read as milliseconds since the epoch and shown as a date only, with no
        // time, in the device's default locale and style.
        view.findViewById<TextView>(R.id.invitedTime).text = DateFormat.getDateInstance().format(Date(item.registerTime))
    }
}
