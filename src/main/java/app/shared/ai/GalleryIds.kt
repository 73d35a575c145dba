/*
 * Gathers the view ids of the AI screens as values of one object, so that code looks them up
 * through it. Each value is the plain resource id, so two names can share one id.
 */
package app.shared.ai

import com.nordalix.pockettoon.R

/** View ids of the AI screens. */
object GalleryIds {
    val tv_first_tip = R.id.tv_first_tip
    val tv_first_next_step = R.id.tv_first_next_step
    /**
     * Shares its id with etInspiration, so either name finds the same field.
     */
    val et_inspiration = R.id.et_inspiration
    val tv_style = R.id.tv_style
    val rv_style = R.id.rv_style
    val tv_second_step_tip = R.id.tv_second_step_tip
    val tv_second_next_step = R.id.tv_second_next_step
    val tv_create = R.id.tv_create
    val tv_third_step_tip = R.id.tv_third_step_tip
    val tv_step_create = R.id.tv_step_create
    val iv_loading = R.id.iv_loading
    val tv_progress = R.id.tv_progress
    val tv_loading_tip = R.id.tv_loading_tip

    /**
     * A second set of names follows; most match their resource name, but etInspiration does not.
     */
    val nsv = R.id.nsv
    val tvFunction = R.id.tvFunction
    val tvPromptDes = R.id.tvPromptDes
    val tvInspiration = R.id.tvInspiration
    val tvStyle = R.id.tvStyle
    val tvMore = R.id.tvMore
    val tvUsageCountTip = R.id.tvUsageCountTip
    val tvCreate = R.id.tvCreate
    val rvStyle = R.id.rvStyle
    val loadingView = R.id.loadingView
    // PTEditText's own inner field has the id etInspiration, so the field itself has another.
    val etInspiration = R.id.et_inspiration
    val ivLoading = R.id.ivLoading
}
