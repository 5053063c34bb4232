// Stand-in for the IGG SDK's translation set (the SDK is private).
package com.igg.sdk.translate;

import com.igg.sdk.IGGSDKConstant;

import java.util.List;

public class IGGTranslationSet {
    private final IGGSDKConstant.IGGTranslationType type;
    private final List<IGGTranslation> translations;

    IGGTranslationSet(IGGSDKConstant.IGGTranslationType type, List<IGGTranslation> translations) {
        this.type = type;
        this.translations = translations;
    }

    public IGGSDKConstant.IGGTranslationType getType() {
        return type;
    }

    public IGGTranslation getByIndex(int index) {
        return translations.get(index);
    }
}
