/*
 * Writes this action's key into a KeyValueStore under Checks.storeKey, as a suspend-style lambda:
 * combine has create build a fresh copy bound to the store and continuation, then runs it at once
 * and returns the suspend marker.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend lambda that stores its key value in a {@link KeyValueStore}.
 */
public final class StoreKeyAction extends PrioritizedLambda implements
		PairMapper<KeyValueStore, Continuation<? super SuspendMarker>, Object> {

	public StoreKeyAction(@NotNull final String key,
	                      @NotNull final Continuation<?> continuation) {
		super(2, continuation);
		this.key = key;
	}

	public final @NotNull String key;

	@Override
	public Object combine(final Object left,
	                      final Object right) {
		// The arguments are swapped here: right is the continuation and left is the store.
		final StoreKeyAction action = (StoreKeyAction) create((Continuation<? super SuspendMarker>) right,
				(KeyValueStore) left);
		action.invokeSuspend(SuspendMarker.INSTANCE);
		return SuspendMarker.INSTANCE;
	}

	@Override
	public @NotNull Continuation<SuspendMarker> create(final @NotNull Continuation<?> continuation,
	                                                   final Object value) {
		final StoreKeyAction action = new StoreKeyAction(key, continuation);
		// invokeSuspend casts scope to KeyValueStore, so scope must be set before it runs.
		action.scope = value;
		return action;
	}

	public Object scope;

	@Override
	public Object invokeSuspend(@NotNull final Object result) {
		AssetsHelper.rethrow(result);
		((KeyValueStore) scope).put(Checks.storeKey, key);
		return SuspendMarker.INSTANCE;
	}
}
