/*
 * Stand-in for the phone's media store (authority "media"), which Robolectric does not have.
 * Its rows are the video files that really lie under the external storage folder, leaving out
 * the apps' own Android/ folder; an item URI (.../media/ID) gives that row alone, and a delete
 * removes the videos whose paths are among the selection's arguments, as the real one does.
 * The start and the tests register it with Robolectric.setupContentProvider.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String last = uri.getLastPathSegment();
        long item = TextUtils.isDigitsOnly(last) ? Long.parseLong(last) : -1;
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME});
        List<File> videos = videos();
        for (int i = 0; i < videos.size(); i++) {
            long id = i + 1;
            if (item == -1 || item == id) {
                cursor.newRow()
                        .add(MediaStore.MediaColumns._ID, id)
                        .add(MediaStore.MediaColumns.DATA, videos.get(i).getAbsolutePath())
                        .add(MediaStore.MediaColumns.DISPLAY_NAME, videos.get(i).getName());
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        for (File video : videos()) {
            if (selectionArgs != null && Arrays.asList(selectionArgs).contains(video.getAbsolutePath()) && video.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static List<File> videos() {
        List<File> videos = new ArrayList<>();
        addVideos(Environment.getExternalStorageDirectory(), videos);
        return videos;
    }

    private static void addVideos(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                if (!file.equals(new File(Environment.getExternalStorageDirectory(), "Android"))) {
                    addVideos(file, videos);
                }
            } else if (VIDEO_EXTENSIONS.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                videos.add(file);
            }
        }
    }
}
