/*
 * Opens a screen that only shows the coming-soon layout, with no data or controls wired.
 */
package com.welnonex.dsejapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ComingSoon extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);
    }
}
