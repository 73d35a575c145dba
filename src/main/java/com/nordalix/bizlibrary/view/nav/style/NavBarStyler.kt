package com.nordalix.bizlibrary.view.nav.style

import com.nordalix.bizlibrary.ui.SimpleNavBarView

/** The reader's nav bar look: light icons and title on its dark bar. */
object NavBarStyler {
    fun style(navBar: SimpleNavBarView) {
        navBar.useExpandedStyle()
    }
}
