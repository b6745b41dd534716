/*
 * Wraps a platform View.AccessibilityDelegate and forwards node-info and event setup to it. It
 * also adds a fallback for the clickable-span action. When the wrapped delegate does not handle
 * that action, it looks up a span by id from a view tag. It clicks the span only if the span still
 * appears in the host's current accessibility text. Each instance builds a DelegateBridge from
 * itself at construction.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import pop.bubble.bezier.R;

public class AccessibilityDelegateCompat {

    /**
     * Shared platform delegate used by the no-argument constructor, so default instances forward
     * to the framework's standard behavior.
     */
    public static final android.view.View.AccessibilityDelegate DEFAULT_DELEGATE =
            new android.view.View.AccessibilityDelegate();
    public final android.view.View.AccessibilityDelegate delegate;
    /**
     * Built from this instance in the constructor, so each wrapper has its own bridge.
     */
    public final DelegateBridge bridge;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(android.view.View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        bridge = new DelegateBridge(this);
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
        delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(host, event);
    }

    /**
     * The result comes first from DelegateHelper.performAction on the wrapped delegate. The span
     * fallback runs only when that returns false, the action is the clickable-span id and args is
     * non-null.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        List<AccessibilityActionCompat> actions =
                (List<AccessibilityActionCompat>)
                        host.getTag(R.id.tag_accessibility_actions);
        // A missing tag is treated as an empty list of registered actions.
        if (actions == null) {
            actions = Collections.emptyList();
        }
        int size = actions.size();
        // Looks up the registered action with this id; the result is not used.
        for (int i = 0; i < size; i++) {
            AccessibilityActionCompat action1 = actions.get(i);
            int actionId;
            // Below API 21 every entry's id is read as 0.
            if (Build.VERSION.SDK_INT >= 21) {
                actionId = ((AccessibilityNodeInfo.AccessibilityAction) action1.action).getId();
            } else {
                actionId = 0;
            }
            if (actionId == action) {
                break;
            }
        }
        boolean handled = DelegateHelper.performAction(delegate, host, action, args);
        if (!handled && action == R.id.accessibility_action_clickable_span && args != null) {
            // Gives -1 when the key is absent; an id with no entry makes spans.get return null,
            // and the action stays unhandled.
            int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray<WeakReference<ClickableSpan>> spans =
                    (SparseArray<WeakReference<ClickableSpan>>)
                            host.getTag(R.id.tag_accessibility_clickable_spans);
            if (spans != null) {
                WeakReference<ClickableSpan> reference = spans.get(spanId);
                if (reference != null) {
                    // The span is held weakly and may already be collected, in which case nothing
                    // is clicked and false is returned.
                    ClickableSpan span = reference.get();
                    if (span != null) {
                        // The span is clicked only if it is still one of the ClickableSpans in the
                        // host's current node text. If the text has changed and no longer holds
                        // this span, handled stays false.
                        CharSequence text = host.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] spans2 =
                                (text instanceof Spanned)
                                        ? ((Spanned) text).getSpans(
                                        /* queryStart= */ 0, text.length(), ClickableSpan.class)
                                        : null;
                        handled = false;
                        for (int i = 0; spans2 != null && i < spans2.length; i++) {
                            if (span.equals(spans2[i])) {
                                span.onClick(host);
                                handled = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return handled;
    }

}
