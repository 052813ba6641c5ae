/*
 * Robolectric tests for the start screen. The first checks that the profile field, the Stalk
 * button and the settings entry are shown, and that the first FirebaseAnalytics log entry is
 * app_open. The second taps settings and checks that a popup opens whose WebView loads the mobile
 * language page with JavaScript on, and that the exit icon dismisses it.
 */
package com.pelvedex.stalker;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsProfileFieldStalkButtonAndSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(activity.findViewById(R.id.username) instanceof EditText);
        assertEquals("Stalk", ((Button) activity.findViewById(R.id.stalkButton)).getText().toString());
        assertTrue(activity.findViewById(R.id.settings_container).isShown());
        // ShadowLog records android.util.Log calls; only the first FirebaseAnalytics entry is
        // checked, so app_open has to be logged before any other event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("app_open"));
    }

    @Test
    public void settingsOpensLanguagePopupAndExitIconClosesIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.settings_container).performClick();
        // The popup is taken from the application shadow's latest PopupWindow, so this lookup must
        // follow the click directly.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        WebView webView = popup.getContentView().findViewById(R.id.change_language_webview);
        assertEquals("https://m.facebook.com/language.php", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        popup.getContentView().findViewById(R.id.exit_icon).performClick();
        assertFalse(popup.isShowing());
    }
}
