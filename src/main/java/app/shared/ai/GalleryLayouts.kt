/*
 * Holds the layout ids of the AI screens in one object, so code inflates them by these names
 * rather than through R directly.
 */
package app.shared.ai

import com.nordalix.pockettoon.R

/** Layouts of the AI screens. */
object GalleryLayouts {
    val fragment_first_step = R.layout.fragment_first_step
    val fragment_second_step = R.layout.fragment_second_step
    val fragment_third_step = R.layout.fragment_third_step
    val dialog_ai_loading = R.layout.dialog_ai_loading
    val fragmentPtAi = R.layout.fragment_pt_ai
}
