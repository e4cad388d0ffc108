package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.common.db.AnalysisDao;
import com.telrotra.common.util.CrashHandler;
import com.telrotra.common.util.LogUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** LOG and CRASH. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
        LogUploader.isUploading = false; // static: an upload a previous test left unanswered
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The records of one upload batch as the stand-in received them. */
    private JsonArray records(int batch) {
        String encoded = server.logBatches().get(batch).get("bigdatalog").getAsString();
        String json = new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("log");
    }

    private int stored() {
        return new AnalysisDao(app).queryAll().size();
    }

    @Test
    public void startRecordIsUploadedAtOnceAndRemoved() {
        AppStartTest.startSplash();
        StubApi.idleUntil(() -> server.logBatches().size() == 1 && stored() == 0);
        JsonArray log = records(0);
        assertEquals(1, log.size());
        assertTrue(log.get(0).getAsString().endsWith("|00000|"));
    }

    @Test
    public void recordsAreUploadedInBatchesOfTen() throws Exception {
        for (int i = 1; i <= 9; i++) {
            LogUploader.upload(LogUploader.LogAction.like, "sid" + i, "");
        }
        StubApi.idleUntil(() -> stored() == 9);
        Thread.sleep(200);
        StubApi.idleUntil(() -> true);
        assertEquals(0, server.logBatches().size());

        LogUploader.upload(LogUploader.LogAction.like, "sid10", "");
        StubApi.idleUntil(() -> server.logBatches().size() == 1 && stored() == 0);
        JsonArray log = records(0);
        assertEquals(10, log.size());
        assertTrue(log.get(9).getAsString().endsWith("|00013|sid10"));
    }

    @Test
    public void crashHandlerIsInstalled() {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
