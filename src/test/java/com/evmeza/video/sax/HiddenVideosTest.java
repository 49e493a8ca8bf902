/*
 * Drives the main screen's second page, which lists hidden videos. Each test saves a table row
 * recording where clip.mp4 came from, opens the screen, taps a row's buttons and then dialog
 * buttons, and checks the files on disk, the table, the latest toast and the adapter's count.
 */
package com.evmeza.video.sax;

import static com.evmeza.video.sax.VideoScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiddenVideosTest {
    private Application app;
    private App4LifeSecretApp4LifeDatabaseHelper table;
    private File hidden;

    @Before
    public void setUp() throws Exception {
        app = phone();
        table = new App4LifeSecretApp4LifeDatabaseHelper(app);
        // Every test starts with clip.mp4 already in the hidden folder; its table row is added
        // later by hiddenPage.
        hidden = video(hiddenFolder(), "clip.mp4");
    }

    /**
     * Saves the row before the screen opens, so unhide and delete can find the folder recorded for
     * clip.mp4; returns the page at index 1.
     */
    private RecyclerView hiddenPage(String originalFolder) {
        table.saveVideo(Collections.singletonList(new App4LifeVideoModle(originalFolder, "clip.mp4")));
        return page(openMain(), 1);
    }

    @Test
    public void listsTheHiddenFolderThenTheSdCardFolder() throws Exception {
        File sdFolder = new File(app.getCacheDir(), "Secret Video");
        sdFolder.mkdirs();
        video(sdFolder, "card.mp4");
        // A folder under the cache dir is stored as the SD path; the page lists its files after
        // those of the hidden folder.
        new App4LifeAppSharedPrefrence(app).setSdPath(sdFolder.getPath());

        assertEquals(Arrays.asList("clip.mp4", "card.mp4"), names(hiddenPage("/DCIM"), R.id.nameTV));
    }

    @Test
    public void tappingAnImagePlaysTheHiddenVideos() throws Exception {
        video(hiddenFolder(), "walk.mp4");
        RecyclerView list = hiddenPage(storage("DCIM").getPath());
        row(list, 0).findViewById(R.id.videoTV).performClick();
        row(list, 0).findViewById(R.id.videoTV).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(App4LifeExoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("clip.mp4", intent.getStringExtra("video_title"));
        // The expected URL is built from whichever name the list shows first, and the playlist
        // extra must carry both hidden videos with that tapped one at index 0.
        String tapped = new File(hiddenFolder(), names(list, R.id.nameTV).get(0)).getAbsolutePath();
        assertEquals(tapped, intent.getStringExtra("video_URL"));
        List<?> videos = (List<?>) intent.getSerializableExtra("arraylist_video");
        assertEquals(2, videos.size());
        assertEquals(tapped, ((App4LifeVideoModle) videos.get(0)).getUri());
    }

    @Test
    public void unhidePutsTheVideoBackWhereItCameFrom() {
        File original = storage("DCIM");
        RecyclerView list = hiddenPage(original.getPath());
        row(list, 0).findViewById(R.id.unhide).performClick();
        // DeleteFinish is the unhide action: the file moves back to the folder stored for it, its
        // row is removed, the toast reads "Ok" and the page empties.
        tapInDialog(R.id.DeleteFinish);

        assertFalse(hidden.exists());
        assertTrue(new File(original, "clip.mp4").exists());
        assertEquals("", table.getVideoFolder("clip.mp4"));
        assertEquals("Ok", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void unhideWithoutTheOriginalFolderKeepsTheVideo() {
        // The Gone folder is never created, so the move has nowhere to go: file, row and list
        // entry all stay and the toast asks to re-open the app.
        String gone = new File(storage("DCIM"), "Gone").getPath();
        RecyclerView list = hiddenPage(gone);
        row(list, 0).findViewById(R.id.unhide).performClick();
        tapInDialog(R.id.DeleteFinish);

        assertTrue(hidden.exists());
        assertEquals(gone, table.getVideoFolder("clip.mp4"));
        assertEquals("Please re-open app to unhide", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void deleteRemovesTheHiddenVideoAndItsRow() throws Exception {
        File other = video(hiddenFolder(), "walk.mp4");
        RecyclerView list = hiddenPage(storage("DCIM").getPath());
        // Each pass taps row 0 again because the previous delete removed the top row; two passes
        // of unhide, deleteFromPhone and Yes clear both hidden files.
        for (int i = 0; i < 2; i++) {
            row(list, 0).findViewById(R.id.unhide).performClick();
            tapInDialog(R.id.deleteFromPhone);
            tapInDialog(R.id.Yes);
        }

        assertFalse(hidden.exists());
        assertFalse(other.exists());
        assertEquals("", table.getVideoFolder("clip.mp4"));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
