/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here): only the
 * members this app calls. The app reads getMessage() only.
 */
package com.bokecc.sdk.mobile.exception;

/** An error reported by the CC video service (playback or download). */
public class DreamwinException extends Exception {

    public DreamwinException(String message) {
        super(message);
    }

    public DreamwinException(String message, Throwable cause) {
        super(message, cause);
    }
}
