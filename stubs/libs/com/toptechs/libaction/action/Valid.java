// Stand-in for libaction (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.toptechs.libaction.action;

/**
 * A precondition of an {@link Action}: check() tells whether it holds, doValid() starts whatever
 * makes it hold (for the app: opening the login screen).
 */
public interface Valid {

    boolean check();

    void doValid();
}
