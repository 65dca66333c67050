/*
 * Fills a SendProps with the click-log fields for one of several live-room or offline-room
 * controls, selected by the int passed at construction. Each branch of invoke follows the same
 * path: cast the argument, set screen and section, set a bid taken from the stage info, usually
 * set an item name, copy the user's id and type, then add one filler object built from the room
 * item. The branches differ only in the screen, section and item values, and in which filler class
 * and int argument they use. Nothing here is shared or mutated except the SendProps passed in.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Fills the click-log properties of a live room button; {@code type} selects which button. */
public final class LiveRoomClickTracker implements Function1 {
    /**
     * Chooses the branch in invoke. Values 0 to 8 each select a fixed layout. Any other value,
     * including negatives such as -1 or larger ones such as 9, falls to the default popCapture
     * layout.
     */
    public final int type;
    /**
     * May be null. In that case every branch sets the bid to an empty string and leaves the user
     * id and type unset.
     */
    public final WebStageInfo webStageInfo;
    /**
     * Not inspected here. It is only handed, unchanged, to the LiveRoomItemJsonFiller or
     * RoomParamsFiller added at the end of each branch.
     */
    public final LiveCirclesRoomDataItem roomItem;

    /**
     * The parameter order (stage info, room item, int) differs from the field order and from
     * RoomClickTracker, whose first parameter is the int. Callers must pass the selector last.
     */
    public LiveRoomClickTracker(WebStageInfo webStageInfo, LiveCirclesRoomDataItem liveCirclesRoomDataItem, int i) {
        this.type = i;
        this.webStageInfo = webStageInfo;
        this.roomItem = liveCirclesRoomDataItem;
    }
    @Override
    public final Object invoke(Object s) {
        String bid;
        String userId;
        String userType;
        WebStageInfo.StageInfo stageInfo;
        // Copied into a local once, so the bid lookup and the user lookup in a branch both use the
        // same reference.
        WebStageInfo webStageInfo = this.webStageInfo;
        switch (this.type) {
            // Photo-send button: live room screen, photo section, item sendPhotoBtn, and a
            // LiveRoomItemJsonFiller built with 1.
            case 0: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getPhotoSection());
                }
                if (sendProps != null) {
                    // The bid comes from the stage info only when both webStageInfo and its stage
                    // info are non-null. For example, a webStageInfo whose stage info is null
                    // gives a null bid, which the next step turns into an empty string.
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("sendPhotoBtn");
                }
                // Both user fields depend on getUser() returning non-null. Within that, a null id
                // or type becomes an empty string rather than skipping its setter.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // The int passed alongside the room item differs per branch: 1 here, then 2,
                    // 4, 7, 8, 9 and 10 in the other LiveRoomItemJsonFiller branches.
                    sendProps.addValue(new LiveRoomItemJsonFiller(this.roomItem, 1));
                }
                return Unit.INSTANCE;
            }
            // Mute button: same screen as branch 0, but the control section and item userMuteBtn.
            case 1: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getControlSection());
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("userMuteBtn");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Branch 1 passes 2 to the filler. This value alone separates its attached
                    // data from branch 0 beyond the section and item fields.
                    sendProps.addValue(new LiveRoomItemJsonFiller(this.roomItem, 2));
                }
                return Unit.INSTANCE;
            }
            // First-event pop-up shown in the live room. Unlike every other branch, this one never
            // calls setItem. Only section, screen, bid, user fields and the filler are applied.
            case 2: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    // The section here is a string literal, not a value from
                    // Constants.Key.LogKeys. The same literal is used again by branch 5.
                    sendProps.setSection("firstEventPopUp");
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Passes 4, so this pop-up branch and the pop-up close branch (type 5, which
                    // passes 9) attach differently configured fillers.
                    sendProps.addValue(new LiveRoomItemJsonFiller(this.roomItem, 4));
                }
                return Unit.INSTANCE;
            }
            // Voice-send button: control section like branch 1, with item sendVoiceBtn and filler
            // argument 7.
            case 3: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getControlSection());
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("sendVoiceBtn");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Branches 1, 3 and 4 share screen and section. Only the item name and this
                    // filler argument (2, 7, 8) tell them apart.
                    sendProps.addValue(new LiveRoomItemJsonFiller(this.roomItem, 7));
                }
                return Unit.INSTANCE;
            }
            // Media preview button. Section is set before the screen id here, the reverse of
            // branches 0, 1 and 3. Both are plain setters, and no value depends on the order
            // shown.
            case 4: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getControlSection());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("allMediaPreviewBtn");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Filler argument 8 for the media preview button.
                    sendProps.addValue(new LiveRoomItemJsonFiller(this.roomItem, 8));
                }
                return Unit.INSTANCE;
            }
            // Close button of the first-event pop-up: same literal section as branch 2, but this
            // branch also sets an item.
            case 5: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection("firstEventPopUp");
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    // closeBtn is also the item in branch 8. The two are told apart by screen id
                    // and section: live room with firstEventPopUp here, offline room with
                    // offlineRoom/header there.
                    sendProps.setItem("closeBtn");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Filler argument 9 for the pop-up close button.
                    sendProps.addValue(new LiveRoomItemJsonFiller(this.roomItem, 9));
                }
                return Unit.INSTANCE;
            }
            // Multi-select button. This is the only branch that uses the multi-select screen id
            // rather than the live room or offline room screen.
            case 6: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getHeader());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getMultiSelectScreenId());
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    // The item is fixed to multiSelectBtn. The screen and header section above are
                    // what place it outside the live room screen.
                    sendProps.setItem("multiSelectBtn");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Cases 6, 7 and the default use RoomParamsFiller, with 2, 0 and 1; every
                    // other case uses LiveRoomItemJsonFiller.
                    sendProps.addValue(new RoomParamsFiller(this.roomItem, 2));
                }
                return Unit.INSTANCE;
            }
            // Capture-alert item in the body section of the live room screen. It shares screen and
            // section with the default branch and differs only in item name and RoomParamsFiller
            // argument (0 here, 1 there).
            case 7: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    // Compare the default branch, whose item is popCapture. A selector of 7 gives
                    // popCaptureAlert, while any value outside 0 to 8 gives popCapture.
                    sendProps.setItem("popCaptureAlert");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomParamsFiller(this.roomItem, 0));
                }
                return Unit.INSTANCE;
            }
            // Offline room close button. This is the only branch that uses the offline room screen
            // id, paired with a literal section.
            case 8: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getOfflineRoomScreenId());
                }
                if (sendProps != null) {
                    // A literal path-like section string, not a value from Constants.Key.LogKeys.
                    sendProps.setSection("offlineRoom/header");
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("closeBtn");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Filler argument 10, the highest passed to LiveRoomItemJsonFiller in this
                    // class.
                    sendProps.addValue(new LiveRoomItemJsonFiller(this.roomItem, 10));
                }
                return Unit.INSTANCE;
            }
            // Reached for every selector not matched above. For example, a tracker built with 12
            // logs the popCapture item with RoomParamsFiller argument 1.
            default: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getLiveRoomScreenId());
                }
                if (sendProps != null) {
                    if (webStageInfo != null && (stageInfo = webStageInfo.getStageInfo()) != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    // Default item name. A new control that needs a different layout must get its
                    // own case; otherwise it is logged as popCapture.
                    sendProps.setItem("popCapture");
                }
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            if (id == null) {
                                userId = "";
                            } else {
                                userId = id;
                            }
                            sendProps.setUserId(userId);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            if (type == null) {
                                userType = "";
                            } else {
                                userType = type;
                            }
                            sendProps.setUserType(userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // The room item is passed as-is, with 1 as the second argument.
                    sendProps.addValue(new RoomParamsFiller(this.roomItem, 1));
                }
                // Returns Unit.INSTANCE, as every branch does, so callers treating this as a
                // Kotlin unit-returning lambda get the expected value.
                return Unit.INSTANCE;
            }
        }
    }
}
