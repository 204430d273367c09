package cn.solneza.com;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.CCStandIn;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The app under test: the real Application, pointed at the stand-in backend running in this JVM
 * on 127.0.0.1. The server lives as long as the JVM (the app's network singletons keep its
 * address); each new app instance gets its freshly seeded store.
 */
public class HostCloudApplication extends CloudApplication {

    public static StubServer server;

    /**
     * On a device each start is a new process; here earlier tests' app instances share this JVM,
     * so ARouter must not keep the first one as its context, and the screens those tests left
     * open must not hear this app's events.
     */
    private static void forgetEarlierApps() {
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        if (server == null) {
            server = StubServer.start(0);
        } else {
            server.reset();
        }
        System.setProperty(BACKEND_URL_PROPERTY, server.baseUrl());
        System.setProperty(CCStandIn.VIDEO_BASE_PROPERTY, server.baseUrl());
        forgetEarlierApps();
        super.onCreate();
    }
}
