// Stand-in for the IGG SDK's translator (the SDK and its translation service are not here): the one
// translation is the text marked with the target language.
package com.igg.sdk.translate;

import android.text.TextUtils;

import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.error.IGGException;

import java.util.Collections;

public class IGGTranslator {
    private final IGGSDKConstant.IGGIDC idc;
    private final String gameId;
    private final String sourceLanguage;
    private final String targetLanguage;

    public IGGTranslator(IGGSDKConstant.IGGIDC idc, String gameId, String sourceLanguage, String targetLanguage) {
        this.idc = idc;
        this.gameId = gameId;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public void translateText(IGGTranslationSource source, IGGTranslatorListener listener) {
        if (TextUtils.isEmpty(source.getText()) || TextUtils.isEmpty(targetLanguage)) {
            listener.onFailed(IGGException.exception("130", "400"), Collections.singletonList(source));
            return;
        }
        String text = "[" + targetLanguage + "] " + source.getText();
        listener.onTranslated(new IGGTranslationSet(IGGSDKConstant.IGGTranslationType.NORMAL,
                Collections.singletonList(new IGGTranslation(text))));
    }
}
