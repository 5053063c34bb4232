package com.sdk.igg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.nb.lib.SDKConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** initConfig before prepareSDK: the IGG SDK is not initialized yet (this class runs in a JVM of its own). */
@RunWith(RobolectricTestRunner.class)
public class IGGAccountBeforeSetUpTest {
    @Test
    public void initConfigBeforePrepareSdkIsAnError() {
        List<String> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IGGAccount account = new IGGAccount(activity);
        account.setListener(new RecordingListener(results));
        account.onCreate(null, activity);
        account.initConfig();
        assertEquals(List.of("config:" + SDKConst.GAME_CONFIG_ERROR), results);
    }
}
