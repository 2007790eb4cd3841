/*
 * Shows a star-rating dialog, turns the stars into a GOOD or BAD verdict, saves the star count to
 * the default shared preferences and passes the verdict to an optional listener. onTriggered lets
 * other code cancel the dialog and tell the listener it was cancelled.
 */
package com.elmetix.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class RatingDialog implements ActionCallback {
    private Context context;
    private RatingListener listener;
    /**
     * Null until showDialog runs; onTriggered checks for that.
     */
    private AlertDialog dialog;

    public enum Verdict {
        GOOD, BAD;
    }

    public RatingDialog(Context context, RatingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface RatingListener {
        void onRated(ActionCallback ratingDialog, Verdict verdict);

        void onCancelled();
    }

    public void showDialog() {
        // Building the rating dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.rating_dialog_layout, null, false);
        final RatingBar ratingBar = (RatingBar) layout.findViewById(R.id.ratingBar);
        builder.setTitle(context.getString(R.string.rate_title));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Four or five stars give GOOD and one to three give BAD; a bar left at 0 also
                // gives GOOD.
                Verdict verdict = (ratingBar.getRating() >= 4 || ratingBar.getRating() == 0) ? Verdict.GOOD : Verdict.BAD;
                // The cast drops any fraction, so a rating of 3.5 is stored as 3.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ratst", (int)ratingBar.getRating()).apply();
                if (listener != null) {
                    listener.onRated(RatingDialog.this, verdict);
                }
                // This dialog is the callback parameter, which shadows the field.
                dialog.dismiss();
            }
        });
        // This button only cancels; the listener is not told, unlike in onTriggered.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dial, int which) {
                // Canceling the dialog
                dial.cancel();
            }
        });
        builder.setView(layout);

        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onTriggered() {
        // The listener is notified even if showDialog never ran and there is nothing to cancel.
        if (listener != null) {
            listener.onCancelled();
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
