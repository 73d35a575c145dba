package app.network.api.message

/** A content request: the user's token, which the sync tasks also keep their cache under. */
abstract class ContentRequest {
    @JvmField
    var token: String? = null
}

open class BundleRequest : ContentRequest()

open class ItemRequest : ContentRequest() {
    @JvmField
    var comicId: String? = null
}

open class ListRequest : ContentRequest() {
    @JvmField
    var comicId: String? = null
}

open class DetailRequest : ContentRequest() {
    @JvmField
    var comicId: String? = null

    @JvmField
    var episodeId: String? = null
}

/** Any call to the backend: method, path and JSON body. */
class FetchRequest(@JvmField var method: String = "POST", @JvmField var path: String = "", @JvmField var body: Any? = null)
