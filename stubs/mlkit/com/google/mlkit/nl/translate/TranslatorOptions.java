// Stand-in for ML Kit Translate (com.google.mlkit:translate): a language pair to translate.
package com.google.mlkit.nl.translate;

import java.util.Objects;

/** A source and a target language; equal pairs are equal options. */
public class TranslatorOptions {
    private final String sourceLanguage;
    private final String targetLanguage;

    private TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TranslatorOptions)) {
            return false;
        }
        TranslatorOptions other = (TranslatorOptions) o;
        return Objects.equals(sourceLanguage, other.sourceLanguage) && Objects.equals(targetLanguage, other.targetLanguage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceLanguage, targetLanguage);
    }

    /** Builds the options from the two language codes. */
    public static class Builder {
        private String sourceLanguage;
        private String targetLanguage;

        public Builder setSourceLanguage(String sourceLanguage) {
            this.sourceLanguage = sourceLanguage;
            return this;
        }

        public Builder setTargetLanguage(String targetLanguage) {
            this.targetLanguage = targetLanguage;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(sourceLanguage, targetLanguage);
        }
    }
}
