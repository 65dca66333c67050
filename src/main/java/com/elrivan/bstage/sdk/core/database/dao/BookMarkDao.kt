package com.elrivan.bstage.sdk.core.database.dao

import androidx.room.Dao

/**
 * Declares no queries yet; Room still generates the object bookMarkDao() returns.
 */
@Dao
interface BookMarkDao
