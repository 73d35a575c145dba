/*
 * Holds two drawable resource ids as plain properties.
 */
package h.e.e

import com.nordalix.pockettoon.R

object DrawableRes {
    val bg_is_vip = R.drawable.bg_is_vip
    val bg_is_vip_styled = R.drawable.bg_is_vip_styled
}
