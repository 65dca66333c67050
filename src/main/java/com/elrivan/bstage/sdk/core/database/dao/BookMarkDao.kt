package com.elrivan.bstage.sdk.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrivan.bstage.sdk.core.database.entity.BookMark

/**
 * Bookmarked stages. Every call blocks, so callers run it off the main thread.
 */
@Dao
interface BookMarkDao {
    /**
     * The first bookmark of the stage, or null.
     */
    @Query("SELECT * FROM BookMark Where stageId = :id")
    fun getBookMark(id: String): BookMark?

    @Query("UPDATE BookMark SET accessToken = :accessToken, refreshToken = :refreshToken WHERE id = :id")
    fun updateBookMark(id: Int, accessToken: String?, refreshToken: String?)

    /** Same as updateBookMark. */
    fun updateAuthTokens(id: Int, accessToken: String?, refreshToken: String?) = updateBookMark(id, accessToken, refreshToken)

    @Query("SELECT * FROM BookMark")
    fun getBookMarkList(): List<BookMark>

    /** Same rows as getBookMarkList. */
    fun getAllBookMarks(): List<BookMark> = getBookMarkList()

    /** Same rows as getBookMarkList. */
    fun getBookMarks(): List<BookMark> = getBookMarkList()

    /** Same rows as getBookMarkList. */
    fun getAllAsList(): List<BookMark> = getBookMarkList()

    /**
     * Lowest sort first: that is the order of My stage.
     */
    @Query("SELECT * FROM BookMark ORDER BY sort ASC")
    fun getBookMarkListWithOrder(): List<BookMark>

    @Query("UPDATE BookMark SET sort = :sort WHERE id = :id")
    fun updateOrder(sort: Int, id: Int)

    /** Same as updateOrder, id first. */
    fun bookmarkSortUpdate(id: Int, sort: Int) = updateOrder(sort, id)

    /**
     * 0 when the table is empty.
     */
    @Query("SELECT MIN(sort) FROM BookMark")
    fun getMinSortValue(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookMark: BookMark)

    /**
     * The row inserted last (highest id), or null.
     */
    @Query("SELECT * FROM BookMark ORDER BY id DESC LIMIT 1")
    fun getLatestBookMark(): BookMark?

    @Query("DELETE FROM BookMark WHERE id = :id")
    fun deleteBook(id: Int)

    @Query("UPDATE BookMark SET accessToken = NULL, refreshToken = NULL WHERE id = :id")
    fun deleteAuthToken(id: Int)

    @Query("UPDATE BookMark SET lastViewTime = :lastViewTime WHERE id = :id")
    fun updateBookMarkViewTime(id: Int, lastViewTime: Long)

    @Query("UPDATE BookMark SET imgUrl = :imgUrl, name = :name WHERE id = :id")
    fun update(id: Int, imgUrl: String?, name: String?)
}
