// Stand-in for the IGG SDK's ad-event reporter (the SDK is private; no ad service here).
package com.igg.sdk.marketing;

import com.igg.sdk.IGGSDKConstant;
import com.igg.sdk.error.IGGException;

public class IGGAdwordsEventReporter {
    private final IGGSDKConstant.IGGIDC idc;

    public IGGAdwordsEventReporter(IGGSDKConstant.IGGIDC idc) {
        this.idc = idc;
    }

    public void reportInstallation(IGGAdwordsEventReportListener listener) {
        listener.onFinished(IGGException.noneException());
    }

    public interface IGGAdwordsEventReportListener {
        void onFinished(IGGException e);
    }
}
