/*
 * Supplies the JSONObject held in the handler's target field, read on each call and passed through
 * NullChecks.checkNotNull before it is returned.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonValueSupplier implements Provider4 {
  public final MultiHandler holder;

  public JsonValueSupplier(MultiHandler holder) {
    this.holder = holder;
  }

  @Override
  public final Object get() {
    JSONObject jsonObject = (JSONObject) this.holder.target;
    NullChecks.checkNotNull(jsonObject);
    return jsonObject;
  }
}
