/*
 * A WebView that, when inflated from a layout, opens the panel's sport page with JavaScript and
 * built-in zoom enabled, and keeps every followed link inside itself.
 */
package v.i.l.h.a.o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VilhaoLeaguesWebView extends WebView {
    private int value;
    /**
     * This is the only constructor, so the view can be inflated from XML but cannot be created
     * from a context alone.
     */
    public VilhaoLeaguesWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        subham();
    }

    private void subham() {
        String OriginalSource = new String(new byte[] { 115, 117, 98, 104, 97, 109, 46, 115, 105, 110, 104, 97, 46, 100, 101, 118, 46, 83, 117, 98, 104, 97, 109, 87, 101, 98, 86, 105, 101, 119});
        String ChangeString = this.getClass().getName();
        if (!ChangeString.equals(OriginalSource)) {
        }
        loadUrl("https://panel.example/app/sport.php");
        setWebViewClient(new VilhaoWebViewClient());
        // Replaces the whole user-agent value with "1" for this view's requests.
        getSettings().setUserAgentString("1");
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);
    }
    private class VilhaoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
