/*
 * Fills a SendProps log record for one of five button events on a live circle room, acting as a
 * Kotlin Function1 that takes the record and returns Unit. The kind fixed at construction selects
 * the item label. Every branch sets the section, screen id, bid and item, and sets the user id and
 * type when stage user data exists. It then calls addValue with a CircleRoomItemTracker built from
 * the same room, the enabled flag and a kind number. A missing bid, user id or user type becomes
 * an empty string, an absent stage info or user leaves the user fields unset, and a null record
 * makes the call a no-op.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * All fields are final and set only in the constructor, so repeated invocations apply the same
 * settings to whatever record they receive.
 */
public final class SendPropsTracker implements Function1 {

   /**
    * Not read here; it is only forwarded to the CircleRoomItemTracker handed to addValue.
    */
   public final LiveCirclesRoomDataItem roomItem;


   /**
    * Forwarded together with roomItem to CircleRoomItemTracker; this class never branches on it.
    */
   public final boolean enabled;


   /**
    * Source of the bid and of the user id and type. It may be null, which yields an empty bid and
    * no user fields.
    */
   public final WebStageInfo stageInfo;


   // Selects which button event is described
   public final int kind;

   /**
    * Parameters come in the order info, item, enabled, kind, and none of them is checked.
    */
   public SendPropsTracker( final WebStageInfo info, final LiveCirclesRoomDataItem item, final boolean enabled, final int kind ) {
      this.kind = kind;
      this.roomItem = item;
      this.enabled = enabled;
      this.stageInfo = info;
   }

   @Override
   public final Object invoke( Object value ) {
      {
         // Kinds 0 to 3 name their own button. Any other value falls to the default, which labels
         // recVoiceSendBtn and forwards 4, so kind 7, for example, logs exactly like kind 4.
         switch(this.kind){
         case 0:
         {
            // A value that is not a SendProps throws ClassCastException here; null passes and
            // turns every setter below into a skipped step.
            SendProps props = (SendProps)value;
            // Empty default for a missing user type; the user id uses its own empty literal below.
            String fallback = "";
            if(props != null) {
                  props.setSection_2(Constants.Key.INSTANCE.sdkConstants.submitSectionKey());
            }

            if(props != null) {
                  props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPo01Event());
            }

            if(props != null) {
                  WebStageInfo info = this.stageInfo;
                  WebStageInfo.StageInfo details;
                  String bid;
                  // The assignment inside the condition covers a null stage info and a null inner
                  // StageInfo in one test. Either case gives a null bid, which then becomes an
                  // empty string.
                  if(info != null && (details = info.getStageInfo()) != null) {
                     bid = details.getBid();
                  } else {
                     bid = null;
                  }

                  if(bid == null) {
                     bid = "";
                  }

                  props.setBid_2(bid);
            }

            if(props != null) {
                  props.setItem_2("sendVideoBtn");
            }

            // User fields are set only when a user exists. With no stage info or no user,
            // setUserId_2 and setUserType_2 are never called, and the record keeps whatever those
            // fields already held.
            if(this.stageInfo != null) {
                  WebStageInfo.User user = this.stageInfo.getUser();
                  if(user != null) {
                     if(props != null) {
                        String id = user.getId();
                        if(id == null) {
                           id = "";
                        }

                        props.setUserId_2(id);
                     }

                     if(props != null) {
                        String type = user.getType();
                        if(type == null) {
                           type = fallback;
                        }

                        props.setUserType_2(type);
                     }
                  }
            }
            if(props != null) {
               // The kind passed to CircleRoomItemTracker matches this case number, 0 here, and
               // the tracker receives this instance's room and enabled flag.
               props.addValue(new CircleRoomItemTracker(this.roomItem, this.enabled, 0));
            }

            return Unit.INSTANCE;
         }
         // Case 1 sets the screen id before the section and uses the body section key instead of
         // the submit section key. Its button label is fromFanBtn.
         case 1:
         {
            SendProps props = (SendProps)value;
            String fallback = "";
            if(props != null) {
                  props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPo01Event());
            }

            if(props != null) {
                  props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBody());
            }

            if(props != null) {
                  WebStageInfo info = this.stageInfo;
                  WebStageInfo.StageInfo details;
                  String bid;
                  if(info != null && (details = info.getStageInfo()) != null) {
                     bid = details.getBid();
                  } else {
                     bid = null;
                  }

                  if(bid == null) {
                     bid = "";
                  }

                  props.setBid_2(bid);
            }

            if(props != null) {
                  props.setItem_2("fromFanBtn");
            }

            if(this.stageInfo != null) {
               WebStageInfo.User user = this.stageInfo.getUser();
               if(user != null) {
                  if(props != null) {
                        String id = user.getId();
                        if(id == null) {
                           id = "";
                        }

                        props.setUserId_2(id);
                  }

                  if(props != null) {
                        String type = user.getType();
                        if(type == null) {
                           type = fallback;
                        }

                        props.setUserType_2(type);
                  }
               }
            }
            if(props != null) {
               props.addValue(new CircleRoomItemTracker(this.roomItem, this.enabled, 1));
            }

            return Unit.INSTANCE;
         }
         // Case 2 differs from case 0 only in the label cancelVideoBtn and the kind 2 forwarded to
         // the tracker.
         case 2:
         {
            SendProps props = (SendProps)value;
            String fallback = "";
            if(props != null) {
                  props.setSection_2(Constants.Key.INSTANCE.sdkConstants.submitSectionKey());
            }

            if(props != null) {
                  props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPo01Event());
            }

