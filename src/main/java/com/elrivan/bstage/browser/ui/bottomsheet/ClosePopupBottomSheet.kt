/*
 * Shows the bottom sheet that appears just before a homepage is closed. It displays the current
 * bookmark, a horizontal list of My Stage bookmarks loaded through ClosePopupViewModel, and rows
 * for search, going back to the main screen and adding a home-screen shortcut. Callers should set
 * bookmark, webStageInfo, imageUrl, title and adKey before show, because initView reads them to
 * build the view and onDestroyView uses adKey to release a cached ad. Bookmark and ad results from
 * SearchViewModel, which is held as a Lazy and reached through viewModel.value, go to
 * ClosePopupResultHandler. A successful search restarts MainActivity with the chosen URL.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.BmfSnackBar
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension.createShortcut
import com.elrivan.bstage.browser.common.Extension.formatText
import com.elrivan.bstage.browser.common.Extension.isOffline
import com.elrivan.bstage.browser.common.Extension.isOnline
import com.elrivan.bstage.browser.common.Extension.isShortcutPinned
import com.elrivan.bstage.browser.common.Extension.logEvent
import com.elrivan.bstage.browser.common.Extension.logScreenWithReset
import com.elrivan.bstage.browser.common.Extension.dpToPx
import com.elrivan.bstage.browser.common.Extension.trackEvent
import com.elrivan.bstage.browser.databinding.BottomSheetClosePopupBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.service.GoogleMobileAdsManager
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.closepopup.ClosePopupViewModel
import com.elrivan.bstage.browser.ui.bottomsheet.closepopup.PopupMyStageListAdapter
import com.elrivan.bstage.browser.ui.main.MainActivity
import com.elrivan.bstage.browser.ui.search.SearchActivity
import com.elrivan.bstage.browser.ui.search.SearchViewModel
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import app.ui.callbacks.CircleCallback
import app.ui.callbacks.ClosePopupResultHandler
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * 홈페이지 닫기 직전에 나오는 화면 클래스
 *
 * 父) BaseBottomSheetDialogFragment
 *
 * @see binding
 * @see popupViewModel
 * @see viewModel
 * @see searchLauncher
 * @see bookmark
 * @see webStageInfo
 * @see imageUrl
 * @see title
 * @see adKey
 * @see initView
 * @see onClick
 * @see onDestroyView
 * @see showDialog
 */
class ClosePopupBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetClosePopupBinding>(
        R.layout.bottom_sheet_close_popup
    ),
    View.OnClickListener {

    /**
     * BookMarkViewItem
     */
    var bookmark: BookMarkViewItem? = null
    /**
     * WebStageInfo
     */
    var webStageInfo: WebStageInfo? = null
    /**
     * 이미지 url
     */
    var imageUrl: String? = null
    /**
     * 타이틀
     */
    var title: String? = null
    /**
     * Bstage와 Android 網頁
     */
    var appInterface: WebAppInterface? = null
    /**
     * 광고 키
     */
    var adKey: String? = null

    /**
     * ClosePopupViewModel
     */
    private val popupViewModel: ClosePopupViewModel by viewModels()
    /**
     * SearchViewModel
     */
    val viewModel = viewModels<SearchViewModel>()

    /**
     * UI 초기화
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The passed imageUrl replaces the bookmark's image only when it is non-empty, so a null
        // or empty value keeps the bookmark's own imgUrl; with a null bookmark the safe call makes
        // this a no-op.
        if (!imageUrl.isNullOrEmpty()) {
            bookmark?.imgUrl = imageUrl
        }

        // Same rule for the name: a null or empty title leaves bookmark.name unchanged.
        if (title.isNullOrEmpty().not()) {
            bookmark?.name = title
        }
        // Logs the thumbnail URL as received, even when it was null and not applied.
        logScreenWithReset("thumbnailUrl = $imageUrl")
        // Bound after the two overrides above so the layout shows the updated image and name.
        binding.bookMarkViewItem = bookmark
        if (!isOnline()) {
            // In the offline layout the profile image gets a margin of 12.dpToPx() on all sides
            // and a corner radius of 4.dpToPx().
            val params = binding.profileImage.layoutParams as ConstraintLayout.LayoutParams
            // Adds a 12dp margin on every side, converted to pixels so it scales with screen
            // density.
            params.setMargins(
                dpToPx(12),
                dpToPx(12),
                dpToPx(12),
                dpToPx(12)
            )
            // Reassigning layoutParams is what makes the view pick up the changed margins.
            binding.profileImage.layoutParams = params
            binding.profileImage.shapeAppearanceModel =
                ShapeAppearanceModel.Builder()
                    .setAllCornerSizes(
                        dpToPx(4).toFloat()
                    )
                    .build()
        }
        // A tapped My Stage opens in a new web view (CircleCallback 1).
        val mAdapter = PopupMyStageListAdapter(requireContext(), this, CircleCallback(this, 1))
        // Each item is sized independently of list content, so setHasFixedSize lets the list skip
        // re-measuring when items change.
        binding.recyclerList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }
        // Each emission is added to the adapter in full through addAllAndNotify.
        popupViewModel.bookMarkData.observe(this) {
            mAdapter.addAllAndNotify(it)
        }
        // The fetch starts only after the observer is attached, so its first result reaches the
        // adapter.
        popupViewModel.getBookMarkData()
        logEvent(requireContext(), "middle_home_page")

        // The search button, go-main and add-shortcut rows are the binding's closeButton,
        // layoutParent and layoutInner.
        binding.coordinatorLayout.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.layoutParent.setOnClickListener(this)
        binding.layoutInner.setOnClickListener(this)
        // layoutInner is hidden only when neither bookmark nor webStageInfo supplies a non-empty
        // stageId; if either has one, the row stays visible, matching the id fallback used on
        // click.
        if (bookmark?.stageId.isNullOrEmpty() || bookmark?.stageId.isNullOrEmpty()) {
            if (webStageInfo?.stageInfo?.stageId.isNullOrEmpty() || webStageInfo?.stageInfo?.stageId.isNullOrEmpty()) {
                binding.layoutInner.visibility = View.GONE
            }
        }

        // The dialog window gets a transparent background so only the sheet's own layout is drawn,
        // and its title bar is removed.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        // Online, the image tint is cleared so the drawable shows in its own colours.
        if (isOnline()) {
            binding.imageView.imageTintList = null
        }
        // 북마크 목록을 가져옵니다.
        viewModel.value.bookMarkResult.observe(viewLifecycleOwner, ::bookMarkResult)

        // Ads are requested only in the offline state; online, the ad container is hidden and no
        // request is made.
        if (isOffline()) {
            // 광고 호출.
            viewModel.value.fetchAds(Constants.Ads.CLOSE_POPUP, ::fetchAds)

        } else {
            // gone : 광고 넣지마.
            binding.layoutTop.visibility = View.GONE
        }
    }

    /**
     * 북마크 목록 결과
     *
     * @param result Pair<BookMarkViewItem, Boolean>
     */
    private fun bookMarkResult(result: Pair<BookMarkViewItem, Boolean>) {
        // Forwards the bookmark result to ClosePopupResultHandler; fetchAds uses the same handler
        // type, and the two differ only in the second constructor argument.
        ClosePopupResultHandler(this, 0).invoke(result)
    }

    /**
     * 광고 파라미터 결과: the first house ad, else the AdMob banner of the slot, else nothing
     *
     * @param result AdsResponseData?
     */
    private fun fetchAds(result: AdsResponseData?) {
        // Forwards the ad response, which may be null, to the handler with selector 1.
        ClosePopupResultHandler(this, 1).invoke(result)
    }

    /**
     * 해당 화면에서 적용되지 않습니다 Hide.
     *
     * @param manager FragmentManager
     */
    override fun showDialog(manager: FragmentManager) {

    }

    /**
     * 주어진 FragmentManager 에 tag 로 추가합니다.
     *
     * @param manager FragmentManager
     * @param tag String?
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Runs prepareShow before the fragment is added.
        prepareShow(manager)
        manager.beginTransaction().run {
            // Container id 0 adds the fragment without attaching it to a parent view, so it
            // appears only as a dialog; commit schedules the transaction instead of running it at
            // once.
            add(0, this@ClosePopupBottomSheet, tag)

            commit()
        }
    }

    /**
     * 클릭 이벤트
     *
     * id) layoutRoot, buttonSearch, layoutGoMain, layoutAddShortcut
     *
     * @param v View?
     */
    override fun onClick(v: View?) {
        // Dispatch is by view id, so a registered view reacts only if its id is one of these four;
        // any other id, or a null view, does nothing.
        when (v?.id) {
            R.id.layoutRoot -> {
                dismiss()
            }
            // Search logs the click and then waits for a result through searchLauncher instead of
            // closing the sheet.
            R.id.buttonSearch -> {
                requireContext().trackEvent("event_more_search_click")
                ActivityLogManager.getInstance().logCustomClick(
                    webStageInfo, formatText(bookmark?.url ?: "", false, true), "search"
                )
                // 브라우저 검색
                val intent = Intent(requireContext(), SearchActivity::class.java)
                // Tells SearchActivity that it was opened from a web view.
                intent.putExtra("isWebView", true)
                searchLauncher.launch(intent)
            }
            // Going home logs the click, then starts MainActivity with CLEAR_TOP, so activities
            // above an existing MainActivity are removed, and then closes the sheet.
            R.id.layoutGoMain -> {
                requireContext().trackEvent("click_home")
                ActivityLogManager.getInstance().logCustomClick(
                    webStageInfo, formatText(bookmark?.url ?: "", false, true), "backHome"
                )
                val intent = Intent(requireContext(), MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                dismiss()
            }
            R.id.layoutAddShortcut -> {
                // Picks the shortcut id from bookmark.stageId first and falls back to
                // webStageInfo's stageId. For example, "a" and "b" give "a", and null and "b" give
                // "b". If both are null, nothing runs, including the log below.
                webStageInfo?.stageInfo?.stageId.run {
                    bookmark?.stageId ?: this
                }?.let { bookmarkId ->
                    if (isShortcutPinned(requireContext(), bookmarkId)) {
                        // An existing pinned shortcut with this id is not recreated; a snackbar on
                        // coordinatorLayout reports it.
                        binding.coordinatorLayout.let { parent ->
                            val stageExitSnackBar: BmfSnackBar = BmfSnackBar.Companion.make(
                                parent,
                                getString(R.string.p00048)
                            ) // 바로가기가 이미 존재합니다.
                            stageExitSnackBar.show()
                        }

                    } else { // 바로가기 추가
                        // Any exception from createShortcut is caught and dropped, so the log call
                        // below still runs.
                        try {
                            // The label falls back to the id when the bookmark has no name, and
                            // missing url or imgUrl become empty strings.
                            createShortcut(
                                BrowserApplication.getAppContext(),
                                bookmark?.name ?: bookmarkId,
                                "open ${bookmark?.name} stage",
                                bookmarkId,
                                bookmark?.url.orEmpty(),
                                bookmark?.imgUrl.orEmpty()
                            ) {
                                // The event is tracked only inside the completion callback passed
                                // to createShortcut.
                                requireContext().trackEvent(Constants.EventsName.EVENT_CREATE_SHORTCUT)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // 로그 추가
                    ActivityLogManager.getInstance().logCustomClick(
                        webStageInfo, formatText(bookmark?.url.orEmpty(), false, false), "addShortcut"
                    )
                }
            }
        }
    }

    /**
     * 검색 결과 item 로 이동.
     */
    private val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK, or an OK result without data, are ignored and the
            // sheet stays open.
            val data = result.data
            if (data != null) {
                logScreenWithReset("url = ${data.getStringExtra(Constants.Keys.KEY_INTENT_URL)}")
                logScreenWithReset("loadType = ${data.getIntExtra(Constants.Keys.KEY_LOAD_TYPE, -1)}")
                // Finishes this activity and every activity below it in the same affinity before
                // MainActivity is started again.
                requireActivity().finishAffinity()
                val intent = Intent(requireContext(), MainActivity::class.java)
                // SINGLE_TOP reuses a MainActivity instance if one is already on top, instead of
                // creating a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // A missing load type is forwarded as -1, the same default used in the log line
                // above.
                intent.putExtra(
                    Constants.Keys.KEY_LOAD_TYPE,
                    data.getIntExtra(Constants.Keys.KEY_LOAD_TYPE, -1)
                )
                intent.putExtra(
                    Constants.Keys.KEY_INTENT_URL,
                    data.getStringExtra(Constants.Keys.KEY_INTENT_URL)
                )
                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Releases the ad view cached under adKey before the view is torn down.
     */
    override fun onDestroyView() {
        // 광고 뷰 해제.
        adKey?.let { adLocation ->
            val ads = GoogleMobileAdsManager.getInstance(requireActivity())
            // The ad view is destroyed and then removed from the shared cache, so no later lookup
            // under this key returns a destroyed view; with a null adKey or no cache entry nothing
            // happens.
            ads.cache[adLocation]?.run {
                val adView = ads.cache[adLocation]
                adView?.destroy()
                ads.cache.remove(adLocation)
            }
        }
        // The superclass call runs last, after the ad cleanup, which still needs requireActivity.
        super.onDestroyView()
    }


}
