/*
 * Stateless singleton encoder that writes a SessionInfo as six keyed fields to an ObjectWriter.
 * Four of them come from the object. The SDK version is always the literal "1.2.1" and the log
 * environment is always LOG_ENVIRONMENT_PROD, whatever the input holds.
 */
package unnamed;

import java.io.IOException;

public final class SessionInfoEncoder implements FallbackEncoder {
    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();
    public static final FieldName APP_ID_KEY = FieldName.of("appId");
    public static final FieldName DEVICE_MODEL_KEY = FieldName.of("deviceModel");
    public static final FieldName SDK_VERSION_KEY = FieldName.of("sessionSdkVersion");
    public static final FieldName OS_VERSION_KEY = FieldName.of("osVersion");
    public static final FieldName LOG_ENVIRONMENT_KEY = FieldName.of("logEnvironment");
    public static final FieldName ANDROID_APP_INFO_KEY = FieldName.of("androidAppInfo");

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        SessionInfo info = (SessionInfo) obj;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        objectWriter.writeObject(APP_ID_KEY, info.appId);
        objectWriter.writeObject(DEVICE_MODEL_KEY, info.deviceModel);
        // This value is a constant string, not a field of the encoded SessionInfo.
        objectWriter.writeObject(SDK_VERSION_KEY, "1.2.1");
        objectWriter.writeObject(OS_VERSION_KEY, info.osVersion);
        LogEnvironment logEnv = LogEnvironment.LOG_ENVIRONMENT_PROD;
        objectWriter.writeObject(LOG_ENVIRONMENT_KEY, logEnv);
        objectWriter.writeObject(ANDROID_APP_INFO_KEY, info.androidAppInfo);
    }
}
