package app.common.me.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.HttpClient
import app.net.api.bean.FeedbackBean
import app.net.api.bean.FeedbackRecord
import com.google.gson.reflect.TypeToken

/** The feedback screen: the red dot of unread replies, submitting a form, the user's past feedback. */
class FeedbackViewModel : ViewModel() {

    private val redDot = MutableLiveData<Boolean>()
    private val submitResult = MutableLiveData<Boolean>()
    private val records = MutableLiveData<List<FeedbackRecord>>()
    private var submitted = false

    /** Asks the backend how many replies the user has not read yet. */
    fun refreshRedDot() {
        HttpClient.enqueue<Int>("GET", "feedback/unread", null, Int::class.javaObjectType) {
            if (it.isSuccess) redDot.value = (it.data ?: 0) > 0
        }
    }

    fun hasRedDot(): Boolean = redDot.value == true

    fun redDotLiveData(): LiveData<Boolean> = redDot

    fun submitFeedback(bean: FeedbackBean) {
        HttpClient.enqueue<Any>("POST", "feedback/submit", bean, Any::class.java) {
            submitResult.value = it.isSuccess
        }
    }

    fun getSubmitResult(): LiveData<Boolean> = submitResult

    fun setSubmitted(submitted: Boolean) {
        this.submitted = submitted
    }

    /** Loads the user's past feedback; the backend counts the replies listed here as read. */
    fun loadRecords() {
        val type = TypeToken.getParameterized(List::class.java, FeedbackRecord::class.java).type
        HttpClient.enqueue<List<FeedbackRecord>>("GET", "feedback/list", null, type) {
            if (it.isSuccess) records.value = it.data ?: emptyList()
        }
    }

    fun records(): LiveData<List<FeedbackRecord>> = records
}