            if(props != null) {
                  WebStageInfo info = this.stageInfo;
                  WebStageInfo.StageInfo details;
                  String bid;
                  if(info != null && (details = info.getStageInfo()) != null) {
                     bid = details.getBid();
                  } else {
                     bid = null;
                  }

                  if(bid == null) {
                     bid = "";
                  }

                  props.setBid_2(bid);
            }

            if(props != null) {
                  props.setItem_2("cancelVideoBtn");
            }

            if(this.stageInfo != null) {
                  WebStageInfo.User user = this.stageInfo.getUser();
                  if(user != null) {
                     if(props != null) {
                        String id = user.getId();
                        if(id == null) {
                           id = "";
                        }

                        props.setUserId_2(id);
                     }

                     if(props != null) {
                        String type = user.getType();
                        if(type == null) {
                           type = fallback;
                        }

                        props.setUserType_2(type);
                     }
                  }
            }
            if(props != null) {
               props.addValue(new CircleRoomItemTracker(this.roomItem, this.enabled, 2));
            }

            return Unit.INSTANCE;
         }
         // Case 3 labels recVoiceDltBtn and forwards kind 3; otherwise it follows case 0.
         case 3:
         {
            SendProps props = (SendProps)value;
            String fallback = "";
            if(props != null) {
                  props.setSection_2(Constants.Key.INSTANCE.sdkConstants.submitSectionKey());
            }

            if(props != null) {
                  props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPo01Event());
            }

            if(props != null) {
                  WebStageInfo info = this.stageInfo;
                  WebStageInfo.StageInfo details;
                  String bid;
                  if(info != null && (details = info.getStageInfo()) != null) {
                     bid = details.getBid();
                  } else {
                     bid = null;
                  }

                  if(bid == null) {
                     bid = "";
                  }

                  props.setBid_2(bid);
            }

            if(props != null) {
                  props.setItem_2("recVoiceDltBtn");
            }

            if(this.stageInfo != null) {
                  WebStageInfo.User user = this.stageInfo.getUser();
                  if(user != null) {
                     if(props != null) {
                        String id = user.getId();
                        if(id == null) {
                           id = "";
                        }

                        props.setUserId_2(id);
                     }

                     if(props != null) {
                        String type = user.getType();
                        if(type == null) {
                           type = fallback;
                        }

                        props.setUserType_2(type);
                     }
                  }
            }
            if(props != null) {
               props.addValue(new CircleRoomItemTracker(this.roomItem, this.enabled, 3));
            }

            return Unit.INSTANCE;
         }
         default:
         {
            SendProps props = (SendProps)value;
            String fallback = "";
            if(props != null) {
                  props.setSection_2(Constants.Key.INSTANCE.sdkConstants.submitSectionKey());
            }

            if(props != null) {
                  props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPo01Event());
            }

            if(props != null) {
                  WebStageInfo info = this.stageInfo;
                  WebStageInfo.StageInfo details;
                  String bid;
                  if(info != null && (details = info.getStageInfo()) != null) {
                     bid = details.getBid();
                  } else {
                     bid = null;
                  }

                  if(bid == null) {
                     bid = "";
                  }

                  props.setBid_2(bid);
            }

            if(props != null) {
                  props.setItem_2("recVoiceSendBtn");
            }

            if(this.stageInfo != null) {
                  WebStageInfo.User user = this.stageInfo.getUser();
                  if(user != null) {
                     if(props != null) {
                        String id = user.getId();
                        if(id == null) {
                           id = "";
                        }

                        props.setUserId_2(id);
                     }

                     if(props != null) {
                        String type = user.getType();
                        if(type == null) {
                           type = fallback;
                        }

                        props.setUserType_2(type);
                     }
                  }
            }
            if(props != null) {
                  // Forwards the literal 4, not this.kind, so every instance that lands in the
                  // default branch produces the same tracker kind.
                  props.addValue(new CircleRoomItemTracker(this.roomItem, this.enabled, 4));
            }

            return Unit.INSTANCE;
         }
         }
      }
   }
}
