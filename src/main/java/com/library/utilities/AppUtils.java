/*
 * Gathers device and build facts into the start-up Bundle. initBaseAppProps first writes fixed
 * configuration strings. It then adds values computed by isDebug, isKindle and isHuawei, the
 * density from Utils, and the package name found by getSystemWebView. getProcessName stands apart:
 * it matches the current pid against the running process list.
 */
package com.library.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import java.util.List;

/**
 * Description: Contains some static methods for global App use
 */
public class AppUtils {

    /**
     * Is applications debug variant
     * @return true == is debug
     */
    public static boolean isDebug() {
        // Fixed at false, so the debugMode prop built below is always false as well.
        return false;
    }

    /**
     * Returns application id
     * @return applicationId
     */
    public static String getApplicationId() {
        return "com.publisher.android.prod";
    }

    /**
     * Returns is app running on amazon kindle device
     * @return true == is kindle
     */
    public static boolean isKindle() {
        // Any one build-string match is enough. The model test needs both words, so a model
        // containing only one of them falls through to the class probe.
        if (Build.MANUFACTURER.contains("Amazon")
                || (Build.MODEL.contains("Kindle") && Build.MODEL.contains("Fire"))
                || Build.MODEL.startsWith("KF")
        ) {
            return true;
        }
        // When no build string matches, being able to load the named class counts as a match. A
        // missing class or a LinkageError while loading leaves the result false instead of
        // throwing.
        try {
            Class.forName("com.amazon.device.messaging.ADM");
            return true;
        } catch (ClassNotFoundException | LinkageError ignored) {
        }
        return false;
    }

    /**
     * Is application running on huawei device
     * @return true == is Huawei
     */
    public static boolean isHuawei() {
        // Case-sensitive substring match on the manufacturer string.
        return Build.MANUFACTURER.contains("Huawei");
    }

    /**
     * Init and create starting bundle of startup props
     * @param context App context
     * @return Bundle of props
     */
    public static Bundle initBaseAppProps(Context context) {
        Bundle props = new Bundle();
        props.putString("pSetup", "publisher_rn_3703");
        props.putString("machine", "https://publisher-app.example");
        props.putString("language", "en");
        props.putString("splashBgColor", "#FFFFFF");
        props.putString("loadingColor", "#000000");
        props.putString("androidVersionName", "");
        props.putString("appName", "Sample Paper");
        props.putString("appVersionName", "3.7.03");
        props.putString("appVersionCode", "2022091329");
        props.putString("iosIapSharedSecret", "");
        props.putString("androidAppId", "com.publisher.android.prod");
        props.putString("pushService", "firebase");
        props.putString("pushChannel", "PUSH_NOTIFICATION_TECNAVIA_CHANNEL");
        props.putString("pushChannelSilent", "PUSH_NOTIFICATION_TECNAVIA_SILENT_CHANNEL");
        props.putString("hcmAppId", "");
        props.putString("oneSignalAppId", "");
        props.putString("masAppId", "");
        props.putString("facebookAppId", "");
        props.putBoolean("isTecnaviaHelperApp", false);

        // Device-derived values are written after the fixed ones. MainActivityDelegate later
        // overlays intent values onto this same Bundle with putAll, which replaces entries with
        // equal keys.
        props.putBoolean("debugMode", AppUtils.isDebug());
        props.putDouble("densityDPI", Utils.getDensityDpi(context));
        props.putBoolean("isKindle", isKindle());
        props.putBoolean("isHuawei", isHuawei());
        props.putString("webviewPackageName", getSystemWebView());

        return props;
    }

    private static String getSystemWebView() {
        String webViewPackageName = "";
        try {
            // From API 26 the public WebView call gives the provider package. Earlier releases
            // reach the hidden factory's static method by reflection, invoked with a null
            // receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfo webViewPackageInfo = WebView.getCurrentWebViewPackage();
                webViewPackageName = webViewPackageInfo.packageName;
            } else {
                PackageInfo webViewPackageInfo = (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
                webViewPackageName = webViewPackageInfo.packageName;
            }
        } catch (Exception ex) {
            // Any failure, including a null PackageInfo, is only printed, so the method returns
            // the empty string it started with.
            ex.printStackTrace();
        }
        return webViewPackageName;
    }

    /**
     * Returns active process name
     * @param context context
     * @return process name
     */
    public static String getProcessName(Context context) {
        // A null context returns null, and so does a pid that is not found in the list.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        Log.d("APP_UTILS","my pid: " + Process.myPid());
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            // The first running process whose pid equals this process's pid supplies the name.
            if (processInfo.pid == Process.myPid()) {
                Log.d("APP_UTILS","process name: " + processInfo.processName);
                return processInfo.processName;
            }
        }
        return null;
    }

}
