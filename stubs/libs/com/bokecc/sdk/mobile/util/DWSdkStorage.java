/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here): only the
 * members this app calls. The app supplies an implementation backed by SharedPreferences.
 */
package com.bokecc.sdk.mobile.util;

/** Key/value storage the SDK keeps its own small state in. */
public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
