/*
 * One class serves many unrelated callback roles. The int kind chosen at construction decides how
 * the untyped target is cast and which interface methods make sense. Most methods cast target to
 * one fixed type and delegate to it. onMenuItemClick, onPrepareMenu, onValue and onEvent instead
 * switch on kind to pick the cast. The kind-only constructor builds its own target, while the
 * other constructors store what they are given, and a method whose cast does not match the target
 * throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class CallbackOwner implements MenuItemActionListener, PresenterCallback, ValueHandler, Transformer, TransformRunner, ViewNavigator, Supplier2, Callback, FileSource, Action, StateListener, HasSettings, ResponseParser2, ResultCallback2
{
    /**
     * Used as the second info factory whenever the reflective protobuf lookup in the kind-only
     * constructor fails.
     */
    public static final BasicInfoFactory FALLBACK_FACTORY;
    /**
     * Selects the role this instance plays: it decides how target is cast in the switching methods
     * and, in the kind-only constructor, what target is created.
     */
    public final int kind;
    /**
     * Untyped object the callbacks act on; kind 13 leaves it null, and only constructors assign
     * it.
     */
    public Object target;

    public CallbackOwner(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Counts full groups of n2 among n items, with n3 counting items in the current group and n4
     * counting closed groups. For n2 of one or more the result is n / n2 rounded down: n=5, n2=2
     * closes groups at items 2 and 4, leaves n3=1 and returns 2. For n2 of zero or less every step
     * takes the second branch, so the result is n + 1.
     */
    public static int countLines(final int n, final int n2) {
        int n3 = 0;
        int n4 = 0;
        for (int n5 = 0; n5 < n; n5++) {
            if (++n3 == n2) {
                n4++;
                n3 = 0;
            }
            else if (n3 > n2) {
                n4++;
                n3 = 1;
            }
        }
        // With n2 of one or more, n3 always ends below n2, so the extra group is only added in the
        // zero-or-negative case.
        return n3 + 1 > n2 ? n4 + 1 : n4;
    }

    /**
     * Kind 2 reads the ActionMenuView's listener and reaches the toolbar it wraps. Every other
     * kind treats target as a Toolbar and reports the click as unhandled.
     */
    @Override
    public final boolean onMenuItemClick(final MenuModel y, final MenuItem menuItem) {
        switch (this.kind) {
            case 2: {
                final BaseHelper listener = ((ActionMenuView)this.target).instanceof_;
                if (listener != null) {
                    final Iterator iterator = ((CopyOnWriteArrayList)((Toolbar)((PathEditHelper)listener).target).e.const_).iterator();
                    if (iterator.hasNext()) {
                        ((MenuEntry) iterator.next()).getClass();
                        throw null;
                    }
                }
                return false;
            }
            default: {
                ((Toolbar)this.target).getClass();
                return false;
            }
        }
    }

    /**
     * End bound of the laid-out area: the helper's height minus its bottom padding, e.g. 800 - 16
     * = 784. getPrimaryIndex gives the matching start bound.
     */
    @Override
    public final int getItemCount() {
        final LayoutManagerHelper layoutManagerHelper = (LayoutManagerHelper)this.target;
        return layoutManagerHelper.height - layoutManagerHelper.getPaddingBottom();
    }

    /**
     * Feeds each payload entry of the transport to the setter registered for its key, then returns
     * the same transport object unchanged.
     */
    @Override
    public final Object parseResponse(final Object o) {
        final NetworkTransport transport = (NetworkTransport)o;
        final EnumConverter enumConverter = ((ConfigHolder)this.target).enumConverter;
        // Fails with a NullPointerException if the converter is missing, before any entry is
        // touched.
        enumConverter.getClass();
        for (final ParamEntry paramEntry : (ArrayList<ParamEntry>) transport.payload.entries) {
            final String key = paramEntry.key;
            final Map enumToProto = enumConverter.enumToProto;
            final boolean containsKey = enumToProto.containsKey(key);
            final JSONObject json = paramEntry.json;
            // Keys found in enumToProto get the raw JSON, and this lookup wins when a key is in
            // both maps.
            if (containsKey) {
                ((JsonFieldSetter) enumToProto.get(paramEntry.key)).setField(json);
                continue;
            }
            final Map protoToEnum = enumConverter.protoToEnum;
            // Otherwise the JSON is flattened into a string-to-string map, each value read with
            // optString, before it reaches the setter. Keys in neither map are skipped.
            if (protoToEnum.containsKey(paramEntry.key)) {
                final EnumFieldSetter enumFieldSetter = (EnumFieldSetter)protoToEnum.get(paramEntry.key);
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                final Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    final String next = keys.next();
                    final String optString = json.optString(next);
                    if (optString != null) {
                        hashMap.put(next, optString);
                    }
                }
                enumFieldSetter.setField(hashMap);
            }
        }
        return transport;
    }

    /**
     * Start bound of the laid-out area: the helper's top padding.
     */
    @Override
    public final int getPrimaryIndex() {
        return ((LayoutManagerHelper)this.target).getPaddingTop();
    }

    /**
     * Wraps the collector in a MappedTransform whose second argument is null, and lets the target
     * runner do the work with the same continuation.
     */
    @Override
    public final Object runWith(final ValueCollector collector, final SuspendCallback continuation) {
        return ((TransformRunner)this.target).runWith(new MappedTransform(collector, null), continuation);
    }

    /**
     * Only valid for kind 8, whose constructor made target a SparseIntArray.
     */
    public void clearValues() {
        ((SparseIntArray)this.target).clear();
    }

    /**
     * Closing is delegated to the window host with the menu being closed; the boolean is ignored.
     */
    @Override
    public final void onCloseMenu(final MenuModel y, final boolean b) {
        ((MenuWindowHost)this.target).closeActionMenu(y);
    }

    /**
     * Builds scheduler settings from the clock given by the wrapped supplier and a fixed
     * per-priority table. DEFAULT, HIGHEST and VERY_LOW each get two long values and a flag set,
     * and only VERY_LOW's set is non-empty.
     */
    @Override
    public final Object get() {
        final TimeSource timeSource = (TimeSource)((Supplier2)this.target).get();
        final HashMap<EventPriority, PriorityConfig> hashMap = new HashMap<EventPriority, PriorityConfig>();
        final Set set = (Set)Collections.emptySet();
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(EventPriority.DEFAULT, new PriorityConfig(30000L, 86400000L, set));
        final Set set2 = (Set)Collections.emptySet();
        if (set2 == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(EventPriority.HIGHEST, new PriorityConfig(1000L, 86400000L, set2));
        final Set set3 = (Set)Collections.emptySet();
        if (set3 == null) {
            throw new NullPointerException("Null flags");
        }
        final Long value = 86400000L;
        final Long value2 = 86400000L;
        // VERY_LOW is the only priority that carries a constraint, requiring the device to be
        // idle.
        final JobConstraint[] array = { JobConstraint.DEVICE_IDLE };
        final Set<JobConstraint> set4 = Collections.unmodifiableSet(new HashSet<JobConstraint>(Arrays.asList(array)));
        if (set4 == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(EventPriority.VERY_LOW, new PriorityConfig(value, value2, set4));
        // The clock is checked only after the table is built, so a null clock fails with the clock
        // message.
        if (timeSource == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Three priorities are configured, so this passes only if EventPriority declares at most
        // three constants. Adding a constant without a table entry makes every call throw.
        if (hashMap.keySet().size() < EventPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerSettings(timeSource, hashMap);
    }

    @Override
    public final ResultParser getResultParser() {
        return ((TransformRunner)this.target).getResultParser();
    }

    /**
     * Only valid when target was given as a File.
     */
    @Override
    public final File getFile() {
        return (File) this.target;
    }

    /**
     * Passes the action's payload to the callback target. A RemoteException is logged rather than
     * rethrown.
     */
    @Override
    public final void onMessage(final BroadcastAction action) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdCallbackInterface) this.target).onResult(action.getPayload());
        }
        catch (RemoteException ex) {
            Logger4.logException("", ex);
        }
    }

    /**
     * Kind 2 forwards to the ActionMenuView's listener when one is set; other kinds act on a
     * Toolbar target.
     */
    @Override
    public final void onPrepareMenu(final MenuModel y) {
        switch (this.kind) {
            case 2: {
                final MenuItemActionListener listener = ((ActionMenuView)this.target).volatile_;
                if (listener != null) {
                    listener.onPrepareMenu(y);
                }
                return;
            }
            default: {
                final Toolbar toolbar = (Toolbar)this.target;
                final OverflowPresenter presenter = toolbar.class_.continue_;
                // The toolbar's entry list is only walked when there is no overflow presenter or
                // its overflow menu is not showing.
                if (presenter == null || !presenter.isOverflowMenuShowing()) {
                    final Iterator iterator = ((CopyOnWriteArrayList)toolbar.e.const_).iterator();
                    if (iterator.hasNext()) {
                        ((MenuEntry)iterator.next()).getClass();
                        throw null;
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 16 forwards the connection. Every other kind ignores it and wakes threads waiting on
     * the TaskOwner.
     */
    @Override
    public final void onValue(final Connection2 connection) {
        switch (this.kind) {
            case 16: {
                ((ValueForwarder)this.target).onValue(connection);
                return;
            }
            default: {
                // Clearing pendingTask and result under the owner's lock before notifyAll lets a
                // thread waiting on that lock see the cleared state once it wakes.
                synchronized (((TaskOwner)this.target).lock) {
                    final TaskOwner taskOwner = (TaskOwner)this.target;
                    taskOwner.pendingTask = null;
                    if (taskOwner.result != null) {
                        taskOwner.result = null;
                    }
                    taskOwner.lock.notifyAll();
                }
                return;
            }
        }
    }

    /**
     * Reports the menu to the window's callback, if there is one, with feature id 108, and returns
     * true in every case.
     */
    @Override
    public final boolean onOpen(final MenuModel y) {
        final Window.Callback callback = ((MenuWindowHost)this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, y);
        }
        return true;
    }

    /**
     * Bottom edge of the child including its decoration inset and bottom margin, e.g. bottom 200 +
     * inset 4 + margin 8 = 212.
     */
    @Override
    public final int indexOfView(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsBase2)view.getLayoutParams();
        ((LayoutManagerHelper)this.target).getClass();
        return view.getBottom() + ((LayoutParamsBase2)view.getLayoutParams()).insets.bottom + marginLayoutParams.bottomMargin;
    }

    /**
     * Child at index n of the layout helper.
     */
    @Override
    public final View getViewAt(final int n) {
        return ((LayoutManagerHelper)this.target).getChildAt(n);
    }

    /**
     * Sends the record at DEFAULT priority through an encoder for the named transport with JSON
     * encoding. A CommitListener built on this instance and an ErrorHandler are attached.
     */
    public void logSession(final ShapeUtil zl) {
        ((EncoderHolder)((ContentLoader)this.target).get()).createEncoder("FIREBASE_APPQUALITY_SESSION", new Encoding("json"), new CommitListener(this, 4)).send(new EventRecord(zl, EventPriority.DEFAULT), new ErrorHandler(28));
    }

    /**
     * Ignores the completed task and returns whatever the wrapped Callable returns. Its exceptions
     * propagate to the caller.
     */
    @Override
    public final Object apply(final CompletedTask task) throws Exception {
        return ((Callable)this.target).call();
    }

    /**
     * Top edge of the child minus its decoration inset and top margin, e.g. top 100 - inset 4 -
     * margin 8 = 88. This matches the bottom edge given by indexOfView.
     */
    @Override
    public final int getPositionOf(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsBase2)view.getLayoutParams();
        ((LayoutManagerHelper)this.target).getClass();
        return view.getTop() - ((LayoutParamsBase2)view.getLayoutParams()).insets.top - marginLayoutParams.topMargin;
    }

    /**
     * Creates the target the kind needs. Kind 13 leaves it null, and any kind not listed builds
     * the composite info factory.
     */
    public CallbackOwner(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 8: {
                this.target = new SparseIntArray();
                return;
            }
            case 9: {
                this.target = new ArrayDeque<>();
                return;
            }
            case 12: {
                this.target = AppUtils.getTinkPrimitive;
                return;
            }
            case 13: {
                return;
            }
            default: {
                // The protobuf descriptor factory is looked up reflectively, so this still runs
                // when that class is not on the classpath.
                InfoFactory factory;
                try {
                    factory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", (Class[]) null).invoke(null, (Object[]) null);
                }
                catch (Exception ex) {
                    // Any failure, from a missing class to a failed invocation, falls back to the
                    // shared fallback factory.
                    factory = FALLBACK_FACTORY;
                }
                // BasicInfoFactory.INSTANCE is listed first, and the looked-up or fallback factory
                // second.
                final InfoFactory[] factories = { BasicInfoFactory.INSTANCE, factory };
                final CompositeInfoFactory composite = new CompositeInfoFactory(factories);
                // Reading the constant makes sure its holder class is initialised.
                final Charset charset = ProtoCharsets.UTF_8;
                this.target = composite;
                return;
            }
        }
    }

    /**
     * Cancels the delegate of the wrapped runnable.
     */
    @Override
    public final void onCancel() {
        ((GuardedRunnable)this.target).delegate.cancel();
    }

    /**
     * Creates a new source over the byte array on every call.
     */
    @Override
    public final ByteInput openSource() {
        return new ByteArrayDataSource((byte[]) this.target);
    }

    /**
     * Fixes kind 23, then calls start, stop, pause and resume on the binder in that order. Each
     * call has its own try, so a RemoteException from one is logged and the next still runs.
     */
    public CallbackOwner(final ImageBinder imageBinder) {
        this.kind = 23;
        this.target = imageBinder;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The drawable wrapper is fetched and unwrapped first. A RemoteException here is
            // logged and construction continues.
            final ObjectWrapper2 wrapper = imageBinder.getDrawableWrapper();
            if (wrapper != null) {
                final Drawable drawable = (Drawable) ObjectWrapperUtil.unwrap(wrapper);
            }
        }
        catch (RemoteException ex) {
            Logger4.logException("", ex);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ImageBinder)this.target).start();
        }
        catch (RemoteException ex2) {
            Logger4.logException("", ex2);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ImageBinder)this.target).stop();
        }
        catch (RemoteException ex3) {
            Logger4.logException("", ex3);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ImageBinder)this.target).pause();
        }
        catch (RemoteException ex4) {
            Logger4.logException("", ex4);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ImageBinder)this.target).resume();
        }
        catch (RemoteException ex5) {
            Logger4.logException("", ex5);
        }
    }

    /**
     * The kind picks both the listener type o is cast to and what it receives. Kinds 26 and 28
     * pass the target itself, 27 passes the settings of the target's config, and any other kind
     * passes the target as a data payload.
     */
    @Override
    public final void onEvent(final Object o) {
        switch (this.kind) {
            case 26: {
                ((MessageListener)o).accept((AdErrorInfo) this.target);
                return;
            }
            case 27: {
                ((UpdateListener)o).onUpdate(((Operand)this.target).config.settings);
                return;
            }
            case 28: {
                ((StatefulListener)o).onInfo((InfoPayload)this.target);
                return;
            }
            default: {
                ((Listener2)o).onData((DataPayload)this.target);
                return;
            }
        }
    }

    static {
        FALLBACK_FACTORY = new BasicInfoFactory(1);
    }
}
