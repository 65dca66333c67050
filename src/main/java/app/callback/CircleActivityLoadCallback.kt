/*
 * Handles two kinds of callback for the private message screen, and which one runs depends only on
 * the constructor used: (activity, flag) sets mode 0 and (flag, activity) sets mode 1. In mode 0,
 * invoke takes a background theme response, stores it on the activity and refreshes the theme.
 * When flag is set for a normal user, it also works out the subscription day count, sends a load
 * log event, may show a D-day or milestone card and fills in the day label. In mode 1, invoke
 * takes an add-fragment bottom sheet and returns a configured menu fragment whose three listeners
 * all point back at that sheet and activity. The result is Unit in mode 0 and the fragment in mode
 * 1.
 */
package app.callback

import androidx.core.view.isVisible
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.LogDataBuilder
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.data.PMUserType
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetChatPlus2MenuFragment
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData
import app.tracking.DdayLoadTrackAction

/**
 * Implements Function1<Any, Any> so one instance can be passed wherever an untyped single-argument
 * function is expected; the argument's real type depends on mode, and a wrong type throws
 * ClassCastException at the cast.
 */
class CircleActivityLoadCallback : Function1<Any, Any> {

    val activity: PrivateMessageActivity
    val flag : Boolean
    /**
     * Set to 0 or 1 by the constructor; invoke treats any value other than 0 as the bottom-sheet
     * case.
     */
    val mode: Int

    constructor(activity: PrivateMessageActivity, flag: Boolean) {
        mode = 0
        this.activity = activity
        this.flag = flag

    }

