// Stand-in for libaction (not served by any registry reachable here): only the members this app calls, written from the app's calls.
package com.toptechs.libaction.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of one pending {@link Action} and the {@link Valid}s guarding it.
 * <p>
 * {@code getInstance().addAction(a).addValid(v).doCall()} runs {@code a.call()} at once when every
 * Valid's check() passes. Otherwise the first failing Valid's doValid() runs and the action stays
 * pending; a later bare {@code getInstance().doCall()} (the app does this after a login) checks
 * again and runs it then. An action runs at most once. addAction replaces a pending action and
 * drops the Valids queued for it.
 */
public class SingleCall {

    private static final SingleCall INSTANCE = new SingleCall();

    private Action action;
    private final List<Valid> valids = new ArrayList<>();

    private SingleCall() {
    }

    public static SingleCall getInstance() {
        return INSTANCE;
    }

    public synchronized SingleCall addAction(Action action) {
        this.action = action;
        valids.clear();
        return this;
    }

    public synchronized SingleCall addValid(Valid valid) {
        if (valid != null) {
            valids.add(valid);
        }
        return this;
    }

    public void doCall() {
        Action toRun;
        Valid failed = null;
        synchronized (this) {
            if (action == null) {
                return;
            }
            for (Valid valid : valids) {
                if (!valid.check()) {
                    failed = valid;
                    break;
                }
            }
            if (failed == null) {
                toRun = action;
                action = null;
                valids.clear();
            } else {
                toRun = null;
            }
        }
        // Both callbacks run outside the lock: they may start activities or queue a new call.
        if (failed != null) {
            failed.doValid();
        } else {
            toRun.call();
        }
    }
}
