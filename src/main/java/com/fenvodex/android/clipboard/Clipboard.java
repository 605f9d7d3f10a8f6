package com.fenvodex.android.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.fenvodex.android.App;
import com.fenvodex.android.free.R;

public class Clipboard {

    public static String fromClipboard() {
        final ClipboardManager clipboard = (ClipboardManager) App.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        final boolean hasText = clipboard.hasPrimaryClip();
        // Only plain text is taken from the clipboard
        if (hasText && clipboard.getPrimaryClipDescription()
                .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            final ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            final CharSequence clipText = item.getText();
            return (clipText != null) ? clipText.toString() : null;
        } else {
            return null;
        }
    }

    public static void copyToClipboard(final String text,
            final boolean tip) {
        final ClipboardManager clipboard = (ClipboardManager) App.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        if (tip) {
            Toast.makeText(
                    App.getContext(),
                    R.string.toast_copied_to_clipboard,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
