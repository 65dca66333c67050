/*
 * Builds the body of a JSON request from one room item and one string, picking the set of fields
 * with an integer mode. The instance is a function from JsonObject? to Unit, so a caller builds it
 * with item, text and mode and then passes it wherever a body-filling callback is expected. invoke
 * writes straight into the object it receives and returns nothing. It reads only the constructor
 * values, so one instance fills every body the same way, except for the device language, which the
 * fallback layout reads on each call. The 27 numbered modes share six field layouts, and any other
 * mode falls back to a seventh layout that uppercases the status and adds the device language.
 */
package app.tracking

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.google.gson.JsonObject
import java.util.Locale

/**
 * Fills a request body with the room's fields; which fields and type value are written depends on [mode].
 */
public class RoomRequestFiller(
    val item: LiveCirclesRoomDataItem?,
    val text: String?,
    val mode: Int
) : (JsonObject?) -> Unit {
    /**
     * Every write is a safe call on p1, so a null body gets nothing written. A null item skips
     * only the writes inside its let block, so which fields remain then depends on whether the
     * branch writes text inside or outside that block. Gson stores a null value given to
     * addProperty as JSON null, so a null text or id still produces its key.
     */
    override fun invoke(p1: JsonObject?) {
        // Alias of Constants.Key, read once per call. Later lines use both this alias and the full
        // Constants.Key path to reach sdkConstants.
        val Key = Constants.Key

        // Modes 0 to 26 are matched exactly. A negative mode or one above 26 raises no error and
        // sends the fallback fields.
        when (mode) {
            0 -> {
                // Room layout, also used by modes 1, 22 and 23. The id comes from the item, and
                // the creator id and type come from getCreatorId and creatorType on the item
                // itself.
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                // This line is outside the let, so text is written under the thread room key even
                // when item is null.
                p1?.addProperty(Constants.Key.sdkConstants.threadRoomIdKey, text)
                // With item null and text "r1", the body gets just two keys: the thread room key
                // holding "r1", and type holding circleType.
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Writes the same keys as mode 0. Each mode has its own copy of the code, so editing
            // one branch leaves the others unchanged.
            1 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.threadRoomIdKey, text)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            2 -> {
                // Audio item layout, also used by modes 3, 5, 6 and 7. The item's id and creator
                // come first, and text then names a separate item.
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                // These writes are outside the let, so the item id and item type (audioType) reach
                // the body even when item is null. Type still ends as circleType.
                p1?.addProperty(Constants.Key.sdkConstants.itemId, text)
                p1?.addProperty(Constants.Key.sdkConstants.itemTypeKey, Key.sdkConstants.audioType)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            3 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.itemId, text)
                p1?.addProperty(Constants.Key.sdkConstants.itemTypeKey, Key.sdkConstants.audioType)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Offline message layout, also used by modes 12, 16, 17 and 19. Text takes the place
            // of the item's own id under the id key.
            4 -> {
                item?.let {
                    // This id write is inside the let, so with a null item text is dropped and the
                    // body holds only the type key.
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                // offlineRoomMessageType is used only by this layout.
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.offlineRoomMessageType)
            }
            5 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.itemId, text)
                p1?.addProperty(Constants.Key.sdkConstants.itemTypeKey, Key.sdkConstants.audioType)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            6 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.itemId, text)
                p1?.addProperty(Constants.Key.sdkConstants.itemTypeKey, Key.sdkConstants.audioType)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            7 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.itemId, text)
                p1?.addProperty(Constants.Key.sdkConstants.itemTypeKey, Key.sdkConstants.audioType)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Status layout, also used by modes 14, 15 and 20. Here the creator fields come from
            // the nested creator object instead of getCreatorId.
            8 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    // A missing creator gives JSON null for both creator keys rather than leaving
                    // them out.
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                    // Text is stored unchanged as status, and only when item is non-null. The
                    // fallback layout uppercases it instead.
                    p1?.addProperty(Constants.Key.sdkConstants.status, text)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Same keys as mode 0, but type is inserted before the thread room key. Gson keeps
            // insertion order, so the serialized JSON differs only in key order. Modes 11 and 26
            // match this branch.
            9 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
                p1?.addProperty(Constants.Key.sdkConstants.threadRoomIdKey, text)
            }
            // Pop layout, also used by modes 24 and 25. As in the offline layout, text is the id
            // and is dropped when item is null. The creator fields come from the nested creator,
            // and type is popType.
            10 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.popType)
            }
            // Line for line the same as mode 9.
            11 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
                p1?.addProperty(Constants.Key.sdkConstants.threadRoomIdKey, text)
            }
            // Same body as the offline layout of mode 4.
            12 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.offlineRoomMessageType)
            }
            // Sticker layout, also used by modes 18 and 21. The room is nested under previousKey
            // as its own object, while the outer id and type describe the sticker.
            13 -> {
                // A new object on each call. It is built even when p1 is null, and then it is not
                // used.
                val previousJson = JsonObject()
                item?.let {
                    previousJson.addProperty(Constants.Key.sdkConstants.id, it.id)
                }
                // Written whether or not item exists, so the nested object always holds at least
                // the type. With item null and text "s9", previousKey maps to an object with only
                // type circleType, and the outer id is "s9".
                previousJson.addProperty(Key.sdkConstants.type, Key.sdkConstants.circleType)
                p1?.add(Key.sdkConstants.previousKey, previousJson)
                // The outer id and type keys are separate from the nested ones, so neither pair
                // overwrites the other.
                p1?.addProperty(Key.sdkConstants.id, text)
                p1?.addProperty(Key.sdkConstants.type, Key.sdkConstants.stickerType)
            }
            // Status layout, the same as mode 8.
            14 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                    p1?.addProperty(Constants.Key.sdkConstants.status, text)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Status layout, the same as mode 8.
            15 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                    p1?.addProperty(Constants.Key.sdkConstants.status, text)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Offline layout as in mode 4. Text is kept only when item is non-null.
            16 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.offlineRoomMessageType)
            }
            // Offline layout as in mode 4.
            17 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.offlineRoomMessageType)
            }
            // Sticker layout as in mode 13, with a new nested object on each call.
            18 -> {
                val previousJson = JsonObject()
                item?.let {
                    previousJson.addProperty(Constants.Key.sdkConstants.id, it.id)
                }
                previousJson.addProperty(Key.sdkConstants.type, Key.sdkConstants.circleType)
                p1?.add(Key.sdkConstants.previousKey, previousJson)
                p1?.addProperty(Key.sdkConstants.id, text)
                p1?.addProperty(Key.sdkConstants.type, Key.sdkConstants.stickerType)
            }
            // Offline layout as in mode 4.
            19 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.offlineRoomMessageType)
            }
            // Status layout as in mode 8. Text becomes the raw status.
            20 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                    p1?.addProperty(Constants.Key.sdkConstants.status, text)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Sticker layout as in mode 13.
            21 -> {
                val previousJson = JsonObject()
                item?.let {
                    previousJson.addProperty(Constants.Key.sdkConstants.id, it.id)
                }
                previousJson.addProperty(Key.sdkConstants.type, Key.sdkConstants.circleType)
                p1?.add(Key.sdkConstants.previousKey, previousJson)
                p1?.addProperty(Key.sdkConstants.id, text)
                p1?.addProperty(Key.sdkConstants.type, Key.sdkConstants.stickerType)
            }
            // Room layout as in mode 0, with the thread room key before type.
            22 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.threadRoomIdKey, text)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Room layout as in mode 0.
            23 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.threadRoomIdKey, text)
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
            // Pop layout as in mode 10. Text is the id and needs a non-null item.
            24 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.popType)
            }
            // Pop layout as in mode 10.
            25 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, text)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.popType)
            }
            // Room layout with type before the thread room key, as in mode 9.
            26 -> {
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.getCreatorId())
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creatorType)
                }
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
                p1?.addProperty(Constants.Key.sdkConstants.threadRoomIdKey, text)
            }
            else -> {
                // Fallback layout. It writes the status-layout fields plus the device language,
                // all inside the let, so a null item leaves only type.
                item?.let {
                    p1?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorIdKey, it.creator?.id)
                    p1?.addProperty(Constants.Key.sdkConstants.creatorTypeKey, it.creator?.creatorType)
                    // A null text becomes an empty status rather than JSON null. Locale.ROOT keeps
                    // the case mapping independent of the device locale, so "live" always becomes
                    // "LIVE", even on a Turkish locale where a locale-aware uppercase would turn i
                    // into a dotted capital.
                    p1?.addProperty(Constants.Key.sdkConstants.status, (text ?: "").uppercase(Locale.ROOT))
                    // Reads the default locale on each call, so the value follows locale changes.
                    // For a default of pt-BR the language is "pt", sent as "PT", with the region
                    // dropped.
                    p1?.addProperty(Constants.Key.sdkConstants.deviceLanguageKey, Locale.getDefault().language.uppercase(
                        Locale.ROOT
                    ))
                }
                // Type is circleType, as in the status layout. It is the only key written when
                // item is null.
                p1?.addProperty(Constants.Key.sdkConstants.type, Key.sdkConstants.circleType)
            }
        }
    }
}
