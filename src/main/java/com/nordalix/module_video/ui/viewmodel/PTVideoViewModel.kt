package com.nordalix.module_video.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordalix.bizlibrary.ui.fragment.main.model.TabItem
import com.nordalix.bizlibrary.ui.fragment.main.viewmodel.VideoController
import com.nordalix.module_video.config.VideoConfig
import com.nordalix.module_video.data.Category
import com.nordalix.module_video.data.VideoApi

/**
 * The video tab's data: the categories from the backend, one tab each. [initState] tells each
 * load's result (true once the tabs are in).
 */
class PTVideoViewModel : ViewModel(), VideoController {
    private var config = VideoConfig()
    private val initState = MutableLiveData<Boolean>()
    private var restored = false
    private var needRefresh = false
    private var categoryExpanded = false
    private var categories = listOf<Category>()
    private var loaded = false

    fun setConfig(config: VideoConfig) {
        this.config = config
    }

    fun setRestored(restored: Boolean) {
        this.restored = restored
    }

    fun isRestored(): Boolean = restored

    fun initState(): LiveData<Boolean> = initState

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    /** A refresh asked for, so the pages built before are rebuilt. */
    fun needsReset(): Boolean = needRefresh

    fun reset() {
        categoryExpanded = false
    }

    /** Builds the page again from the data kept, or loads it when there is none. */
    fun rebuild() {
        if (loaded) initState.value = true else loadData()
    }

    fun loadData() {
        VideoApi.categories { reply ->
            val list = reply.data
            if (reply.isSuccess() && list != null) {
                categories = list
                loaded = true
                initState.value = true
            } else {
                initState.value = false
            }
        }
    }

    fun getTabs(): MutableList<TabItem> = categories.mapTo(mutableListOf()) { TabItem(it.id, it.name) }

    fun getCategories(): List<Category> = categories

    override fun isCategoryExpanded(): Boolean = categoryExpanded

    override fun setCategoryExpanded(expanded: Boolean) {
        categoryExpanded = expanded
    }

    /** True when nothing is loaded yet or a refresh was asked for. */
    fun shouldReload(): Boolean = !loaded || needRefresh

    fun isForceLogin(): Boolean = config.forceLogin

    fun clearData() {
        categories = emptyList()
        loaded = false
    }
}
