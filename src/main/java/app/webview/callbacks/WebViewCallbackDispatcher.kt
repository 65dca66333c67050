/*
 * Implements a one-argument function whose behaviour is fixed by caseId, with owner and payload
 * cast to the types that branch expects and p1 supplied by the caller. Cases 0 and 2 apply a
 * stage-info lookup result to one of two activity types. Cases 1 and 3 store the home-tutorial
 * choice. Case 4 starts a bookmark check. Cases 5–8 fill analytics JsonObjects. Cases 9–12 insert
 * entities through a DAO's insertAdapter. The remaining case continues a translation after
 * language identification. A mismatched owner, payload or argument for a caseId fails with
 * ClassCastException only when invoke runs.
 */
package app.webview.callbacks

import android.view.View
import android.view.animation.AnimationUtils
import androidx.sqlite.SQLiteConnection
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.BmfSnackBar
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.browser.ui.webview.WebViewActivityForEnterpriseLogout
import com.elrivan.bstage.sdk.core.database.dao.BookMarkDao_Impl
import com.elrivan.bstage.sdk.core.database.dao.DomainsDao_Impl
import com.elrivan.bstage.sdk.core.database.dao.RecentSearchDao_Impl
import com.elrivan.bstage.sdk.core.database.dao.SettingDefaultDao_Impl
import com.elrivan.bstage.sdk.core.database.entity.BookMark
import com.elrivan.bstage.sdk.core.database.entity.Domains
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.mlkit.nl.translate.TranslateLanguage
import java.util.Locale
import kotlin.jvm.internal.Ref

