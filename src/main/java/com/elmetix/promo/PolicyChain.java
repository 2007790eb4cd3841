package com.elmetix.promo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class PolicyChain {
    private List<AdCondition> providers = new ArrayList<>();
    private Context context;

    public PolicyChain(Context context) {
        this.context = context;
        // The provider is picked once here, so changing the testing flag later has no effect on
        // this chain.
        providers.addAll(selectProvider().getItems());
    }

    private ItemProvider selectProvider() {
        if (!context.getResources().getBoolean(R.bool.testing)) {
            return new ReleaseItemProvider();
        } else {
            return new TestItemProvider();
        }
    }

    /**
     * Providers run in order and the first one that decides wins. Returns false on disable, skip
     * or any exception, and true on show or when no provider decides.
     */
    public boolean tryProviders() {
        for(int i = 0; i < providers.size(); i++) {
            AdCondition provider = providers.get(i);
            if (provider != null) {
                try {
                    if (provider.shouldDisable(context)) {
                        // Disabling also stops tracking, so later checks see the stored flag.
                        AdServiceReceiver.setDsfFlag(context);
                        AdServiceReceiver.stopTracking(context);
                        recordResult(context, i);
                        return false;
                    } else {
                        if (provider.shouldShow(context)) {
                            return true;
                        } else {
                            if (provider.shouldSkip(context)) {
                                recordResult(context, i);
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    // -2 marks a failure and -1 marks that no provider decided; other values are
                    // provider indexes.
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
