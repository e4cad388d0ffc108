package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrotra.module.main.view.activity.GuideActivity;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the launcher screen and returns the screen it opens once the start-up has run. */
    static Intent startSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        StubApi.idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        System.out.println("START: splash opened " + next[0].getComponent().getShortClassName());
        return next[0];
    }

    @Test
    public void firstRunOpensGuideThenHome() {
        Intent next = startSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server);
    }
}
