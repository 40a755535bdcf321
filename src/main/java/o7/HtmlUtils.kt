/*
 * Helpers for showing article HTML in a WebView.
 */
package o7

import android.webkit.WebView
import android.webkit.WebViewClient

object HtmlUtils {
    // Links open in the same view.
    fun setupWebView(webView: WebView) {
        webView.webViewClient = WebViewClient()
    }

    /**
     * The viewport meta sets the page to the device width, so the body is not laid out at desktop
     * width.
     */
    fun toHtmlPage(body: String) =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>$body</body></html>"
}