    /**
     * Same parameters as the first constructor in swapped order; only the order decides mode, so
     * swapping the arguments at a call site changes the behaviour.
     */
    constructor(flag: Boolean, activity: PrivateMessageActivity) {
        mode = 1
        this.activity = activity
        this.flag = flag
    }

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val response = p1 as OfflineRoomUserBackgroundThemeResponseData
                PrivateMessageActivity.pmSupportLocales
                // Stored before refreshTheme so the refresh sees the new response; the D-day block
                // below also reads it back from the activity.
                activity.themeResponse = response
                activity.refreshTheme()
                // The whole D-day block runs only when flag is true and the user type is NORMAL;
                // otherwise the day label is left untouched.
                if (flag && activity.userType == PMUserType.NORMAL) {
                    var showDDay = false
                    var diffDays: Long = 0
                    var isSubscribing = false
                    val response = activity.themeResponse
                    if (response != null) {
                        // Both exposure flags default to true when the response leaves them null,
                        // so a missing field shows the card rather than hiding it.
                        showDDay = response.offlineRoomSubscriptionDaysExposed ?: true
                        val showMilestone = response.offlineRoomTierCelebrationExposed ?: true
                        val element =
                            response.offlineRoomSubscriptionDays
                        val now =
                            element?.now
                        val startedAt =
                            response.offlineRoomSubscriptionDays?.startedAt
                        // The day block, its now value and its startedAt must all be present;
                        // otherwise diffDays stays 0 and isSubscribing stays false, no log is
                        // sent, and the label below falls back to the second string.
                        if (element != null && now != null && startedAt != null) {
                            // The start and current values are kept on the activity, and those
                            // activity fields, not the locals, feed the day difference and the
                            // tracking props.
                            activity.lastDdayKey = startedAt
                            activity.pendingText = now
                            isSubscribing = response.isSubscribing == true
                            diffDays = Extension.getTimeDifference(activity.lastDdayKey, activity.pendingText)
                            Extension.setScreenLogWithReset(
                                "showDdayCard $showDDay, ${activity.lastDdayKey}, ${activity.pendingText}, $diffDays"
                            )

                            val actualScreen = Extension.formatText(
                                CircleActivity.bookMarkItem?.url.orEmpty(),
                                false,
                                true
                            )
                            // Builds a load event for the SPACE service; when webStageInfo is
                            // present, its stage id sets the from field and its corporation id is
                            // attached, then the event is sent against the formatted bookmark URL.
                            with(
                                SendData().setTypeLoad()
                                    .setTo(Constants.Key.sdkConstants.getTargetName())
                                    .setService("SPACE")
                                    .addProps(DdayLoadTrackAction(
                                        activity.liveCircleItem,
                                        activity.webStageInfo,
                                        activity.lastDdayKey,
                                        activity.pendingText))
                                    .apply { activity.webStageInfo?.let {
                                        setFrom(LogDataBuilder.setFromSpace(this, it.stageInfo.stageId.orEmpty(), it).orEmpty())
                                        setCorporationId(it.corporationId.orEmpty())
                                    }
                                    }
                            ) {
                                LogDataBuilder.SendEvent(
                                    actualScreen,
                                    "/",
                                    ActivityLogManager.getInstance().userLogPath,
                                    ActivityLogManager.getInstance(),
                                    this
                                )
                            }

                            // 오늘이 첫날 이라면
                            if(showDDay && isSubscribing && diffDays == 1L) {
                                // filter then firstOrNull picks the first tier whose threshold is
                                // 1; if none matches, showDdayCard still runs, with a null lottie
                                // path.
                                val tier =
                                    response.offlineRoomSubscriptionDaysTiers?.filter { it.threshold == 1 }
                                        ?.firstOrNull()
                                activity.showDdayCard(tier?.lottieFilePath, 1)
                            } else if (showMilestone && isSubscribing && diffDays > 1L) {
                                // 1이 아니면 밀스톤 이나 일단은 마일스톤을 표시 한다.
                                val tier =
                                    response.offlineRoomSubscriptionDaysTiers?.filter { it.threshold == diffDays.toInt() }
                                        ?.firstOrNull()
                                // Unlike the first-day case, a milestone card appears only when a
                                // tier's threshold equals diffDays exactly: with tiers 7, 30 and
                                // 100, diffDays 30 shows the 30 tier, while diffDays 31 shows
                                // nothing.
                                tier?.let {
                                    activity.showDdayCard(
                                        it.lottieFilePath,
                                        it.threshold ?: diffDays.toInt()
                                    )
                                }
                            }
                        }
                    }

                    // The label is only ever made visible here, never hidden, and only for
                    // one-to-one rooms whose host is active, while its text is set in every case.
                    if (showDDay && !activity.isGroupRoom() && !activity.isHostInactive) {
                        activity.binding.textDday.isVisible = true
                    }
                    // Example: subscribing with diffDays 5 formats the first string with "5"; not
                    // subscribing, or diffDays of 0 or less, uses the second string.
                    activity.binding.textDday.text =
                        if (isSubscribing && diffDays > 0) {
                            activity.getString(R.string.p00387).format(diffDays.toString())
                        } else {
                            activity.getString(R.string.p00388)
                        }
                }
                // Mode 0 produces no value, so Unit is returned to satisfy the Any return type.
                return Unit

            } else -> {
                // Mode 1 expects the bottom sheet that hosts the menu; the cast throws if anything
                // else is passed.
                val bottomSheet = p1 as AddFragmentBottomSheet
                PrivateMessageActivity.pmSupportLocales
                return SheetChatPlus2MenuFragment().apply {
                    albumEnabled = true
                    // Only the pop entry follows flag; album and audio are always enabled.
                    popEnabled = flag
                    audioEnabled = true
                    // The three listeners differ only by the leading number 1, 2 or 3, and each
                    // gets the same bottom sheet and activity; the qualified this refers to the
                    // callback, not to the fragment being configured inside apply.
                    albumListener = PmMenuAction(1, bottomSheet, this@CircleActivityLoadCallback.activity)
                    popListener = PmMenuAction(2, bottomSheet, this@CircleActivityLoadCallback.activity)
                    audioListener = PmMenuAction(3, bottomSheet, this@CircleActivityLoadCallback.activity)
                }
            }
        }
    }
}
