// Stand-in for ML Kit Language ID (com.google.mlkit:language-id): the identifier factory. There is
// no on-device model here, so every text is undetermined.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Tasks;

/** Gives an identifier that answers "und" for every text. */
public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return text -> Tasks.forResult(LanguageIdentifier.UNDETERMINED_LANGUAGE_TAG);
    }
}
