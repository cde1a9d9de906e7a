/*
 * Shows a start screen with four icons and two promoted app cards, and turns the back button into
 * either a double-press exit or a rating prompt. onCreate inflates the layout, creates Preferences
 * and routes icon clicks to onClick. onResume calls loadApps each time the screen comes forward,
 * so both cards and their random figures are rebuilt on every resume. Back presses go to
 * showExitDialog, which reads the stored rated flag. A fourth or fifth smiley in the prompt opens
 * this app's store page and sets that flag, after which back presses use the double-press path.
 */
package com.jalvitia.marathipremkathahindi.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.e_2;
import com.b.a.h.b.j;
import com.b.a.h.d;
import com.jalvitia.marathipremkathahindi.R;
import com.jalvitia.marathipremkathahindi.model.AppInfo;
import com.jalvitia.marathipremkathahindi.util.AdHelper;
import com.jalvitia.marathipremkathahindi.util.Preferences;
import com.hsalf.smilerating.SmileRating;

import java.text.DecimalFormat;
import java.util.Random;

public class StartActivity extends Activity implements View.OnClickListener{
    public static String bannerData = "";
    /**
     * Replaced by each loadApps call; the install buttons read these fields when clicked, so they
     * target whichever apps the latest load produced.
     */
    public AppInfo firstApp;
    public AppInfo secondApp;
    ImageView Home, share, rate, MoreApp;
    Preferences preferences;
    Context context;
    /**
     * True only during the two seconds after a first back press once the app is rated; a Handler
     * callback clears it again.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Chooses the back behaviour from the rated flag. Example with the flag set: a press at 0 ms
     * shows the toast and sets the flag; a press at 1500 ms finds it true and exits, while a press
     * at 2500 ms finds it reset and starts over.
     */
    public void showExitDialog() {

        if (preferences.isRated()) {
            if (doubleBackToExitPressedOnce) {
                // Calls Activity's own back handling directly; going through this class's
                // onBackPressed would land back in showExitDialog and loop.
                super.onBackPressed();

            } else {
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The Handler binds to the calling thread's looper, here the main thread, so the
                // reset runs on the UI thread 2000 ms later.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;

                    }
                }, 2000);
            }
        } else {
            // Not yet rated: builds a title-less dialog with a transparent window background so
            // only the layout's own shapes show; being cancelable, back closes it.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_layout);

            SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
            TextView textYes = dialog.findViewById(R.id.txtYes);
            TextView textNo = dialog.findViewById(R.id.txtNo);
            // Smileys 0 to 2 only log and leave the dialog open; 3 and 4 open this app's store
            // page.
            smileRating.setOnSmileySelectionListener(new SmileRating.d() {
                @Override
                public void a(int smiley, boolean reselected) {
                    switch (smiley) {
                        case 0:
                            Log.i("Dialog", "Terrible");
                            break;
                        case 1:
                            Log.i("Dialog", "Bad");
                            break;
                        case 2:
                            Log.i("Dialog", "Okay");
                            break;
                        case 3:
                            Log.i("Dialog", "Good");
                            try {
                                // dismiss and setRated come after startActivity inside the try, so
                                // if starting the store page throws, the dialog stays open, the
                                // flag stays unset and the prompt returns on the next back press.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                dialog.dismiss();
                                preferences.setRated(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            Log.i("Dialog", "Great");
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                dialog.dismiss();
                                preferences.setRated(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });

            // Yes closes the dialog without setting the rated flag, so the prompt appears again on
            // the next back press.
            textYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                    dialog.dismiss();

                }
            });
            textNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No ends the whole process at once rather than only finishing this screen.
                    System.exit(0);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Fills the two promoted app cards. A card whose app has no name is hidden until a later
     * resume finds one. INVISIBLE keeps the card's space in the layout.
     */
    public void loadApps(Context context) {

        // Views of the first card; those with suffix 1 belong to the second card, and each
        // progress spinner stays visible until a callback below hides it.
        LinearLayout linearLayout = findViewById(R.id.linearll);
        ImageView appIcon = findViewById(R.id.imgAppIcon);
        TextView appName = findViewById(R.id.lblAppName);
        RatingBar ratAppInstall = findViewById(R.id.ratAppInstall);
        TextView lblTotalAppRating = findViewById(R.id.lblTotalAppRating);
        Button btnAppInstall = findViewById(R.id.btnAppInstall);
        TextView lblAppBody = findViewById(R.id.lblAppBody);
        final ProgressBar progress = findViewById(R.id.progress);

        LinearLayout linearLayout1 = findViewById(R.id.linearll1);
        ImageView appIcon1 = findViewById(R.id.imgAppIcon1);
        TextView appName1 = findViewById(R.id.lblAppName1);
        RatingBar ratAppInstall1 = findViewById(R.id.ratAppInstall1);
        TextView lblTotalAppRating1 = findViewById(R.id.lblTotalAppRating1);
        Button btnAppInstall1 = findViewById(R.id.btnAppInstall1);
        TextView lblAppBody1 = findViewById(R.id.lblAppBody1);
        final ProgressBar progress1 = findViewById(R.id.progress1);

        // The first app's rnd value is handed to loadAppExcluding; loadApp must return non-null,
        // since getRnd is called on its result straight away.
        firstApp = AdHelper.loadApp(context, bannerData);
        secondApp = AdHelper.loadAppExcluding(context, bannerData, firstApp.getRnd());

        linearLayout.setVisibility(firstApp.getName() == null ? View.INVISIBLE : View.VISIBLE);
        linearLayout1.setVisibility(secondApp.getName() == null ? View.INVISIBLE : View.VISIBLE);

        // Runs when at least one card has a name and then fills both cards, including one whose
        // name is null and whose card stays invisible.
        if (firstApp.getName() != null || secondApp.getName() != null) {

            // Both overloads of the listener hide the first card's spinner, whether the callback
            // receives a resource or an Exception, and each returns false.
            e_2.b(context).a(firstApp.getLogo())
                    .a(new d<String, com.b.a.d.d.b.b>() {
                        @Override
                        public boolean a(com.b.a.d.d.b.b resource, String model, j<com.b.a.d.d.b.b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean a(Exception e, String model, j<com.b.a.d.d.b.b> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                    })
                    .a(appIcon);
            e_2.b(context).a(secondApp.getLogo())
                    .a(new d<String, com.b.a.d.d.b.b>() {
                        @Override
                        public boolean a(com.b.a.d.d.b.b resource, String model, j<com.b.a.d.d.b.b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progress1.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean a(Exception e, String model, j<com.b.a.d.d.b.b> target, boolean isFirstResource) {
                            progress1.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .a(appIcon1);

            appName.setText(firstApp.getName());
            appName1.setText(secondApp.getName());

            // Figures are random on every call: nextInt(99500) + 500 gives 500 to 99,999, and 3 +
            // nextDouble() * 2 gives a rating from 3 up to but not including 5. Example: a draw of
            // 12345 shows as "(12,345)".
            Random r = new Random();
            int totalFirstDownload = r.nextInt(100000 - 500) + 500;
            double ratFirstDownload = 3 + (new Random().nextDouble() * (5 - 3));
            // One formatter serves both cards; its pattern inserts a comma every three digits.
            DecimalFormat formatter = new DecimalFormat("#,###,###");


            Random r1 = new Random();
            int totalSecondDownload = r1.nextInt(100000 - 500) + 500;
            double ratSecondDownload = 3 + (new Random().nextDouble() * (5 - 3));


            ratAppInstall.setRating((float) ratFirstDownload);
            lblTotalAppRating.setText("(" + formatter.format(totalFirstDownload) + ")");
            lblAppBody.setText(firstApp.getDescription());

            ratAppInstall1.setRating((float) ratSecondDownload);
            lblTotalAppRating1.setText("(" + formatter.format(totalSecondDownload) + ")");
            lblAppBody1.setText(secondApp.getDescription());


            btnAppInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = firstApp.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });


            // Same fallback for the second card, using secondApp's package name.
            btnAppInstall1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = secondApp.getPackageName();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
        }
    }


    /**
     * Every back press is diverted to showExitDialog, which decides whether to leave.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Dispatches on the view id; only the four icons registered in onCreate reach this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Home:
                startActivity(new Intent(this, MarathiActivity.class));

                break;
            case R.id.Share:

                // Share sends this app's store link as plain text through a chooser, so the user
                // picks the target app.
                String str = "https://play.google.com/store/apps/details?id=" + getPackageName();

                Intent iShare = new Intent(Intent.ACTION_SEND);
                iShare.setType("text/plain");
                iShare.putExtra(Intent.EXTRA_TEXT, str);
                startActivity(Intent.createChooser(iShare, "Share App using"));
                break;
            case R.id.Rate:

                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                break;
            case R.id.MoreApp:

                Uri url = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
                startActivity(launchBrowser);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_start);

        // context is set here, before Preferences is built and before onResume passes it to
        // loadApps.
        context = this;
        preferences = new Preferences(context);
        Home = findViewById(R.id.Home);
        share = findViewById(R.id.Share);
        rate = findViewById(R.id.Rate);
        MoreApp = findViewById(R.id.MoreApp);


        // All four icons share this activity as their click listener.
        Home.setOnClickListener(this);
        share.setOnClickListener(this);
        rate.setOnClickListener(this);
        MoreApp.setOnClickListener(this);
    }

    /**
     * Rebuilds the cards on every resume, so returning from the store or another screen shows
     * fresh results and new random figures.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadApps(context);
    }
}
