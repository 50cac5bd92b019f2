/*
 * Builds the React launch options from the starting intent, and forwards later intents and
 * hardware key presses to the app as broadcasts. onCreate stores the props in mInitialProps before
 * the superclass runs, so getLaunchOptions can return them. The props are the base Bundle from
 * AppUtils, with a "url" entry added when the intent carries a recognized link or usable extras.
 * onNewIntent and the key handlers only add broadcasts, then defer to the superclass so its
 * behaviour and return values stay the same.
 */
package com.rennotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.library.utilities.AppUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

/**
 * Description: Provides delegate code for processing custom data on main activity
 */
public class MainActivityDelegate extends ReactActivityDelegate {

    private final static String TAG = "MAIN_ACTIVITY";

    /**
     * Set once in the constructor and used for the root view, for reading intents and for sending
     * broadcasts.
     */
    private Activity mActivity;
    /**
     * Null until onCreate fills it; getLaunchOptions returns it as it is.
     */
    private Bundle mInitialProps = null;

    public MainActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    @Override
    protected ReactRootView createRootView() {
        // Uses the gesture-handler root view in place of the default one.
        return new RNGestureHandlerEnabledRootView(mActivity);
    }

    @Override
    public boolean onNewIntent(Intent intentStart) {
        Log.d(TAG, "new intent received");
        // Only intents that intentIsEmpty rejects as empty are rebroadcast, with their merged
        // props under "data". The superclass call runs either way.
        if(!this.intentIsEmpty(intentStart)) {
            Bundle props = this.getPropsFromIntent(intentStart);
            Log.d(TAG, "new intent received props: "+props.toString());
            Intent newIntentEvent = new Intent();
            newIntentEvent.setAction("com.rennotra.newsmemory.onnewintent");
            newIntentEvent.putExtra("data",props);
            mActivity.sendBroadcast(newIntentEvent);
        }
        return super.onNewIntent(intentStart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which loads the app and reads getLaunchOptions. The
        // saved instance state is not passed on to the superclass.
        mInitialProps =  this.getPropsFromIntent(mActivity.getIntent());
        Log.d(TAG, "on create props: "+mInitialProps.toString());
        super.onCreate(null);
    }

    /**
     * An intent is non-empty when its data URI has the expected host, or its extras have a
     * non-empty path, or both machine and pSetup are non-empty. For example, extras {machine:"m"}
     * alone count as empty, while {machine:"m", pSetup:"p"} do not. A null intent is empty.
     */
    private boolean intentIsEmpty(Intent intentStart) {
        boolean intentIsEmpty = true;
        if(intentStart != null) {
            Uri data = intentStart.getData();
            if (data != null && "publisher.example".equals(data.getHost())) {
                intentIsEmpty = false;
            } else if (intentStart.getExtras() != null) {
                Bundle params = intentStart.getExtras();
                intentIsEmpty = (
                        (!params.containsKey("path") || params.getString("path").isEmpty()) &&
                        !(params.containsKey("machine") && !params.getString("machine", "").isEmpty() && params.containsKey("pSetup") && !params.getString("pSetup", "").isEmpty())
                );
            }
        }
        Log.d(TAG, "intent is empty: "+intentIsEmpty);
        return intentIsEmpty;
    }

    private Bundle getPropsFromIntent(Intent intent) {
        Bundle initialProps = AppUtils.initBaseAppProps(mActivity);
        // The base props are always returned. The "url" entry is added only for a non-empty
        // intent.
        if (!this.intentIsEmpty(intent)) {
            Bundle bundle = this.getBundleFromIntent(intent);
            initialProps.putAll(bundle);
        }
        return initialProps;
    }

    private Bundle getBundleFromIntent(Intent intent) {
        Bundle bundle = new Bundle();
        if(intent != null) {
            Uri data = intent.getData();
            // A link with the expected host is passed on whole as the url.
            if (data != null && "publisher.example".equals(data.getHost())) {
                bundle.putString("url", data.toString());
            } else if (intent.getExtras() != null && intent.getExtras().size() > 0) {
                Bundle params = intent.getExtras();
                String path = params.getString("path", "load");
                StringBuilder urlBuilder = new StringBuilder("com.newsmemory://"+path+"/?");
                for (String key : params.keySet()) {
                    urlBuilder.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key)))).append("&");
                }
                bundle.putString("url", urlBuilder.toString());
            }
        }
        return bundle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The broadcast goes out before the superclass handles the key, so the return value is
        // unchanged.
        this.sendKeysEvent("com.rennotra.onkeyboardpress.down", event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        this.sendKeysEvent("com.rennotra.onkeyboardpress.up", event);
        return super.onKeyUp(keyCode, event);
    }

    private void sendKeysEvent(String key, KeyEvent event) {
        Intent kbdEvent = new Intent();
        kbdEvent.setAction(key);
        // Limited to this app's own package, unlike the new-intent broadcast.
        kbdEvent.setPackage(mActivity.getPackageName());
        kbdEvent.putExtra("data", this.getKeysBundle(event));
        mActivity.sendBroadcast(kbdEvent);
    }

    private Bundle getKeysBundle(KeyEvent event) {
        Bundle bundle = new Bundle();
        try {
            // Any exception here only leaves label absent; the remaining fields are always
            // written.
            bundle.putString("label",String.valueOf(event.getDisplayLabel()));
        } catch (Exception ignore) { }
        bundle.putString("number",String.valueOf(event.getNumber()));
        bundle.putString("characters",event.getCharacters());
        // The uptime millisecond values are stored as doubles.
        bundle.putDouble("downTime",event.getDownTime());
        bundle.putDouble("eventTime",event.getEventTime());
        bundle.putInt("keyCode",event.getKeyCode());
        bundle.putInt("unicodeChar",event.getUnicodeChar());
        bundle.putInt("repeatCount",event.getRepeatCount());
        return bundle;
    }

    @Override
    protected Bundle getLaunchOptions() {
        // Returns null if called before onCreate has run.
        return this.mInitialProps;
    }
}
