/*
 * Lets each test build a phone with video files in known folders, open the main screen, and read
 * its pages, rows and dialogs. openMain and tapInDialog end by idling the main looper, so posted
 * work has run before the next check.
 */
package com.evmeza.video.sax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

/** What the tests and the start share: a phone with videos, and reading the screens. */
final class VideoScreens {
    private VideoScreens() {
    }

    /** Registers the media store stand-in and grants the storage permissions. */
    static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(App4LifeMainActivity.PERMISSIONS);
        return app;
    }

    static File storage(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return dir;
    }

    static File hiddenFolder() {
        // The folder App4LifeAllVideoFragment lists first, under the app's external Movies files
        // directory.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Video");
        dir.mkdirs();
        return dir;
    }

    static File video(File folder, String name) throws IOException {
        File file = new File(folder, name);
        // The content is the file's own name, so tests can still tell files apart after a rename.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    static App4LifeMainActivity openMain() {
        App4LifeMainActivity activity = Robolectric.buildActivity(App4LifeMainActivity.class).setup().get();
        idle();
        return activity;
    }

    static RecyclerView page(App4LifeMainActivity activity, int position) {
        // Needs the pager adapter built and the page's view created; requireView throws otherwise.
        return (RecyclerView) activity.adapter.getItem(position).requireView();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
        // visible rows can be read.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of view textId in each row. */
    static List<String> names(RecyclerView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    /** Taps buttonId in the dialog that showed last. */
    static void tapInDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        // The click's effects, such as a new dialog or a list update, finish here before the next
        // step.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
