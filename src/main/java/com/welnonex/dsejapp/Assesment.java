/*
 * Shows a scrollable list of assessment sessions for one class, district and zone. onCreate reads
 * the heading and those three filters from the launching intent. populateData then fetches a JSON
 * array and turns each object into an AssesmentItem. Only after the whole array has parsed is an
 * AssesmentAdapter attached to the RecyclerView. A modal progress dialog stays up while the
 * request is pending, and whichever listener runs closes it.
 */
package com.welnonex.dsejapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.welnonex.dsejapp.adapter.AssesmentAdapter;
import com.welnonex.dsejapp.beanclass.AssesmentItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Assesment extends AppCompatActivity {
    /**
     * Parsed rows collect here and the list is never cleared, so it holds every row this screen
     * has loaded.
     */
    private List<AssesmentItem> assesmentItemList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssesmentAdapter mAdapter;
    String classDate,classSubject,classfrom,classTo,linkURL,classInProgress,clazz,district,zone;
    Context mContext = this;
    String itemtype,itemName,itemId,subject;
    TextView titletxt,headTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assesment);
        titletxt = findViewById(R.id.textView);
        headTxt = findViewById(R.id.itemdetail);
        recyclerView = findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // These extras come from the launching screen; a missing extra reads as null.
        String head = getIntent().getStringExtra("headtxt");
        titletxt.setText(head);
        clazz = getIntent().getStringExtra("selectedClazz");
        district = getIntent().getStringExtra("district");
        zone = getIntent().getStringExtra("zone");

        populateData();

    }

    private void populateData() {
        // Each filter is URL-encoded, so spaces or ampersands in a value cannot break the query
        // string.
        String url = "http://edu-portal.example/educationhub/getAssesment.php?class="+Uri.encode(clazz)+"&district="+Uri.encode(district)+"&zone="+Uri.encode(zone);
        // The dialog is not cancelable, so only the success or error listener can close it.
        final ProgressDialog progress = ProgressDialog.show(mContext, "", "please wait....", false, false);
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>(){
            @Override
            public void onResponse(JSONArray response) {
                progress.dismiss();
                int arrayCount = response.length();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        classDate = response.getJSONObject(i).getString("date");
                        classSubject = response.getJSONObject(i).getString("subject");
                        // Keeps only the first five characters, so "09:30:00" becomes "09:30"; a
                        // value shorter than five characters throws, and the catch below absorbs
                        // it.
                        classfrom = response.getJSONObject(i).getString("starttime").substring(0, 5);
                        classTo = response.getJSONObject(i).getString("endtime").substring(0, 5);
                        linkURL = response.getJSONObject(i).getString("link");
                        classInProgress = response.getJSONObject(i).getString("class_in_progress");
                        assesmentItemList.add( new AssesmentItem(classDate,classSubject,classfrom,classTo,linkURL,classInProgress));
                    }

                    // With an empty array no adapter is set, so the list stays blank and no
                    // message is shown.
                    if(arrayCount != 0) {
                        mAdapter = new AssesmentAdapter(Assesment.this, assesmentItemList);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                error.printStackTrace();
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of failing.
                Toast.makeText(mContext,""+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        SingleRequestQueue.add(mContext, request);
    }
}
