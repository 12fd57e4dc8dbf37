/*
 * Runs the full start path through AppDriver and prints the texts shown on the splash screen and
 * on MainActivity. It then writes the main window to target/start-screen.png.
 */
package com.renrato.gosell;

import android.view.View;

import com.renrato.gosell.ui.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the stand-in backend, then the launcher under Robolectric until MainActivity
 * shows its tabs. Prints what the screens show and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = GoSellApplication.class)
public class StartApp {
    /**
     * Starting the backend before any test points the app's REST client at it before the
     * application makes a call.
     */
    @BeforeClass
    public static void standInBackend() {
        AppDriver.backend();
    }

    @Test
    public void start() throws Exception {
        List<String> splashTexts = new ArrayList<>();
        // startApp fills splashTexts before MainActivity is launched, so the list shows only what
        // the splash displayed.
        MainActivity main = AppDriver.startApp(splashTexts);
        System.out.println("SplashScreenActivity shows: " + splashTexts);
        View root = main.getWindow().getDecorView();
        List<String> mainTexts = new ArrayList<>();
        AppDriver.collectTexts(root, mainTexts);
        System.out.println("MainActivity shows: " + mainTexts);
        // The NATIVE graphics mode on the class lets the window draw real pixels into the bitmap.
        File png = AppDriver.png(root, "start-screen");
        System.out.println("Screen written to " + png.getAbsolutePath());
    }
}
