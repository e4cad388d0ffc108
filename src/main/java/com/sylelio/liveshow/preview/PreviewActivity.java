/*
 * Lists the announced programmes fetched from the announce URL, marks the ones the user has
 * already booked, and lets the user book or cancel a reminder for each. Bookings are kept per user
 * as a JSON array of RemindOrderBean in CacheUtil, keyed by user id. Each booking's pk is
 * PREVIEW_PK plus the announcement id, and that pk is also the alarm's request id, so setting and
 * cancelling an alarm match. PreviewAdapter's toggle calls onDate or onCancelData, which first
 * rewrite the cache and then set or cancel the alarm. initUI runs before initData because the
 * response callback writes into the adapter and the date labels.
 */
package com.sylelio.liveshow.preview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylelio.liveshow.common.util.TimeUtil;
import com.sylelio.liveshow.preview.bean.AnnounceList;
import com.sylelio.liveshow.preview.bean.AnnounceResponse;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.common.util.AlarmManager.AlarmHelper;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PreviewActivity extends MyBaseActivity implements PreviewAdapter.PreviewListener {
    /**
     * Offset that sets announcement bookings apart from other cached reminders; ids from 0 to
     * 999999 map to pks from 1000000 to 1999999.
     */
    private static final int PREVIEW_PK = 1000000;
    private RecyclerView recyclerview;
    private PreviewAdapter roAdapter;
    private String userId;
    private TextView tvMonth;
    private TextView tvDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        initUI();
        initData();
    }

    private void initData() {
        // The user id is kept in a field because it is the cache key for every later read and
        // write of the booking list.
        userId = getUserBean().getId() + "";
        Map<String, String> params = new HashMap<>();
        VolleyRequests.sendJsonRequest(0, ApiConfig.mediaAnnounceUrl, params, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                // Stays null when parsing throws, so a bad response shows the network error and
                // leaves the list as it was.
                AnnounceResponse announceResponse = null;
                try {
                    announceResponse = gson.fromJson(response.toString(), AnnounceResponse.class);
                } catch (Exception e) {
                    showNetworkError();
                }
                if (announceResponse != null) {
                    // The month and day shown come from the device calendar, not the response;
                    // Calendar.MONTH counts from 0, so a value of 10 is shown as "11".
                    Calendar c = Calendar.getInstance();
                    String day = c.get(Calendar.DAY_OF_MONTH) + "";
                    String month = (c.get(Calendar.MONTH) + 1) + "";
                    setPreviewData(month, day, announceResponse.getAnnounceList());
                }
            }

            @Override
            public void onFailure(ErrorResponeBean error) {
                showNetworkError();
            }
        });
    }

    private void testDate() {
        List<AnnounceList> list = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            AnnounceList list1 = new AnnounceList();
            list1.setBeginAt("2016-11-12 1" + i + ":30:00");
            list1.setId(i + "");
            list1.setName("节目节目节目节目节目节目节目节目节目节目节目节目" + i);
            list1.setMediaName("媒体号" + i);
            list.add(list1);
        }
        setPreviewData("11", "12", list);
    }

    public void setPreviewData(String month, String day, List<AnnounceList> announceList) {
        // Items are marked booked by matching ids against the cached bookings; nothing is marked
        // false here, and a null or empty list skips matching and still reaches the adapter, which
        // turns null into an empty list.
        if (announceList != null && !announceList.isEmpty()) {
            //获取已经预约的预告列表
            List<AnnounceList> specialAnnouncelist = getRemindAnnounceList();
            for (AnnounceList announce1 : announceList) {
                for (AnnounceList announce2 : specialAnnouncelist) {
                    if (announce1.getId().equals(announce2.getId())) {
                        announce1.setDated(true);
                        break;
                    }
                }
            }
        }
        tvMonth.setText(month);
        tvDay.setText(day);
        roAdapter.setList(announceList);
    }

    private List<AnnounceList> getRemindAnnounceList() {
        List<AnnounceList> list = new ArrayList<>();
        for (RemindOrderBean bean : getRemindList()) {
            String pk = bean.getPk();
            // Keeps only pks inside the preview range and strips the offset, e.g. pk "1000005"
            // gives id "5"; any other pk is skipped.
            int pkId = Integer.parseInt(pk);
            // 预告的预约以 PREVIEW_PK 为偏移保存
            if (pkId >= PREVIEW_PK && pkId < PREVIEW_PK + PREVIEW_PK) {
                AnnounceList announceList = new AnnounceList();
                announceList.setId(pkId - PREVIEW_PK + "");
                announceList.setName(bean.getName());
                announceList.setMediaName(bean.getChannel());
                // progBegin is turned back into the yyyy-MM-dd HH:mm:ss form used by
                // announcements, so rebuilt items look like fetched ones.
                String beginAt = TimeUtils.formatDate(Long.parseLong(bean.getProgBegin()), "yyyy-MM-dd HH:mm:ss");
                announceList.setBeginAt(beginAt);
                announceList.setDated(true);
                list.add(announceList);
            }
        }
        return list;
    }

    private void initUI() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerview.setLayoutManager(layoutManager);
        roAdapter = new PreviewAdapter(this, this);
        recyclerview.setAdapter(roAdapter);
        tvMonth = (TextView) findViewById(R.id.tvMonth);
        tvDay = (TextView) findViewById(R.id.tvDay);
    }

    public void showMessage(String msg) {
        ToastUtil2.show(this, msg);
    }

    public void showNetworkError() {
        ToastUtil2.show(this, getString(R.string.error_disconnect));
    }

    @Override
    public void onDate(AnnounceList announce) {
        // The cache is written before the alarm is set, and both use the same pk.
        RemindOrderBean remindOrderBean = createRemindBean(announce);
        saveRemindList(remindOrderBean, userId);
        setAlarm(remindOrderBean);
    }

    private RemindOrderBean createRemindBean(AnnounceList announce) {
        RemindOrderBean bean = new RemindOrderBean();
        // If the begin time cannot be parsed, start stays 0 and the bean is still built with that
        // value.
        long start = 0;
        try {
            start = TimeUtil.stringToLong(announce.getBeginAt(),
                    "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: announcement id "7" gives pk "1000007"; a non-numeric id makes parseInt throw.
        bean.setPk(PREVIEW_PK + Integer.parseInt(announce.getId()) + "");
        bean.setProgBegin(start + "");
        bean.setName(announce.getName());
        bean.setChannel(announce.getMediaName());
        return bean;
    }

    /**
     * 往预约缓存里添加节目信息
     */
    public void saveRemindList(RemindOrderBean livePlayListItem,
                               String userId) {
        // 1.获取已加载的RemindList
        String cachedJson = CacheUtil.getCache(MyApplication.getInstance(), userId);
        List<RemindOrderBean> list = new ArrayList<RemindOrderBean>();
        Gson gson = new Gson();
        // 2.读取已保存的预约内容
        if (!TextUtils.isEmpty(cachedJson)) {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(cachedJson).getAsJsonArray();
            Iterator<JsonElement> iterator = array.iterator();
            while (iterator.hasNext()) {
                JsonElement element = iterator.next();
                RemindOrderBean msg = gson.fromJson(element, RemindOrderBean.class);
                list.add(msg);
            }
        }

        // 3.添加到List
        list.add(livePlayListItem);
        // 4.将最后的内容写入缓存。
        String listJson = gson.toJson(list);
        // 将集合写入缓存。
        CacheUtil.putCache(MyApplication.getInstance(), listJson, userId);

        ToastUtil2.show(MyApplication.getInstance(),
                MyApplication.getInstance().getString(R.string.yiyuyue));
    }


    @Override
    public void onCancelData(AnnounceList announce) {
        // Cancelling rebuilds the bean only to get the pk; removal and the alarm cancel match on
        // pk alone.
        RemindOrderBean remindOrderBean = createRemindBean(announce);
        removeRemindList(remindOrderBean, userId);
        cancelAlert(remindOrderBean);
    }

    //获取本地已预约列表
    private List<RemindOrderBean> getRemindList() {
        String cachedJson = CacheUtil.getCache(MyApplication.getInstance(), userId);
        List<RemindOrderBean> list = new ArrayList<RemindOrderBean>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(cachedJson)) {
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(cachedJson).getAsJsonArray();
            Iterator<JsonElement> iterator = array.iterator();
            while (iterator.hasNext()) {
                JsonElement element = iterator.next();
                RemindOrderBean msg = gson.fromJson(element, RemindOrderBean.class);
                list.add(msg);
            }
        }
        return list;
    }

    private List<RemindOrderBean> removeRemindItem(List<RemindOrderBean> list, RemindOrderBean livePlayListItem) {
        // Breaking right after remove ends the for-each before the iterator moves on, so the
        // changed list is not iterated again; only the first match is removed.
        for (RemindOrderBean bean : list) {
            if (bean.getPk().equals(livePlayListItem.getPk())) {
                list.remove(bean);
                break;
            }
        }
        return list;
    }

    public void removeRemindList(RemindOrderBean livePlayListItem,
                                 String userId) {
        // 1.获取已加载的RemindList
        List<RemindOrderBean> list = getRemindList();
        // 2.取消预约
        list = removeRemindItem(list, livePlayListItem);
        // 3.写入缓存
        Gson gson = new Gson();
        String listJson = gson.toJson(list);
        // 将集合写入缓存。
        CacheUtil.putCache(MyApplication.getInstance(), listJson, userId);
        ToastUtil2.show(MyApplication.getInstance(),
                MyApplication.getInstance().getString(R.string.yiquxiao));
    }

    private void cancelAlert(RemindOrderBean livePlayListItem) {
        String packageName = "com.example.alarm.clock";
        // The alarm is cancelled by the pk as request id, the same id setAlarm registered it
        // under.
        AlarmHelper.cancelAlarm(PreviewActivity.this, packageName, Integer.parseInt(livePlayListItem.getPk()));
    }


    public void setAlarm(RemindOrderBean livePlayListItem) {
        // No alarm is set when the begin time is empty; a 0 begin time from a failed parse is
        // still used.
        if (!TextUtils.isEmpty(livePlayListItem.getProgBegin())) {
            long startTime = Long.parseLong(livePlayListItem.getProgBegin());
            // The begin time is formatted with the year, month, day, hour, minute and second
            // markers, then split at each marker to get year, month, day, hour and minute as ints;
            // the seconds are dropped.
            String timeStr = TimeUtils.formatDate(startTime,
                    "yyyy年MM月dd日HH时mm分ss秒");
            int year = Integer.parseInt(timeStr.split("年")[0]);
            int month = Integer.parseInt(timeStr.split("年")[1].split("月")[0]);
            int day = Integer.parseInt(timeStr.split("年")[1].split("月")[1]
                    .split("日")[0]);
            int hour = Integer.parseInt(timeStr.split("年")[1].split("月")[1]
                    .split("日")[1].split("时")[0]);
            int minute = Integer.parseInt(timeStr.split("年")[1].split("月")[1]
                    .split("日")[1].split("时")[1].split("分")[0]);
            // Passes the pk as the alarm id so cancelAlert can find it later, with the channel and
            // programme name as the alarm's text.
            AlarmHelper.setAlarm(MyApplication.getInstance(), 0, year, month,
                    day, hour, minute,
                    Integer.parseInt(livePlayListItem
                            .getPk()), 0,
                    livePlayListItem.getChannel(), livePlayListItem.getName());
        }
    }
}
