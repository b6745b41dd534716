/*
 * Builds a rounded, colored badge from a TabSection. It holds an optional title TextView, followed
 * by an ImageView that shows either one drawable or a frame animation of several. The animation is
 * created in the constructor and is started only later, when the view attaches to a window.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class BadgeView extends RelativeLayout {

  /**
   * The eight radii give an x and a y radius of 5 to each of the four corners of the
   * RoundRectShape.
   */
  public final static float[] CORNER_RADII = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
  public AnimationDrawable frameAnimation;

  public BadgeView(Context context, TabSection tabSection, RelativeLayout.LayoutParams params) {
    super(context);

    Checks.checkNotNull(tabSection);
    ShapeDrawable tabShapeDrawable = new ShapeDrawable(new RoundRectShape(CORNER_RADII, null, null));
    tabShapeDrawable.getPaint().setColor(tabSection.backgroundColor);
    setLayoutParams(params);
    setBackground(tabShapeDrawable);
    // Created before the text branch so the image can be placed right of the title when one
    // exists. Without a title it keeps the default position.
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);

    String text = tabSection.title;
    boolean hasText = !TextUtils.isEmpty(text);

    if (hasText) {
      //add text to badge view

      RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);

      TextView textView = new TextView(context);
      textView.setLayoutParams(textParams);
      // The id lets the image's RIGHT_OF rule refer to this view.
      textView.setId(1195835393);
      textView.setTypeface(Typeface.DEFAULT);
      textView.setText(text);
      textView.setTextColor(tabSection.textColor);
      textView.setTextSize(tabSection.textSize);

      AdUtils adUtils = Json.holder.adUtils;
      textView.setPadding(adUtils.pxFromDp(context, 4), 0,
          adUtils.dpToPx(context.getResources().getDisplayMetrics(), 4), 0);

      addView(textView);
      imageParams.addRule(RIGHT_OF, textView.getId());
    }

    //add images to badge view
    ImageView badgeImageView = new ImageView(context);
    badgeImageView.setLayoutParams(imageParams);
    badgeImageView.setId(1195835394);

    ArrayList<ImageStub> items = tabSection.items;

    // With two or more items, each drawable becomes a frame lasting tabSection.paddingStart
    // milliseconds. A drawable that fails to unwrap is logged and skipped, so the animation may
    // have fewer frames.
    if (items != null && items.size() > 1) {

      frameAnimation = new AnimationDrawable();

      for (ImageStub item : items) {
        try {
          frameAnimation.addFrame((Drawable) ObjectWrapper.unwrap(item.getDrawableWrapper()), tabSection.paddingStart);
        } catch (Exception e) {
          Log2.logError("Error while getting drawable.", e);
        }
      }
      badgeImageView.setBackground(frameAnimation);
    } else if (items.size() == 1) {
      try {
        badgeImageView.setImageDrawable((Drawable) ObjectWrapper.unwrap(items.get(0).getDrawableWrapper()));
      } catch (Exception e) {
        Log2.logError("Error while getting drawable.", e);
      }
    }

    addView(badgeImageView);
  }

  @Override
  public final void onAttachedToWindow() {
    AnimationDrawable frameAnimation = this.frameAnimation;
    // This is null when the badge had fewer than two items, so nothing is started.
    if (frameAnimation != null) {
      frameAnimation.start();
    }
    super.onAttachedToWindow();
  }
}
