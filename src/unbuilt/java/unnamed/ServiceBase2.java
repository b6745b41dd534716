/*
 * Abstract BaseService whose subclasses must supply a ServiceConfig and a KeyTypeUrl status.
 */
package unnamed;

public abstract class ServiceBase2 extends BaseService {
    public abstract ServiceConfig getConfig();
    public abstract KeyTypeUrl getStatus();
}
