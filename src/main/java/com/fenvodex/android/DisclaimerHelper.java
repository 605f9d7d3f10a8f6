/*
 * Shows a disclaimer dialog that cannot be cancelled and records acceptance as disclaimer version
 * 2 in the settings; isDisclaimerRequired checks against the same number. Accept stores the
 * version, and deny finishes the calling activity. A weak reference to the last shown dialog lets
 * a later call dismiss it without keeping the old activity alive.
 */
package com.fenvodex.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvodex.android.free.R;

import java.lang.ref.WeakReference;

class DisclaimerHelper {

    private static WeakReference<AlertDialog> disclaimerDialog;

    /**
     * True for any stored value other than 2, including the default 0 on a fresh install or after
     * a reset that had no accepted version.
     */
    static boolean isDisclaimerRequired() {
        // 2 is the disclaimer version the user has to accept
        return App.getSettings().getDisclaimerVersion() != 2;
    }

    /**
     * Dismisses an earlier dialog that is still alive, so repeated calls do not stack dialogs on
     * screen.
     */
    static void showDisclaimer(final Activity activity) {

        if (disclaimerDialog != null) {
            final AlertDialog previousDialog = disclaimerDialog.get();
            if (previousDialog != null) {
                previousDialog.dismiss();
            }
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.dislaimer_title);
        builder.setMessage(Html.fromHtml(activity.getString(R.string.disclaimer_message)));
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.getSettings().setDisclaimerVersion(2);
            }
        });
        builder.setNegativeButton(R.string.deny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // Back presses and taps outside cannot close the dialog, so the user has to choose accept
        // or deny.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.show();

        disclaimerDialog = new WeakReference<>(dialog);

        // The message view can only be found after show(). Setting LinkMovementMethod makes the
        // links in the HTML message clickable.
        final TextView textView = dialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
