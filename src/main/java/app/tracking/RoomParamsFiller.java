/*
 * Fills a Gson JsonObject in place with fields for one live circles room, and the variant fixed at
 * construction picks the layout. Eighteen branches, default included, write the room id, creator
 * id and creator type from the item's own getters, then the room type value. Ten others read
 * creator id and creator type through the item's nested creator object. Variants 25 and 28 instead
 * build a separate object with only id and room type and store it under the room key. The instance
 * serves as a Kotlin one-argument function returning Unit, and a null argument leaves nothing
 * changed.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Adds the id, creator and type of a live circles room to a JsonObject; variant picks the call site's layout. */
public final class RoomParamsFiller implements Function1 {

    /**
     * Values 0 to 28 pick a case. Anything else, negatives included, runs default, which uses the
     * direct-getter layout.
     */
    public final int variant;
    /**
     * When null, the flat branches write only the room type onto the target. Variants 25 and 28
     * still nest an object, holding just the type.
     */
    public final LiveCirclesRoomDataItem item;

    /**
     * Keeps the item reference, so its getters are read at each invoke rather than at construction
     * time.
     */
    public RoomParamsFiller(LiveCirclesRoomDataItem item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    /**
     * Writes into the argument and returns Unit.INSTANCE on every branch. Gson's addProperty
     * stores a null value as JSON null rather than skipping it. So a getter that returns null
     * still produces its key, with a null value.
     */
    @Override
    public final Object invoke(Object value) {
        // Holds the creator type for the creator-object branches. It starts null on each call and
        // is set only when the item has a creator, so without one the creator type key gets JSON
        // null.
        String str = null;
        // Exactly one branch runs per call. Each branch casts the argument before writing, so a
        // value that is neither a JsonObject nor null throws ClassCastException and leaves the
        // target untouched.
        switch (this.variant) {
            // Direct layout: id, creator id and creator type come straight from getters on the
            // item, then the room type value is added. Example: an item with id A, creator id C
            // and creator type T gives four members, namely id A, creator id C, creator type T and
            // type set to the room type value.
            case 0:
                JsonObject object = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem = this.item;
                if (liveCirclesRoomDataItem != null) {
                    // The target is checked again before each write. A null target skips every
                    // write, and the call still returns Unit without error.
                    if (object != null) {
                        object.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem.getId());
                    }
                    if (object != null) {
                        // Read from the item's own getter. A null creator id is written as JSON
                        // null, not omitted.
                        object.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem.getCreatorId());
                    }
                    if (object != null) {
                        object.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem.getCreatorType());
                    }
                }
                // Outside the item check, so a null item still gets the room type, and the target
                // then holds only this one key.
                if (object != null) {
                    object.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Same direct layout and output as case 0: three room fields when the item exists,
            // then the type key.
            case 1:
                JsonObject object2 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem2 = this.item;
                if (liveCirclesRoomDataItem2 != null) {
                    // Writes happen only inside the item check, so a null item leaves id, creator
                    // id and creator type absent rather than null.
                    if (object2 != null) {
                        object2.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem2.getId());
                    }
                    if (object2 != null) {
                        object2.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem2.getCreatorId());
                    }
                    if (object2 != null) {
                        object2.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem2.getCreatorType());
                    }
                }
                if (object2 != null) {
                    // Added last, so for new keys the JsonObject's insertion order puts type after
                    // the three room fields.
                    object2.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, identical in keys and order to case 0.
            case 2:
                JsonObject object3 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem3 = this.item;
                // With a null item all three room keys are absent. In the creator-object branches,
                // an existing item with no creator instead yields both creator keys with null
                // values.
                if (liveCirclesRoomDataItem3 != null) {
                    if (object3 != null) {
                        object3.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem3.getId());
                    }
                    if (object3 != null) {
                        object3.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem3.getCreatorId());
                    }
                    if (object3 != null) {
                        object3.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem3.getCreatorType());
                    }
                }
                if (object3 != null) {
                    // The room type value comes from shared constants, not from the item, so it is
                    // the same for every room written here.
                    object3.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0. Example: an item whose creator type getter returns null
            // gives id, creator id, creator type as JSON null, and the type key.
            case 3:
                JsonObject object4 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem4 = this.item;
                if (liveCirclesRoomDataItem4 != null) {
                    if (object4 != null) {
                        object4.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem4.getId());
                    }
                    if (object4 != null) {
                        // Creator id is taken from the item itself; no nested creator object is
                        // consulted in this layout.
                        object4.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem4.getCreatorId());
                    }
                    if (object4 != null) {
                        object4.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem4.getCreatorType());
                    }
                }
                if (object4 != null) {
                    // Written even for a null item, which leaves a target holding the type key
                    // alone.
                    object4.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0, with the same four keys in the same order.
            case 4:
                JsonObject object5 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem5 = this.item;
                if (liveCirclesRoomDataItem5 != null) {
                    if (object5 != null) {
                        // addProperty goes through add, so any member already under this key on
                        // the target is replaced.
                        object5.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem5.getId());
                    }
                    if (object5 != null) {
                        object5.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem5.getCreatorId());
                    }
                    if (object5 != null) {
                        object5.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem5.getCreatorType());
                    }
                }
                if (object5 != null) {
                    // Room type key is always set on the target itself in this layout, never
                    // nested.
                    object5.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0. A null target or null item behaves as described there.
            case 5:
                JsonObject object6 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem6 = this.item;
                if (liveCirclesRoomDataItem6 != null) {
                    if (object6 != null) {
                        // Id first; an item whose id getter returns null still adds the id key
                        // with a JSON null value.
                        object6.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem6.getId());
                    }
                    if (object6 != null) {
                        object6.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem6.getCreatorId());
                    }
                    if (object6 != null) {
                        object6.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem6.getCreatorType());
                    }
                }
                if (object6 != null) {
                    // Type comes last; a null item leaves it as the target's only member.
                    object6.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout: creator id and creator type come from getCreator() rather
            // than from the item's direct getters. Example: an item with id A and no creator gives
            // id A, creator id null, creator type null, then the type key.
            case 6:
                JsonObject object7 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem7 = this.item;
                if (liveCirclesRoomDataItem7 != null) {
                    if (object7 != null) {
                        object7.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem7.getId());
                    }
                    if (object7 != null) {
                        // Key name is fetched before the creator so that both are ready for one
                        // addProperty call.
                        String creatorIdKey = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator = liveCirclesRoomDataItem7.getCreator();
                        // The ternary guards a null creator. A creator with id C writes C, and a
                        // missing creator writes JSON null.
                        object7.addProperty(creatorIdKey, creator != null ? creator.getId() : null);
                    }
                    if (object7 != null) {
                        String creatorTypeKey = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator2 = liveCirclesRoomDataItem7.getCreator();
                        // str is assigned only when the creator exists; otherwise it keeps its
                        // null from the top of invoke.
                        if (creator2 != null) {
                            str = creator2.getCreatorType();
                        }
                        object7.addProperty(creatorTypeKey, str);
                    }
                }
                if (object7 != null) {
                    // Type key follows the creator fields, as in the direct layout.
                    object7.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0, unlike the neighbouring case 6.
            case 7:
                JsonObject object8 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem8 = this.item;
                if (liveCirclesRoomDataItem8 != null) {
                    if (object8 != null) {
                        object8.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem8.getId());
                    }
                    if (object8 != null) {
                        // Uses getCreatorId on the item, not the creator object that case 6 reads.
                        object8.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem8.getCreatorId());
                    }
                    if (object8 != null) {
                        object8.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem8.getCreatorType());
                    }
                }
                if (object8 != null) {
                    object8.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0: id, creator id, creator type, then room type.
            case 8:
                JsonObject object9 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem9 = this.item;
                if (liveCirclesRoomDataItem9 != null) {
                    if (object9 != null) {
                        object9.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem9.getId());
                    }
                    if (object9 != null) {
                        // A null creator id from the item is stored as JSON null under the creator
                        // id key.
                        object9.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem9.getCreatorId());
                    }
                    if (object9 != null) {
                        object9.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem9.getCreatorType());
                    }
                }
                if (object9 != null) {
                    object9.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6: both creator fields come from getCreator().
            case 9:
                JsonObject object10 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem10 = this.item;
                if (liveCirclesRoomDataItem10 != null) {
                    if (object10 != null) {
                        object10.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem10.getId());
                    }
                    if (object10 != null) {
                        String creatorIdKey2 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator3 = liveCirclesRoomDataItem10.getCreator();
                        // With no creator this writes JSON null, so the key is present either way
                        // once the item exists.
                        object10.addProperty(creatorIdKey2, creator3 != null ? creator3.getId() : null);
                    }
                    if (object10 != null) {
                        String creatorTypeKey2 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator4 = liveCirclesRoomDataItem10.getCreator();
                        if (creator4 != null) {
                            // Sets str only for a present creator; otherwise the creator type key
                            // below receives JSON null.
                            str = creator4.getCreatorType();
                        }
                        object10.addProperty(creatorTypeKey2, str);
                    }
                }
                if (object10 != null) {
                    object10.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 10:
                JsonObject object11 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem11 = this.item;
                if (liveCirclesRoomDataItem11 != null) {
                    if (object11 != null) {
                        object11.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem11.getId());
                    }
                    if (object11 != null) {
                        // Value comes straight from the item's creator id getter.
                        object11.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem11.getCreatorId());
                    }
                    if (object11 != null) {
                        object11.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem11.getCreatorType());
                    }
                }
                if (object11 != null) {
                    object11.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6. A null item skips all three room keys, while
            // a null creator only nulls the two creator keys.
            case 11:
                JsonObject object12 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem12 = this.item;
                if (liveCirclesRoomDataItem12 != null) {
                    if (object12 != null) {
                        object12.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem12.getId());
                    }
                    if (object12 != null) {
                        String creatorIdKey3 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator5 = liveCirclesRoomDataItem12.getCreator();
                        // Guarded read of the nested creator's id; JSON null when there is no
                        // creator.
                        object12.addProperty(creatorIdKey3, creator5 != null ? creator5.getId() : null);
                    }
                    if (object12 != null) {
                        String creatorTypeKey3 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator6 = liveCirclesRoomDataItem12.getCreator();
                        if (creator6 != null) {
                            // str changes only when a creator is present.
                            str = creator6.getCreatorType();
                        }
                        object12.addProperty(creatorTypeKey3, str);
                    }
                }
                if (object12 != null) {
                    object12.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6.
            case 12:
                JsonObject object13 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem13 = this.item;
                if (liveCirclesRoomDataItem13 != null) {
                    if (object13 != null) {
                        object13.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem13.getId());
                    }
                    if (object13 != null) {
                        String creatorIdKey4 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator7 = liveCirclesRoomDataItem13.getCreator();
                        // Creator id from the nested creator, or JSON null when getCreator()
                        // returns null.
                        object13.addProperty(creatorIdKey4, creator7 != null ? creator7.getId() : null);
                    }
                    if (object13 != null) {
                        String creatorTypeKey4 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator8 = liveCirclesRoomDataItem13.getCreator();
                        if (creator8 != null) {
                            str = creator8.getCreatorType();
                        }
                        // Writes the creator type gathered just above, which is null without a
                        // creator.
                        object13.addProperty(creatorTypeKey4, str);
                    }
                }
                if (object13 != null) {
                    object13.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 13:
                JsonObject object14 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem14 = this.item;
                if (liveCirclesRoomDataItem14 != null) {
                    if (object14 != null) {
                        object14.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem14.getId());
                    }
                    if (object14 != null) {
                        // Item-level creator id, written as is, including null.
                        object14.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem14.getCreatorId());
                    }
                    if (object14 != null) {
                        object14.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem14.getCreatorType());
                    }
                }
                if (object14 != null) {
                    object14.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6. Example: a creator with id C and type T gives
            // creator id C and creator type T alongside the room id.
            case 14:
                JsonObject object15 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem15 = this.item;
                if (liveCirclesRoomDataItem15 != null) {
                    if (object15 != null) {
                        object15.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem15.getId());
                    }
                    if (object15 != null) {
                        String creatorIdKey5 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator9 = liveCirclesRoomDataItem15.getCreator();
                        // Null-safe read of the creator id through the nested creator.
                        object15.addProperty(creatorIdKey5, creator9 != null ? creator9.getId() : null);
                    }
                    if (object15 != null) {
                        String creatorTypeKey5 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator10 = liveCirclesRoomDataItem15.getCreator();
                        if (creator10 != null) {
                            // Only a present creator sets str for the key below.
                            str = creator10.getCreatorType();
                        }
                        object15.addProperty(creatorTypeKey5, str);
                    }
                }
                if (object15 != null) {
                    object15.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 15:
                JsonObject object16 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem16 = this.item;
                if (liveCirclesRoomDataItem16 != null) {
                    if (object16 != null) {
                        object16.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem16.getId());
                    }
                    if (object16 != null) {
                        // Creator id read from the item's own getter in this layout.
                        object16.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem16.getCreatorId());
                    }
                    if (object16 != null) {
                        object16.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem16.getCreatorType());
                    }
                }
                if (object16 != null) {
                    object16.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0, with the type key written even when the item is null.
            case 16:
                JsonObject object17 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem17 = this.item;
                if (liveCirclesRoomDataItem17 != null) {
                    if (object17 != null) {
                        object17.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem17.getId());
                    }
                    if (object17 != null) {
                        // Item-level creator id, with null kept as JSON null.
                        object17.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem17.getCreatorId());
                    }
                    if (object17 != null) {
                        object17.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem17.getCreatorType());
                    }
                }
                if (object17 != null) {
                    object17.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 17:
                JsonObject object18 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem18 = this.item;
                if (liveCirclesRoomDataItem18 != null) {
                    if (object18 != null) {
                        object18.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem18.getId());
                    }
                    if (object18 != null) {
                        // Creator id from the item itself, not from a creator object.
                        object18.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem18.getCreatorId());
                    }
                    if (object18 != null) {
                        object18.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem18.getCreatorType());
                    }
                }
                if (object18 != null) {
                    object18.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6.
            case 18:
                JsonObject object19 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem19 = this.item;
                if (liveCirclesRoomDataItem19 != null) {
                    if (object19 != null) {
                        object19.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem19.getId());
                    }
                    if (object19 != null) {
                        String creatorIdKey6 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator11 = liveCirclesRoomDataItem19.getCreator();
                        // Null creator gives a null creator id on the target.
                        object19.addProperty(creatorIdKey6, creator11 != null ? creator11.getId() : null);
                    }
                    if (object19 != null) {
                        String creatorTypeKey6 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator12 = liveCirclesRoomDataItem19.getCreator();
                        if (creator12 != null) {
                            // str picks up the creator type only when the creator exists.
                            str = creator12.getCreatorType();
                        }
                        object19.addProperty(creatorTypeKey6, str);
                    }
                }
                if (object19 != null) {
                    object19.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6.
            case 19:
                JsonObject object20 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem20 = this.item;
                if (liveCirclesRoomDataItem20 != null) {
                    if (object20 != null) {
                        object20.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem20.getId());
                    }
                    if (object20 != null) {
                        String creatorIdKey7 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator13 = liveCirclesRoomDataItem20.getCreator();
                        // Guarded read of the nested creator id.
                        object20.addProperty(creatorIdKey7, creator13 != null ? creator13.getId() : null);
                    }
                    if (object20 != null) {
                        String creatorTypeKey7 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator14 = liveCirclesRoomDataItem20.getCreator();
                        if (creator14 != null) {
                            // A missing creator leaves str null, so the creator type key is
                            // written as JSON null.
                            str = creator14.getCreatorType();
                        }
                        object20.addProperty(creatorTypeKey7, str);
                    }
                }
                if (object20 != null) {
                    object20.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6.
            case 20:
                JsonObject object21 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem21 = this.item;
                if (liveCirclesRoomDataItem21 != null) {
                    if (object21 != null) {
                        object21.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem21.getId());
                    }
                    if (object21 != null) {
                        String creatorIdKey8 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator15 = liveCirclesRoomDataItem21.getCreator();
                        // Creator id from getCreator(), or JSON null if it returns null.
                        object21.addProperty(creatorIdKey8, creator15 != null ? creator15.getId() : null);
                    }
                    if (object21 != null) {
                        String creatorTypeKey8 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator16 = liveCirclesRoomDataItem21.getCreator();
                        if (creator16 != null) {
                            // Assigned only for a present creator.
                            str = creator16.getCreatorType();
                        }
                        object21.addProperty(creatorTypeKey8, str);
                    }
                }
                if (object21 != null) {
                    object21.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6.
            case 21:
                JsonObject object22 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem22 = this.item;
                if (liveCirclesRoomDataItem22 != null) {
                    if (object22 != null) {
                        object22.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem22.getId());
                    }
                    if (object22 != null) {
                        String creatorIdKey9 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator17 = liveCirclesRoomDataItem22.getCreator();
                        // Null-safe creator id read through the nested creator.
                        object22.addProperty(creatorIdKey9, creator17 != null ? creator17.getId() : null);
                    }
                    if (object22 != null) {
                        String creatorTypeKey9 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator18 = liveCirclesRoomDataItem22.getCreator();
                        if (creator18 != null) {
                            // str holds the creator type only when a creator is present.
                            str = creator18.getCreatorType();
                        }
                        object22.addProperty(creatorTypeKey9, str);
                    }
                }
                if (object22 != null) {
                    object22.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Creator-object layout, same as case 6.
            case 22:
                JsonObject object23 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem23 = this.item;
                if (liveCirclesRoomDataItem23 != null) {
                    if (object23 != null) {
                        object23.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem23.getId());
                    }
                    if (object23 != null) {
                        String creatorIdKey10 = Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey();
                        CircleRoomInfoResponseData.Creator creator19 = liveCirclesRoomDataItem23.getCreator();
                        // Writes the nested creator's id, or JSON null.
                        object23.addProperty(creatorIdKey10, creator19 != null ? creator19.getId() : null);
                    }
                    if (object23 != null) {
                        String creatorTypeKey10 = Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey();
                        CircleRoomInfoResponseData.Creator creator20 = liveCirclesRoomDataItem23.getCreator();
                        if (creator20 != null) {
                            // Creator type taken from the nested creator when one exists.
                            str = creator20.getCreatorType();
                        }
                        object23.addProperty(creatorTypeKey10, str);
                    }
                }
                if (object23 != null) {
                    object23.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 23:
                JsonObject object24 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem24 = this.item;
                if (liveCirclesRoomDataItem24 != null) {
                    if (object24 != null) {
                        object24.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem24.getId());
                    }
                    if (object24 != null) {
                        // Item-level creator id getter, as in the other direct branches.
                        object24.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem24.getCreatorId());
                    }
                    if (object24 != null) {
                        object24.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem24.getCreatorType());
                    }
                }
                if (object24 != null) {
                    object24.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 24:
                JsonObject object25 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem25 = this.item;
                if (liveCirclesRoomDataItem25 != null) {
                    if (object25 != null) {
                        object25.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem25.getId());
                    }
                    if (object25 != null) {
                        // Creator id straight from the item.
                        object25.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem25.getCreatorId());
                    }
                    if (object25 != null) {
                        object25.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem25.getCreatorType());
                    }
                }
                if (object25 != null) {
                    object25.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Nested layout: only the room id and room type are gathered, without creator fields,
            // into a new object stored under the room key.
            case 25:
                // The room is nested as its own object here
                JsonObject object26 = (JsonObject) value;
                // Created on every call, even when the target is null, in which case it is
                // discarded.
                JsonObject object27 = new JsonObject();
                LiveCirclesRoomDataItem liveCirclesRoomDataItem26 = this.item;
                if (liveCirclesRoomDataItem26 != null) {
                    // Example: an item with id A gives the target a room key holding an object
                    // with id A and type set to the room type value.
                    object27.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem26.getId());
                }
                // Type goes inside the nested object, so the target gains no top-level id or type
                // key.
                object27.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                if (object26 != null) {
                    // add replaces any member already stored under the room key.
                    object26.add(Constants.Key.INSTANCE.sdkConstants.getRoomKey(), object27);
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 26:
                JsonObject object28 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem27 = this.item;
                if (liveCirclesRoomDataItem27 != null) {
                    if (object28 != null) {
                        object28.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem27.getId());
                    }
                    if (object28 != null) {
                        // Creator id from the item's own getter.
                        object28.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem27.getCreatorId());
                    }
                    if (object28 != null) {
                        object28.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem27.getCreatorType());
                    }
                }
                if (object28 != null) {
                    object28.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0.
            case 27:
                JsonObject object29 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem28 = this.item;
                if (liveCirclesRoomDataItem28 != null) {
                    if (object29 != null) {
                        object29.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem28.getId());
                    }
                    if (object29 != null) {
                        // Item-level creator id, with null kept as JSON null.
                        object29.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem28.getCreatorId());
                    }
                    if (object29 != null) {
                        object29.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem28.getCreatorType());
                    }
                }
                if (object29 != null) {
                    object29.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
            // Nested layout, same output as case 25: the room key holds an object with id and
            // type.
            case 28:
                JsonObject object30 = (JsonObject) value;
                JsonObject object31 = new JsonObject();
                LiveCirclesRoomDataItem liveCirclesRoomDataItem29 = this.item;
                if (liveCirclesRoomDataItem29 != null) {
                    // Skipped for a null item, which leaves only the type inside the nested
                    // object; the object is still attached to the target.
                    object31.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem29.getId());
                }
                object31.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                if (object30 != null) {
                    // The target receives only this room member, replacing any earlier one under
                    // that key.
                    object30.add(Constants.Key.INSTANCE.sdkConstants.getRoomKey(), object31);
                }
                return Unit.INSTANCE;
            // Direct layout, as in case 0, for any variant outside 0 to 28.
            default:
                JsonObject object32 = (JsonObject) value;
                LiveCirclesRoomDataItem liveCirclesRoomDataItem30 = this.item;
                if (liveCirclesRoomDataItem30 != null) {
                    if (object32 != null) {
                        object32.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), liveCirclesRoomDataItem30.getId());
                    }
                    if (object32 != null) {
                        // Creator id read from the item's own getter.
                        object32.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorIdKey(), liveCirclesRoomDataItem30.getCreatorId());
                    }
                    if (object32 != null) {
                        object32.addProperty(Constants.Key.INSTANCE.sdkConstants.getCreatorTypeKey(), liveCirclesRoomDataItem30.getCreatorType());
                    }
                }
                if (object32 != null) {
                    // Final write, and a null item leaves this as the target's only new key.
                    object32.addProperty(Constants.Key.INSTANCE.sdkConstants.getType(), Constants.Key.INSTANCE.sdkConstants.getRoomTypeValue());
                }
                return Unit.INSTANCE;
        }
    }
}
