package com.pelvedex.stalker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

// The app's start with Robolectric as its host: launches MainActivity and prints what its
// screen shows; with -Dprofile=NAME it first types NAME and taps Stalk, and prints the screen
// that this opens. Run by the README's start command; `mvn test` leaves it out.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String profile = System.getProperty("profile");
        if (profile != null) {
            ((EditText) activity.findViewById(R.id.username)).setText(profile);
            activity.findViewById(R.id.stalkButton).performClick();
            // The lookup runs off the main thread. The sleep gives it time, and idle() runs
            // whatever it posts back, such as closing the dialog. Unlike ProfileLookupTest, this
            // loop has no limit on tries.
            while (ShadowDialog.getLatestDialog().isShowing()) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With no -Dprofile, or a profile whose lookup starts nothing, it prints MainActivity
        // itself.
        Activity shown = next == null ? activity : Robolectric.buildActivity(ActionActivity.class, next).setup().get();
        // Runs work that was posted during setup before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        print(shown.getWindow().getDecorView());
    }

    /**
     * Depth-first walk over the view tree. A TextView, EditText or Button prints its text and any
     * hint in brackets. Other views print only when they have a content description.
     */
    private void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() == null ? "" : " [" + text.getHint() + "]"));
        } else if (view.getContentDescription() != null) {
            System.out.println(view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
