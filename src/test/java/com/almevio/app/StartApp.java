package com.almevio.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stand-in backend, launches SplashActivity in
 * Robolectric as a phone's launcher does, lets the splash time pass and prints the screen it
 * reaches. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("stand-in backend: " + AppHost.backend().baseUrl());
        Activity activity = AppHost.launch(null);
        System.out.println(AppHost.screen(activity));
    }
}
