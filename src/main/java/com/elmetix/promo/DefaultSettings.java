package com.elmetix.promo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own content: four drawable items, each with a sound and a strong sound, the same items
 * in loop order, and the two shake sounds. init() fills the lists once.
 */
public class DefaultSettings implements ContentSettings {
    private static final List<Integer> items = new ArrayList<>();
    private static final List<Integer> loopItems = new ArrayList<>();
    private static final List<Integer> sounds = new ArrayList<>();
    private static final List<Integer> strongSounds = new ArrayList<>();

    public static void init() {
        // The lists are static, so a second fill would append duplicates; a non-empty items list
        // means they are already filled.
        if (!items.isEmpty()) {
            return;
        }
        items.addAll(Arrays.asList(R.drawable.item_1, R.drawable.item_2, R.drawable.item_3, R.drawable.item_4));
        loopItems.addAll(items);
        // loopItems runs item_4, item_3, item_2, item_1.
        Collections.reverse(loopItems);
        sounds.addAll(Arrays.asList(R.raw.sound_1, R.raw.sound_2, R.raw.sound_3, R.raw.sound_4));
        strongSounds.addAll(Arrays.asList(R.raw.strong_1, R.raw.strong_2, R.raw.strong_3, R.raw.strong_4));
    }

    @Override
    public int getMode() {
        // 2 is above 1, so the intro is shown once.
        return 2;
    }

    @Override
    public List<Integer> getItems() {
        // This is the shared static list itself; changing it changes the content everywhere.
        return items;
    }

    @Override
    public List<Integer> getLoopItems() {
        return loopItems;
    }

    @Override
    public int getItem(int index) {
        // Valid indices are 0 to 3; any other index throws IndexOutOfBoundsException, as do the
        // sound lookups.
        return items.get(index);
    }

    @Override
    public int getLoopItem(int index) {
        return loopItems.get(index);
    }

    @Override
    public int getSound(int position) {
        return sounds.get(position);
    }

    @Override
    public int getStrongSound(int position) {
        return strongSounds.get(position);
    }

    @Override
    public int getShakeSound() {
        return R.raw.shake_normal;
    }

    @Override
    public int getStrongShakeSound() {
        return R.raw.shake_strong;
    }
}
