/*
 * Shows the crash toast from a new thread that gets its own Looper, which Toast requires; loop
 * keeps the thread running until the process is killed.
 */
package com.telrotra.common.util;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread{
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "很抱歉，应用程序出现异常！", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
