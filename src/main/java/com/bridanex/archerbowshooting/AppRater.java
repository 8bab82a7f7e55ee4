/*
 * Decides at each launch whether to show a rate prompt, and builds it. app_launched reads and
 * updates the "apprater" preferences: a launch counter, the first launch's time and the
 * "dontshowagain" flag. Once both limits are met, it passes its still-open editor to
 * showRateDialog, whose buttons write the flag through that same editor and commit it themselves.
 * The launch's own changes are committed after the dialog is built, since Dialog.show returns
 * without waiting for a click.
 */
package com.bridanex.archerbowshooting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rate prompt. It counts launches and keeps the first launch's date; once both limits below have
 * passed, it offers to rate the game in the store at each launch until rated or declined.
 */
public class AppRater {

    private final static int DAYS_UNTIL_PROMPT = 3;
    /**
     * The count must reach this, so the prompt can first appear on the fifth launch, and only if
     * three days have also passed.
     */
    private final static int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(Context mContext) {
        // Once "dontshowagain" is true, the prompt never appears again.
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        final SharedPreferences.Editor editor = prefs.edit();

        // The count rises on every launch that gets past the flag check, with or without a prompt;
        // a first run reads 0 and stores 1.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 stands for "not recorded yet", so the first launch's time is stored once and never
        // moved afterwards.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Both limits must hold: a fifth launch on day 2 shows nothing, a sixth on day 4 shows the
        // prompt. The day limit in milliseconds is 3 * 24L * 60 * 60 * 1000 = 259,200,000, and the
        // 24L keeps the product in long arithmetic.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(mContext, editor);
        }
        // This runs once showRateDialog returns, before any button is pressed, so the count and
        // date are saved whether or not the user answers.
        editor.commit();
    }

    /**
     * Builds the layout in code, in the order message, Rate, Remind me later, No thanks, so the
     * buttons are children 1 to 3 of the layout.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate the game");

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy the game, please take a moment to rate it. Thanks for your support!");
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate");
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens this package's store page through a market: URI, then sets the flag, so
                // app_launched returns early from now on.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
                editor.putBoolean("dontshowagain", true);
                editor.commit();
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        // Leaves the flag unset, so the prompt returns at the next launch.
        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("No, thanks");
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Declining sets the same flag as rating, so either answer ends the prompt for
                // good.
                editor.putBoolean("dontshowagain", true);
                editor.commit();
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
