/*
 * Receives the push service's tag and alias result and ignores it; the response code, alias and
 * tags are neither checked nor stored.
 */
package com.telrotra.module.main.view.activity;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 设置标签
 */
class SplashTagAliasCallback implements TagAliasCallback {
    private final SplashActivity activity;

    SplashTagAliasCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {

    }
}
