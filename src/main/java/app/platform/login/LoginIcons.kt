/*
 * Drawable ids: three login icons and a selected-state background.
 */
package app.platform.login

import com.nordalix.pockettoon.R

object LoginIcons {
    val icon0 = R.drawable.icon0
    val icon1 = R.drawable.icon1
    val icon2 = R.drawable.icon2
    val selectedBackground = R.drawable.bg_latest_tag
}
