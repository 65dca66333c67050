package com.elrivan.bstage.sdk.core

/**
 * Types of the BMF chat's MESSAGE frames: the payload's "type", and its "customType" when set.
 */
object ChatGrpcType {
    enum class MessageType { TEXT, EMOTICON }
}
