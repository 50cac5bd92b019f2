// Stand-in for React Native's root view: no JavaScript runs here, it keeps the props the app would start with.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    /**
     * Only stores the props; React Native's version also takes an instance manager.
     */
    public void startReactApplication(String moduleName, Bundle initialProperties) {
        mAppProperties = initialProperties;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }
}
