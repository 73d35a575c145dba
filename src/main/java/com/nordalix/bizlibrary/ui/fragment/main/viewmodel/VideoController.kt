package com.nordalix.bizlibrary.ui.fragment.main.viewmodel

/** The state a main content page keeps for its base: whether the category panel is open. */
interface VideoController {
    fun isCategoryExpanded(): Boolean
    fun setCategoryExpanded(expanded: Boolean)
}
