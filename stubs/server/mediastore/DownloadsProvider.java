/*
 * Stand-in for the system MediaStore provider (authority "media"), which Robolectric does not have. It keeps
 * what the app inserts into MediaStore.Files as real files in a folder of its own: insert records the
 * DISPLAY_NAME, hands out content://media/.../<id> and lets ContentResolver.openOutputStream/openInputStream
 * of that uri write/read the file (through Robolectric's stream registry: a ParcelFileDescriptor from
 * openFile can't be closed on this JVM without opening java.io to Robolectric).
 * Test source only; a test registers it with Robolectric.setupContentProvider(DownloadsProvider.class,
 * MediaStore.AUTHORITY).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DownloadsProvider extends ContentProvider {
    /** Display names and content uris of the inserted items, in insert order. */
    public final List<String> names = new ArrayList<>();
    public final List<Uri> uris = new ArrayList<>();
    private final List<File> files = new ArrayList<>();
    private File dir;
    /** While set, every write to an item fails, as on a full storage. */
    public volatile boolean full;

    @Override
    public boolean onCreate() {
        dir = new File(getContext().getCacheDir(), "mediastore");
        return dir.mkdirs() || dir.isDirectory();
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(uri, files.size());
        names.add(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        uris.add(item);
        File file = new File(dir, String.valueOf(files.size()));
        files.add(file);
        ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(item, () -> {
            if (full) return new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    throw new IOException("No space left on device");
                }
            };
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return item;
    }

    /** The uri of the last item inserted under this display name, or null. */
    public synchronized Uri uri(String name) {
        int i = names.lastIndexOf(name);
        return i < 0 ? null : uris.get(i);
    }

    /** The text of the last item inserted under this display name. */
    public synchronized String text(String name) throws IOException {
        return new String(Files.readAllBytes(files.get(names.lastIndexOf(name)).toPath()), StandardCharsets.UTF_8);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
