package app.net.api.bean

/** A feedback form as sent to the backend: type 0..3, email, Base64 description, Base64 pictures. */
class FeedbackBean {
    var type: Int = 0
    var email: String? = null
    var content: String? = null
    var images: List<String>? = null
}
