package app.modules.base.strings

/**
 * The app's integer-keyed string table. Its texts are not part of this code base, so each id
 * stands in as "#" + id: a key written under one id is still read back under the same id.
 */
object StringResources {
    @JvmStatic
    operator fun get(id: Int): String = "#$id"

    @JvmStatic
    fun getString(id: Int): String = get(id)

    @JvmStatic
    fun text(id: Int): String = get(id)

    @JvmStatic
    fun decode(id: Int): String = get(id)
}
