/*
 * Runs the Stalk flow against a local ProfileService that each test starts afresh. setUp starts
 * the service on port 0 so the system picks a free port, then points the service.url property at
 * it before MainActivity starts; tearDown clears the property and stops the server. The stalk
 * helper types a profile, taps Stalk and pumps the main looper until the progress dialog closes.
 * Each test then checks the started intent or the not-found snackbar.
 */
package com.pelvedex.stalker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import profiles.ProfileService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The Stalk button through MainActivity.getUserByUsername against the service's stand-in.
@RunWith(RobolectricTestRunner.class)
public class ProfileLookupTest {
    private HttpServer service;
    private String serviceUrl;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        service = ProfileService.start(0);
        serviceUrl = "http://127.0.0.1:" + service.getAddress().getPort() + "/";
        // The tests rely on MainActivity reading this at lookup time, which lets
        // failedAnswerSaysUserNotFound change the address after the activity exists.
        System.setProperty("service.url", serviceUrl);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        System.clearProperty("service.url");
        // stop(0) closes the server without waiting for open exchanges to finish.
        service.stop(0);
    }

    // The progress dialog stays up while the lookup runs off the main thread, and goes when it ends.
    private void stalk(String profile) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.username)).setText(profile);
        activity.findViewById(R.id.stalkButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Waits at most 500 rounds of 10 ms, about five seconds; each round idles the main looper
        // so the lookup's result can be delivered and the dialog dismissed.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    private void assertUserNotFound() {
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The snackbar's text view is found by the design support library's id.
        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("User Not Found!", message.getText().toString());
    }

    @Test
    public void knownProfileOpensItsActionList() throws Exception {
        stalk("jane.doe");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), next.getComponent().getClassName());
        // These are the id and display name the service returns for jane.doe.
        assertEquals("100001", next.getStringExtra("userId"));
        assertEquals("Jane Doe", next.getStringExtra("userName"));
    }

    @Test
    public void unknownProfileSaysUserNotFound() throws Exception {
        stalk("nobody.here");

        assertUserNotFound();
    }

    @Test
    public void failedAnswerSaysUserNotFound() throws Exception {
        // The extra path misses the only context the server registers, so HttpServer answers with
        // an error status instead of JSON, which the app reports as not found.
        System.setProperty("service.url", serviceUrl + "missing/");
        stalk("jane.doe");

        assertUserNotFound();
    }

    @Test
    public void unreachableServiceClosesTheProgressDialog() throws Exception {
        // With the server stopped before the tap the connection fails; the test checks only that
        // the dialog closes and that nothing is started, not any message.
        service.stop(0);
        stalk("jane.doe");

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
