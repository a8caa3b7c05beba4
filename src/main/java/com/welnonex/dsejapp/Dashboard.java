/*
 * Acts as the home menu, where each tile starts another screen with intent extras that say which
 * content to show. onCreate first calls checkVersion, which asks the server for the newest version
 * code and shows a bottom sheet linking to the store page when that code is above versionCode.
 * Lectures, assignments and activities send a type/itemtype/itemsubtype triple to Chooseclass.
 * Assessments and live classes send the same triple to SearchLiveClass. LibrarySummary learns
 * which list to load from itemtype alone, and the contact tile opens an about dialog built without
 * any request.
 */
package com.welnonex.dsejapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    Context mContext = this;
    /**
     * This is the build number of this app, compared with the server's version_code; the update
     * sheet appears only when the server reports a higher number.
     */
    int versionCode = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // The request runs asynchronously, so the tiles below are wired at once while the progress
        // dialog is still showing.
        checkVersion();


        findViewById(R.id.mhrdinitative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, LibrarySummary.class);
                intent.putExtra("itemtype", "mhrdinitiatives");
                startActivity(intent);
            }
        });
        findViewById(R.id.patnalive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooseclass turns type into its heading and forwards all three extras to
                // LessonSummary.
                Intent intent = new Intent(Dashboard.this, Chooseclass.class);
                intent.putExtra("type", "onlineclass");
                intent.putExtra("itemtype", "Lecture");
                intent.putExtra("itemsubtype", "Lecture Video");
                startActivity(intent);

            }
        });

        findViewById(R.id.homeassignment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, Chooseclass.class);
                intent.putExtra("type", "homeassignment");
                intent.putExtra("itemtype", "Assignment");
                intent.putExtra("itemsubtype","Assignment_doc");
                startActivity(intent);

            }
        });

        findViewById(R.id.activities).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, Chooseclass.class);
                intent.putExtra("type", "activities");
                intent.putExtra("itemtype","Activity");
                intent.putExtra("itemsubtype","Activity_doc");
                startActivity(intent);

            }
        });


        findViewById(R.id.assesment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assessments skip class selection and go straight to SearchLiveClass, with the
                // same kind of extra triple as the Chooseclass tiles.
                Intent intent = new Intent(Dashboard.this, SearchLiveClass.class);
                intent.putExtra("type", "assesment");
                intent.putExtra("itemtype","assesment");
                intent.putExtra("itemsubtype","assesment_doc");
                startActivity(intent);
            }
        });

        findViewById(R.id.contactus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutUsDialog();
            }
        });

        findViewById(R.id.digitallib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, SelectItemActivity.class);
                // The lessonId extra carries a web address here.
                intent.putExtra("lessonId", "http://school-portal.example");
                startActivity(intent);
            }
        });
        findViewById(R.id.live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, SearchLiveClass.class);
                intent.putExtra("type", "LiveClass");
                intent.putExtra("itemtype","LiveClass");
                intent.putExtra("itemsubtype","LiveClass");
                startActivity(intent);


            }
        });
        findViewById(R.id.dirschool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dashboard.this, LibrarySummary.class);
                intent.putExtra("itemtype", "dirschool");
                startActivity(intent);
            }
        });
        findViewById(R.id.inprogress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // InProgressLiveClass receives the same itemtype value as the school directory
                // tile.
                Intent intent = new Intent(Dashboard.this, InProgressLiveClass.class);
                intent.putExtra("itemtype", "dirschool");
                startActivity(intent);
            }
        });
    }

    private void checkVersion() {
        final String onlineclass_url="http://app-backend.example/onlineedu/getLatestVersion.php";
        // The dialog is not cancelable, so it blocks the dashboard until the version reply or an
        // error arrives.
        final ProgressDialog progress = ProgressDialog.show(mContext, "", "please wait....", false, false);
        JsonArrayRequest InformationReq = new JsonArrayRequest(onlineclass_url, new Response.Listener<JSONArray>(){
            @Override
            public void onResponse(JSONArray response) {
                progress.dismiss();
                try {

                    List<String> arrayClass = new ArrayList<>();
                    // Starting at 0 means an empty array leaves version at 0, which never exceeds
                    // versionCode, so no update prompt appears.
                    int version = 0;
                    // the last entry's version code wins
                    for(int i=0;i<response.length();i++){
                        // With [{"version_code":"5"},{"version_code":"7"}] the loop ends with 7,
                        // and 7 > 6 shows the sheet; in the reverse order it ends on 5 and nothing
                        // is shown.
                        version = Integer.parseInt(response.getJSONObject(i).getString("version_code"));
                    }
                    if(version >  versionCode && version >versionCode){
                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mContext);
                        final View view = getLayoutInflater().inflate(R.layout.layout_update_apk, null);
                        mBottomSheetDialog.setContentView(view);
                        // The sheet is cancelable, so back or a tap outside only hides it and the
                        // dashboard stays open, unlike the two buttons, which also finish the
                        // activity.
                        mBottomSheetDialog.setCancelable(true);
                        mBottomSheetDialog.show();
                        Button open_play_store = view.findViewById(R.id.btn_open_play_store);
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        TextView txt_latest_version = view.findViewById(R.id.txt_latest_version);
                        txt_latest_version.setText("latest version : 6.1");
                        open_play_store.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBottomSheetDialog.dismiss();
                                // The dashboard is finished before the store opens, so leaving the
                                // store does not come back to this screen.
                                finish();
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welnonex.dsejapp");
                                // ACTION_VIEW on the store URL lets the system choose an app that
                                // can open it, such as the store app or a browser.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBottomSheetDialog.dismiss();
                                // Closing the sheet through the icon also closes the dashboard.
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                error.printStackTrace();
                Toast.makeText(mContext,""+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        // Add the request to the RequestQueue.//
        SingleRequestQueue.add(mContext, InformationReq);

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {


        // Returning false reports every drawer item as unhandled, so no item is shown as selected.
        return false;
    }
    private void aboutUsDialog() {
        // The view is inflated without a parent because the dialog supplies its own container
        // through setView.
        View aboutUsView = getLayoutInflater().inflate(R.layout.layout_about_us_dialog,null);
        TextView txt_version = aboutUsView.findViewById(R.id.txt_version);
        txt_version.setText("Version : 6.1");
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setView(aboutUsView);
        // The dialog must be created before the close icon's listener can refer to it, and that
        // listener dismisses only the dialog, leaving the dashboard running.
        final AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
        ImageView ivClose = aboutUsView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
    }
}
