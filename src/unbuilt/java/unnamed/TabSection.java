/*
 * Holds a titled tab section: its items plus display settings, with a null color or size replaced
 * by a default. getDescriptor returns the title and getNames returns the visible item list.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class TabSection extends AttributionInfoStub {
    public static final int DEFAULT_ACCENT_COLOR;
    public static final int DEFAULT_BACKGROUND_COLOR;
    public final int backgroundColor;
    public final ArrayList items;
    public final int paddingEnd;
    public final int paddingStart;
    public final int textColor;
    public final int textSize;
    public final String title;
    public final ArrayList visibleItems;

    static {
        // The accent color, rgb 12,174,206, is the default text color; the background defaults to
        // gray rgb 204,204,204.
        int rgb = Color.rgb(12, 174, 206);
        DEFAULT_BACKGROUND_COLOR = Color.rgb(204, 204, 204);
        DEFAULT_ACCENT_COLOR = rgb;
    }

    /**
     * Each list element must be an ImageStub and is added to both items and visibleItems, which
     * are two separate lists with the same contents; the caller's list itself is not kept.
     */
    public TabSection(String title, List list, Integer backgroundColor, Integer textColor, Integer textSize, int paddingStart, int paddingEnd) {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.visibleItems = new ArrayList();
        this.title = title;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageStub imageStub = (ImageStub) list.get(i);
            this.items.add(imageStub);
            this.visibleItems.add(imageStub);
        }
        this.backgroundColor = backgroundColor != null ? backgroundColor.intValue() : DEFAULT_BACKGROUND_COLOR;
        this.textColor = textColor != null ? textColor.intValue() : DEFAULT_ACCENT_COLOR;
        // Text size falls back to 12 when null.
        this.textSize = textSize != null ? textSize.intValue() : 12;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override // unnamed.AttributionInfoStub
    public final String getDescriptor() {
        return this.title;
    }

    @Override // unnamed.AttributionInfoStub
    public final ArrayList getNames() {
        // Returns the visibleItems list itself, not a copy, so a caller's changes show up in this
        // section.
        return this.visibleItems;
    }
}
