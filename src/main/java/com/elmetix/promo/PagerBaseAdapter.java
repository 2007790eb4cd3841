package com.elmetix.promo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pager adapter whose pages each show one drawable in an ImageSlot. A page is inflated from the
 * layout the subclass names, shows its drawable, then goes to onItemUpdate; a tap on it goes to
 * onItemClicked. Pages are rebuilt on every data change, so lock states stay current.
 */
public abstract class PagerBaseAdapter extends PagerAdapter {
    protected final Context context;
    protected final ViewPager viewPager;
    /**
     * Drawable shown on pages that are not open.
     */
    protected final int lockedResId;

    public PagerBaseAdapter(Context context, ViewPager viewPager, int lockedResId) {
        this.context = context;
        this.viewPager = viewPager;
        this.lockedResId = lockedResId;
    }

    /**
     * Drawable id shown on the page at position.
     */
    protected abstract int getResource(int position);

    protected abstract boolean isOpen(int position);

    /**
     * The layout must hold an ImageView with id imageView, since instantiateItem casts it.
     */
    protected abstract int getLayoutFor(int position);

    protected abstract void onItemUpdate(ImageSlot slot);

    protected abstract void onItemClicked(int position);

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(getLayoutFor(position), container, false);
        // The lock state is read once, when the page is built; fresh states appear only because
        // getItemPosition forces a rebuild.
        ImageSlot slot = new ImageSlot(getResource(position), (ImageView) page.findViewById(R.id.imageView), isOpen(position));
        slot.getImageView().setImageResource(slot.getResource());
        // Runs after the default drawable is set, so a subclass can replace it, for instance with
        // lockedResId.
        onItemUpdate(slot);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per page, so a tap reports the index this page was built
                // for.
                onItemClicked(position);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone after notifyDataSetChanged, so the pager destroys and
        // re-inflates all of them.
        return POSITION_NONE;
    }
}
