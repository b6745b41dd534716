/*
 * Contract for turning an AssetRequest into a NetworkResponse in a single call.
 */
package unnamed;

public interface RequestMapper {
   NetworkResponse mapRequest(AssetRequest request);
}
