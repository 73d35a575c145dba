/*
 * Exposes three drawable resource ids from the app's R class as properties.
 */
package com.app.services_login

import com.nordalix.pockettoon.R

object DefaultLoginIcons {
    val icon0 = R.drawable.default_icon0
    val icon1 = R.drawable.default_icon1
    val icon2 = R.drawable.default_icon2
}
