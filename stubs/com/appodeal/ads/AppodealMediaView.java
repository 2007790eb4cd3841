/*
 * Stand-in for the Appodeal SDK, which no registry serves. It only records what the app sets and
 * loads no ad by itself; callbacks fire only when a caller hands them an event.
 */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppodealMediaView extends FrameLayout {
    public AppodealMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
