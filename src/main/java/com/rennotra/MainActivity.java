/*
 * Hosts the React Native component named main and installs MainActivityDelegate in place of the
 * base delegate. Launch, new intents and key presses all pass through that delegate.
 */
package com.rennotra;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/**
 * Description: Main activity hosting the React Native app
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "main";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The base class calls this while it is being constructed, so it must not rely on fields
        // of this class.
        return new MainActivityDelegate(this, getMainComponentName());
    }
}
