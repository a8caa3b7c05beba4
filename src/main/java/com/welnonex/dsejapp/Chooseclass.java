/*
 * Lets the user pick a class and a subject before LessonSummary opens for one content type. The
 * type extra chooses the heading text. type, itemtype and itemsubtype are passed on unchanged to
 * the next screen. Choosing a class triggers loadSubject, which fetches that class's subjects and
 * replaces the subject spinner's adapter. The proceed button reads both spinners, so it needs a
 * subject list to have loaded first.
 */
package com.welnonex.dsejapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Chooseclass extends AppCompatActivity {
    private Button proceedLesson;
    Spinner clazz ,subject;
    String type,itemtype,itemsubtype;
    TextView txtView;
    Context mContext = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseclass);

        proceedLesson = findViewById(R.id.submitbutton);
        clazz = findViewById(R.id.clazz);
        subject = findViewById(R.id.subject);
        txtView = findViewById(R.id.txtType);
        type = getIntent().getStringExtra("type");
        itemtype = getIntent().getStringExtra("itemtype");
        itemsubtype = getIntent().getStringExtra("itemsubtype");


        // Matching ignores case; any other or missing type leaves the label untouched.
        if("onlineclass".equalsIgnoreCase(type)){
            txtView.setText("Select Online Class");
        }else if("homeassignment".equalsIgnoreCase(type)){
            txtView.setText("Select Home Assignment");
        }else if("activities".equalsIgnoreCase(type)){
            txtView.setText("Select Activities");
        }else  if("assesment".equalsIgnoreCase(type)){
            txtView.setText("Select Assesment");
        }

        // Each class selection issues a fresh subject request, so the subject list is rebuilt for
        // each class chosen.
        clazz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedclazz = clazz.getSelectedItem().toString();
                loadSubject(selectedclazz);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        proceedLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject spinner has no selection until a non-empty subject list has loaded;
                // without this check, toString() below would throw.
                if (subject.getSelectedItem() == null) {
                    Toast.makeText(mContext, "Please select a subject", Toast.LENGTH_SHORT).show();
                    return;
                }
                String selectedclazz = clazz.getSelectedItem().toString();
                String selectedsubject = subject.getSelectedItem().toString();

                Intent intent= new Intent(Chooseclass.this,LessonSummary.class);
                intent.putExtra("selectedClazz",selectedclazz);
                intent.putExtra("selectedSubject",selectedsubject);
                intent.putExtra("type",type);
                intent.putExtra("itemtype",itemtype);
                intent.putExtra("itemsubtype",itemsubtype);
                startActivity(intent);
                // Finishing removes this chooser from the back stack, so pressing back from
                // LessonSummary does not return here.
                finish();
            }
        });
    }

    private void loadSubject(String selectedclazz) {
        // The class name is URL-encoded, so a name with spaces or symbols stays a single query
        // value.
        final String subjectListUrl="http://app-backend.example/onlineedu/getSubjectList.php?class="+Uri.encode(selectedclazz);
        // The dialog cannot be cancelled, which blocks further class changes until the reply or an
        // error arrives.
        final ProgressDialog progress = ProgressDialog.show(mContext, "", "please wait....", false, false);
        JsonArrayRequest request = new JsonArrayRequest(subjectListUrl, new Response.Listener<JSONArray>(){
            @Override
            public void onResponse(JSONArray response) {
                progress.dismiss();
                try {

                    List<String> subjects = new ArrayList<>();

                    for(int i=0;i<response.length();i++){
                        String subjName = response.getJSONObject(i).getString("subject");
                        // Inserting at index i is the same as appending, because i always equals
                        // the list's current size.
                        subjects.add(i,subjName);
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_item, subjects);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // A new adapter replaces the old one, so subjects from an earlier class are
                    // dropped; an empty reply gives an empty spinner, which the proceed button
                    // rejects.
                    subject.setAdapter(dataAdapter);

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
        SingleRequestQueue.add(mContext, request);
    }



}
