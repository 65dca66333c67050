/*
 * Runs a stored callback with a stored value through one of three helpers, chosen by the kind
 * value. Kind 0 uses AuthConstantsKt, while kind 1 and any other value use two different
 * ConstantsKt methods, each getting the value first and the callback second.
 */
package com.sendbird.android.auth.internal.utils;

import com.sendbird.live.internal.util.ConstantsKt;

import kotlin.jvm.functions.Function1;

public final class a_2 implements Runnable {
    public final Object L;
    public final Function1 K;
    public final int e;

    public a_2(int i, Object obj, Function1 function1) {
        this.e = i;
        this.K = function1;
        this.L = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.e) {
            case 0:
                AuthConstantsKt.a(this.L, this.K);
                return;
            case 1:
                ConstantsKt.b(this.L, this.K);
                return;
            default:
                ConstantsKt.a(this.L, this.K);
                return;
        }
    }
}
