/*
 * Applies responses from the main screen to MainActivity, with mode choosing the response type.
 * Mode 0 rebuilds the main list and mode 1 opens a bookmark through a splash check handler. Mode 2
 * stores version limits and may show a forced or optional update dialog. Mode 3 decides whether to
 * show the home tutorial, and any other mode replaces the My Stage list. Each mode casts the
 * response unchecked, so the caller must pass the matching type.
 */
package app.callback2

import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.dialog.NormalDialogActivity
import com.elrivan.bstage.browser.ui.dialog.TutorialDialog
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.browser.ui.main.MainListAdapter
import com.elrivan.bstage.sdk.core.network.data.AppVersionResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeTutorialResponseData
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem
import com.google.gson.JsonObject
import app.ui.callbacks.ActionDispatcher
import app.callbacks.DispatchFunction0
import app.analytics.ActivityResultHandler
import java.util.Locale
import kotlin.jvm.internal.Ref

class MainDataCallback(
    val activity: MainActivity,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when(mode){
            0 -> {
                // A null list leaves the adapter untouched, since clear runs only inside the
                // check, but loading is still hidden. Items whose type matches no ListType value
                // are dropped.
                val items = response as ArrayList<MainViewItem?>?
                if(items != null){
                    activity.mainListAdapter.items.clear()
                    items.filterNotNull().forEach { item ->
                        MainListAdapter.ListType.values().filter { it.value == item.type }.let { listTypes ->

                            if(listTypes.isEmpty().not()){
                                // A banner in LIST view is split into one row per child, each a
                                // copy of the banner holding a single child. For example, 3
                                // children give 3 rows with pIndex 0, 1 and 2; only the first has
                                // isBannerListFirst and only the last has isBannerListLast.
                                if(
                                    item.type == "banner" &&
                                    item.viewType == MainViewItem.ViewType.LIST
                                ){
                                    item.items?.let{ listItems ->
                                        listItems.forEachIndexed { index, mainItemViewItem ->
                                            activity.mainListAdapter.items.add(
                                                MainViewItem(item).apply {
                                                    this.items = mutableListOf(mainItemViewItem)
                                                    pIndex = index
                                                    isBannerListFirst = index == 0
                                                    isBannerListLast = index == (listItems.count() - 1)
                                                }
                                            )
                                        }

                                    }
                                } else {
                                    activity.mainListAdapter.items.add(item)
                                }
                            }
                        }
                    }

                    // A full refresh is used because the list was rebuilt from scratch.
                    activity.mainListAdapter.notifyDataSetChanged()
                }

                activity.showLoading(false)
            }
            1 -> {
                // The triple's first element is the bookmark and its second the checked flag, and
                // the whole triple is also passed to openBookmark. A null triple or null bookmark
                // does nothing.
                val data = response as Triple<*, *, *>?
                if(data != null){
                    val bookmark = data.first as BookMarkViewItem?
                    if(bookmark != null){
                        val isChecked = data.second as Boolean
                        val mainLooper = Looper.getMainLooper()
                        // The handler is built on the main looper and sent message 0, so its
                        // handling runs on the main thread's queue.
                        MainActivity.CheckSplashHandler(mainLooper) {
                            activity.openBookmark(bookmark, isChecked, data)
                        }.sendEmptyMessage(0)
                    }

                }
            }
            2 -> {
                val v = response as AppVersionResponseData?
                if (v != null) {
                    val resultLauncher = activity.resultLauncher
                    // A missing chinaApk throws on !!, which is swallowed. The stored value then
                    // stays as it was, and the writes below still run.
                    try{
                        GlobalConfig.Prefs.setChinaApk(activity, v.android.chinaApk!!)
                    } catch(exception: Exception){
                    }

                    // The circle and offline-room minimums are stored as parsed version codes,
                    // whatever the update checks below decide.
                    GlobalConfig.Prefs.setMinCircleVersion(activity, Extension.parseVersionCode(v.android.native.circle))
                    GlobalConfig.Prefs.setMinOfflineRoomVersion(activity, Extension.parseVersionCode(v.android.native.offlineRoom))

                    // 161000 is the version number of this build
                    if(161000 < Extension.parseVersionCode(v.android.native.minVersion)){
                        resultLauncher.resultCallback = ActivityResultHandler(activity, 0)
                        NormalDialogActivity.start(
                            activity, resultLauncher,
                            false,
                            activity.getString(R.string.p00057),
                            activity.getString(R.string.p00058),
                            activity.getString(R.string.p00059),
                            activity.getString(R.string.p00060)
                        )
                        return
                    }

                    // A newer server version is logged as LOAD_ALERT with both codes. A logging
                    // failure is ignored, so the dialog check still runs.
                    if(161000 < Extension.parseVersionCode(v.android.native.version)){
                        try {
                            val properties = JsonObject().apply {
                                addProperty("appVersion", 161000)
                                addProperty("serverVersion", Extension.parseVersionCode(v.android.native.version))
                            }
                            ActivityLogManager.getInstance().sendActionLog(action = "LOAD_ALERT",
                                properties = properties)
                        } catch(exception: Exception){
                        }
                        // The optional dialog is throttled by the stored last-shown time. With T
                        // stored, it opens only when the current time exceeds T + 86400000 ms, and
                        // returning then also skips the broadcast.
                        if ((GlobalConfig.Prefs.getLastShowUpdateTime(activity) + 86400000L) < System.currentTimeMillis()) {
                            resultLauncher.resultCallback = ActivityResultHandler(activity, 1)
                            NormalDialogActivity.start(
                                activity, resultLauncher,
                                true,
                                activity.getString(R.string.p00061),
                                activity.getString(R.string.p00062),
                                activity.getString(R.string.p00063),
                                activity.getString(R.string.p00064)
                            )
                            return
                        }
                    }
                }
                // Reached on a null response, when no update is newer, or when the optional dialog
                // is throttled. The broadcast, whose action is GlobalConfig.platform, goes out
                // only when noticeFlag is enabled.
                if(activity.isFlagEnabled(activity.noticeFlag)){
                    Extension.logScreenWithReset("killPopAndPip()")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(GlobalConfig.platform))
                }

            }
            3 -> {

                val data = response as HomeTutorialResponseData?
                if(activity.tutorialDialog != null) {
                    Extension.logScreenWithReset("homeTutorialLiveData check mTutorialDialog is life")
                } else {
                    val shownVersion = GlobalConfig.Prefs.getShowHomeTutorialVersion(activity)
                    val shownDate = GlobalConfig.Prefs.getShowHomeTutorialDate(activity)
                    Extension.logScreenWithReset(
                        "homeTutorialLiveData check " + shownDate + " != " +
                                Extension.formatDateWithLocale("yyyy-MM-dd", Locale.getDefault())
                    )
                    // From here on the response must be non-null, since it is read with !!.
                    val isVersionUp = shownVersion < data!!.version
                    // Offline, the version is ignored and change is judged by ad ids, with a null
                    // adid counted as an empty string. For example, stored "a,b" against current
                    // [a, b, c] counts as changed, while current [a] or [b, a] does not. With no
                    // stored ids, the tutorial counts as updated.
                    val isUpdate =
                        if(Extension.isOffline()){
                            //check ids are changed
                            GlobalConfig.Prefs.getShowHomeTutorialIds(activity)?.let{ ids ->
                                Extension.logScreenWithReset("homeTutorialLiveData check lastIds = $ids")
                                (data.items?.map{ it.adid ?: "" } ?: listOf<String>()).let{
                                    ids.split(",").run {
                                        (toSet() == it.toSet()) || this.containsAll(it)
                                    }.not()
                                }
                            } ?: true
                        } else {
                            isVersionUp
                        }

                    // Even without an update, the tutorial shows again when the stored date
                    // differs from today's yyyy-MM-dd date in the default locale.
                    if(isUpdate || shownDate != Extension.formatDateWithLocale(
                            "yyyy-MM-dd", Locale.getDefault()
                        )) {
                        data.items?.let {
                            // The list is kept in a Ref.ObjectRef, so the ActionDispatcher gets
                            // the same holder that carries the final, possibly shuffled list.
                            // Items that are not visible are dropped, and an empty result shows
                            // nothing.
                            val items = Ref.ObjectRef<List<HomeTutorialResponseData.Item>>()
                            items.element = it.filter { item -> item.visible }
                            if(items.element.isNotEmpty()){
                                if(data.isRandom)
                                    items.element = items.element.shuffled()
                                // Any current dialog is dismissed with state loss allowed and the
                                // field is cleared; failures here are ignored.
                                activity.tutorialDialog?.apply{
                                    try {
                                        dismissAllowingStateLoss()
                                        this@MainDataCallback.activity.tutorialDialog = null
                                    } catch(exception: Exception) {
                                    }
                                }
                                // The tutorial gets the final list, an ActionDispatcher in mode 16
                                // with the response and holder, and MainActionCallback in mode 0.
                                // Dismissal goes to DispatchFunction0 in mode 23.
                                val dialog = TutorialDialog.newInstance(
                                    items.element,
                                    ActionDispatcher(activity, data, items, 16),
                                    MainActionCallback(activity, 0)
                                )
                                dialog.dismissListener = DispatchFunction0(activity, 23)
                                Extension.logScreenWithReset("homeTutorialLiveData show1")
                                dialog.show(activity.supportFragmentManager, "dialog_tutorial")
                                // Storing the dialog makes the check at the top skip later
                                // responses while it is open.
                                activity.tutorialDialog = dialog
                                Extension.logScreenWithReset("homeTutorialLiveData show")

                            }

                        }
                    }
                }
            }
            else -> {
                // The default mode expects a non-null list. When selection mode is on and exactly
                // one item is given, selection mode is switched off before the adapter's items are
                // replaced and fully refreshed.
                val selectedList = response as ArrayList<BookMarkViewItem>
                if(activity.mainMyStageAdapter.selectionMode && selectedList.size == 1){
                    activity.mainMyStageAdapter.selectionMode = false
                }
                activity.mainMyStageAdapter.items.clear()
                activity.mainMyStageAdapter.items.addAll(selectedList)
                activity.mainMyStageAdapter.notifyDataSetChanged()

            }
        }
    }
}
