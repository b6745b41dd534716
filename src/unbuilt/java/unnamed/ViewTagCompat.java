/*
 * Reads and writes a typed per-view value. When the platform level reaches minSdk it uses the
 * subclass's native accessors, and otherwise it stores the value as a view tag under tagKey.
 * readShortAt instead treats tagClass as a ByteBuffer and minSdk as a base offset, so which
 * methods apply depends on how the instance was set up.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

public abstract class ViewTagCompat {
    public int tagKey;
    public Object tagClass;
    public int limit;
    public int minSdk;

    public ViewTagCompat(int i, Class cls, int i2, int i3) {
        this.limit = i2;
        this.tagKey = i;
        this.tagClass = cls;
        this.minSdk = i3;
    }

    /**
     * Leaves every field at zero or null and only makes sure the shared LauncherHandler instance
     * exists.
     */
    public ViewTagCompat() {
        if (LauncherHandler.instance == null) {
            LauncherHandler.instance = new LauncherHandler(25);
        }
    }

    public abstract boolean isTagEqual(Object obj, Object obj2);

    public abstract Object getTagNative(View view);

    public abstract void setTagNative(View view, Object obj);

    public Object getTagInternal(View view) {
        if (Build.VERSION.SDK_INT >= this.minSdk) {
            return getTagNative(view);
        }
        // On the fallback path, a missing tag or one of the wrong class reads as null.
        Object obj = view.getTag(this.tagKey);
        if (((Class) this.tagClass).isInstance(obj)) {
            return obj;
        }
        return null;
    }

    public int readShortAt(int offset) {
        // Offsets at or beyond limit return 0. Otherwise the short is read at minSdk + offset; for
        // example, base 8 with offset 2 reads position 10.
        return offset < this.limit ? (int) ((ByteBuffer) this.tagClass).getShort(this.minSdk + offset) : 0;
    }

    public void setTagInternal(View view, Object object) {
        if (Build.VERSION.SDK_INT >= this.minSdk) {
            setTagNative(view, object);
            return;
        }
        // On the fallback path the tag is written only when isTagEqual returns true for the
        // current and new values. Before the write, the view's accessibility delegate is reused,
        // wrapped or replaced with a fresh wrapper; afterwards, notifyChanged is called with
        // limit.
        if (isTagEqual(getTagInternal(view), object)) {
            View.AccessibilityDelegate delegate = ViewHelper.getAccessibilityDelegate(view);
            AccessibilityDelegateWrapper wrapper = delegate == null ? null :
                    (delegate instanceof AccessibilityDelegateAdapter) ? ((AccessibilityDelegateAdapter) delegate).wrapper : new AccessibilityDelegateWrapper(delegate);
            if (wrapper == null) {
                wrapper = new AccessibilityDelegateWrapper();
            }
            ViewHelper.setAccessibilityDelegate(view, wrapper);
            view.setTag(tagKey, object);
            ViewHelper.notifyChanged(view, limit);
        }
    }
}
