package com.elmetix.promo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PolicyChain {
    private List<AdCondition> conditions = new ArrayList<>();
    private Context context;

    public PolicyChain(Context context) {
        this.context = context;
        // The provider is picked once here, so changing the testing flag later has no effect on
        // this chain.
        conditions.addAll(selectProvider().getItems());
    }

    private ItemProvider selectProvider() {
        if (!context.getResources().getBoolean(R.bool.testing)) {
            return new ReleaseItemProvider();
        } else {
            return new TestItemProvider();
        }
    }

    /**
     * Conditions run in order and the first one that decides wins. Returns false on disable, skip
     * or any exception, and true on show or when no condition decides.
     */
    public boolean tryConditions() {
        for(int i = 0; i < conditions.size(); i++) {
            AdCondition condition = conditions.get(i);
            if (condition != null) {
                try {
                    if (condition.shouldDisable(context)) {
                        // Disabling also stops tracking, so later checks see the stored flag.
                        AdServiceReceiver.setDsfFlag(context);
                        AdServiceReceiver.stopTracking(context);
                        recordResult(context, i);
                        return false;
                    } else {
                        if (condition.shouldShow(context)) {
                            return true;
                        } else {
                            if (condition.shouldSkip(context)) {
                                recordResult(context, i);
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    // -2 marks a failure and -1 marks that no condition decided; other values are
                    // condition indexes.
                    recordResult(context, -2);
                    return false;
                }
            }
        }
        recordResult(context, -1);
        return true;
    }

    private void recordResult(Context context, int i) {
    }
}
