package com.elrivan.bstage.browser.network

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.collections.ArrayDeque

object HttpLogsBuffer {
    val messages = ArrayDeque<String>(2000)

    fun log(msg: String) {

        // Drops the oldest entry, so the buffer never holds more than 2000 lines.
        if(messages.size >= 2000){
            messages.removeAt(0)
        }

        messages.addLast("[" + SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date()) + "] $msg")

    }

}
