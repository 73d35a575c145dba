package com.nordalix.bizlibrary.ui.fragment.main.model

/** A tab of a main content page: the id of what it shows and its title. */
class TabItem(val id: Int, private val title: String) {
    fun getName(): String = title
}
