/*
 * Builds SendProps for events whose screen id is the injected popPd01 event key, choosing the
 * section and item by mode. Modes 0 and 1 record a report confirm or cancel in the bottom sheet
 * section and nest a RoomInfoJsonFiller with the same mode. Mode 2 records under a question
 * history section, and any other mode records a sort button under a question list section; both
 * nest a CircleRoomInfoJsonFiller built from roomInfo and detail. Every branch copies the stage
 * bid and, when present, the user's id and type from webStageInfo.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportEventHandler implements Function1 {
    // Selects which log event this callback fills in
    public final int mode;
    public final WebStageInfo webStageInfo;
    /**
     * Forwarded to every nested filler and not otherwise read.
     */
    public final CircleRoomInfoResponseData roomInfo;
    /**
     * Prefix for the section in mode 2 and the default branch; it must be non-null there because
     * concat is called on it directly. Modes 0 and 1 only forward it.
     */
    public final String sectionName;
    /**
     * Only forwarded to the nested filler; never read directly here.
     */
    public final String detail;

    /**
     * Mode is passed explicitly; the second constructor takes the same values with sectionName
     * first.
     */
    public ReportEventHandler(WebStageInfo webStageInfo, CircleRoomInfoResponseData roomInfo, String sectionName, String detail, int mode) {
        this.mode = mode;
        this.webStageInfo = webStageInfo;
        this.roomInfo = roomInfo;
        this.sectionName = sectionName;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Cast once before the switch, so a non-SendProps argument throws ClassCastException
        // whatever the mode; with null every step is skipped and Unit is returned.
        SendProps sendProps = (SendProps) obj;
        switch (this.mode) {
            case 0:
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.INSTANCE.inject.bottomSheetKey());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.popPd01Event());
                }
                // Held in a local so the bid and user lookups below read the same reference.
                WebStageInfo webStageInfo = this.webStageInfo;
                if (sendProps != null) {
                    // Any null along webStageInfo, its stage info or the bid collapses to an empty
                    // string, so setBid always receives a non-null value when sendProps is
                    // present.
                    WebStageInfo.StageInfo stageInfo = webStageInfo != null ? webStageInfo.getStageInfo() : null;
                    String bid = stageInfo != null ? stageInfo.getBid() : null;
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("userReportConfirm");
                }
                // Unlike the bid, user id and type are not defaulted when webStageInfo or its user
                // is missing: the setters are simply not called, leaving whatever SendProps
                // already held. When a user exists, a null id or type still becomes an empty
                // string.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                id = "";
                            }
                            sendProps.setUserId(id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                type = "";
                            }
                            sendProps.setUserType(type);
                        }
                    }
                }
                if (sendProps != null) {
                    // The nested filler gets mode 0 here and mode 1 in the cancel branch, matching
                    // this handler's own mode.
                    sendProps.addValue(new RoomInfoJsonFiller(this.roomInfo, this.sectionName, this.detail, 0));
                }
                return unit;
            // Same as mode 0 apart from the item, which records a cancel instead of a confirm, and
            // the nested filler's mode.
            case 1:
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.INSTANCE.inject.bottomSheetKey());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.popPd01Event());
                }
                WebStageInfo webStageInfo2 = this.webStageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stageInfo2 = webStageInfo2 != null ? webStageInfo2.getStageInfo() : null;
                    String bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    sendProps.setBid(bid2);
                }
                if (sendProps != null) {
                    sendProps.setItem("userReportCancel");
                }
                if (webStageInfo2 != null) {
                    WebStageInfo.User user2 = webStageInfo2.getUser();
                    if (user2 != null) {
                        if (sendProps != null) {
                            String id2 = user2.getId();
                            if (id2 == null) {
                                id2 = "";
                            }
                            sendProps.setUserId(id2);
                        }
                        if (sendProps != null) {
                            String type2 = user2.getType();
                            if (type2 == null) {
                                type2 = "";
                            }
                            sendProps.setUserType(type2);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomInfoJsonFiller(this.roomInfo, this.sectionName, this.detail, 1));
                }
                return unit;
            // No item is set in this branch; the section is derived from sectionName, so "live"
            // becomes "live/questionHistorySection".
            case 2:
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.popPd01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection(this.sectionName.concat("/questionHistorySection"));
                }
                WebStageInfo webStageInfo3 = this.webStageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stageInfo3 = webStageInfo3 != null ? webStageInfo3.getStageInfo() : null;
                    String bid3 = stageInfo3 != null ? stageInfo3.getBid() : null;
                    if (bid3 == null) {
                        bid3 = "";
                    }
                    sendProps.setBid(bid3);
                }
                if (webStageInfo3 != null) {
                    WebStageInfo.User user3 = webStageInfo3.getUser();
                    if (user3 != null) {
                        if (sendProps != null) {
                            String id3 = user3.getId();
                            if (id3 == null) {
                                id3 = "";
                            }
                            sendProps.setUserId(id3);
                        }
                        if (sendProps != null) {
                            String type3 = user3.getType();
                            if (type3 == null) {
                                type3 = "";
                            }
                            sendProps.setUserType(type3);
                        }
                    }
                }
                if (sendProps != null) {
                    // This branch passes mode 5 and the default branch passes mode 1 to the nested
                    // filler; roomInfo itself is not read here.
                    sendProps.addValue(new CircleRoomInfoJsonFiller(this.roomInfo, this.detail, 5));
                }
                return unit;
            default:
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.inject.popPd01Event());
                }
                if (sendProps != null) {
                    // With sectionName "live" this yields "live/questionList".
                    sendProps.setSection(this.sectionName.concat("/questionList"));
                }
                WebStageInfo webStageInfo4 = this.webStageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stageInfo4 = webStageInfo4 != null ? webStageInfo4.getStageInfo() : null;
                    String bid4 = stageInfo4 != null ? stageInfo4.getBid() : null;
                    if (bid4 == null) {
                        bid4 = "";
                    }
                    sendProps.setBid(bid4);
                }
                if (sendProps != null) {
                    // Unlike mode 2, this branch does record an item.
                    sendProps.setItem("sortTypeChgBtn");
                }
                if (webStageInfo4 != null) {
                    WebStageInfo.User user4 = webStageInfo4.getUser();
                    if (user4 != null) {
                        if (sendProps != null) {
                            String id4 = user4.getId();
                            if (id4 == null) {
                                id4 = "";
                            }
                            sendProps.setUserId(id4);
                        }
                        if (sendProps != null) {
                            String type4 = user4.getType();
                            if (type4 == null) {
                                type4 = "";
                            }
                            sendProps.setUserType(type4);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new CircleRoomInfoJsonFiller(this.roomInfo, this.detail, 1));
                }
                return unit;
        }
    }

    /**
     * Builds the same state as the first constructor with parameters reordered; the mode still
     * comes from the caller.
     */
    public ReportEventHandler(String sectionName, WebStageInfo webStageInfo, CircleRoomInfoResponseData roomInfo, String detail, int mode) {
        this.mode = mode;
        this.sectionName = sectionName;
        this.webStageInfo = webStageInfo;
        this.roomInfo = roomInfo;
        this.detail = detail;
    }
}
