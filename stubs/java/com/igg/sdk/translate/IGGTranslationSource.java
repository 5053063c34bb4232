// Stand-in for the IGG SDK's translation source (the SDK is private).
package com.igg.sdk.translate;

public class IGGTranslationSource {
    private final String text;

    public IGGTranslationSource(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
