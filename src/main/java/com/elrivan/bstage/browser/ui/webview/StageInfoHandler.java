package com.elrivan.bstage.browser.ui.webview;

import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Callback receiving a StageInfoViewItem; any other argument type throws ClassCastException.
 */
public final class StageInfoHandler implements Function1 {
    public final WebViewActivity activity;

    public StageInfoHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        StageInfoViewItem it = (StageInfoViewItem)o;

        // The lookup runs on the IO dispatcher with no scope, so it is not cancelled when the
        // activity ends.
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> LookUpBookMarkKt.lookUpBookMark(it, activity));
        return Unit.INSTANCE;
    }

}
