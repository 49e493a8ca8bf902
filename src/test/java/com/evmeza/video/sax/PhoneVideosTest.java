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
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneVideosTest {
    private File first;
    private File second;
    private App4LifeMainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        phone();
        first = video(storage("DCIM"), "clip(1).mp4");
        second = video(storage("Movies"), "walk.mp4");
        video(hiddenFolder(), "hidden.mp4");
        activity = openMain();
        list = page(activity, 0);
    }

    @Test
    public void listsTheVideosOfTheMediaStore() {
        assertEquals(Arrays.asList("clip(1).mp4", "walk.mp4"), names(list, R.id.AllnameTV));
    }

    @Test
    public void tappingARowPlaysIt() {
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(App4LifeExoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("video_countre", -1));
        assertEquals("walk.mp4", intent.getStringExtra("video_title"));
        List<?> videos = (List<?>) intent.getSerializableExtra("arraylist_video");
        assertEquals(second.getAbsolutePath(), ((App4LifeVideoModle) videos.get(1)).getUri());
    }

    @Test
    public void hideMovesTheVideoIntoTheLockerUnderItsShortName() {
        row(list, 0).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.Hide);

        assertFalse(first.exists());
        assertTrue(new File(hiddenFolder(), "clip.mp4").exists());
        App4LifeSecretApp4LifeDatabaseHelper table = new App4LifeSecretApp4LifeDatabaseHelper(activity);
        assertEquals(first.getParent(), table.getEmployeeName("clip.mp4"));
        assertEquals(Arrays.asList("walk.mp4"), names(list, R.id.AllnameTV));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteRemovesTheVideoOnlyOnYes() {
        row(list, 1).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.deleteFromPhone);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tapInDialog(R.id.No);
        assertFalse(confirm.isShowing());
        assertTrue(second.exists());

        row(list, 1).findViewById(R.id.unhidevideo).performClick();
        tapInDialog(R.id.deleteFromPhone);
        tapInDialog(R.id.Yes);
        assertFalse(second.exists());
        assertEquals(Arrays.asList("clip(1).mp4"), names(list, R.id.AllnameTV));
    }
}
