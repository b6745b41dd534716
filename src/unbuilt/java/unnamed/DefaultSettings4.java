/*
 * Key template configured entirely by the default template parameters.
 */
package unnamed;

public final class DefaultSettings4 extends BaseKeyTemplate {
    public DefaultSettings4() {
        super(TemplateParams.defaults());
    }
}
