package cn.solneza.com;

import stubserver.StubServer;

/**
 * The app under test: the real Application, pointed at the stand-in backend running in this JVM
 * on 127.0.0.1. The server lives as long as the JVM (the app's network singletons keep its
 * address); each new app instance gets its freshly seeded store.
 */
public class HostCloudApplication extends CloudApplication {

    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = StubServer.start(0);
        } else {
            server.reset();
        }
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl());
        super.onCreate();
    }
}
