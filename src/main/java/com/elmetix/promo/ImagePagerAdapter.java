package com.elmetix.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pager adapter that shows one page per bitmap, each inflated from the preview_item layout. The
 * list is kept by reference, not copied, so it must not change size without notifying the pager.
 */
class ImagePagerAdapter extends PagerAdapter {
    private List<Bitmap> bitmaps;
    private LayoutInflater inflater;

    ImagePagerAdapter(Context context, List<Bitmap> list) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bitmaps = list;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Defers to the default policy, so pages are not re-created when the data set changes.
        return super.getItemPosition(obj);
    }

    @Override
    public int getCount() {
        return this.bitmaps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is not attached during inflation; it is added to the container explicitly
        // below.
        View page = this.inflater.inflate(R.layout.preview_item, container, false);
        ((ImageView) page.findViewById(R.id.imageView)).setImageBitmap(this.bitmaps.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Removes exactly the view returned by instantiateItem, which also serves as the page key.
        container.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page's key is its own view, so identity comparison is enough.
        return view == obj;
    }
}
