/*
 * Reports a load's success or failure, each with tag and payload.
 */
package unnamed;

public interface LoadCallback extends EventCallback, ContentLoader {
    void onSuccess(String tag, ContentPayload payload);

    void onFailure(String tag, ContentPayload payload);
}
