/*
 * Exposes drawable resource ids from the app's R class as properties.
 */
package core.app.me

import com.nordalix.pockettoon.R

object DrawableIds {
    val ic_arrow_dark = R.drawable.ic_arrow_dark
    val ic_arrow_light = R.drawable.ic_arrow_light
    val loading = R.drawable.ic_loading
}
