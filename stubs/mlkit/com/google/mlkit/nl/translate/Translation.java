// Stand-in for ML Kit Translate (com.google.mlkit:translate): the translator factory. There is no
// on-device model here and none can be downloaded, so every download and translation fails.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Gives translators whose model download fails. */
public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public Task<Void> downloadModelIfNeeded() {
                return Tasks.forException(new Exception("No translation model for "
                    + options.getSourceLanguage() + " to " + options.getTargetLanguage() + " on this device"));
            }

            @Override
            public Task<String> translate(String text) {
                return Tasks.forException(new Exception("Translation model not downloaded"));
            }

            @Override
            public void close() {
            }
        };
    }
}
