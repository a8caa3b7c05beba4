/*
 * Displays the activity_selectclass layout; it reads no input and starts no other screen.
 */
package com.welnonex.dsejapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class selectclass extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectclass);
    }
}
