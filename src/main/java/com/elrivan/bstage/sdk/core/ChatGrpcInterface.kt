package com.elrivan.bstage.sdk.core

/**
 * Has no members; authenticate casts implementations to CircleActivityChatGrpcListener.
 */
interface ChatGrpcInterface