// Shared callback; caseId selects which handler runs on owner and payload.
class WebViewCallbackDispatcher(
    val owner: Any?,
    val payload: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * The branch's last expression is the result. The JSON and translation branches end in Unit,
     * and the DAO branches end in null.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            (owner as WebViewActivity).run {
                // The payload flag is read when invoke runs, so a change made after construction
                // still decides between reload() and a fresh loadUrl.
                val hasSolution = payload as Ref.BooleanRef
                val it = p1
                // Set before the null check, so a failed lookup still marks bookmark data as
                // ready.
                isBookMarkReady = true
                val item: StageInfoViewItem? = it as StageInfoViewItem?
                if (item != null) {
                    // The activity and its webAppInterface are given the same item, so page-facing
                    // calls see the current stage.
                    stageInfoViewItem = item
                    webAppInterface.stageInfoViewItem = item
                    binding.layoutContainer.visibility = View.GONE
                    webViewViewModel.updateStageIcon(bookMarkViewItem, item)
                    logMessage("stageInfoViewItem = $stageInfoViewItem")
                } else {
                    // A null result clears stage info and slides up the bottom bar (layoutError)
                    // instead of hiding the container.
                    resetStageInfo()
                    binding.layoutContainer.visibility = View.VISIBLE
                    val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
                    binding.layoutError.startAnimation(slideUp)
                }
                // With the flag false, a null currentUrl is loaded as an empty string.
                if (hasSolution.element) {
                    reload()
                } else {
                    Extension.logScreenWithReset("consol start loadurl = $currentUrl")
                    binding.webView.loadUrl(currentUrl ?: "")
                }
                // Any URL containing "/login" shows the snackbar, whether or not stage info was
                // found.
                if (currentUrl?.contains("/login") == true) {
                    BmfSnackBar.make(binding.root, getString(R.string.p00032)).show()
                }
                // Runs on both the found and not-found paths.
                updateCircleButtonVisibility()
            }
        }

        1 -> {
            (owner as WebViewActivity).run {
                val it = payload as HomeTutorialResponseData
                val isCheckedValue = p1 as Boolean
                // An unchecked box writes nothing, so any earlier version and date stay stored.
                if (isCheckedValue) {
                    GlobalConfig.Prefs.setShowHomeTutorialVersion(this, it.version)
                    // Formats today in the device locale. A null from the formatter is stored as
                    // "".
                    val currentDate =
                        Extension.formatDateWithLocale("yyyy-MM-dd", Locale.getDefault()) ?: ""
                    GlobalConfig.Prefs.setShowHomeTutorialDate(this, currentDate)
                }
            }
        }

        // Same steps as case 0 for the enterprise-logout activity. Changes to one case need
        // matching changes to the other.
        2 -> {
            (owner as WebViewActivityForEnterpriseLogout).run {
                val hasSolution = payload as Ref.BooleanRef
                val it = p1
                isBookMarkReady = true
                val item: StageInfoViewItem? = it as StageInfoViewItem?
                if (item != null) {
                    stageInfoViewItem = item
                    webAppInterface.stageInfoViewItem = item
                    binding.layoutContainer.visibility = View.GONE
                    webViewViewModel.updateStageIcon(bookMarkViewItem, item)
                    logMessage("stageInfoViewItem = $stageInfoViewItem")
                } else {
                    resetStageInfo()
                    binding.layoutContainer.visibility = View.VISIBLE
                    val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
                    binding.layoutError.startAnimation(slideUp)
                }
                if (hasSolution.element) {
                    reload()
                } else {
                    Extension.logScreenWithReset("consol start loadurl = $currentUrl")
                    binding.webView.loadUrl(currentUrl ?: "")
                }
                if (currentUrl?.contains("/login") == true) {
                    BmfSnackBar.make(binding.root, getString(R.string.p00032)).show()
                }
                updateCircleButtonVisibility()
            }
        }

        // Mirrors case 1 for the enterprise-logout activity.
        3 -> {
            (owner as WebViewActivityForEnterpriseLogout).run {
                val it = payload as HomeTutorialResponseData
                val isCheckedValue = p1 as Boolean
                if (isCheckedValue) {
                    GlobalConfig.Prefs.setShowHomeTutorialVersion(this, it.version)
                    val currentDate =
                        Extension.formatDateWithLocale("yyyy-MM-dd", Locale.getDefault()) ?: ""
                    GlobalConfig.Prefs.setShowHomeTutorialDate(this, currentDate)
                }
            }
        }

        // The owner is the page URL, the payload the activity, and p1 a cached stage item that may
        // be null.
        4 -> {
            (owner as String).run {
                val itemUrl = this
                (payload as WebViewActivityForEnterpriseLogout).run {
                    val cachedItem = p1 as StageInfoViewItem?
                    val country = Extension.resolveOrigin(itemUrl)
                    Extension.logScreenWithReset(
                        "web TutorialDialog Click > getSpaceInfo = ${cachedItem?.stageId} // $country || $itemUrl"
                    )

                    val viewModel = mainViewModel.value
                    // The probe item has id -1 and null fields apart from the resolved origin and
                    // stage id. The stage id is null when nothing was cached.
                    val bookMarkViewItem =
                        BookMarkViewItem(
                            -1,
                            null,
                            null,
                            country,
                            stageId = cachedItem?.stageId,
                        )
                    // The full URL is passed alongside the origin-only bookmark item.
                    viewModel.checkBookMarkData(
                        bookMarkViewItem,
                        itemUrl,
                    )
                    Unit
                }
            }
        }

        // The owner is the live room and the payload the selected media. Both may be null.
        5 -> {
            (owner as LiveCirclesRoomDataItem?).run {
                val selectItem = payload as MediaPreviewData?
                val itemJson = p1 as JsonObject?
                if (this != null) {
                    // Room id, creator and selected item fields are added only when the room is
                    // non-null. Gson stores a null item id or type as JsonNull.
                    itemJson?.addProperty(Constants.Key.sdkConstants.id, this.id)
                    itemJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), this.getCreatorId())
                    itemJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), this.creatorType)
                    itemJson?.addProperty(
                        Constants.Key.sdkConstants.itemId,
                        selectItem?.privateMessage?.id
                    )
                    itemJson?.addProperty(
                        Constants.Key.sdkConstants.itemTypeKey(),
                        selectItem?.dataType()?.name
                    )
                }
                // The type is always added, even with no room, unless itemJson itself is null.
                itemJson?.addProperty(
                    Constants.Key.sdkConstants.type,
                    Constants.Key.sdkConstants.circleType()
                )
                Unit
            }
        }

        // The nullable owner supplies only mode and title, falling back to "". The non-null
        // payload supplies id and creator fields.
        6 -> {
            (owner as CircleRoomInfoResponseData?).run {
                val it = payload as CircleRoomInfoResponseData
                val itemJson = p1 as JsonObject?
                itemJson?.addProperty(
                    Constants.Key.sdkConstants.timezoneKey(),
                    Extension.getGmtOffset()
                )
                // Enter time is epoch milliseconds, sent alongside the GMT offset string.
                val now = System.currentTimeMillis()
                itemJson?.addProperty(Constants.Key.sdkConstants.popEnterTimeKey(), now)
                itemJson?.addProperty(
                    Constants.Key.sdkConstants.popEnterModeKey(),
                    this?.mode ?: ""
                )
                itemJson?.addProperty(Constants.Key.sdkConstants.id, it.id)
                itemJson?.addProperty(
                    Constants.Key.sdkConstants.type,
                    Constants.Key.sdkConstants.popType()
                )
                itemJson?.addProperty(
                    Constants.Key.sdkConstants.name,
                    this?.title ?: ""
                )
                itemJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), it.creatorId)
                itemJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), it.creatorType)
                Unit
            }
        }

        7 -> {
            (owner as LiveCirclesRoomDataItem?).run {
                // Each media item becomes one {itemId, itemType} object in input order. An empty
                // list yields an empty array.
                val itemList = payload as ArrayList<MediaPreviewData>
                val itemJson = p1 as JsonObject?
                this?.let {
                    itemJson?.addProperty(Constants.Key.sdkConstants.id, it.id)
                    itemJson?.addProperty(Constants.Key.sdkConstants.creatorIdKey(), it.getCreatorId())
                    itemJson?.addProperty(Constants.Key.sdkConstants.creatorTypeKey(), it.creatorType)
                }

                // Built even when itemJson is null. In that case the result is discarded.
                val itemsArray = JsonArray()
                itemList.forEach { item ->
                    val children = JsonObject()
                    children.addProperty(Constants.Key.sdkConstants.itemId, item.privateMessage?.id)
                    children.addProperty(Constants.Key.sdkConstants.itemTypeKey(), item.dataType().name)
                    itemsArray.add(children)
                }
                // Room fields are added only for a non-null room, but items and type are added
                // regardless.
                itemJson?.add(Constants.Key.sdkConstants.itemsKey(), itemsArray)

                itemJson?.addProperty(
                    Constants.Key.sdkConstants.type,
                    Constants.Key.sdkConstants.circleType()
                )
                Unit
            }
        }

        8 -> {
            (owner as JsonObject).run {
                val sdkValue = this
                // The owner JSON is nested under "custom". Stage, corporation and user fields
                // follow only when info is non-null, with null values written as "".
                val info = payload as WebStageInfo?
                val itemJson = p1 as JsonObject?
                itemJson?.add("custom", sdkValue)
                info?.let {
                    itemJson?.addProperty("bid", it.stageInfo?.bid ?: "")
                    itemJson?.addProperty("stageId", it.stageInfo.stageId ?: "")
                    itemJson?.addProperty("sessionId", it.stageInfo.sessionId ?: "")
                    itemJson?.addProperty("corporationId", it.corporationId ?: "")
                    // userId and userType are omitted entirely when there is no user.
                    it.user?.let { user ->
                        itemJson?.addProperty("userId", user.id ?: "")
                        itemJson?.addProperty("userType", user.type ?: "")
                    }
                }
                Unit
            }
        }

        // Inserts the payload entity on the caller's connection p1 through this DAO's
        // insertAdapter and returns null. Cases 10–12 repeat this for other entity types.
        9 -> {
            (owner as BookMarkDao_Impl).run {
                val value = payload as BookMark
                val _connection = p1 as SQLiteConnection
                insertAdapter.insert(_connection, value)
                null
            }
        }

        // Domains variant of the insert in case 9.
        10 -> {
            (owner as DomainsDao_Impl).run {
                val value = payload as Domains
                val _connection = p1 as SQLiteConnection
                insertAdapter.insert(_connection, value)
                null
            }
        }

        // RecentSearch variant of the insert in case 9.
        11 -> {
            (owner as RecentSearchDao_Impl).run {
                val value = payload as RecentSearch
                val _connection = p1 as SQLiteConnection
                insertAdapter.insert(_connection, value)
                null
            }
        }

        // SettingDefault variant of the insert in case 9.
        12 -> {
            (owner as SettingDefaultDao_Impl).run {
                val value = payload as SettingDefault
                val _connection = p1 as SQLiteConnection
                insertAdapter.insert(_connection, value)
                null
            }
        }

        else -> {
            (owner as TranslateManager.TranslateWeb).run {
                // The owner is the pending translation task, the payload the manager, and p1 the
                // identified language code, which may be null.
                val manager = payload as TranslateManager
                val w = p1 as String?
                val identifiedLanguage = w
                Extension.logScreenWithReset("translate- identifiedLanguage w = $identifiedLanguage || $originText")
                // Only codes in ML Kit's supported list go on to translation. Null, unsupported or
                // undetermined codes finish the task untranslated.
                if (TranslateLanguage.getAllLanguages().contains(identifiedLanguage)) {
                    originLanguage = identifiedLanguage
                    // The contains check already excluded null here.
                    manager.translate(identifiedLanguage!!, this)
                } else {
                    // Under manager.lock, the task is reported back unchanged, removed from
                    // runningTasks, and the next pending task is started. The lock keeps these
                    // steps together for other code that uses it.
                    synchronized(manager.lock) {
                        callback(this)
                        manager.runningTasks.remove(this)
                        manager.runFirstPending()
                    }
                }
                Unit
            }
        }
    }
}
