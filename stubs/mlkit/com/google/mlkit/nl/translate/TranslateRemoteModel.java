// Stand-in for ML Kit Translate (com.google.mlkit:translate): a downloadable language model.
package com.google.mlkit.nl.translate;

/** The model of one language. */
public class TranslateRemoteModel {
    private final String language;

    TranslateRemoteModel(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
