package com.nordalix.bizlibrary.ui.fragment.main.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a main content page's tabs. Item ids start at [baseItemId], so the pages of a new
 * adapter are new fragments rather than those of the one it replaces.
 */
abstract class BaseRoamTabPager2Adapter(fragment: Fragment, private val baseItemId: Long) : FragmentStateAdapter(fragment) {
    override fun getItemId(position: Int): Long = baseItemId + position

    override fun containsItem(itemId: Long): Boolean = itemId - baseItemId in 0 until itemCount
}

/** The list of a main content page's category panel. */
abstract class BaseCategoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
