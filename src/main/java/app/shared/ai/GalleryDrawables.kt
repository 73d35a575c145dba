package app.shared.ai

import com.nordalix.pockettoon.R

/** Drawables of the AI screens. */
object GalleryDrawables {
    val ic_loading = R.drawable.ic_loading
}
