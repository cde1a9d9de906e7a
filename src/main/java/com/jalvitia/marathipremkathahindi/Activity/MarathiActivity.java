/*
 * Screen that shows a banner and a JavaScript-enabled WebView, starting at the bundled asset index
 * page and keeping every link inside that view. Each navigation to a page other than the index
 * reports a page open to AdHelper. Back presses step through the WebView history before they leave
 * the activity.
 */
package com.jalvitia.marathipremkathahindi.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.a.d;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvitia.marathipremkathahindi.R;
import com.jalvitia.marathipremkathahindi.util.AdHelper;

public class MarathiActivity extends d{

    private WebView webView;
    private int retryCount = 0;
    private int maxRetries = 16;
    private int scrollPosition = 0;
    Context activity;
    /**
     * Set true when the back key steps back in history, and false when a link opens a page other
     * than the index.
     */
    boolean fromBackKey = false;
    boolean isLoading = false;

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the WebView has no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathi);
        activity = this;
        // The banner is loaded before the WebView is set up, with this activity as the context.
        LinearLayout bannerAdView = this.findViewById(R.id.banner1);
        AdHelper.loadBanner(bannerAdView, activity);

        webView = findViewById(R.id.webV);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                // Going back to the start page is not counted as a page open, so only other pages
                // reach AdHelper.onPageOpened.
                if (!url.equals("file:///android_asset/www/index.html")) {
                    fromBackKey = false;
                    AdHelper.onPageOpened(activity);

                }
                return true;
            }

        });

        // The first page comes from the app's assets, so it needs no network.
        webView.loadUrl("file:///android_asset/www/index.html");

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = true;

                // Only a key-down is consumed, and only when there is history to go back to.
                // Otherwise false lets the activity's normal back handling run.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
                    webView.goBack();
                    fromBackKey = true;
                } else {
                    flag = false;
                }
                return flag;
            }
        });

    }

  @Override
    public void onStart() {
        super.onStart();
    }
}
