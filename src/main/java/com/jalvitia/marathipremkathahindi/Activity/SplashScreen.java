/*
 * Splash screen that calls AdHelper.init, then posts the package name to AdHelper.updateUrl
 * through the Volley queue and reads the JSON reply. The reply can store banner data for
 * StartActivity and, when its version_code is higher than the installed one, shows an update
 * dialog. Otherwise, and on network, request or parse errors, it opens StartActivity after two
 * seconds. updateClicked carries the update button's state while the update link is open, so that
 * onResume can go on to StartActivity when the user comes back.
 */
package com.jalvitia.marathipremkathahindi.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.a.a.a.l;
import com.a.a.o;
import com.a.a.t;
import com.jalvitia.marathipremkathahindi.R;
import com.jalvitia.marathipremkathahindi.util.AdHelper;
import com.jalvitia.marathipremkathahindi.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {


    /**
     * Static, so it keeps its value while the update link is open in another activity.
     */
    public static boolean updateClicked = false;

    private void openStartActivity() {
        // The Runnable runs on this thread's looper after 2000 ms, and finish() takes the splash
        // out of the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, StartActivity.class));
                finish();
            }
        }, 2000);
    }

    private void checkForUpdate(final Context context) {
        // With no network the request is skipped and StartActivity opens directly.
        if (AdHelper.isNetworkAvailable(context)) {
            // 1 = POST
            l request = new l(1, AdHelper.updateUrl,
                    new o.b<String>() {
                        @Override
                        public void a(String s) {
                            // Only a reply that passes this test is parsed; when it fails, no
                            // branch opens StartActivity.
                            if (s != null && s != "") {

                                try {
                                    JSONObject jsonResponse = new JSONObject(s);

                                    String flag = jsonResponse.getString("flag");
                                    // The value is not used, but a missing "message" key throws
                                    // here, and the catch then opens StartActivity.
                                    jsonResponse.getString("message");

                                    // Any flag value other than "false", in any case, counts as
                                    // success.
                                    if (!flag.equalsIgnoreCase("false")) {
                                        JSONObject object = jsonResponse.getJSONObject("data");

                                        String updateVersionCode = object.getString("version_code");
                                        String hardUpdate = object.getString("hard_update");
                                        String updateUrl = object.getString("url");

                                        // If the lookup fails, versionCode stays 0, so any
                                        // positive remote version shows the dialog.
                                        int versionCode = 0;
                                        try {
                                            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                        }

                                        // getJSONArray throws when "bannerads" is missing, which
                                        // skips the version check and goes to the catch. When the
                                        // array is present and not empty, the whole data object is
                                        // stored, not just the array.
                                        JSONArray array = object.getJSONArray("bannerads");
                                        if (array != null && array.length() > 0) {
                                            StartActivity.bannerData = object.toString();
                                        }

                                        // The remote code is parsed as a double: for example, "12"
                                        // gives 12.0, and an installed 11 then shows the dialog.
                                        if (versionCode < Double.valueOf(updateVersionCode)) {
                                            showUpdateDialog(context, hardUpdate, updateUrl);
                                        } else {
                                            openStartActivity();
                                        }

                                    } else {
                                        openStartActivity();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    openStartActivity();
                                }
                            }
                        }
                    }, new o.a() {

                @Override
                public void a(t volleyError) {
                    Log.e("TAG", "AppList Error: " + volleyError.getMessage());
                    openStartActivity();
                }
            }) {

                @Override
                public Map<String, String> g() {
                    return new HashMap<>();
                }

                @Override
                protected Map<String, String> l() {
                    // These form the POST body, carrying only this app's package name.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("package", SplashScreen.this.getPackageName());
                    return params;
                }
            };

            VolleySingleton.getInstance(context).addToRequestQueue(request, "AsyncCallUpdate");

        } else {
            openStartActivity();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, so one of its two buttons must be
     * used.
     */
    private  void showUpdateDialog(final Context context, final String hardUpdate, final String url) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);

        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnUpdate = dialog.findViewById(R.id.btnUpdate);

        // A hard_update value of "1" greys out and disables Cancel, which leaves Update as the
        // only choice.
        if (hardUpdate.equals("1")) {
            btnCancel.setAlpha(0.5f);
            btnCancel.setEnabled(false);
        } else {
            btnCancel.setAlpha(1f);
            btnCancel.setEnabled(true);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hardUpdate.equals("1")) {
                    System.exit(0);
                } else {
                    dialog.dismiss();
                    openStartActivity();
                }
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the launch so that onResume sees it when the user returns. If no
                // activity can open the link, it is reset and the dialog stays open.
                updateClicked = true;
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException anfe) {
                    updateClicked = false;
                    return;
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    Context activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        activity = this;
        AdHelper.init(activity);

        checkForUpdate(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so later resumes do not open StartActivity again.
        if (updateClicked) {
            updateClicked = false;
            openStartActivity();
        }
    }
}
