/*
 * Picks one of thirteen fixed sets of log values by the branch number and writes them into the
 * SendProps passed to invoke. Every branch writes a screen id, plus a stage bid taken from info
 * that falls back to an empty string. Every branch also writes the user id and type, but only when
 * info carries a user. Most branches add a section and a literal item label. Each branch ends by
 * giving props, through addValue, a RoomInfoFieldFiller built from roomData and a branch-specific
 * number; branch 10 does so only when roomData is non-null. All fields are final, so an instance
 * always takes the same branch with the same inputs.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 대화방 화면의 버튼 클릭 로그 속성을 채운다

public final class CircleRoomTracker implements Function1 {
    /**
     * Values 0 through 11 select explicit cases, and any other value falls to the default case,
     * which logs popCaptureAlert. For example, 12 or -1 both produce that record.
     */
    public final int branch;
    /**
     * Passed as-is to the RoomInfoFieldFiller each branch creates. It may be null, and only branch
     * 10 checks for that: it then switches its screen id and skips addValue.
     */
    public final CircleRoomInfoResponseData roomData;
    /**
     * Supplies the bid and the user id and type. If it is null, the bid is still written as an
     * empty string, while setUserId_2 and setUserType_2 are not called at all.
     */
    public final WebStageInfo info;

    /**
     * Always selects branch 10, the only case that checks roomData for null, so this constructor
     * can be given a null room.
     */
    public CircleRoomTracker(CircleRoomInfoResponseData circleRoomInfoResponseData, WebStageInfo info) {
        this.branch = 10;
        this.roomData = circleRoomInfoResponseData;
        this.info = info;
    }

    /**
     * The caller chooses the branch directly, and an unlisted value does not fail: it takes the
     * default case.
     */
    public CircleRoomTracker(WebStageInfo info, CircleRoomInfoResponseData circleRoomInfoResponseData, int i) {
        this.branch = i;
        this.info = info;
        this.roomData = circleRoomInfoResponseData;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast, and every write below checks props first, so null
        // returns Unit with nothing written. An argument of another type throws ClassCastException
        // here.
        SendProps props = (SendProps) obj;
        // Each case follows the same sequence: screen id and section, bid, item label, user id and
        // type, then the room filler. The cases differ in which constants they pass and which of
        // these writes they include.
        switch (this.branch) {
            // Branch 0 writes only the room screen id, the bid and the user fields, with no
            // section or item, and passes selector 2 to the room filler.
            case 0:
                if (props != null) {
                    // Screen and section values are read from Constants.Key.INSTANCE.sdkConstants
                    // on every call, not cached in the tracker.
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }

                // bid starts null and is resolved below. str starts empty and keeps that value
                // unless the user has a non-null type.
                String bid = null;
                WebStageInfo webStageInfo = info;
                String str = "";
                if (props != null) {
                    // A null info or a null stage info both leave bid null, and the next check
                    // turns that into an empty string. So setBid_2 runs whenever props is
                    // non-null, even with no stage data.
                    WebStageInfo.StageInfo stageInfo = webStageInfo != null ? webStageInfo.getStageInfo() : null;
                    if (stageInfo != null) {
                        bid = stageInfo.getBid();
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    props.setBid_2(bid);
                }

                // Unlike the bid, the user fields need both info and its user. If either is
                // missing, props keeps whatever user values it already had rather than receiving
                // empty strings.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (props != null) {
                            String id = user.getId();
                            if (id == null) {
                                id = "";
                            }
                            // A null id is logged as an empty string, so setUserId_2 never
                            // receives null here.
                            props.setUserId_2(id);
                        }

                        if (props != null) {
                            String type = user.getType();
                            if (type != null) {
                                str = type;
                            }
                            // For example, a user with id u1 and a null type is logged as id u1
                            // and type empty, because str keeps its initial value.
                            props.setUserType_2(str);
                        }
                    }
                }


                if (props != null) {
                    // roomData reaches the filler unchecked in this branch, null included; only
                    // the selector number differs between cases.
                    props.addValue(new RoomInfoFieldFiller(roomData, 2));
                }
                // Every path of invoke yields Unit.INSTANCE, the result a Kotlin Function1
                // returning Unit must give.
                return Unit.INSTANCE;

            // Branch 1 logs the translBtn item in the header section of the room screen and passes
            // selector 5 to the room filler.
            case 1:
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }
                if (props != null) {
                    // The section is set right after the screen id; branch 0 has no such step, so
                    // its section is never written.
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getHeader());
                }

                // Bid and user handling repeat branch 0 exactly; only section, item and selector
                // change.
                String bid2 = null;
                WebStageInfo webStageInfo2 = info;
                String str2 = "";
                if (props != null) {
                    WebStageInfo.StageInfo stageInfo2 = webStageInfo2 != null ? webStageInfo2.getStageInfo() : null;
                    if (stageInfo2 != null) {
                        bid2 = stageInfo2.getBid();
                    }
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    props.setBid_2(bid2);
                }

                if (props != null) {
                    // The item label is a string literal, unlike the screen and section values,
                    // which come from the shared constants object.
                    props.setItem_2("translBtn");
                }

                if (webStageInfo2 != null) {
                    WebStageInfo.User user2 = webStageInfo2.getUser();
                    if (user2 != null) {
                        if (props != null) {
                            String id2 = user2.getId();
                            if (id2 == null) {
                                id2 = "";
                            }
                            props.setUserId_2(id2);
                        }
                        if (props != null) {
                            String type2 = user2.getType();
                            if (type2 != null) {
                                str2 = type2;
                            }
                            props.setUserType_2(str2);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 5));
                }
                return Unit.INSTANCE;

            // Branch 2 matches branch 1 except for the item, moreBtn, and filler selector 4.
            case 2:
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }

                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getHeader());
                }


                String bid3 = null;
                WebStageInfo webStageInfo3 = info;
                String str3 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo3 = webStageInfo3 != null ? webStageInfo3.getStageInfo() : null;
                    if (stageInfo3 != null) {
                        bid3 = stageInfo3.getBid();
                    }
                    if (bid3 == null) {
                        bid3 = "";
                    }
                    props.setBid_2(bid3);
                }

                if (props != null) {
                    props.setItem_2("moreBtn");
                }

                if (webStageInfo3 != null) {
                    WebStageInfo.User user3 = webStageInfo3.getUser();
                    if (user3 != null) {
                        if (props != null) {
                            String id3 = user3.getId();
                            if (id3 == null) {
                                id3 = "";
                            }
                            props.setUserId_2(id3);
                        }

                        if (props != null) {
                            String type3 = user3.getType();
                            if (type3 != null) {
                                str3 = type3;
                            }
                            props.setUserType_2(str3);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 4));
                }
                return Unit.INSTANCE;

            // Branch 3 uses the sticker section and sticker screen id instead of the room screen,
            // with item stickerHideListTabBtn and selector 9.
            case 3:
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.stickerSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stickerScreenId());
                }

                String bid4 = null;
                WebStageInfo webStageInfo4 = info;
                String str4 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo4 = webStageInfo4 != null ? webStageInfo4.getStageInfo() : null;
                    if (stageInfo4 != null) {
                        bid4 = stageInfo4.getBid();
                    }
                    if (bid4 == null) {
                        bid4 = "";
                    }
                    props.setBid_2(bid4);
                }


                if (props != null) {
                    props.setItem_2("stickerHideListTabBtn");
                }

                if (webStageInfo4 != null) {
                    WebStageInfo.User user4 = webStageInfo4.getUser();
                    if (user4 != null) {
                        if (props != null) {
                            String id4 = user4.getId();
                            if (id4 == null) {
                                id4 = "";
                            }
                            props.setUserId_2(id4);
                        }
                        if (props != null) {
                            String type4 = user4.getType();
                            if (type4 != null) {
                                str4 = type4;
                            }
                            props.setUserType_2(str4);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 9));
                }
                // This case ends with break rather than return; control reaches the final return,
                // which gives the same Unit.INSTANCE.
                break;

            // Branch 4 differs from branch 3 only in the item, stickerListTabBtn, and selector 7.
            case 4:
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.stickerSection());
                }
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.stickerScreenId());
                }

                String bid5 = null;
                WebStageInfo webStageInfo5 = info;
                String str5 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo5 = webStageInfo5 != null ? webStageInfo5.getStageInfo() : null;
                    if (stageInfo5 != null) {
                        bid5 = stageInfo5.getBid();
                    }
                    if (bid5 == null) {
                        bid5 = "";
                    }
                    props.setBid_2(bid5);
                }


                if (props != null) {
                    props.setItem_2("stickerListTabBtn");
                }

                if (webStageInfo5 != null) {
                    WebStageInfo.User user5 = webStageInfo5.getUser();
                    if (user5 != null) {
                        if (props != null) {
                            String id5 = user5.getId();
                            if (id5 == null) {
                                id5 = "";
                            }
                            props.setUserId_2(id5);
                        }


                        if (props != null) {
                            String type5 = user5.getType();
                            if (type5 != null) {
                                str5 = type5;
                            }
                            props.setUserType_2(str5);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 7));
                }
                break;

            // Branch 5 writes the image screen id and item downloadImageBtn, with selector 10. Its
            // section is the literal header rather than the getHeader constant used by branches 1
            // and 2.
            case 5:
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.imageScreenId());
                }

                if (props != null) {
                    // This literal is written as is, independent of the value getHeader returns.
                    props.setSection_2("header");
                }

                String bid6 = null;
                WebStageInfo webStageInfo6 = info;
                String str6 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo6 = webStageInfo6 != null ? webStageInfo6.getStageInfo() : null;
                    if (stageInfo6 != null) {
                        bid6 = stageInfo6.getBid();
                    }
                    if (bid6 == null) {
                        bid6 = "";
                    }
                    props.setBid_2(bid6);
                }

                if (props != null) {
                    props.setItem_2("downloadImageBtn");
                }

                if (webStageInfo6 != null) {
                    WebStageInfo.User user6 = webStageInfo6.getUser();
                    if (user6 != null) {
                        if (props != null) {
                            String id6 = user6.getId();
                            if (id6 == null) {
                                id6 = "";
                            }
                            props.setUserId_2(id6);
                        }

                        if (props != null) {
                            String type6 = user6.getType();
                            if (type6 != null) {
                                str6 = type6;
                            }
                            props.setUserType_2(str6);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 10));
                }
                break;

            // Branch 6 writes the image screen id with no section and no item, then selector 11;
            // like branch 0, it leaves those two fields untouched.
            case 6:
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.imageScreenId());
                }

                String bid7 = null;
                WebStageInfo webStageInfo7 = info;
                String str7 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo7 = webStageInfo7 != null ? webStageInfo7.getStageInfo() : null;
                    if (stageInfo7 != null) {
                        bid7 = stageInfo7.getBid();
                    }
                    if (bid7 == null) {
                        bid7 = "";
                    }
                    props.setBid_2(bid7);
                }


                if (webStageInfo7 != null) {
                    WebStageInfo.User user7 = webStageInfo7.getUser();
                    if (user7 != null) {
                        if (props != null) {
                            String id7 = user7.getId();
                            if (id7 == null) {
                                id7 = "";
                            }
                            props.setUserId_2(id7);
                        }

                        if (props != null) {
                            String type7 = user7.getType();
                            if (type7 != null) {
                                str7 = type7;
                            }
                            props.setUserType_2(str7);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 11));
                }
                break;

            // Branch 7 logs timeSetBtn in the setting section of the room screen, with selector
            // 13.
            case 7:
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }

                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.settingSection());
                }

                String bid8 = null;
                WebStageInfo webStageInfo8 = info;
                String str8 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo8 = webStageInfo8 != null ? webStageInfo8.getStageInfo() : null;
                    if (stageInfo8 != null) {
                        bid8 = stageInfo8.getBid();
                    }
                    if (bid8 == null) {
                        bid8 = "";
                    }
                    props.setBid_2(bid8);
                }

                if (props != null) {
                    props.setItem_2("timeSetBtn");
                }


                if (webStageInfo8 != null) {
                    WebStageInfo.User user8 = webStageInfo8.getUser();
                    if (user8 != null) {
                        if (props != null) {
                            String id8 = user8.getId();
                            if (id8 == null) {
                                id8 = "";
                            }
                            props.setUserId_2(id8);
                        }

                        if (props != null) {
                            String type8 = user8.getType();
                            if (type8 != null) {
                                str8 = type8;
                            }
                            props.setUserType_2(str8);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 13));
                }
                break;

            // Branch 8 differs from branch 7 only in the item, imageSetBtn, and selector 14, and
            // it returns directly instead of breaking.
            case 8:
                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }

                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.settingSection());
                }

                String bid9 = null;
                WebStageInfo webStageInfo9 = info;
                String str9 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo9 = webStageInfo9 != null ? webStageInfo9.getStageInfo() : null;
                    if (stageInfo9 != null) {
                        bid9 = stageInfo9.getBid();
                    }
                    if (bid9 == null) {
                        bid9 = "";
                    }
                    props.setBid_2(bid9);
                }

                if (props != null) {
                    props.setItem_2("imageSetBtn");
                }

                if (webStageInfo9 != null) {
                    WebStageInfo.User user9 = webStageInfo9.getUser();
                    if (user9 != null) {
                        if (props != null) {
                            String id9 = user9.getId();
                            if (id9 == null) {
                                id9 = "";
                            }
                            props.setUserId_2(id9);
                        }

                        if (props != null) {
                            String type9 = user9.getType();
                            if (type9 != null) {
                                str9 = type9;
                            }
                            props.setUserType_2(str9);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 14));
                }

                return Unit.INSTANCE;

            // Branch 9 writes the report section before the room screen id, with item userReport
            // and selector 3.
            case 9:
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.reportSection());
                }

                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }

                String bid10 = null;
                WebStageInfo webStageInfo10 = info;
                String str10 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo10 = webStageInfo10 != null ? webStageInfo10.getStageInfo() : null;
                    if (stageInfo10 != null) {
                        bid10 = stageInfo10.getBid();
                    }
                    if (bid10 == null) {
                        bid10 = "";
                    }
                    props.setBid_2(bid10);
                }

                if (props != null) {
                    props.setItem_2("userReport");
                }


                if (webStageInfo10 != null) {
                    WebStageInfo.User user10 = webStageInfo10.getUser();
                    if (user10 != null) {
                        if (props != null) {
                            String id10 = user10.getId();
                            if (id10 == null) {
                                id10 = "";
                            }
                            props.setUserId_2(id10);
                        }

                        if (props != null) {
                            String type10 = user10.getType();
                            if (type10 != null) {
                                str10 = type10;
                            }
                            props.setUserType_2(str10);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 3));
                }
                return Unit.INSTANCE;

            // Branch 10 is the one the two-argument constructor fixes, and it is the only case
            // whose output depends on whether roomData exists.
            case 10:
                if (props != null) {
                    // When roomData is non-null, the room screen id is used; when it is null, the
                    // popPc01Event constant is used instead.
                    props.setScreenId_2(roomData != null ? Constants.Key.INSTANCE.sdkConstants.roomScreenId() : Constants.Key.INSTANCE.sdkConstants.popPc01Event());
                }

                String bid11 = null;
                WebStageInfo webStageInfo11 = info;
                String str11 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo11 = webStageInfo11 != null ? webStageInfo11.getStageInfo() : null;
                    if (stageInfo11 != null) {
                        bid11 = stageInfo11.getBid();
                    }
                    if (bid11 == null) {
                        bid11 = "";
                    }
                    props.setBid_2(bid11);
                }

                if (props != null) {
                    // The section is the literal popSetting and is written whether or not roomData
                    // exists.
                    props.setSection_2("popSetting");
                }

                if (props != null) {
                    props.setItem_2("popThmChgBtn");
                }

                if (webStageInfo11 != null) {
                    WebStageInfo.User user11 = webStageInfo11.getUser();
                    if (user11 != null) {
                        if (props != null) {
                            String id11 = user11.getId();
                            if (id11 == null) {
                                id11 = "";
                            }
                            props.setUserId_2(id11);
                        }

                        if (props != null) {
                            String type11 = user11.getType();
                            if (type11 != null) {
                                str11 = type11;
                            }
                            props.setUserType_2(str11);
                        }
                    }
                }

                // Both roomData and props must be non-null. For example, the two-argument
                // constructor given a null room logs only the screen, bid, section, item and user
                // fields, with no room filler.
                if (roomData != null && props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 18));
                }
                return Unit.INSTANCE;

            // Branch 11 logs popCapture in the body section of the room screen, with selector 0.
            case 11:
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBody());
                }

                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }

                String bid12 = null;
                WebStageInfo webStageInfo12 = info;
                String str12 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo12 = webStageInfo12 != null ? webStageInfo12.getStageInfo() : null;
                    if (stageInfo12 != null) {
                        bid12 = stageInfo12.getBid();
                    }
                    if (bid12 == null) {
                        bid12 = "";
                    }
                    props.setBid_2(bid12);
                }

                if (props != null) {
                    props.setItem_2("popCapture");
                }

                if (webStageInfo12 != null) {
                    WebStageInfo.User user12 = webStageInfo12.getUser();
                    if (user12 != null) {
                        if (props != null) {
                            String id12 = user12.getId();
                            if (id12 == null) {
                                id12 = "";
                            }
                            props.setUserId_2(id12);
                        }

                        if (props != null) {
                            String type12 = user12.getType();
                            if (type12 != null) {
                                str12 = type12;
                            }
                            props.setUserType_2(str12);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 0));
                }
                return Unit.INSTANCE;

            // Any branch outside 0 to 11 lands here and logs popCaptureAlert in the body section
            // of the room screen, with selector 1.
            default:
                if (props != null) {
                    props.setSection_2(Constants.Key.INSTANCE.sdkConstants.getBody());
                }

                if (props != null) {
                    props.setScreenId_2(Constants.Key.INSTANCE.sdkConstants.roomScreenId());
                }

                String bid13 = null;
                WebStageInfo webStageInfo13 = info;
                String str13 = "";

                if (props != null) {
                    WebStageInfo.StageInfo stageInfo13 = webStageInfo13 != null ? webStageInfo13.getStageInfo() : null;
                    if (stageInfo13 != null) {
                        bid13 = stageInfo13.getBid();
                    }
                    if (bid13 == null) {
                        bid13 = "";
                    }
                    props.setBid_2(bid13);
                }

                if (props != null) {
                    props.setItem_2("popCaptureAlert");
                }

                if (webStageInfo13 != null) {
                    WebStageInfo.User user13 = webStageInfo13.getUser();
                    if (user13 != null) {
                        if (props != null) {
                            String id13 = user13.getId();
                            if (id13 == null) {
                                id13 = "";
                            }
                            props.setUserId_2(id13);
                        }

                        if (props != null) {
                            String type13 = user13.getType();
                            if (type13 != null) {
                                str13 = type13;
                            }
                            props.setUserType_2(str13);
                        }
                    }
                }

                if (props != null) {
                    props.addValue(new RoomInfoFieldFiller(roomData, 1));
                }
                return Unit.INSTANCE;
        }
        // Reached only by branches 3 to 7, whose cases end in break.
        return Unit.INSTANCE;
    }
}
