package com.nordalix.bizlibrary.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A result sent to a page: the page id it is for ([getTarget]) and what happened ([getCode]). */
class ResultEvent(private val target: Int, private val code: Int) {
    fun getTarget(): Int = target
    fun getCode(): Int = code
}

/** The results sent to the pages of one activity. */
class EventViewModel : ViewModel() {
    private val events = MutableLiveData<ResultEvent>()

    fun getEvents(): MutableLiveData<ResultEvent> = events
}
