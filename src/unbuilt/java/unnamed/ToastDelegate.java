/*
 * Wraps an existing Toast: this object stands in as a Toast, while each overridden getter, setter
 * and show call forwards to the delegate. Setting a view also swaps that view's context for a
 * ToastContextWrapper built from its own context and this wrapper, but only on API level 25.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastDelegate extends Toast {

    public static final int ZERO = 0;
    public final Toast delegate;

    /**
     * The superclass Toast is built from base, but the overrides shown read and write the
     * delegate's state instead.
     */
    public ToastDelegate(Context base, Toast delegate) {
        super(base);
        this.delegate = delegate;
    }

    @Override
    public final float getHorizontalMargin() {
        return delegate.getHorizontalMargin();
    }

    @Override
    public final float getVerticalMargin() {
        return delegate.getVerticalMargin();
    }

    @Override
    public final int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public final int getGravity() {
        return delegate.getGravity();
    }

    @Override
    public final int getXOffset() {
        return delegate.getXOffset();
    }

    @Override
    public final int getYOffset() {
        return delegate.getYOffset();
    }

    @Override
    public final View getView() {
        return delegate.getView();
    }

    @Override
    public final void setDuration(int duration) {
        delegate.setDuration(duration);
    }

    @Override
    public final void setGravity(int gravity, int xOffset, int yOffset) {
        delegate.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public final void setMargin(float horizontalMargin, float verticalMargin) {
        delegate.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public final void setText(int resId) {
        delegate.setText(resId);
    }

    @Override
    public final void setText(CharSequence text) {
        delegate.setText(text);
    }

    @Override
    public final void setView(View view) {
        delegate.setView(view);
        // The delegate receives the view first; a null view then fails at getContext.
        injectContext(view, new ToastContextWrapper(view.getContext(), this));

    }

    @Override
    public final void show() {
        delegate.show();
    }

    // On API 25 only, replaces the view's context via reflection.
    public static void injectContext(View view, ToastContextWrapper context) {
        // Exact match, so every other API level leaves the view's context untouched.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                // mContext is a private View field, hence the lookup plus setAccessible before
                // writing.
                Field ctx = View.class.getDeclaredField("mContext");
                ctx.setAccessible(true);
                ctx.set(view, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }


}
