/*
 * Routes results of the web view screen's asynchronous calls back into WebViewFragment, one
 * behaviour per caseIndex, casting the argument to the type that case expects. Bookmark and stage
 * results are written both to the fragment and to its webAppInterface so the two hold the same
 * item, and then the bookmark button visibility is refreshed. Stage, token and domain results end
 * either by loading currentUrl into the web view or by setting cookies and requesting space info
 * again. Error types open CircleDialog variants or publish a close event, and boolean answers open
 * the store, the app settings page or CircleActivity.
 */
package app.circle.callback

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.callbacks.DispatchFunction1
import app.webview.callbacks.DialogChoiceListener
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.BmfSnackBar
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.base.BaseViewModel
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.browser.ui.webview.WebViewFragment
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.DomainInfoViewItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.protobuf.AppHelpers

// Callbacks of WebViewFragment, picked by caseIndex
class WebViewEventHandler(
    val fragment: WebViewFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (caseIndex) {
            // Cases 0, 1 and 2 run identical steps: the bottom sheet is dismissed only when the
            // fragment's onBackPressed returns false.
            0 -> {
                val bottomSheet = arg as BottomSheetDialogFragment
                if (!fragment.onBackPressed()) {
                    bottomSheet.dismiss()
                }
            }

            1 -> {
                val bottomSheet = arg as BottomSheetDialogFragment
                if (!fragment.onBackPressed()) {
                    bottomSheet.dismiss()
                }
            }

            2 -> {
                val bottomSheet = arg as BottomSheetDialogFragment
                if (!fragment.onBackPressed()) {
                    bottomSheet.dismiss()
                }
            }

            3 -> {
                // A null result or an empty circle list shows no dialog at all.
                val result = arg as LiveCirclesResponseData?
                if (result != null) {
                    if (result.circles.isNotEmpty()) {
                        // select live circle
                        val map = result.circles.associateBy({ it.creator.nickname + it.title }, { it })
                        // associateBy keeps insertion order, and copying into a LinkedHashMap
                        // keeps it too, so the item index picked in the dialog lines up with keys
                        // at the same index.
                        val keys = map.keys.toTypedArray()
                        AlertDialog.Builder(fragment.requireActivity())
                            .setTitle(fragment.requireActivity().title)
                            .setItems(keys, DialogChoiceListener(LinkedHashMap(map), keys, fragment, 2))
                            .create().show()
                    }
                }
            }

            4 -> {
                // Only true resets the bookmark: id becomes -1 and both tokens are cleared before
                // the button visibility is refreshed; false changes nothing.
                if (arg as Boolean) {
                    fragment.bookMarkViewItem.id = -1
                    fragment.bookMarkViewItem.accessToken = null
                    fragment.bookMarkViewItem.refreshToken = null
                    fragment.updateBookmarkButtonVisibility()
                }
            }

            5 -> {
                val result = arg as BookMarkViewItem?
                if (result != null) {
                    fragment.bookMarkViewItem = result
                    fragment.webAppInterface.bookMarkViewItem = result

                    // The snackbar appears only when the bookmark has a name; the formatted
                    // message and the name are both handed to applyKoreanParticles.
                    result.name?.let {
                        BmfSnackBar.make(
                            fragment.binding.root,
                            Extension.applyKoreanParticles(
                                it,
                                String.format(fragment.getString(R.string.p00029), it)
                            )
                        ).show()
                    }
                    fragment.updateBookmarkButtonVisibility()
                    // This reads fragment.bookMarkViewItem, which was just replaced by result, so
                    // the push connect uses the new url and access token.
                    fragment.webViewViewModel.sendPushConnect(
                        fragment.bookMarkViewItem.url,
                        fragment.bookMarkViewItem.accessToken
                    )
                    // create shortcut
                    try {
                        val stageId = result.stageId
                        // No shortcut is made for a bookmark without a stageId; the label falls
                        // back to the stageId when the name is null, and a null image url becomes
                        // an empty string.
                        if (stageId != null) {
                            Extension.createShortcut(
                                fragment.requireActivity(),
                                result.name ?: stageId,
                                "open ${result.name} stage",
                                stageId,
                                result.url,
                                result.imgUrl ?: "",
                                WebViewLogCallback(fragment, 2)
                            )
                        }
                    } catch (e: Exception) {
                        // a failed shortcut is ignored
                    }
                }
            }

            // Unlike case 5, this stores the bookmark silently: no snackbar, no push connect and
            // no shortcut.
            6 -> {
                val result = arg as BookMarkViewItem?
                if (result != null) {
                    fragment.bookMarkViewItem = result
                    fragment.webAppInterface.bookMarkViewItem = result
                    fragment.updateBookmarkButtonVisibility()
                }
            }

            7 -> {
                // bookMarkLoaded is set before the null check, so it is true on both paths.
                val result = arg as StageInfoViewItem?
                fragment.bookMarkLoaded = true
                if (result != null) {
                    fragment.stageInfoViewItem = result
                    fragment.webAppInterface.stageInfoViewItem = result

                    fragment.binding.layoutProgress.visibility = View.GONE
                    fragment.webViewViewModel.updateStageIcon(
                        fragment.bookMarkViewItem,
                        result
                    )
                    WebViewFragment.logDebug("stageInfoViewItem = ${fragment.stageInfoViewItem}")
                } else {
                    // With no stage info, the progress layout is shown and the bottom layout
                    // slides up instead of the stage icon being updated.
                    fragment.binding.layoutProgress.visibility = View.VISIBLE
                    val animSlideUp: Animation = AnimationUtils.loadAnimation(
                        fragment.requireActivity().applicationContext,
                        R.anim.slide_up
                    )
                    fragment.binding.layoutBottom.startAnimation(animSlideUp)
                }

                AppHelpers.logValue(Extension, "consol start loadurl = ", fragment.currentUrl)
                // The page load runs whether or not stage info arrived; a null currentUrl loads an
                // empty string.
                fragment.binding.webView.loadUrl(fragment.currentUrl ?: "")
                // The snackbar is shown only when currentUrl contains "/login"; a null url counts
                // as no match.
                if (fragment.currentUrl?.contains("/login") == true) {
                    BmfSnackBar.make(fragment.binding.root, fragment.getString(R.string.p00032))
                        .show()
                }

                fragment.updateBookmarkButtonVisibility()
            }

            8 -> {
                val result = arg as BookMarkViewItem?
                if (result != null && fragment.bookMarkViewItem.id == result.id) {
                    WebViewFragment.logDebug("get refresh token finish!!")
                    fragment.bookMarkViewItem.accessToken = result.accessToken
                    fragment.bookMarkViewItem.refreshToken = result.refreshToken
                    // Both branches then set cookies and request space info for currentUrl, so a
                    // stage info request follows whether the refresh succeeded or not.
                    fragment.bookMarkViewItem.updateExpires()
                    // update cookies
                    fragment.setAppCookies(false)
                    // request stage info
                    fragment.webViewViewModel.getSpaceInfo(
                        fragment.currentUrl ?: "",
                        null
                    )
                } else {
                    WebViewFragment.logDebug("get refresh token fail!!!!")
                    // update cookies
                    fragment.setAppCookies(false)
                    // request stage info
                    fragment.webViewViewModel.getSpaceInfo(
                        fragment.currentUrl ?: "",
                        null
                    )
                }
            }

            9 -> {
                val result = arg as DomainInfoViewItem?
                if (result != null && !result.isStage) {
                    fragment.binding.layoutProgress.visibility = View.VISIBLE
                    val animSlideUp: Animation = AnimationUtils.loadAnimation(
                        fragment.requireActivity().applicationContext,
                        R.anim.slide_up
                    )
                    fragment.binding.layoutBottom.startAnimation(animSlideUp)
                    AppHelpers.logValue(Extension, "consol start loadurl3 = ", fragment.currentUrl)
                    fragment.binding.webView.loadUrl(fragment.currentUrl ?: "")
                } else {
                    // update cookies
                    fragment.setAppCookies(false)
                    // request stage info
                    fragment.webViewViewModel.getSpaceInfo(
                        fragment.currentUrl ?: "",
                        null
                    )
                }
            }

            10 -> {
                val errorType = arg as BaseViewModel.ErrorType?
                when (errorType) {
                    // These three error types share one titled dialog; a null or unlisted error
                    // type falls through to the empty else branch.
                    BaseViewModel.ErrorType.BAD_REQUEST_NOT_ENOUGH_AVAILABILITY,
                    BaseViewModel.ErrorType.BAD_REQUEST_GENERAL_BAD_REQUEST,
                    BaseViewModel.ErrorType.BAD_REQUEST_GROUP_ALREADY_LEFT -> {
                        val dialog = CircleDialog.newDialogWithTitle(
                            fragment.getString(R.string.p00169),
                            { DispatchFunction1(8).invoke(it) }
                        )
                        // Button colours are applied only when webStageInfo is present; otherwise
                        // the dialog keeps its own defaults.
                        fragment.webStageInfo?.let {
                            Extension.isDarkMode(fragment.requireActivity())
                            val buttonColor = Extension.getButtonColor2(it)
                            Extension.isDarkMode(fragment.requireActivity())
                            val buttonTextColor = Extension.getButtonTextColor2(it)
                            dialog.buttonLabel = buttonColor
                            dialog.buttonLabelColor = buttonTextColor
                        }
                        dialog.show(
                            fragment.childFragmentManager,
                            "dialog_circle"
                        )
                    }

                    BaseViewModel.ErrorType.BAD_REQUEST_DEVICE -> {
                        val dialog = CircleDialog.newDialogWithMessage(
                            fragment.getString(R.string.p00143),
                            fragment.getString(R.string.p00144),
                            true,
                            { DispatchFunction1(8).invoke(it) }
                        )
                        dialog.show(
                            fragment.childFragmentManager,
                            "dialog_circle"
                        )
                    }

                    BaseViewModel.ErrorType.NOT_ALLOWED_NOT_GROUP_MEMBER,
                    BaseViewModel.ErrorType.NOT_ALLOWED_NOT_GROUP_OWNER,
                    BaseViewModel.ErrorType.NOT_ALLOWED_GROUP_IS_FROZEN -> {

                        // A bookmark without a roomId returns from invoke, so neither the observer
                        // nor the room info request is set up.
                        val roomId = fragment.bookMarkViewItem.roomId ?: return
                        // The observer on circles is registered before circleRoomInfo is called,
                        // and it receives the error type and roomId along with the fragment.
                        Extension.observeLiveData(
                            fragment.circleViewModel.circles,
                            fragment,
                            ResultObserver(errorType, fragment, roomId, 6)
                        )
                        fragment.circleViewModel.circleRoomInfo(
                            fragment.bookMarkViewItem,
                            roomId
                        )
                    }

                    BaseViewModel.ErrorType.CIRCLE_AUTHORITY_EXPIRED -> {
                        val dialog =
                            CircleDialog.newDialogWithTitle(
                                fragment.getString(R.string.p00168),
                                { DispatchFunction1(8).invoke(it) }
                            )
                        dialog.show(
                            fragment.childFragmentManager,
                            "dialog_circle"
                        )
                    }

                    BaseViewModel.ErrorType.BPROF_VALIDATE_DEVICE_STATUS_ERROR -> {
                        val msg = HashMap<String, Any?>()
                        // The stage id can be null here when webStageInfo or its stageInfo is
                        // missing; the event is still published.
                        msg[Constants.Key.sdkConstants.spaceIdKey] = fragment.webStageInfo?.stageInfo?.stageId
                        // error code of CIRCLE_AUTHORITY_EXPIRED
                        msg[Constants.Key.sdkConstants.errorCode] = -3100010
                        fragment.webAppInterface.publishEvent(
                            WebAppInterface.WebEventType.CircleClose,
                            msg
                        )
                    }

                    else -> Unit
                }
            }

            11 -> {
                // Only true opens the store page; false does nothing.
                if (arg as Boolean) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Extension.getStoreUri(fragment.requireActivity())
                    fragment.startActivity(intent)
                }
            }

            12 -> {
                // Cases 12 and 13 run identical steps: true opens the system details page for this
                // app's package, and false starts CircleActivity as a live participant.
                if (arg as Boolean) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${fragment.requireActivity().packageName}")
                    )
                    fragment.startActivity(intent)
                } else {
                    // The !! operators throw if webStageInfo or circleBaseResponse is still null
                    // when the user declines.
                    CircleActivity.start(
                        fragment.requireActivity(),
                        fragment.bookMarkViewItem,
                        fragment.webStageInfo!!,
                        fragment.circleBaseResponse!!,
                        CircleActivity.ModeType.TypeLiveParticipant
                    )
                }
            }

            13 -> {
                if (arg as Boolean) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${fragment.requireActivity().packageName}")
                    )
                    fragment.startActivity(intent)
                } else {
                    CircleActivity.start(
                        fragment.requireActivity(),
                        fragment.bookMarkViewItem,
                        fragment.webStageInfo!!,
                        fragment.circleBaseResponse!!,
                        CircleActivity.ModeType.TypeLiveParticipant
                    )
                }
            }

            else -> {
                // opens the store page whatever the value is
                arg as Boolean
                // The cast before this still throws for a null or non-Boolean arg, so the store
                // opens only for true or false.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Extension.getStoreUri(fragment.requireActivity())
                fragment.startActivity(intent)
            }
        }
    }
}
