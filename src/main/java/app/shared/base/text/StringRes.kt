/*
 * Gives two static names to the same StringResources lookup, both callable from Java.
 */
package app.shared.base.text

import app.modules.base.strings.StringResources

object StringRes {
    @JvmStatic
    fun getString(id: Int): String = StringResources.get(id)

    @JvmStatic
    fun get(id: Int): String = StringResources.get(id)
}
