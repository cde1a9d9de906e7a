/*
 * Picks promoted apps at random from the "bannerads" JSON kept in the static
 * StartActivity.bannerData. It shows them as a button in a banner layout, or as a dialog on every
 * third counted page. Each show parses that JSON afresh with the Gson below, picks one entry
 * through pick, and hands a tap to openMarket. The page count is one static shared by every
 * caller, so it runs on across activities until init sets it back to zero. isNetworkAvailable
 * stands apart and only reports whether the active network is connected.
 */
package com.jalvitia.marathipremkathahindi.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.a.a.c;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvitia.marathipremkathahindi.Activity.StartActivity;
import com.jalvitia.marathipremkathahindi.model.AdResponse;
import com.jalvitia.marathipremkathahindi.model.AppInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

/**
 * The update check's address and the app's own promoted-app ads, drawn from the "bannerads" data
 * that the splash screen keeps in StartActivity.bannerData.
 */
public class AdHelper {

    /** The app's back end that answers the update check. */
    public static String updateUrl = "https://backend.example.com/marathipremkatha/update";

    /**
     * Maps each Java field to the name returned by a() of its c annotation, or to the field's own
     * name when it has none.
     */
    private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            c key = field.getAnnotation(c.class);
            return key != null ? key.a() : field.getName();
        }
    }).create();
    private static final Random random = new Random();
    /**
     * Pages counted by onPageOpened since the class loaded or init last ran.
     */
    private static int pagesOpened = 0;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void init(Context context) {
        pagesOpened = 0;
    }

    /** One promoted app at random, its index kept as rnd; an empty AppInfo when there is none. */
    public static AppInfo loadApp(Context context, String json) {
        return pick(json, -1);
    }

    /** As loadApp, but never the app at index rnd. */
    public static AppInfo loadAppExcluding(Context context, String json, int rnd) {
        return pick(json, rnd);
    }

    /**
     * Example: four apps and excluded 2 give choices 3; nextInt(3) yields 0, 1 or 2, and 2 is
     * moved up to 3, so indexes 0, 1 and 3 are equally likely. An excluded index of -1 or past the
     * list is ignored. A single app with excluded 0, or null, empty or app-less JSON, leaves no
     * choice and gives a new AppInfo.
     */
    private static AppInfo pick(String json, int excluded) {
        List<AppInfo> apps = null;
        if (json != null && !json.isEmpty()) {
            AdResponse response = gson.fromJson(json, AdResponse.class);
            apps = response == null ? null : response.getBannerAds();
        }
        int count = apps == null ? 0 : apps.size();
        boolean skip = excluded >= 0 && excluded < count;
        int choices = count - (skip ? 1 : 0);
        if (choices <= 0) {
            return new AppInfo();
        }
        int index = random.nextInt(choices);
        if (skip && index >= excluded) {
            index++;
        }
        AppInfo app = apps.get(index);
        // The index stored is the one in the parsed list, which is what loadAppExcluding takes
        // back as rnd.
        app.setRnd(index);
        return app;
    }

    /** Adds a promoted app's name to the banner; a tap opens its market page. */
    public static void loadBanner(LinearLayout banner, final Context context) {
        final AppInfo app = loadApp(context, StartActivity.bannerData);
        if (app.getName() == null) {
            return;
        }
        Button button = new Button(context);
        button.setText(app.getName());
        // The listener holds this app, so a tap opens the market page of the app the button names.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(context, app.getPackageName());
            }
        });
        banner.addView(button);
    }

    /** Counts an opened page; every third shows a promoted app. */
    public static void onPageOpened(final Context context) {
        pagesOpened++;
        // Example: the 1st and 2nd calls return here, the 3rd shows a dialog, and so do the 6th,
        // 9th and so on.
        if (pagesOpened % 3 != 0) {
            return;
        }
        final AppInfo app = loadApp(context, StartActivity.bannerData);
        if (app.getName() == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(app.getName())
                .setMessage(app.getDescription())
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMarket(context, app.getPackageName());
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    private static void openMarket(Context context, String packageName) {
        try {
            // The store app's market: address is tried first; when no activity takes it, the web
            // page for the same package opens instead, and a failure there is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
