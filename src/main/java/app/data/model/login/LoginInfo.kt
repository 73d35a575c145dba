/*
 * One linked third-party account: a type code, a uid, and the profile from that provider in one of
 * two nested holders.
 */
package app.data.model.login

/** A third-party account linked to a user (type 1 Google, 0 Facebook). */
class LoginInfo {
    /**
     * Starts at 0, so an unset type reads as Facebook under the class's coding.
     */
    var type: Int = 0
    var uid: String = ""
    var googleInfo: GoogleInfoBean? = null
    var facebookInfo: FacebookInfoBean? = null

    class GoogleInfoBean {
        var id: String? = null
        var displayName: String? = null
        var email: String? = null
        var familyName: String? = null
        var givenName: String? = null
        var idToken: String? = null
        var photoUrl: String? = null
        var serverAuthCode: String? = null
    }

    class FacebookInfoBean {
        var id: String = ""
        var name: String? = null
        var email: String? = null
    }
}
