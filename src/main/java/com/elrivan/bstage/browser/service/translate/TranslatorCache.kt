package com.elrivan.bstage.browser.service.translate

import android.util.LruCache
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.gms.internal.mlkit_translate.zzoa
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzsb
import com.google.android.gms.internal.mlkit_translate.zztc
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.mlkit.common.sdkinternal.CloseGuard
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.nl.translate.internal.TranslateJni
import com.google.mlkit.nl.translate.internal.TranslatorImpl
import com.google.mlkit.nl.translate.internal.zzan
import com.google.mlkit.nl.translate.internal.zzs
import java.util.concurrent.Executor

class TranslatorCache(size: Int) : LruCache<TranslatorOptions, Translator>(size) {
    // Builds an on-device translator for the language pair and logs its creation
    override fun create(options: TranslatorOptions): Translator? {
        val factoryObj = MlKitContext.getInstance().get(TranslatorImpl.Factory::class.java) as TranslatorImpl.Factory

        val loggerFactory = factoryObj.c
        val pairBuilder = zztc()
        pairBuilder.zza(options.sourceLanguage)
        pairBuilder.zzb(options.targetLanguage)
        val languagePair = pairBuilder.zzc()
        val translatorLogger = zzs(loggerFactory.a, loggerFactory.b, languagePair)

        val the = TranslatorImpl(options,
            factoryObj.a,
            (factoryObj.b.get(options) as TranslateJni),
            translatorLogger,
            (factoryObj.e.a.get() as Executor),
            factoryObj.f)

        val closeAction = zzan(the)
        the.Q = CloseGuard(the, factoryObj.g.a, closeAction, zzss.zzb("common"))
        (the.L.get() as TranslateJni).b.incrementAndGet()

        val logger = the.M
        val eventDetails = zzoa().zzd()
        val eventBuilder = zzsb()
        eventBuilder.zze(logger.c)
        eventBuilder.zzb(eventDetails)
        logger.a(eventBuilder, zzoq.ON_DEVICE_TRANSLATOR_CREATE)

        factoryObj.d.a_3.zza(zzvy.zza)
        return the
    }

    override fun entryRemoved(evicted: Boolean, key: TranslatorOptions, oldValue: Translator, newValue: Translator?) {
        // Runs on eviction, explicit removal or replacement, so a translator still in use after
        // being dropped is closed.
        oldValue.close()
    }
}
