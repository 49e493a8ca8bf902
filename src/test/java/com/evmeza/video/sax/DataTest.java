/*
 * Exercises the app's storage: the hidden-video table (save, list, folder lookup, delete, schema
 * upgrade), the settings store with its defaults, and the Parcelable video model. Settings are
 * read back through a new instance to show they were stored.
 */
package com.evmeza.video.sax;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Robolectric gives each test its own application, so rows and settings saved by one test are
     * not seen by another.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void videoTableSavesListsLooksUpAndDeletes() {
        App4LifeSecretApp4LifeDatabaseHelper table = new App4LifeSecretApp4LifeDatabaseHelper(app);
        // The first argument is the original folder and the second the file name: the assertions
        // below read the name back through getUri() and the folder through getName().
        table.saveVideo(Arrays.asList(new App4LifeVideoModle("/DCIM", "clip.mp4"), new App4LifeVideoModle("/Movies", "walk.mp4")));

        List<App4LifeVideoModle> rows = table.getVideoList();
        assertEquals(2, rows.size());
        assertEquals("clip.mp4", rows.get(0).getUri());
        assertEquals("/DCIM", rows.get(0).getName());
        assertEquals("/Movies", table.getVideoFolder("walk.mp4"));

        // A name with no row looks up as the empty string, not null.
        table.deleteVideo("clip.mp4");
        assertEquals("", table.getVideoFolder("clip.mp4"));

        // An upgrade reruns the schema over the existing table and keeps its rows.
        new App4LifeDatabaseHelper(app, app.getString(R.string.database_name), 2).getWritableDatabase().close();
        assertEquals("/Movies", table.getVideoFolder("walk.mp4"));
    }

    @Test
    public void settingsAreKeptAndHaveDefaults() {
        // Unset values fall back to defaults: the literal string "null" for the SD path and
        // "Unsafe" for the pass value.
        assertEquals("null", new App4LifeAppSharedPrefrence(app).getSdPath());
        assertEquals("Unsafe", new App4LifeAppSharedPrefrence(app).getPassVal());

        new App4LifeAppSharedPrefrence(app).setSdPath("/storage/ABCD-1234/Secret Video");
        new App4LifeAppSharedPrefrence(app).setPattern("1234");
        // Reading through a third instance shows the values were stored, not held in fields;
        // setting the pattern leaves the pass value at its default.
        App4LifeAppSharedPrefrence read = new App4LifeAppSharedPrefrence(app);
        assertEquals("/storage/ABCD-1234/Secret Video", read.getSdPath());
        assertEquals("1234", read.getPattren());
        assertEquals("Unsafe", read.getPassVal());
    }

    @Test
    public void videoModelSurvivesAParcel() {
        App4LifeModel_Video video = new App4LifeModel_Video();
        video.setStr_path("/DCIM/clip.mp4");
        video.setStr_thumb("/DCIM/clip.jpg");
        video.setVideoName("clip.mp4");
        video.setBoolean_selected(true);
        video.setDuration("0:42");

        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // Writing leaves the position after the data; rewinding to 0 lets CREATOR read the fields
        // back in the order they were written.
        parcel.setDataPosition(0);
        App4LifeModel_Video read = App4LifeModel_Video.CREATOR.createFromParcel(parcel);
        assertEquals("/DCIM/clip.mp4", read.getStr_path());
        assertEquals("/DCIM/clip.jpg", read.getStr_thumb());
        assertEquals("clip.mp4", read.getVideoName());
        assertTrue(read.isBoolean_selected());
        assertEquals("0:42", read.getDuration());
    }
}
