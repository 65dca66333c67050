/*
 * Fills a tracking SendProps record for circle private-message screens, with the event chosen by
 * variant. Every case follows one pattern: set a screen id, and sometimes a section and an item.
 * It then copies the stage bid and the user's id and type from the WebStageInfo, and attaches a
 * CircleRoomJsonFiller built from the message, the room and a case-specific number. Each step
 * checks the props for null, so a null argument makes invoke() write nothing while it still
 * returns Unit.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CircleMessageLogger implements Function1 {
    // selects which log event invoke() fills in
    public final int variant;
    public final WebStageInfo info;
    public final CirclePrivateMessageItem message;
    public final LiveCirclesRoomDataItem room;

    /**
     * Takes the message before the room; the other constructor takes the room first. Both store
     * the same fields, so only argument order tells them apart.
     */
    public CircleMessageLogger(WebStageInfo webStageInfo, CirclePrivateMessageItem circlePrivateMessageItem, LiveCirclesRoomDataItem liveCirclesRoomDataItem, int i) {
        this.variant = i;
        this.info = webStageInfo;
        this.message = circlePrivateMessageItem;
        this.room = liveCirclesRoomDataItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 3 and 4 differ only in the filler number. Any value outside 0 to 4 reaches the
        // default branch.
        switch (this.variant) {
            case 3:
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    // Cases 3 and 4 are the only ones that take their section from getBody().
                    sendProps.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.messageDetailEvent());
                }
                if (sendProps != null) {
                    // A null info, stage info or bid falls through to a null bid, which is stored
                    // as an empty string rather than left unset.
                    WebStageInfo.StageInfo stageInfo = this.info != null ? this.info.getStageInfo() : null;
                    String bid = stageInfo != null ? stageInfo.getBid() : null;
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid_2(bid);
                }
                // When info or its user is null, both user setters are skipped, so the props keep
                // whatever user id and type they already held instead of getting empty strings.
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
                    // Filler number 0 with the message-first arguments; case 4 uses the same form
                    // with 1, and the default with 2.
                    sendProps.addValue(new CircleRoomJsonFiller(this.message, this.room, 0));
                }
                return Unit.INSTANCE;
            case 4:
                SendProps sendProps2 = (SendProps) obj;
                if (sendProps2 != null) {
                    sendProps2.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBody());
                }
                if (sendProps2 != null) {
                    sendProps2.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.messageDetailEvent());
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
                    // Only this number differs from case 3, so the two events share every header
                    // field.
                    sendProps2.addValue(new CircleRoomJsonFiller(this.message, this.room, 1));
                }
                return Unit.INSTANCE;
            case 0:
                SendProps sendProps3 = (SendProps) obj;
                if (sendProps3 != null) {
                    // Popup screen id with no section; case 2 shares this screen but also sets a
                    // section and an item.
                    sendProps3.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPr02Event());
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
                    // Room-first argument order with number 4; cases 1 and 2 use this form with 3
                    // and 5, while cases 3, 4 and the default pass the message first.
                    sendProps3.addValue(new CircleRoomJsonFiller(this.room, this.message, 4));
                }
                return Unit.INSTANCE;
            case 1:
                SendProps sendProps4 = (SendProps) obj;
                if (sendProps4 != null) {
                    // The header section here comes from getHeader(), while case 2 writes the
                    // literal string header; the two values need not match.
                    sendProps4.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.messageDetailEvent());
                }
                if (sendProps4 != null) {
                    sendProps4.setSection_2(Constants.Key.INSTANCE.sdkConstants.getHeader());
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
                    // Only cases 1 and 2 set an item, each a fixed button name.
                    sendProps4.setItem_2("translBtn");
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
                    sendProps4.addValue(new CircleRoomJsonFiller(this.room, this.message, 3));
                }
                return Unit.INSTANCE;
            case 2:
                SendProps sendProps5 = (SendProps) obj;
                if (sendProps5 != null) {
                    // Shares the popup screen id with case 0 but, unlike it, also records a
                    // section and an item.
                    sendProps5.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.popPr02Event());
                }
                if (sendProps5 != null) {
                    sendProps5.setSection_2("header");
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
                    sendProps5.setItem_2("downloadImageBtn");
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
                    sendProps5.addValue(new CircleRoomJsonFiller(this.room, this.message, 5));
                }
                return Unit.INSTANCE;
            // Same header fields as case 0, but on the message-detail screen and with no section
            // set.
            default:
                SendProps sendProps6 = (SendProps) obj;
                if (sendProps6 != null) {
                    sendProps6.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.messageDetailEvent());
                }
                if (sendProps6 != null) {
                    WebStageInfo.StageInfo stageInfo6 = this.info != null ? this.info.getStageInfo() : null;
                    String bid6 = stageInfo6 != null ? stageInfo6.getBid() : null;
                    if (bid6 == null) {
                        bid6 = "";
                    }
                    sendProps6.setBid_2(bid6);
                }
                WebStageInfo.User user6 = this.info != null ? this.info.getUser() : null;
                if (user6 != null) {
                    if (sendProps6 != null) {
                        String id6 = user6.getId();
                        if (id6 == null) {
                            id6 = "";
                        }
                        sendProps6.setUserId_2(id6);
                    }
                    if (sendProps6 != null) {
                        String type6 = user6.getType();
                        if (type6 == null) {
                            type6 = "";
                        }
                        sendProps6.setUserType_2(type6);
                    }
                }
                if (sendProps6 != null) {
                    // Message-first filler with number 2, so every unmatched variant logs this
                    // same event.
                    sendProps6.addValue(new CircleRoomJsonFiller(this.message, this.room, 2));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the same fields as the first constructor but takes the room before the message; the
     * variant still comes last.
     */
    public CircleMessageLogger(WebStageInfo webStageInfo, LiveCirclesRoomDataItem liveCirclesRoomDataItem, CirclePrivateMessageItem circlePrivateMessageItem, int i) {
        this.variant = i;
        this.info = webStageInfo;
        this.room = liveCirclesRoomDataItem;
        this.message = circlePrivateMessageItem;
    }
}
