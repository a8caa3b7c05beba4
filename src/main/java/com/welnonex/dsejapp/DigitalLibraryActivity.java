/*
 * Opens a screen that only inflates the digital library layout; no data is loaded and no listeners
 * are set.
 */
package com.welnonex.dsejapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DigitalLibraryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_library);
    }
}
