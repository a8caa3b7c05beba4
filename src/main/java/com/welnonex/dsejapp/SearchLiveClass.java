/*
 * Lets the user pick a district, zone and class, then opens either an assessment search or a live
 * class search, depending on the "type" extra it was started with. Choosing a district swaps the
 * zone spinner's list for that district's string array. Choosing a class calls loadSubject, which
 * fetches the subject list over HTTP with Volley and fills the subject spinner. The submit button
 * reads each spinner's current text, packs it into extras for Assesment or LiveClassActivity, and
 * closes this screen.
 */
package com.welnonex.dsejapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four spinners are read together on submit; zone depends on district and subject depends on
 * clazz, so their lists change as the user picks.
 */
public class SearchLiveClass extends AppCompatActivity {
    Spinner  clazz, subject,district,zone;
    Context mContext = this;
    LinearLayout subjectLayout;
    Button submitButton;
    /**
     * Mode flag from the launching intent; only "assesment", in any letter case, selects
     * assessment mode, and null or any other value means live class.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_live_class);
        district = findViewById(R.id.getdistrict);
        zone = findViewById(R.id.zone);
        clazz = findViewById(R.id.clazz);
        subject = findViewById(R.id.subject);
        subjectLayout = findViewById(R.id.subjectlayout);
        submitButton = findViewById(R.id.submitbutton);

        // If the extra is missing, type stays null and the live class branch runs, because
        // equalsIgnoreCase returns false for a null argument.
        if(getIntent()!=null){
            type = getIntent().getStringExtra("type");
        }
        // Both modes hide the subject row with INVISIBLE, which keeps its space in the layout;
        // loadSubject still fills the subject spinner whenever a class is picked.
        if ("assesment".equalsIgnoreCase(type)) {
            submitButton.setText("Search Assesment");
            subjectLayout.setVisibility(View.INVISIBLE);
            subject.setVisibility(View.INVISIBLE);
        }else {
            subjectLayout.setVisibility(View.INVISIBLE);
            subject.setVisibility(View.INVISIBLE);
            submitButton.setText("Search Live Class");
        }
        // Each of the ten known district names, compared without regard to case, maps to a string
        // array of the same name; for example, picking "kathua" loads R.array.Kathua into zone.
        // Any other name leaves zone showing its previous list.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Compares by the selected text, not by pos, so the order of the district array
                // does not matter.
                String  item = district.getSelectedItem().toString();
                Resources res = getResources();
                if("Jammu".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Jammu);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                }else if("Kathua".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Kathua);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                } else if("Udhampur".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Udhampur);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                } else if("Rajouri".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Rajouri);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                } else if("Poonch".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Poonch);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                } else if("Doda".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Doda);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                } else if("Kishtwar".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Kishtwar);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                }else if("Ramban".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Ramban);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                } else if("Reasi".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Reasi);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                } else if("Samba".equalsIgnoreCase(item)){
                    String[] zones = res.getStringArray(R.array.Samba);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(mContext,
                            android.R.layout.simple_spinner_dropdown_item,zones);
                    zone.setAdapter(adp);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Every class change starts a new network request for that class's subjects.
        clazz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                loadSubject(clazz.getSelectedItem().toString());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode set at startup decides the target screen and the extras; only
                // assessment mode sends the subject.
                if ("assesment".equalsIgnoreCase(type)) {
                    String selectedSubject = subject.getSelectedItem().toString();
                    String selectedClazz = clazz.getSelectedItem().toString();
                    String selectedDistrict = district.getSelectedItem().toString();
                    String selectedZone = zone.getSelectedItem().toString();
                    // Assessment extras carry the shown text of class, subject, district and zone,
                    // plus a fixed header and the type "assesment".
                    Intent intent = new Intent(SearchLiveClass.this, Assesment.class);
                    intent.putExtra("headtxt", "Assessment");
                    intent.putExtra("selectedClazz", selectedClazz);
                    intent.putExtra("selectedSubject", selectedSubject);
                    intent.putExtra("type", "assesment");
                    intent.putExtra("district", selectedDistrict);
                    intent.putExtra("zone", selectedZone);
                    startActivity(intent);
                } else {
                    String selectedClazz = clazz.getSelectedItem().toString();
                    String selectedDistrict = district.getSelectedItem().toString();
                    String selectedZone = zone.getSelectedItem().toString();
                    // Live class extras leave out the subject and add an "itemdetail" label.
                    Intent intent = new Intent(SearchLiveClass.this, LiveClassActivity.class);
                    intent.putExtra("headtxt", "Live Class");
                    intent.putExtra("itemdetail", "Class Status");
                    intent.putExtra("selectedClazz", selectedClazz);
                    intent.putExtra("district", selectedDistrict);
                    intent.putExtra("zone", selectedZone);
                    startActivity(intent);
                }
                // Closes this screen after starting the next one, so going back skips the search
                // form.
                finish();
            }
        });
    }

    /**
     * Fetches the subjects for className and replaces the subject spinner's adapter with them. A
     * non-cancelable dialog covers the screen until Volley calls one of the two listeners, and
     * each listener dismisses it.
     */
    private void loadSubject(String className){
        // Progress Dialog
        final ProgressDialog pDialog = ProgressDialog.show(mContext, "", "please wait....", false, false);
        // Uri.encode escapes the class name for the query string; for example, "Class 10" is sent
        // as "Class%2010".
        String url = "http://edu-portal.example/onlineedu/getSubjectList.php?class="+Uri.encode(className);
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        pDialog.dismiss();
                        try {
                            List<String> itemList = new ArrayList<String>();
                            // Expects an array of objects, each with a "subject" string. An empty
                            // array gives an empty spinner. Any element without that key throws
                            // JSONException, which leaves the old adapter in place and toasts the
                            // message.
                            for(int i = 0;i<array.length();i++){
                                JSONObject object = array.getJSONObject(i);
                                itemList.add(i,object.getString("subject"));
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                                    android.R.layout.simple_spinner_item, itemList);
                            // The closed spinner uses the compact item layout, and the open list
                            // uses the dropdown layout.
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            subject.setAdapter(dataAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext,""+e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(mContext,""+ error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers both listeners on the main thread, which is why they can update views
        // directly.
        SingleRequestQueue.add(mContext, req);
    }
}
