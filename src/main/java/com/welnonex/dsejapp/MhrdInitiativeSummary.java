/*
 * Activity that only inflates the activity_mhrd_initiative_summary layout; it reads no extras and
 * loads no data.
 */
package com.welnonex.dsejapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MhrdInitiativeSummary extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mhrd_initiative_summary);

    }
}
