/*
 * Captures the generic type List<String> so Gson can parse a JSON array into strings.
 */
package com.elrivan.bstage.browser.ui.circle

import com.google.gson.reflect.TypeToken

class MuteDataTypeToken : TypeToken<List<String>>()
