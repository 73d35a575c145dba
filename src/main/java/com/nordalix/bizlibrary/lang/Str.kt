package com.nordalix.bizlibrary.lang

import app.modules.base.strings.StringResources

/** The string table under the library's name: each id stands in as [StringResources] gives it. */
object Str {
    @JvmStatic
    fun getStr(id: Int): String = StringResources.get(id)
}
