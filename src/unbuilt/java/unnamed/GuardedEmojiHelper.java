/*
 * Wraps an EmojiViewHelper for a TextView and gates every override on whether
 * StreamContext.instance has been set. While it is null, refreshes are ignored, setEnabled only
 * records the flag on the helper, and filters pass through unchanged. Once it is set, all three
 * calls go straight to the helper.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class GuardedEmojiHelper extends Checks {
  public final EmojiViewHelper helper;

  public GuardedEmojiHelper(TextView textView) {
    this.helper = new EmojiViewHelper(textView);
  }

  @Override
  public final void onEnabledStateRefreshed(boolean z) {
    // x ^ true is the negation of x, so this branch runs while StreamContext.instance is still
    // null.
    if ((StreamContext.instance != null) ^ true) {
        return;
    } else {
      this.helper.onEnabledStateRefreshed(z);
    }
  }

  @Override
  public final void setEnabled(boolean z) {
    if ((StreamContext.instance != null) ^ true) {
      // The flag is stored directly on the helper without calling its setEnabled, so the value is
      // remembered even though no transformation is applied yet.
      this.helper.transformationEnabled = z;
    } else {
      this.helper.setEnabled(z);
    }
  }

  @Override
  public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
    if ((StreamContext.instance != null) ^ true) {
      // The caller's own array is returned, so no emoji filter is added.
      return inputFilterArr;
    }
    return this.helper.applyFilters(inputFilterArr);
  }
}
