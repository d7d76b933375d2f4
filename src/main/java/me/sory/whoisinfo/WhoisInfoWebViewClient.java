/*
 * Keeps each link followed in a WebView inside that same view by loading its URL there and
 * reporting the load as handled.
 */
package me.sory.whoisinfo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WhoisInfoWebViewClient extends WebViewClient {
    //重写此方法后，将不会打开系统浏览器，直接在WebView内加载
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
