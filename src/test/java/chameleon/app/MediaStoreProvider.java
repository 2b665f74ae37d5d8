/*
 * Serves a content provider whose insert creates an empty file named after the item's
 * _display_name in the app's files/media folder and returns the given URI with that name appended.
 * openFile turns the URI's last segment back into the same file, so a caller that inserts and then
 * opens an output stream writes into that file. The remaining operations do nothing, and the type
 * is always image/jpeg.
 */
package chameleon.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for Android's MediaStore provider (authority "media"), which is part of the host:
 * register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media"). Each
 * inserted item is a file named by its _display_name in folder(context), written through
 * openOutputStream.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Tests list this folder to see what was saved; the folder is only created by the first
     * insert.
     */
    public static File folder(Context context) {
        return new File(context.getFilesDir(), "media");
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as ready; it keeps no state of its own.
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The display name is used as the file name as given, so a second insert with the same
        // name reuses the existing file, which createNewFile leaves untouched.
        final File file = new File(folder(getContext()), values.getAsString("_display_name"));
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            // A failed create returns null instead of throwing, and a null URI from insert tells
            // the caller the insert failed.
            return null;
        }
        return uri.buildUpon().appendPath(file.getName()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns a mode string such as "w" into the flags that open the file for writing.
        return ParcelFileDescriptor.open(new File(folder(getContext()), uri.getLastPathSegment()),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
