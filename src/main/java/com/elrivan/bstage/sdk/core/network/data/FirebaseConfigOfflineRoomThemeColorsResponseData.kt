/*
 * Is itself an ArrayList of OfflineRoomThemeColorData and adds no members.
 */
package com.elrivan.bstage.sdk.core.network.data

import androidx.annotation.Keep

@Keep
class FirebaseConfigOfflineRoomThemeColorsResponseData : ArrayList<OfflineRoomThemeColorData>()
