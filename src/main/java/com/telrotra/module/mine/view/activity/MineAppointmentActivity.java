/*
 * Shows the current user's saved appointments in a vertical RecyclerView. loadOrders reads a
 * cached JSON array keyed by the user id and converts each element to a RemindOrderBean. It
 * appends them to the orders list that the AppointmentAdapter shares. The adapter also gets a
 * MineAppointmentHandler. sendUpdateBroadcast tells other components that a reminder changed.
 */
package com.telrotra.module.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.view.WrapContentLinearLayoutManager;
import com.telrotra.module.live.bean.RemindOrderBean;
import com.telrotra.module.mine.adapter.AppointmentAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MineAppointmentActivity extends MyBaseActivity {

    private RecyclerView appointmentList;
    AppointmentAdapter adapter;
    List<RemindOrderBean> orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_appointment);
        setBackgroundColor(R.color.white_FAFAFA);
        initViews();
    }

    public void back(View v) {
        finish();
    }

    private void initViews() {
        appointmentList = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appointmentList.setLayoutManager(linearLayoutManager);
        // The list must exist before loadOrders fills it, and the adapter is built after, holding
        // the same list object.
        orders = new ArrayList<RemindOrderBean>();
        loadOrders();
        // The handler field is set during construction, before onCreate, so it is not null here.
        adapter = new AppointmentAdapter(this,orders,handler);
        appointmentList.setAdapter(adapter);
    }

    public void loadOrders(){
        // The cache key is the user id as a string, for example "42" for user 42.
        String jsonString = CacheUtil.getCache(MineAppointmentActivity.this, "" + getUserBean().getId());
        List<RemindOrderBean> dbOrders = new ArrayList<RemindOrderBean>();
        Gson gson = new Gson();
        // An empty or missing cache leaves the list unchanged; otherwise the text must parse as a
        // JSON array.
        if (!TextUtils.isEmpty(jsonString)) {
            JsonArray jsonArray = new JsonParser().parse(jsonString).getAsJsonArray();
            for (JsonElement s : jsonArray) {
                dbOrders.add( gson.fromJson(s, RemindOrderBean.class));
            }
        }
        // Entries are added without clearing first, so a second call adds the cached orders again.
        orders.addAll(dbOrders);
    }

    Handler handler = new MineAppointmentHandler(this);

    public void sendUpdateBroadcast(Context context, String id) {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_REMINDLIST");
        // The reminder id travels under the "pk" extra with the same action LoginActivity sends.
        intent.putExtra("pk", id);
        context.sendBroadcast(intent);
    }
}
