/*
 * Lists live classes for the class, district and zone passed in the intent. onCreate takes the
 * title from the headtxt extra, stores the three filter values, and calls populateData.
 * populateData queries getLiveclass with those values through SingleRequestQueue. Each JSON
 * element becomes a LiveClassItem holding date, subject, start and end time, link, and an
 * in-progress flag. LiveClassAdapter is attached only when the array is non-empty.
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
import com.welnonex.dsejapp.adapter.LiveClassAdapter;
import com.welnonex.dsejapp.beanclass.LiveClassItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LiveClassActivity extends AppCompatActivity {
    TextView titletxt, headTxt;
    String itemId, itemName, itemtype,district,zone;
    /**
     * Per-row scratch fields overwritten for every element; clazz, district and zone instead hold
     * the request filters.
     */
    String clazz, subject, linkURL, classDate,classfrom,classTo,classSubject,classInProgress;
    private RecyclerView recyclerView;
    private List<LiveClassItem> liveClassItemList = new ArrayList<>();
    private LiveClassAdapter mAdapter;
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class);
        titletxt = findViewById(R.id.textView);
        headTxt = findViewById(R.id.itemdetail);


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Only the title comes from the intent; headTxt keeps whatever text the layout defines.
        titletxt.setText(getIntent().getStringExtra("headtxt"));

                // These three extras must be set before populateData, which encodes them into the
                // query.
                clazz = getIntent().getStringExtra("selectedClazz");
                district = getIntent().getStringExtra("district");
                zone = getIntent().getStringExtra("zone");

                populateData();


    }

    private void populateData() {
        final ProgressDialog progressDialog = ProgressDialog.show( mContext, "", "please wait....", false, false);
        // With class "7", district "North" and zone "A", the query becomes
        // class=7&district=North&zone=A, each value percent-encoded.
        String URL_LIVECLASS = "http://portal.example/educationhub/getLiveclass.php?class="+Uri.encode(clazz)+"&district="+Uri.encode(district)+"&zone="+Uri.encode(zone);


        JsonArrayRequest request = new JsonArrayRequest(URL_LIVECLASS,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        int itemCount=response.length();
                        try {
                            for ( int i = 0; i < response.length(); i++ ) {
                                    classDate = response.getJSONObject(i).getString("date");
                                    classSubject = response.getJSONObject(i).getString("subject");
                                    // Keep only HH:mm of the time values
                                    classfrom = response.getJSONObject(i).getString("starttime").substring(0, 5);
                                    // For example, "10:15:00" becomes "10:15". A value shorter
                                    // than five characters makes substring throw; that is caught
                                    // below, which ends parsing and leaves the list unshown.
                                    classTo = response.getJSONObject(i).getString("endtime").substring(0, 5);
                                    linkURL = response.getJSONObject(i).getString("link");
                                    classInProgress = response.getJSONObject(i).getString("class_in_progress");
                                // The six-argument constructor takes date, subject, from, to, link
                                // and the in-progress value, in that order; the flag stays a
                                // string.
                                liveClassItemList.add(new LiveClassItem(classDate, classSubject, classfrom,classTo,linkURL,classInProgress));
                            }
                            // An empty array attaches no adapter, and this screen has no no-record
                            // view, so the list just stays blank.
                            if(itemCount!=0) {
                                mAdapter = new LiveClassAdapter(LiveClassActivity.this, liveClassItemList);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(mAdapter);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(mContext,""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        SingleRequestQueue.add(mContext, request);

    }

}
