/*
 * Turns a ParsedResponse into a CachedResponse when meta.statusCode is -2, building a header map
 * with optional Cookie and dsid entries and the JSON timeout. Any other status becomes a
 * ServiceFailure that is thrown. Either way, responseDelivery is updated and enqueued on
 * callbackDispatcher before the method returns or throws.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

@RequiredArgsConstructor
public final class CookieRequestFactory implements ResponseParser2 {
    public static final Pattern COOKIE_PATTERN = Pattern.compile("", 2);
    public final String cookies;
    public final AdRequestScheduler callbackDispatcher;
    public final MessageBuilder responseDelivery;

    /**
     * Lombok's SneakyThrows lets checked exceptions leave parseResponse without a throws clause.
     */
    @Override
    @SneakyThrows
    public final Object parseResponse(Object value) {
        ParsedResponse response = (ParsedResponse) value;
        // Falls back to 60000 ms when the JSON has no http_timeout_millis key.
        int timeout = response.json.optInt("http_timeout_millis", 60000);
        ResponseMeta meta = response.meta;
        if (meta.statusCode == -2) {
            HashMap headers = new HashMap<>();
            if (meta.cookiesEnabled && !TextUtils.isEmpty(cookies)) {
                // With the flag on, only pattern matches that pass the prefix checks are sent;
                // with it off, the whole cookies string goes into the Cookie header as is.
                if ((Boolean) ConfigManager.flags.registry.get(ConfigKeys.COOKIE_ENABLED)) {
                    String filteredCookies = "";
                    if (!TextUtils.isEmpty(this.cookies)) {
                        for (Matcher matcher = COOKIE_PATTERN.matcher(this.cookies); matcher.find(); ) {
                            String cookie = matcher.group(1);
                            if (cookie != null) {
                                if (!cookie.toLowerCase(Locale.ROOT).startsWith("")) {
                                    if (!cookie.toLowerCase(Locale.ROOT).startsWith("")) {
                                        continue;
                                    }
                                }
                                // The first kept cookie is added bare and later ones are prefixed
                                // with "; ", so cookies a then b yield "a; b".
                                if (TextUtils.isEmpty(filteredCookies)) {
                                    filteredCookies += cookie;
                                } else {
                                    filteredCookies += "; ".concat(cookie);
                                }
                            }
                        }
                    }
                    // No Cookie header is added when no cookie survives the filter.
                    if (!TextUtils.isEmpty(filteredCookies)) {
                        headers.put("Cookie", filteredCookies);
                    }
                } else {
                    headers.put("Cookie", cookies);
                }
            }
            if (meta.dsidEnabled) {
                TaggedDelegate.addDsidCookies(headers, response.json);
            }
            String body = "";
            // A null or empty meta.body falls back to the local body value.
            String responseBody = !TextUtils.isEmpty(meta.body) ? meta.body : body;
            responseDelivery.setEnabled(true);
            callbackDispatcher.enqueue(responseDelivery);
            return new CachedResponse(meta.url, timeout, headers, responseBody.getBytes(Charsets.UTF_8), "", meta.dsidEnabled);
        } else {
            ServiceFailure error;
            // Status 1 puts the joined error list into the message and uses code 2; every other
            // status that is not -2 gets the bare code 1.
            if (meta.statusCode == 1) {
                String errorMsg = "";
                List errors = meta.errors;
                if (errors != null) {
                    errorMsg = TextUtils.join(", ", errors);
                    Logger4.logMessage(errorMsg);
                }
                error = new ServiceFailure("Error building request URL: " + errorMsg, 2);
            } else {
                error = new ServiceFailure(1);
            }
            // The failure is recorded and the delivery enqueued before the throw, so the
            // dispatcher learns the outcome even though the caller gets the exception.
            responseDelivery.setCause(error);
            responseDelivery.setEnabled(false);
            callbackDispatcher.enqueue(responseDelivery);
            throw error;
        }
    }
}
