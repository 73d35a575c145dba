package com.nordalix.module_manga.datasource

/** What a list's data source tells its screen: a tapped item, and that the first page loaded. */
interface TapCallback<T> {
    fun onItemTapped(position: Int, item: T)

    fun onLoaded(success: Boolean)
}
