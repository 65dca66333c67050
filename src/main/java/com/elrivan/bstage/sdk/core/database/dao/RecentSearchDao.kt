package com.elrivan.bstage.sdk.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrivan.bstage.sdk.core.database.entity.RecentSearch

/**
 * Recent search terms of the search screen.
 */
@Dao
interface RecentSearchDao {
    /**
     * Searches made up to the given time, newest first.
     */
    @Query("SELECT * FROM RecentSearch WHERE created <= :time ORDER BY created DESC")
    fun getRecentSearchAll(time: Long): List<RecentSearch>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentSearch: RecentSearch)

    @Query("DELETE FROM RecentSearch WHERE id = :id")
    fun deleteRecentSearch(id: Int)

    /**
     * Removes every row with this text.
     */
    @Query("DELETE FROM RecentSearch WHERE search = :search")
    fun deleteRecentSearch(search: String)

    @Query("DELETE FROM RecentSearch")
    fun deleteRecentSearchAll()
}
