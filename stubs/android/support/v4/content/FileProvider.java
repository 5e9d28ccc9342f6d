// Stand-in for the support library's FileProvider: a ContentProvider that opens the files under the app's own
// directories (internal data and app-specific external storage) named by the path of a content:// URI.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    /** The content:// URI under which the provider with this authority opens the file: its path. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // The library maps the file to a root named in the provider's XML paths and throws
        // IllegalArgumentException for files outside them; this stub puts the absolute path in the
        // URI unchecked and checks only in openFile.
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    /** The file the URI's path names, if it lies under one of the app's directories. */
    private File fileOf(Uri uri) throws FileNotFoundException {
        try {
            String path = new File(uri.getPath()).getCanonicalPath();
            File external = getContext().getExternalFilesDir(null);
            for (File root : new File[]{getContext().getDataDir(), external == null ? null : external.getParentFile()})
                if (root != null && path.startsWith(root.getCanonicalPath() + File.separator))
                    return new File(path);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        throw new FileNotFoundException("Not under the app's directories: " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Null here; the library returns a cursor holding the file's display name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No updates");
    }
}
