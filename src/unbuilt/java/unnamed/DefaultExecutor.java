/*
 * BaseSettings built from ExecutorSettings.getDefaultInstance(), adding nothing else.
 */
package unnamed;

public final class DefaultExecutor extends BaseSettings {
    public DefaultExecutor(){
        super(ExecutorSettings.getDefaultInstance());
    }
}
