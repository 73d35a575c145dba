/*
 * Exposes the MatisseTheme_Custom style resource id as a plain property.
 */
package app.common.me

import com.nordalix.pockettoon.R

object StyleRes {
    val MatisseTheme_Custom = R.style.MatisseTheme_Custom
}
