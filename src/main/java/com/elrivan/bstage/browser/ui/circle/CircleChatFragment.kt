package com.elrivan.bstage.browser.ui.circle

open class CircleChatFragment : CircleBaseChatFragment() {
    enum class CircleChatType { TypeNormal, TypeBot }
}
