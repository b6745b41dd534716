/*
 * Builds Typefaces from font resources or content URIs using the platform Font, FontFamily and
 * Typeface.CustomFallbackBuilder APIs. Each font file becomes a Font added to one family, and
 * files that fail with IOException are skipped. The Typeface style comes from the font closest to
 * the requested style, as scored by findBestFont and weightSlantDistance. Any other exception, or
 * the lack of any usable file, yields null. The stream and FontInfo entry points throw, so callers
 * must use the resource or file-descriptor paths.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class FontFallbackHelper extends TypefaceCompatBase {

    public FontFallbackHelper() {
        super(0);
    }

    @Override
    public final Typeface createFromResources(
            Context context, FontFamilyFilesResourceEntry family, Resources resources,
            int style) {
        try {
            FontFileResourceEntry[] entries = family.entries;
            FontFamily.Builder firstFamilyBuilder = null;

            // Each entry carries its own weight, slant, collection index and variation settings,
            // so one family can hold several styles.
            for (FontFileResourceEntry e : entries) {
                try {
                    Font font = new Font.Builder(resources, e.resourceId)
                            .setWeight(e.weight)
                            .setSlant(e.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(e.ttcIndex)
                            .setFontVariationSettings(e.variationSettings)
                            .build();
                    if (firstFamilyBuilder == null) {
                        firstFamilyBuilder = new FontFamily.Builder(font);
                    } else {
                        firstFamilyBuilder.addFont(font);
                    }
                } catch (IOException ex) {
                    // Continue with next font file
                }
            }

            // Returns null when every entry failed, because FontFamily.Builder needs at least one
            // font and findBestFont reads index 0.
            if (firstFamilyBuilder == null) return null;

            FontFamily firstFamily = firstFamilyBuilder.build();
            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(firstFamily);
            final FontStyle regularStrStyle = findBestFont(firstFamily, style).getStyle();
            return builder.setStyle(regularStrStyle).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromResourceId(Context context, Resources resources, int id, String path,
            int style) {
    	  try {
            // A single resource becomes a one-font family, and the Typeface takes that font's own
            // style rather than one derived from the style argument.
            Font font = new Font.Builder(resources, id)
                    .build();
            FontFamily family = new FontFamily.Builder(font)
                    .build();
            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(family);
            return builder.setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontInfo createFromFontInfo(FontInfo[] fonts, int style) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromFileDescriptors(Context context, FontInfo[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder firstFamilyBuilder = null;
            for (FontInfo font : fonts) {
                // The try-with-resources block closes each descriptor after its Font is built. A
                // null descriptor from the resolver skips that entry.
                try (ParcelFileDescriptor fd = resolver.openFileDescriptor(font.uri, "r", null)) {
                    if (fd == null) continue;
                    Font f = new Font.Builder(fd)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .build();
                    if (firstFamilyBuilder == null) {
                        firstFamilyBuilder = new FontFamily.Builder(f);
                    } else {
                        firstFamilyBuilder.addFont(f);
                    }
                    } catch (IOException e) {
                    // Continue with next font file
                }
            }

            if (firstFamilyBuilder == null) return null;

            FontFamily firstFamily = firstFamilyBuilder.build();
            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(firstFamily);
            final FontStyle regularStrStyle = findBestFont(firstFamily, style).getStyle();
            return builder.setStyle(regularStrStyle).build();
        } catch (Exception e) {
            return null;
        }
    }
    
    @Override
    public final Typeface createFromStream(Context context, InputStream in) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    public static Font findBestFont(FontFamily family, int style) {
        // The Typeface.BOLD and Typeface.ITALIC bits select weight 700 or 400 and an italic or
        // upright slant. For example, style BOLD|ITALIC asks for 700 italic.
        final FontStyle wantedStyle = new FontStyle((style & Typeface.BOLD) == 0
                ? FontStyle.FONT_WEIGHT_NORMAL : FontStyle.FONT_WEIGHT_BOLD,
                (style & Typeface.ITALIC) == 0
                        ? FontStyle.FONT_SLANT_UPRIGHT : FontStyle.FONT_SLANT_ITALIC);
        Font bestFont = family.getFont(0);
        int bestScore = weightSlantDistance(wantedStyle, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font candidate = family.getFont(i);
            int score = weightSlantDistance(wantedStyle, candidate.getStyle());
            // The comparison is strict, so ties keep the earliest font and family order decides
            // between equal scores.
            if (score < bestScore) {
                bestScore = score;
                bestFont = candidate;
            }
        }
        return bestFont;
    }

    public static int weightSlantDistance(FontStyle from, FontStyle to) {
        // The score is the weight gap in hundreds, integer-divided, plus 2 for a slant mismatch.
        // When 700 upright is wanted, a 400 upright font scores 3 and a 700 italic font scores 2,
        // so the italic bold wins. A gap under 100, such as 700 against 650, scores 0.
        if (from.getSlant() == to.getSlant()) {
            return Math.abs(from.getWeight() - to.getWeight()) / 100;
        } else {
            return 2 + Math.abs(from.getWeight() - to.getWeight()) / 100;
        }
    }
}
