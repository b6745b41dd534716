/*
 * Bridges the platform OnReceiveContentListener to a ContentProcessor. The incoming ContentInfo is
 * wrapped twice and passed to the processor, and its answer is turned back into a ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final ReceiverDelegate listener;

    public ContentReceiverAdapter(ReceiverDelegate listener) {
        this.listener = listener;
    }

    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        TypedWrapper typedWrapper = new TypedWrapper(contentInfo);
        ToStringWrapper toStringWrapper = new ToStringWrapper(typedWrapper);
        ContentProcessor processor = (ContentProcessor) this.listener;
        ToStringWrapper result = processor.process(view, toStringWrapper);
        if (result == null) {
            return null;
        } else if (result == toStringWrapper) {
            return contentInfo;
        } else {
            ContentInfo info = result.delegate.getContentInfo();
            Objects.requireNonNull(info);
            return info;
        }
    }
}
