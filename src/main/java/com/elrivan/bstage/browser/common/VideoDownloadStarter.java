/*
 * Packs an activity, a downloader, a video response, preview data and two callbacks so that a
 * cache download can be started later through a no-argument function. Calling invoke launches a
 * coroutine in the activity's lifecycle scope. Inside it, VideoDownLoaderKt.downloadToCache
 * receives every stored value plus the coroutine continuation. invoke returns the launched job, so
 * the download is tied to that activity's lifecycle rather than to the caller.
 */
package com.elrivan.bstage.browser.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData;
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Implements Function0 so that code expecting a plain Kotlin lambda can hold and call this object.
 */
public final class VideoDownloadStarter implements Function0 {
    public final AppCompatActivity activity;
    public final MediaPreviewData mediaData;
    /**
     * Both callbacks are passed through to downloadToCache unchanged; nothing in this class calls
     * them.
     */
    public final Function1 onFailure;
    public final Function1 onSuccess;
    public final VideoDownLoader downLoader;
    public final VideoSimpleResponse videoResponse;

    /**
     * Stores references only; no work starts until invoke is called.
     */
    public VideoDownloadStarter(AppCompatActivity activity, VideoDownLoader downLoader, VideoSimpleResponse videoResponse, MediaPreviewData mediaData, Function1 onSuccess, Function1 onFailure) {
        this.activity = activity;
        this.downLoader = downLoader;
        this.videoResponse = videoResponse;
        this.mediaData = mediaData;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    // Launches the download coroutine in the activity's lifecycle scope.
    @Override
    public final Object invoke() {
        // The same activity serves twice: as the lifecycle owner whose scope runs the coroutine,
        // and as an argument to downloadToCache.
        AppCompatActivity activity = this.activity;
        // EmptyCoroutineContext adds nothing to the scope's context, so the scope's own dispatcher
        // runs the block. CoroutineStart.DEFAULT schedules the block right away rather than
        // waiting for the job to be started.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VideoDownLoaderKt.downloadToCache(this.downLoader, this.videoResponse, activity, this.mediaData, this.onSuccess, this.onFailure, continuation));
    }
}
