/*
 * Wraps a platform WindowInsets, reading its round shape and system window insets and caching the
 * latter after the first read. setRootView fills visibleInsets by reflecting into the view's
 * ViewRootImpl attach info, a path that throws on API 30 and up. inset builds a new InsetsHolder
 * over the same platform insets through a controller chosen by SDK level. The reflective handles
 * are static and shared by every instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

public class WindowInsetsImpl extends InsetsImplBase {
    public final WindowInsets platformInsets;
    /**
     * Null until getSystemWindowInsets first runs; then it holds the four platform edges and is
     * reused.
     */
    public Insets2 systemInsets = null;
    public static Field visibleInsetsField;
    public Insets2 visibleInsets;
    public static Field attachInfoField;
    /**
     * Set true after the first lookup attempt even when it failed, so failed lookups are not
     * retried.
     */
    public static boolean reflectionLoaded;
    public static Method getViewRootImplMethod;
    public static Class attachInfoClass;

    public WindowInsetsImpl(InsetsHolder insetsHolder, WindowInsets unwrap) {
        super(insetsHolder);
        platformInsets = unwrap;
    }

    @Override
    public void setStableInsets(Insets2[] insets) {
    }

    @Override
    public void setRootWindowInsets(InsetsHolder rootWindowInsets) {
    }

    @Override
    public void setRootView(View view) {
        // A null result, from a detached view, a failed lookup or a null Rect, is stored as
        // Insets2.NONE; on API 30 and up the lookup throws instead, and this method does not catch
        // it.
        Insets2 r = getVisibleInsetsFromView(view);
        setVisibleInsets(r == null ? Insets2.NONE : r);
    }

    public void setVisibleInsets(Insets2 visibleInsets) {
        this.visibleInsets = visibleInsets;
    }

    @Override
    public boolean isRound() {
        return platformInsets.isRound();
    }

    @Override
    public boolean equals(Object o) {
        // The cast runs only after super.equals accepts o; Objects.equals treats two null
        // visibleInsets as equal.
        if (!super.equals(o)) return false;
        WindowInsetsImpl that = (WindowInsetsImpl) o;
        return Objects.equals(visibleInsets, that.visibleInsets);
    }

    @Override
    public final Insets2 getSystemWindowInsets() {
        if (systemInsets == null) {
            systemInsets =
                    Insets2.of(
                            platformInsets.getSystemWindowInsetLeft(),
                            platformInsets.getSystemWindowInsetTop(),
                            platformInsets.getSystemWindowInsetRight(),
                            platformInsets.getSystemWindowInsetBottom());
        }
        return systemInsets;
    }

    @Override
    public InsetsHolder inset(int i, int i2, int i3, int i4) {
        BaseController controller;
        // Starts from a fresh holder over the same platform insets, then picks the controller for
        // the running SDK: 30, 29, 20, or the base one below.
        InsetsHolder build = InsetsHolder.wrap(null, this.platformInsets);

        int i5 = Build.VERSION.SDK_INT;
        if (i5 >= 30) {
            controller = new ControllerApi30(build);
        } else if (i5 >= 29) {
            controller = new ControllerApi29(build);
        } else if (i5 >= 20) {
            controller = new ControllerApi20(build);
        } else {
            controller = new BaseController(build);
        }

        // System window and stable insets each pass through insetBy with the same four amounts;
        // getController's result becomes the returned holder.
        controller.onError(InsetsHolder.insetBy(getSystemWindowInsets(), i, i2, i3, i4));
        controller.onEvent(InsetsHolder.insetBy(getStableInsets(), i, i2, i3, i4));
        return controller.getController();
    }

    private Insets2 getVisibleInsetsFromView(View view) {
        // Build.VERSION_CODES.R is API level 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            throw new UnsupportedOperationException(
                    "getVisibleInsets() should not be called on API >= 30."
                            + " Use WindowInsets.isVisible() instead.");
        }
        if (!reflectionLoaded) {
            initReflection();
        }
        if (getViewRootImplMethod != null && attachInfoClass != null && visibleInsetsField != null) {
            try {
                Object viewRootImpl = getViewRootImplMethod.invoke(view);
                // A view that is not attached has no ViewRootImpl; the warning carries a fresh
                // exception for its stack trace.
                if (viewRootImpl == null) {
                    Log.w("WindowInsetsCompat",
                            "Failed to get visible insets. getViewRootImpl() returned null"
                                    + " from the provided view. This means that the view is either"
                                    + " not attached or the method has been overridden",
                            new NullPointerException());
                    return null;
                }
                // Walks ViewRootImpl to mAttachInfo to the mVisibleInsets Rect and copies its four
                // edges; a null Rect falls through to null.
                Object mAttachInfo = attachInfoField.get(viewRootImpl);
                Rect visibleInsets = (Rect) visibleInsetsField.get(mAttachInfo);
                if (visibleInsets != null) {
                    return Insets2.of(
                            visibleInsets.left, visibleInsets.top, visibleInsets.right,
                            visibleInsets.bottom);
                }
            } catch (ReflectiveOperationException e) {
                Log.e("WindowInsetsCompat",
                        "Failed to get visible insets. (Reflection error). "
                                + e.getMessage(), e);
            }
        }
        return null;
    }

    @SuppressLint("PrivateApi")
    private static void initReflection() {
        try {
            getViewRootImplMethod = View.class.getDeclaredMethod("getViewRootImpl");
            attachInfoClass = Class.forName("android.view.View$AttachInfo");
            visibleInsetsField = attachInfoClass.getDeclaredField("mVisibleInsets");
            attachInfoField = Class.forName("android.view.ViewRootImpl").getDeclaredField(
                    "mAttachInfo");
            visibleInsetsField.setAccessible(true);
            attachInfoField.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            Log.e("WindowInsetsCompat", "Failed to get visible insets. "
                    + "(Reflection error). " + e.getMessage(), e);
        }
        reflectionLoaded = true;
    }
}
