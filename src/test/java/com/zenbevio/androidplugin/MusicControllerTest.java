/*
 * Robolectric tests for MusicController.MuteAudio against a shadowed AudioManager. setUp makes a
 * fresh Robolectric activity UnityPlayer.currentActivity and keeps the shadow of that activity's
 * AudioManager. Through that shadow the tests set whether music is playing and how the next focus
 * request is answered. They then check the booleans MuteAudio returns and the focus hint it
 * requested.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class MusicControllerTest {
    private ShadowAudioManager audio;

    @Before
    public void setUp() {
        // Set first because the next line reads the AudioManager from this activity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        audio = shadowOf(UnityPlayer.currentActivity.getSystemService(AudioManager.class));
    }

    @Test
    public void muteTakesTransientFocusAndUnmuteGivesItBack() {
        audio.setIsMusicActive(true);
        assertTrue(MusicController.MuteAudio(true));
        // Muting is expected to have asked for transient focus, not permanent focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        assertTrue(MusicController.MuteAudio(false));
        // Once focus has been given back, a second unmute is expected to report false.
        assertFalse(MusicController.MuteAudio(false));
    }

    @Test
    public void focusResults() {
        audio.setIsMusicActive(false);
        // With no music playing, muting is expected to report false.
        assertFalse(MusicController.MuteAudio(true));

        audio.setIsMusicActive(true);
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        // A refused focus request makes the mute report false.
        assertFalse(MusicController.MuteAudio(true));
        // the denied request is still given back
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        assertTrue(MusicController.MuteAudio(false));
    }
}
