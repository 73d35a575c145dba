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
    val iv_back = R.id.iv_back
    val tv_title = R.id.tv_title
    val tv_app_name = R.id.tv_app_name
    val tv_app_version = R.id.tv_app_version
    val tv_service_agreement = R.id.tv_service_agreement
    val tv_privacy_policy = R.id.tv_privacy_policy
    val tv_contact = R.id.tv_contact
    val rv_contact = R.id.rv_contact
    val iv_service_agreement_arrow = R.id.iv_service_agreement_arrow
    val iv_privacy_policy_arrow = R.id.iv_privacy_policy_arrow
    val cl_service_agreement = R.id.cl_service_agreement
    val cl_privacy_policy = R.id.cl_privacy_policy
    val tv_manager = R.id.tv_manager
    val tv_cancel = R.id.tv_cancel
    val cb_all = R.id.cb_all
    val tv_all = R.id.tv_all
    val cl_all_checked = R.id.cl_all_checked
    val cl_bottom_manage_layout = R.id.cl_bottom_manage_layout
    val tab_layout = R.id.tab_layout
    val view_pager = R.id.view_pager
    val iv_avatar = R.id.iv_avatar
    val tv_id = R.id.tv_id
    val tv_id_content = R.id.tv_id_content
    val tv_user_name = R.id.tv_user_name
    val iv_vip_crown = R.id.iv_vip_crown
    val tv_is_vip = R.id.tv_is_vip
    val tv_recent = R.id.tv_recent
    val tv_more = R.id.tv_more
    val iv_history_arrow = R.id.iv_history_arrow
    val tv_join_vip = R.id.tv_join_vip
    val iv_edit_user_info = R.id.iv_edit_user_info
    val rv_me_list = R.id.rv_me_list
    val visitor_padding_view = R.id.visitor_padding_view
    val rv_recent_history = R.id.rv_recent_history
    val cl_browse_history = R.id.cl_browse_history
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
