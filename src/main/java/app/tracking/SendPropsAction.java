/*
 * Fills a SendProps log record as a Kotlin one-argument callback. The constructor fixes a case
 * index, the stage info, the room item, the source and a boolean flag. invoke later copies screen,
 * section, bid, item and user fields onto whatever record it is given. The cases differ only in
 * their screen, section and item strings and in the value object appended last with addValue; the
 * bid and user steps are the same in every branch. Missing stage data becomes empty strings, and a
 * null record makes invoke return Unit without touching anything.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SendPropsAction implements Function1 {

    /**
     * Selects the switch branch in invoke: values 0 to 3 have their own cases, and any other
     * value, including the 4 set by the third constructor, runs the default branch.
     */
    public final int caseIndex;
    public final WebStageInfo stageInfo;
    public final LiveCirclesRoomDataItem roomItem;
    public final String source;
    /**
     * In case 0 this flag picks both the section and the item strings. In the default branch it
     * picks only the item. In cases 1 to 3 it is only passed on to RoomInfoJsonWriter.
     */
    public final boolean fromFanMessage;

    /**
     * Always selects case 0. Putting the flag first gives this overload a different parameter
     * order from the third constructor, whose types are otherwise the same.
     */
    public SendPropsAction(boolean fromFanMessage, WebStageInfo stageInfo, LiveCirclesRoomDataItem roomItem, String source) {
        this.caseIndex = 0;
        this.fromFanMessage = fromFanMessage;
        this.stageInfo = stageInfo;
        this.roomItem = roomItem;
        this.source = source;
    }

    /**
     * The only overload that takes the case index from the caller. The value is not range-checked,
     * because an out-of-range index simply reaches the default branch.
     */
    public SendPropsAction(WebStageInfo stageInfo, LiveCirclesRoomDataItem roomItem, String source, boolean fromFanMessage, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stageInfo = stageInfo;
        this.roomItem = roomItem;
        this.source = source;
        this.fromFanMessage = fromFanMessage;
    }

    /**
     * Index 4 has no case label of its own, so instances built here always run the default branch,
     * where the flag chooses between the two item strings.
     */
    public SendPropsAction(WebStageInfo stageInfo, boolean fromFanMessage, LiveCirclesRoomDataItem roomItem, String source) {
        this.caseIndex = 4;
        this.stageInfo = stageInfo;
        this.fromFanMessage = fromFanMessage;
        this.roomItem = roomItem;
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument passes this cast, and every later step is skipped by its null check. An
        // object of another type throws ClassCastException here, before any field is set.
        SendProps props = (SendProps) o;
        switch (caseIndex) {
            case 0: {
                if (props != null) {
                    props.setScreenId(Constants.Key.INSTANCE.sdkConstants.popPoDeEvent());
                }
                if (props != null) {
                    props.setSection(fromFanMessage ? "fromFanMessage" : "bottomSheet");
                }
                WebStageInfo info = stageInfo;
                if (props != null) {
                    WebStageInfo.StageInfo details;
                    // The bid falls back to an empty string when the stage info is null, when its
                    // StageInfo is null, or when the bid itself is null. For example, a null
                    // stageInfo gives a null bid here, and setBid receives "".
                    String bid = info != null && (details = info.getStageInfo()) != null ? details.getBid() : null;
                    props.setBid(bid != null ? bid : "");
                }
                if (props != null) {
                    props.setItem(fromFanMessage ? "replyEnterSwipe" : "replyEnterBtn");
                }
                WebStageInfo.User user;
                // User id and type are written only when the stage info and its user are both
                // present. Otherwise they are left as they already were on the record, unlike bid,
                // which always receives at least an empty string.
                if (info != null && (user = info.getUser()) != null) {
                    if (props != null) {
                        String id;
                        props.setUserId((id = user.getId()) != null ? id : "");
                    }
                    if (props != null) {
                        String type;
                        props.setUserType((type = user.getType()) != null ? type : "");
                    }
                }
                if (props != null) {
                    // Built from the room item and source stored at construction. This branch and
                    // the default one use RoomRequestFiller, which does not receive the flag, and
                    // pass the constants 4 and 27 as their last argument.
                    props.addValue(new RoomRequestFiller(roomItem, source, 4));
                }
                // Returns the Kotlin Unit singleton, which is what a Function1 gives when it has
                // no result.
                return Unit.INSTANCE;
            }
            case 1: {
                if (props != null) {
                    props.setScreenId(Constants.Key.INSTANCE.sdkConstants.messageScreen());
                }
                if (props != null) {
                    props.setSection(Constants.Key.INSTANCE.sdkConstants.messageSection());
                }
                WebStageInfo info = stageInfo;
                if (props != null) {
                    WebStageInfo.StageInfo details;
                    String bid = info != null && (details = info.getStageInfo()) != null ? details.getBid() : null;
                    props.setBid(bid != null ? bid : "");
                }
                if (props != null) {
                    props.setItem("msgSendBtn");
                }
                WebStageInfo.User user;
                if (info != null && (user = info.getUser()) != null) {
                    if (props != null) {
                        String id;
                        props.setUserId((id = user.getId()) != null ? id : "");
                    }
                    if (props != null) {
                        String type;
                        props.setUserType((type = user.getType()) != null ? type : "");
                    }
                }
                if (props != null) {
                    // Cases 1 and 2 hand RoomInfoJsonWriter their own case index as the last
                    // argument, together with the flag.
                    props.addValue(new RoomInfoJsonWriter(roomItem, source, fromFanMessage, 1));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                if (props != null) {
                    props.setScreenId(Constants.Key.INSTANCE.sdkConstants.messageScreen());
                }
                if (props != null) {
                    props.setSection(Constants.Key.INSTANCE.sdkConstants.messageSection());
                }
                WebStageInfo info = stageInfo;
                if (props != null) {
                    WebStageInfo.StageInfo details;
                    String bid = info != null && (details = info.getStageInfo()) != null ? details.getBid() : null;
                    props.setBid(bid != null ? bid : "");
                }
                if (props != null) {
                    props.setItem("msgCancelBtn");
                }
                WebStageInfo.User user;
                if (info != null && (user = info.getUser()) != null) {
                    if (props != null) {
                        String id;
                        props.setUserId((id = user.getId()) != null ? id : "");
                    }
                    if (props != null) {
                        String type;
                        props.setUserType((type = user.getType()) != null ? type : "");
                    }
                }
                if (props != null) {
                    props.addValue(new RoomInfoJsonWriter(roomItem, source, fromFanMessage, 2));
                }
                return Unit.INSTANCE;
            }
            case 3: {
                if (props != null) {
                    props.setScreenId(Constants.Key.INSTANCE.sdkConstants.messageScreen());
                }
                if (props != null) {
                    props.setSection("submitSection");
                }
                WebStageInfo info = stageInfo;
                if (props != null) {
                    WebStageInfo.StageInfo details;
                    String bid = info != null && (details = info.getStageInfo()) != null ? details.getBid() : null;
                    props.setBid(bid != null ? bid : "");
                }
                if (props != null) {
                    props.setItem("message");
                }
                WebStageInfo.User user;
                if (info != null && (user = info.getUser()) != null) {
                    if (props != null) {
                        String id;
                        props.setUserId((id = user.getId()) != null ? id : "");
                    }
                    if (props != null) {
                        String type;
                        props.setUserType((type = user.getType()) != null ? type : "");
                    }
                }
                if (props != null) {
                    // This branch passes 0 rather than 3 as the last argument. Cases 1 to 3
                    // therefore give the writer the values 1, 2 and 0.
                    props.addValue(new RoomInfoJsonWriter(roomItem, source, fromFanMessage, 0));
                }
                return Unit.INSTANCE;
            }
            default: {
                if (props != null) {
                    props.setScreenId(Constants.Key.INSTANCE.sdkConstants.messageScreen());
                }
                if (props != null) {
                    props.setSection(Constants.Key.INSTANCE.sdkConstants.messageSection());
                }
                WebStageInfo info = stageInfo;
                if (props != null) {
                    WebStageInfo.StageInfo details;
                    String bid = info != null && (details = info.getStageInfo()) != null ? details.getBid() : null;
                    props.setBid(bid != null ? bid : "");
                }
                if (props != null) {
                    // With the third constructor, a true flag gives "translOnBtn" and a false flag
                    // gives "translOffBtn". Any other constructor that reaches this branch follows
                    // the same rule.
                    props.setItem(fromFanMessage ? "translOnBtn" : "translOffBtn");
                }
                WebStageInfo.User user;
                if (info != null && (user = info.getUser()) != null) {
                    if (props != null) {
                        String id;
                        props.setUserId((id = user.getId()) != null ? id : "");
                    }
                    if (props != null) {
                        String type;
                        props.setUserType((type = user.getType()) != null ? type : "");
                    }
                }
                if (props != null) {
                    props.addValue(new RoomRequestFiller(roomItem, source, 27));
                }
                return Unit.INSTANCE;
            }
        }
    }

}
