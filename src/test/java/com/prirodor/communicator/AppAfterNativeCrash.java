package com.prirodor.communicator;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Test application: CommunicatorApp started after its previous run crashed in native code, which left the crash
 * indicator file that initSignalCatching asks the native signal handler to write. Use it with
 * {@code @Config(application = AppAfterNativeCrash.class)}.
 */
public class AppAfterNativeCrash extends CommunicatorApp {
    @Override
    public void onCreate() {
        try {
            new File(getNativeCrashIndicatorFilePath(this)).createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
