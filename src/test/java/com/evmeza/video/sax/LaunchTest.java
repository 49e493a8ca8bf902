/*
 * Covers the path from launch to the pages: the splash text and its two-second hand-off to
 * App4LifeMainActivity, the permission request and page titles after a grant, and the refresh when
 * the pager switches pages. Time on the main looper is advanced by hand, so the delay is tested
 * without waiting.
 */
package com.evmeza.video.sax;

import static com.evmeza.video.sax.VideoScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheMainScreenAfterTwoSeconds() {
        App4LifeSplash_activity splash = Robolectric.buildActivity(App4LifeSplash_activity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("Secret Video", ((TextView) content.getChildAt(0)).getText().toString());

        // 1900 ms stays just short of the delay, so nothing has started yet. The next 100 ms
        // reaches the 2 s mark and the start appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(App4LifeMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenAsksForStorageThenShowsBothPages() {
        // phone() has not run yet, so the permissions are not granted. onCreate must request them,
        // and the adapter stays null.
        App4LifeMainActivity activity = Robolectric.buildActivity(App4LifeMainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(App4LifeMainActivity.PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertNull(activity.adapter);

        // The grant comes before the callback because the callback checks the actual grant state,
        // not the array passed in.
        phone();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("Videos", activity.adapter.getPageTitle(0));
        assertEquals("Hidden Videos", activity.adapter.getPageTitle(1));
    }

    @Test
    public void switchingPagesShowsWhatChangedOnTheOther() throws Exception {
        phone();
        App4LifeMainActivity activity = openMain();
        assertEquals(0, page(activity, 1).getAdapter().getItemCount());

        // This file is written after page 1 was built, so it shows only because switching pages
        // rebuilds that page.
        video(hiddenFolder(), "clip.mp4");
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        assertEquals(Arrays.asList("clip.mp4"), names(page(activity, 1), R.id.nameTV));
    }
}
