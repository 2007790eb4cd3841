package com.elmetix.promo;

import java.util.List;

/**
 * The content a camera screen pages through: drawable items, their sounds and the shake sounds,
 * all as resource ids.
 */
public interface ContentSettings {
    /**
     * 0 leaves the pager out of photos; above 1 the intro is shown once.
     */
    int getMode();

    List<Integer> getItems();

    List<Integer> getLoopItems();

    int getItem(int index);

    int getLoopItem(int index);

    /**
     * Positions match getItems. A resource id of 0 means no sound, as MediaPlayerAdapter.hasSound
     * reads it.
     */
    int getSound(int position);

    int getStrongSound(int position);

    int getShakeSound();

    int getStrongShakeSound();
}
