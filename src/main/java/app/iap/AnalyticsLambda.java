/*
 * A Function1 whose behaviour is chosen by kind. Three kinds fill the argument with values taken
 * from the three captured objects and the flag: a JsonObject of analytics properties or a
 * SendProps builder. Kind 0 ends a pending in-app purchase check: it logs, records the Boolean
 * outcome on the IAPItem and hands the item to the web app interface. What first, second and third
 * hold, and what type the argument must have, depends on kind, and a mismatch throws
 * ClassCastException inside invoke. Every branch returns Unit.INSTANCE.
 */
package app.iap;

import com.elrivan.bstage.browser.common.Constants;
import com.elrivan.bstage.browser.common.Extension;
import com.elrivan.bstage.browser.iap.IAPManager;
import com.elrivan.bstage.browser.network.log.SendProps;
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem;
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData;
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem;
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData;
import com.elrivan.bstage.sdk.core.ui.model.IAPItem;
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo;
import com.google.gson.JsonObject;
import com.sendbird.android.u;

import app.circle.callback.CircleResultHandler;

import java.io.Serializable;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnalyticsLambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 is the purchase result, 1 the pop room properties, 2 the
     * translOnOffBtn SendProps, and any other value the circle room properties.
     */
    public final int kind;

    public final Object first;

    public final Object third;

    public final Object second;

    /**
     * Its meaning depends on kind. In the default branch it is the Y/N reply marker. In kind 1 it
     * chooses the end summary over the pop end time. In kind 2 it is passed to
     * CircleResultHandler. In kind 0 it is logged and marks a failed result as pending.
     */
    public final boolean flag;

    /**
     * This overload is typed Serializable. It differs from the other constructor only in parameter
     * types and order, since that one takes the flag first.
     */
    public AnalyticsLambda(Serializable obj, Serializable obj2, Serializable obj3, boolean z, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flag = z;
    }

    /**
     * Takes plain Object values, so captured values that are not Serializable, such as an
     * IAPManager, can be stored.
     */
    public AnalyticsLambda(boolean z, Object obj, Object obj2, Object obj3, final int i) {
        this.kind = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        // The default label is written first but still runs only for kind values other than 0, 1
        // and 2, because Java matches case labels regardless of their position.
        switch (this.kind) {
            default:
                // Default branch: first is the room item and may be null, second is the thread
                // room id, third is the tab id, and the argument is the JsonObject of event
                // properties.
                LiveCirclesRoomDataItem liveCirclesRoomDataItem = (LiveCirclesRoomDataItem) this.first;
                String threadRoomId = (String) this.second;
                String tabId = (String) this.third;
                JsonObject json = (JsonObject) obj;
                // Room id, creator id and creator type are added only when a room item is present.
                // The later keys are written whenever json is non-null, and Gson stores null ids
                // as JSON null.
                if (liveCirclesRoomDataItem != null) {
                    if (json != null) {
                        json.addProperty(Constants.Key.INSTANCE.keys.getId(), liveCirclesRoomDataItem.getId());
                    }
                    String creatorIdKey = Constants.Key.INSTANCE.keys.creatorIdKey();
                    if (json != null) {
                        json.addProperty(creatorIdKey, liveCirclesRoomDataItem.getCreatorId());
                    }
                    String creatorTypeKey = Constants.Key.INSTANCE.keys.creatorTypeKey();
                    if (json != null) {
                        json.addProperty(creatorTypeKey, liveCirclesRoomDataItem.getCreatorType());
                    }
                }
                String threadRoomIdKey = Constants.Key.INSTANCE.keys.threadRoomIdKey();
                if (json != null) {
                    json.addProperty(threadRoomIdKey, threadRoomId);
                }
                String tabIdKey = Constants.Key.INSTANCE.keys.tabIdKey();
                if (json != null) {
                    json.addProperty(tabIdKey, tabId);
                }
                String type = Constants.Key.INSTANCE.keys.getType();
                String circleType = Constants.Key.INSTANCE.keys.circleType();
                if (json != null) {
                    json.addProperty(type, circleType);
                }
                String replyKey = Constants.Key.INSTANCE.keys.replyKey();
                // The reply flag is stored as the string Y or N, not as a JSON boolean; for
                // example, flag true gives "Y".
                String reply = this.flag ? "Y" : "N";
                if (json != null) {
                    json.addProperty(replyKey, reply);
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1: first is the Firestore room data, second the circle id and third the
                // room info response, and each may be null. The argument is the JsonObject of
                // properties.
                FirestoreData firestoreData = (FirestoreData) this.first;
                String circleId = (String) this.second;
                CircleRoomInfoResponseData roomInfo = (CircleRoomInfoResponseData) this.third;
                JsonObject properties = (JsonObject) obj;
                if (properties != null) {
                    // The timezone comes from the device GMT offset and is written before the flag
                    // is checked, whenever properties is non-null.
                    properties.addProperty(Constants.Key.INSTANCE.keys.timezoneKey(), Extension.INSTANCE.deviceInfo.getGmtOffset());
                }
                // With the flag set, a nested summary object is built and attached under the end
                // summary key. Without it, only a top-level pop end time is written.
                if (this.flag) {
                    JsonObject summary = new JsonObject();
                    if (firestoreData != null) {
                        Date finishedAt = firestoreData.getFinishedAt();
                        // Timing entries are skipped entirely when finishedAt is null. createdAt
                        // is read without a null check, so it must be set whenever finishedAt is.
                        if (finishedAt != null) {
                            long time = finishedAt.getTime();
                            String endTimeKey = Constants.Key.INSTANCE.keys.endTimeKey();
                            summary.addProperty(endTimeKey, time);
                            Date createdAt = firestoreData.getCreatedAt();
                            // The duration is in milliseconds and is integer-divided to whole
                            // seconds. For example, created at 1,000,000 ms and finished at
                            // 1,095,500 ms gives 95,500 ms and a total of 95.
                            long duration = time - createdAt.getTime();
                            long totalSeconds = duration / 1000;
                            String totalTimeKey = Constants.Key.INSTANCE.keys.totalTimeKey();
                            summary.addProperty(totalTimeKey, totalSeconds);
                        }
                    }
                    String endCountKey = Constants.Key.INSTANCE.keys.endCountKey();
                    // Both counts default to 0 when there is no Firestore data, and the counts
                    // read from Firestore are narrowed to int.
                    int peakCount = 0;
                    int participantCount;
                    if (firestoreData != null) {
                        participantCount = (int) firestoreData.getParticipantCount();
                    } else {
                        participantCount = 0;
                    }
                    summary.addProperty(endCountKey, participantCount);
                    String peakCountKey = Constants.Key.INSTANCE.keys.peakCountKey();
                    if (firestoreData != null) {
                        peakCount = (int) firestoreData.getPeakParticipantCount();
                    }
                    summary.addProperty(peakCountKey, peakCount);
                    if (properties != null) {
                        properties.add(Constants.Key.INSTANCE.keys.endSummaryKey(), summary);
                    }
                } else if (firestoreData != null) {
                    // Without the flag, only the finish time is reported, as epoch milliseconds
                    // under the pop end time key. Nothing is written when finishedAt is null.
                    Date popFinishedAt = firestoreData.getFinishedAt();
                    if (popFinishedAt != null) {
                        long popEndTime = popFinishedAt.getTime();
                        String popEndTimeKey = Constants.Key.INSTANCE.keys.popEndTimeKey();
                        if (properties != null) {
                            properties.addProperty(popEndTimeKey, popEndTime);
                        }
                    }
                }
                String id = Constants.Key.INSTANCE.keys.getId();
                if (properties != null) {
                    properties.addProperty(id, circleId);
                }
                String typeKey = Constants.Key.INSTANCE.keys.getType();
                String popType = Constants.Key.INSTANCE.keys.popType();
                if (properties != null) {
                    properties.addProperty(typeKey, popType);
                }
                String name = Constants.Key.INSTANCE.keys.getName();
                String title;
                if (roomInfo != null) {
                    title = roomInfo.getTitle();
                } else {
                    title = null;
                }
                String titleValue = title;
                // A missing title is sent as an empty string, while a missing creator id or
                // creator type below goes out as JSON null.
                if (title == null) {
                    titleValue = "";
                }
                if (properties != null) {
                    properties.addProperty(name, titleValue);
                }
                String roomCreatorIdKey = Constants.Key.INSTANCE.keys.creatorIdKey();
                String creatorId;
                if (roomInfo != null) {
                    creatorId = roomInfo.getCreatorId();
                } else {
                    creatorId = null;
                }
                if (properties != null) {
                    properties.addProperty(roomCreatorIdKey, creatorId);
                }
                String roomCreatorTypeKey = Constants.Key.INSTANCE.keys.creatorTypeKey();
                String creatorType = null;
                if (roomInfo != null) {
                    creatorType = roomInfo.getCreatorType();
                }
                if (properties != null) {
                    properties.addProperty(roomCreatorTypeKey, creatorType);
                }
                return Unit.INSTANCE;
            case 2:
                // Kind 2: first is the web stage info, second the room item and third the private
                // message item. The argument is a SendProps builder, and each setter is called
                // only when it is non-null.
                WebStageInfo webStageInfo = (WebStageInfo) this.first;
                LiveCirclesRoomDataItem roomItem = (LiveCirclesRoomDataItem) this.second;
                CirclePrivateMessageItem messageItem = (CirclePrivateMessageItem) this.third;
                SendProps sendProps = (SendProps) obj;
                if (sendProps != null) {
                    sendProps.setScreenId_2(Constants.Key.INSTANCE.keys.screenId());
                }
                String section = Constants.Key.INSTANCE.keys.bottomSheetKey();
                if (sendProps != null) {
                    sendProps.setSection_2(section);
                }
                // bid falls back to an empty string when the stage info or its bid is absent.
                String bid;
                if (webStageInfo != null) {
                    WebStageInfo.StageInfo stageInfo = webStageInfo.getStageInfo();
                    if (stageInfo != null) {
                        bid = stageInfo.getBid();
                    } else {
                        bid = null;
                    }
                } else {
                    bid = null;
                }
                if (bid == null) {
                    bid = "";
                }
                if (sendProps != null) {
                    sendProps.setBid_2(bid);
                }
                if (sendProps != null) {
                    sendProps.setItem_2("translOnOffBtn");
                }
                // User id and type are set only when a user is present. Otherwise these setters
                // are not called at all, rather than being given empty strings.
                if (webStageInfo != null) {
                    WebStageInfo.User user = webStageInfo.getUser();
                    if (user != null) {
                        String userId = user.getId();
                        if (sendProps != null) {
                            sendProps.setUserId_2(userId == null ? "" : userId);
                        }
                        String userType = user.getType();
                        if (sendProps != null) {
                            sendProps.setUserType_2(userType == null ? "" : userType);
                        }
                    }
                }
                if (sendProps != null) {
                    // Extra values are delegated to a CircleResultHandler built from the room
                    // item, the message item and the flag, with 7 passed as its last argument.
                    sendProps.addValue(new CircleResultHandler(roomItem, messageItem, this.flag, 7));
                }
                return Unit.INSTANCE;
            case 0:
                // Kind 0: first is the purchased item, second the request payload and third the
                // IAP manager. The argument is the Boolean outcome of the pending payment check
                // and must not be null, because it is unboxed.
                IAPItem iapItem = (IAPItem) this.first;
                JsonObject payload = (JsonObject) this.second;
                IAPManager manager = (IAPManager) this.third;
                boolean success = ((Boolean) obj).booleanValue();
                Extension extension = Extension.INSTANCE;
                String shopId = iapItem.getShopId();
                // The log line joins the flag, shop id, outcome and payload, for example
                // "pendingIAPPaymentApi end true >>>> s1 || false || {}".
                String message = "pendingIAPPaymentApi end " + this.flag + " >>>> " + shopId + " || " + success + " || " + payload;
                String tag = "biling";
                extension.log(message, tag);
                manager.handler.postDelayed(new u(6), 100);
                iapItem.setResponse(success);
                // Only a failure with the flag set is tagged as payment pending. For example,
                // success false with flag false sets the response to false and sets no error type.
                if (!success && this.flag) {
                    String errorType = "IAP_ERROR_PAYMENT_PENDING";
                    iapItem.setResponseErrorType(errorType);
                }
                // The item goes back to the web layer on every kind 0 call, whether the check
                // succeeded or not.
                manager.webAppInterface.sendResultIAP(iapItem);
                return Unit.INSTANCE;
        }
    }
}
