/*
 * Shows a list of named links through LibraryAdapter, in one of three modes picked from intent
 * extras. An itemtype of "mhrdinitiatives" or "dirschool" fixes the title and header and stores
 * that value in type. Otherwise the caller supplies the title, header, class, subject, type and
 * item. The fields type, item, clazz and subject are set in onCreate, may be overridden at the
 * start of populateData, and are read again by the response listener. That listener chooses which
 * JSON keys to read, so the URL and the parsing always follow the same type value.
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
import com.welnonex.dsejapp.adapter.LibraryAdapter;
import com.welnonex.dsejapp.beanclass.LibraryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LibrarySummary extends AppCompatActivity {
    TextView titletxt, headTxt;
    /**
     * itemId and itemName are overwritten for each row; item is set only in the generic branch and
     * otherwise stays null.
     */
    String itemId, itemName, itemtype,item;
    String type,clazz, subject;
    private RecyclerView recyclerView;
    private List<LibraryItem> libItemList = new ArrayList<>();
    private LibraryAdapter mAdapter;
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_summary);
        titletxt = findViewById(R.id.textView);
        headTxt = findViewById(R.id.itemdetail);


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        if (getIntent() != null) {
            // The extra is compared ignoring case, so a null or unknown itemtype falls through to
            // the generic branch.
            if ("mhrdinitiatives".equalsIgnoreCase(getIntent().getStringExtra("itemtype"))) {
                titletxt.setText("MHRD INITIATIVES");
                headTxt.setText("Application Name");
                 // type keeps the raw extra, including its case; every later comparison also
                 // ignores case.
                 type = getIntent().getStringExtra("itemtype");
                populateData();
            } else if ("dirschool".equalsIgnoreCase(getIntent().getStringExtra("itemtype"))) {
                titletxt.setText("Important Links");
                headTxt.setText("Application Name");
                type = getIntent().getStringExtra("itemtype");
                populateData();
            } else {
                // In the generic mode both header texts come straight from the caller's extras.
                titletxt.setText(getIntent().getStringExtra("headtxt"));
                headTxt.setText(getIntent().getStringExtra("itemdetail"));

                clazz = getIntent().getStringExtra("selectedClazz");
                subject = getIntent().getStringExtra("selectedSubject");
                type = getIntent().getStringExtra("type");
                item = getIntent().getStringExtra("item");
                populateData();
            }

        }


    }

    private void populateData() {
        final ProgressDialog progressDialog = ProgressDialog.show( mContext, "", "please wait....", false, false);
        // An item of "others" in any case replaces the caller's class, subject and type. For
        // example, item "Others" with type "video" queries
        // class=6&subject=science&itemtype=Others&itemsubtype=Others.
        if ("others".equalsIgnoreCase(item)){
        clazz ="6";
        subject ="science";
        type =item;
        }


        String URL_LIBRARY = "";
        if("mhrdinitiatives".equalsIgnoreCase(type)){
         URL_LIBRARY = "http://content.example/onlineedu/getMhrdinitiatives.php";
         }else if("dirschool".equalsIgnoreCase(type)){
            URL_LIBRARY = "http://content.example/onlineedu/getdirschoolInitiatives.php";
        }else {
            // The parameters look crossed: item fills itemtype and type fills itemsubtype.
            URL_LIBRARY= "http://content.example/onlineedu/querydata.php?class="+Uri.encode(clazz)+"&subject="+Uri.encode(subject)+"&itemtype="+Uri.encode(item)+"&itemsubtype="+Uri.encode(type);
        }



        JsonArrayRequest request = new JsonArrayRequest(URL_LIBRARY,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                            int itemCount=response.length();
                            try {
                            for ( int i = 0; i < response.length(); i++ ) {
                                // Same test as the URL choice, so the two fixed endpoints are read
                                // with app_name/app_link and querydata rows with Topic/link.
                                if ("mhrdinitiatives".equalsIgnoreCase(type)||"dirschool".equalsIgnoreCase(type)) {
                                    itemName = response.getJSONObject(i).getString("app_name");
                                    itemId = response.getJSONObject(i).getString("app_link");

                                } else {
                                    itemName = response.getJSONObject(i).getString("Topic");
                                    itemId = response.getJSONObject(i).getString("link");}
                                // Each item carries the current type, which in the "others" case
                                // equals item.
                                libItemList.add(new LibraryItem(itemId, itemName, type));
                            }

                                // Attached even for an empty array, which leaves an empty list
                                // with no notice.
                                mAdapter = new LibraryAdapter(LibrarySummary.this, libItemList);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(mAdapter);

                            } catch (JSONException e) {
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
