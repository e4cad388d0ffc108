package com.example.touchtv;

import static com.example.touchtv.AccountTest.PHONE;
import static com.example.touchtv.AccountTest.byText;
import static com.example.touchtv.AccountTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telrotra.common.bean.NewVideoBean;
import com.telrotra.common.db.CollectDao;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import stubserver.StubServer;

/** Favourites, watch history and appointments from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static NVideoDetailActivity newsDetail(android.app.Activity from, int sid, String title) {
        NewVideoBean bean = new NewVideoBean();
        bean.setSid(sid);
        bean.setTitle(title);
        bean.setWeMediaSid("201");
        NVideoDetailActivity.start(from, bean, 5, 1);
        Intent i = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(NVideoDetailActivity.class, i).setup().get();
    }

    @Test
    public void guestFavouriteReachesTheStandInOnLoginAndIsDeletedInEditMode() {
        HomeActivity home = AccountTest.mineTab();
        newsDetail(home, 1, "深圳地铁新线今日开通").findViewById(R.id.collect).performClick();
        assertTrue(new CollectDao(RuntimeEnvironment.getApplication()).isCollected(1));
        AccountTest.loggedIn(server);

        home.findViewById(R.id.collect_ll).performClick();
        MineCollectActivity list = next(home, MineCollectActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        StubApi.idleUntil(() -> server.favorites(PHONE).contains(1L) && byText(rows, "深圳地铁新线今日开通") != null);

        list.findViewById(R.id.btn_rigth).performClick();
        list.findViewById(R.id.llSelectAll).performClick();
        list.findViewById(R.id.tvDel).performClick();
        StubApi.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of(), server.favorites(PHONE));
        StubApi.idleUntil(() -> byText(rows, "深圳地铁新线今日开通") == null);
    }
}
