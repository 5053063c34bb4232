// Stand-in for Unity's player (the engine that loads this plug-in is not here).
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /** The game's activity; the host sets it. */
    public static Activity currentActivity;
}
