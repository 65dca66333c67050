// Stand-in for ML Kit Translate (com.google.mlkit:translate): an on-device translator.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

/** Translates text of one language pair once its model is on the device. */
public interface Translator extends Closeable {
    /** Downloads the pair's models unless they are on the device. */
    Task<Void> downloadModelIfNeeded();

    Task<String> translate(String text);

    @Override
    void close();
}
