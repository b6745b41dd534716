package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import java.io.Serializable;
import java.util.ArrayList;

public final class DrawingState implements Serializable {
  public boolean locked = false;
  public transient Region clipRegion = null;
  public boolean dashed = false;
  public transient RectF bounds = new RectF();
  public ArrayList history = null;
  public boolean filled = false;
  public String text = null;
  public transient Paint paint = null;
  public int elementCount = 0;
  public ArrayList<BezierPoint> elements = new ArrayList<>();
  public int color = Color.BLACK;
  public int regionCount = 0;
  public transient ArrayList<Region> regions = new ArrayList<>();
  public boolean bold = false, italic = false;
  public int layerIndex = -1;
  public boolean underlined = false, antialias = false, hidden = false;
  public int lastIndex = -1;
  public boolean visible = false;
  public boolean rounded = false, closed = false;
  public float strokeWidth = 2;
  public int alignment = 0;
  public boolean enabled = true, selected = false, ready = false;
  public float[] values;
  public FloatOffset firstHandle = null;
  public FloatOffset lastHandle = null;
  public BubbleBounds firstTransform;
  public BubbleBounds secondTransform;
  public boolean changed;
  public int index;
  public PersistedBitmap styleInfo;
  public FloatOffset topBound = new FloatOffset(0, 9999);
  public FloatOffset bottomBound = new FloatOffset(0, -9999);
  public FloatOffset rightBound = new FloatOffset(9999, 0);
  public FloatOffset leftBound = new FloatOffset(-9999, 0);
  public FloatOffset origin = new FloatOffset(0, 0);
  public boolean hasFirstTransform = false, hasSecondTransform = false, dirty = false;
  public boolean flipped = false;
  public int pointRadius = 8;
  public int hitSize, handleSize;
  public String fontName, tag;
  public transient Matrix matrix;
  public int position;
  public int selectedIndex = -1;


  public DrawingState() {
    handleSize = 10;
    hitSize = 10;
    fontName = null;
    tag = null;
    styleInfo = null;
    matrix = null;
    values = null;
    changed = false;
  }

  public final ArrayList<BezierPoint> getElements() {
    return elements;
  }

  public final void removeLastElement() {
    if (elements == null) {
      elements = new ArrayList<>();
    }
    if (elements.size() >= 1) {
      elements.remove(elements.size() - 1);
      elementCount--;
    }
  }

  public final int getPosition() {
    return position;
  }

  public final void setPosition(int position) {
    this.position = position;
    hasFirstTransform = false;
    hasSecondTransform = false;
  }

  public final void addElement(BezierPoint element) {
    elements.add(element);
    elementCount++;
  }

  public final int getColor() {
    return color;
  }

  public final float getStrokeWidth() {
    return strokeWidth;
  }

  // Copy constructor
  public DrawingState(DrawingState source) {
    // Set the size of the element list and copy the list over
    elementCount = source.elementCount;
    elements.clear();
    for (int i = 0; i < elementCount; i++) {
      elements.add(i, new BezierPoint(source.elements.get(i)));
    }
    regions.clear();
    if (source.regions != null) {
      for (int i = 0; i < source.regions.size(); i++) {
        regions.add(i, new Region(source.regions.get(i)));
      }
      regionCount = source.regions.size();
    } else {
      regionCount = 0;
    }
    if (source.history != null) {
      history = new ArrayList<>(source.history);
    }
    if (source.clipRegion != null) {
      clipRegion = new Region(source.clipRegion);
    }
    dashed = source.dashed;
    color = source.color;
    enabled = source.enabled;
    selected = source.selected;
    bounds = new RectF(source.bounds);
    position = source.position;
    layerIndex = source.layerIndex;
    lastIndex = source.lastIndex;
    bold = source.bold;
    italic = source.italic;
    underlined = source.underlined;
    rounded = source.rounded;
    closed = source.closed;
    visible = source.visible;
    strokeWidth = source.strokeWidth;
    alignment = source.alignment;
    firstHandle = source.firstHandle;
    lastHandle = source.lastHandle;
    rightBound = source.rightBound;
    leftBound = source.leftBound;
    bottomBound = source.bottomBound;
    topBound = source.topBound;
    hasFirstTransform = source.hasFirstTransform;
    if (source.hasFirstTransform) {
      this.firstTransform = new BubbleBounds(source.firstTransform);
    }
    if (source.hasSecondTransform) {
      this.secondTransform = new BubbleBounds(source.secondTransform);
    }
    antialias = source.antialias;
    if (source.styleInfo != null) {
      this.styleInfo = new PersistedBitmap(source.styleInfo.bitmap, source.styleInfo.id, source.styleInfo.directory);
    }
    matrix = new Matrix(source.matrix);
    index = source.index;
    flipped = source.flipped;
    dirty = source.dirty;
    changed = source.changed;
    handleSize = source.handleSize;
    hitSize = source.hitSize;
    selectedIndex = source.selectedIndex;
    locked = source.locked;
  }
}
