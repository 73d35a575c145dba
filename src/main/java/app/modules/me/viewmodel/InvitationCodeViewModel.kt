/*
 * Redeems an invitation code through two calls the caller makes in order. exchange asks
 * invitation/check whether the code may be used and posts the answer to canExchange.
 * confirmExchange then submits the code through AccountApi and posts the outcome to
 * exchangeResult.
 */
package app.modules.me.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.HttpClient
import com.app.bizlibrary.net.data.AccountApi

/** Redeems an invitation code: the backend first tells whether it may be used, then takes it. */
class InvitationCodeViewModel : ViewModel() {
    private val check = MutableLiveData<Boolean>()
    private val result = MutableLiveData<Boolean>()

    val canExchange: LiveData<Boolean> = check
    val exchangeResult: LiveData<Boolean> = result

    fun exchange(code: String) {
        HttpClient.enqueue<Boolean>("POST", "invitation/check", mapOf("code" to code), Boolean::class.javaObjectType) {
            // A failed request or a null answer both give false.
            check.value = it.isSuccess && it.data == true
        }
    }

    fun confirmExchange(code: String) {
        AccountApi.exchangeInvitationCode(AccountApi.encodeInvitation(AccountApi.invitationBody(code))) {
            result.value = it.isSuccess && it.data == true
        }
    }
}
