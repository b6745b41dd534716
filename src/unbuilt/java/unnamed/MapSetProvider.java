/*
 * Builds a new MapProviderImpl on every get() call. It uses the map held by the MapProvider
 * source, the default app executor, and the set produced by the SetHolder's SetFactory.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class MapSetProvider implements Provider7 {
  public final Provider4 mapSource;

  public final Provider4 setSource;

  public MapSetProvider(Provider4 mapSource,
      SetHolder setSource) {
    this.mapSource = mapSource;
    this.setSource = setSource;
  }

  @Override
  public final Object get() {
    Map map = ((MapProvider) mapSource).map;
    ExecutorProvider executor = AppExecutors.defaultExecutor;
    NullChecks.checkNotNull(executor);
    Set set = ((SetFactory) ((SetHolder) setSource).setSupplier).get();
    return new MapProviderImpl(map, executor, new SetWrapper(set));
  }
}
