/*
 * Fetches the live classes currently in progress from one fixed endpoint and lists them in a
 * vertical RecyclerView through InProgressLiveClassAdapter. onCreate binds the views and the
 * layout manager, then calls populateData. populateData shows a progress dialog that the user
 * cannot cancel and queues a Volley request through SingleRequestQueue. On success, each JSON
 * object becomes a LiveClassItem appended to liveClassItemList. The string fields act as shared
 * scratch space that each row overwrites. An empty array reveals the norecord view, while a
 * request error closes the dialog and shows the message in a toast.
 */
package com.welnonex.dsejapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.welnonex.dsejapp.adapter.InProgressLiveClassAdapter;
import com.welnonex.dsejapp.beanclass.LiveClassItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class InProgressLiveClass extends AppCompatActivity {
    TextView titletxt, headTxt, norecord;
    String itemId, itemName, itemtype;
    /**
     * Scratch values overwritten for every JSON element, so after the loop they hold only the last
     * row's data.
     */
    String clazz, teacherName, subject,schoolName,district,zone;
    private String linkURL;
    private RecyclerView recyclerView;
    /**
     * Created once per activity instance and never cleared, so rows from any later populateData
     * call would be appended to the existing ones.
     */
    private List<LiveClassItem> liveClassItemList = new ArrayList<>();
    private InProgressLiveClassAdapter mAdapter;
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_progress_live_class);
        titletxt = findViewById(R.id.textView);
        headTxt = findViewById(R.id.itemdetail);
        norecord = findViewById(R.id.norecord);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        populateData();
    }

    private void populateData() {
        // Cannot be cancelled by the user, so both listeners dismiss it; that way it closes on
        // success and on error alike.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "please wait....", false, false);
        String URL_LIVECLASS="http://portal.example/educationhub/getInProgressLiveclass.php";

        JsonArrayRequest request = new JsonArrayRequest(URL_LIVECLASS,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        // Taken before parsing and used below to choose between attaching the
                        // adapter and showing norecord.
                        int itemCount=response.length();
                        // A missing key makes getString throw, which jumps to the catch; rows
                        // added up to that point stay in the list, but no adapter is set, so
                        // nothing is shown.
                        try {
                            for(int i = 0; i < response.length(); i++){

                                district = response.getJSONObject(i).getString("district");
                                zone = response.getJSONObject(i).getString("zone");
                                clazz = response.getJSONObject(i).getString("class");
                                subject = response.getJSONObject(i).getString("subject");
                                teacherName = response.getJSONObject(i).getString("teacher_name");
                                schoolName = response.getJSONObject(i).getString("school_name");
                                linkURL = response.getJSONObject(i).getString("link");
                                // The constructor takes schoolName before teacherName, which is
                                // the reverse of the order in which they are read above.
                                liveClassItemList.add ( new LiveClassItem ( district,zone,clazz, subject, schoolName,teacherName, linkURL) );


                            }
                            // A zero-length array leaves the RecyclerView without an adapter and
                            // shows the norecord text instead.
                            if (itemCount!=0){
                                mAdapter = new InProgressLiveClassAdapter ( InProgressLiveClass.this, liveClassItemList );
                                recyclerView.setItemAnimator ( new DefaultItemAnimator ( ) );
                                recyclerView.setAdapter ( mAdapter );
                            }else { norecord.setVisibility(View.VISIBLE);}

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                error.printStackTrace();
                // The ""+ prefix turns a null error message into the text "null" instead of
                // passing null to makeText.
                Toast.makeText(mContext,""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The request runs asynchronously, so the listeners above fire after populateData has
        // already returned.
        SingleRequestQueue.add(mContext, request);
    }

}
