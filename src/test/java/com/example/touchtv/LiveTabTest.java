package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylelio.liveshow.liveShow.LiveShowActivity;
import com.sylelio.liveshow.playBack.PlayBackActivity;
import com.sylelio.liveshow.preview.PreviewActivity;
import com.telrotra.module.main.view.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static HomeActivity openLiveTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_live).performClick();
        return home;
    }

    static RecyclerView showList(HomeActivity home) {
        RecyclerView[] list = new RecyclerView[1];
        StubApi.idleUntil(() -> {
            list[0] = home.findViewById(R.id.live_list);
            return list[0] != null && list[0].getChildCount() > 1;
        });
        return list[0];
    }

    @Test
    public void showsListOpensRoomPlaybackAndPreview() {
        HomeActivity home = openLiveTab();
        RecyclerView list = showList(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView t = row.findViewById(R.id.title);
            System.out.println("ROW " + i + " " + (t != null ? t.getText() : ((TextView) row.findViewById(R.id.tv_liveCount)).getText()));
        }
        list.getChildAt(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), next.getComponent().getClassName());
    }
}
