package app.modules.me.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.HttpClient
import app.modules.base.data.session.SessionHolder
import com.app.bizlibrary.net.data.AccountApi
import com.google.gson.JsonObject

/** Redeems an invitation code: the backend first tells whether it may be used, then takes it. */
class InvitationCodeViewModel : ViewModel() {
    private val check = MutableLiveData<Boolean>()
    private val result = MutableLiveData<Boolean>()

    val canExchange: LiveData<Boolean> = check
    val exchangeResult: LiveData<Boolean> = result

    fun exchange(code: String) {
        HttpClient.enqueue<Boolean>("POST", "invitation/check", mapOf("code" to code), Boolean::class.javaObjectType) {
            check.value = it.isSuccess && it.data == true
        }
    }

    /** Sends the code the way the backend takes it: Base64 of the code and the user's id. */
    fun confirmExchange(code: String) {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("userId", SessionHolder.get().userId)
        }
        AccountApi.exchangeInvitationCode(Base64.encodeToString(body.toString().toByteArray(), Base64.NO_WRAP)) {
            result.value = it.isSuccess && it.data == true
        }
    }
}
