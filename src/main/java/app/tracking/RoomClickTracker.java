/*
 * Fills a SendProps with the click-log fields for one of eight circle-room controls, selected by
 * the int stored at construction. Every branch of invoke casts its argument, sets the room screen
 * id, a section, a bid from the stage info, an item, the user id and type, and finally adds one
 * filler built from the room data. Branch 6 differs: its item is chosen by isEnabled and it adds a
 * RoomInfoFieldFiller. All other branches add a RoomInfoStatusFiller that also receives isEnabled.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Fills the click-log properties of a circle room button; {@code type} selects which button. */
public final class RoomClickTracker implements Function1 {
    /**
     * Branch selector for invoke. 0 to 6 select specific controls. Any other value, negative or
     * above 6, falls to the plus-button default.
     */
    public final int type;
    /**
     * May be null. If it is, the bid falls back to an empty string and the user id and type are
     * not set.
     */
    public final WebStageInfo webStageInfo;
    /**
     * Forwarded untouched to the filler added in each branch. This class does not read any of its
     * fields.
     */
    public final CircleRoomInfoResponseData roomData;
    /**
     * Outside branch 6, only forwarded to RoomInfoStatusFiller. In branch 6 it instead decides
     * which item name is logged and is not forwarded.
     */
    public final boolean isEnabled;

    /**
     * The int comes first here, and the room data precedes the stage info, unlike the field order.
     */
    public RoomClickTracker(int i, CircleRoomInfoResponseData circleRoomInfoResponseData, WebStageInfo webStageInfo, boolean z) {
        this.type = i;
        this.webStageInfo = webStageInfo;
        this.roomData = circleRoomInfoResponseData;
        this.isEnabled = z;
    }

    /**
     * Convenience form that always selects branch 6, the toggle. For example, passing true logs
     * the toggle-on item.
     */
    public RoomClickTracker(WebStageInfo webStageInfo, boolean z, CircleRoomInfoResponseData roomData) {
        this.type = 6;
        this.webStageInfo = webStageInfo;
        this.isEnabled = z;
        this.roomData = roomData;
    }
    @Override
    public final Object invoke(Object s) {
        String bid;
        String userId;
        String userType;
        WebStageInfo.StageInfo stageInfo;
        // Read once into a local, so the bid and user lookups within a branch use the same
        // reference.
        WebStageInfo webStageInfo = this.webStageInfo;
        switch (this.type) {
            // Translation on/off button in the control section. RoomInfoStatusFiller receives 4
            // together with the room data and flag.
            case 0: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getControlSection());
                }
                if (sendProps != null) {
                    // If webStageInfo or its stage info is null, or the bid itself is null, the
                    // bid becomes an empty string. setBid is therefore always called when
                    // sendProps exists.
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
                    sendProps.setItem("translOnOffBtn");
                }
                // The user id and type are set only when both webStageInfo and getUser() are
                // non-null. A null id or type inside a present user becomes an empty string.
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
                    sendProps.addValue(new RoomInfoStatusFiller(4, this.roomData, this.isEnabled));
                }
                return Unit.INSTANCE;
            }
            // Image selection button. Its section is a literal string rather than a Constants
            // value; the filler argument is 2.
            case 1: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection("utilSection");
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
                    sendProps.setItem("selectImageBtn");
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
                    sendProps.addValue(new RoomInfoStatusFiller(2, this.roomData, this.isEnabled));
                }
                return Unit.INSTANCE;
            }
            // Ask button in the ask section, filler argument 3.
            case 2: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getAskSection());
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
                    sendProps.setItem("askBtn");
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
                    sendProps.addValue(new RoomInfoStatusFiller(3, this.roomData, this.isEnabled));
                }
                return Unit.INSTANCE;
            }
            // Send-image button. Like branch 1, it uses a literal section string and has filler
            // argument 0.
            case 3: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection("imageUploadSection");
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
                    sendProps.setItem("sendImageBtn");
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
                    sendProps.addValue(new RoomInfoStatusFiller(0, this.roomData, this.isEnabled));
                }
                return Unit.INSTANCE;
            }
            // Sticker edit button. Section is set before the screen id here, the reverse of
            // branches 0 to 3. Both are independent setters.
            case 4: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getStickerSection());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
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
                    sendProps.setItem("stickerEditBtn");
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
                    // Filler argument 6 for the sticker edit button.
                    sendProps.addValue(new RoomInfoStatusFiller(6, this.roomData, this.isEnabled));
                }
                return Unit.INSTANCE;
            }
            // Sticker store button. Same section and screen as branch 4, distinguished by item
            // name and filler argument 9.
            case 5: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getStickerSection());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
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
                    sendProps.setItem("goStickerStoreBtn");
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
                    sendProps.addValue(new RoomInfoStatusFiller(9, this.roomData, this.isEnabled));
                }
                return Unit.INSTANCE;
            }
            // Toggle control, also reached through the three-argument constructor.
            case 6: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getToggleSection());
                }
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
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
                    // The item depends on isEnabled: true selects the toggle-on key and false the
                    // toggle-off key from Constants.Key.LogKeys.
                    String item = this.isEnabled ? Constants.Key.LogKeys.INSTANCE.getToggleOnItem() : Constants.Key.LogKeys.INSTANCE.getToggleOffItem();
                    sendProps.setItem(item);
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
                    // The only branch that adds a RoomInfoFieldFiller. It receives the room data
                    // and 17 but not isEnabled, which is already reflected in the item.
                    sendProps.addValue(new RoomInfoFieldFiller(this.roomData, 17));
                }
                return Unit.INSTANCE;
            }
            // Plus button. Any selector other than 0 to 6 lands here, so a tracker built with 7 or
            // with -1 logs plusBtn in the plus section.
            default: {
                SendProps sendProps = (SendProps) s;
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.LogKeys.INSTANCE.getRoomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection(Constants.Key.LogKeys.INSTANCE.getPlusSection());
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
                    sendProps.setItem("plusBtn");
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
                    // Filler argument 8. The distinct values across the RoomInfoStatusFiller
                    // branches are 0, 2, 3, 4, 6, 8 and 9.
                    sendProps.addValue(new RoomInfoStatusFiller(8, this.roomData, this.isEnabled));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
