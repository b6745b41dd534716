/*
 * Holds shared SettingHandler instances and two static click helpers. buildClickUrl parses the URL
 * and lets the host's DisplayInfo append parameters when it accepts the URI. If the token store is
 * enabled and has an aeid, that aeid goes into the URL, either by replacing a configured
 * placeholder or as an fbs_aeid query parameter. Depending on a long flag, the result is returned
 * at once as a future or through an async chain over the host's theme that uses the URL in two
 * ErrorMapper steps.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public abstract class LinkBuilder {
    /**
     * Each handler is created once, when the class loads; the int passed in is the only argument
     * that differs between them.
     */
    public static final SettingHandler settingNineteen = new SettingHandler(19);
    public static final SettingHandler settingTwenty = new SettingHandler(20);
    public static final SettingHandler settingTwentyOne = new SettingHandler(21);
    public static final SettingHandler settingTwentyTwo = new SettingHandler(22);
    public static final SettingHandler settingTwentyThree = new SettingHandler(23);
    public static final SettingHandler settingTwentyFour = new SettingHandler(24);
    public static final SettingGroup settingsGroup = new SettingGroup();
    public static final SettingHandler settingTwentySeven = new SettingHandler(27);
    public static final SettingHandler settingSix = new SettingHandler(6);
    public static final SettingHelper settingsHelper = new SettingHelper();
    public static final SettingHandler settingTwentyFive = new SettingHandler(25);
    public static final SettingHandler settingTwentySix = new SettingHandler(26);
    public static final SettingHandler settingSeven = new SettingHandler(7);
    public static final SettingHandler settingEight = new SettingHandler(8);
    public static final SettingHandler settingNine = new SettingHandler(9);
    public static final SettingHandler settingTen = new SettingHandler(10);
    public static final SettingHandler settingEleven = new SettingHandler(11);
    public static final SettingHandler settingTwelve = new SettingHandler(12);
    public static final SettingHandler settingThirteen = new SettingHandler(13);
    public static final SettingHandler settingFourteen = new SettingHandler(14);
    public static final SettingHandler settingFifteen = new SettingHandler(15);
    public static final SettingHandler settingSixteen = new SettingHandler(16);
    public static final SettingHandler settingSeventeen = new SettingHandler(17);
    public static final SettingHandler settingEighteen = new SettingHandler(18);

    /**
     * onComplete runs only when the config flag is on, the map's "sc" value equals "1" and a
     * callbacks object was given. A null value under "sc" throws NullPointerException on equals,
     * and a non-string value throws ClassCastException.
     */
    public static void handleSecureCallback(Map map, ActionCallbacks actionCallbacks) {
        if (((Boolean) ConfigManager.INSTANCE.values.get(ConfigKeys.SC_CALLBACK_ENABLED)).booleanValue() && map.containsKey("sc") && ((String) map.get("sc")).equals("1") && actionCallbacks != null) {
            actionCallbacks.onComplete();
        }
    }

    public static ResultFuture buildClickUrl(WebViewHost webViewHost, String url) {
        String uri;
        Uri parsedUri = Uri.parse(url);
        // Appending is optional: an AppendException only logs a warning, and the parsed URI is
        // used unchanged.
        try {
            DisplayInfo displayInfo = webViewHost.getDisplayInfo();
            if (displayInfo != null && displayInfo.canAppendTo(parsedUri)) {
                parsedUri = displayInfo.appendParameters(parsedUri, webViewHost.getContext(), webViewHost.getView(), webViewHost.getActivity());
            }
        } catch (AppendException unused) {
            Logger4.warn("Unable to append parameter to URL: ".concat(url));
        }
        Context context = webViewHost.getContext();
        DependencyRegistry registry = DependencyRegistry.INSTANCE;
        // If the token store is disabled or has no aeid, the URL is simply the parsed URI as a
        // string.
        if (registry.tokenStore.isEnabled(context)) {
            RemoteRequestState tokenStore = registry.tokenStore;
            String aeid = tokenStore.getAeid(context);
            if (aeid != null) {
                String placeholder = (String) ConfigManager.INSTANCE.values.get(ConfigKeys.AEID_PLACEHOLDER);
                uri = parsedUri.toString();
                // The placeholder is replaced only when that config flag is on and the URL
                // contains the placeholder. Otherwise the aeid is added as fbs_aeid, but a
                // non-empty existing fbs_aeid leaves the URL as it is and records no event.
                if (!((Boolean) ConfigManager.INSTANCE.values.get(ConfigKeys.REPLACE_AEID_PLACEHOLDER)).booleanValue() || !uri.contains(placeholder)) {
                    if (TextUtils.isEmpty(parsedUri.getQueryParameter("fbs_aeid"))) {
                        uri = ResultDispatcher2.withQueryParameter(ResultDispatcher2.prepareUrl(context, uri), "fbs_aeid", aeid).toString();
                        tokenStore.recordEvent(context, "_ac", aeid, null);
                    }
                } else {
                    // In this branch the _ac event is recorded before the edit, and replace swaps
                    // every occurrence of the placeholder in the prepared URL.
                    tokenStore.recordEvent(context, "_ac", aeid, null);
                    uri = ResultDispatcher2.prepareUrl(context, uri).replace(placeholder, aeid);
                }
            } else {
                uri = parsedUri.toString();
            }
        } else {
            uri = parsedUri.toString();
        }
        // A flag value of zero or less, or one above the fixed bound, returns the URL at once
        // through wrapNullable; only values from 1 up to the bound take the async path.
        long longValue = ((Long) LongFlags.versionThreshold.get()).longValue();
        if (longValue <= 0 || longValue > 234310600) {
            return MediaBoxParser.wrapNullable(uri);
        }
        ProxyFactory wrap = ProxyFactory.wrap(webViewHost.getTheme());
        Executor2 executor2 = AppExecutors.mainExecutor;
        // The chain is built inside out: the theme wrap, then a Throwable step with
        // LOG_CLICK_FAILURE, then a step with ErrorMapper(uri, 0), then a Throwable step with
        // ErrorMapper(uri, 1), all on the main executor.
        return MediaBoxParser.invokeAsync(MediaBoxParser.invokeAsyncWithExecutor(MediaBoxParser.invokeAsync(wrap, Throwable.class, FieldMapper.LOG_CLICK_FAILURE, executor2), new ErrorMapper(uri, 0), executor2), Throwable.class, new ErrorMapper(uri, 1), executor2);
    }
}
