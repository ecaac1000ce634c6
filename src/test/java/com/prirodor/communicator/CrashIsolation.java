package com.prirodor.communicator;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.acra.ACRA;
import org.acra.log.ACRALog;
import org.acra.log.AndroidLogDelegate;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin (listed in META-INF/services) for crashes of the app's threads. All tests run in one JVM, so the
 * threads of an earlier test's app (timers, executors, handler threads) run on beside the next test's app, where on
 * a device they ended with their process: an uncaught exception in one of them is printed and goes no further. One
 * in a thread of the test's own app reaches the app's crash handler (ACRA) as on a device, which ends the process,
 * here the whole test JVM, with System.exit(10); what ACRA caught is printed too, so the crash, its thread and its
 * stack trace show in the build's output.
 */
public class CrashIsolation implements TestEnvironmentLifecyclePlugin {

    /** ACRA's log is static, so it is set once, when Robolectric makes the plugin. */
    public CrashIsolation() {
        ACRALog androidLog = new AndroidLogDelegate();
        ACRA.setLog((ACRALog) Proxy.newProxyInstance(ACRALog.class.getClassLoader(), new Class<?>[] {ACRALog.class},
                (proxy, method, arguments) -> {
                    if (method.getName().equals("e") && String.valueOf(arguments[1]).startsWith("ACRA")) {
                        System.err.println(
                                "E/ACRA on thread " + Thread.currentThread().getName() + ": " + arguments[1]);
                        if (arguments.length == 3) {
                            ((Throwable) arguments[2]).printStackTrace();
                        }
                    }
                    return method.invoke(androidLog, arguments);
                }));
    }

    @Override
    public void onSetupApplicationState() {
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (appHandler instanceof ThreadsOfEarlierTests) {
            appHandler = ((ThreadsOfEarlierTests) appHandler).appHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(
                new ThreadsOfEarlierTests(Thread.getAllStackTraces().keySet(), appHandler));
    }

    /** Stops the crashes of the threads that were there before the test's app; hands on the others. */
    private static final class ThreadsOfEarlierTests implements Thread.UncaughtExceptionHandler {
        private final Set<Thread> earlier;
        private final Thread.UncaughtExceptionHandler appHandler;

        ThreadsOfEarlierTests(Set<Thread> earlier, Thread.UncaughtExceptionHandler appHandler) {
            this.earlier = earlier;
            this.appHandler = appHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable crash) {
            if (earlier.contains(thread) || appHandler == null) {
                System.err.println("Thread " + thread.getName() + " of an earlier test's app crashed:");
                crash.printStackTrace();
            } else {
                appHandler.uncaughtException(thread, crash);
            }
        }
    }
}
