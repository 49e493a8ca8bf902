package com.evmeza.video.sax;

import static com.evmeza.video.sax.VideoScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evmeza.video.sax.adapter.App4LifeAllVideoAdapter;
import com.evmeza.video.sax.adapter.App4LifeSecretVideoAdapter;
import com.evmeza.video.sax.model.App4LifeAllVideoes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app's start on its host, Robolectric: copies the files of the folder -Dvideos=DIR into the
 * phone's Movies folder, starts the LAUNCHER activity, lets the splash's 2 s pass, opens the
 * activity that it started and prints what the main screen shows; its screenshot goes to
 * target/App4LifeRun.png. Run: mvn -B test -Dtest=App4LifeRun -Dvideos=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class App4LifeRun {

    @Test
    public void start() throws Exception {
        Application app = phone();
        File movies = storage("Movies");
        for (File video : new File(System.getProperty("videos", ".")).listFiles(File::isFile)) {
            Files.copy(video.toPath(), new File(movies, video.getName()).toPath());
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(splash).getNextStartedActivity();
        App4LifeMainActivity main = (App4LifeMainActivity) Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        idle();

        System.out.println("Page: " + main.adapter.getPageTitle(0));
        for (App4LifeAllVideoes video : ((App4LifeSecretVideoAdapter) page(main, 0).getAdapter()).videos) {
            System.out.println("  " + video.getName() + "  (" + video.getUri() + ")");
        }
        System.out.println("Page: " + main.adapter.getPageTitle(1));
        for (String name : ((App4LifeAllVideoAdapter) page(main, 1).getAdapter()).names) {
            System.out.println("  " + name);
        }

        // Glide loads the thumbnails on its own threads.
        Thread.sleep(1000);
        idle();
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/App4LifeRun.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/App4LifeRun.png");
    }
}
