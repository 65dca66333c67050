/*
 * Implements a Kotlin one-argument function that fills a SendProps with the log properties of one
 * click event, chosen by an integer branch fixed at construction: cases 0 through 9 plus a
 * default. Each case runs the same sequence. It sets the screen id and usually a section, resolves
 * the bid from webStageInfo with an empty-string fallback, and usually names an item. It then
 * copies the user id and type when a user exists, and adds one value object built from roomInfo
 * and, in some cases, from section. Two constructors fix the branch at 9 or 0, and two take it
 * from the caller. Every write checks the argument for null, so a null argument makes invoke a
 * no-op that still returns Unit.INSTANCE.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the log properties of a click event. {@link #branch} selects which event is described.
 */
public final class PopupClickTracker implements Function1 {

    /**
     * Selects the switch case in invoke. The values 0 through 9 each have their own case. Any
     * other value, including negatives, falls to the default popExitBtn case.
     */
    public final int branch;
    /**
     * Room data that every case passes into its added value object. In case 9 its nullness also
     * decides the screen id.
     */
    public final CircleRoomInfoResponseData roomInfo;
    public final WebStageInfo webStageInfo;
    /**
     * Section text. Cases 1, 3, 6 and 8 call concat on it, so it must be non-null there. The
     * default case writes it unchanged as the section. Cases 0, 2, 4, 5, 7 and 9 pass it only into
     * the added value object.
     */
    public final String section;

    /**
     * Fixes the branch at 9, the popColorChgBtn case. Only the room-first parameter order
     * separates this constructor from the other three-argument one.
     */
    public PopupClickTracker(CircleRoomInfoResponseData circleRoomInfoResponseData, WebStageInfo webStageInfo, String str) {
        this.branch = 9;
        this.roomInfo = circleRoomInfoResponseData;
        this.webStageInfo = webStageInfo;
        this.section = str;
    }

    /**
     * Takes the branch from the caller with webStageInfo first. It stores the same fields as the
     * section-first four-argument constructor; only the parameter order differs.
     */
    public PopupClickTracker(WebStageInfo webStageInfo, CircleRoomInfoResponseData circleRoomInfoResponseData, String str, int branch) {
        this.branch = branch;
        this.webStageInfo = webStageInfo;
        this.roomInfo = circleRoomInfoResponseData;
        this.section = str;
    }

    /**
     * Fixes the branch at 0. That case sets neither section nor item and sends the section text
     * into its added value instead.
     */
    public PopupClickTracker(WebStageInfo webStageInfo, String str, CircleRoomInfoResponseData circleRoomInfoResponseData) {
        this.branch = 0;
        this.webStageInfo = webStageInfo;
        this.section = str;
        this.roomInfo = circleRoomInfoResponseData;
    }

