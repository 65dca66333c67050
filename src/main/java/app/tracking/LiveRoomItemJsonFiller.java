/*
 * Fills a Gson JsonObject with identifying fields of a live circle room item, acting as a Kotlin
 * Function1 whose invoke receives the object to fill and returns Unit. The integer kind fixed at
 * construction picks one of twelve numbered cases or the default. Every branch writes the id,
 * creator id and creator type keys from roomItem and ends with a type key set to the circle type
 * constant. Branches differ in three ways: whether creator data comes from flat getters on the
 * item or from its nested Creator, whether the id keys are written when the item is null, and
 * whether a name key is added. A null JsonObject turns every branch into a no-op that still
 * returns Unit.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both fields are final and set once, so one instance always fills the same way and can be invoked
 * any number of times. Each call adds to the object it is given, and Gson's addProperty replaces
 * any property already stored under the same key.
 */
public final class LiveRoomItemJsonFiller implements Function1 {
   /**
    * Branch selector. Values 0 to 11 have their own case, and any other value, negatives included,
    * runs the default branch, which is the only one that also adds the creator nickname.
    */
   public final int kind;
   /**
    * Room whose fields are copied into the JSON. It may be null; in that case every branch except
    * case 4 writes only the type key.
    */
   public final LiveCirclesRoomDataItem roomItem;

   /**
    * The arguments come in the order item then kind, the reverse of the field declarations, and
    * neither is checked, so any int is accepted as kind.
    */
   public LiveRoomItemJsonFiller(final LiveCirclesRoomDataItem item, final int kind) {
      this.kind = kind;
      this.roomItem = item;
   }

   @Override
   public final Object invoke( Object value) {
      // Each case casts the argument itself, so an argument that is not a JsonObject throws
      // ClassCastException. A null argument passes the cast and disables every write below.
      switch(this.kind){
         case 0:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            // For a null item the whole block is skipped, so the id, creator id and creator type
            // keys are absent from the object rather than present with null values.
            if(item != null) {
               if(json != null) {
                  // Case 0 takes creator id and type from flat getters on the room item itself,
                  // not from a nested Creator.
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            // The type key is written outside the item check, so even with a null room the object
            // is still tagged with the circle type.
            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            // Returning Unit is the Kotlin Function1 convention for a block that produces no
            // result; callers get no signal of what was written.
            return Unit.INSTANCE;
         }
         // Case 1 reads the creator id and type from the item's nested Creator object instead of
         // the flat getters used in case 0.
         case 1:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorIdKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorId;
                  // A room without a Creator still gets the creator id key. Because creatorId is a
                  // String, the String overload of addProperty is used, and Gson stores the null
                  // as JSON null.
                  if(creator != null) {
                     creatorId = creator.getId();
                  } else {
                     creatorId = null;
                  }

                  json.addProperty(key, creatorId);
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorTypeKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorType;
                  if(creator != null) {
                     creatorType = creator.getCreatorType();
                  } else {
                     creatorType = null;
                  }

                  json.addProperty(key, creatorType);
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         // Same writes as case 0, using the item's flat creator getters.
         case 2:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         // Same writes as case 0.
         case 3:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         // Case 4 is the only case that writes the id and creator keys when roomItem is null. In
         // that case each of those keys holds JSON null, so a consumer always finds them present.
         case 4:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            // Declared once for the whole case and assigned only when a Creator exists. Otherwise
            // it stays null, and that null is the value written for the creator type key.
            String creatorType = null;
            if(json != null) {
               String id = null;
               if(item != null) {
                  id = item.getId();
               }

               // Example: with item null and json non-null, the id key is written as null here,
               // then both creator keys as null, then the type key.
               json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), id);
            }

            String key;
            if(json != null) {
               key = Constants.Key.INSTANCE.sdkConstants.creatorIdKey();
               if(item != null) {
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorId;
                  if(creator != null) {
                     creatorId = creator.getId();
                  } else {
                     creatorId = null;
                  }

                  json.addProperty(key, creatorId);
               } else {
                  // The cast selects the String overload of addProperty. A bare null would match
                  // the String, Number, Boolean and Character overloads alike and would not
                  // compile.
                  json.addProperty(key, (String)null);
               }
            }

            if(json != null) {
               key = Constants.Key.INSTANCE.sdkConstants.creatorTypeKey();
               if(item != null) {
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  if(creator != null) {
                     creatorType = creator.getCreatorType();
                  }

                  json.addProperty(key, creatorType);
               } else {
                  json.addProperty(key, (String)null);
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         // Case 5 matches case 1 and reads the creator fields from the nested Creator.
         case 5:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorIdKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorId;
                  if(creator != null) {
                     creatorId = creator.getId();
                  } else {
                     creatorId = null;
                  }

                  json.addProperty(key, creatorId);
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorTypeKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorType = null;
                  if(creator != null) {
                     creatorType = creator.getCreatorType();
                  }

                  json.addProperty(key, creatorType);
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         // Cases 6 to 10 make the same writes as case 0, each taking creator data from the flat
         // item getters.
         case 6:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         case 7:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         case 8:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         case 9:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         case 10:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorIdKey(), item.getCreatorId());
               }

               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.creatorTypeKey(), item.getCreatorType());
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         // Case 11 also reads the creator from the nested Creator, like cases 1 and 5.
         case 11:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorIdKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorId;
                  if(creator != null) {
                     creatorId = creator.getId();
                  } else {
                     creatorId = null;
                  }

                  json.addProperty(key, creatorId);
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorTypeKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorType = null;
                  if(creator != null) {
                     creatorType = creator.getCreatorType();
                  }

                  json.addProperty(key, creatorType);
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
         // Reached for kind 12 and above or below 0. It uses the nested Creator and is the only
         // branch that adds a name key.
         default:
         {
            JsonObject json = (JsonObject)value;
            LiveCirclesRoomDataItem item = this.roomItem;
            if(item != null) {
               if(json != null) {
                  json.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), item.getId());
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorIdKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorId;
                  if(creator != null) {
                     creatorId = creator.getId();
                  } else {
                     creatorId = null;
                  }

                  json.addProperty(key, creatorId);
               }

               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.creatorTypeKey();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String creatorType;
                  if(creator != null) {
                     creatorType = creator.getCreatorType();
                  } else {
                     creatorType = null;
                  }

                  json.addProperty(key, creatorType);
               }

               // The name key holds the creator's nickname. For example, an item whose Creator is
               // null yields the id, then creator id null, creator type null and name null, then
               // the type key.
               if(json != null) {
                  String key = Constants.Key.INSTANCE.sdkConstants.getName();
                  CircleRoomInfoResponseData.Creator creator = item.getCreator();
                  String nickname = null;
                  if(creator != null) {
                     nickname = creator.getNickname();
                  }

                  json.addProperty(key, nickname);
               }
            }

            if(json != null) {
               Constants.Key keys = Constants.Key.INSTANCE;
               json.addProperty(keys.sdkConstants.getType(), keys.sdkConstants.circleType());
            }

            return Unit.INSTANCE;
         }
      }
   }
}
