/*
 * Catches any exception that no thread handles. init saves the current default handler and puts
 * the singleton in its place. On a crash, handleException logs the error, starts CrashToastThread
 * to show a toast, fills the shared deviceInfo map with the app version and the Build fields, and
 * appends a report to a per-day file under CRASH_DIR. uncaughtException then waits briefly and
 * kills the process. init must run before any crash, because the context used for the toast and
 * the package lookup is only set there.
 */
package com.telrotra.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    //sdcard路径
    public static final String CRASH_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/touchtv_log_data/crash/";

    /**
     * Created eagerly at class load, so getInstance always returns the same object and every crash
     * in the process shares the state below, including deviceInfo.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //程序的Context对象
    Context context;

    //用来存储设备信息和异常信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    //用于格式化日期
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The context is kept for the life of the process and is read later by collectDeviceInfo
        // and CrashToastThread.
        this.context = context;
        // The previous default handler must be read before it is replaced, otherwise the fallback
        // in uncaughtException would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the default handler runs
        // only then; every real crash, or a null one with no saved default, goes to the kill
        // branch.
        if (!handleException(ex, thread) && defaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The half-second pause gives the toast thread and the file write time before the
                // process is killed.
                Thread.sleep(500);
            } catch (Exception e) {
                Log.e(TAG, "error : ", e);
            }
            //退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息、保存日志等操作均在此完成.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex, Thread mThread) {
        if (ex == null) {
            return false;
        }
        Log.e(getClass().getName(), ex.toString() + "thread:" + mThread.toString());
        //使用Toast提示异常
        new CrashToastThread(this).start();
        //收集设备信息
        collectDeviceInfo(context);
        //保存日志文件
        saveCrashLog(ex);
        return true;
    }

    /**
     * 收集设备参数信息
     *
     * @param context application对象
     */
    public void collectDeviceInfo(Context context) {
        //获取应用版本相关信息
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package is only logged, and the version keys are then left out of the
            // report.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }

        //获取设备厂商、版本、与型号等信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex 异常信息
     * @return 返回文件名称,写入失败时返回null
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();

        /**将设备参数信息 已键值对的形式组装起来*/
        sb.append("====================Start from here========================\n");
        // Entries come out in HashMap order, so the key order in the file is not fixed.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        /**将异常信息已字符串的形式*/
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // After the main trace, each cause in the chain is printed again as a full trace of its
        // own.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        /**将异常信息、设备信息存入文件中**/
        long timestamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        sb.append("============================================\n" + Build.MODEL).append("\n");
        sb.append(time).append("\n");
        sb.append("============================================\n\n\n\n\n\n\n\n\n\n\n");
        FileOutputStream fos = null;
        String name = null;

        try {
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1. The name carries only month and day, so
            // every crash on the same day lands in one file; a crash in January, for example,
            // gives crash_log_1_<day>.txt.
            name = "crash_log_" + (cal.get(Calendar.MONTH) + 1) + "_" + cal.get(Calendar.DATE) + ".txt";
            // When storage is not mounted nothing is written, yet the file name is still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = CRASH_DIR;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Opened in append mode, so reports build up in the day's file instead of
                // replacing it.
                fos = new FileOutputStream(path + name, true);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            name = null;
            Log.e(TAG, "an error occured while writing file...", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.e(TAG, "an error occured while closing file...", e);
                }
            }
        }
        return name;
    }

}
