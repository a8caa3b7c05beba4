/*
 * Opens the address passed in the "url" extra inside an in-app WebView with JavaScript and DOM
 * storage turned on. MyWebViewClient keeps link navigation in the same view and shows the progress
 * bar while each page loads. After each page finishes, it runs a script that hands the first div's
 * inner HTML to MyJavaScriptInterface through the "HtmlViewer" bridge, which compares it with
 * three fixed status texts.
 */
package com.welnonex.dsejapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Static, so every instance shares it and it holds the URL from the latest onCreate; onCreate
     * replaces the starting value with the extra.
     */
    public static String webUrl = "Atom2Request";
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView iv_back;
    private TextView  txtactivityname;
    Context  mContext = this ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webUrl = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // The bridge name must match the "HtmlViewer" object that the script in onPageFinished
        // calls.
        webView.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");
        webView.loadUrl(webUrl);

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading in this view and returning true keeps followed links inside the app instead
            // of handing them to an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // If the page has no div, the index yields undefined and the script fails, so showHTML
            // is not called for that page.
            view.loadUrl("javascript:HtmlViewer.showHTML(document.getElementsByTagName('div')[0].innerHTML);");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Pages with invalid certificates are not loaded
            handler.cancel();
        }

    }

    class MyJavaScriptInterface {

        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * WebView calls this on its own background thread, not the UI thread, and passes the first
         * div's inner HTML.
         */
        @JavascriptInterface
        public void showHTML(String html) {
            if (html.equals("Thanks<div></div>")) {
            } else if (html.equals("Failed<div></div>")) {
            } else if (html.equals("Cancelled<div></div>")) {
            }

        }

    }
}
