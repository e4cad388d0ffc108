// Test harness for the API stand-in: starts it and points ApiConfig at it; idles the main looper until a condition holds.
package com.example.touchtv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.telrotra.common.controller.LiveMediaController_v1;
import com.telrotra.common.controller.VideoMediaController;
import com.telrotra.common.network.ApiConfig;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public final class StubApi {
    private StubApi() {
    }

    /** A fresh stand-in on 127.0.0.1 with every ApiConfig URL pointing at it. */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer().start();
        String base = server.baseUrl();
        ApiConfig.userServiceBase = base + "/userservice";
        ApiConfig.newsServiceBase = base + "/newsservice";
        ApiConfig.liveServiceBase = base + "/liveservice";
        ApiConfig.supplementServiceBase = base + "/supplementservice";
        ApiConfig.h5Base = base + "/h5";
        ApiConfig.h5BaseWithSlash = base + "/h5/";
        ApiConfig.liveRoomBaseUrl = base + "/liveservice/";
        ApiConfig.buildUrls();
        // buildUrls leaves the log URL alone and resets the image CDN to its fixed address
        ApiConfig.logUploadUrl = base + "/bigdataservice/v1/log";
        ApiConfig.imageCdnUrl = base + "/img/";
        // the Qiniu stand-in uploads here
        System.setProperty("qiniu.upHost", base);
        return server;
    }

    public static void idleUntil(BooleanSupplier done) {
        idleUntil(done, 10_000);
    }

    /** Runs the main looper (PAUSED mode) until done holds; Volley delivers its answers there. */
    public static void idleUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the API stand-in did not answer within " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
