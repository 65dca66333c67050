/*
 * Defers a call to one of many static helpers until the Callable runs, so a target and an argument
 * can be captured now and the work submitted to an executor or task API later. The selector picks
 * the helper; target is cast to that helper's first parameter type and argument to its second, and
 * whatever the helper returns becomes the result of call. Both fields are Any?, so a selector
 * paired with the wrong values fails only when call runs, as a ClassCastException, never at
 * construction.
 */
package androidx.media3.datasource

import android.content.Context
import android.net.Uri

import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.AuthAppInfo
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.pref.LocalCachePrefs
import com.sendbird.android.auth.pref.UserLifecyclePrefs
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.collection.BaseCollection
import com.sendbird.android.collection.BaseMessageCollection
import com.sendbird.android.collection.GroupChannelCollection
import com.sendbird.android.collection.MessageCollection
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.internal.caching.ChannelCacheManager
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.ChannelRepository
import com.sendbird.android.internal.main.SendbirdChatMain
import com.sendbird.android.internal.message.MessageRepository
import com.sendbird.android.internal.utils.LoggingExecutorService
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.InitParams

import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

// Runs the static helper chosen by selector with the two stored arguments.
class c(val target: Any?, val argument: Any?, val selector: Int) : Callable<Any?> {
    /**
     * Nothing is cached between runs: calling the same instance twice casts and calls the helper
     * twice.
     */
    override fun call(): Any? {
        // Selectors 0 to 28 each name one helper; any other value, negatives included, falls to
        // the else branch, which needs a String target and a Callable argument.
        return when (selector) {
            0 -> DataSourceBitmapLoader.a(target as DataSourceBitmapLoader, argument as ByteArray)
            1 -> DataSourceBitmapLoader.c(target as DataSourceBitmapLoader, argument as Uri)
            2 -> UserMetadata.a(target as UserMetadata, argument as MutableList<Any>)
            3 -> FirestoreClient.g(target as FirestoreClient, argument as Query)
            4 -> FirestoreClient.v(target as FirestoreClient, argument as DocumentKey)
            5 -> FirebaseRemoteConfig.a(target as FirebaseRemoteConfig, argument as FirebaseRemoteConfigSettings)
            6 -> ConfigCacheClient.b(target as ConfigCacheClient, argument as ConfigContainer)
            // Cases 7 to 10 put the list, Context or InitParams first and the handler or
            // SendbirdChatMain second, not an owning object as most branches do.
            7 -> SendbirdChat.E(target as MutableList<Any>, argument as CompletionHandler)
            8 -> SendbirdChat.S(target as Context, argument as CompletionHandler)
            9 -> SendbirdChat.l(target as InitParams, argument as SendbirdChatMain)
            10 -> SendbirdChat.X(target as Context, argument as SendbirdChatMain)
            // Generic and function-type casts, here and for 24, check only the erased class, so
            // wrong element or parameter types pass the cast.
            11 -> ConnectionStateManager.b(target as ConnectionStateManager, argument as () -> Unit)
            12 -> ConnectionStateManager.c(target as ConnectionStateManager, argument as SendbirdException)
            13 -> AppLifecyclePrefs.a(target as AppLifecyclePrefs, argument as Context)
            14 -> LocalCachePrefs.a(target as LocalCachePrefs, argument as Context)
            15 -> UserLifecyclePrefs.a(target as UserLifecyclePrefs, argument as Context)
            // Case 16 reverses the usual order: the BaseStat is the target and the
            // StatCollectorManager the argument.
            16 -> StatCollectorManager.c(target as BaseStat, argument as StatCollectorManager)
            17 -> StatCollectorManager.a(target as StatCollectorManager, argument as StatCollectorManager.State)
            18 -> StatCollectorManager.b(target as StatCollectorManager, argument as AuthAppInfo)
            // Cases 19, 20 and 25 cast to nullable types and accept a null argument; a null
            // reaching a non-null cast throws instead.
            19 -> BaseMessageCollection.k(target as BaseMessageCollection, argument as BaseMessage?)
            20 -> BaseMessageCollection.e(target as BaseMessageCollection, argument as CompletionHandler?)
            21 -> GroupChannelCollection.b(target as GroupChannelCollection, argument as GroupChannelsCallbackHandler)
            22 -> MessageCollection.x(target as MessageCollection, argument as BaseMessage)
            // The LongRef is a shared box, so a value the helper stores in it is seen by any
            // holder of the same box.
            23 -> ChannelCacheManager.b(target as ChannelCacheManager, argument as Ref.LongRef)
            24 -> ChannelManager.b(target as ChannelManager, argument as ArrayList<Any>)
            25 -> ChannelManager.a(target as ChannelManager, argument as BaseCollection?)
            26 -> ChannelRepository.a(target as ChannelRepository, argument as ChannelRepository.ChannelChangeLogsHandler)
            27 -> MessageRepository.c(target as MessageRepository, argument as MessageRepository.MessageChangeLogsHandler)
            28 -> MessageRepository.b(target as MessageRepository, argument as MessageRepository.PollChangeLogsHandler)
            else -> LoggingExecutorService.a(target as String, argument as Callable<*>)
        }
    }
}
