/*
 * Opens Google's sign-in screen, which also requests the email, and turns its outcome into a
 * callback: the account on success, or an error message. The activity must build the Task from its
 * result for REQUEST_CODE and pass it to handleSignInResult.
 */
package app.platform.core.framework.service.account.provider.login.google

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

/** Google sign-in through Play services: the screen gets the result at request code 1000. */
class GoogleLoginHelper(private val activity: Activity, private val listener: Listener) {

    fun startSignIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_CODE)
    }

    fun signIn() = startSignIn()

    fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult with ApiException throws that exception when sign-in failed or was
            // cancelled, which leads to showError.
            listener.onGoogleAccount(task.getResult(ApiException::class.java))
        } catch (e: ApiException) {
            // Without a message, the numeric status code is shown instead.
            listener.showError(e.message ?: e.statusCode.toString())
        }
    }

    interface Listener {
        fun onGoogleAccount(account: GoogleSignInAccount)
        fun showMessage(message: String)
        fun showError(message: String)
    }

    companion object {
        const val REQUEST_CODE = 1000
    }
}
