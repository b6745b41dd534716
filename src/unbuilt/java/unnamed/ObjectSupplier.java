/*
 * Returns an object picked by a type index fixed at construction. Each get call either builds a
 * new instance, reads a field of DependencyRegistry.INSTANCE or SdkInfo.current, or returns a
 * fixed string, AdTypeConstants field or empty set. For indexes 0, 1, 4, 6-8, 10, 15-17 and 25,
 * each call constructs a new object, so callers never share those instances through this supplier.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Set;

/**
 * The type fixed at construction decides what get returns; the type value is never checked.
 */
public final class ObjectSupplier implements Provider4 {
    /**
     * Indexes 0 to 28 each select a case. Any other value, including negatives, falls to the
     * default branch and yields "native".
     */
    public final int type;

    public ObjectSupplier(int i) {
        type = i;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return new CacheHolder();
            case 1:
                return new ListHolder();
            case 2:
                return DependencyRegistry.INSTANCE.codecRegistry;
            case 3:
                // The SdkInfo value is read on every call and passed to AppUtils.checkNotNull
                // before it is returned.
                final String value = SdkInfo.current.value;
                AppUtils.checkNotNull(value);
                return value;
            case 4:
                return new ArrayDeque<>();
            case 5:
                return CallbackHolder2.create();
            case 6:
                // Cases 6, 7 and 8 build WebViewBridge objects that differ only in their first
                // argument: 14, 25 or 28.
                return new WebViewBridge(14, (byte) 0);
            case 7:
                return new WebViewBridge(25, (byte) 0);
            case 8:
                return new WebViewBridge(28, (byte) 0);
            case 9:
                return DependencyRegistry.INSTANCE.tokenStore;
            case 10:
                return new ConfigBuilder();
            case 11:
                return AdTypeConstants.APP_OPEN;
            case 12:
                return "app_open_ad";
            case 13:
                return AdTypeConstants.BANNER;
            case 14:
                return "banner";
            case 15:
                return new ConcurrentRegistry();
            case 16:
                return new TimeoutPolicy();
            case 17:
                return new ConfigCache();
            case 18:
                // Cases 18 to 24 all return Collections.emptySet(). This is the library's shared
                // immutable empty set, so callers cannot add elements to it.
                Set set = Collections.emptySet();
                AppUtils.checkNotNull(set);
                return set;
            case 19:
                Set set2 = Collections.emptySet();
                AppUtils.checkNotNull(set2);
                return set2;
            case 20:
                Set set3 = Collections.emptySet();
                AppUtils.checkNotNull(set3);
                return set3;
            case 21:
                Set set4 = Collections.emptySet();
                AppUtils.checkNotNull(set4);
                return set4;
            case 22:
                Set set5 = Collections.emptySet();
                AppUtils.checkNotNull(set5);
                return set5;
            case 23:
                Set set6 = Collections.emptySet();
                AppUtils.checkNotNull(set6);
                return set6;
            case 24:
                Set set7 = Collections.emptySet();
                AppUtils.checkNotNull(set7);
                return set7;
            case 25:
                return new NoOpListener2();
            case 26:
                return AdTypeConstants.INTERSTITIAL;
            case 27:
                return "interstitial";
            case 28:
                return AdTypeConstants.AD_LOADER;
            // Index 29 and every index not matched above end here.
            default:
                return "native";
        }
    }
}
