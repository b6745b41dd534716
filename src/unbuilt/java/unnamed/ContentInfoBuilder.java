/*
 * Adapts the platform ContentInfo.Builder to the ContentBuilder interface, routing each setter
 * through ContentInfoHelper and wrapping the built ContentInfo twice before returning it.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilder implements ContentBuilder {
  public final ContentInfo.Builder builder;

  public ContentInfoBuilder(ClipData data, int source) {
    this.builder = new ContentInfo.Builder(data, source);
  }

  @Override
  public final void setFlags(int flags) {
    ContentInfoHelper.setFlags(builder, flags);
  }

  @Override
  public final void setExtras(Bundle extras) {
    ContentInfoHelper.setExtras(builder, extras);
  }

  @Override
  public final void setLinkUri(Uri linkUri) {
    ContentInfoHelper.setLinkUri(builder, linkUri);
  }

  @Override
  public final ToStringWrapper build() {
    // Every build call creates a new ContentInfo and new wrappers around it.
    return new ToStringWrapper(new TypedWrapper(builder.build()));
  }
}
