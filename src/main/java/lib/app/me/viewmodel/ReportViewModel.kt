/*
 * Each report call overwrites the previous result.
 */
package lib.app.me.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.HttpClient

/** Reports a content item to the backend; [getReportResult] tells whether it was accepted. */
class ReportViewModel : ViewModel() {

    private val reportResult = MutableLiveData<Boolean>()

    fun report(targetId: String, type: Int, reason: Int, description: String) {
        // The backend receives the four values under these keys.
        val body = mapOf("targetId" to targetId, "type" to type, "reason" to reason, "description" to description)
        HttpClient.enqueue<Any>("POST", "report", body, Any::class.java) {
            // Only isSuccess counts, so a failed request and a refused report both give false.
            reportResult.value = it.isSuccess
        }
    }

    fun getReportResult(): LiveData<Boolean> = reportResult
}
