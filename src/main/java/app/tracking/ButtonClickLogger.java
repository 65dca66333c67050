/*
 * Builds one analytics click event by writing screen, section, item, bid and user fields into the
 * SendProps handed to invoke, acting as a Kotlin one-argument function. The constructors store a
 * stage info, a room item, an item name and an int, and invoke uses the int alone to choose a
 * branch. Every branch follows the same sequence: set the screen id and section from tracking
 * constants or literals, set the bid, set an item label, copy the user id and type, then add a new
 * filler object built from the room item. All fields are final and invoke writes none of them, so
 * one instance can be invoked any number of times. A null SendProps makes every branch write
 * nothing and still return Unit.
 */
package app.tracking;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the tracking properties of a button click event; the variant picks which button.
 */
public final class ButtonClickLogger implements Function1 {
    // Selects which button's event this instance fills in.
    public final int $arity;
    /**
     * Source of the bid and of the user id and type. It may be null: the bid then becomes the
     * empty string and the user fields are not written at all.
     */
    public final WebStageInfo stageInfo;
    /**
     * Never read directly by this class; it is only passed unchanged into the filler object that
     * each branch adds to SendProps.
     */
    public final LiveCirclesRoomDataItem roomItem;
    /**
     * Passed into every RoomRequestFiller. Cases 5, 14 and 18 also log it directly as the item,
     * and those are the only places it is read apart from the fillers.
     */
    public final String itemName;

    /**
     * Stores its arguments as given, with no checks. Any int is accepted, and a value outside 0 to
     * 24 reaches the default branch of invoke instead of failing.
     */
    public ButtonClickLogger(WebStageInfo webStageInfo, LiveCirclesRoomDataItem liveCirclesRoomDataItem, String str, int n) {
        this.$arity = n;
        this.stageInfo = webStageInfo;
        this.roomItem = liveCirclesRoomDataItem;
        this.itemName = str;
    }

    /**
     * Fills the same four fields as the other constructor. Only the position of the String and the
     * room item in the parameter list differs, which gives the two overloads distinct signatures.
     */
    public ButtonClickLogger(WebStageInfo webStageInfo, String str, LiveCirclesRoomDataItem liveCirclesRoomDataItem, int n) {
        this.$arity = n;
        this.stageInfo = webStageInfo;
        this.itemName = str;
        this.roomItem = liveCirclesRoomDataItem;
    }

