/*
 * Fills a tracking SendProps record for a circle room stage popup, chosen by variant. Every case
 * sets a screen id and a section, copies the stage bid, and copies the user's id and type when a
 * user exists. It finishes by attaching a value filler built from the room item, the detail string
 * and sometimes the item id. Cases 0, 2 and the default also record itemId as the item; case 1
 * passes it to an ActionDispatcher instead. A null props argument skips every write.
 */
package app.tracking;

import app.ui.callbacks.ActionDispatcher;
import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StageEventLogger implements Function1 {
    // selects which log event invoke() fills in
    public final int variant;
    public final WebStageInfo info;
    public final LiveCirclesRoomDataItem roomItem;
    public final String itemId;
    public final String detail;

    /**
     * Fixes variant at 1, the subscribeInfo event; the other constructor takes the variant and
     * orders its arguments differently.
     */
    public StageEventLogger(LiveCirclesRoomDataItem liveCirclesRoomDataItem, WebStageInfo webStageInfo, String str, String str2) {
        this.variant = 1;
        this.info = webStageInfo;
        this.roomItem = liveCirclesRoomDataItem;
        this.itemId = str;
        this.detail = str2;
    }

    public StageEventLogger(WebStageInfo webStageInfo, String str, LiveCirclesRoomDataItem liveCirclesRoomDataItem, String str2, int i) {
        this.variant = i;
        this.info = webStageInfo;
        this.itemId = str;
        this.roomItem = liveCirclesRoomDataItem;
        this.detail = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any value outside 0 to 2 reaches the default branch, which matches case 2 in every field
        // except the filler number.
        switch (this.variant) {
            case 0:
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPo01Event());
                }
                if (sendProps != null) {
                    // Same emoticonTab section string as the room popup logger, paired with this
                    // class's own screen id from popPo01Event().
                    sendProps.setSection_2("emoticonTab");
                }
                if (sendProps != null) {
                    WebStageInfo.StageInfo stageInfo = this.info != null ? this.info.getStageInfo() : null;
                    // A null info, stage info or bid becomes an empty string, so the bid is
                    // written whenever props exist.
                    String bid = stageInfo != null ? stageInfo.getBid() : null;
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid_2(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2(this.itemId);
                }
                // User fields are written only when a user is present; a null info or user leaves
                // them unset rather than empty.
                WebStageInfo.User user = this.info != null ? this.info.getUser() : null;
                if (user != null) {
                    if (sendProps != null) {
                        String id = user.getId();
                        if (id == null) {
                            id = "";
                        }
                        sendProps.setUserId_2(id);
                    }
                    if (sendProps != null) {
                        String type = user.getType();
                        if (type == null) {
                            type = "";
                        }
                        sendProps.setUserType_2(type);
                    }
                }
                if (sendProps != null) {
                    // RoomRequestFiller gets only the room item and the detail; the number 9
                    // selects its event, and the bottom-sheet cases use 16 and 17.
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.detail, 9));
                }
                return Unit.INSTANCE;
            case 1:
                SendProps sendProps2 = (SendProps) obj;
                if (sendProps2 != null) {
                    // Section is set before the screen id here; this is the only case that records
                    // no item.
                    sendProps2.setSection_2("subscribeInfo");
                }
                if (sendProps2 != null) {
                    sendProps2.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPo01Event());
                }
                if (sendProps2 != null) {
                    WebStageInfo.StageInfo stageInfo2 = this.info != null ? this.info.getStageInfo() : null;
                    String bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    sendProps2.setBid_2(bid2);
                }
                WebStageInfo.User user2 = this.info != null ? this.info.getUser() : null;
                if (user2 != null) {
                    if (sendProps2 != null) {
                        String id2 = user2.getId();
                        if (id2 == null) {
                            id2 = "";
                        }
                        sendProps2.setUserId_2(id2);
                    }
                    if (sendProps2 != null) {
                        String type2 = user2.getType();
                        if (type2 == null) {
                            type2 = "";
                        }
                        sendProps2.setUserType_2(type2);
                    }
                }
                if (sendProps2 != null) {
                    // Case 1 alone uses ActionDispatcher, with number 17, passing itemId into the
                    // filler instead of the item field. The explicit cast to Function1 would throw
                    // ClassCastException at run time if the dispatcher were not a Function1.
                    sendProps2.addValue((Function1) new ActionDispatcher(this.roomItem, this.itemId, this.detail, 17));
                }
                return Unit.INSTANCE;
            case 2:
                SendProps sendProps3 = (SendProps) obj;
                if (sendProps3 != null) {
                    // Case 2 and the default share the popPoDeEvent() screen id and the
                    // bottom-sheet section; only the filler number tells the two events apart.
                    sendProps3.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPoDeEvent());
                }
                if (sendProps3 != null) {
                    sendProps3.setSection_2(Constants.Key.INSTANCE.sdkConstants.bottomSheetKey());
                }
                if (sendProps3 != null) {
                    WebStageInfo.StageInfo stageInfo3 = this.info != null ? this.info.getStageInfo() : null;
                    String bid3 = stageInfo3 != null ? stageInfo3.getBid() : null;
                    if (bid3 == null) {
                        bid3 = "";
                    }
                    sendProps3.setBid_2(bid3);
                }
                if (sendProps3 != null) {
                    sendProps3.setItem_2(this.itemId);
                }
                WebStageInfo.User user3 = this.info != null ? this.info.getUser() : null;
                if (user3 != null) {
                    if (sendProps3 != null) {
                        String id3 = user3.getId();
                        if (id3 == null) {
                            id3 = "";
                        }
                        sendProps3.setUserId_2(id3);
                    }
                    if (sendProps3 != null) {
                        String type3 = user3.getType();
                        if (type3 == null) {
                            type3 = "";
                        }
                        sendProps3.setUserType_2(type3);
                    }
                }
                if (sendProps3 != null) {
                    // Filler number 16 for case 2; the default passes 17 with the same arguments.
                    sendProps3.addValue(new RoomRequestFiller(this.roomItem, this.detail, 16));
                }
                return Unit.INSTANCE;
            default:
                SendProps sendProps4 = (SendProps) obj;
                if (sendProps4 != null) {
                    sendProps4.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPoDeEvent());
                }
                if (sendProps4 != null) {
                    sendProps4.setSection_2(Constants.Key.INSTANCE.sdkConstants.bottomSheetKey());
                }
                if (sendProps4 != null) {
                    WebStageInfo.StageInfo stageInfo4 = this.info != null ? this.info.getStageInfo() : null;
                    String bid4 = stageInfo4 != null ? stageInfo4.getBid() : null;
                    if (bid4 == null) {
                        bid4 = "";
                    }
                    sendProps4.setBid_2(bid4);
                }
                if (sendProps4 != null) {
                    sendProps4.setItem_2(this.itemId);
                }
                WebStageInfo.User user4 = this.info != null ? this.info.getUser() : null;
                if (user4 != null) {
                    if (sendProps4 != null) {
                        String id4 = user4.getId();
                        if (id4 == null) {
                            id4 = "";
                        }
                        sendProps4.setUserId_2(id4);
                    }
                    if (sendProps4 != null) {
                        String type4 = user4.getType();
                        if (type4 == null) {
                            type4 = "";
                        }
                        sendProps4.setUserType_2(type4);
                    }
                }
                if (sendProps4 != null) {
                    // This 17 is passed to RoomRequestFiller, a different class from the
                    // ActionDispatcher that case 1 also builds with 17.
                    sendProps4.addValue(new RoomRequestFiller(this.roomItem, this.detail, 17));
                }
                // Every branch returns Unit, whether or not props was null.
                return Unit.INSTANCE;
        }
    }
}
