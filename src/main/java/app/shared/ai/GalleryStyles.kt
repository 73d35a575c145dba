package app.shared.ai

import com.nordalix.pockettoon.R

/** Styles of the AI screens. */
object GalleryStyles {
    val loading_dialog = R.style.loading_dialog
}
