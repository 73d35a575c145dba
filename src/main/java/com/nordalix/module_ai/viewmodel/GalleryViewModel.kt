/*
 * A view model that pages the user's artwork records from the backend into galleryFlow. The flow
 * is cached in the view model's scope, so a recreated screen keeps its pages. Each page is fetched
 * by offset on the IO dispatcher, and the first page also posts refreshEvent. startTask resends
 * the style and prompt kept in StyleRepository, stores the returned task there and reports through
 * taskState whether a task came back.
 */
package com.nordalix.module_ai.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.base.network.HttpClient
import app.shared.ai.model.Task
import com.google.gson.reflect.TypeToken
import com.nordalix.module_ai.model.AITask
import com.nordalix.module_ai.repository.StyleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.IOException

/** The user's artworks from the backend, page by page, newest first; and generating the last one again. */
class GalleryViewModel : ViewModel() {
    /** Fires when the first page has been fetched. */
    val refreshEvent = MutableLiveData<Boolean>()
    val taskState = MutableLiveData<Boolean>()

    val galleryFlow: Flow<PagingData<AITask>>? =
        Pager(PagingConfig(pageSize = 20)) { ArtworkSource() }.flow.cachedIn(viewModelScope)

    /** Sends the last generation's style and prompt again. */
    fun startTask() {
        val detail = StyleRepository.instance.styleDetail
        // With no styleDetail, both fields are sent as null.
        val body = mapOf("styleId" to detail?.styleId, "prompt" to detail?.prompt)
        HttpClient.enqueue<Task>("POST", "ai/generate", body, Task::class.java) { reply ->
            StyleRepository.instance.task = reply.data
            taskState.value = reply.data != null
        }
    }

    /** Pages keyed by the offset of their first artwork. */
    private inner class ArtworkSource : PagingSource<Int, AITask>() {
        /**
         * Returning null makes a refresh start again from offset 0 rather than near the visible
         * items.
         */
        override fun getRefreshKey(state: PagingState<Int, AITask>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AITask> {
            val offset = params.key ?: 0
            val type = TypeToken.getParameterized(List::class.java, AITask::class.java).type
            val reply = withContext(Dispatchers.IO) {
                HttpClient.execute<List<AITask>>("GET", "ai/records?offset=$offset&limit=${params.loadSize}", null, type)
            }
            // This is posted before the reply is checked, so it fires for a failed first page too.
            if (offset == 0) refreshEvent.postValue(true)
            // A null data field becomes a load error carrying the reply's message.
            val items = reply.data ?: return LoadResult.Error(IOException(reply.msg))
            // There is no previous key, so pages only append, and a short page ends the list. For
            // example, offset 0 with a load size of 60 (the default initial load of three pages)
            // gives next key 60 if 60 items return, or null if 12 return.
            return LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
        }
    }
}
