/*
 * Caches users by userId in a lock-guarded in-memory map and sends user writes to the UserDao
 * through the base data source's DB job helpers. Every write first drops entries whose channel
 * does not support user caching. upsertUsers picks the memory path, the DB path or both, depending
 * on the mode. Memory writes replace an entry only when the incoming updatedAt is later and its
 * _dbHash differs, and they return only the users actually stored.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.user.User
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class UserDataSourceImpl(
    override val context: SendbirdContext,
    override val db: DB,
) : BaseDataSource<UserDao>(context, db, null), UserDataSource {
    /**
     * Makes the read-then-put sequences on userCache atomic, which the ConcurrentHashMap alone
     * would not do.
     */
    private val userCacheLock = ReentrantLock()
    private val userCache: MutableMap<String, UserCacheParams> =
        ConcurrentHashMap()

    private fun filterParams(userCacheParamsList: List<UserCacheParams>): List<UserCacheParams> {
        // When this returns an empty list, callers return an empty list without touching the cache
        // or the DB.
        return userCacheParamsList.filter { it.channel.isUserCacheSupported() }
    }

    private fun upsertUsersToDb(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUsersToDb()")

        val upsertUserParamsList = filterParams(userCacheParamsList)
        if (upsertUserParamsList.isEmpty()) return emptyList()

        // Returns whatever dao.upsertAll yields inside the DB job.
        return addDBJob(emptyList()) { dao ->
            dao.upsertAll(upsertUserParamsList)
        }
    }

    private fun upsertUsersToMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUserToMemCache()")

        val upsertUserParamsList = filterParams(userCacheParamsList)
        if (upsertUserParamsList.isEmpty()) return emptyList()

        val upsertedResult = mutableListOf<User>()
        userCacheLock.withLock {
            upsertUserParamsList.forEach { upsertedItem ->
                val existingItem = userCache[upsertedItem.user.userId]
                if (existingItem == null) { // no cached data
                    // Stores a clone rather than the caller's User, while the result list gets the
                    // caller's own instance.
                    userCache[upsertedItem.user.userId] = upsertedItem.copy(user = upsertedItem.user.clone())
                    upsertedResult.add(upsertedItem.user)
                } else { // cached data exists
                    // Update if db_hash is different and the updating time is later
                    if (existingItem.updatedAt < upsertedItem.updatedAt) {
                        if (existingItem.user._dbHash != upsertedItem.user._dbHash) {
                            userCache[upsertedItem.user.userId] = upsertedItem.copy(user = upsertedItem.user.clone())
                            upsertedResult.add(upsertedItem.user)
                        }
                    }
                }
            }
        }
        return upsertedResult
    }

    override fun clearDb(): Boolean {
        Logger.dev(">> UserDataSource::clearDb()")
        // Unlike the upsert path, this uses the forced DB job helper; the job reports true after
        // dao.clear().
        return addDBJobForced(true, true) { dao ->
            dao.clear()
            true
        }
    }

    override fun clearMemoryCache() {
        Logger.dev(">> UserDataSource::clearMemoryCache()")
        userCacheLock.withLock {
            userCache.clear()
        }
    }

    override fun deleteUsersFromMemCache(userIds: List<String>): List<User> {
        Logger.dev(">> UserDataSource::deleteUsersFromMemCache()")
        return userCacheLock.withLock {
            val ret = mutableListOf<User>()
            // Ids missing from the cache are skipped, so the result holds only the removed users,
            // in the order of userIds.
            userIds.forEach {
                userCache.remove(it)?.let { item ->
                    ret.add(item.user)
                }
            }
            return@withLock ret
        }
    }

    override fun getUserFromMemCache(userId: String): User? {
        Logger.dev(">> UserDataSource::getUserFromMemCache()")
        return userCacheLock.withLock {
            // Returns the stored instance itself; no copy is made here.
            userCache[userId]?.user
        }
    }

    override fun updateUsersToMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::updateUsersToMemCache()")

        val upsertUserList = filterParams(userCacheParamsList)
        if (upsertUserList.isEmpty()) return emptyList()

        val upsertedResult = mutableListOf<User>()
        userCacheLock.withLock {
            upsertUserList.forEach { upsertedItem ->
                val existingItem = userCache[upsertedItem.user.userId]
                // Update only if the item exists in the cache
                // Update if db_hash is different and the updating time is later
                if (existingItem != null) {
                    if (existingItem.updatedAt < upsertedItem.updatedAt) {
                        if (existingItem.user._dbHash != upsertedItem.user._dbHash) {
                            userCache[upsertedItem.user.userId] = upsertedItem.copy(user = upsertedItem.user.clone())
                            upsertedResult.add(upsertedItem.user)
                        }
                    }
                }
            }
        }
        return upsertedResult
    }

    override fun upsertUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: DataSourceUpsertMode): List<User> {
        Logger.dev(">> UserDataSource::upsertUsers(), userUpsertType: $userUpsertType")

        return when (userUpsertType) {
            DataSourceUpsertMode.MEMORY -> upsertUsersToMemCache(userCacheParamsList)
            DataSourceUpsertMode.DB -> upsertUsersToDb(userCacheParamsList)
            // Memory is updated first, then only the DB result is returned; the list of users
            // changed in memory is discarded.
            DataSourceUpsertMode.MEMORY_AND_DB -> {
                upsertUsersToMemCache(userCacheParamsList)
                upsertUsersToDb(userCacheParamsList)
            }
        }
    }

    override fun getDao(): UserDao? {
        // Reads db.userDao on every call, so a DAO set after construction is picked up.
        return db.userDao
    }
}
