/*
 * Handles a boolean result by saving the audio file of a media preview into the download folder.
 * The mode chosen at construction picks the branch: mode 0 saves only when the value is true, and
 * any other mode saves whatever the value is. The save runs as a coroutine in the fragment's
 * lifecycle scope, so it is cancelled when that lifecycle is destroyed.
 */
package com.elrivan.bstage.browser.ui.circle.pm;

import androidx.lifecycle.LifecycleOwnerKt;

import app.callbacks.DispatchFunction1;

import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData;
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PrivateLockerSaveAction implements Function1 {

    public final int mode;
    public final PrivateLockerFragment fragment;
    public final MediaPreviewData data;

    public PrivateLockerSaveAction(PrivateLockerFragment fragment, MediaPreviewData data, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Unboxing throws NullPointerException if the value is null.
                boolean bl = ((Boolean) obj).booleanValue();
                if (!bl) {
                    return Unit.INSTANCE;
                }

                final PrivateLockerFragment privateLockerFragment = this.fragment;

                VideoSimpleResponse videoSimpleResponse = this.data.getVideo();
                String audioLocalPath = videoSimpleResponse != null ? videoSimpleResponse.getAudioLocalPath() : null;
                // With no video or no audio path, the file is built from an empty path rather than
                // skipped.
                final File file = new File(audioLocalPath != null ? audioLocalPath : "");
                final DispatchFunction1 dispatchFunction1 = new DispatchFunction1(8);

                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(privateLockerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> privateLockerFragment.saveDownloadFolder(file, (Function1) dispatchFunction1, continuation));

                return Unit.INSTANCE;

            default:
                ((Boolean) obj).getClass();

                final PrivateLockerFragment privateLockerFragment1 = this.fragment;

                VideoSimpleResponse videoSimpleResponse1 = this.data.getVideo();
                String audioLocalPath1 = videoSimpleResponse1 != null ? videoSimpleResponse1.getAudioLocalPath() : null;
                final File file1 = new File(audioLocalPath1 != null ? audioLocalPath1 : "");
                final DispatchFunction1 dispatchFunction11 = new DispatchFunction1(8);

                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(privateLockerFragment1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> privateLockerFragment1.saveDownloadFolder(file1, (Function1) dispatchFunction11, continuation));

                return Unit.INSTANCE;
        }
    }
}
