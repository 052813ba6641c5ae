/*
 * Shows one search for one user: it reads the user id, search path, icon, title text and user name
 * from the starting intent. It puts the icon, title and name in the action bar and loads the
 * combined search URL in a WebView with JavaScript on. The action bar's up arrow finishes the
 * activity.
 */
package com.pelvedex.stalker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ResultActivity extends AppCompatActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Intent i = getIntent();
        // getting attached intent data
        String userId = i.getStringExtra("userId");
        String action = i.getStringExtra("action");

        // displaying selected action and user name
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setIcon(i.getIntExtra("actionIcon", 0));
            actionBar.setTitle(i.getStringExtra("actionText"));
            actionBar.setSubtitle(i.getStringExtra("userName"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mWebView = findViewById(R.id.result_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("https://www.facebook.com/search/" + userId + "/" + action);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
