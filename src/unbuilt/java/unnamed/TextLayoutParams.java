/*
 * Holds the paint, text direction, break strategy and hyphenation frequency used to lay out text,
 * and defines equality over the attributes that change layout. Equality, hashing and the text form
 * each branch on the running API level and read only the paint attributes that level offers. The
 * values come either from raw arguments or from an existing PrecomputedText.Params, and they are
 * then fixed.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutParams {
    public final TextDirectionHeuristic direction;

    public final TextPaint paint;

    /**
     * Compared and hashed only on API 23 and later, like breakStrategy.
     */
    public final int hyphenationFrequency;

    public final int breakStrategy;

    public TextLayoutParams(
            TextPaint paint,
            TextDirectionHeuristic direction,
            int breakStrategy,
            int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency).setTextDirection(direction).build();
        }

        // The paint reference is stored as given, with no copy, so later changes to that paint
        // alter equality and the hash.
        this.paint = paint;
        this.direction = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) o;
        // Compare the attributes that affect the layout calculation.
        if (Build.VERSION.SDK_INT >= 23) {
            // Below API 23 these two fields are ignored, so two instances that differ only here
            // count as equal.
            if (breakStrategy != other.breakStrategy
                    || hyphenationFrequency != other.hyphenationFrequency) {
                return false;
            }
        }
        // Floats are compared with !=, so only exact matches pass; 14.0 and 14.0001 differ.
        if (paint.getTextSize() != other.paint.getTextSize()) {
            return false;
        }
        if (paint.getTextScaleX() != other.paint.getTextScaleX()) {
            return false;
        }
        if (paint.getTextSkewX() != other.paint.getTextSkewX()) {
            return false;
        }
        // Letter spacing, elegant text height and font feature settings are compared only on API 21
        // and later. Feature strings may be null, and TextUtils.equals handles that.
        if (Build.VERSION.SDK_INT >= 21) {
            if (paint.getLetterSpacing() != other.paint.getLetterSpacing()
                    || paint.isElegantTextHeight() != other.paint.isElegantTextHeight()
                    || !TextUtils.equals(paint.getFontFeatureSettings(),
                    other.paint.getFontFeatureSettings())) {
                return false;
            }
        }
        // The whole flag bit mask is compared, so any single differing flag makes the two unequal.
        if (paint.getFlags() != other.paint.getFlags()) {
            return false;
        }
        // API 24 and later compare the full locale list, and older levels compare the single
        // locale.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!paint.getTextLocales().equals(other.paint.getTextLocales())) return false;
        } else if (!paint.getTextLocale().equals(other.paint.getTextLocale())) {
            return false;
        }
        // Null typefaces are equal only to each other, and a non-null one uses Typeface.equals.
        if (paint.getTypeface() == null) {
            if (other.paint.getTypeface() != null) {
                return false;
            }
        } else if (!paint.getTypeface().equals(other.paint.getTypeface())) {
            return false;
        }
        // Direction heuristics are compared by reference.
        return direction == other.direction;
    }

    @Override
    public int hashCode() {
        // Each branch hashes only values that equals also compares on that level, so equal objects
        // get equal hashes; font feature settings are compared but never hashed, which still keeps
        // that rule.
        if (Build.VERSION.SDK_INT >= 24) {
            return gc0.for_(
                    paint.getTextSize(),
                    paint.getTextScaleX(),
                    paint.getTextSkewX(),
                    paint.getLetterSpacing(),
                    paint.getFlags(),
                    paint.getTextLocales(),
                    paint.getTypeface(),
                    paint.isElegantTextHeight(),
                    direction,
                    breakStrategy,
                    hyphenationFrequency);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // API 21 to 23: the ternaries drop break strategy and hyphenation on 21 and 22, where
            // equals ignores them, so on 22 both enter the hash as 0.
            return gc0.for_(
                    paint.getTextSize(),
                    paint.getTextScaleX(),
                    paint.getTextSkewX(),
                    paint.getLetterSpacing(),
                    paint.getFlags(),
                    paint.getTextLocale(),
                    paint.getTypeface(),
                    paint.isElegantTextHeight(),
                    direction,
                    Build.VERSION.SDK_INT >= 23 ? breakStrategy : 0,
                    Build.VERSION.SDK_INT >= 23 ? hyphenationFrequency : 0);
        } else {
            // Below 21, letter spacing and elegant height are left out, and the ternaries always
            // give 0 because this branch runs only below 23.
            return gc0.for_(
                    paint.getTextSize(),
                    paint.getTextScaleX(),
                    paint.getTextSkewX(),
                    paint.getFlags(),
                    paint.getTextLocale(),
                    paint.getTypeface(),
                    direction,
                    Build.VERSION.SDK_INT >= 23 ? breakStrategy : 0,
                    Build.VERSION.SDK_INT >= 23 ? hyphenationFrequency : 0);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=" + paint.getTextSize());
        sb.append(", textScaleX=" + paint.getTextScaleX());
        sb.append(", textSkewX=" + paint.getTextSkewX());
        // Letter spacing and elegant height are printed only from API 21, matching the levels
        // where equals reads them.
        if (Build.VERSION.SDK_INT >= 21) {
            sb.append(", letterSpacing=" + paint.getLetterSpacing());
            sb.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            sb.append(", textLocale=" + paint.getTextLocales());
        } else {
            sb.append(", textLocale=" + paint.getTextLocale());
        }
        sb.append(", typeface=" + paint.getTypeface());
        // Variation settings appear only in the text form, on API 26 and later, and equals and
        // hashCode ignore them.
        if (Build.VERSION.SDK_INT >= 26) {
            sb.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + direction);
        sb.append(", breakStrategy=" + breakStrategy);
        sb.append(", hyphenationFrequency=" + hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Takes the paint, direction, break strategy and hyphenation straight from the given params,
     * with no API-level checks of its own.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.direction = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
