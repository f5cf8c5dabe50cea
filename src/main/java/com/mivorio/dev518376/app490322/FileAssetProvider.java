/*
 * Serves files bundled in the app's assets through content URIs and reports every file as a JPEG
 * image. The asset name is the URI path without its leading slash. query opens the asset only to
 * read its length, then returns a one-row cursor of name, optional size, type and data. The two
 * asset-file open methods return the asset descriptor itself. onCreate must run first, because it
 * sets the AssetManager the other methods share.
 */
package com.mivorio.dev518376.app490322;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate, then read by query and both asset-file open methods.
     */
    private AssetManager assets;

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    /**
     * Fills the URI into a string resource, using the application context rather than this
     * provider's.
     */
    private static String buildErrorMessage(final Uri uri) {
        return MivorioApplication.getAppContext().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public String getType(final Uri uri) {
        // Every URI gets this type, whatever the asset name's extension.
        return "image/jpeg";
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // Example: path /photo.jpg gives asset name photo.jpg.
        final String fileName = uri.getPath().substring(1);
        // Zero stands for unknown size and stays zero when openFd throws.
        long size = 0;
        if (fileName != null) {
            try {
                final AssetFileDescriptor fd = assets.openFd(fileName);
                if (fd != null) {
                    size = fd.getLength();
                    try {
                        // The descriptor is opened only to read its length, so it is closed at
                        // once. A failed close is ignored because the length is already known.
                        fd.close();
                    } catch (IOException ignore) {
                    }
                }
            } catch (IOException ignore) {
            }
        }

        // The size column is left out when the size is unknown
        final String[] columns = size == 0 ? new String[] {
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA
        } : new String[] {
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA
        };
        MatrixCursor cursor = new MatrixCursor(columns);
        // Row values follow the column order chosen above. Display name and data both hold the
        // last path segment, so path /dir/photo.jpg shows photo.jpg while the asset read is
        // dir/photo.jpg.
        cursor.addRow(size == 0 ? new Object[] {
                uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()
        } : new Object[] {
                uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()
        });
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
        final String fileName = uri.getPath().substring(1);
        if (fileName != null) {
            try {
                // The caller gets the open descriptor and must close it. The mode argument is
                // never consulted.
                return assets.openFd(fileName);
            } catch (IOException e) {
                // Any I/O failure, such as a missing asset, becomes a FileNotFoundException whose
                // message carries the URI.
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        }
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException {
        final String fileName = uri.getPath().substring(1);
        if (fileName != null) {
            try {
                return assets.openFd(fileName);
            } catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        }
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        // Always null, so data is reachable only through the two asset-file methods.
        return null;
    }

    /**
     * Nothing can be written: insert returns null, and delete and update report zero rows.
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
