/*
 * Tries to answer some asset requests through GmsAssetFetcher before falling back to the parent
 * PathEditHelper mapping. It tries only type-0 requests whose path fully matches a configured
 * pattern, and only when a version check passes. A null fetch result is logged and then falls
 * through as well.
 */
package unnamed;

import android.content.Context;

import java.util.regex.Pattern;

public final class GmsAssetRequestHandler extends PathEditHelper {
    public final Context context;

    public GmsAssetRequestHandler(Context context) {
        super(17);
        this.context = context;
    }

    @Override
    public final NetworkResponse mapRequest(AssetRequest assetRequest) {
        if (assetRequest.type == 0) {
            Flag assetPattern = ConfigKeys.assetPattern;
            // Pattern.matches needs the whole path to match the flag's regex, not just a
            // substring, and the flag is read again on every call.
            if (Pattern.matches((String) ConfigManager.instance.flagReader.read(assetPattern), assetRequest.path)) {
                Json json = AdServices.instance.json;
                StorageUtil instance = StorageUtil.instance;
                Context context = this.context;
                // Only a result of zero goes on to the fetch; any other value skips straight to
                // the superclass.
                int checkVersion = instance.checkVersion(context, 13400000);
                if (checkVersion == 0) {
                    GmsAssetFetcher assetFetcher = new GmsAssetFetcher(context, 1);
                    NetworkResponse assetResponse = assetFetcher.fetch(assetRequest);
                    if (assetResponse != null) {
                        StringBuilder message = new StringBuilder();
                        message.append("Got gmscore asset response: ");
                        message.append(String.valueOf(assetRequest.path));
                        Logger4.log(message.toString());
                        return assetResponse;
                    } else {
                        StringBuilder message = new StringBuilder();
                        message.append("Failed to get gmscore asset response: ");
                        message.append(String.valueOf(assetRequest.path));
                        Logger4.log(message.toString());
                    }
                }
            }
        }
        // Reached for requests of another type, unmatched paths, failed version checks and null
        // fetch results.
        return super.mapRequest(assetRequest);
    }
}
