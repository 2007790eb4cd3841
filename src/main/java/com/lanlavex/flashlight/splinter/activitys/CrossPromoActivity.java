/*
 * Shows a cross-promotion grid with a continue button before the camera screen, gated by the
 * setting_splinter_cross_promo boolean resource. When the setting is off, setUp starts
 * CameraActivity without building a layout, and onResume then closes this activity. When it is on,
 * setUp sets the layout, runs the controller calls, adds the grid and wires the button, whose
 * click opens CameraActivity and finishes this activity.
 */
package com.lanlavex.flashlight.splinter.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.crosspromote.model.App;
import com.android.crosspromote.view.grid.CrosspromoteGridView;
import com.elmetix.promo.BaseCameraActivity;
import com.elmetix.promo.CameraActivity;
import com.elmetix.promo.AppLoadListener;
import com.elmetix.promo.ActivityController;
import com.lanlavex.flashlight.splinter.R;

public class CrossPromoActivity extends BaseCameraActivity implements AppLoadListener, View.OnClickListener {
    private Button continueButton;

    /**
     * The grid reports loads to this activity because it is the grid's listener, but both
     * callbacks ignore them.
     */
    @Override
    public void onLoaded(App app) {
    }

    @Override
    public void onError(App app) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUp's early startActivity does not finish this activity, so this check closes it once
        // it resumes with the setting off.
        if (!getResources().getBoolean(R.bool.setting_splinter_cross_promo)) {
            finish();
        }
    }

    @Override
    public void setUp(Bundle savedInstanceState, ActivityController controller) {
        if (!getResources().getBoolean(R.bool.setting_splinter_cross_promo)) {
            startActivity(new Intent(this, CameraActivity.class));
            return;
        }
        setContentView(R.layout.activity_crosspromogrid);
        controller.setVisible(true);
        controller.reset();
        controller.attachSlot(this, R.id.android_sales);
        controller.loadContent();
        addCrossPromoGrid();
        // continueButton is assigned only here, after the setting check, so onClick depends on
        // setUp having taken the enabled path.
        this.continueButton = (Button) findViewById(R.id.btn_continue);
        this.continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.continueButton.getId()) {
            startActivity(new Intent(this, CameraActivity.class));
            finish();
        }
    }

    private void addCrossPromoGrid() {
        RelativeLayout crossPromoWrapper = (RelativeLayout) findViewById(R.id.crossPromoGrid);
        CrosspromoteGridView grid = new CrosspromoteGridView(this);
        grid.setCrossPromoteListener(this);
        if (getResources().getBoolean(R.bool.setting_splinter_cross_promo)) {
            // The new grid's layout params are cast to LinearLayout params and stretched to full
            // height before the grid is placed in my_apps_container.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) grid.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            RelativeLayout myAppsContainer = (RelativeLayout) findViewById(R.id.my_apps_container);
            myAppsContainer.addView(grid);
            return;
        }
        crossPromoWrapper.setVisibility(View.GONE);
    }
}
