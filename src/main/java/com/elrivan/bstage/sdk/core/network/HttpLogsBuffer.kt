/*
 * Keeps an in-memory rolling log of the latest 2000 messages, each prefixed with the local time as
 * HH:mm:ss.
 */
package com.elrivan.bstage.sdk.core.network

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.collections.ArrayDeque

object HttpLogsBuffer {
    val logs = ArrayDeque<String>(2000)

    fun log(msg: String) {

        // Dropping the oldest entry first keeps the size at no more than 2000.
        if(logs.size >= 2000){
            logs.removeAt(0)
        }

        logs.addLast("[" + SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date()) + "] $msg")

    }

}
