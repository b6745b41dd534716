/*
 * Resources wrapper that loads drawables through its base class and, while the context is still
 * reachable, passes each non-null drawable together with its id and context on to ci0's hook. The
 * context is held weakly, so this wrapper does not keep it from being collected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public final class ContextAwareResources extends BaseLoader {
	public final WeakReference contextRef;

	public ContextAwareResources(Context context, Resources resources) {
		super(resources);
		contextRef = new WeakReference(context);
	}

	@Override
	public final Drawable getDrawable(int id) {
		Drawable drawable = loadDrawable(id);
		Context context = (Context) contextRef.get();
		if (drawable != null && context != null) {
			ci0.try_().const_(context, id, drawable);
		}
		return drawable;
	}
}
