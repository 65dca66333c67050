/*
 * Runs a search screen where each new non-empty text typed into etSearch shows a shimmer
 * placeholder and asks SearchViewModel for results, while URL-like text also reveals a row that
 * opens the text directly. The model's LiveData streams and the ad fetch are routed back through
 * SearchActivityCallback instances, and picked items go through openBookmarkItem. That method
 * either returns the item to the caller when the activity was launched with isWebView set, or
 * starts WebViewActivity itself. The text watcher, setShimmerVisible and the click handlers share
 * searchText and isShimmerAllowed. onCreateBase must build the binding first, and the receiver it
 * registers is unregistered in onDestroy together with any cached AdView.
 */
package com.elrivan.bstage.browser.ui.search

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.Extension.trackEvent
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.ActivitySearchBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.service.GoogleMobileAdsManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.dialog.NormalDialog
import com.elrivan.bstage.browser.ui.webview.WebViewActivity
import com.elrivan.bstage.sdk.core.common.AesUtil
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainLaunchType
import com.google.android.gms.ads.AdView
import app.circle.callback.EditorActionHandler
import app.webview.callbacks.ActionDispatcher
import app.search.SearchActivityCallback
import java.util.Locale

/**
 * 검색 이력
 */
class SearchActivity : BaseActivity(), View.OnClickListener {
    companion object {
        private val defaultFlags = 0

        /**
         * isMyStageAdd is true only when bit 8 of flags is clear, because (flags and 8) is
         * compared with zero: the default 0 and 4 give true, while 8 and 12 give false.
         */
        fun start(activity: AppCompatActivity, flags: Int = defaultFlags) {
            val isMyStageAdd = flags and 8 == 0
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("isWebView", false)
            intent.putExtra("isMyStageAdd", isMyStageAdd)
            // Passing an explicit null means onCreateBase finds no initial text, so a screen
            // started here opens with an empty field.
            intent.putExtra("searchText", null as String?)

            // The result is delivered to the caller's onActivityResult under request code 19, and
            // the transition set right after the start makes the screen slide up from the bottom.
            activity.startActivityForResult(intent, 19)
            activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
        }
    }

    /**
     * These three are assigned in onCreateBase, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchBinding
    lateinit var searchResultAdapter: SearchResultAdapter
    lateinit var recentSearchAdapter: RecentSearchAdapter

    /**
     * Read from the launch intent in onCreateBase, it picks which of the two paths
     * openBookmarkItem takes.
     */
    var isWebView: Boolean = false
    /**
     * When non-null, onDestroy looks this key up in the GoogleMobileAdsManager cache and destroys
     * and removes that AdView.
     */
    var adViewKey: String? = null
    var query: String? = null
    var searchUuid: String? = null
    /**
     * Created once on the first shimmer and reused afterwards, so its started and ended state can
     * be checked.
     */
    var fadeAnimation: AlphaAnimation? = null

