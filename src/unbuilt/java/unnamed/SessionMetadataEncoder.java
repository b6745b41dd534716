/*
 * Writes six fields of one n3 value into a ValueWriter as objects, all six in a fixed order from
 * packageName to appProcessDetails, passing each value as it is, null included. The keys are
 * created once at class load and no per-call state is kept, so the single INSTANCE serves every
 * call.
 */
package unnamed;

import java.io.IOException;

public final class SessionMetadataEncoder implements dc0 {
    public static final SessionMetadataEncoder INSTANCE = new SessionMetadataEncoder();

    public static final du packageNameKey = du.if__2("packageName");
    public static final du versionNameKey = du.if__2("versionName");
    public static final du appBuildVersionKey = du.if__2("appBuildVersion");
    public static final du deviceManufacturerKey = du.if__2("deviceManufacturer");
    public static final du currentProcessDetailsKey = du.if__2("currentProcessDetails");
    public static final du appProcessDetailsKey = du.if__2("appProcessDetails");

    @Override
    public final void if__2(Object value, Object context) throws IOException {
        n3 info = (n3) value;
        ValueWriter writer = (ValueWriter) context;
        String packageName = info.if__2;
        writer.writeObject(packageNameKey, packageName);
        writer.writeObject(versionNameKey, info.for_);
        writer.writeObject(appBuildVersionKey, info.new_);
        writer.writeObject(deviceManufacturerKey, info.try_);
        writer.writeObject(currentProcessDetailsKey, info.case_);
        writer.writeObject(appProcessDetailsKey, info.else_);
    }
}