    /**
     * Takes the branch from the caller with the section first. It stores the same fields as the
     * webStageInfo-first four-argument constructor.
     */
    public PopupClickTracker(String str, WebStageInfo webStageInfo, CircleRoomInfoResponseData circleRoomInfoResponseData, int branch) {
        this.branch = branch;
        this.section = str;
        this.webStageInfo = webStageInfo;
        this.roomInfo = circleRoomInfoResponseData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every case ends in a return, so none falls through and exactly one block runs per call.
        // The cases differ in screen id, section, item name, and which value object they add with
        // which trailing number. The bid and user steps are identical in all of them.
        switch (this.branch) {
            case 0:
                // Case 0 sets only screen id, bid, user id, user type and the added value. The
                // section field goes into the added value rather than into setSection_2, and no
                // item is set.
                SendProps sendProps0 = (SendProps) obj;
                if (sendProps0 != null) {
                    // Cases 0, 1, 2, 3, 6, 8 and the default always use the stage screen event.
                    // Cases 4, 5 and 7 use the stkEd01 event, and case 9 chooses by room.
                    sendProps0.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
                }
                WebStageInfo webStageInfo0 = this.webStageInfo;
                // Default user type. Only a non-null getType() replaces it, so a user with a null
                // type is logged with an empty type while a user with type x is logged with x.
                String str0 = "";
                if (sendProps0 != null) {
                    // Bid resolution is repeated in every case. A null webStageInfo, a null stage
                    // info or a null bid each give an empty string, so setBid_2 never receives
                    // null. For example, a webStageInfo whose getStageInfo() returns null logs bid
                    // as the empty string.
                    String bid1 = null;
                    if (webStageInfo0 != null) {
                        WebStageInfo.StageInfo stageInfo1 = webStageInfo0.getStageInfo();
                        bid1 = stageInfo1 != null ? stageInfo1.getBid() : null;
                    }
                    if (bid1 == null) {
                        bid1 = "";
                    }
                    sendProps0.setBid_2(bid1);
                }
                // User id and type are written only when both webStageInfo and its user are
                // non-null. Otherwise both setters are skipped entirely instead of receiving empty
                // strings. This check is repeated unchanged in every case.
                if (webStageInfo0 != null) {
                    WebStageInfo.User user0 = webStageInfo0.getUser();
                    if (user0 != null) {
                        if (sendProps0 != null) {
                            String id1 = user0.getId();
                            if (id1 == null) {
                                id1 = "";
                            }
                            sendProps0.setUserId_2(id1);
                        }
                        if (sendProps0 != null) {
                            String type1 = user0.getType();
                            if (type1 != null) {
                                str0 = type1;
                            }
                            sendProps0.setUserType_2(str0);
                        }
                    }
                }
                if (sendProps0 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData0 = this.roomInfo;
                    // The section goes to the filler here rather than being set as a field. The
                    // section-first argument order reaches a different CircleRoomInfoJsonFiller
                    // constructor than the room-first order used by branches 2, 4, 5 and 7.
                    sendProps0.addValue(new CircleRoomInfoJsonFiller(this.section, circleRoomInfoResponseData0, 2));
                }
                return Unit.INSTANCE;
            // Case 1 logs a questionWrtBtn click. Its section is the section field plus
            // /askCheckSection, so a section of abc becomes abc/askCheckSection.
            case 1:
                SendProps sendProps2 = (SendProps) obj;
                if (sendProps2 != null) {
                    sendProps2.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
                }
                if (sendProps2 != null) {
                    // concat needs a non-null section. A null section throws NullPointerException
                    // here, after the screen id is set but before the bid, item or user are
                    // written.
                    sendProps2.setSection_2(this.section.concat("/askCheckSection"));
                }
                WebStageInfo webStageInfo2 = this.webStageInfo;
                String str2 = "";
                if (sendProps2 != null) {
                    String bid3 = null;
                    if (webStageInfo2 != null) {
                        WebStageInfo.StageInfo stageInfo3 = webStageInfo2.getStageInfo();
                        bid3 = stageInfo3 != null ? stageInfo3.getBid() : null;
                    }
                    if (bid3 == null) {
                        bid3 = "";
                    }
                    sendProps2.setBid_2(bid3);
                }
                if (sendProps2 != null) {
                    sendProps2.setItem_2("questionWrtBtn");
                }
                if (webStageInfo2 != null) {
                    WebStageInfo.User user2 = webStageInfo2.getUser();
                    if (user2 != null) {
                        if (sendProps2 != null) {
                            String id3 = user2.getId();
                            if (id3 == null) {
                                id3 = "";
                            }
                            sendProps2.setUserId_2(id3);
                        }
                        if (sendProps2 != null) {
                            String type3 = user2.getType();
                            if (type3 != null) {
                                str2 = type3;
                            }
                            sendProps2.setUserType_2(str2);
                        }
                    }
                }
                if (sendProps2 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData2 = this.roomInfo;
                    // Only the room data goes into this added value, with trailing number 8,
                    // because the section text is already carried in the section property.
                    sendProps2.addValue(new RoomInfoFieldFiller(circleRoomInfoResponseData2, 8));
                }
                return Unit.INSTANCE;
            // Case 2 logs an askIconBtn click. Its section comes from the header constant, not
            // from the section field.
            case 2:
                SendProps sendProps3 = (SendProps) obj;
                if (sendProps3 != null) {
                    sendProps3.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
                }
                if (sendProps3 != null) {
                    sendProps3.setSection_2(Constants.Key.INSTANCE.sdkConstants.getHeader());
                }
                WebStageInfo webStageInfo3 = this.webStageInfo;
                String str3 = "";
                if (sendProps3 != null) {
                    String bid4 = null;
                    if (webStageInfo3 != null) {
                        WebStageInfo.StageInfo stageInfo4 = webStageInfo3.getStageInfo();
                        bid4 = stageInfo4 != null ? stageInfo4.getBid() : null;
                    }
                    if (bid4 == null) {
                        bid4 = "";
                    }
                    sendProps3.setBid_2(bid4);
                }
                if (sendProps3 != null) {
                    sendProps3.setItem_2("askIconBtn");
                }
                if (webStageInfo3 != null) {
                    WebStageInfo.User user3 = webStageInfo3.getUser();
                    if (user3 != null) {
                        if (sendProps3 != null) {
                            String id4 = user3.getId();
                            if (id4 == null) {
                                id4 = "";
                            }
                            sendProps3.setUserId_2(id4);
                        }
                        if (sendProps3 != null) {
                            String type4 = user3.getType();
                            if (type4 != null) {
                                str3 = type4;
                            }
                            sendProps3.setUserType_2(str3);
                        }
                    }
                }
                if (sendProps3 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData3 = this.roomInfo;
                    // Uses the room-first argument order with trailing 3. Cases 4, 5 and 7 use the
                    // same order with 4, 6 and 7. Cases 0 and 9 put the section first.
                    sendProps3.addValue(new CircleRoomInfoJsonFiller(circleRoomInfoResponseData3, this.section, 3));
                }
                return Unit.INSTANCE;
            // Case 3 logs a sendTextAnswerBtn click under the section plus /questionListDetail. It
            // shares case 1's need for a non-null section.
            case 3:
                SendProps sendProps4 = (SendProps) obj;
                if (sendProps4 != null) {
                    sendProps4.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
                }
                if (sendProps4 != null) {
                    sendProps4.setSection_2(this.section.concat("/questionListDetail"));
                }
                WebStageInfo webStageInfo4 = this.webStageInfo;
                String str4 = "";
                if (sendProps4 != null) {
                    String bid5 = null;
                    if (webStageInfo4 != null) {
                        WebStageInfo.StageInfo stageInfo5 = webStageInfo4.getStageInfo();
                        bid5 = stageInfo5 != null ? stageInfo5.getBid() : null;
                    }
                    if (bid5 == null) {
                        bid5 = "";
                    }
                    sendProps4.setBid_2(bid5);
                }
                if (sendProps4 != null) {
                    sendProps4.setItem_2("sendTextAnswerBtn");
                }
                if (webStageInfo4 != null) {
                    WebStageInfo.User user4 = webStageInfo4.getUser();
                    if (user4 != null) {
                        if (sendProps4 != null) {
                            String id5 = user4.getId();
                            if (id5 == null) {
                                id5 = "";
                            }
                            sendProps4.setUserId_2(id5);
                        }
                        if (sendProps4 != null) {
                            String type5 = user4.getType();
                            if (type5 != null) {
                                str4 = type5;
                            }
                            sendProps4.setUserType_2(str4);
                        }
                    }
                }
                if (sendProps4 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData4 = this.roomInfo;
                    // A room-only value with trailing 6. Note that case 5 also passes 6, but to a
                    // different class, together with the section.
                    sendProps4.addValue(new RoomInfoFieldFiller(circleRoomInfoResponseData4, 6));
                }
                return Unit.INSTANCE;
            // Case 4 logs a stickerArrangeBtn click. Cases 4, 5 and 7 set the section to the
            // sticker list key and then use the stkEd01 screen event. They differ only in the item
            // name and the trailing number sent with room and section.
            case 4:
                SendProps sendProps5 = (SendProps) obj;
                if (sendProps5 != null) {
                    sendProps5.setSection_2(Constants.Key.INSTANCE.sdkConstants.stickerListKey());
                }
                if (sendProps5 != null) {
                    sendProps5.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stkEd01Event());
                }
                WebStageInfo webStageInfo5 = this.webStageInfo;
                String str5 = "";
                if (sendProps5 != null) {
                    String bid6 = null;
                    if (webStageInfo5 != null) {
                        WebStageInfo.StageInfo stageInfo6 = webStageInfo5.getStageInfo();
                        bid6 = stageInfo6 != null ? stageInfo6.getBid() : null;
                    }
                    if (bid6 == null) {
                        bid6 = "";
                    }
                    sendProps5.setBid_2(bid6);
                }
                if (sendProps5 != null) {
                    sendProps5.setItem_2("stickerArrangeBtn");
                }
                if (webStageInfo5 != null) {
                    WebStageInfo.User user5 = webStageInfo5.getUser();
                    if (user5 != null) {
                        if (sendProps5 != null) {
                            String id6 = user5.getId();
                            if (id6 == null) {
                                id6 = "";
                            }
                            sendProps5.setUserId_2(id6);
                        }
                        if (sendProps5 != null) {
                            String type6 = user5.getType();
                            if (type6 != null) {
                                str5 = type6;
                            }
                            sendProps5.setUserType_2(str5);
                        }
                    }
                }
                if (sendProps5 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData5 = this.roomInfo;
                    sendProps5.addValue(new CircleRoomInfoJsonFiller(circleRoomInfoResponseData5, this.section, 4));
                }
                return Unit.INSTANCE;
            // Case 5 logs a stickerHideBtn click and matches case 4 except for the item and the
            // trailing 6.
            case 5:
                SendProps sendProps6 = (SendProps) obj;
                if (sendProps6 != null) {
                    sendProps6.setSection_2(Constants.Key.INSTANCE.sdkConstants.stickerListKey());
                }
                if (sendProps6 != null) {
                    sendProps6.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stkEd01Event());
                }
                WebStageInfo webStageInfo6 = this.webStageInfo;
                String str6 = "";
                if (sendProps6 != null) {
                    String bid7 = null;
                    if (webStageInfo6 != null) {
                        WebStageInfo.StageInfo stageInfo7 = webStageInfo6.getStageInfo();
                        bid7 = stageInfo7 != null ? stageInfo7.getBid() : null;
                    }
                    if (bid7 == null) {
                        bid7 = "";
                    }
                    sendProps6.setBid_2(bid7);
                }
                if (sendProps6 != null) {
                    sendProps6.setItem_2("stickerHideBtn");
                }
                if (webStageInfo6 != null) {
                    WebStageInfo.User user6 = webStageInfo6.getUser();
                    if (user6 != null) {
                        if (sendProps6 != null) {
                            String id7 = user6.getId();
                            if (id7 == null) {
                                id7 = "";
                            }
                            sendProps6.setUserId_2(id7);
                        }
                        if (sendProps6 != null) {
                            String type7 = user6.getType();
                            if (type7 != null) {
                                str6 = type7;
                            }
                            sendProps6.setUserType_2(str6);
                        }
                    }
                }
                if (sendProps6 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData6 = this.roomInfo;
                    sendProps6.addValue(new CircleRoomInfoJsonFiller(circleRoomInfoResponseData6, this.section, 6));
                }
                return Unit.INSTANCE;
            // Case 6 uses the same section suffix as case 1. Unlike case 1 it calls no item
            // setter, and it adds a room-only value with 12 instead of 8. A null section again
            // throws at the concat below.
            case 6:
                SendProps sendProps7 = (SendProps) obj;
                if (sendProps7 != null) {
                    sendProps7.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
                }
                if (sendProps7 != null) {
                    sendProps7.setSection_2(this.section.concat("/askCheckSection"));
                }
                WebStageInfo webStageInfo7 = this.webStageInfo;
                String str7 = "";
                if (sendProps7 != null) {
                    String bid8 = null;
                    if (webStageInfo7 != null) {
                        WebStageInfo.StageInfo stageInfo8 = webStageInfo7.getStageInfo();
                        bid8 = stageInfo8 != null ? stageInfo8.getBid() : null;
                    }
                    if (bid8 == null) {
                        bid8 = "";
                    }
                    sendProps7.setBid_2(bid8);
                }
                // With no item setter in this case, the written properties are screen id, section,
                // bid, user id, user type and the added value.
                if (webStageInfo7 != null) {
                    WebStageInfo.User user7 = webStageInfo7.getUser();
                    if (user7 != null) {
                        if (sendProps7 != null) {
                            String id8 = user7.getId();
                            if (id8 == null) {
                                id8 = "";
                            }
                            sendProps7.setUserId_2(id8);
                        }
                        if (sendProps7 != null) {
                            String type8 = user7.getType();
                            if (type8 != null) {
                                str7 = type8;
                            }
                            sendProps7.setUserType_2(str7);
                        }
                    }
                }
                if (sendProps7 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData7 = this.roomInfo;
                    sendProps7.addValue(new RoomInfoFieldFiller(circleRoomInfoResponseData7, 12));
                }
                return Unit.INSTANCE;
            // Case 7 logs a stickerShowBtn click and matches cases 4 and 5 except for the item and
            // the trailing 7.
            case 7:
                SendProps sendProps8 = (SendProps) obj;
                if (sendProps8 != null) {
                    sendProps8.setSection_2(Constants.Key.INSTANCE.sdkConstants.stickerListKey());
                }
                if (sendProps8 != null) {
                    sendProps8.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stkEd01Event());
                }
                WebStageInfo webStageInfo8 = this.webStageInfo;
                String str8 = "";
                if (sendProps8 != null) {
                    String bid9 = null;
                    if (webStageInfo8 != null) {
                        WebStageInfo.StageInfo stageInfo9 = webStageInfo8.getStageInfo();
                        bid9 = stageInfo9 != null ? stageInfo9.getBid() : null;
                    }
                    if (bid9 == null) {
                        bid9 = "";
                    }
                    sendProps8.setBid_2(bid9);
                }
                if (sendProps8 != null) {
                    sendProps8.setItem_2("stickerShowBtn");
                }
                if (webStageInfo8 != null) {
                    WebStageInfo.User user8 = webStageInfo8.getUser();
                    if (user8 != null) {
                        if (sendProps8 != null) {
                            String id9 = user8.getId();
                            if (id9 == null) {
                                id9 = "";
                            }
                            sendProps8.setUserId_2(id9);
                        }
                        if (sendProps8 != null) {
                            String type9 = user8.getType();
                            if (type9 != null) {
                                str8 = type9;
                            }
                            sendProps8.setUserType_2(str8);
                        }
                    }
                }
                if (sendProps8 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData8 = this.roomInfo;
                    sendProps8.addValue(new CircleRoomInfoJsonFiller(circleRoomInfoResponseData8, this.section, 7));
                }
                return Unit.INSTANCE;
            // Case 8 logs an answerBtn click under the section plus /questionList, so a section of
            // q is logged as q/questionList. It adds a room-only value with 15.
            case 8:
                SendProps sendProps9 = (SendProps) obj;
                if (sendProps9 != null) {
                    sendProps9.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
                }
                if (sendProps9 != null) {
                    sendProps9.setSection_2(this.section.concat("/questionList"));
                }
                WebStageInfo webStageInfo9 = this.webStageInfo;
                String str9 = "";
                if (sendProps9 != null) {
                    String bid10 = null;
                    if (webStageInfo9 != null) {
                        WebStageInfo.StageInfo stageInfo10 = webStageInfo9.getStageInfo();
                        bid10 = stageInfo10 != null ? stageInfo10.getBid() : null;
                    }
                    if (bid10 == null) {
                        bid10 = "";
                    }
                    sendProps9.setBid_2(bid10);
                }
                if (sendProps9 != null) {
                    sendProps9.setItem_2("answerBtn");
                }
                if (webStageInfo9 != null) {
                    WebStageInfo.User user9 = webStageInfo9.getUser();
                    if (user9 != null) {
                        if (sendProps9 != null) {
                            String id10 = user9.getId();
                            if (id10 == null) {
                                id10 = "";
                            }
                            sendProps9.setUserId_2(id10);
                        }
                        if (sendProps9 != null) {
                            String type10 = user9.getType();
                            if (type10 != null) {
                                str9 = type10;
                            }
                            sendProps9.setUserType_2(str9);
                        }
                    }
                }
                if (sendProps9 != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData9 = this.roomInfo;
                    sendProps9.addValue(new RoomInfoFieldFiller(circleRoomInfoResponseData9, 15));
                }
                return Unit.INSTANCE;
            // Case 9 is reached through the room-first three-argument constructor. It logs
            // popColorChgBtn under the literal section popThmChg.
            case 9:
                SendProps sendProps10 = (SendProps) obj;
                String str10 = this.section;
                CircleRoomInfoResponseData circleRoomInfoResponseData10 = this.roomInfo;
                if (sendProps10 != null) {
                    Constants.Key key = Constants.Key.INSTANCE;
                    // The screen id depends on the room. A non-null roomInfo gives the stage
                    // screen event, and a null roomInfo gives the popPc01 screen event. In this
                    // case only, the same click is logged under a different screen when no room
                    // data was supplied.
                    sendProps10.setScreenId_2(circleRoomInfoResponseData10 != null ? key.sdkConstants.stageScreenEvent() : key.sdkConstants.popPc01Event());
                }
                WebStageInfo webStageInfo10 = this.webStageInfo;
                String str11 = "";
                if (sendProps10 != null) {
                    String bid11 = null;
                    if (webStageInfo10 != null) {
                        WebStageInfo.StageInfo stageInfo11 = webStageInfo10.getStageInfo();
                        bid11 = stageInfo11 != null ? stageInfo11.getBid() : null;
                    }
                    if (bid11 == null) {
                        bid11 = "";
                    }
                    sendProps10.setBid_2(bid11);
                }
                if (sendProps10 != null) {
                    // The section field is not written as the section here. It reaches the log
                    // only through the added value below, in section-first order as in case 0.
                    sendProps10.setSection_2("popThmChg");
                }
                if (sendProps10 != null) {
                    sendProps10.setItem_2("popColorChgBtn");
                }
                if (webStageInfo10 != null) {
                    WebStageInfo.User user10 = webStageInfo10.getUser();
                    if (user10 != null) {
                        if (sendProps10 != null) {
                            String id11 = user10.getId();
                            if (id11 == null) {
                                id11 = "";
                            }
                            sendProps10.setUserId_2(id11);
                        }
                        if (sendProps10 != null) {
                            String type11 = user10.getType();
                            if (type11 != null) {
                                str11 = type11;
                            }
                            sendProps10.setUserType_2(str11);
                        }
                    }
                }
                if (sendProps10 != null) {
                    // Passes the locals read at the top of the case, with trailing 0. A null room
                    // is passed along as is, as it is in every case.
                    sendProps10.addValue(new CircleRoomInfoJsonFiller(str10, circleRoomInfoResponseData10, 0));
                }
                return Unit.INSTANCE;
            // The default case covers every branch value outside 0 to 9 and logs a popExitBtn
            // click. It writes the section field as the section without calling any method on it,
            // then sets the stage screen event.
            default:
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setSection_2(this.section);
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stageScreenEvent());
                }
                WebStageInfo webStageInfo = this.webStageInfo;
                String str = "";
                if (sendProps != null) {
                    String bid2 = null;
                    if (webStageInfo != null) {
                        WebStageInfo.StageInfo stageInfo2 = webStageInfo.getStageInfo();
                        bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
                    }
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    sendProps.setBid_2(bid2);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("popExitBtn");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id2 = user.getId();
                            if (id2 == null) {
                                id2 = "";
                            }
                            sendProps.setUserId_2(id2);
                        }
                        if (sendProps != null) {
                            String type2 = user.getType();
                            if (type2 != null) {
                                str = type2;
                            }
                            sendProps.setUserType_2(str);
                        }
                    }
                }
                if (sendProps != null) {
                    CircleRoomInfoResponseData circleRoomInfoResponseData = this.roomInfo;
                    // A room-only value with trailing 16, the largest of the room-only numbers
                    // used in this switch.
                    sendProps.addValue(new RoomInfoFieldFiller(circleRoomInfoResponseData, 16));
                }
                return Unit.INSTANCE;
        }
    }
}
