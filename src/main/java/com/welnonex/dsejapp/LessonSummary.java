/*
 * Lists lesson entries for a class and subject picked by the calling screen. onCreate reads five
 * intent extras. The type extra sets the title and header text, and only its four recognised
 * values start a load. populateData builds a querydata URL from class, subject, itemtype and
 * itemsubtype, then fetches a JSON array. It maps each element to a LessonItem (link, Topic, a
 * fixed period of "1", item_type). For responses of more than 17 rows it adds two fixed closing
 * entries before attaching a LessonAdapter.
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
import com.welnonex.dsejapp.adapter.LessonAdapter;
import com.welnonex.dsejapp.beanclass.LessonItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LessonSummary extends AppCompatActivity {
    TextView titletxt, headTxt;
    /**
     * Row fields are reused as scratch space for each parsed element; the remaining fields hold
     * the intent extras that populateData reads.
     */
    String type, subject, clazz, lessonName, lessonId, lessonPeriod, lessonItemtype, itemtype, itemsubtype;
    private RecyclerView recyclerView;
    private List<LessonItem> lessonItemList = new ArrayList<>();
    private LessonAdapter mAdapter;
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_summary);
        titletxt = findViewById(R.id.textView);
        headTxt = findViewById(R.id.detail);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        if (getIntent() != null) {

            clazz = getIntent().getStringExtra("selectedClazz");
            subject = getIntent().getStringExtra("selectedSubject");
            type = getIntent().getStringExtra("type");
            itemtype = getIntent().getStringExtra("itemtype");
            itemsubtype = getIntent().getStringExtra("itemsubtype");

            // type is matched ignoring case. Any other value, including a missing extra, leaves
            // the title unset and sends no request. The online-class branch keeps the layout's own
            // header text.
            if ("onlineclass".equalsIgnoreCase(type)) {
                titletxt.setText("Online Class");
                populateData();
            } else if ("homeassignment".equalsIgnoreCase(type)) {
                titletxt.setText("Home Assignment");
                headTxt.setText("Assignment");
                populateData();
            } else if ("activities".equalsIgnoreCase(type)) {
                titletxt.setText("Activities");
                headTxt.setText("Activity");
                populateData();
            } else if ("assesment".equalsIgnoreCase(type)) {
                titletxt.setText("Assesment");
                headTxt.setText("Assesment");
                populateData();
            }

        }
    }

    private void populateData() {
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "please wait....", false, false);
        // Each value is percent-encoded, so spaces or ampersands cannot break the query. For
        // example, class "6" and subject "social science" become class=6&subject=social%20science.
        String URL_LESSON = "http://content.example/onlineedu/querydata.php?class="+Uri.encode(clazz)+"&subject="+Uri.encode(subject)+"&itemtype="+Uri.encode(itemtype)+"&itemsubtype="+Uri.encode(itemsubtype);

        JsonArrayRequest request = new JsonArrayRequest(URL_LESSON,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        // Counts only the server's rows; the threshold check below uses this
                        // count, not the list size.
                        int itemCount=response.length();

                        try {
                            for (int i = 0; i < response.length(); i++) {

                                lessonName = response.getJSONObject(i).getString("Topic");
                                // The period is not read from the response; every row gets "1".
                                lessonPeriod = "1";
                                // lessonId actually stores the row's link, which becomes the
                                // LessonItem's first argument.
                                lessonId = response.getJSONObject(i).getString("link");
                                lessonItemtype =response.getJSONObject(i).getString("item_type");

                                lessonItemList.add(new LessonItem(lessonId, lessonName, lessonPeriod,lessonItemtype));
                            }
                            // Long lists get two fixed end-of-lesson entries appended
                            if (itemCount>17){
                                // The check is strict: 17 rows add nothing, while 18 rows yield a
                                // list of 20 entries.
                                lessonName ="End of Lesson 1";
                            lessonPeriod = "1";
                            lessonId = "https://www.youtube.com/watch?v=p_gnBuGmVRU&feature=youtu.be";
                            // The closing entries use the itemtype this screen requested rather
                            // than a server item_type.
                            lessonItemtype =itemtype;
                            lessonItemList.add(new LessonItem(lessonId, lessonName, lessonPeriod,lessonItemtype));

                            lessonName ="End of Lesson 2";
                            lessonPeriod = "1";
                            lessonId = "https://www.youtube.com/watch?v=p_gnBuGmVRU&feature=youtu.be";
                            lessonItemtype = itemtype;
                                lessonItemList.add(new LessonItem(lessonId, lessonName, lessonPeriod,lessonItemtype));}

                            // The adapter is attached even when the response is empty, so the
                            // screen shows an empty list with no message.
                            mAdapter = new LessonAdapter(LessonSummary.this, lessonItemList);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(mAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed first, so the dialog closes even if showing the toast fails.
                progressDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(mContext,""+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        SingleRequestQueue.add(mContext, request);
    }

}
