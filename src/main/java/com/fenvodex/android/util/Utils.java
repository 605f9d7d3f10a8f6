package com.fenvodex.android.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.Browser;
import android.view.View;
import android.widget.Toast;

import com.fenvodex.android.App;
import com.fenvodex.android.free.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    public static String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            return URLEncoder.encode(url);
        }
    }

    public static <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }

    public static IntentFilter buildActionFilter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void startActivitySafely(Intent intent, int errorTextId) {
        try {
            App.getContext().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            if (errorTextId != 0) {
                Toast.makeText(App.getContext(), errorTextId, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static String md5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException exc) {
            exc.printStackTrace();
        }
        return "";
    }

    public static void openInBrowser(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(Browser.EXTRA_APPLICATION_ID, App.getContext().getPackageName());

        // Restrict the intent to browser apps
        i.setSelector(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER));
        startActivitySafely(i, R.string.error_browser_app_not_found);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

}
