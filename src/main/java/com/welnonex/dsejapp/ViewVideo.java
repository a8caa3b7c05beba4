/*
 * Shows a full-screen WebView that opens the address given in the "lessonId" extra, with
 * JavaScript and built-in zoom controls turned on.
 */
package com.welnonex.dsejapp;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class ViewVideo extends AppCompatActivity {

    WebView wbview;
    String lessonId;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is used directly as the page address; the WebView is created in code rather
        // than inflated from a layout.
        lessonId = getIntent().getStringExtra("lessonId");
        wbview = new WebView(this);

        WebChromeClient webChromeClient = new WebChromeClient();

        wbview.setWebChromeClient(webChromeClient);
        wbview.loadUrl(lessonId);

        webSettings = wbview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Set the content view to our WebView so that it takes up all of the screen
        setContentView(wbview);

        wbview.loadUrl(lessonId);
    }
}
