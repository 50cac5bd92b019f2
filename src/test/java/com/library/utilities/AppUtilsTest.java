/*
 * Checks AppUtils under Robolectric in three areas. It covers the base props bundle built from a
 * context, with its fixed settings, screen density and current WebView package. It also covers the
 * device checks, which follow the build manufacturer and model, and the process-name lookup.
 */
package com.library.utilities;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "xhdpi")
    public void baseAppPropsHoldSettingsDensityAndWebView() {
        Bundle props = AppUtils.initBaseAppProps(context);
        assertEquals("publisher_rn_3703", props.getString("pSetup"));
        assertEquals("https://publisher-app.example", props.getString("machine"));
        assertEquals("Sample Paper", props.getString("appName"));
        // The xhdpi qualifier makes the reported density DENSITY_XHIGH, which is 320. A delta of 0
        // means the value stored as a double must match exactly.
        assertEquals(DisplayMetrics.DENSITY_XHIGH, props.getDouble("densityDPI"), 0);
        // A missing key would give null, so this shows the prop is present as an empty string when
        // no WebView package is set.
        assertEquals("", props.getString("webviewPackageName"));

        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        // The shadow keeps this package for the rest of the test, so the second call picks it up.
        ShadowWebView.setCurrentWebViewPackage(webView);
        assertEquals("com.android.webview", AppUtils.initBaseAppProps(context).getString("webviewPackageName"));
    }

    @Test
    public void kindleAndHuaweiFollowTheDevice() {
        assertFalse(AppUtils.isKindle());
        assertFalse(AppUtils.isHuawei());
        ShadowBuild.setManufacturer("Amazon");
        assertTrue(AppUtils.isKindle());
        ShadowBuild.setManufacturer("Huawei");
        assertTrue(AppUtils.isHuawei());
        assertFalse(AppUtils.isKindle());
        // Model KFMUWI makes isKindle true even while the manufacturer is Huawei, so the check
        // reads the model as well.
        ShadowBuild.setModel("KFMUWI");
        assertTrue(AppUtils.isKindle());
    }

    @Test
    public void processNameIsNullWithoutContextElseThisProcess() {
        // A null context gives null, not an exception.
        assertNull(AppUtils.getProcessName(null));
        assertEquals(context.getApplicationInfo().processName, AppUtils.getProcessName(context));
    }
}
