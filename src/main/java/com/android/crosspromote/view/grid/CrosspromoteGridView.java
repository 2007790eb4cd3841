package com.android.crosspromote.view.grid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.elmetix.promo.AppDatabase;
import com.elmetix.promo.AppDispatcher;
import com.elmetix.promo.AppInstallRouter;
import com.elmetix.promo.AppLoadListener;
import com.elmetix.promo.AppPageProcessor;
import com.elmetix.promo.AppSource;
import com.elmetix.promo.InstallTracker;
import com.elmetix.promo.StoreLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the promoted apps, each shown by its icon and title. The apps load one after another on
 * a worker thread; each one that loads is added and told to the listener, and a tap opens its store
 * page.
 */
public class CrosspromoteGridView extends GridView implements AdapterView.OnItemClickListener {

    private final List<App> apps = new ArrayList<>();
    private AppLoadListener listener;

    public CrosspromoteGridView(final Context context) {
        super(context);
        // Two cells per row.
        setNumColumns(2);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setAdapter(new AppAdapter());
        setOnItemClickListener(this);
        final AppDispatcher dispatcher = new AppDispatcher(context,
                new AppInstallRouter(new AppDatabase(context), new InstallTracker(context)), new AppPageProcessor());
        // The list is read on the constructing thread; the worker only processes it.
        final List<App> promoted = new AppSource(context).getApps();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Apps are processed one at a time in list order. Each result is posted on its
                // own, so cells appear as they load.
                for (App app : promoted) {
                    final App loaded = dispatcher.processApp(app);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onAppLoaded(loaded);
                        }
                    });
                }
            }
        }).start();
    }

    public void setCrossPromoteListener(AppLoadListener listener) {
        this.listener = listener;
    }

    private void onAppLoaded(App app) {
        // An app that is not online is reported as an error and never added. The listener is
        // optional in both cases.
        if (!app.isOnline()) {
            if (listener != null) {
                listener.onError(app);
            }
            return;
        }
        // apps changes only on the main thread, and the adapter is told at once, so the positions
        // it shows always index this list.
        apps.add(app);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        if (listener != null) {
            listener.onLoaded(app);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes apps in load order, not in the order of the promoted list.
        StoreLauncher.openStore(getContext(), apps.get(position).getPackageName());
    }

    /**
     * One cell per loaded app: its icon above its title.
     */
    private class AppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public App getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only cells built below come back here: image at child 0, title at child 1.
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                // 48 dp in pixels, the same icon size the badge uses.
                int size = (int) (48 * getResources().getDisplayMetrics().density);
                cell.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
                cell.addView(new TextView(getContext()));
            }
            ((ImageView) cell.getChildAt(0)).setImageBitmap(getItem(position).getBitmap());
            ((TextView) cell.getChildAt(1)).setText(getItem(position).getTitle());
            return cell;
        }
    }
}
