package com.app.bizlibrary.net

import android.util.Base64

/** The codec of the values the backend stores encoded (nicknames, hosts): URL-safe Base64. */
object StringCodec {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    fun encode(s: String): String = Base64.encodeToString(s.toByteArray(), FLAGS)

    fun decode(s: String): String = String(Base64.decode(s, FLAGS))

    fun formatHost(host: String?): String = host?.let { decode(it) } ?: ""

    fun resolveUrl(host: String?): String = formatHost(host)
}
