/*
 * Lets the user choose a library item kind, its type, a class and, for lectures, a subject, then
 * opens LibrarySummary with those choices. Picking the item kind swaps the type spinner between
 * prebuilt adapters and shows or hides the type, class and subject rows. Picking a class calls
 * loadSubject, which fetches subjects over HTTP with Volley and fills the subject spinner. Submit
 * checks that a subject is present unless the item is "Others", passes every selection as extras
 * and closes this screen.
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

public class SelectItemActivity extends AppCompatActivity {
    Spinner item, itemtype, clazz, subject;
    ArrayAdapter<String> adp;
    Context mContext = this;
    LinearLayout clazzlayout, subjectlayout, itemtypelayout;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item);
        item = findViewById(R.id.item);
        itemtype = findViewById(R.id.itemtype);
        clazz = findViewById(R.id.clazz);
        subject = findViewById(R.id.subject);
        clazzlayout = findViewById(R.id.clazzlayout);
        subjectlayout = findViewById(R.id.subjectlayout);
        itemtypelayout = findViewById(R.id.itemtypelayout);

        submitButton = findViewById(R.id.submitbutton);

        // The type adapters are built once here and reused by the item listener, so switching item
        // kind does not re-read resources.
        Resources res = getResources();
        String[] itemtypeBook = res.getStringArray(R.array.itemtypeBook_array);
        final ArrayAdapter<String> bookadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,itemtypeBook);

        String[] itemtypeVideo = res.getStringArray(R.array.itemtypeVideo_array);
        final ArrayAdapter<String> videoadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,itemtypeVideo);

        String[] itemtypeNewsPaper = res.getStringArray(R.array.itemtypeNewsPaper_array);
        final ArrayAdapter<String> newspaperadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,itemtypeNewsPaper);

        item.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // The type and class rows are shown first, so the Book and Lecture branches only
                // need to set the subject row, and "Others" then hides all three.
                String  selecteditem = item.getSelectedItem().toString();
                itemtypelayout.setVisibility(View.VISIBLE);
                clazzlayout.setVisibility(View.VISIBLE);
                // A name other than Book, Lecture or Others keeps the type spinner's current
                // adapter, with the type and class rows visible.
                if("Book".equalsIgnoreCase(selecteditem)){
                    itemtype.setAdapter(bookadapter);
                    subjectlayout.setVisibility(View.INVISIBLE);
                }else if("Lecture".equalsIgnoreCase(selecteditem)){

                    itemtype.setAdapter(videoadapter);
                    subjectlayout.setVisibility(View.VISIBLE);
                }else if("Others".equalsIgnoreCase(selecteditem)){

                    // INVISIBLE hides the rows but keeps their space in the layout.
                    itemtypelayout.setVisibility(View.INVISIBLE);
                    clazzlayout.setVisibility(View.INVISIBLE);
                    subjectlayout.setVisibility(View.INVISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        clazz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Every class change starts a new subject request for that class.
                loadSubject(clazz.getSelectedItem().toString());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class is read even for Others, where its row is hidden, so the hidden
                // spinner's current value is still sent.
                String selectedClazz = clazz.getSelectedItem().toString();
                // Others needs no subject: LibrarySummary asks its own.
                if (subject.getSelectedItem() == null && !"Others".equalsIgnoreCase(item.getSelectedItem().toString())) {
                    Toast.makeText(mContext, "Please select a subject", Toast.LENGTH_SHORT).show();
                    return;
                }
                // String.valueOf handles a subject that can still be null for Others; it then
                // becomes the text "null". For example, Others picked before any subject reply
                // sends selectedSubject "null".
                String selectedSubject = String.valueOf(subject.getSelectedItem());
                // The type spinner keeps the adapter set by the last Book or Lecture choice, so
                // for Others its current value is sent as well.
                String selectedType = itemtype.getSelectedItem().toString();
                String selecteditem = item.getSelectedItem().toString();

                // The extras carry the shown text of each spinner plus a fixed header and label.
                Intent intent = new Intent(SelectItemActivity.this, LibrarySummary.class);
                intent.putExtra("headtxt","Digital Library" );
                intent.putExtra("itemdetail", "Item Name");
                intent.putExtra("selectedClazz", selectedClazz);
                intent.putExtra("selectedSubject", selectedSubject);
                intent.putExtra("type", selectedType);
                intent.putExtra("item", selecteditem);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Works like the live class search's request: a blocking dialog, the class name escaped with
     * Uri.encode, and each element's "subject" string collected in order. The subject adapter is
     * replaced only when the whole array parses.
     */
    private void loadSubject(String className){
        // Progress Dialog
        final ProgressDialog pDialog = ProgressDialog.show(mContext, "", "please wait....", false, false);
        String url = "http://edu-portal.example/onlineedu/getSubjectList.php?class="+Uri.encode(className);
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {
                        pDialog.dismiss();
                        try {
                            List<String> itemList = new ArrayList<String>();
                            // An empty array gives an empty subject spinner whose selection is
                            // null, so submit then shows the subject prompt for Book and Lecture.
                            for(int i = 0;i<array.length();i++){
                                JSONObject object = array.getJSONObject(i);
                                itemList.add(i,object.getString("subject"));
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                                    android.R.layout.simple_spinner_item, itemList);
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
                // On failure the old subject list stays, and the toast shows the error message or
                // "null".
                Toast.makeText(mContext,""+ error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        SingleRequestQueue.add(mContext, req);
    }
}
