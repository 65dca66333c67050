package com.elrivan.bstage.sdk.core.common

/**
 * Points the app at other servers, read where the code picks its hosts. Each value is a Java
 * system property; unset, the code's own value stands.
 *
 * - `bstage.api.base`: REST base URL (Retrofit base, ends in "/"), e.g. `http://127.0.0.1:8080/`
 * - `bstage.chat.host`, `bstage.chat.port`: the gRPC chat server
 * - `bstage.log.base`: activity log base URL (ends in "/")
 */
object HostSettings {

    @JvmStatic
    fun apiBase(own: String): String = System.getProperty("bstage.api.base") ?: own

    @JvmStatic
    fun chatHost(own: String): String = System.getProperty("bstage.chat.host") ?: own

    @JvmStatic
    fun chatPort(own: Int): Int = System.getProperty("bstage.chat.port")?.toInt() ?: own

    @JvmStatic
    fun logBase(own: String): String = System.getProperty("bstage.log.base") ?: own
}
