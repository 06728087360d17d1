/*
 * Runs the app the way a launcher would and records the result. It resolves the first
 * MAIN/LAUNCHER activity from the manifest, builds it through Robolectric with TestServer
 * supplying the server address, prints the view tree with any TextView text, and writes a PNG of
 * the window. The fixed screen qualifiers and native graphics mode make the drawn image a real,
 * fixed-size rendering.
 */
package com.belrador.attractinvestmentnote;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app": launches the manifest's MAIN/LAUNCHER activity against the replacement server (the one
 * -Dattractinvestmentnote.baseUrl names, else one started in-process), prints the screen's views and saves
 * target/screenshots/launch.png. Not matched by surefire's default includes, so `mvn test` skips it; run it
 * with  mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Called first so the server address is set before the activity reads its configuration.
        System.out.println("server: " + TestServer.baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertFalse("no launcher activity in the manifest", found.isEmpty());
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setClassName makes the intent explicit for the resolved activity, while it still carries
        // the MAIN action and LAUNCHER category.
        Activity a = Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();

        View root = a.getWindow().getDecorView();
        System.out.println("launched " + name);
        dump(root, "  ");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The system property launch.png overrides the output path.
        File out = new File(System.getProperty("launch.png", "target/screenshots/launch.png"));
        // getAbsoluteFile gives a bare file name a parent directory, which getParentFile would
        // otherwise return as null.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Only TextViews, which include Buttons and EditTexts, get their text printed in quotes.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
