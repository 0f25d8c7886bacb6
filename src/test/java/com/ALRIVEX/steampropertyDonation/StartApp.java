/*
 * Builds the main activity in one test and can move on to another screen, chosen by the menu
 * system property. It prints that screen's visible texts and selections to standard output and
 * draws the screen into a PNG. With graph, the menu click only records the intent it would start,
 * so a GraphActivity is built from that recorded intent. With units, the root becomes the window
 * of the latest dialog. Any other value keeps the main screen.
 */
package com.ALRIVEX.steampropertyDonation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a user would (README: mvn -q test -Dtest=StartApp), prints
 * the texts and selected items of the screen and writes a PNG of it. -Dmenu=Graph (or Units)
 * then picks that item of the main menu and shows what it opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SteamPropertyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A missing property gives the empty string, which matches neither branch, so the main
        // screen is printed.
        String menu = System.getProperty("menu", "");
        if (menu.equalsIgnoreCase("graph")) {
            shadowOf(activity).clickMenuItem(R.string.menu_graph);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        if (menu.equalsIgnoreCase("units")) {
            shadowOf(activity).clickMenuItem(R.string.menu_units);
            shadowOf(Looper.getMainLooper()).idle();
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        // Drains any work still posted, so the printed texts and the drawing show the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        print(root);
        // The bitmap takes the root's laid-out size. Drawing real pixels relies on the NATIVE
        // graphics mode and the tall screen qualifier set on the class. Bitmap.createBitmap throws
        // if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory, so the target folder must already exist there.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG of the screen: " + png);
    }

    /**
     * Walks the tree depth-first and skips a hidden view together with all of its children. A
     * spinner prints its selected item in brackets, a text view with text prints it on one line,
     * and other groups are descended into. Buttons and edit texts are TextViews, so they print
     * too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Spinner && ((Spinner) view).getSelectedItem() != null) {
            System.out.println("[" + ((Spinner) view).getSelectedItem() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
