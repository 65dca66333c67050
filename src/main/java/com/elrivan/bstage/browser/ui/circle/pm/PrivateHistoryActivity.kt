/*
 * Shows a private-message history screen. The activity restores a live room item, stage info and
 * message item from saved state or from the launching intent. It then hosts a
 * PrivateHistoryFragment in R.id.fragment and hands it those three values plus callbacks that
 * close the screen. The background color comes from the room theme or its fallbacks, and enter,
 * exit, view and back events go to ActivityLogManager with the origin of CircleActivity's bookmark
 * URL. Callers open it through start, which closes any open instance and waits for a result that
 * the fragment's callbackHolder sets to RESULT_OK.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleHistoryBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.base.ActivityListManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryVodFragment
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigThemeColorsResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.common.eventbus.Subscribe
import com.google.gson.Gson

class PrivateHistoryActivity:BaseBindingActivity<ActivityCircleHistoryBinding>(R.layout.activity_circle_history, BaseActivity.TransitionMode.HORIZONTAL),
    View.OnClickListener {

    /**
     * Each of these three fields stays null when the bundle or intent lacks its key or holds
     * another type; onSaveInstanceState writes them back under the same keys.
     */
    var liveCircleItem: LiveCirclesRoomDataItem? = null
    var webStageInfo:WebStageInfo? = null
    var messageItem : CirclePrivateMessageItem? = null

    /**
     * The exit and enter logs pass CircleActivity's shared webStageInfo, not this activity's own
     * field, and a missing bookmark gives an empty string for the origin lookup.
     */
    override fun logExitEvent() {
        ActivityLogManager.getInstance().sendExitLog(
            Extension.getOriginFromUrl(
                CircleActivity.bookMarkItem?.url ?: ""
            ), CircleActivity.webStageInfo, liveCircleItem, messageItem
        )
    }

    override fun logEnterEvent() {
        ActivityLogManager.getInstance().sendEnterLog(
            Extension.getOriginFromUrl(
                CircleActivity.bookMarkItem?.url ?: ""
            ), CircleActivity.webStageInfo, liveCircleItem, messageItem
        )
    }

    override fun onBindingReady(intent: Bundle?) {
        BaseActivity.setupRootLayout(this,requireBinding().rootLayout)
        // A non-null bundle is the state saved by onSaveInstanceState after recreation. Only when
        // it is null are the extras read from the launching intent, so a restored screen keeps its
        // saved values.
        intent?.let {

            val serializable = intent.getSerializable("liveCircleItem")
            if (serializable != null && serializable is LiveCirclesRoomDataItem) {
                liveCircleItem = serializable
            }
            val webStageInfoSerializable = intent.getSerializable("webStageInfo")
            if (webStageInfoSerializable != null && webStageInfoSerializable is WebStageInfo) {
                webStageInfo = webStageInfoSerializable
            }
            val PrivateMessageSerializable = intent.getSerializable("item")
            if (PrivateMessageSerializable != null && PrivateMessageSerializable is CirclePrivateMessageItem) {
                messageItem = PrivateMessageSerializable
            }
        } ?: apply {

            val livePlayerItemSerializable = getIntent()?.getSerializableExtra("liveCircleItem")

            if (livePlayerItemSerializable != null && livePlayerItemSerializable is LiveCirclesRoomDataItem) {
                liveCircleItem = livePlayerItemSerializable
            }

            val webStageInfoSerializable = getIntent()?.getSerializableExtra("webStageInfo")

            if (webStageInfoSerializable != null && webStageInfoSerializable is WebStageInfo) {
                webStageInfo = webStageInfoSerializable
            }

            val messageItemSerializable = getIntent()?.getSerializableExtra("item")

            if (messageItemSerializable != null && messageItemSerializable is CirclePrivateMessageItem) {
                messageItem = messageItemSerializable
            }
        }

        // Sets a process-wide default on TranslateManager to the lowercased device language.
        TranslateManager.defaultLanguageCode = lowerCaseId


        val fragment = PrivateHistoryFragment()

        // callbackHolder closes the screen and reports RESULT_OK to the caller of start.
        // eventListener closes it without setting a result, which leaves the default cancelled
        // code.
        fragment.callbackHolder = { setResult(RESULT_OK); finish() }

        fragment.eventListener = { finish() }
        fragment.onItemClick = CircleCallback(this, 8)

        fragment.liveRoomItem = liveCircleItem
        fragment.webStageInfo = webStageInfo
        fragment.privateMessageItem = messageItem

        val view : View = requireBinding().rootLayout

        // Room theme first, then the first remote config color, then the stage theme or the default
        val theme: String = liveCircleItem?.theme
            ?: run {
                // A config or parse failure is swallowed and an empty list also falls through, so
                // in both cases the stage color or the default color is used.
                try {
                    val json = AppRemoteConfig.getInstance().getString(Constants.Key.instance.themeColorsKey())
                    val data = Gson().fromJson(json, FirebaseConfigThemeColorsResponseData::class.java) as FirebaseConfigThemeColorsResponseData
                    if (data.size > 0) {
                        return@run data[0]
                    }
                } catch (e: Exception) {
                }
                CircleActivity.webStageInfo?.let { Extension.getThemeColor(it) }
                    ?: CircleActivity.defaultThemeColor
            }


        // parseColor needs a color string such as #RRGGBB, and the theme chosen above is passed in
        // unchanged.
        view.setBackgroundColor(Color.parseColor(theme))

        // The view log is sent only when no room was passed in or the room is not live.
        if (liveCircleItem == null || !liveCircleItem!!.isLive){
            ActivityLogManager.getInstance().sendViewLog(
                Extension.getOriginFromUrl(
                    CircleActivity.bookMarkItem?.url ?: ""
                ), CircleActivity.webStageInfo, liveCircleItem, messageItem
            )

        }

        // Replacing rather than adding keeps a single fragment in the container. After recreation,
        // the new instance built above takes its place.
        val transaction =supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment,fragment,null)
        transaction.commit()

    }

    override fun onClick(v: View?) {


    }

    companion object{

        @JvmField
        val DEFAULT_INDEX = 0

        /**
         * Closes any open PrivateHistoryActivity first, so at most one is on the stack, then
         * starts a new one for a result under requestCode. The extras use the keys that
         * onBindingReady reads.
         */
        fun start(activity: Activity, requestCode : Int, webStageInfo: WebStageInfo?,liveCircleItem: LiveCirclesRoomDataItem?, postmessageItem : CirclePrivateMessageItem) {
            val activityListManager = ActivityListManager.getInstance()
            activityListManager.finishActivitiesOf(PrivateHistoryActivity::class.java)
            val intent = Intent(activity, PrivateHistoryActivity::class.java)
            intent.putExtra("liveCircleItem", liveCircleItem)
            intent.putExtra("webStageInfo", webStageInfo)
            intent.putExtra("item", postmessageItem)
            activity.startActivityForResult(intent, requestCode)
        }
    }


    @Subscribe
    private fun onEventBusImageDownloadAction(eventBusAction: EventBusAction.ImageDownLoadStatus) {
        if (isDestroyed) return
        when (eventBusAction.status) {
            EventBusAction.ImageDownLoadStatus.Status.FAIL -> {}
            else -> {}
        }
    }


    override fun isSwipeEnabled(): Boolean {
        return swipeEnabled
    }



    /**
     * The release through BaseActivity runs before the framework's own onDestroy.
     */
    override fun onDestroy() {
        BaseActivity.release(this)
        super.onDestroy()
    }

    /**
     * Saving under the same keys lets onBindingReady restore the values from the bundle when the
     * activity is recreated.
     */
    override fun onSaveInstanceState(saveInstanceState : Bundle){
        saveInstanceState.putSerializable("liveCircleItem",liveCircleItem)
        saveInstanceState.putSerializable("webStageInfo",webStageInfo)
        saveInstanceState.putSerializable("item",messageItem)
        super.onSaveInstanceState(saveInstanceState)
    }

    val swipeEnabled = true

    /**
     * Computed once when the activity is built, so a language change is picked up only by a new
     * instance.
     */
    val lowerCaseId = Extension.getLanguage().lowercase()

    /**
     * super runs first, so the screen is already finishing. The back log is skipped when a
     * CircleHistoryVodFragment is among the fragments, and an exception while scanning still lets
     * the log be sent.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        try {
            val fragments = supportFragmentManager.fragments

            for(itemFragment in fragments){
                if (itemFragment is CircleHistoryVodFragment){
                    return
                }
            }
        }catch (ex:Exception){

        }
        ActivityLogManager.getInstance().sendBackLog(
            Extension.getOriginFromUrl(CircleActivity.bookMarkItem?.url ?: ""),
            CircleActivity.webStageInfo,
            liveCircleItem, Constants.Key.instance.backpressKey(),messageItem
                )

    }
}