    val viewModel by viewModels<SearchViewModel>()
    /**
     * Holds the last text the watcher saw, so an unchanged text does not trigger a second search,
     * and the direct-URL click opens exactly this text.
     */
    var searchText: String = ""

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (GlobalConfig.country == intent?.action) {
            }
        }
    }

    /**
     * For a bookmark with stageId 5 and url "a b", the result carries
     * "<scheme>://browser?stageId=5&url=a%20b" together with the Browser launch type.
     */
    fun openBookmarkItem(bookMarkViewItem: BookMarkViewItem) {
        if (isWebView) {
            // The launching intent is returned as the result, so its original extras come back
            // together with the bookmark item and the stage's browser link, which the close popup
            // hands on to MainActivity.
            val resultIntent = intent
            resultIntent.putExtra("bookMarkViewItem", bookMarkViewItem)
            resultIntent.putExtra(Constants.Keys.KEY_INTENT_URL, "${getString(R.string.scheme_name)}://browser?stageId=${bookMarkViewItem.stageId}&url=${Uri.encode(bookMarkViewItem.url)}")
            resultIntent.putExtra(Constants.Keys.KEY_LOAD_TYPE, MainLaunchType.Browser.ordinal)

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            WebViewActivity.start(this@SearchActivity, bookMarkViewItem, null)
        }
    }

    /**
     * Once the shimmer is hidden, this stays false until the field is emptied, so only the first
     * search after clearing shows the placeholder.
     */
    var isShimmerAllowed = true
    fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            if (!isShimmerAllowed) {
                return
            }

            binding.textMore.visibility = View.GONE
            binding.shimmerLayout.startShimmer()
            binding.shimmerLayout.visibility = View.VISIBLE

            if (fadeAnimation == null) {
                fadeAnimation = AlphaAnimation(0.1f, 1.0f).apply {
                    // The fade length in milliseconds is taken from GlobalConfig.timestamp.
                    duration = GlobalConfig.timestamp
                }
            }
            fadeAnimation?.let {
                // This is skipped while the fade is still running, so typing more characters
                // does not restart it.
                if (!it.hasStarted() || it.hasEnded()) {
                    binding.shimmerLayout.startAnimation(fadeAnimation)
                }
            }
            binding.listArtists.visibility = View.GONE
        } else {
            // Cancelling the fade lets the next shimmer start it again, since the check above
            // allows a restart after it has ended.
            fadeAnimation?.cancel()
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.listArtists.visibility = View.VISIBLE
            isShimmerAllowed = false
        }
    }

    /**
     * On finger-up, it checks whether the raw screen point lies strictly inside the focused view:
     * for a view at (100,200) sized 300x50, a touch at (250,220) is inside, while one at (100,220)
     * on the edge is not.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            currentFocus?.let { view ->
                val outRect = IntArray(2)
                view.getLocationOnScreen(outRect)

                var isInside = false
                if ((ev.rawX > outRect[0]) && (ev.rawY > outRect[1])) {
                    if ((ev.rawX < (view.width + outRect[0])) && (ev.rawY < (view.height + outRect[1]))) {
                        isInside = true
                    }
                }
                // The keyboard is hidden unless an EditText was tapped inside its bounds, and
                // focus is cleared only for a touch outside. Either way, the event still goes to
                // super.
                if ((view !is EditText) || !isInside) {
                    val im = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    im.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                if (!isInside) {
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonClose -> finish()
            R.id.buttonInputCancel -> {
                val logManager = ActivityLogManager.getInstance()
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData().setTypeClick().setTo("cancelBtn")
                        .addProps(ActionDispatcher(10)),
                    logManager.baseUrl + logManager.logPath
                )
                // Emptying the field runs the watcher's empty branch, which hides the clear button
                // and shows the recent-search scroll view again.
                binding.etSearch.setText("")
            }
            R.id.layoutDirectUrl, R.id.buttonDirect -> {
                val url = if (!searchText.startsWith("http")) "https://$searchText" else searchText
                // The raw text, not the built URL, is what gets stored as a recent search.
                viewModel.insertRecentSearch(searchText)
                openBookmarkItem(
                    BookMarkViewItem(-1, null, searchText, url)
                )
            }
            R.id.buttonDeleteAll -> {
                trackEvent("event_search_recent_delete_all_click")

                val logManager = ActivityLogManager.getInstance()
                ActivityLogManager.getInstance().sendLogAsync(
                    SendData().setTypeClick().setTo("deleteRecentAll")
                        .addProps(ActionDispatcher(11)),
                    logManager.baseUrl + logManager.logPath
                )

                val title = getString(R.string.p00017)
                val message = getString(R.string.p00018)
                val cancelText = getString(R.string.p00019)
                // All recent searches are deleted only from onConfirm, and cancelling leaves the
                // list untouched.
                val dialog = NormalDialog().createInstance(title, null, message, cancelText)
                dialog.listener = object : NormalDialog.NormalDialogListener {
                    override fun onConfirm() {
                        viewModel.deleteRecentSearchAll()
                    }

                    override fun onCancel() {
                    }
                }
                val fm = supportFragmentManager
                dialog.show(fm, "dialog_normal")
            }
            R.id.layoutBstageOwners -> {
                val language = Extension.getLanguage()
                // Lowercasing with Locale.ROOT lets "KO" match as well, and every other language
                // gets the "hl=en" variant.
                val lang = language.lowercase(Locale.ROOT)
                val url = if (lang == "ko") {
                    GlobalConfig.locale + "/?hl=ko"
                } else {
                    GlobalConfig.locale + "/?hl=en"
                }
                val updateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(updateIntent)
            }
        }
    }

    override fun onCreateBase(savedInstanceState: Bundle?) {
        // The layout is inflated and set before any other binding access, because every later step
        // reads views from it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_search, null, false)
        setContentView(binding.root)

        // The artists title is shown only on dev or QA builds, with its text decrypted at runtime
        // through AesUtil.
        if (Extension.isDevOrQaBuild()) {
            binding.textArtistsTitle.text = AesUtil.getInstance().decrypt("nJPHOUpdU8p+HF3L6X+jWw==")
            binding.textArtistsTitle.visibility = View.VISIBLE
        } else {
            binding.textArtistsTitle.visibility = View.GONE
        }

        // This falls back to false when the extra is absent or the intent is null, so
        // openBookmarkItem then starts WebViewActivity.
        isWebView = intent?.getBooleanExtra("isWebView", false) ?: false
        intent?.getBooleanExtra("isMyStageAdd", false)

        binding.etSearch.setOnEditorActionListener(EditorActionHandler(this, 5))
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any non-empty text hides the recent-search area, and text matching Patterns.WEB_URL,
            // such as "example.com", also shows the direct-open row with the text formatted into
            // its title.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isNotEmpty()) {
                        binding.buttonClear.visibility = View.VISIBLE
                        binding.scrollView.visibility = View.GONE
                        if (Patterns.WEB_URL.matcher(s).matches()) {
                            binding.textTracksTitle.text = String.format(getString(R.string.p00014), s)
                            binding.layoutTracks.visibility = View.VISIBLE
                        } else {
                            binding.layoutTracks.visibility = View.GONE
                        }

                        // A new search and shimmer start only when the text differs from the
                        // previous one, and searchText is updated afterwards so the next change
                        // compares correctly.
                        if (searchText != s.toString()) {
                            setShimmerVisible(true)
                            viewModel.spaceSearch(s.toString())
                        }
                        searchText = s.toString()
                    } else {
                        // Clearing resets searchText and re-allows the shimmer, so the next typed
                        // character shows the placeholder again.
                        searchText = ""
                        isShimmerAllowed = true
                        binding.buttonClear.visibility = View.INVISIBLE
                        binding.layoutTracks.visibility = View.GONE
                        binding.scrollView.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        val glm1 = LinearLayoutManager(this@SearchActivity)
        // Search results and recent searches each get their own adapter, layout manager and click
        // listener bound to this activity.
        searchResultAdapter = SearchResultAdapter(this, this, SearchResultClickListener(this))
        binding.listArtists.apply {
            setHasFixedSize(true)
            layoutManager = glm1
            adapter = searchResultAdapter
        }
        val glm2 = LinearLayoutManager(this@SearchActivity)
        recentSearchAdapter = RecentSearchAdapter(this, this, RecentSearchClickListener(this))
        binding.listTracks.apply {
            setHasFixedSize(true)
            layoutManager = glm2
            adapter = recentSearchAdapter
        }

        // Each LiveData gets its own SearchActivityCallback, told apart by the integer passed with
        // it.
        viewModel.run {
            bookMarkResult.observe(this@SearchActivity, SearchActivityCallback(this@SearchActivity, 0))
            recentSearches.observe(this@SearchActivity, SearchActivityCallback(this@SearchActivity, 1))
            searchResult.observe(this@SearchActivity, SearchActivityCallback(this@SearchActivity, 2))
        }

        if (!Extension.isOffline()) {
            // The artists section is hidden whenever Extension.isOffline() returns false.
            binding.layoutArtists.visibility = View.GONE
        }

        binding.layoutTracks.setOnClickListener(this)
        binding.textSearchTitle.setOnClickListener(this)
        binding.buttonBack.setOnClickListener(this)

        viewModel.getRecentSearch()

        // The receiver is registered on the local broadcast bus for the GlobalConfig.country
        // action, and onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(GlobalConfig.country))

        val initialSearchText = intent?.getStringExtra("searchText")
        initialSearchText?.let {
            // Setting the text here fires the watcher, so a passed-in search text starts a search
            // immediately, and the cursor is then placed at its end.
            binding.etSearch.setText(it)
            binding.etSearch.setSelection(it.length)
        }

        val logManager = ActivityLogManager.getInstance()
        ActivityLogManager.getInstance().sendLogAsync(
            SendData().setTypePageView().setTo(Constants.Key.instance.delegate.srEvent())
                .addProps(ActionDispatcher(14)),
            logManager.baseUrl + logManager.logPath
        )

        // Ads are fetched only when Extension.isOffline() is true, and the ad card is hidden
        // otherwise.
        if (Extension.isOffline()) {
            viewModel.run {
                fetchAds(Constants.Ads.adKey) { SearchActivityCallback(this@SearchActivity, 3)(it) }
            }
        } else {
            binding.cardSearch.visibility = View.GONE
        }

    }

    /**
     * With spanCount 3 and spacing 30, positions 0, 1 and 2 get left/right offsets of 0/20, 10/10
     * and 20/0. Each item therefore takes 20 in total, and the outer edges stay flush.
     */
    class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // An item with no adapter position, reported as -1, gets all four offsets zeroed,
            // while a positioned item has only its left and right set.
            val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1
            if (position >= 0) {
                val columns = spanCount

                outRect.left = spacing * (position % columns) / columns
                outRect.right = spacing - (spacing * (1 + position % columns) / columns)
            } else {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }

    override fun onDestroy() {
        Extension.setScreenName("onDestroy called", "ads")
        // The cached AdView is destroyed and dropped from the shared cache before super.onDestroy,
        // so that cache no longer holds it after this screen is gone.
        adViewKey?.let { key ->
            val googleMobileAdsManager = GoogleMobileAdsManager.getInstance(this)
            val adViewsCache = googleMobileAdsManager.cache
            if (adViewsCache[key] != null) {
                val adView = adViewsCache[key] as AdView?
                // Destroy AdView resources and remove it from the HashMap
                adView?.destroy()
                adViewsCache.remove(key)
            }
        }
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
}
