/*
 * Before tests run, makes the loader from Launcher.start the thread's context class loader, so
 * JUnit loads test classes through it with mixins applied; reflection failures become
 * IllegalStateException.
 */
package com.example.shieldsync;

import net.fabricmc.loader.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class StandInLoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Launcher.start());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
