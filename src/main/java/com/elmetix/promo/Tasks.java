package com.elmetix.promo;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the task types.
 */
public class Tasks {

    /**
     * A task made with a context: started once, then executed on the current activity.
     */
    public abstract static class InterestsTask {
        protected final Context context;

        public InterestsTask(Context context) {
            this.context = context;
        }

        public abstract void start();

        /**
         * Receives the activity to act on; context is the one given at construction and may
         * differ.
         */
        public abstract void execute(Activity currentActivity);
    }
}
