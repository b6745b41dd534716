/*
 * Manages a WebView shown through a dialog. load builds a ControllerWebView from objects supplied
 * by the component context, stores the caller's listeners as the pending result, loads the HTML
 * template and schedules a task on the main handler for 10 seconds later. destroy dismisses any
 * dialog, clears the wrapper's host activity and unregisters lifecycle callbacks if any were
 * registered.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class WebViewDialogController {
    public final Application application;
    public final ActivityContextWrapper listenerHolder;
    public final Zone executor;
    public final StringPair4 htmlTemplate;
    public final Provider5 componentProvider;
    public ControllerWebView webView;
    public Dialog dialog;
    public final AtomicBoolean loaded = new AtomicBoolean();
    public final AtomicReference pendingResult = new AtomicReference();
    public final AtomicReference pendingCallback = new AtomicReference();
    public final AtomicReference lifecycleCallbacks = new AtomicReference();
    public boolean destroyed = false;

    public WebViewDialogController(Application application, ActivityContextWrapper activityContextWrapper, Zone zone, StringPair4 stringPair4, ComponentContext componentContext) {
        this.application = application;
        this.listenerHolder = activityContextWrapper;
        this.executor = zone;
        this.htmlTemplate = stringPair4;
        this.componentProvider = componentContext;
    }

    public final void destroy() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second destroy skip the dismiss.
            this.dialog = null;
        }
        ActivityContextWrapper activityContextWrapper = this.listenerHolder;
        activityContextWrapper.hostActivity = null;
        // getAndSet(null) means the callbacks are unregistered at most once, even if destroy runs
        // again or at the same time.
        LifecycleCallback lifecycleCallback = (LifecycleCallback) this.lifecycleCallbacks.getAndSet(null);
        if (lifecycleCallback != null) {
            // Unregisters from the application held by the callback's owner, not from this
            // controller's own application field.
            Application application = lifecycleCallback.owner.application;
            application.unregisterActivityLifecycleCallbacks(lifecycleCallback);
        }
    }

    public final void load(ResultListener3 resultListener, CallbackSetter callbackSetter) {
        final ComponentContext componentContext = (ComponentContext) this.componentProvider;
        // The activity wrapper comes from the component context and can be a different object from
        // the listenerHolder passed to the constructor.
        final ActivityContextWrapper activityContextWrapper = (ActivityContextWrapper) componentContext.activityProvider.get();
        Handler handler = MainThreadHolder.mainHandler;
        IndexChecks.requireNonNullResult(handler);
        final ViewDependencies deps = ((ApplicationFactory) componentContext.applicationFactory).get();
        final ControllerWebView controllerWebView = new ControllerWebView(activityContextWrapper, handler, deps);
        this.webView = controllerWebView;
        // Colour 0 is fully transparent, so whatever lies behind the view shows through the page.
        controllerWebView.setBackgroundColor(0);
        controllerWebView.getSettings().setJavaScriptEnabled(true);
        controllerWebView.setWebViewClient(new ControllerWebViewClient(controllerWebView, 0));
        // The listener pair is stored before loading begins and replaces any earlier pending
        // result.
        this.pendingResult.set(new PendingLoadResult(resultListener, callbackSetter));
        WebView webView = this.webView;
        StringPair4 stringPair4 = this.htmlTemplate;
        // The template's key is used as the base URL and its value as the HTML, with no history
        // URL.
        webView.loadDataWithBaseURL(stringPair4.key, stringPair4.value, "text/html", "UTF-8", null);
        // PlayerRunnable with tag 5 runs 10000 ms (10 seconds) later, whatever state the page has
        // reached by then.
        handler.postDelayed(new PlayerRunnable(this, 5), 10000L);
    }
}
