/*
 * Shows one ask-anything summary as a two-column bottom-sheet grid of questions, paged by cursor
 * and reloaded from the first page on sort toggles, session events and refresh clicks.
 * onCreateView wires the header, grid and scroll paging, then starts the first load and the
 * one-second countdown, and marks the user as answering. onDestroyView reports through onDismiss,
 * stops the countdown and cancels that mark. loadList shares cursor, isEnd, isLoading and
 * loadGeneration with its async callback, so a refresh can drop replies to older requests.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleAskListBinding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleViewModel
import com.elrivan.bstage.browser.ui.circle.utils.BaseRecyclerDataObserver
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.network.data.AskAnythingQuestionResponse
import com.elrivan.bstage.sdk.core.network.data.AskAnythingStarUserSummaryResponse
import app.ui.callbacks.SwitchCallback
import com.bumptech.glide.Glide

class SheetCircleAskListFragment(
    val response: AskAnythingStarUserSummaryResponse,
    private val backgroundColor: Int?,
    val onConfirm: (fragment: SheetCircleAskListFragment, question: AskAnythingQuestionResponse, replyWhenEmpty: Boolean) -> Unit,
    private val onDismiss: (isRefresh: Boolean, position: Long) -> Unit
) : BaseBindingFragment<BottomSheetCircleAskListBinding>(R.layout.bottom_sheet_circle_ask_list) {

    /**
     * Chooses the order sent with each request: descOrder while true, ascOrder otherwise; the sort
     * button flips it and reloads from the first page.
     */
    var isSortByHot = true

    val viewModel: CircleViewModel by activityViewModels()
    var adapter: SheetCircleAskAdapter? = null

    /**
     * Next-page token taken from the last reply's nextId; null asks for the first page.
     */
    var cursor: String? = null
    var isDismissed = false
    var isEnd = false
    /**
     * Set while a request is in flight, so scroll events meanwhile do not start a second load.
     */
    var isLoading = false
    var lastRefreshTime = 0L
    /**
     * Bumped on each refresh; a reply whose captured generation differs is dropped, so a late page
     * from the old sort cannot land in the new list.
     */
    private var loadGeneration = 0

    private val mainHandler = Handler(Looper.getMainLooper())
    var isFirstTick = true

    /**
     * One shared instance is posted each tick so removeCallbacks can cancel whichever post is
     * pending.
     */
    private val countdownRunnable = Runnable { startCountdown() }

    override fun onCreateView() {
        // 头图
        Glide.with(binding.image)
            .load(response.imagePath ?: "")
            .placeholder(R.drawable.default_s)
            .circleCrop()
            .into(binding.image)

        // 背景
        backgroundColor?.let {
            binding.root.setBackgroundColor(it)
            binding.llHeader.setBackgroundColor(it)
            binding.clHeader.setBackgroundColor(it)
        }

        // 並び替え
        binding.llSort.setSafeClickListener {
            isSortByHot = !isSortByHot
            loadList(true)
        }

        // 再読み込み
        binding.btnRefresh.setSafeClickListener {
            loadList(true)
        }

        binding.txt.text = response.title ?: ""
        binding.txtCount.text = String.format(getString(R.string.p00241), "0")
        binding.btnRefresh.visibility = View.GONE

        viewModel.sessionEvent.observe(viewLifecycleOwner) {
            loadList(true)
        }

        val adapter = SheetCircleAskAdapter(requireActivity(), SwitchCallback(this, 5))
        this.adapter = adapter
        binding.list.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.list.adapter = adapter
        binding.list.itemAnimator = null
        // グリッドの余白を設定
        Extension.setGridSpacing(
            binding.list,
            Extension.dpToPx(4),
            Extension.dpToPx(20),
            Extension.dpToPx(8),
            Extension.dpToPx(20),
            Extension.dpToPx(20),
            Extension.dpToPx(0),
            Extension.dpToPx(20),
            Extension.dpToPx(20),
            Extension.dpToPx(8),
            Extension.dpToPx(20),
            Extension.dpToPx(20)
        )
        adapter.registerAdapterDataObserver(
            BaseRecyclerDataObserver<AskAnythingQuestionResponse>(
                binding.list,
                adapter
            )
        )
        // スクロール監視を追加
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // スクロールが停止した時
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.list.layoutManager
                    if (layoutManager != null && layoutManager is GridLayoutManager) {
                        // 現在の表示位置と、ロード済みのアイテム総数を取得
                        val visibleItemCount = layoutManager.findLastVisibleItemPosition()
                        val totalItemCount = adapter.itemCount

                        // 最後の表示位置がリストの終わりから4個未満に達したらロード
                        if (totalItemCount - visibleItemCount < 4) {
                            loadList(false) // 初回ロード ではないので false
                        }
                    }
                }
            }
        })

        loadList(true) // true (初回ロード) を渡す
        // 初期化・カウントダウン開始
        startCountdown()

        // "回答中" フラグを設定
        viewModel.setCircleAskAnswering(
            CircleActivity.CHR,
            CircleActivity.getProfileData().id,
            response.id ?: ""
        ) {
        }
    }

    override fun onDestroyView() {
        // Stopping the pending tick here keeps startCountdown from touching a destroyed binding.
        onDismiss(isDismissed, lastRefreshTime)
        mainHandler.removeCallbacks(countdownRunnable)
        // 回答中を取り消し
        viewModel.setCircleAskCancelAnswering(
            CircleActivity.CHR,
            CircleActivity.getProfileData().id,
            response.id ?: ""
        ) {
        }
        super.onDestroyView()
    }

    fun loadList(refresh: Boolean) {
        Extension.logError("getList= $refresh")
        if (refresh) {
            // Clearing isLoading lets the new request start even if one from before is still in
            // flight; its reply is dropped by the generation check.
            cursor = null
            isEnd = false
            isLoading = false
            loadGeneration++
            adapter?.run {
                // The first page lives in items and later pages in extraItems; both are cleared in
                // place and an empty list is submitted so the grid empties at once.
                val data = this.items
                data.clear()
                val oldData = extraItems
                oldData.clear()
                // 新しいコピーのリストを作成
                val newList = oldData + data
                this.submitList(newList, null)
            }
        }
        if (isEnd || isLoading) {
            return
        }
        isLoading = true
        val generation = loadGeneration
        viewModel.getCircleAskQuestions(
            CircleActivity.CHR,
            CircleActivity.getProfileData().id,
            response.id ?: "",
            cursor,
            if (isSortByHot) Constants.Key.sdkConstants.descOrder() else Constants.Key.sdkConstants.ascOrder()
        ) { result ->
            if (generation != loadGeneration) return@getCircleAskQuestions
            isLoading = false
            // isLoading is cleared before the null checks: a null result leaves cursor and isEnd
            // unchanged so the next scroll retries the same page, while a null item list still
            // advances them.
            val data = result ?: return@getCircleAskQuestions
            cursor = data.nextId
            isEnd = data.isLast
            val newItems = data.items ?: return@getCircleAskQuestions
            adapter?.run {
                // A refresh reply replaces items; a later page is appended to extraItems and items
                // + extraItems is submitted, e.g. 20 first-page items plus two pages of 20 give
                // 60.
                if (refresh) {
                    items = newItems
                } else {
                    val newList = extraItems
                    newList.addAll(newItems)
                    submitList(items + newList, null)
                }
            }
        }
    }

    /** The countdown tick, by the name TaskRunnable runs it under. */
    fun updateLayout() = startCountdown()

    private fun startCountdown() {
        // Returning while detached ends the tick chain; otherwise the next tick is posted even
        // after the deadline passes.
        if (!isAdded) return

        val targetTimeString = response.questionFinishAt
        val endTimeMillis = Extension.parseTimeMillis(targetTimeString ?: "")
        val currentTimeMillis = System.currentTimeMillis()
        // Example: 125,500 ms left gives 2 minutes and 5 seconds; -30,000 ms gives 0 and -30,
        // which counts as expired.
        val diffMillis = endTimeMillis - currentTimeMillis
        // 分 (Long型)
        val minutes = diffMillis / (1000 * 60)
        // 秒 (Long型)
        val seconds = (diffMillis % (1000 * 60)) / 1000
        var formattedTime = ""

        // 初回以外で時間切れになった場合
        if (!isFirstTick && minutes <= 0 && seconds <= 0) {
            binding.txtDesc.text = getString(R.string.p00271)
        } else {
            formattedTime = if (minutes <= 0 && seconds <= 0) {
                getString(R.string.p00271)
            } else {
                String.format(getString(R.string.p00240), minutes.toString(), seconds.toString())
            }
            binding.txtDesc.text = formattedTime

            //  質問数を取得
            viewModel.getCircleAskQuestionsCount(
                CircleActivity.CHR, CircleActivity.getProfileData().id, response.id ?: ""
            ) { result ->
                if (!isAdded || view == null) return@getCircleAskQuestionsCount
                // The reply can come after the view is gone, hence the checks just above.
                isFirstTick = false
                val count = result?.totalQuestionedCount ?: 0
                binding.txtCount.text = String.format(getString(R.string.p00241), count.toString())
            }
        }

        // 1秒ごとに処理を再度実行
        mainHandler.postDelayed(countdownRunnable, 1000L)
    }
}
