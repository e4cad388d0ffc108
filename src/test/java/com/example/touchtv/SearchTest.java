package com.example.touchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.main.view.activity.LiveDetailActivity;
import com.telrotra.module.main.view.activity.MediaNODetialActivity_v1;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.SearchActivity;
import com.telrotra.module.main.view.channel.LiveListFragment;
import com.telrotra.module.main.view.channel.LiveListFragment2;
import com.telrotra.module.main.view.channel.NewsListFragment2;
import com.telrotra.module.main.view.channel.NewsListFragment3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Search: keyword, the news / live / media result pages, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- helpers shared with DiscoverTest ----

    /** Lays the window out so RecyclerViews bind their rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /** Lets item animations end (they keep removed rows attached), then lays out again. */
    static void settle(Activity a) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        layout(a);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(k)));
            }
        }
        return out;
    }

    /** The texts the list shows, after a layout pass. */
    static List<String> shown(RecyclerView list) {
        layout((Activity) list.getContext());
        return texts(list);
    }

    /** The row of the list showing this text, or null. */
    static View row(RecyclerView list, String text) {
        layout((Activity) list.getContext());
        for (int k = 0; k < list.getChildCount(); k++) {
            if (texts(list.getChildAt(k)).contains(text)) {
                return list.getChildAt(k);
            }
        }
        return null;
    }

    static View waitRow(RecyclerView list, String text) {
        View[] r = new View[1];
        StubApi.idleUntil(() -> (r[0] = row(list, text)) != null);
        return r[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        layout(a);
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int k = 0; k < all.size(); k++) {
            if (type.isInstance(all.get(k))) {
                return (T) all.get(k);
            }
            if (all.get(k).isAdded()) {
                all.addAll(all.get(k).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", i);
        return i;
    }

    // ---- search ----

    private static SearchActivity open(Intent intent) {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        StubApi.idleUntil(() -> true);
        return a;
    }

    private static void search(SearchActivity a, String word) {
        EditText et = a.findViewById(com.example.touchtv.R.id.search_et);
        et.setText(word);
        // the keyboard's search action reaches the field as an Enter key press
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static RecyclerView history(SearchActivity a) {
        return a.findViewById(com.example.touchtv.R.id.list);
    }

    @Test
    public void searchBarOfRecommendFeedFindsNewsAndOpensTheFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewsListFragment2[] feed = new NewsListFragment2[1];
        StubApi.idleUntil(() -> (feed[0] = fragment(home, NewsListFragment2.class)) != null && feed[0].getView() != null);
        RecyclerView list = feed[0].getView().findViewById(com.example.touchtv.R.id.list);
        layout(home);
        list.getChildAt(0).performClick();
        Intent intent = next(home);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity a = open(intent);
        search(a, "二十");
        RecyclerView news = fragment(a, NewsListFragment3.class).getRecyclerView();
        View first = waitRow(news, "深圳地铁新线今日开通");
        assertNotNull(row(news, "音乐节阵容公布"));
        first.performClick();
        Intent detail = next(a);
        assertEquals(NVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("bean").contains("深圳地铁新线今日开通"));
    }

    @Test
    public void liveAndMediaPagesListMatchesAndAnEmptyResultDoesNotStick() {
        // the live home's search bar passes "type" "1": the live page comes first
        Intent intent = new Intent().putExtra("type", "1");
        intent.setClassName("com.example.touchtv", SearchActivity.class.getName());
        SearchActivity a = open(intent);
        search(a, "没有这个词");
        RecyclerView live = fragment(a, LiveListFragment2.class).getRecyclerView();
        waitRow(live, "暂无内容");
        RecyclerView media = fragment(a, LiveListFragment.class).getRecyclerView();
        waitRow(media, "暂无内容");

        search(a, "深圳");
        View channel = waitRow(live, "深圳卫视");
        assertNull(row(live, "暂无内容"));
        channel.performClick();
        assertEquals(LiveDetailActivity.class.getName(), next(a).getComponent().getClassName());

        ((ViewGroup) a.findViewById(com.example.touchtv.R.id.tab_content)).getChildAt(2).performClick();
        waitRow(media, "深圳早报").performClick();
        assertNull(row(media, "暂无内容"));
        Intent detail = next(a);
        assertEquals(MediaNODetialActivity_v1.class.getName(), detail.getComponent().getClassName());
        assertEquals(201L, detail.getLongExtra("weMediaSid", 0));
    }

    @Test
    public void historyListsKeywordsDeletesThemAndSearchesAgainWhenStartedWithoutExtras() {
        // the favourites' search header starts search with no extras
        SearchActivity a = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        for (String word : new String[] {"深圳", "航拍", "二十"}) {
            search(a, word);
        }
        EditText et = a.findViewById(com.example.touchtv.R.id.search_et);
        touch(et);
        RecyclerView h = history(a);
        assertEquals(View.VISIBLE, a.findViewById(com.example.touchtv.R.id.content).getVisibility());
        assertEquals(List.of("二十", "删除", "航拍", "删除", "深圳", "删除"), shown(h));
        // delete the first row, then the row that moved up into its place
        row(h, "二十").findViewById(com.example.touchtv.R.id.delete).performClick();
        settle(a);
        row(h, "航拍").findViewById(com.example.touchtv.R.id.delete).performClick();
        settle(a);
        assertEquals(List.of("深圳", "删除"), shown(h));

        row(h, "深圳").performClick();
        assertEquals(View.VISIBLE, a.findViewById(com.example.touchtv.R.id.searchContent).getVisibility());
        assertEquals("深圳", et.getText().toString());
        waitRow(fragment(a, NewsListFragment3.class).getRecyclerView(), "深圳地铁新线今日开通");

        touch(et);
        a.findViewById(com.example.touchtv.R.id.clear_history).performClick();
        settle(a);
        assertEquals(0, h.getChildCount());
    }

    private static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

}
