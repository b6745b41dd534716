/*
 * Provider whose kind, fixed at construction, decides how source is cast and which value is read
 * from it: a web view or one of three parcel strings.
 */
package unnamed;

public final class ValueSupplier4 implements Provider7 {
    public final int kind;
    public final Object source;

    public ValueSupplier4(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                WebViewHost webViewHost = (WebViewHost) ((MultiHandler) this.source).source;
                // Kind 0 accepts a missing host and returns null instead of throwing.
                if (webViewHost != null) {
                    return webViewHost.getWebView();
                }
                return null;
            case 1:
                String requestId = ((AppInfoParcel) ((BaseMessage) this.source).parcel).requestId;
                // Each string is passed through AppUtils.checkNotNull before it is returned.
                AppUtils.checkNotNull(requestId);
                return requestId;
            case 2:
                String name = ((AppEventParcel) ((ConfigLoadTask) this.source).parcel).name;
                AppUtils.checkNotNull(name);
                return name;
            // Any kind other than 0, 1 or 2 reads the version.
            default:
                String version = ((ParcelableAppInfo) ((BaseMessage) this.source).parcel).version;
                AppUtils.checkNotNull(version);
                return version;
        }
    }
}
