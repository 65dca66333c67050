/*
 * Extension functions that turn server text and image-ratio strings into display values. The JVM
 * class name is fixed as MainViewItemKt for Java callers.
 */
@file:JvmName("MainViewItemKt")

package com.elrivan.bstage.sdk.core.ui.model

import android.text.TextUtils
import com.elrivan.bstage.sdk.core.BmfSdkManager
import com.elrivan.bstage.sdk.core.network.data.HomeTextResponseData
import java.util.Locale

/**
 * A null receiver gives null. An unmatched language, or empty text for the chosen language,
 * falls back to en.
 */
fun HomeTextResponseData?.localizedText(): String? {
  var result: String? = null
  this?.let {
    result = when (BmfSdkManager.getInstance().extension.getLanguage()) {
      "ko" -> {
        it.ko
      }
      "ja" -> {
        it.ja
      }
      "es" -> {
        it.es
      }
      "zh" -> {
        // A plain "zh" takes its variant from the default locale. For example, "zh_CN" gives zh_CN
        // and "zh_TW" gives zh_TW, while "zh_HK" gives null and so falls back to en.
        when (Locale.getDefault().toString().uppercase(Locale.ROOT).contains("CN")) {
          true -> it.zh_CN
          else -> {
            when (Locale.getDefault().toString().uppercase(Locale.ROOT).contains("TW")) {
              true -> it.zh_TW
              else -> null
            }
          }
        }
      }
      "zh-CN" -> {
        it.zh_CN
      }
      "zh-TW" -> {
        it.zh_TW
      }
      else -> null
    }

    // TextUtils.isEmpty treats null and "" alike, so both trigger the en fallback.
    when (TextUtils.isEmpty(result)) {
      true -> result = it.en
      false -> {}
    }
  }
  return result
}

/**
 * Drops one leading F or R, in either case. For example, "R1280X610" gives "1280X610", a lone "F"
 * stays "F", and null returns null.
 */
fun String?.normalizeImageRatio(): String? {
  this?.let {
    val upperCase = it.uppercase()
    return when (upperCase.startsWith("F") ||
        upperCase.startsWith("R")) {
      true -> if (it.length > 1) it.substring(1) else it
      else -> it
    }
  }

  return this
}
