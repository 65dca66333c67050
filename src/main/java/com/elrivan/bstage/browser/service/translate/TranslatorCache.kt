/*
 * Keeps up to size ML Kit translators keyed by their options, building one on a cache miss and
 * closing each one that is dropped.
 */
package com.elrivan.bstage.browser.service.translate

import android.util.LruCache
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions

class TranslatorCache(size: Int) : LruCache<TranslatorOptions, Translator>(size) {
    // Builds an on-device translator for the language pair
    override fun create(options: TranslatorOptions): Translator? {
        return Translation.getClient(options)
    }

    /**
     * Also runs when put replaces or remove drops an entry, closing the old translator.
     */
    override fun entryRemoved(evicted: Boolean, key: TranslatorOptions, oldValue: Translator, newValue: Translator?) {
        oldValue.close()
    }
}
