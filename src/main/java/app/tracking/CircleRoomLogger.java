/*
 * Fills a tracking SendProps record for a circle room popup, choosing the event by variant. Every
 * case sets the screen id from popPd01Event(). It copies the stage bid and, when a user exists,
 * the user's id and type from WebStageInfo. It then attaches a value filler built from the room
 * data, the section string and the flag. Cases differ in the section and item they record, and in
 * whether they attach a numbered RoomInfoStatusFiller or a RoomJsonBuilder. A null props argument
 * skips every write.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircleRoomLogger implements Function1 {
    // selects which log event invoke() fills in
    public final int variant;
    public final WebStageInfo info;
    public final CircleRoomInfoResponseData roomData;
    /**
     * Used as a prefix in cases 0 and 3, as the item in case 1, and passed to RoomJsonBuilder in
     * case 2 and the default.
     */
    public final String section;
    /**
     * Passed unchanged into every filler; invoke() never reads it itself.
     */
    public final boolean flag;

    /**
     * Fixes variant at 2, so an instance made here always logs the case-2 event. The other two
     * constructors take the variant and differ only in argument order.
     */
    public CircleRoomLogger(CircleRoomInfoResponseData circleRoomInfoResponseData, WebStageInfo webStageInfo, String str, boolean z) {
        this.variant = 2;
        this.info = webStageInfo;
        this.roomData = circleRoomInfoResponseData;
        this.section = str;
        this.flag = z;
    }

    public CircleRoomLogger(WebStageInfo webStageInfo, String str, CircleRoomInfoResponseData circleRoomInfoResponseData, boolean z, int i) {
        this.variant = i;
        this.info = webStageInfo;
        this.section = str;
        this.roomData = circleRoomInfoResponseData;
        this.flag = z;
    }

    public CircleRoomLogger(String str, WebStageInfo webStageInfo, CircleRoomInfoResponseData circleRoomInfoResponseData, boolean z, int i) {
        this.variant = i;
        this.section = str;
        this.info = webStageInfo;
        this.roomData = circleRoomInfoResponseData;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any value outside 0 to 3 reaches the default branch, the popChatCloseBtn event.
        switch (this.variant) {
            case 3:
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPd01Event());
                }
                if (sendProps != null) {
                    // concat needs a non-null section or it throws NullPointerException; with
                    // section chat, the stored section becomes chat/questionWrtSection.
                    sendProps.setSection_2(this.section.concat("/questionWrtSection"));
                }
                if (sendProps != null) {
                    WebStageInfo.StageInfo stageInfo = this.info != null ? this.info.getStageInfo() : null;
                    // A missing info, stage info or bid is stored as an empty string, so the bid
                    // field is always written when props exist.
                    String bid = stageInfo != null ? stageInfo.getBid() : null;
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid_2(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("questionSendBtn");
                }
                // User id and type are written only when a user is present; otherwise both setters
                // are skipped rather than filled with empty strings.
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
                    // Status filler number 7 goes with questionSendBtn; case 1 uses 5 and case 0
                    // uses 1, with the same room data and flag.
                    sendProps.addValue(new RoomInfoStatusFiller(7, this.roomData, this.flag));
                }
                return Unit.INSTANCE;
            case 1:
                SendProps sendProps2 = (SendProps) obj;
                if (sendProps2 != null) {
                    sendProps2.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPd01Event());
                }
                if (sendProps2 != null) {
                    // The fixed emoticonTab string is the section here, and the section field is
                    // logged as the item instead, the reverse of its role in the other cases.
                    sendProps2.setSection_2("emoticonTab");
                }
                if (sendProps2 != null) {
                    WebStageInfo.StageInfo stageInfo2 = this.info != null ? this.info.getStageInfo() : null;
                    String bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    sendProps2.setBid_2(bid2);
                }
                if (sendProps2 != null) {
                    // Unlike cases 0 and 3, the section is passed through as-is, so a null value
                    // does not throw here.
                    sendProps2.setItem_2(this.section);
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
                    sendProps2.addValue(new RoomInfoStatusFiller(5, this.roomData, this.flag));
                }
                return Unit.INSTANCE;
            case 2:
                SendProps sendProps3 = (SendProps) obj;
                if (sendProps3 != null) {
                    // Records no section or item, only the shared fields; the section string goes
                    // into RoomJsonBuilder instead.
                    sendProps3.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPd01Event());
                }
                if (sendProps3 != null) {
                    WebStageInfo.StageInfo stageInfo3 = this.info != null ? this.info.getStageInfo() : null;
                    String bid3 = stageInfo3 != null ? stageInfo3.getBid() : null;
                    if (bid3 == null) {
                        bid3 = "";
                    }
                    sendProps3.setBid_2(bid3);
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
                    // Section comes after the room data here; the default case swaps them, and
                    // because the two types differ, that calls a different RoomJsonBuilder
                    // constructor.
                    sendProps3.addValue(new RoomJsonBuilder(this.roomData, this.section, this.flag));
                }
                return Unit.INSTANCE;
            case 0:
                SendProps sendProps4 = (SendProps) obj;
                if (sendProps4 != null) {
                    sendProps4.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPd01Event());
                }
                if (sendProps4 != null) {
                    // Same concat rule as case 3: a section of chat gives chat/questionListDetail.
                    sendProps4.setSection_2(this.section.concat("/questionListDetail"));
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
                    sendProps4.setItem_2("shareQuestionBtn");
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
                    sendProps4.addValue(new RoomInfoStatusFiller(1, this.roomData, this.flag));
                }
                return Unit.INSTANCE;
            default:
                SendProps sendProps5 = (SendProps) obj;
                if (sendProps5 != null) {
                    sendProps5.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPd01Event());
                }
                if (sendProps5 != null) {
                    WebStageInfo.StageInfo stageInfo5 = this.info != null ? this.info.getStageInfo() : null;
                    String bid5 = stageInfo5 != null ? stageInfo5.getBid() : null;
                    if (bid5 == null) {
                        bid5 = "";
                    }
                    sendProps5.setBid_2(bid5);
                }
                if (sendProps5 != null) {
                    // Fixed section and item strings; the section field reaches the record only
                    // through RoomJsonBuilder below.
                    sendProps5.setSection_2("popSetting");
                }
                if (sendProps5 != null) {
                    sendProps5.setItem_2("popChatCloseBtn");
                }
                WebStageInfo.User user5 = this.info != null ? this.info.getUser() : null;
                if (user5 != null) {
                    if (sendProps5 != null) {
                        String id5 = user5.getId();
                        if (id5 == null) {
                            id5 = "";
                        }
                        sendProps5.setUserId_2(id5);
                    }
                    if (sendProps5 != null) {
                        String type5 = user5.getType();
                        if (type5 == null) {
                            type5 = "";
                        }
                        sendProps5.setUserType_2(type5);
                    }
                }
                if (sendProps5 != null) {
                    // The section-first RoomJsonBuilder constructor, used only by this default
                    // case.
                    sendProps5.addValue(new RoomJsonBuilder(this.section, this.roomData, this.flag));
                }
                // Every case returns Unit, so callers get no signal about whether props was null.
                return Unit.INSTANCE;
        }
    }
}
