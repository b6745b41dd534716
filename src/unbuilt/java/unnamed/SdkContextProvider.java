/*
 * Factory that returns a new ActionLogger on each get, built from the context of the first
 * provider and the RemoteRequestState supplied by the second provider, which is a double-check
 * provider.
 */
package unnamed;

import android.content.Context;

public final class SdkContextProvider implements Provider4 {

    public final Provider2 contextProvider;
    public final Provider2 zxProvider;

    public SdkContextProvider(ContextHolder3 contextProvider, DoubleCheckProvider zxProvider) {
        this.contextProvider = contextProvider;
        this.zxProvider = zxProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextHolder3) this.contextProvider).getContext();
        RemoteRequestState requestState = (RemoteRequestState) this.zxProvider.get();
        return new ActionLogger(context, requestState);
    }

}
