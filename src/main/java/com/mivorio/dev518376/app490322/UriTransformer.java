package com.mivorio.dev518376.app490322;

import android.net.Uri;

/**
 * Makes the address that is handed to another app.
 */
public final class UriTransformer {
    private UriTransformer() {}

    /**
     * The address to hand to the intent: the uri with its scheme normalised. The flags are taken
     * as the callers give them; no flag changes the address in this build.
     */
    public static Uri transform(Uri uri, int flags) {
        return uri.normalizeScheme();
    }

    /** The same address for another app. */
    public static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
