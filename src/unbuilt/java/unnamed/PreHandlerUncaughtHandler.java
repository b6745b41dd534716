/*
 * Forwards an uncaught exception to the platform's uncaught-exception pre-handler, which it finds
 * by reflection on Thread. The result of that lookup is cached in _preHandler: the field starts as
 * this to mean not yet looked up, then holds the Method, or null once the lookup has failed.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PreHandlerUncaughtHandler extends AbstractElement implements UncaughtPreHandler {
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(TaggedFactory.kindFour);
    }

    @Override // unnamed.UncaughtPreHandler
    public void handleUncaught(rj coroutineContext, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // The platform pre-handler is only looked up on API 26 and 27.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        // The field is volatile but unlocked, so concurrent first calls may each perform the
        // lookup.
        if (this._preHandler == this) {
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                // Bits 1 and 8 are Modifier.PUBLIC and Modifier.STATIC; the method must be both,
                // because it is invoked with a null receiver below.
                this._preHandler = (declaredMethod.getModifiers() & 1) != 0 && (declaredMethod.getModifiers() & 8) != 0 ? declaredMethod : null;
            } catch (Throwable unused) {
                this._preHandler = null;
            }
        }
        Object obj = this._preHandler;
        // A missing method, a null return or a non-handler return all lead to nothing being
        // called; exceptions thrown by invoke propagate to the caller.
        Object invoke = obj != null ? ((Method) obj).invoke(null, new Object[0]) : null;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
