package unnamed;

/**
 * Callback that receives a ReferenceCountedNode result together with an integer return code.
 */
public interface ResultListener2 {

    void onResult(ReferenceCountedNode result, int returnCode);

}
