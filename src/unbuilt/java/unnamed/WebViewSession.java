package unnamed;

import android.os.Handler;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * WebView-backed session. start must run on a thread that may create a WebView, and stop posts
 * cleanup through a Handler.
 */
public final class WebViewSession extends BaseWebSession
{

    public final Map headers;
    public Long startTimeNanos;
    public WebView webView;

    public WebViewSession(Map headers)
    {
        startTimeNanos = null;
        this.headers = headers;
    }

    @Override
    public void start()
    {
        webView = new WebView(AppContextHolder.instance.context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new PageWebClient(this));
        viewRef = new ViewWeakReference(webView);
        BaseService.attachWebView(webView, null);
        Iterator iterator = headers.keySet().iterator();

        while(iterator.hasNext())
        {
            Object next = iterator.next();
            JSContext.report(headers.get((String) next));
        }

        // stop measures its cleanup delay from this point.
        startTimeNanos = System.nanoTime();
    }

    @Override
    public void stop()
    {
        super.stop();
        // If start never recorded a time, the elapsed time counts as 4000 ms.
        long timeoutMillis = startTimeNanos == null ? 4000L : TimeUnit.MILLISECONDS.convert(System.nanoTime() - startTimeNanos, TimeUnit.NANOSECONDS);
        // The delay is 4000 ms minus the elapsed time, but never below 2000 ms. Stopping 1500 ms
        // after start waits 2500 ms; stopping after 3000 ms waits 2000 ms.
        timeoutMillis = Math.max(4000L - timeoutMillis, 2000L);
        (new Handler()).postDelayed(new TaskRunner3(this), timeoutMillis);
        webView = null;
    }

    @Override
    public void send(MessageRequest type,  TooltipController callback)
    {
        JSONObject params = new JSONObject();
        // callback.params must be a HashMap, or this cast throws ClassCastException.
        Map params2 = Collections.unmodifiableMap((HashMap) callback.params);
        Iterator iterator = params2.keySet().iterator();

        while(iterator.hasNext())
        {
            Object next = iterator.next();
            JSContext.report(params2.get((String) next));
        }

        dispatchMessage(type, callback, params);
    }

}
