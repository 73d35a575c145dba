package com.nordalix.module_me.ui.activity

import favor.ui.FavorPagerAdapter

/** The favourites pager's tab ids, read as a property. */
val FavorPagerAdapter.FavorPagerCompanion.tabIds: List<Int>
    get() = getTabIds()
