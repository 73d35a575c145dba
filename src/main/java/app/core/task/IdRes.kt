package app.core.task

import com.nordalix.pockettoon.R

object IdRes {
    val tvTitle = R.id.tvTitle
    val tvAccountId = R.id.tvAccountId
    val tvUid = R.id.tvUid
    val tvGoogleLink = R.id.tvGoogleLink
    val tvFacebookLink = R.id.tvFacebookLink
    val ivGoogleIcon = R.id.ivGoogleIcon
    val ivFacebookIcon = R.id.ivFacebookIcon
    val tvTip = R.id.tvTip
    val tvGoogle = R.id.tvGoogle
    val tvFacebook = R.id.tvFacebook
    val ivBack = R.id.ivBack
    val tvRightSuper = R.id.tvRightSuper
}
