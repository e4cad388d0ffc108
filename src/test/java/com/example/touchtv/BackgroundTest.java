package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.common.db.AnalysisDao;
import com.telrotra.common.util.AlarmManager.AlarmHelper;
import com.telrotra.common.util.AlarmManager.LoongggAlarmReceiver;
import com.telrotra.common.util.CrashHandler;
import com.telrotra.common.util.LogUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import stubserver.StubServer;

/** LOG, CRASH and the programme-reminder alarm. */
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

    @Test
    public void reminderAlarmIsSetAndCancelledWithTheReceiversAction() {
        // as SubscribeFragment sets a programme reminder: month 1-12, the programme's pk as id
        AlarmHelper.setAlarm(app, 0, 2030, 5, 1, 20, 30, 7, 0, "深圳卫视", "晚间新闻");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.set(2030, Calendar.MAY, 1, 20, 30, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new LoongggAlarmReceiver().onReceive(app, fired);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("深圳卫视", shadowOf(shadowOf(notes).getNotification(1)).getContentTitle());

        // as the appointment list and the programme list cancel it
        AlarmHelper.cancelAlarm(app, "com.example.alarm.clock", 7);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
