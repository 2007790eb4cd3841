package com.elmetix.promo;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages through the content items. Items past the unlocked ones show the locked drawable. A tap on
 * a page tells the OnIndexChangedListener whether the page is locked; moving to
 * another page asks the PlaybackListener to vibrate, 50 ms per page moved.
 */
public class MediaPlayerAdapter extends PagerItemAdapter implements ViewPager.OnPageChangeListener {

    public interface PlaybackListener {
        void onVibrate(int duration);
    }

    private final ContentSettings settings;
    private final PlaybackListener playbackListener;
    private List<Integer> items;
    private OnIndexChangedListener listener;
    private int lastPosition;

    public MediaPlayerAdapter(Context context, ViewPager viewPager, List<Integer> items, ContentSettings settings,
                              PlaybackListener playbackListener) {
        super(context, viewPager, R.drawable.locked);
        this.items = items;
        this.settings = settings;
        this.playbackListener = playbackListener;
        // The adapter listens to its own pager, so onPageSelected sees every page change.
        viewPager.addOnPageChangeListener(this);
    }

    public void setListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * This checks the list passed in or set, which can be shorter than content(). With 2 of 4
     * items given, positions 2 and 3 are locked.
     */
    public boolean isLocked(int position) {
        return position >= items.size();
    }

    public boolean hasSound(int position) {
        // 0 means no sound for that position.
        return settings.getSound(position) != 0;
    }

    /**
     * The same doloop flag as CameraActivity's counter picks the item list.
     */
    private List<Integer> content() {
        // The flag is read on every call, so count and resources always come from the same list.
        return context.getResources().getBoolean(R.bool.doloop) ? settings.getLoopItems() : settings.getItems();
    }

    @Override
    public int getCount() {
        return content().size();
    }

    @Override
    protected int getResource(int position) {
        return content().get(position);
    }

    @Override
    protected boolean isOpen(int position) {
        return !isLocked(position);
    }

    @Override
    protected int resolveLayout(int position, boolean flagged) {
        return R.layout.preview_item;
    }

    @Override
    protected void bindItem(ImageSlot item, boolean flagged) {
        item.getImageView().setImageResource(lockedResId);
    }

    @Override
    protected void onItemClicked(int position) {
        if (listener != null) {
            // The listener gets the lock state along with the position and decides what a tap
            // does.
            listener.onChanged(position, isLocked(position));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Moving from page 1 to page 4 vibrates for 150 ms. lastPosition starts at 0, so the first
        // selection is measured from page 0.
        playbackListener.onVibrate(50 * Math.abs(position - lastPosition));
        lastPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
