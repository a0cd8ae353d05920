/*
 * Loads the bundled info.html asset into webView on every start; webView must be assigned before
 * onStart runs.
 */
package net.pelvavio.android.controller;

import android.app.Fragment;
import android.webkit.WebView;

public class InfoFragment extends Fragment {

    protected WebView webView;

    @Override
    public void onStart() {
        super.onStart();
        this.webView.loadUrl("file:///android_asset/info.html");
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }
}
