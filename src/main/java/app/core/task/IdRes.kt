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
    val tv_type = R.id.tv_type
    val tv_description = R.id.tv_description
    val tv_upload_picture = R.id.tv_upload_picture
    val tv_problem_email = R.id.tv_problem_email
    val tv_product_suggestions = R.id.tv_product_suggestions
    val tv_app_error = R.id.tv_app_error
    val tv_open_vip = R.id.tv_open_vip
    val tv_other = R.id.tv_other
    val et_problem_email = R.id.et_problem_email
    val et_problem_description = R.id.et_problem_description
    val tv_char_count = R.id.tv_char_count
    val btn_add_picture = R.id.btn_add_picture
    val btn_submit = R.id.btn_submit
    val rv_picture = R.id.rv_picture
}
