/*
 * Groups the data for one stage: a color theme, the stage and session identifiers, an optional
 * user profile and an optional corporation id. Every class is Serializable, so the whole tree can
 * be passed or stored as one object; Java serialization succeeds only if every nested value is
 * also serializable.
 */
package com.elrivan.bstage.browser.ui.webview.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WebStageInfo(
    val color: Color,
    var stageInfo: StageInfo,
    val user: User?,
    val corporationId: String?
) : Serializable {
    @Keep
    data class AlternateColor(
        val mode: String,
        val value: String
    ) : Serializable

    @Keep
    data class BrandColor(
        val mode: String,
        val value: String
    ) : Serializable

    @Keep
    data class Color(
        val alternateColor: List<AlternateColor>,
        val brandColor: List<BrandColor>,
        val buttonColor: List<BrandColor>,
        val buttonTextColor: List<BrandColor>,
        val subColor: List<SubColor>,
        val subColorEnabled: Boolean
    ) : Serializable

    @Keep
    data class Currency(
        val `1`: String
    ) : Serializable

    @Keep
    data class StageInfo(
        var stageId: String,
        var bid: String,
        var sessionId: String,
        var stageHost: String?
    ) : Serializable

    @Keep
    data class SubColor(
        val mode: String,
        val value: String
    ) : Serializable

    @Keep
    data class User(
        val authenticates: List<String>,
        val avatarImgPath: String,
        val birthDay: String,
        val birthMonth: String,
        val birthYear: String,
        val countryCallingCode: String,
        val createdAt: String,
        val currency: Currency,
        val email: String,
        val forceAgreement: Boolean,
        val gender: String,
        val id: String,
        val language: String,
        val name: String,
        val nickname: String,
        val occupation: Boolean,
        val phone: String,
        val privileges: List<Any>,
        val status: String,
        val type: String,
        val updatedAt: String
    ) : Serializable
}
