/*
 * Key template based on the default SingleStringMessage instance, adding nothing else.
 */
package unnamed;

public final class DefaultThrowsAdapter extends BaseKeyTemplate {
    public DefaultThrowsAdapter() {
        super(SingleStringMessage.getDefaultInstance());
    }
}