    /**
     * Implements the raw Function1 contract, so the argument arrives as Object. Every branch,
     * including the private helpers, returns Unit.INSTANCE and carries its result only through
     * writes into the SendProps.
     */
    @Override
    public final Object invoke(Object object) {
        // Dispatches on $arity alone. Cases 0 to 18 are written inline and 19 to 24 call private
        // helpers. Any other value, negative ones included, logs the reply close button.
        switch (this.$arity) {
            case 0: {
                // The cast runs before any null test. A non-null argument of another type throws
                // ClassCastException, while null passes the cast.
                SendProps sendProps = (SendProps) object;
                // Each write below has its own guard on the same null test, so a null SendProps
                // leaves nothing set. The stage info and its user are still read where those reads
                // sit outside the guards.
                if (sendProps != null) {
                    // Body section on the voice screen id. Cases 1, 2 and 4 use the same pair, and
                    // case 3 uses the header section instead.
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.voiceScreenId());
                }
                // Read once into a local, so the bid step and the user step below work from the
                // same reference.
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    // The assignment inside the condition runs only when info is non-null. A
                    // missing stage info and a missing nested stage both leave bid null, which is
                    // treated like a null bid.
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    // The bid is always written when SendProps is present. For example, a stage
                    // whose getBid returns null writes the empty string, and a bid of abc is
                    // written unchanged.
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    // A fixed label. Each inline case uses its own literal, except cases 5, 14 and
                    // 18, which use itemName.
                    sendProps.setItem_2("playVoiceBtn");
                }
                // Unlike the bid, the user id and type are written only when the stage info and
                // its user are both non-null. Otherwise SendProps keeps whatever values it already
                // held for those fields.
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            // Example: a user with id u7 and a null type writes u7 here and then
                            // the empty string as the user type on the next step.
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    // Adds a new filler on each call, built from the room item, the item name and
                    // 5. The number is chosen per case and does not follow $arity: case 1 passes
                    // 7, case 2 passes 2 and the default passes 0.
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 5));
                }
                // The returned value carries no data; callers get the event only through the
                // writes into SendProps.
                return Unit.INSTANCE;
            }
            // Same steps as case 0; only the seek label and the filler number 7 differ.
            case 1: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.voiceScreenId());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("seekVoiceBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 7));
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 0 apart from the stop label and filler number 2.
            case 2: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.voiceScreenId());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("stopVoiceBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 2));
                }
                return Unit.INSTANCE;
            }
            // The only voice-screen case that sets the header section instead of the body. Its
            // filler number is 6.
            case 3: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getHeader());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.voiceScreenId());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("downloadVoiceBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 6));
                }
                return Unit.INSTANCE;
            }
            // Skip label with filler number 3; otherwise identical to case 0.
            case 4: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getBody());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.voiceScreenId());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("skipVoiceBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 3));
                }
                return Unit.INSTANCE;
            }
            // First of the cases that pair the popPo01Event screen with the settings section.
            // Unlike the fixed-label settings cases 6, 9, 12 and 13, it takes its item from
            // itemName.
            case 5: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    // This variant logs the caller's itemName as the item instead of a fixed
                    // button name. It is passed as is, so a null itemName is not turned into the
                    // empty string the way bid, user id and user type are. The filler is
                    // RoomParamsFiller and receives only the room item, not the name.
                    sendProps.setItem_2(this.itemName);
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    // The room params filler here gets 20. Case 13 also passes 20, but to
                    // RoomRequestFiller, so the same number reaches two different filler types.
                    sendProps.addValue(new RoomParamsFiller(this.roomItem, 20));
                }
                return Unit.INSTANCE;
            }
            // Settings section on the popPo01Event screen with a fixed nickname submit label and
            // filler number 8.
            case 6: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("customNicknameSubmitBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 8));
                }
                return Unit.INSTANCE;
            }
            // The section comes from emoticonTabKey and the screen from popPo01Event. Case 23 uses
            // the same pair with a different label and number 26.
            case 7: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.emoticonTabKey());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("stickerEditBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 11));
                }
                return Unit.INSTANCE;
            }
            // popPo01Event screen with the body section, the same pair as cases 19 and 20. Its
            // filler number is 10.
            case 8: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getBody());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("historyPopBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 10));
                }
                return Unit.INSTANCE;
            }
            // Settings variant with a fixed background photo label and filler number 15.
            case 9: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("bgPhotoSelectBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 15));
                }
                return Unit.INSTANCE;
            }
            // Sticker section with the sticker screen id, a pair shared with cases 16 and 17. Its
            // filler number is 13.
            case 10: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.stickerSection());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.stickerScreenId());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("stickerArrangeBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 13));
                }
                return Unit.INSTANCE;
            }
            // The only case that pairs roomScreenId with the literal section toastReplySend. Its
            // filler number is 12.
            case 11: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.roomScreenId());
                }
                if (sendProps != null) {
                    // A literal rather than a tracking constant, so this section does not change
                    // with what the constants object returns.
                    sendProps.setSection_2("toastReplySend");
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("replyViewBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 12));
                }
                return Unit.INSTANCE;
            }
            // Settings variant with a fixed background colour label and filler number 14.
            case 12: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("bgColorSelectBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 14));
                }
                return Unit.INSTANCE;
            }
            // Settings variant with a fixed label. Its filler number 20 matches case 5, but here
            // it goes to RoomRequestFiller together with itemName.
            case 13: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("textBlackOnoffBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 20));
                }
                return Unit.INSTANCE;
            }
            // Settings variant that logs itemName as the item, with room params filler number 6.
            case 14: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    // Like case 5, the caller's itemName is the logged item and is passed without
                    // null replacement. The filler is RoomParamsFiller, which gets only the room
                    // item, so the name reaches SendProps through the item alone.
                    sendProps.setItem_2(this.itemName);
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomParamsFiller(this.roomItem, 6));
                }
                return Unit.INSTANCE;
            }
            // roomScreenId with the settings section, a pair no other case uses. Its filler number
            // is 19.
            case 15: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.roomScreenId());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("userMuteBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 19));
                }
                return Unit.INSTANCE;
            }
            // Sticker section and screen with the hide label and filler number 21.
            case 16: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.stickerSection());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.stickerScreenId());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("stickerHideBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 21));
                }
                return Unit.INSTANCE;
            }
            // Counterpart of case 16 for the show label, with filler number 18.
            case 17: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.stickerSection());
                }
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.stickerScreenId());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("stickerShowBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 18));
                }
                return Unit.INSTANCE;
            }
            // Third settings variant that logs itemName as the item, after cases 5 and 14.
            case 18: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.settingSection());
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    // Same shape as case 14, with the caller's itemName as item and RoomParamsFiller
                    // taking only the room item. Only the number passed to the filler differs from
                    // case 14.
                    sendProps.setItem_2(this.itemName);
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    // Passes 3. Case 4 also passes 3, but to RoomRequestFiller with itemName.
                    sendProps.addValue(new RoomParamsFiller(this.roomItem, 3));
                }
                return Unit.INSTANCE;
            }
            // Cases 19 to 24 delegate to private helpers that follow the same field sequence. The
            // helpers appear below in a different order from their case numbers.
            case 19:
                return trackPopingButton(object);
            case 20:
                return trackPopingCancelButton(object);
            case 21:
                return trackEmoticonButton(object);
            case 22:
                return trackKeyboardButton(object);
            case 23:
                return trackStickerStoreButton(object);
            case 24:
                return trackReplySendButton(object);
            // Reached for any $arity without its own case, such as 25 or -1. An out-of-range value
            // therefore still logs a reply close click rather than throwing.
            default: {
                SendProps sendProps = (SendProps) object;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
                }
                if (sendProps != null) {
                    // The same literal section as cases 21, 22 and 24. These four differ only in
                    // item label and filler number.
                    sendProps.setSection_2("replySend");
                }
                WebStageInfo info = this.stageInfo;
                if (sendProps != null) {
                    WebStageInfo.StageInfo stage;
                    String bid;
                    if (info != null && (stage = info.getStageInfo()) != null) {
                        bid = stage.getBid();
                    } else {
                        bid = null;
                    }
                    sendProps.setBid_2(bid == null ? "" : bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("replyCloseBtn");
                }
                if (info != null) {
                    WebStageInfo.User user = info.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            sendProps.setUserId_2(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            sendProps.setUserType_2(type == null ? "" : type);
                        }
                    }
                }
                if (sendProps != null) {
                    // No other branch passes the number 0.
                    sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 0));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Handles case 21: popPo01Event screen, the literal replySend section and the emoticon label.
     * It applies the same null rules for bid and user fields as the inline cases.
     */
    private final Object trackEmoticonButton(Object object) {
        SendProps sendProps = (SendProps) object;
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
        }
        if (sendProps != null) {
            sendProps.setSection_2("replySend");
        }
        WebStageInfo info = this.stageInfo;
        if (sendProps != null) {
            WebStageInfo.StageInfo stage;
            String bid;
            if (info != null && (stage = info.getStageInfo()) != null) {
                bid = stage.getBid();
            } else {
                bid = null;
            }
            // As in invoke, a missing stage info, missing nested stage or null bid all write the
            // empty string.
            sendProps.setBid_2(bid == null ? "" : bid);
        }
        if (sendProps != null) {
            sendProps.setItem_2("emoticonBtn");
        }
        if (info != null) {
            WebStageInfo.User user = info.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String id = user.getId();
                    sendProps.setUserId_2(id == null ? "" : id);
                }
                if (sendProps != null) {
                    String type = user.getType();
                    sendProps.setUserType_2(type == null ? "" : type);
                }
            }
        }
        if (sendProps != null) {
            // Filler number 22. The filler is built only after the label and user fields are
            // written, and each call creates a separate filler instance.
            sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 22));
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 22 with the keyboard label. Screen and section match trackEmoticonButton, and
     * only the label and filler number 23 differ.
     */
    private final Object trackKeyboardButton(Object object) {
        SendProps sendProps = (SendProps) object;
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
        }
        if (sendProps != null) {
            sendProps.setSection_2("replySend");
        }
        WebStageInfo info = this.stageInfo;
        if (sendProps != null) {
            WebStageInfo.StageInfo stage;
            String bid;
            if (info != null && (stage = info.getStageInfo()) != null) {
                bid = stage.getBid();
            } else {
                bid = null;
            }
            sendProps.setBid_2(bid == null ? "" : bid);
        }
        if (sendProps != null) {
            sendProps.setItem_2("keyboardBtn");
        }
        // When the stage info or its user is null, this helper leaves the user id and type in
        // SendProps untouched.
        if (info != null) {
            WebStageInfo.User user = info.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String id = user.getId();
                    sendProps.setUserId_2(id == null ? "" : id);
                }
                if (sendProps != null) {
                    String type = user.getType();
                    sendProps.setUserType_2(type == null ? "" : type);
                }
            }
        }
        if (sendProps != null) {
            sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 23));
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 19: popPo01Event screen with the body section, as in case 8, with the poping
     * label and filler number 25.
     */
    private final Object trackPopingButton(Object object) {
        SendProps sendProps = (SendProps) object;
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
        }
        if (sendProps != null) {
            sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getBody());
        }
        WebStageInfo info = this.stageInfo;
        if (sendProps != null) {
            WebStageInfo.StageInfo stage;
            String bid;
            if (info != null && (stage = info.getStageInfo()) != null) {
                bid = stage.getBid();
            } else {
                bid = null;
            }
            sendProps.setBid_2(bid == null ? "" : bid);
        }
        if (sendProps != null) {
            sendProps.setItem_2("popingBtn");
        }
        if (info != null) {
            WebStageInfo.User user = info.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String id = user.getId();
                    sendProps.setUserId_2(id == null ? "" : id);
                }
                if (sendProps != null) {
                    String type = user.getType();
                    sendProps.setUserType_2(type == null ? "" : type);
                }
            }
        }
        if (sendProps != null) {
            sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 25));
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 20 and mirrors trackPopingButton with the same screen and section. Only the
     * cancel label and filler number 24 differ.
     */
    private final Object trackPopingCancelButton(Object object) {
        SendProps sendProps = (SendProps) object;
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
        }
        if (sendProps != null) {
            sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.getBody());
        }
        WebStageInfo info = this.stageInfo;
        if (sendProps != null) {
            WebStageInfo.StageInfo stage;
            String bid;
            if (info != null && (stage = info.getStageInfo()) != null) {
                bid = stage.getBid();
            } else {
                bid = null;
            }
            sendProps.setBid_2(bid == null ? "" : bid);
        }
        if (sendProps != null) {
            sendProps.setItem_2("popingCancelBtn");
        }
        if (info != null) {
            WebStageInfo.User user = info.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String id = user.getId();
                    sendProps.setUserId_2(id == null ? "" : id);
                }
                if (sendProps != null) {
                    String type = user.getType();
                    sendProps.setUserType_2(type == null ? "" : type);
                }
            }
        }
        if (sendProps != null) {
            sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 24));
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 24, the reply send click. It shares the replySend section with the default
     * branch and cases 21 and 22, and uses filler number 1.
     */
    private final Object trackReplySendButton(Object object) {
        SendProps sendProps = (SendProps) object;
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
        }
        if (sendProps != null) {
            sendProps.setSection_2("replySend");
        }
        WebStageInfo info = this.stageInfo;
        if (sendProps != null) {
            WebStageInfo.StageInfo stage;
            String bid;
            if (info != null && (stage = info.getStageInfo()) != null) {
                bid = stage.getBid();
            } else {
                bid = null;
            }
            sendProps.setBid_2(bid == null ? "" : bid);
        }
        if (sendProps != null) {
            sendProps.setItem_2("replySendBtn");
        }
        if (info != null) {
            WebStageInfo.User user = info.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String id = user.getId();
                    sendProps.setUserId_2(id == null ? "" : id);
                }
                if (sendProps != null) {
                    String type = user.getType();
                    sendProps.setUserType_2(type == null ? "" : type);
                }
            }
        }
        if (sendProps != null) {
            sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 1));
        }
        return Unit.INSTANCE;
    }

    /**
     * Handles case 23 with the same emoticonTabKey section and popPo01Event screen as case 7,
     * setting the section first as that case does. Its filler number is 26.
     */
    private final Object trackStickerStoreButton(Object object) {
        SendProps sendProps = (SendProps) object;
        if (sendProps != null) {
            sendProps.setSection_2(Constants.Key.Tracking.INSTANCE.emoticonTabKey());
        }
        if (sendProps != null) {
            sendProps.setScreenId_2(Constants.Key.Tracking.INSTANCE.popPo01Event());
        }
        WebStageInfo info = this.stageInfo;
        if (sendProps != null) {
            WebStageInfo.StageInfo stage;
            String bid;
            if (info != null && (stage = info.getStageInfo()) != null) {
                bid = stage.getBid();
            } else {
                bid = null;
            }
            // A stage info whose nested stage is null still produces a written bid here, namely
            // the empty string.
            sendProps.setBid_2(bid == null ? "" : bid);
        }
        if (sendProps != null) {
            sendProps.setItem_2("goStickerStoreBtn");
        }
        if (info != null) {
            WebStageInfo.User user = info.getUser();
            if (user != null) {
                if (sendProps != null) {
                    String id = user.getId();
                    sendProps.setUserId_2(id == null ? "" : id);
                }
                if (sendProps != null) {
                    String type = user.getType();
                    sendProps.setUserType_2(type == null ? "" : type);
                }
            }
        }
        if (sendProps != null) {
            // Number 26 is the largest filler number passed anywhere in this class.
            sendProps.addValue(new RoomRequestFiller(this.roomItem, this.itemName, 26));
        }
        return Unit.INSTANCE;
    }
}
