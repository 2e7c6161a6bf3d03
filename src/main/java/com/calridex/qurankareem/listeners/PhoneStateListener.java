package com.calridex.qurankareem.listeners;

/**
 * Told by PhoneCallReceiver when the phone state changes, so playback can pause for a call.
 */
public interface PhoneStateListener {

    void callReceived();
}
