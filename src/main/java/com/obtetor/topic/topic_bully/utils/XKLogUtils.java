/*
 * Static helpers with no shared state beyond fixed constants. They read JSON fields leniently,
 * returning null or an empty string instead of throwing, and report whether any network is active
 * or connecting. They format milliseconds and minutes as readable durations, and send log messages
 * under one fixed tag carrying the version, with the caller's tag moved into the message text.
 * They also launch another installed app through its launcher activity and check whether a service
 * class is among the running services.
 */
package com.obtetor.topic.topic_bully.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

import org.json.JSONObject;

public class XKLogUtils {
    private static final boolean RELEASE = false;
    private static final String VERSION = "1.0.0";
    private static final String TAG = "GKAI:GUI";
    private static final boolean IS_WRITE_TO_FILE = true;

    /**
     * Any failure, such as a missing key, a non-numeric value or a null object, yields null rather
     * than an exception, so callers must null-check before unboxing.
     */
    public static Integer getIntFromJson(String key, JSONObject ajson) {
        int output;
        try {
            output = ajson.getInt(key);
        } catch(Exception e) {
            return null;
        }
        return new Integer(output);
    }

    /**
     * Missing keys, wrong types and a null object all collapse to "", so callers cannot tell an
     * absent field from an empty one.
     */
    public static String getStringFromJson(String key, JSONObject ajson) {
        try {
            String result = ajson.getString(key);
            if (result == null || result.equals("")) {
                return "";
            } else {
                return result;
            }

        } catch (Exception e) {
            return "";
        }
    }

    public static boolean checkNetworkStatus(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            // A network that is still connecting counts as available.
            if (networkInfo != null
                    && networkInfo.isConnectedOrConnecting()) {
                return true;
            } else {
                Log.w(TAG, "No network connection!");
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hours are left unpadded and omitted when zero, while minutes and seconds are padded to two
     * digits: 3725000 gives second 5, minute 62 % 60 = 2, hour 1, so "1:02:05", and 65000 gives
     * "01:05".
     */
    public static String millisecondToNormalTime(long alongMs) {
        if (alongMs <= 0) {
            return "N/A";
        }

        long ms = alongMs;
        long second = ms / 1000 % 60;
        long minute = ms / (1000 * 60) % 60;
        long hour = ms / (1000 * 60 * 60);
        String strHour = hour == 0 ? "" : "" + hour + ":";
        String strMinute = minute < 10 ? "0" + minute + ":" : minute + ":";
        String strSecond = second < 10 ? "0" + second : "" + second;
        return strHour + strMinute + strSecond;
    }

    public static void LOGD(String tag, String s) {
        // Every wrapper logs under the tag "GKAI:GUI:1.0.0" and puts the caller's tag in brackets
        // at the start of the message.
        Log.d(TAG + ":" + VERSION, "[" + tag + "] " + s);
    }

    public static void LOGW(String tag, String s) {
        Log.w(TAG + ":" + VERSION, "[" + tag + "] " + s);
    }

    public static void LOGE(String tag, String s) {
        Log.e(TAG + ":" + VERSION, "[" + tag + "] " + s);
    }

    public static void LOGE(String tag, String s, Throwable e) {
        // Appends only the throwable's toString, not its stack trace.
        Log.e(TAG + ":" + VERSION, "[" + tag + "] " + s + " Exception:" + e);
    }

    public static void LOGI(String tag, String s) {
        Log.i(TAG + ":" + VERSION, "[" + tag + "] " + s);
    }

    public static void LOGV(String tag, String s) {
        Log.v(TAG + ":" + VERSION, "[" + tag + "] " + s);
    }

    public static void LOGDD(String tag, String s) {
        // The "D" prefix sets these lines apart from plain LOGD output under the same tag.
        Log.d(TAG + ":" + VERSION, "D[" + tag + "] " + s);
    }

    /**
     * 根据packname 启动app
     */
    public static void doStartApplicationWithPackageName(String applicationPkgName, Context context) {
        PackageInfo pi = null;
        // 通过包管理器获得指定包名应用程序的包信息
        try {
            pi = context.getPackageManager().getPackageInfo(applicationPkgName,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An uninstalled package has already printed its stack trace above and then returns
        // without launching anything.
        if(null == pi){
            return;
        }
        // Restricting a MAIN/LAUNCHER query to the package finds its launcher activities; only the
        // first match is started.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the launch work when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }

    /***
     * 该方法是根据Service的完整的类名判断服务是否在后台运行
     * @param ServiceName Service的完整类名
     */
    public static boolean isServiceExisted(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);

        // The service's full class name must match exactly; short names never match.
        if (runningService.size() <= 0) {
            return false;
        } else {
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
    * 将分钟转换为string
    */
    public static String parseMinuteToString(int scale) {
        StringBuilder sb = new StringBuilder();
        // Values up to and including 60 stay in minutes, so 60 gives "60分钟", while 125 gives
        // "2小时5分钟" and 120 gives "2小时0分钟".
        if (scale <= 60) {
            sb.append(scale).append("分钟");
        } else {
            int hour = scale / 60;
            sb.append(hour).append("小时");
            int minute = scale % 60;
            sb.append(minute).append("分钟");
        }
        return sb.toString();
    }
}
