/*
 * Encodes a device status object as six named fields through an ObjectWriter: battery level,
 * battery velocity, proximity flag, orientation, RAM used and disk used. The shared INSTANCE and
 * the static field names are reused on every call, and encode always writes the six fields in that
 * order.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes the fields of a {@link DeviceStatus}.
 */
public final class DeviceStatusEncoder implements FallbackEncoder {

    public static final DeviceStatusEncoder INSTANCE = new DeviceStatusEncoder();

    public static final FieldName batteryLevelKey = FieldName.of("batteryLevel");
    public static final FieldName batteryVelocityKey = FieldName.of("batteryVelocity");
    public static final FieldName proximityOnKey = FieldName.of("proximityOn");
    public static final FieldName orientationKey = FieldName.of("orientation");
    public static final FieldName ramUsedKey = FieldName.of("ramUsed");
    public static final FieldName diskUsedKey = FieldName.of("diskUsed");

    @Override  // FallbackEncoder
    public final void encode(final Object obj, final Object mp) throws IOException {
        // The input is cast through StatusSource to DeviceStatus, so an object of any other type
        // throws ClassCastException.
        final StatusSource deviceStatus = (StatusSource) obj;
        final ObjectWriter objectWriter = (ObjectWriter) mp;
        final DeviceStatus status = (DeviceStatus) deviceStatus;
        // Battery level is a boxed Double written through writeObject, so unlike the primitive
        // fields after it, it may be null.
        final Double batteryLevel = status.batteryLevel;
        objectWriter.writeObject(DeviceStatusEncoder.batteryLevelKey, batteryLevel);
        final int batteryVelocity = status.batteryVelocity;
        objectWriter.writeInt(DeviceStatusEncoder.batteryVelocityKey, batteryVelocity);
        objectWriter.writeBoolean(DeviceStatusEncoder.proximityOnKey, status.proximityOn);
        objectWriter.writeInt(DeviceStatusEncoder.orientationKey, status.orientation);
        objectWriter.writeLong(DeviceStatusEncoder.ramUsedKey, status.ramUsed);
        objectWriter.writeLong(DeviceStatusEncoder.diskUsedKey, status.diskUsed);
    }
}
