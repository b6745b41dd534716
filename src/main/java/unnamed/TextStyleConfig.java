/*
 * Immutable set of text styling options. Each option is set once through the constructor and read
 * through public final fields. No validation is done, so null strings and any numeric values pass
 * through unchanged.
 */
package unnamed;

public final class TextStyleConfig {

    public final boolean italic;
    public final boolean bold;
    public final String fontName;

    public final boolean underline;
    public final boolean strikethrough;

    public final boolean shadow;
    public final String colorName;
    public final String alignment;
    public final int fontWeight;
    public final int fontStyle;
    public final float letterSpacing;
    public final int maxLines;
    public final int gravity;
    public final String label;

    /**
     * Argument order differs from field order: label comes ninth, between alignment and
     * fontWeight, so positional callers must follow this parameter list rather than the field
     * declarations.
     */
    public TextStyleConfig(boolean italic, boolean bold, String fontName, boolean underline, boolean strikethrough, boolean shadow, String colorName, String alignment, String label, int fontWeight, int fontStyle, float letterSpacing, int maxLines, int gravity) {
        this.italic = italic;
        this.bold = bold;
        this.fontName = fontName;
        this.underline = underline;
        this.strikethrough = strikethrough;
        this.shadow = shadow;
        this.colorName = colorName;
        this.alignment = alignment;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.gravity = gravity;
        this.label = label;
    }
}
