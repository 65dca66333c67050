/*
 * Bottom sheet for picking a pop theme color. initView colors the OK button from CircleActivity's
 * circle colors, restores the last selected color from saved state and registers the observer on
 * themeColorsEvent. It then parses the color list from a remote config string with Gson and posts
 * that list to the event. The observer and the OK button both route back to this sheet through
 * dispatcher objects, with codes 8 and 3. The avatar comes from webStageInfo, which stays null
 * unless it is assigned from outside.
 */
package com.elrivan.bstage.browser.ui.bottomsheet.circlesetting

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.callbacks.ClickDispatcher
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.AppRemoteConfig
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetPopThemeSettingBinding
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleFragmentAction
import com.elrivan.bstage.sdk.core.common.livedata.SingleLiveEvent
import com.elrivan.bstage.sdk.core.network.data.FirebaseConfigThemeColorsResponseData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.callbacks.DispatchingCallback

class PopThemeSettingBottomSheet : BaseBottomSheetDialogFragment<BottomSheetPopThemeSettingBinding>(
    R.layout.bottom_sheet_pop_theme_setting
) {

    var circleViewModel: CircleFragmentAction? = null
    var webStageInfo: WebStageInfo? = null
    var savedColor: String? = null
    var colorAdapter: CircleSettingColorListAdapter? = null
    var selectedIndex = 0
    /**
     * Default color, replaced in initView when saved state holds "lastSelectColor".
     */
    var selectedColor: String? = "#007AFF"
    val themeColorsEvent = SingleLiveEvent<FirebaseConfigThemeColorsResponseData>()

    override fun initView(savedInstanceState: Bundle?) {
        dataBinding.executePendingBindings()

        Extension.setButtonColors(dataBinding.okButton, CircleActivity.circleColor, CircleActivity.circleTextColor)

        if (savedInstanceState != null) {
            savedInstanceState.getString("lastSelectColor")?.let { selectedColor = it }
        }

        // The observer is registered before the value is set below, so the parsed colors reach it.
        // LiveData delivers only while the view lifecycle is active.
        themeColorsEvent
            .observe(viewLifecycleOwner, DispatchingCallback(this, 8)::invoke)

        val themeColor = AppRemoteConfig.getInstance().getString(
            Constants.Key.sdkConstants.popThemeColorsKey()
        )
        val colors: FirebaseConfigThemeColorsResponseData =
            Gson().fromJson<FirebaseConfigThemeColorsResponseData>(themeColor, FirebaseConfigThemeColorsResponseData::class.java)

        colors.indexOf(CircleActivity.circleColor ?: "")
        themeColorsEvent.value = colors

        Glide.with(this)
            .load(webStageInfo?.user?.avatarImgPath ?: "").into(dataBinding.starProfileImage)

        dataBinding.okButton.setOnClickListener(ClickDispatcher(this, 3))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that initView reads into selectedColor when the sheet is
        // recreated.
        outState.putString("lastSelectColor", savedColor)
        super.onSaveInstanceState(outState)
    }

    override fun showDialog(manager: FragmentManager) {
    }
}
