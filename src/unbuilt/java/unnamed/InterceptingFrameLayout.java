/*
 * Wraps one view in a full-size FrameLayout that reports every intercepted touch to a
 * TouchObserver but never takes the event. Removing all children also destroys any that are
 * DestroyableView, after they are detached.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class InterceptingFrameLayout extends FrameLayout
{

    public InterceptingFrameLayout(Context context, View view, TouchObserver observer)
    {
        super(context);
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(view);
        touchListener = observer;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        touchListener.dispatchTouch(motionevent);
        // Returning false lets each event continue to the child views.
        return false;
    }

    @Override
    public final void removeAllViews()
    {
        // Children are collected first, because super.removeAllViews empties the list that
        // getChildCount reads.
        ArrayList arraylist = new ArrayList();
        int i = 0;
        for(int j = 0; j < getChildCount(); j++)
        {
            View view = getChildAt(j);
            if(view != null && (view instanceof DestroyableView))
                arraylist.add((DestroyableView)view);
        }

        super.removeAllViews();
        for(int j = arraylist.size(); i < j; i++)
            ((DestroyableView)arraylist.get(i)).destroy();

    }

    public final TouchObserver touchListener;
}
