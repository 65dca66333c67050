/*
 * Implements a Kotlin one-argument callback that fills in a log record for a stage screen event,
 * with the constructor's kind choosing one of the cases 0 to 22 or a default in invoke. The
 * SendProps kinds stamp a screen id, an optional section and item, a bid and the user id and type
 * taken from the held WebStageInfo. Most of them then pass addValue a second callback. That
 * callback is either another StageEventHandler of a JSON kind, built from the same value and
 * WebStageInfo, or a CircleLogHandler given the value and a fixed number. The JSON kinds write the
 * value, the user id and a constant type pair into the JsonObject they receive, so the caller must
 * hand each kind the argument type it casts to.
 */
package app.tracking;

import app.callback.CircleLogHandler;
import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;
import com.google.gson.JsonObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills log properties for stage screen events; {@code kind} selects which event is built.
 * Kinds 2, 10, 11, 13 and 15-19 fill the JSON value attached by the other kinds.
 */
public final class StageEventHandler implements Function1 {
    /**
     * Chooses the branch in invoke: 0 to 22 each have a case, and any other value, negatives
     * included, falls to the default branch that logs an item screen with no bid and no nested
     * value.
     */
    public final int kind;
    /**
     * Source of the bid and of the user id and type. It may be null: SendProps kinds then set the
     * bid to "" and leave the user fields untouched, and JSON kinds write a JSON null user id.
     */
    public final WebStageInfo webStageInfo;
    /**
     * Its use depends on kind. SendProps kinds hand it on unchanged to the nested handler, JSON
     * kinds store it under the id key, and the default branch uses it directly as the item name.
     * It is never replaced with "" when null.
     */
    public final String value;

    /**
     * Parameter order is the only difference from the other constructor. This is the form the
     * SendProps kinds call when they build their JSON child, passing their own value and
     * WebStageInfo so the child sees the same data.
     */
    public StageEventHandler(String str, WebStageInfo webStageInfo, int i) {
        this.kind = i;
        this.value = str;
        this.webStageInfo = webStageInfo;
    }

    /**
     * Gives the same field values as the constructor above, taking the WebStageInfo first and the
     * string second; kind is stored unchecked, so an out-of-range number simply reaches the
     * default branch.
     */
    public StageEventHandler(WebStageInfo webStageInfo, String str, int i) {
        this.kind = i;
        this.webStageInfo = webStageInfo;
        this.value = str;
    }

