package com.nordalix.share.platform.invite

import android.app.Activity
import android.net.Uri

/**
 * Builds invitation links: the invitation's URL with its title and text for the link preview and
 * the region, handed to the callback as (true, link), or (false, "") without a URL.
 */
class PTInviteTaskRepository private constructor() {
    fun requestInvite(activity: Activity, title: String?, content: String?, url: String?, region: String?, callback: (Boolean, String) -> Unit) {
        if (url.isNullOrEmpty()) return callback(false, "")
        val link = Uri.parse(url).buildUpon()
        title?.let { link.appendQueryParameter("st", it) }
        content?.let { link.appendQueryParameter("sd", it) }
        region?.let { link.appendQueryParameter("region", it) }
        callback(true, link.build().toString())
    }

    companion object {
        private val INSTANCE = PTInviteTaskRepository()

        @JvmStatic
        fun getInstance(): PTInviteTaskRepository = INSTANCE
    }
}
