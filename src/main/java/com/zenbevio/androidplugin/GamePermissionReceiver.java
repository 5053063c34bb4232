package com.zenbevio.androidplugin;

/**
 * Implemented by the game: gets 1 when the permission it asked for is held, 0 when not.
 */
public interface GamePermissionReceiver {
    void OnPermissionResult(int result);
}
