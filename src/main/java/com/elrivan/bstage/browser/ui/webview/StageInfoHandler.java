package com.elrivan.bstage.browser.ui.webview;

import com.elrivan.bstage.sdk.core.ui.model.StageInfoViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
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

        // A new scope is built on every call, so this work is not cancelled when the activity
        // ends.
        BuildersKt.c(CoroutineScopeKt.CoroutineScope(Dispatchers.b), null, new WebViewActivity$onCreateBase$13$1(it, activity, null), 3);
        return Unit.INSTANCE;
    }

}
