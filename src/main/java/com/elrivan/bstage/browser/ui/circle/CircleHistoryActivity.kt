/*
 * Shows the viewing history of one live circle: it restores or receives a LiveCirclesRoomDataItem,
 * paints the root background with a theme color, logs the visit and hosts a CircleHistoryFragment
 * whose callbacks lead back into this activity. It shares static state with CircleActivity:
 * bookMarkViewItem supplies the url for every log call and is saved, restored and reset here,
 * while webStageInfo and defaultThemeColor feed the color fallback. Saved state wins over the
 * intent, and without a circle item setup stops before coloring, logging or adding the fragment.
 */
package com.elrivan.bstage.browser.ui.circle

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityCircleHistoryBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseBindingActivity
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigThemeColorsResponseData
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.google.common.eventbus.Subscribe
import com.google.gson.Gson

class CircleHistoryActivity : BaseBindingActivity<ActivityCircleHistoryBinding>(R.layout.activity_circle_history),
    View.OnClickListener {
    /**
     * Set only when the bundle or intent holds an item; every use below is behind an isInitialized
     * check or the early return in onBindingReady.
     */
    lateinit var liveCircleItem: LiveCirclesRoomDataItem
    val historyEnabled = true
    private val viewModel by viewModels<CircleViewModel>()
    private val createdAtMillis = System.currentTimeMillis()

    override fun onBindingReady(savedInstanceState: Bundle?) {
        val rootLayout = mBinding.rootLayout
        BaseActivity.setupRootView(this, rootLayout)

        // After recreation the intent is not read at all; the bundle keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            val lastCircleItem = savedInstanceState.getSerializable("liveCircleItem")
            if (lastCircleItem != null && lastCircleItem is LiveCirclesRoomDataItem) {
                liveCircleItem = lastCircleItem
            }

            val lastBookMarkViewItem =
                savedInstanceState.getSerializable("bookMarkViewItem")
            if (lastBookMarkViewItem != null && lastBookMarkViewItem is BookMarkViewItem) {
                CircleActivity.bookMarkViewItem = lastBookMarkViewItem
            }
        } else {
            val localIntent = intent
            if (localIntent != null) {
                @Suppress("DEPRECATION") val circleItem =
                    localIntent.getSerializableExtra("liveCircleItem")
                if (circleItem != null) {
                    liveCircleItem = circleItem as LiveCirclesRoomDataItem
                }
            }
        }

        // Runs before the early return, so the language is set even when no circle item arrived.
        TranslateManager.defaultLanguageCode = Extension.settings.getLanguage().lowercase()

        // Returning here leaves the layout empty with no fragment attached.
        if (!::liveCircleItem.isInitialized) {
            return
        }
        // Set theme color
        mBinding.rootLayout.setBackgroundColor(
            Color.parseColor(
                liveCircleItem.theme ?: try {
                    // The color is the item's theme if non-null, else the first remote-config
                    // theme color, else the webStageInfo button color, else defaultThemeColor; for
                    // example, a config of "[]" gives size 0 and drops to the fallback.
                    // Color.parseColor sits outside the try, so only the Gson lookup's exceptions
                    // are caught.
                    val firebaseConfigThemeColorsResponseData = Gson().fromJson(
                        AppRemoteConfig.getInstance()
                            .getString(Constants.Key.shared.keys.themeColors()),
                        FirebaseConfigThemeColorsResponseData::class.java
                    ) as FirebaseConfigThemeColorsResponseData
                    if (firebaseConfigThemeColorsResponseData.size > 0) {
                        firebaseConfigThemeColorsResponseData[0]
                    } else {
                        CircleActivity.webStageInfo?.let { Extension.getButtonColor(it) }
                            ?: CircleActivity.defaultThemeColor
                    }

                } catch (e: Exception) {
                    CircleActivity.webStageInfo?.let { Extension.getButtonColor(it) }
                        ?: CircleActivity.defaultThemeColor
                }
            )
        )

        // Only non-live items log history; with no bookmark the url passed to formatUrl is an
        // empty string.
        if (!liveCircleItem.isLive) {
            ActivityLogManager.getInstance().logCircleHistory(
                Extension.formatUrl(
                    CircleActivity.bookMarkViewItem?.url ?: ""
                ), CircleActivity.webStageInfo, liveCircleItem, null
            )
        }

        val historyFragment = CircleHistoryFragment()
        // Fragment back requests go through this activity's onBackPressed so the back action can
        // be logged; its other callback simply finishes.
        historyFragment.callbackHolder = { onBackPressed() }
        historyFragment.listenerHolder = { finish() }
        historyFragment.onItemClick = CircleCallback(this, 5)
        historyFragment.liveCircleItem = liveCircleItem
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces whatever is in the fragment container; commit schedules the change rather than
        // running it at once.
        fragmentTransaction.replace(R.id.fragment, historyFragment)
        fragmentTransaction.commit()
    }

    override fun isHistoryEnabled(): Boolean {
        return historyEnabled
    }

    override fun onBackPressed() {
        // super runs first; if any attached fragment is a CircleHistoryVodFragment the back log is
        // skipped, and an exception during the scan is ignored so logging still happens.
        super.onBackPressed()
        try {
            val localFragManager = supportFragmentManager
            val currentFrag = localFragManager.fragments
            for (frag in currentFrag) {
                if (frag is CircleHistoryVodFragment) return
            }
        } catch (e: Exception) {
        }
        if (::liveCircleItem.isInitialized) {
            ActivityLogManager.getInstance().logCircleBack(
                Extension.formatUrl(
                    CircleActivity.bookMarkViewItem?.url ?: ""
                ), CircleActivity.webStageInfo, liveCircleItem, Constants.Key.shared.keys.backAction(), null
            )
        }
    }

    override fun onClick(view: View?) {
    }

    override fun onDestroy() {
        // The shared bookmark is reset after super, to id -1 with empty strings, so later readers
        // of CircleActivity.bookMarkViewItem find an empty url.
        BaseActivity.releaseActivity(this)
        super.onDestroy()
        CircleActivity.bookMarkViewItem = BookMarkViewItem(-1, "", "", "")
    }

    override fun logCircleOpened() {
        // Both log overrides do nothing until a circle item has been received.
        if (!::liveCircleItem.isInitialized) return
        ActivityLogManager.getInstance().logCircleOpened(
            Extension.formatUrl(
                CircleActivity.bookMarkViewItem?.url ?: ""
            ), CircleActivity.webStageInfo, liveCircleItem, null
        )
    }

    override fun logCircleClosed() {
        if (!::liveCircleItem.isInitialized) return
        ActivityLogManager.getInstance().logCircleClosed(
            Extension.formatUrl(
                CircleActivity.bookMarkViewItem?.url ?: ""
            ), CircleActivity.webStageInfo, liveCircleItem, null
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(
            "bookMarkViewItem",
            CircleActivity.bookMarkViewItem
        )
        // Saved only when set, mirroring the isInitialized guard used on restore.
        if (::liveCircleItem.isInitialized) {
            outState.putSerializable("liveCircleItem", liveCircleItem)
        }
        super.onSaveInstanceState(outState)
    }


    /**
     * Registered for Guava's event bus; it reads the status only while the activity is not
     * destroyed and the status is not FAIL.
     */
    @Subscribe
    private fun onEventBusImageDownloadAction(imageDownLoadStatus: EventBusAction.ImageDownLoadStatus) {
        if (!this.isDestroyed) {
            if (imageDownLoadStatus.status != EventBusAction.ImageDownLoadStatus.Status.FAIL) {
                imageDownLoadStatus.status
            }
        }
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
