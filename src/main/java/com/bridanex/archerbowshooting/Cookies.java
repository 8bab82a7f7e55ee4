/*
 * Shows a notice that the game displays AdMob ads using cookies, with a link to details and an OK
 * button. app_launched reads a flag from private preferences and opens the dialog only while that
 * flag is false. Pressing OK dismisses the dialog and commits the flag as true, so later launches
 * return at once.
 */
package com.bridanex.archerbowshooting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Cookies {

    public static void app_launched(Context mContext) {
        // Once "dontshowagain" is true, the dialog never appears again.
        final SharedPreferences prefs = mContext.getSharedPreferences("archercookiess", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        final SharedPreferences.Editor editor = prefs.edit();
 
        // show does not block, so this returns while the dialog is still open; the flag changes
        // only in the OK handler.
        showInfoDialog(mContext, editor);
        editor.commit();
    }

    public static void showInfoDialog(final Context mContext, final SharedPreferences.Editor editor) {
        // Only OK writes the flag, so cancelling the dialog any other way leaves it false and the
        // notice appears again at the next launch.
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Information");
 
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv2 = new TextView(mContext);
        tv2.setText("Example Studio (game developer) don’t collect and don’t receive your personal informations (including your IP address, email, device identifiers and any other data).\n");
        tv2.setPadding(4, 0, 4, 10);
        ll.addView(tv2);

        TextView tv = new TextView(mContext);
        tv.setText("This game show ads (provided by Google AdMob). For European Union users we show non-personalised ads. Although these ads use cookies for frequency capping, aggregated ad reporting and to combat fraud and abuse. So cookies will not be used to ads personalisation.");
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        TextView tv3 = new TextView(mContext);
        tv3.setTextSize(18);
        tv3.setText("See details\n");
        tv3.setTextColor(Color.CYAN);
        tv3.setPadding(4, 0, 4, 10);
        tv3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Opens the policy page in whatever app handles the link.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/technologies/ads")));
            }
        });
        ll.addView(tv3);

        Button b1 = new Button(mContext);
        b1.setText("OK");
        b1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                // editor is the one created in app_launched; it is committed again here because
                // that earlier commit ran before OK was pressed.
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
        });
        ll.addView(b1);

        dialog.setContentView(ll);        
        dialog.show();        
    }
}
