/*
 * Listener acting only on a focused VisibilityEvent while its AdContext has a session. In that
 * case it marks its key as TRUE in the context's flags and asks the context to refresh with the
 * session's id, name and value plus true. Unfocused events, and events that arrive with no
 * session, change nothing.
 */
package unnamed;

public final class FlagUpdater2 implements EventListener {

    public final AdContext manager;
    public final String key;

    public FlagUpdater2(AdContext adContext, String s) {
        manager = adContext;
        key = s;
    }

    @Override
    public final void onResult(VisibilityEvent event) {
        ConfigKey k0 = ConfigKeys.K0;
        boolean boolPref = ((Boolean) FlagRegistry.INSTANCE.flags.getFlag(k0)).booleanValue();
        // The K0 flag decides only whether the same steps run inside a lock on this listener, and
        // that lock covers calls through this instance alone.
        if (boolPref) {
            synchronized (this) {
                boolean focused = event.focused;
                if (focused) {
                    AdContext adContext = this.manager;
                    if (adContext.session == null) {
                        return;
                    }
                    String key = this.key;
                    adContext.flags.put(key, Boolean.TRUE);
                    AdContext provider = this.manager;
                    provider.refresh(provider.session.getId(), manager.session.getName(), manager.session.getValue(), true);
                }
                return;
            }
        }
        boolean focused = event.focused;
        if (focused) {
            AdContext manager = this.manager;
            if (manager.session == null) {
                return;
            }
            String key = this.key;
            manager.flags.put(key, Boolean.TRUE);
            AdContext provider = this.manager;
            provider.refresh(provider.session.getId(), manager.session.getName(), manager.session.getValue(), true);
        }
    }

}
