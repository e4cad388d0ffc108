package com.example.touchtv;

import static com.example.touchtv.AccountTest.PHONE;
import static com.example.touchtv.AccountTest.clickText;
import static com.example.touchtv.AccountTest.idle;
import static com.example.touchtv.AccountTest.next;
import static com.example.touchtv.AccountTest.resume;
import static com.example.touchtv.AccountTest.text;
import static com.example.touchtv.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.lling.photopicker.PhotoPickerActivity;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.module.main.view.activity.HomeActivity;
import com.telrotra.module.mine.view.activity.ClipImageActivity;
import com.telrotra.module.mine.view.activity.EditNickNameAcitivity;
import com.telrotra.module.mine.view.activity.EditSignatureActivity;
import com.telrotra.module.mine.view.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Profile: nickname, signature, avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubApi.start();
        AccountTest.loggedIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nicknameAndSignatureShowOnProfileAndMineTab() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tab_mine).performClick();
        idle();
        home.get().findViewById(R.id.head_ll).performClick();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();

        clickText(info.get(), "昵称");
        EditNickNameAcitivity nick = next(info.get(), EditNickNameAcitivity.class);
        assertEquals("用户1234", text(nick, R.id.nickName));
        type(nick, R.id.nickName, "新闻迷");
        clickText(nick, "保存");
        StubApi.idleUntil(nick::isFinishing);

        clickText(info.get(), "签名");
        EditSignatureActivity sign = next(info.get(), EditSignatureActivity.class);
        type(sign, R.id.signature, "每天看新闻");
        assertEquals("还能输入30个字", text(sign, R.id.hint));
        clickText(sign, "保存");
        StubApi.idleUntil(sign::isFinishing);

        resume(info);
        assertEquals("新闻迷", text(info.get(), R.id.nickName));
        assertEquals("每天看新闻", text(info.get(), R.id.signature));
        assertEquals("每天看新闻", server.user(PHONE).get("signature").getAsString());
        resume(home);
        assertEquals("新闻迷", text(home.get(), R.id.userName));
    }

    @Test
    public void pickedAndClippedAvatarReachesTheProfile() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", new File(dcim, "me.png"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.llHead).performClick();
        Intent pickIntent = shadowOf(info).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickIntent).setup().get();
        android.view.ViewGroup content = picker.findViewById(android.R.id.content);
        ListView list = (ListView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent clipIntent = shadowOf(info).getNextStartedActivity();
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        clip.findViewById(R.id.confirm).performClick();
        StubApi.idleUntil(clip::isFinishing);
        ShadowToast.reset();
        shadowOf(info).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        StubApi.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String key = server.records("upload").get(0).get("key").getAsString();
        assertEquals(ApiConfig.imageCdnUrl + key, server.user(PHONE).get("avatarUrl").getAsString());
    }
}
