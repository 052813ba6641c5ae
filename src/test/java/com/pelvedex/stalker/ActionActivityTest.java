/*
 * Robolectric tests for ActionActivity and the ResultActivity it opens. setUp starts
 * ActionActivity with the user extras, then measures and lays out its list so the rows exist as
 * child views, and rowText reads one row's label. One test checks the title, row count, first and
 * last labels, and the up arrow. The other clicks the first row and feeds the started intent into
 * ResultActivity to check its bar, URL, JavaScript setting and up arrow.
 */
package com.pelvedex.stalker;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The action list as MainActivity starts it, and the search screen as its rows start it.
@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {
    private ActionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("userName", "Jane Doe").putExtra("userId", "100001");
        activity = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.action_list);
        // A RecyclerView creates no child views until it is measured and laid out; the 4000-pixel
        // height lets all thirteen rows be created so getChildAt can reach row 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private String rowText(int row) {
        // getChildAt counts only laid-out views, so this depends on the tall layout done in setUp.
        return ((TextView) list.getChildAt(row).findViewById(R.id.action_text)).getText().toString();
    }

    @Test
    public void listsThirteenSearchesForTheUserAndUpFinishes() {
        assertEquals("Stalk For Jane Doe", activity.getSupportActionBar().getTitle());
        assertEquals(13, list.getChildCount());
        assertEquals("Liked photos", rowText(0));
        assertEquals("Liked places", rowText(12));

        // clickMenuItem with android.R.id.home drives onOptionsItemSelected the way the up arrow
        // would.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowOpensResultActivityLoadingThatSearch() {
        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.ic_like, next.getIntExtra("actionIcon", 0));
        // Building ResultActivity from the captured intent checks that the extras arrive on the
        // receiving side as well as being sent.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        assertEquals("Liked photos", result.getSupportActionBar().getTitle());
        assertEquals("Jane Doe", result.getSupportActionBar().getSubtitle());
        WebView webView = result.findViewById(R.id.result_webview);
        assertEquals("https://www.facebook.com/search/100001/photos-liked", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
    }
}
