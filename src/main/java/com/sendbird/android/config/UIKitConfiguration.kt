package com.sendbird.android.config

import com.google.gson.JsonObject

/**
 * Serializes the given JSON once at construction, so later changes to it aren't reflected.
 */
public class UIKitConfiguration internal constructor(obj: JsonObject) {
    /**
     * A JSON string of the UIKitConfiguration object.
     */
    public val jsonPayload: String = obj.toString()

    /**
     * @suppress
     */
    override fun toString(): String = "UIKitConfiguration(jsonPayload='$jsonPayload')"
}
