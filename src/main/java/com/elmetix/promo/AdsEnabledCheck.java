package com.elmetix.promo;

import android.content.Context;

/**
 * Ad condition that holds only when consent has been given; it never blocks.
 */
public final class AdsEnabledCheck extends AdCondition {
  @Override
  public boolean isMet(Context context) {
    return new ConsentChecker(context).isConsentGiven();
  }

  @Override
  public boolean isBlocked(Context context) {
    // Never blocks, regardless of consent.
    return false;
  }
}
