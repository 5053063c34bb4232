/*
 * Lets Unity code pause other apps' music by taking transient audio focus and resume it by
 * abandoning that focus; a static flag links the mute and unmute calls.
 */
package com.zenbevio.androidplugin;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class MusicController {
    /**
     * Set whenever a mute call finds music playing, even if focus was refused; an unmute call
     * abandons focus only while it is set.
     */
    private static boolean isPauseMusic = false;
    private static String TAG = MusicController.class.getSimpleName();

    /**
     * Returns true only when the focus request or abandon is granted; returns false when no music
     * is playing or no earlier mute is recorded.
     */
    public static boolean MuteAudio(boolean bMute) {
        AudioManager am = (AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE);
        boolean result = false;
        if (bMute) {
            if (am.isMusicActive()) {
                // Taking transient focus makes other players pause their music
                int audFocus = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                isPauseMusic = true;
                if (audFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    result = true;
                }
            }
        } else {
            if (isPauseMusic) {
                int abanRet = am.abandonAudioFocus(null);
                isPauseMusic = false;
                if (abanRet == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    result = true;
                }
            }
        }
        Log.d(TAG, "pauseMusic bMute=" + bMute + " result=" + result);
        return result;
    }
}
