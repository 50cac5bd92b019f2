/*
 * Starts MainActivity through Robolectric and checks what its delegate produces: the props the
 * root view starts with, and the broadcasts sent on new intents and key presses. Every call to
 * start builds a fresh activity. Broadcasts come from the shadow application, which records each
 * intent sent so far in order.
 */
package com.rennotra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Links on this host become the url prop; a link on another host gives no url.
     */
    private static final String LINK = "https://publisher.example/article/5";

    private ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private Bundle launchProps(Intent intent) {
        ViewGroup content = start(intent).get().findViewById(android.R.id.content);
        // The cast also checks that the delegate creates the gesture-handler root view.
        return ((RNGestureHandlerEnabledRootView) content.getChildAt(0)).getAppProperties();
    }

    private List<Intent> broadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void launchPropsCarryTheUrlOfTheIntent() {
        Bundle props = launchProps(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        assertEquals(LINK, props.getString("url"));
        assertEquals("publisher_rn_3703", props.getString("pSetup"));

        // Without data, the extras are rebuilt into a url whose host is the path value. Each extra
        // appears in the query followed by an ampersand. Extras order is not fixed, so only
        // substrings are checked.
        String url = launchProps(new Intent().putExtra("path", "edition").putExtra("id", "5")).getString("url");
        assertTrue(url, url.contains("://edition/?"));
        assertTrue(url, url.contains("path=edition&") && url.contains("id=5&"));

        // With no path extra, the url uses load as its host and still carries every extra.
        url = launchProps(new Intent().putExtra("machine", "m").putExtra("pSetup", "p")).getString("url");
        assertTrue(url, url.contains("://load/?") && url.contains("machine=m&") && url.contains("pSetup=p&"));

        assertNull(launchProps(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/a"))).getString("url"));
        // A bare intent gives no url at all, just like a link on a foreign host.
        assertNull(launchProps(new Intent()).getString("url"));
    }

    @Test
    public void newIntentSendsItsPropsOnlyWhenNotEmpty() {
        ActivityController<MainActivity> controller = start(new Intent());
        // An intent that yields no props sends no broadcast.
        controller.newIntent(new Intent());
        assertTrue(broadcasts().isEmpty());

        // A link intent sends exactly one broadcast. Its data bundle holds the same url prop that
        // launch would produce.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        assertEquals(1, broadcasts().size());
        Intent sent = broadcasts().get(0);
        assertTrue(sent.getAction().endsWith(".onnewintent"));
        assertEquals(LINK, sent.getBundleExtra("data").getString("url"));
    }

    @Test
    public void keysSendDownAndUpBroadcasts() {
        MainActivity activity = start(new Intent()).get();
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // One key press gives two broadcasts in order, down then up. They are aimed at this app's
        // package and carry the key code in the data bundle.
        assertEquals("com.rennotra.onkeyboardpress.down", broadcasts().get(0).getAction());
        assertEquals("com.rennotra.onkeyboardpress.up", broadcasts().get(1).getAction());
        assertEquals(activity.getPackageName(), broadcasts().get(0).getPackage());
        assertEquals(KeyEvent.KEYCODE_A, broadcasts().get(1).getBundleExtra("data").getInt("keyCode"));
    }
}
