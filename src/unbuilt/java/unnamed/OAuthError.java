/*
 * Error value holding an int code and a text description, usable as a remote request and as JSON.
 * The six shared instances carry code 0 or 1, and the copying constructor always gives code 4.
 * writeJson emits a "params" object that holds "error_description" only when a description is set.
 * execute submits an ExposureTask carrying the description to the session reached through the
 * response.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

public final class OAuthError implements RemoteRequest, JsonWritable {

    public static final OAuthError INVALID_REQUEST = new OAuthError("ENABLED", 0);

    public static final OAuthError INVALID_CLIENT = new OAuthError("DISABLED", 0);

    public static final OAuthError SERVER_ERROR = new OAuthError("DESTROYED", 0);

    public static final OAuthError INVALID_GRANT = new OAuthError("TINK", 1);

    public static final OAuthError UNAUTHORIZED_CLIENT = new OAuthError("CRUNCHY", 1);

    public static final OAuthError UNSUPPORTED_GRANT_TYPE = new OAuthError("NO_PREFIX", 1);

    public final int code;

    public String description;

    public OAuthError(int code) {
        this.code = code;
    }

    @Override
    public void writeJson(JsonWriter json) throws IOException {
        Object namespace = NameSpaces.NAMESPACE;
        json.name("params").beginObject();
        if (description != null) {
            json.name("error_description").value(description);
        }
        json.endObject();
    }

    @Override
    public void execute(RemoteResponse onCloseReceived) {
        ResponseWrapper returnHandler = (ResponseWrapper) onCloseReceived;
        MeasurementSession sessionImpl = (MeasurementSession) returnHandler.owner.session;
        sessionImpl.submit(new ExposureTask(sessionImpl, description, 1));
    }

    @Override
    public String toString() {
        // Codes 0 and 1 both give the bare description, which may be null. Any other code, such as
        // the 4 from the copying constructor, falls back to Object.toString.
        switch (code) {
            case 0:
                return description;
            case 1:
                return description;
            default:
                return super.toString();
        }
    }

    public OAuthError(String description, int code) {
        this.code = code;
        this.description = description;
    }

    public OAuthError(OAuthError rejectedDueToTransformExecutionFailure) {
        this.code = 4;
        this.description = rejectedDueToTransformExecutionFailure.description;
    }
}
