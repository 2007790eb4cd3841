package com.elmetix.promo;

import android.content.Context;

/**
 * One step of the PolicyChain. A subclass overrides only the checks it needs; the defaults decide
 * nothing. Blocking both ad kinds (or isBlocked) disables ads for good, shouldBlock skips this run,
 * a condition that holds (isMet) shows ads. A required condition whose check fails skips; an
 * optional one whose check passes shows, and its failure leaves the decision to the next step.
 */
public abstract class AdCondition {

    public boolean shouldDisable(Context context) throws Exception {
        // isBlocked is checked first; the ad-kind checks run only when it is false.
        return isBlocked(context) || shouldBlockInterstitial(context) || shouldBlockNative(context);
    }

    public boolean shouldShow(Context context) throws Exception {
        // isMet wins whatever isRequired says; check runs here only for optional conditions.
        return isMet(context) || (!isRequired(context) && check(context));
    }

    public boolean shouldSkip(Context context) throws Exception {
        // With the defaults (required, check true), a condition neither shows nor skips.
        return shouldBlock(context) || (isRequired(context) && !check(context));
    }

    public boolean isMet(Context context) throws Exception {
        return false;
    }

    public boolean isBlocked(Context context) {
        return false;
    }

    public boolean shouldBlock(Context context) throws Exception {
        return false;
    }

    public boolean shouldBlockInterstitial(Context context) {
        return false;
    }

    public boolean shouldBlockNative(Context context) {
        return false;
    }

    public boolean check(Context context) throws Exception {
        return true;
    }

    public boolean isRequired(Context context) {
        return true;
    }
}
