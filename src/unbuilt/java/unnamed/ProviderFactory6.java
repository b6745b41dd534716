/*
 * Builds one of many objects on each get() call, chosen by a kind code fixed at construction. The
 * source is cast to a different type per kind, so each kind must be paired with a source of the
 * matching type or a ClassCastException follows. Most kinds take a listener from source.get() and
 * pair it with an executor from AppExecutors in a new ListenerPair. Others return listener sets, a
 * type constant, a name string, or the source's value unwrapped. Apart from kinds 4, 6 and 7, each
 * call builds new objects, so repeated get() calls do not share a result.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ProviderFactory6 implements Provider4 {
    /**
     * Codes 0 to 28 have their own case; 29 and above, and negatives, go to the default branch.
     */
    public final int kind;
    /**
     * Some kinds call get() on this, while kinds 1, 2, 6, 7, 8 and 15 cast it to a subtype and
     * read its fields or methods.
     */
    public final Provider2 source;
    public ProviderFactory6(Provider2 source,int kind) {
        this.kind=kind;
        this.source=source;
    }
    @Override
    public final Object get() {
        switch(kind){
            // Kind 0 pairs the listener with defaultExecutor without passing the executor through
            // Checks.checkNotNull.
            case 0:return new ListenerPair((DataListener) source.get(),AppExecutors.defaultExecutor);
            // The source must be an AdSettingsHolder; its settings provider yields the native ad,
            // which is wrapped in a StateHandler and then a checker.
            case 1:return new InitializedStateChecker(new StateHandler(((AdSettingsProvider) ((AdSettingsHolder) source).settingsProvider).getNativeAd()));
            case 2:return new ResultHolder(((SourceResultProvider) source).getResult());
            case 3: {
                MonitoringListener listener=(MonitoringListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                // The executor goes through Checks.checkNotNull before it is paired with the
                // listener.
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 4: {
                ViewBuilder builder=(ViewBuilder) source.get();
                Checks.checkNotNull(builder);
                // The builder is returned as it is, with no wrapper, so every call hands back
                // whatever source.get() returns.
                return builder;
            }
            // Kind 5 is the only kind here that pairs its listener with mainExecutor.
            case 5:return new ListenerPair((RenderListener) source.get(),AppExecutors.mainExecutor);
            // formatType 3 selects REWARDED_INTERSTITIAL; any other value, e.g. 1, selects
            // REWARD_BASED_VIDEO_AD.
            case 6:return ((ConstSupplier)source).getConst().adConfig.formatType==3? AdTypeConstants.REWARDED_INTERSTITIAL: AdTypeConstants.REWARD_BASED_VIDEO_AD;
            // Follows the same rule as kind 6, giving a name string in place of a constant: 3
            // gives "rewarded_interstitial", anything else "rewarded".
            case 7:return ((ConstSupplier)source).getConst().adConfig.formatType==3? "rewarded_interstitial":"rewarded";
            case 8: {
                // The source must be a ProviderMapper; its inner provider supplies the host, which
                // is wrapped with code 1 and run on backgroundExecutor.
                WebViewHost host=(WebViewHost) ((ProviderMapper)source).provider.get();
                return new ListenerPair(new EventConverter(host,1),AppExecutors.backgroundExecutor);
            }
            case 9: {
                // Kinds 9 to 14 run identical code and differ only in their code value.
                AdReportListener listener=(AdReportListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 10: {
                AdReportListener listener=(AdReportListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 11: {
                AdReportListener listener=(AdReportListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 12: {
                AdReportListener listener=(AdReportListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 13: {
                AdReportListener listener=(AdReportListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 14: {
                AdReportListener listener=(AdReportListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 15: {
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                // Kind 15 needs a MappedProvider; its listener provider and map provider are read
                // separately and combined into one listener.
                MappedProvider mapped=(MappedProvider) source;
                EventSink sink=(EventSink) mapped.listenerProvider.get();
                Map map=((MapProvider) mapped.mapProvider).get();
                MappedEventListener listener=new MappedEventListener(sink,map);
                FlagDefinition flag=Flags.listenerSetFlag;
                Set set;
                // the listener is only provided while the flag is on
                if((Boolean) ClientContext.instance.flagStore.read(flag)){
                    // The result holds exactly one pair when the flag is on and none when it is
                    // off; both sets are immutable.
                    set=Collections.singleton(new ListenerPair(listener,executor));
                }else{
                    set=Collections.emptySet();
                }
                Checks.checkNotNull(set);
                return set;
            }
            case 16: {
                // Kind 16 wraps its listener in a RemoteDataTask, not a ListenerPair.
                RemoteDataListener listener=(RemoteDataListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new RemoteDataTask(listener,executor);
            }
            // Kind 17 wraps the list source directly and uses no executor.
            case 17:return new ListProviderImpl((ListSource) source.get());
            case 18: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                // Kinds 18 to 26 run identical code: the set source is turned into a listener set
                // bound to defaultExecutor, and the set is checked before return.
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 19: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 20: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 21: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 22: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 23: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 24: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 25: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 26: {
                SetSource setSource=(SetSource) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                Set set=ListenerUtils.toListenerSet(setSource,executor);
                Checks.checkNotNull(set);
                return set;
            }
            case 27: {
                // Kinds 27, 28 and the default branch run identical code for AdRecordListener.
                AdRecordListener listener=(AdRecordListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            case 28: {
                AdRecordListener listener=(AdRecordListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
            default: {
                AdRecordListener listener=(AdRecordListener) source.get();
                TaskExecutor executor=AppExecutors.defaultExecutor;
                Checks.checkNotNull(executor);
                return new ListenerPair(listener,executor);
            }
        }
    }
}
