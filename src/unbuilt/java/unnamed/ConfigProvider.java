/*
 * Supplies an rj value on demand through its single getConfig method.
 */
package unnamed;

public interface ConfigProvider {

    rj getConfig();
}
