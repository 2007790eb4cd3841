/*
 * Base for interests tasks tied to an Activity class. Subclasses state whether they are enabled,
 * and the show, execute and activity-closed hooks do nothing unless overridden. The activity class
 * stays null until setActivityClass is called.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;

/**
 * Base task bound to a target Activity class.
 */

public abstract class BaseActivityTarget extends Tasks.InterestsTask {
    private Class<? extends Activity> activityClass;

    public BaseActivityTarget(Context context) {
        super(context);
    }

    public abstract boolean isEnabled();

    public void onShow() {}

    @Override
    public void execute(Activity currentActivity) {}

    public void onActivityClosed(Activity activity) {

    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

}
