/*
 * Produces one of two values depending on mode. Mode 0 loads the stored id model and builds a
 * SettingsStore from it, compacting UUID-shaped ids. Every other mode builds a key from the
 * package name and the installed versionCode.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class IdentityCallable implements Callable {
    public final int mode;
    public final DataUploader context;

    public IdentityCallable(DataUploader context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException, IOException, IdentityException {
        switch(this.mode) {
            case 0:
                DataUploader uploader = this.context;
                uploader.getClass();
                ProtoMessage10 builder = SettingsStore.newBuilder();
                NamedFlag idModel = ResultSource.load((Context) uploader.appContext);
                String finalId = idModel.name;
                // Only ids in UUID text form are compacted; any other id is stored as it is.
                if (finalId != null && finalId.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
                    UUID uuid = UUID.fromString(finalId);
                    byte[] bytes = new byte[16];
                    ByteBuffer buffer = ByteBuffer.wrap(bytes);
                    // The UUID becomes 16 big-endian bytes, most significant half first.
                    buffer.putLong(uuid.getMostSignificantBits());
                    buffer.putLong(uuid.getLeastSignificantBits());
                    // Flags 11 are NO_PADDING, NO_WRAP and URL_SAFE, so 16 bytes encode to 22
                    // URL-safe characters.
                    finalId = Base64.encodeToString(bytes, 11);
                }
                // With no id, the store is built without id, enabled flag or completion mark.
                if(finalId != null) {
                    // makeMutable runs before each setter call on the builder instance.
                    builder.makeMutable();
                    SettingsStore.setId((SettingsStore) builder.instance, finalId);
                    builder.makeMutable();
                    SettingsStore.setEnabled((SettingsStore) builder.instance, idModel.enabled);
                    builder.makeMutable();
                    SettingsStore.markComplete((SettingsStore) builder.instance);
                }
                return (SettingsStore) builder.build();
            // Any mode other than 0 lands here; getPackageInfo throws NameNotFoundException if the
            // package lookup fails.
            default:
                Context context = (Context) this.context.appContext;
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return AssetsHelper.buildKey(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
        }
    }
}
