/*
 * Shows a fixed list of thirteen actions for the user named in the launching intent. It reads the
 * user's id and name from the intent extras and wraps them in a User. That User, the list and this
 * activity go to MyAdapter, which hands the user to each row so a tap can forward it. On create it
 * also logs an analytics list-view event and loads a banner ad. The Up button closes the screen.
 */
package com.pelvedex.stalker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvedex.stalker.adapter.MyAdapter;
import com.pelvedex.stalker.model.Action;
import com.pelvedex.stalker.model.User;

import java.util.ArrayList;

public class ActionActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    public MyAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Typed as Object because MyAdapter takes an ArrayList<Object> and casts each item back to
     * Action when binding, so every entry added here must be an Action.
     */
    private ArrayList<Object> actions= new ArrayList<>();
    private User user;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"ACTIONS");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST,bundle);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // The extras "userId" and "userName" are put there by MainActivity under these same keys.
        // If either is absent, getStringExtra returns null, and the title then reads "Stalk For
        // null".
        Intent i = getIntent();
        // getting attached intent data
        String userId = i.getStringExtra("userId");
        String userName = i.getStringExtra("userName");
        user = new User(userId, userName);

        // displaying selected user name
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the icon, title
        // and Up arrow are set only when one exists.
        if (null != actionBar) {
            actionBar.setIcon(R.mipmap.ic_launcher);
            actionBar.setTitle("Stalk For " + userName);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Rows appear in exactly this order. Each Action carries an icon, a label from string
        // resources and two strings. The third is a path fragment, some of them nested such as
        // "pages-liked/movie/pages".
        actions.add(new Action(R.drawable.ic_like, getString(R.string.liked_photos),"photos-liked","liked_photos"));
        actions.add(new Action(R.drawable.ic_like, getString(R.string.liked_videos),"videos-liked","liked_videos"));
        actions.add(new Action(R.drawable.ic_like, getString(R.string.liked_posts),"stories-liked","liked_posts"));

        actions.add(new Action(R.drawable.ic_comment, getString(R.string.commented_photos),"photos-commented","commented_photos"));
        actions.add(new Action(R.drawable.ic_tag, getString(R.string.tagged_photos),"photos-of","tagged_photos"));
        actions.add(new Action(R.drawable.ic_tag, getString(R.string.tagged_videos),"videos-of","tagged_videos"));
        actions.add(new Action(R.drawable.ic_tag, getString(R.string.tagged_posts),"stories-tagged","tagged_posts"));
        actions.add(new Action(R.drawable.ic_like, getString(R.string.liked_pages),"pages-liked","liked_pages"));
        actions.add(new Action(R.drawable.ic_like, getString(R.string.liked_musics),"pages-liked/musician/pages","liked_musics"));
        actions.add(new Action(R.drawable.ic_like, getString(R.string.liked_movies),"pages-liked/movie/pages","liked_movies"));
        actions.add(new Action(R.drawable.ic_like, getString(R.string.liked_books),"pages-liked/book/pages","liked_books"));
        actions.add(new Action(R.drawable.ic_map, getString(R.string.visited_places),"places-visited","visited_places"));
        actions.add(new Action(R.drawable.ic_map, getString(R.string.liked_places),"places-liked","liked_places"));


        mRecyclerView = findViewById(R.id.action_list);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter keeps a reference to this same list, so any change to it after this point
        // needs an adapter notify call before the screen shows it.
        mAdapter = new MyAdapter(actions,user, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        switch (item.getItemId()) {
            // android.R.id.home is the Up arrow enabled in onCreate. Finishing returns to the
            // activity already underneath instead of starting a new one.
            case android.R.id.home:
               finish();
               returnVal = true;
                break;
            default:
                // Every other menu item falls through to the default handling and its result.
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

}
