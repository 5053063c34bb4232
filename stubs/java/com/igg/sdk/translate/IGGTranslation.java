// Stand-in for the IGG SDK's translation (the SDK is private).
package com.igg.sdk.translate;

public class IGGTranslation {
    private final String text;

    IGGTranslation(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
