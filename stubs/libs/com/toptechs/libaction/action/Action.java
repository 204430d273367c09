// Stand-in for libaction (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.toptechs.libaction.action;

/**
 * The work to run once every {@link Valid} queued with it passes.
 */
public interface Action {

    void call();
}
