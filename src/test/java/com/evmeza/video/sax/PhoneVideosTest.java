/*
 * Drives the main screen's first page, which lists the phone's videos, through play, hide and
 * delete. Setup puts two videos in DCIM, one in Movies and one in the hidden folder before opening
 * the screen. Hide and delete go through a dialog opened from a row's button, and each check then
 * reads the disk, the hidden-video table and the list again.
 */
package com.evmeza.video.sax;

import static com.evmeza.video.sax.VideoScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneVideosTest {
    private File first;
    private File twin;
    private File second;
    private App4LifeMainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        phone();
        first = video(storage("DCIM"), "clip(1).mp4");
        twin = video(storage("DCIM"), "clip.mp4");
        second = video(storage("Movies"), "walk.mp4");
        // Placed in the hidden folder so the first page can be checked to leave it out.
        video(hiddenFolder(), "hidden.mp4");
        activity = openMain();
        list = page(activity, 0);
    }

    @Test
    public void listsTheVideosOfTheMediaStore() {
        // Only three rows: hidden.mp4 is absent, and the two DCIM files come before walk.mp4 from
        // Movies.
        assertEquals(Arrays.asList("clip(1).mp4", "clip.mp4", "walk.mp4"), names(list, R.id.AllnameTV));
    }

    @Test
    public void tappingARowPlaysIt() {
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(App4LifeExoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's index travels as video_countre, here 1 for the second row, with that
        // row's title and absolute path.
        assertEquals(1, intent.getIntExtra("video_countre", -1));
        assertEquals("clip.mp4", intent.getStringExtra("video_title"));
        assertEquals(twin.getAbsolutePath(), intent.getStringExtra("video_URL"));
        List<?> videos = (List<?>) intent.getSerializableExtra("arraylist_video");
        // The playlist holds every row in list order, so index 2 is walk.mp4 from Movies.
        assertEquals(second.getAbsolutePath(), ((App4LifeVideoModle) videos.get(2)).getUri());
    }

    @Test
    public void hideMovesTheVideoIntoTheLockerUnderItsShortName() throws Exception {
        // Row 0 is clip(1).mp4; hiding stores it as clip.mp4 without the "(1)", records its DCIM
        // folder under that new name, drops it from the list and closes the dialog.
        row(list, 0).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.Hide);

        assertFalse(first.exists());
        assertTrue(new File(hiddenFolder(), "clip.mp4").exists());
        App4LifeSecretApp4LifeDatabaseHelper table = new App4LifeSecretApp4LifeDatabaseHelper(activity);
        assertEquals(first.getParent(), table.getVideoFolder("clip.mp4"));
        assertEquals(Arrays.asList("clip.mp4", "walk.mp4"), names(list, R.id.AllnameTV));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The twin's short name is taken, so it gets a number instead of overwriting the first.
        row(list, 0).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.Hide);
        assertFalse(twin.exists());
        // The contents tell the files apart: clip.mp4 holds what clip(1).mp4 held, and the twin
        // landed as clip-1.mp4 with its own folder recorded under that name.
        assertEquals("clip(1).mp4", read(new File(hiddenFolder(), "clip.mp4")));
        assertEquals("clip.mp4", read(new File(hiddenFolder(), "clip-1.mp4")));
        assertEquals(twin.getParent(), table.getVideoFolder("clip-1.mp4"));
    }

    /**
     * Reads the whole file as text in the platform's default charset.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void deleteRemovesTheVideoOnlyOnYes() {
        row(list, 0).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.deleteFromPhone);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No only closes the confirmation; the file stays on disk.
        tapInDialog(R.id.No);
        assertFalse(confirm.isShowing());
        assertTrue(first.exists());

        // The same row is then deleted with Yes, which removes the file and its row, moving
        // clip.mp4 up to row 0.
        row(list, 0).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.deleteFromPhone);
        tapInDialog(R.id.Yes);
        assertFalse(first.exists());
        assertEquals(Arrays.asList("clip.mp4", "walk.mp4"), names(list, R.id.AllnameTV));

        // The row that moved up acts on its own video.
        row(list, 0).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.deleteFromPhone);
        tapInDialog(R.id.Yes);
        assertFalse(twin.exists());
        assertEquals(Arrays.asList("walk.mp4"), names(list, R.id.AllnameTV));
    }
}
