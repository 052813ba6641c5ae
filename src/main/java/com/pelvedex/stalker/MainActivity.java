/*
 * Home screen that turns a typed username into a user lookup. Tapping the stalk button shows a
 * progress dialog and runs a blocking Retrofit call on a new thread. The result comes back to the
 * UI thread, which dismisses the dialog. It then either opens ActionActivity with the found id and
 * name or shows a "User Not Found!" snackbar at the top. The settings button opens a full-screen
 * popup holding a WebView. Each create also logs an analytics app-open event.
 */
package com.pelvedex.stalker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvedex.stalker.model.FacebookUserService;
import com.pelvedex.stalker.model.User;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity {
        EditText usernameField;
        private FirebaseAnalytics mFirebaseAnalytics;
        private final OkHttpClient client = new OkHttpClient();

    /**
     * Written on the UI thread in onClick just before the worker thread starts. Thread.start
     * guarantees the worker sees this value.
     */
    private String username;
    private RelativeLayout settingsButton;
    private Button stalkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,"Home");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN,bundle);


        // Turns off all StrictMode checks for the main thread, so disk or network access there is
        // neither logged nor penalized.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(policy);

        settingsButton=findViewById(R.id.settings_container);
        stalkButton = findViewById(R.id.stalkButton);

        usernameField = findViewById(R.id.username);
        stalkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // Shown before the worker starts. Dismissing it is the first step of the UI
                    // callback, so it closes on both the found and the not-found path.
                    final ProgressDialog progress = ProgressDialog.show(v.getContext(),"xx",v.getContext().getString(R.string.page_loading), true);

                    username = usernameField.getText().toString();
                // the lookup blocks, so it runs off the UI thread and hands its answer back to it
                new Thread(new Runnable() { public void run() {
                // Any exception from the lookup, such as a network failure, leaves this null, and
                // the check below treats that the same as an unknown user.
                User found = null;
                try {
                    found = getUserByUsername(username);
                }catch (Exception e){
                    e.printStackTrace();
                }
                final User user = found;
                runOnUiThread(new Runnable() { public void run() {
                try {
                    progress.dismiss();
                    // A user counts as found only when it is non-null, has a non-empty id and its
                    // name is not "Unknown". A non-200 reply comes back as new User() and goes
                    // through this same check.
                    if(user != null && user.getId()!= null && !user.getId().isEmpty() && !user.getName().equals("Unknown") ) {

                        // The extra keys must match the ones ActionActivity reads: "userName" and
                        // "userId".
                        Intent i = new Intent(getApplicationContext(), ActionActivity.class);
                        // sending data to new activity
                        i.putExtra("userName", user.getName());
                        i.putExtra("userId", user.getId());

                        startActivity(i);
                    }else{
                        Snackbar snackbar = Snackbar
                                .make(findViewById(android.R.id.content), "User Not Found!", Snackbar.LENGTH_LONG);

                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.parseColor("#FF4081"));
                        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)sbView.getLayoutParams();
                        // Gravity.TOP moves the snackbar from its default bottom edge to the top
                        // of the content view.
                        params.gravity = Gravity.TOP;
                        sbView.setLayoutParams(params);

                        snackbar.show();




                    }
                }catch (Exception e){
                    e.printStackTrace();

                }
                }});
                }}).start();
            }

        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // inflate the layout of the popup window
                initChangeLanguagePopup(v);
            }
        });
    }

    /**
     * Builds a Retrofit client on every call. The base URL comes from the "service.url" system
     * property, or the default when it is unset, and Gson parses the body. execute() blocks the
     * calling thread until the reply arrives, which is why onClick runs this off the UI thread.
     * I/O errors propagate to the caller.
     */
    public User getUserByUsername(String username) throws Exception {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("service.url", "https://service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        /*
         * The retrofit.create will create an implementation of the FacebookUserService
         * using proxy
         */

        FacebookUserService fbService = retrofit.create(FacebookUserService.class);



        Response<User> response = fbService.getUser(username).execute();


        //Check if we got succesful response
        //If we see a 500 or 404 we will consider it a failure
        if(response.code() == 200){
            return response.body();
        }else{
            //In failure return a new dummy user
            return new User();
        }
    }

    /**
     * Inflates the popup layout and loads a page into its WebView with JavaScript on. It then
     * shows the popup full screen over the window of v. The exit icon inside the popup closes it.
     */
    public void initChangeLanguagePopup(View v) {


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // A null root means the layout's own root size is ignored. The popup's size comes from the
        // PopupWindow constructor below.
        View layout = inflater.inflate(R.layout.change_language_popup,null);
        final WebView settingsWebView = layout.findViewById(R.id.change_language_webview);
        settingsWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser. Beyond that, only the page-start logging differs from the defaults.
        settingsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("WEBVIEW","OnpageStarted"+ url);

            }
        });
        settingsWebView.loadUrl("https://m.facebook.com/language.php");

        // create the popup window
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT on both axes makes the popup cover the whole window.
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(layout, width, height, focusable);

        // show the popup window
        popupWindow.showAtLocation(v, Gravity.CENTER, 10, 10);

        ImageButton exitPopup = layout.findViewById(R.id.exit_icon);

        exitPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the popup is dismissed, a further tap on the exit icon does nothing.
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });


    }

}
