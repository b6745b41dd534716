/*
 * Abstract coroutine node bound to a context built from its parent context. The constructor links
 * the parent job, then stores that context, which getContext and getConfig both return. resumeWith
 * turns a failed result into a HandledException marked unhandled, and passes the completion state
 * on unless it is NO_RESULT. startCoroutine runs a block in one of four start modes.
 */
package unnamed;

public abstract class g extends Node implements ModeSetter, ConfigProvider {

	public final rj context;

	@Override
	public final void onResultInternal(Object result) {
		if (result instanceof HandledException) {
			HandledException state = (HandledException) result;
			Throwable cause = state.cause;
			// the cause and the handled flag are read but not acted on
			HandledException.handledUpdater.get(state);
		}
	}

	@Override
	public final rj getContext() {
		return context;
	}

	@Override
	public final rj getConfig() {
		return context;
	}

	@Override
	public final void resumeWithDispatch(DataStoreException exception) {
		GeneralUtils.handleCoroutineException( context, exception);
	}

	@Override
	public final void resumeWith(Object result) {
		Throwable exception = Results.exceptionOf(result);
		Object state = exception != null ? new HandledException(exception, false) : result;
		Object update = makeCompletionState(state);
		// NO_RESULT means there is no update to hand on, so handleFailure is skipped.
		if (update == CollectionWrappers.NO_RESULT) return;
		handleFailure( update );
	}

	public g(rj parentContext, boolean active) {
		super(active);
		// The parent job is attached before context is assigned, and that context is built with
		// this node.
		initParentJob((HandlerHost)( parentContext.for_(TaggedFactory.kindThirteen) ));
		context = parentContext.catch_(this);
	}

	public final void startCoroutine(int mode, g abstractCoroutine, PairMapper block) {
		// 0 starts directly, 1 does nothing, 2 creates, intercepts and resumes with
		// SuspendMarker.INSTANCE, 3 runs the block inline, and anything else throws.
		int mode_ = Strings.getStartMode(mode);
		if( mode_ == 0 ) {
			AssetsHelper.startCoroutineDirect(block, abstractCoroutine, this );
		} else {
			switch (mode_) {
				case 1:
					break;
				case 2:
					ArgChecks.checkNotNull(block, "<this>");
					AssetsHelper.intercepted(AssetsHelper.createCoroutine( this, block, abstractCoroutine )).resumeWith(SuspendMarker.INSTANCE);
					break;
				case 3: {
					Object result;
					try {
						rj context2 = this.context;
						Object oldValue = BaseService.enterThreadContext(context2, null );
						try {
							Logger4.log(2, block);
							result = block.combine(abstractCoroutine, this);
						} finally {
							// Restored in finally, so the previous thread context comes back even
							// when the block throws.
							BaseService.restoreThreadContext(context2, oldValue);
						}
					} catch (Throwable e) {
						// A throwing block is wrapped and completed through resumeWith, the same
						// path as a normal result.
						resumeWith( AssetsHelper.wrapException(e) );
						return;
					}
					// A suspended block completes later, so only an immediate result is delivered
					// here.
					if( result != zj.COROUTINE_SUSPENDED) {
						resumeWith(result);
					}
					break;
				}
				default:
				    throw new DataStoreException(2, false);
			}
		}
	}

	@Override
	public final String getCancellationMessage() {
		// A subclass named Foo gives "Foo was cancelled"; an anonymous subclass has an empty
		// simple name.
		return getClass().getSimpleName() + " was cancelled";
	}
}
