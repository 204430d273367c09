/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here): only the
 * members this app calls, plus a getter so code can see what was registered.
 */
package com.bokecc.sdk.mobile.util;

/** Holds the storage the app hands to the SDK. */
public final class DWStorageUtil {

    private static volatile DWSdkStorage storage;

    private DWStorageUtil() {
    }

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }

    /** The storage last registered, or null. */
    public static DWSdkStorage getDWSdkStorage() {
        return storage;
    }
}