    /**
     * Casts obj to SendProps or JsonObject according to kind, so a mismatched argument throws
     * ClassCastException. A null obj passes the cast, every guarded step is skipped and the result
     * is still Unit. Every branch returns Unit.INSTANCE, which a Kotlin caller typed as returning
     * Unit expects.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Parent-to-child pairs are 1→2, 3→10, 4→11, 5→17, 6→16, 7→15, 8→13, 12→19 and 14→18.
        // Kinds 0, 9, 20, 21 and 22 attach a CircleLogHandler instead, and the default attaches
        // nothing.
        switch (this.kind) {
            case 0:
                // Kind 0 logs the video screen with item videoPlayBtn and no section, then
                // attaches CircleLogHandler code 7.
                SendProps sendProps = (SendProps) obj;
                // The argument is null-checked before each step rather than once, so a null
                // SendProps makes the whole branch a no-op.
                if (sendProps != null) {
                    sendProps.setScreenId(Constants.Key.INSTANCE.sdkConstants.getVideoScreen());
                }
                WebStageInfo webStageInfo = this.webStageInfo;
                if (sendProps != null) {
                    // Null-safe walk from WebStageInfo to StageInfo to the bid; either link being
                    // null yields a null bid, which the next step replaces.
                    WebStageInfo.StageInfo stageInfo = webStageInfo == null ? null : webStageInfo.getStageInfo();
                    String bid = stageInfo != null ? stageInfo.getBid() : null;
                    // Replaces a missing bid with "" so setBid never receives null. For example, a
                    // null webStageInfo gives a null stageInfo, then a null bid, and "" is stored.
                    if (bid == null) {
                        bid = "";
                    }
                    sendProps.setBid(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem("videoPlayBtn");
                }
                // User fields are written only when both WebStageInfo and its User exist.
                // Otherwise the SendProps keeps whatever user id and type it already had, unlike
                // the bid, which is set in every case.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        if (sendProps != null) {
                            String id = user.getId();
                            // A user whose id is null is logged with "", so with a user present
                            // the SendProps user id is never null.
                            sendProps.setUserId(id == null ? "" : id);
                        }
                        if (sendProps != null) {
                            String type = user.getType();
                            // Same null-to-"" rule as the user id, applied to the user type.
                            sendProps.setUserType(type != null ? type : "");
                        }
                    }
                }
                if (sendProps != null) {
                    // The nested handler gets this handler's value and the fixed number 7. The
                    // number is passed through as is and is not interpreted here.
                    sendProps.addValue((Function1) new CircleLogHandler(this.value, 7));
                }
                return unit;
            // Kind 1 logs the network-unstable screen with section networkUnstableSection and no
            // item; its JSON child is kind 2.
            case 1:
                SendProps sendProps2 = (SendProps) obj;
                if (sendProps2 != null) {
                    sendProps2.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkUnstableScreen());
                }
                if (sendProps2 != null) {
                    sendProps2.setSection("networkUnstableSection");
                }
                // Held in a final local so the nested handler built below receives the same
                // WebStageInfo reference this branch read.
                final WebStageInfo webStageInfo2 = this.webStageInfo;
                if (sendProps2 != null) {
                    WebStageInfo.StageInfo stageInfo2 = webStageInfo2 == null ? null : webStageInfo2.getStageInfo();
                    String bid2 = stageInfo2 != null ? stageInfo2.getBid() : null;
                    if (bid2 == null) {
                        bid2 = "";
                    }
                    sendProps2.setBid(bid2);
                }
                if (webStageInfo2 != null) {
                    WebStageInfo.User user2 = webStageInfo2.getUser();
                    if (user2 != null) {
                        if (sendProps2 != null) {
                            String id2 = user2.getId();
                            sendProps2.setUserId(id2 == null ? "" : id2);
                        }
                        if (sendProps2 != null) {
                            String type2 = user2.getType();
                            sendProps2.setUserType(type2 != null ? type2 : "");
                        }
                    }
                }
                if (sendProps2 != null) {
                    // Builds the JSON child from the same value and WebStageInfo. For example,
                    // kind 1 with value "abc" produces a kind 2 handler that later writes id
                    // "abc".
                    sendProps2.addValue(new StageEventHandler(this.value, webStageInfo2, 2));
                }
                return unit;
            // Kind 2 is a JSON kind: it receives a JsonObject, not a SendProps, and adds three
            // properties, each guarded against a null object.
            case 2:
                JsonObject jsonObject = (JsonObject) obj;
                if (jsonObject != null) {
                    // The id key comes from the shared constants and the value is stored as given;
                    // with Gson a null value becomes JsonNull rather than being skipped.
                    jsonObject.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject != null) {
                    WebStageInfo.User user;
                    String userIdKey = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo3 = this.webStageInfo;
                    // The user id falls back to null when WebStageInfo or its User is missing.
                    // Gson's addProperty then stores JSON null, whereas the SendProps kinds
                    // substitute "".
                    jsonObject.addProperty(userIdKey, (webStageInfo3 == null || (user = webStageInfo3.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject != null) {
                    Constants.Key key = Constants.Key.INSTANCE;
                    // Both the key and the value of the type property come from the shared
                    // constants, so every JSON kind writes the same type pair.
                    jsonObject.addProperty(key.sdkConstants.getType(), key.sdkConstants.getTypeValue());
                    // The early return and the one after the block give the same Unit result.
                    return unit;
                }
                return unit;
            // Kind 3 is the only branch using networkStableSection: network screen, no item, JSON
            // child 10.
            case 3:
                SendProps sendProps3 = (SendProps) obj;
                if (sendProps3 != null) {
                    // This uses the network screen constant, which is different from the
                    // network-unstable screen used by kind 1.
                    sendProps3.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps3 != null) {
                    sendProps3.setSection("networkStableSection");
                }
                final WebStageInfo webStageInfo4 = this.webStageInfo;
                if (sendProps3 != null) {
                    WebStageInfo.StageInfo stageInfo3 = webStageInfo4 == null ? null : webStageInfo4.getStageInfo();
                    String bid3 = stageInfo3 != null ? stageInfo3.getBid() : null;
                    if (bid3 == null) {
                        bid3 = "";
                    }
                    sendProps3.setBid(bid3);
                }
                if (webStageInfo4 != null) {
                    WebStageInfo.User user3 = webStageInfo4.getUser();
                    if (user3 != null) {
                        if (sendProps3 != null) {
                            String id3 = user3.getId();
                            sendProps3.setUserId(id3 == null ? "" : id3);
                        }
                        if (sendProps3 != null) {
                            String type3 = user3.getType();
                            sendProps3.setUserType(type3 != null ? type3 : "");
                        }
                    }
                }
                if (sendProps3 != null) {
                    // The child kind 10 repeats kind 2's JSON logic.
                    sendProps3.addValue(new StageEventHandler(this.value, webStageInfo4, 10));
                }
                return unit;
            // Kind 4 logs the network screen in networkUnstableSection with item backBtn, then
            // attaches JSON child 11.
            case 4:
                SendProps sendProps4 = (SendProps) obj;
                if (sendProps4 != null) {
                    sendProps4.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps4 != null) {
                    sendProps4.setSection("networkUnstableSection");
                }
                final WebStageInfo webStageInfo5 = this.webStageInfo;
                if (sendProps4 != null) {
                    WebStageInfo.StageInfo stageInfo4 = webStageInfo5 == null ? null : webStageInfo5.getStageInfo();
                    String bid4 = stageInfo4 != null ? stageInfo4.getBid() : null;
                    if (bid4 == null) {
                        bid4 = "";
                    }
                    sendProps4.setBid(bid4);
                }
                if (sendProps4 != null) {
                    // Here the item is set between the bid and the user fields; what matters is
                    // which setters run, since each writes its own field.
                    sendProps4.setItem("backBtn");
                }
                if (webStageInfo5 != null) {
                    WebStageInfo.User user4 = webStageInfo5.getUser();
                    if (user4 != null) {
                        if (sendProps4 != null) {
                            String id4 = user4.getId();
                            sendProps4.setUserId(id4 == null ? "" : id4);
                        }
                        if (sendProps4 != null) {
                            String type4 = user4.getType();
                            sendProps4.setUserType(type4 != null ? type4 : "");
                        }
                    }
                }
                if (sendProps4 != null) {
                    // The child kind 11 receives the same value and WebStageInfo as this branch.
                    sendProps4.addValue(new StageEventHandler(this.value, webStageInfo5, 11));
                }
                return unit;
            // Kind 5 logs the network screen in networkFailedSection without an item; its JSON
            // child is 17.
            case 5:
                SendProps sendProps5 = (SendProps) obj;
                if (sendProps5 != null) {
                    sendProps5.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps5 != null) {
                    sendProps5.setSection("networkFailedSection");
                }
                final WebStageInfo webStageInfo6 = this.webStageInfo;
                if (sendProps5 != null) {
                    WebStageInfo.StageInfo stageInfo5 = webStageInfo6 == null ? null : webStageInfo6.getStageInfo();
                    String bid5 = stageInfo5 != null ? stageInfo5.getBid() : null;
                    if (bid5 == null) {
                        bid5 = "";
                    }
                    sendProps5.setBid(bid5);
                }
                if (webStageInfo6 != null) {
                    WebStageInfo.User user5 = webStageInfo6.getUser();
                    if (user5 != null) {
                        if (sendProps5 != null) {
                            String id5 = user5.getId();
                            sendProps5.setUserId(id5 == null ? "" : id5);
                        }
                        if (sendProps5 != null) {
                            String type5 = user5.getType();
                            sendProps5.setUserType(type5 != null ? type5 : "");
                        }
                    }
                }
                if (sendProps5 != null) {
                    // Child 17 writes the same three JSON properties as every other JSON kind.
                    sendProps5.addValue(new StageEventHandler(this.value, webStageInfo6, 17));
                }
                return unit;
            // Kind 6 uses the same screen and section as kind 5 but adds an item and pairs with
            // JSON child 16.
            case 6:
                SendProps sendProps6 = (SendProps) obj;
                if (sendProps6 != null) {
                    sendProps6.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps6 != null) {
                    sendProps6.setSection("networkFailedSection");
                }
                final WebStageInfo webStageInfo7 = this.webStageInfo;
                if (sendProps6 != null) {
                    WebStageInfo.StageInfo stageInfo6 = webStageInfo7 == null ? null : webStageInfo7.getStageInfo();
                    String bid6 = stageInfo6 != null ? stageInfo6.getBid() : null;
                    if (bid6 == null) {
                        bid6 = "";
                    }
                    sendProps6.setBid(bid6);
                }
                if (sendProps6 != null) {
                    // The logged item is exactly this string, capitalised unlike kind 4's backBtn.
                    sendProps6.setItem("BackBtn");
                }
                if (webStageInfo7 != null) {
                    WebStageInfo.User user6 = webStageInfo7.getUser();
                    if (user6 != null) {
                        if (sendProps6 != null) {
                            String id6 = user6.getId();
                            sendProps6.setUserId(id6 == null ? "" : id6);
                        }
                        if (sendProps6 != null) {
                            String type6 = user6.getType();
                            sendProps6.setUserType(type6 != null ? type6 : "");
                        }
                    }
                }
                if (sendProps6 != null) {
                    // Child 16 writes the id, user id and type into the JsonObject it receives.
                    sendProps6.addValue(new StageEventHandler(this.value, webStageInfo7, 16));
                }
                return unit;
            // Kind 7 logs the network screen in networkUnstableSection with item startBtn; its
            // JSON child is 15.
            case 7:
                SendProps sendProps7 = (SendProps) obj;
                if (sendProps7 != null) {
                    sendProps7.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps7 != null) {
                    sendProps7.setSection("networkUnstableSection");
                }
                final WebStageInfo webStageInfo8 = this.webStageInfo;
                if (sendProps7 != null) {
                    WebStageInfo.StageInfo stageInfo7 = webStageInfo8 == null ? null : webStageInfo8.getStageInfo();
                    String bid7 = stageInfo7 != null ? stageInfo7.getBid() : null;
                    if (bid7 == null) {
                        bid7 = "";
                    }
                    sendProps7.setBid(bid7);
                }
                if (sendProps7 != null) {
                    // This is the only branch that sets startBtn.
                    sendProps7.setItem("startBtn");
                }
                if (webStageInfo8 != null) {
                    WebStageInfo.User user7 = webStageInfo8.getUser();
                    if (user7 != null) {
                        if (sendProps7 != null) {
                            String id7 = user7.getId();
                            sendProps7.setUserId(id7 == null ? "" : id7);
                        }
                        if (sendProps7 != null) {
                            String type7 = user7.getType();
                            sendProps7.setUserType(type7 != null ? type7 : "");
                        }
                    }
                }
                if (sendProps7 != null) {
                    // Hands value and WebStageInfo on to JSON kind 15.
                    sendProps7.addValue(new StageEventHandler(this.value, webStageInfo8, 15));
                }
                return unit;
            // Kind 8 matches kind 7 minus the item, and its child kind is 13.
            case 8:
                SendProps sendProps8 = (SendProps) obj;
                if (sendProps8 != null) {
                    sendProps8.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps8 != null) {
                    sendProps8.setSection("networkUnstableSection");
                }
                final WebStageInfo webStageInfo9 = this.webStageInfo;
                if (sendProps8 != null) {
                    WebStageInfo.StageInfo stageInfo8 = webStageInfo9 == null ? null : webStageInfo9.getStageInfo();
                    String bid8 = stageInfo8 != null ? stageInfo8.getBid() : null;
                    if (bid8 == null) {
                        bid8 = "";
                    }
                    sendProps8.setBid(bid8);
                }
                if (webStageInfo9 != null) {
                    WebStageInfo.User user8 = webStageInfo9.getUser();
                    if (user8 != null) {
                        if (sendProps8 != null) {
                            String id8 = user8.getId();
                            sendProps8.setUserId(id8 == null ? "" : id8);
                        }
                        if (sendProps8 != null) {
                            String type8 = user8.getType();
                            sendProps8.setUserType(type8 != null ? type8 : "");
                        }
                    }
                }
                if (sendProps8 != null) {
                    // Child 13 sees the same value that this branch received.
                    sendProps8.addValue(new StageEventHandler(this.value, webStageInfo9, 13));
                }
                return unit;
            // Kind 9 logs a header close action. It sets the section from the header constant,
            // forces an empty screen id, sets item close and attaches CircleLogHandler code 12.
            case 9:
                SendProps sendProps9 = (SendProps) obj;
                if (sendProps9 != null) {
                    // Unlike the other SendProps kinds, the section is set before the screen id
                    // here.
                    sendProps9.setSection(Constants.Key.INSTANCE.sdkConstants.getHeader());
                }
                if (sendProps9 != null) {
                    // The screen id is set explicitly to "", so a value left in the SendProps from
                    // earlier does not remain.
                    sendProps9.setScreenId("");
                }
                final WebStageInfo webStageInfo10 = this.webStageInfo;
                if (sendProps9 != null) {
                    WebStageInfo.StageInfo stageInfo9 = webStageInfo10 == null ? null : webStageInfo10.getStageInfo();
                    String bid9 = stageInfo9 != null ? stageInfo9.getBid() : null;
                    if (bid9 == null) {
                        bid9 = "";
                    }
                    sendProps9.setBid(bid9);
                }
                if (sendProps9 != null) {
                    sendProps9.setItem("close");
                }
                if (webStageInfo10 != null) {
                    WebStageInfo.User user9 = webStageInfo10.getUser();
                    if (user9 != null) {
                        if (sendProps9 != null) {
                            String id9 = user9.getId();
                            sendProps9.setUserId(id9 == null ? "" : id9);
                        }
                        if (sendProps9 != null) {
                            String type9 = user9.getType();
                            sendProps9.setUserType(type9 != null ? type9 : "");
                        }
                    }
                }
                if (sendProps9 != null) {
                    // Fixed number 12 goes to the nested handler along with the value.
                    sendProps9.addValue((Function1) new CircleLogHandler(this.value, 12));
                }
                return unit;
            // Kind 10 is the JSON child of kind 3, with the same three properties as kind 2.
            case 10:
                JsonObject jsonObject2 = (JsonObject) obj;
                if (jsonObject2 != null) {
                    jsonObject2.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject2 != null) {
                    WebStageInfo.User user;
                    String userIdKey2 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo11 = this.webStageInfo;
                    // A missing user produces JSON null under the user id key.
                    jsonObject2.addProperty(userIdKey2, (webStageInfo11 == null || (user = webStageInfo11.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject2 != null) {
                    Constants.Key key2 = Constants.Key.INSTANCE;
                    jsonObject2.addProperty(key2.sdkConstants.getType(), key2.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 11 is the JSON child of kind 4 and follows the same steps as kind 2.
            case 11:
                JsonObject jsonObject3 = (JsonObject) obj;
                if (jsonObject3 != null) {
                    jsonObject3.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject3 != null) {
                    WebStageInfo.User user;
                    String userIdKey3 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo12 = this.webStageInfo;
                    // The user id lookup is null-safe through WebStageInfo and User.
                    jsonObject3.addProperty(userIdKey3, (webStageInfo12 == null || (user = webStageInfo12.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject3 != null) {
                    Constants.Key key3 = Constants.Key.INSTANCE;
                    jsonObject3.addProperty(key3.sdkConstants.getType(), key3.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 12 logs the network screen in networkFailedSection with item RetryBtn; its JSON
            // child is 19.
            case 12:
                SendProps sendProps10 = (SendProps) obj;
                if (sendProps10 != null) {
                    sendProps10.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps10 != null) {
                    sendProps10.setSection("networkFailedSection");
                }
                final WebStageInfo webStageInfo13 = this.webStageInfo;
                if (sendProps10 != null) {
                    WebStageInfo.StageInfo stageInfo10 = webStageInfo13 == null ? null : webStageInfo13.getStageInfo();
                    String bid10 = stageInfo10 != null ? stageInfo10.getBid() : null;
                    if (bid10 == null) {
                        bid10 = "";
                    }
                    sendProps10.setBid(bid10);
                }
                if (sendProps10 != null) {
                    // This is capitalised, unlike kind 14's retryBtn, and the item is logged
                    // exactly as written.
                    sendProps10.setItem("RetryBtn");
                }
                if (webStageInfo13 != null) {
                    WebStageInfo.User user10 = webStageInfo13.getUser();
                    if (user10 != null) {
                        if (sendProps10 != null) {
                            String id10 = user10.getId();
                            sendProps10.setUserId(id10 == null ? "" : id10);
                        }
                        if (sendProps10 != null) {
                            String type10 = user10.getType();
                            sendProps10.setUserType(type10 != null ? type10 : "");
                        }
                    }
                }
                if (sendProps10 != null) {
                    // Child 19 receives this branch's value and WebStageInfo.
                    sendProps10.addValue(new StageEventHandler(this.value, webStageInfo13, 19));
                }
                return unit;
            // Kind 13 is the JSON child of kind 8.
            case 13:
                JsonObject jsonObject4 = (JsonObject) obj;
                if (jsonObject4 != null) {
                    jsonObject4.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject4 != null) {
                    WebStageInfo.User user;
                    String userIdKey4 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo14 = this.webStageInfo;
                    // The same null fallback applies as in the other JSON kinds: no User means
                    // JSON null.
                    jsonObject4.addProperty(userIdKey4, (webStageInfo14 == null || (user = webStageInfo14.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject4 != null) {
                    Constants.Key key4 = Constants.Key.INSTANCE;
                    jsonObject4.addProperty(key4.sdkConstants.getType(), key4.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 14 logs the network screen in networkUnstableSection with item retryBtn; its
            // JSON child is 18.
            case 14:
                SendProps sendProps11 = (SendProps) obj;
                if (sendProps11 != null) {
                    sendProps11.setScreenId(Constants.Key.INSTANCE.sdkConstants.getNetworkScreen());
                }
                if (sendProps11 != null) {
                    sendProps11.setSection("networkUnstableSection");
                }
                final WebStageInfo webStageInfo15 = this.webStageInfo;
                if (sendProps11 != null) {
                    WebStageInfo.StageInfo stageInfo11 = webStageInfo15 == null ? null : webStageInfo15.getStageInfo();
                    String bid11 = stageInfo11 != null ? stageInfo11.getBid() : null;
                    if (bid11 == null) {
                        bid11 = "";
                    }
                    sendProps11.setBid(bid11);
                }
                if (sendProps11 != null) {
                    sendProps11.setItem("retryBtn");
                }
                if (webStageInfo15 != null) {
                    WebStageInfo.User user11 = webStageInfo15.getUser();
                    if (user11 != null) {
                        if (sendProps11 != null) {
                            String id11 = user11.getId();
                            sendProps11.setUserId(id11 == null ? "" : id11);
                        }
                        if (sendProps11 != null) {
                            String type11 = user11.getType();
                            sendProps11.setUserType(type11 != null ? type11 : "");
                        }
                    }
                }
                if (sendProps11 != null) {
                    // Hands on to JSON kind 18.
                    sendProps11.addValue(new StageEventHandler(this.value, webStageInfo15, 18));
                }
                return unit;
            // Kinds 15 to 19 are the JSON children of kinds 7, 6, 5, 14 and 12 respectively, with
            // bodies identical to kind 2.
            case 15:
                JsonObject jsonObject5 = (JsonObject) obj;
                if (jsonObject5 != null) {
                    jsonObject5.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject5 != null) {
                    WebStageInfo.User user;
                    String userIdKey5 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo16 = this.webStageInfo;
                    // When WebStageInfo is null, the user id property is still added, with a JSON
                    // null value.
                    jsonObject5.addProperty(userIdKey5, (webStageInfo16 == null || (user = webStageInfo16.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject5 != null) {
                    Constants.Key key5 = Constants.Key.INSTANCE;
                    jsonObject5.addProperty(key5.sdkConstants.getType(), key5.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 16 is reached from kind 6.
            case 16:
                JsonObject jsonObject6 = (JsonObject) obj;
                if (jsonObject6 != null) {
                    jsonObject6.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject6 != null) {
                    WebStageInfo.User user;
                    String userIdKey6 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo17 = this.webStageInfo;
                    jsonObject6.addProperty(userIdKey6, (webStageInfo17 == null || (user = webStageInfo17.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject6 != null) {
                    Constants.Key key6 = Constants.Key.INSTANCE;
                    jsonObject6.addProperty(key6.sdkConstants.getType(), key6.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 17 is reached from kind 5.
            case 17:
                JsonObject jsonObject7 = (JsonObject) obj;
                if (jsonObject7 != null) {
                    jsonObject7.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject7 != null) {
                    WebStageInfo.User user;
                    String userIdKey7 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo18 = this.webStageInfo;
                    jsonObject7.addProperty(userIdKey7, (webStageInfo18 == null || (user = webStageInfo18.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject7 != null) {
                    Constants.Key key7 = Constants.Key.INSTANCE;
                    jsonObject7.addProperty(key7.sdkConstants.getType(), key7.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 18 is reached from kind 14.
            case 18:
                JsonObject jsonObject8 = (JsonObject) obj;
                if (jsonObject8 != null) {
                    jsonObject8.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject8 != null) {
                    WebStageInfo.User user;
                    String userIdKey8 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo19 = this.webStageInfo;
                    jsonObject8.addProperty(userIdKey8, (webStageInfo19 == null || (user = webStageInfo19.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject8 != null) {
                    Constants.Key key8 = Constants.Key.INSTANCE;
                    jsonObject8.addProperty(key8.sdkConstants.getType(), key8.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 19 is reached from kind 12.
            case 19:
                JsonObject jsonObject9 = (JsonObject) obj;
                if (jsonObject9 != null) {
                    jsonObject9.addProperty(Constants.Key.INSTANCE.sdkConstants.getId(), this.value);
                }
                if (jsonObject9 != null) {
                    WebStageInfo.User user;
                    String userIdKey9 = Constants.Key.INSTANCE.sdkConstants.getUserId();
                    WebStageInfo webStageInfo20 = this.webStageInfo;
                    // The user id written here may be null, while the id property holds this.value
                    // as given.
                    jsonObject9.addProperty(userIdKey9, (webStageInfo20 == null || (user = webStageInfo20.getUser()) == null) ? null : user.getId());
                }
                if (jsonObject9 != null) {
                    Constants.Key key9 = Constants.Key.INSTANCE;
                    jsonObject9.addProperty(key9.sdkConstants.getType(), key9.sdkConstants.getTypeValue());
                    return unit;
                }
                return unit;
            // Kind 20 logs the main screen with no section or item and attaches CircleLogHandler
            // code 2.
            case 20:
                SendProps sendProps12 = (SendProps) obj;
                if (sendProps12 != null) {
                    sendProps12.setScreenId(Constants.Key.INSTANCE.sdkConstants.getMainScreen());
                }
                final WebStageInfo webStageInfo21 = this.webStageInfo;
                if (sendProps12 != null) {
                    WebStageInfo.StageInfo stageInfo12 = webStageInfo21 == null ? null : webStageInfo21.getStageInfo();
                    String bid12 = stageInfo12 != null ? stageInfo12.getBid() : null;
                    if (bid12 == null) {
                        bid12 = "";
                    }
                    sendProps12.setBid(bid12);
                }
                if (webStageInfo21 != null) {
                    WebStageInfo.User user12 = webStageInfo21.getUser();
                    if (user12 != null) {
                        if (sendProps12 != null) {
                            String id12 = user12.getId();
                            sendProps12.setUserId(id12 == null ? "" : id12);
                        }
                        if (sendProps12 != null) {
                            String type12 = user12.getType();
                            sendProps12.setUserType(type12 != null ? type12 : "");
                        }
                    }
                }
                if (sendProps12 != null) {
                    // The value and the fixed number 2 go to the nested handler.
                    sendProps12.addValue((Function1) new CircleLogHandler(this.value, 2));
                }
                return unit;
            // Kind 21 follows the same pattern as kind 9 (header section, empty screen id), but
            // logs item back and uses CircleLogHandler code 10.
            case 21:
                SendProps sendProps13 = (SendProps) obj;
                if (sendProps13 != null) {
                    sendProps13.setSection(Constants.Key.INSTANCE.sdkConstants.getHeader());
                }
                if (sendProps13 != null) {
                    // This overwrites any earlier screen id with "", as kind 9 does.
                    sendProps13.setScreenId("");
                }
                final WebStageInfo webStageInfo22 = this.webStageInfo;
                if (sendProps13 != null) {
                    WebStageInfo.StageInfo stageInfo13 = webStageInfo22 == null ? null : webStageInfo22.getStageInfo();
                    String bid13 = stageInfo13 != null ? stageInfo13.getBid() : null;
                    if (bid13 == null) {
                        bid13 = "";
                    }
                    sendProps13.setBid(bid13);
                }
                if (sendProps13 != null) {
                    sendProps13.setItem("back");
                }
                if (webStageInfo22 != null) {
                    WebStageInfo.User user13 = webStageInfo22.getUser();
                    if (user13 != null) {
                        if (sendProps13 != null) {
                            String id13 = user13.getId();
                            sendProps13.setUserId(id13 == null ? "" : id13);
                        }
                        if (sendProps13 != null) {
                            String type13 = user13.getType();
                            sendProps13.setUserType(type13 != null ? type13 : "");
                        }
                    }
                }
                if (sendProps13 != null) {
                    // The nested handler receives the value and the number 10.
                    sendProps13.addValue((Function1) new CircleLogHandler(this.value, 10));
                }
                return unit;
            // Kind 22 logs the entry screen with no section or item and attaches CircleLogHandler
            // code 5.
            case 22:
                SendProps sendProps14 = (SendProps) obj;
                if (sendProps14 != null) {
                    sendProps14.setScreenId(Constants.Key.INSTANCE.sdkConstants.getEntryScreen());
                }
                final WebStageInfo webStageInfo23 = this.webStageInfo;
                if (sendProps14 != null) {
                    WebStageInfo.StageInfo stageInfo14 = webStageInfo23 == null ? null : webStageInfo23.getStageInfo();
                    String bid14 = stageInfo14 != null ? stageInfo14.getBid() : null;
                    if (bid14 == null) {
                        bid14 = "";
                    }
                    sendProps14.setBid(bid14);
                }
                if (webStageInfo23 != null) {
                    WebStageInfo.User user14 = webStageInfo23.getUser();
                    if (user14 != null) {
                        if (sendProps14 != null) {
                            String id14 = user14.getId();
                            sendProps14.setUserId(id14 == null ? "" : id14);
                        }
                        if (sendProps14 != null) {
                            String type14 = user14.getType();
                            sendProps14.setUserType(type14 != null ? type14 : "");
                        }
                    }
                }
                if (sendProps14 != null) {
                    // The value and the number 5 go to the nested handler.
                    sendProps14.addValue((Function1) new CircleLogHandler(this.value, 5));
                }
                return unit;
            // This branch catches any kind not listed above. It logs the item screen with
            // this.value as the item, sets user fields when available, and sets no bid or section
            // and no nested value.
            default:
                SendProps sendProps15 = (SendProps) obj;
                if (sendProps15 != null) {
                    sendProps15.setScreenId(Constants.Key.INSTANCE.sdkConstants.getItemScreen());
                }
                if (sendProps15 != null) {
                    // The value is passed as is, so a null value reaches setItem as null rather
                    // than "".
                    sendProps15.setItem(this.value);
                }
                final WebStageInfo webStageInfo24 = this.webStageInfo;
                // The bid is not set in this branch, so a SendProps passed in keeps whatever bid
                // it already held.
                if (webStageInfo24 != null) {
                    WebStageInfo.User user15 = webStageInfo24.getUser();
                    if (user15 != null) {
                        if (sendProps15 != null) {
                            String id15 = user15.getId();
                            sendProps15.setUserId(id15 == null ? "" : id15);
                        }
                        if (sendProps15 != null) {
                            String type15 = user15.getType();
                            sendProps15.setUserType(type15 != null ? type15 : "");
                        }
                    }
                }
                return unit;
        }
    }
}
