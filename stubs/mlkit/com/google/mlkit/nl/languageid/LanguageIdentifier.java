// Stand-in for ML Kit Language ID (com.google.mlkit:language-id): a language identifier.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

/** Tells which language a text is in. */
public interface LanguageIdentifier {
    /** The tag given when the language cannot be told. */
    String UNDETERMINED_LANGUAGE_TAG = "und";

    Task<String> identifyLanguage(String text);
}
