/*
 * Builds one of six results chosen by kind; each is wrapped as a completed future, except the
 * default, which puts a timeout on an empty bundle and maps it through the default executor. The
 * payload's type depends on kind: a Context, a Set of names, a ConfigHolder6, a BackoffState, a
 * Bundle or a ScheduledExecutorService.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DeferredTaskProvider implements ProviderFactory7 {
	public final int kind;
	public final Object payload;

	public DeferredTaskProvider(Object payload, int kind) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final int getType() {
		// Any kind outside 0 to 4 gets code 49, matching the default branch of create.
		switch (this.kind) {
			case 0:
				return 2;
			case 1:
				return 8;
			case 2:
				return 15;
			case 3:
				return 25;
			case 4:
				return 30;
			default:
				return 49;
		}
	}

	@Override
	public final FutureResult create() {
		switch (this.kind) {
			case 0: {
				ServiceFactory8 adIdKey = ConfigKeys.AD_ID_ENABLED;
				// When the flag is off, no permission check runs and the null future is returned;
				// otherwise the builder gets true only when checkPermission returns 0.
				return ((Boolean) ConfigManager.flagStore.valueReader.getValue(adIdKey)).booleanValue()
						? MediaBoxParser.wrapNullable(new NonceGeneratorBuilder(0,
								CompareUtils.checkPermission((Context) this.payload, "com.google.android.gms.permission.AD_ID") == 0))
						: CompletedTask.NULL_FUTURE;
			}
			case 1: {
				ArrayList list = new ArrayList();
				for (String name : (Set<String>) this.payload) {
					list.add(name);
				}

				return MediaBoxParser.wrapNullable(new BundleListWriter(0, list));
			}
			case 2: {
				ValueResult result = null;
				ConfigHolder6 holder = (ConfigHolder6) this.payload;
				if (holder != null) {
					String value = holder.value;
					// A null holder, null value or empty string yields a wrapped null rather than
					// a result.
					if (value != null && !value.isEmpty()) {
						result = new ValueResult(this, 1);
					}
				}

				return MediaBoxParser.wrapNullable(result);
			}
			case 3:
				return MediaBoxParser.wrapNullable(new ValueResult((BackoffState) this.payload, 3));
			case 4:
				return MediaBoxParser.wrapNullable(new BundleResult(3, (Bundle) this.payload));
			default: {
				CompletedTask bundleTask = MediaBoxParser.wrapNullable(new Bundle());
				ServiceFactory8 timeoutKey = ConfigKeys.TIMEOUT_MS;
				return MediaBoxParser.invokeAsyncWithExecutor(
						MediaBoxParser.withTimeout(bundleTask, (Long) ConfigManager.flagStore.valueReader.getValue(timeoutKey),
								TimeUnit.MILLISECONDS, (ScheduledExecutorService) this.payload),
						FieldMapper.BUNDLE_WRAP, AppExecutors.defaultExecutor);
			}
		}
	}
}
