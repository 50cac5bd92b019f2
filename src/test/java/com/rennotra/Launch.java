/*
 * Drives MainActivity under Robolectric by hand. System properties supply the launch intent, an
 * optional second intent and an optional key code. It prints the props the root view started with
 * and every broadcast sent along the way. It asserts nothing, so it fails only on a parse error or
 * a crash.
 */
package com.rennotra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Description: Starts the app: mvn test -Dtest=Launch -Dintent=URI [-DnewIntent=URI] [-Dkey=KEYCODE]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Sends Android log output to the console next to the printed lines.
        ShadowLog.stream = System.out;
        // A malformed URI throws URISyntaxException, which the method declares, and that fails the
        // run.
        Intent intent = Intent.parseUri(System.getProperty("intent", ""), 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The first child of the content frame is the root view set in onCreate. The cast fails if
        // the delegate set some other view.
        System.out.println("props: " + ((ReactRootView) content.getChildAt(0)).getAppProperties());
        if (System.getProperty("newIntent") != null) {
            controller.newIntent(Intent.parseUri(System.getProperty("newIntent"), 0));
        }
        if (System.getProperty("key") != null) {
            // A non-numeric -Dkey throws NumberFormatException.
            int keyCode = Integer.parseInt(System.getProperty("key"));
            // Down comes before up, as with a real key press, so the broadcasts print in that
            // order.
            controller.get().onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            controller.get().onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        // The shadow application records every broadcast sent since launch, so the new intent and
        // the key press both show up here.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            System.out.println("broadcast: " + sent.getAction() + " data: " + sent.getBundleExtra("data"));
        }
    }
}
