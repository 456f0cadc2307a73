/*
 * Asks to confirm exit while borrowing the ad views of a caller's container. show moves every
 * child of that container into a private vertical slot that becomes the dialog's view, and
 * dismissing moves them back in the same order. Yes finishes the activity; removeAds empties both
 * the slot and the list, so a later dismiss returns nothing.
 */
package g3.backgroundchanger.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import g3.backgroundchanger.R;

/**
 * Asks whether to exit; yes finishes the activity. While open it shows the native-ad views of the
 * given container, and gives them back when it closes unless removeAds dropped them.
 */
public class DialogConfirmExitApp {
    private final Activity activity;
    private final LinearLayout adsSlot;
    private final List<View> ads = new ArrayList<>();

    public DialogConfirmExitApp(Activity activity) {
        this.activity = activity;
        adsSlot = new LinearLayout(activity);
        adsSlot.setOrientation(LinearLayout.VERTICAL);
    }

    public void show(LinearLayout container) {
        // Always takes index 0 until the container is empty; a view may have only one parent, so
        // each one is removed before it joins the slot.
        while (container.getChildCount() > 0) {
            View ad = container.getChildAt(0);
            container.removeViewAt(0);
            ads.add(ad);
            adsSlot.addView(ad);
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.txt_exit_app)
                .setView(adsSlot)
                .setPositiveButton(R.string.txt_yes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.txt_no, null)
                .setOnDismissListener(dialog -> {
                    // Runs after either button as well, since both close the dialog; the slot is
                    // emptied first because adding a view that still has a parent would throw.
                    adsSlot.removeAllViews();
                    for (View ad : ads) container.addView(ad);
                    ads.clear();
                })
                .show();
    }

    public void removeAds() {
        adsSlot.removeAllViews();
        ads.clear();
    }
}
