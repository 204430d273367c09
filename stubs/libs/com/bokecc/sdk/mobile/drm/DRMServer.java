/*
 * Stand-in for the CC (bokecc) video SDK (a host service that can't be had here): the local DRM
 * server the players are pointed at. No socket is kept open and nothing is served: start() only
 * claims a free local port number and marks the server running, so the stand-in players can check
 * that they were given the port of a running server.
 */
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DRMServer {

    private static final Set<Integer> RUNNING_PORTS = Collections.synchronizedSet(new HashSet<Integer>());

    private int port;
    private boolean running;
    private int streamsDisconnected;
    private int resets;

    public DRMServer() {
    }

    /** Starts the server (idempotent) and picks its port. */
    public synchronized void start() {
        if (running) {
            return;
        }
        if (port == 0) {
            port = pickFreePort();
        }
        running = true;
        RUNNING_PORTS.add(port);
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        RUNNING_PORTS.remove(port);
    }

    /** The port chosen by start(), or 0 if it was never started. */
    public synchronized int getPort() {
        return port;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** Drops the stream being served, if any. */
    public synchronized void disconnectCurrentStream() {
        streamsDisconnected++;
    }

    /** Clears the per-stream state before a new stream is requested. */
    public synchronized void reset() {
        resets++;
    }

    /** True if some DRMServer is running on this port. */
    public static boolean isRunningOn(int port) {
        return RUNNING_PORTS.contains(port);
    }

    private static int pickFreePort() {
        ServerSocket socket = null;
        try {
            socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            return socket.getLocalPort();
        } catch (IOException e) {
            return 20000 + (int) (Math.random() * 20000);
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // nothing to release
                }
            }
        }
    }
}
