package com.elbelor.yunboat.testing;

import com.elbelor.stub.StandInServer;

import com.tencent.mmkv.MMKV;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

/**
 * Robolectric runner of the app's tests: starts the backend stand-in once per JVM on a free port
 * and points HttpConstant at it through the system property "yunboat.server" (unless it is set
 * already). The constructor runs in the normal class loader, before any sandbox loads HttpConstant.
 * The stand-in and this class are shared with the sandbox, so tests reach the running server
 * through {@link #server()}.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static StandInServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    private static synchronized void startServer() {
        if (server != null) {
            return;
        }
        server = StandInServer.start(0);
        if (System.getProperty("yunboat.server") == null) {
            System.setProperty("yunboat.server", server.url());
        }
    }

    /** The running backend stand-in (its outbox, feedback, latest version). */
    public static synchronized StandInServer server() {
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class)
                .doNotAcquirePackage("com.elbelor.stub")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return FreshStore.class;
    }

    /**
     * Each test is a fresh install: the app initialises MMKV once per process, and the sandbox
     * keeps that process state between tests, so the store is pointed at this test's files again.
     */
    public static class FreshStore extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            MMKV.initialize(RuntimeEnvironment.getApplication());
        }
    }
}
