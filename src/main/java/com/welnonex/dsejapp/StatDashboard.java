/*
 * Displays the activity_stat_dashboard layout; it adds no logic beyond setting that content view.
 */
package com.welnonex.dsejapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class StatDashboard extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stat_dashboard);
    }
}
