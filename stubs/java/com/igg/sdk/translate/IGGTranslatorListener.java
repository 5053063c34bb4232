// Stand-in for the IGG SDK's translator listener (the SDK is private).
package com.igg.sdk.translate;

import com.igg.sdk.error.IGGException;

import java.util.List;

public interface IGGTranslatorListener {
    void onTranslated(IGGTranslationSet set);

    void onFailed(IGGException e, List<IGGTranslationSource> sources);
}
