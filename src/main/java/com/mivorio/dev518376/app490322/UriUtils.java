package com.mivorio.dev518376.app490322;

import android.net.Uri;

/**
 * Tells addresses apart and writes them for people to read.
 */
public final class UriUtils {
    static final String APP_SCHEME = "mivorio";
    static final String ASSET_FOLDER = "file:///android_asset/Website646179";

    private UriUtils() {}

    /** An address of the app's own scheme, as mivorio://Gallery64765. */
    public static boolean isAppUri(Uri uri) {
        return APP_SCHEME.equalsIgnoreCase(uri.getScheme());
    }

    /** A file: address. */
    public static boolean isLocalUri(Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme());
    }

    /** The address, decoded. */
    public static String toDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** A local address shown as its path under the asset folder. */
    public static String formatDisplayString(String address) {
        return address.startsWith(ASSET_FOLDER) ? address.substring(ASSET_FOLDER.length()) : address;
    }

    /** A tel: address reduced to tel:<number>. */
    public static Uri toDialUri(Uri uri) {
        String number = uri.getSchemeSpecificPart();
        if (number.startsWith("//")) {
            number = number.substring(2);
        }
        int end = number.indexOf(';');
        if (end >= 0) {
            number = number.substring(0, end);
        }
        return Uri.parse("tel:" + Uri.encode(number));
    }
}
