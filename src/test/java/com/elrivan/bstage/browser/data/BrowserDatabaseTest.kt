package com.elrivan.bstage.browser.data

import android.os.Looper
import com.elrivan.bstage.browser.ui.main.MainViewModel
import com.elrivan.bstage.browser.ui.main.updateBookmarkSort
import com.elrivan.bstage.browser.ui.search.SearchViewModel
import com.elrivan.bstage.browser.ui.webview.WebViewViewModel
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.ui.model.BookMarkViewItem
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Room database (sdk.core BrowserDatabase) through the view models that use its DAOs: My
 * Stage's order, update and delete, and the recent searches. Adding a stage, listing My Stage and
 * storing a search are the web, home and search tests'.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserDatabaseTest {
    /** A fresh database file for this test's app (the holder is static). */
    @Before fun freshDatabase() { BrowserDatabase.instance = null }

    /** Runs the main looper until [read] gives [expected] (the DAO calls run on IO threads). */
    private fun <T> await(expected: T, read: () -> T) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (read() == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, read())
    }

    private fun MainViewModel.myStage(): List<String?> {
        @Suppress("UNCHECKED_CAST")
        return (singleEvent.value as? List<BookMarkViewItem?>)?.map { it?.name } ?: emptyList()
    }

    /** A stage added goes first; added again it moves first in place; the user's order and a delete are kept. */
    @Test
    fun myStageOrderUpdateAndDelete() {
        val web = WebViewViewModel()
        val home = MainViewModel()
        for (s in listOf("a", "b", "c")) {
            if (s == "c") {
                // The first load numbers the stored rows in the order they were added.
                home.getBookMarkData()
                await(listOf("A", "B", null)) { home.myStage() }
            }
            web.insertBookMark(s.uppercase(), "https://$s.example", null, null, null, s, false)
            await(s.uppercase()) { web.bookMarkLiveData.value?.name }
        }
        home.getBookMarkData()
        await(listOf("C", "A", "B", null)) { home.myStage() }

        web.insertBookMark("B2", "https://b.example/2", null, null, null, "b", true)
        await("B2") { web.bookMarkUpdateLiveData.value?.name }
        home.getBookMarkData()
        await(listOf("B2", "C", "A", null)) { home.myStage() }

        // The edit mode's done: each row's position becomes its sort.
        @Suppress("UNCHECKED_CAST")
        val edited = ArrayList((home.singleEvent.value as List<BookMarkViewItem?>).filterNotNull().reversed())
        edited.forEachIndexed { i, item -> item.sort = i }
        runBlocking { updateBookmarkSort(home, ArrayList<BookMarkViewItem?>(edited)) }
        home.deleteBookMark(edited[1].id)
        await(listOf("A", "B2", null)) { home.myStage() }
    }

    /** A search term is kept once, newest first; one or all can be removed. */
    @Test
    fun recentSearches() {
        val search = SearchViewModel()
        fun terms() = search.recentSearches.value?.map { it.search }
        for (term in listOf("harbor", "aurora", "harbor")) {
            search.insertRecentSearch(term)
            await(term) { terms()?.firstOrNull() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(listOf("harbor", "aurora"), terms())
        search.deleteRecentSearch(search.recentSearches.value!![1].id)
        await(listOf("harbor")) { terms() }
        search.deleteRecentSearchAll()
        await(emptyList<String>()) { terms() }
    }
}
