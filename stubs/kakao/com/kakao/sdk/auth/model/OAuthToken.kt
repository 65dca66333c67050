// Stand-in for the Kakao SDK (com.kakao.sdk:v2-auth): the tokens of a finished sign-in.
package com.kakao.sdk.auth.model

/**
 * The tokens a sign-in gives. The stand-in signs nobody in, so none is made here.
 */
class OAuthToken(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String? = null
)
