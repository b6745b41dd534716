package pop.bezier.fountainpen;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import pop.bezier.fountainpen.utils.BitmapDataObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One drawable path: chained Bézier curves with their style, holes, regions and editing flags.
 * The android.graphics members are transient; UtilPaths.constructAllPathsFromArrayPathData()
 * rebuilds bounds and regions after a reload, and matBitmap is written as its nine values.
 */
public class PathData implements Serializable {
    public ArrayList<BezierCurve> aBezierCurves = new ArrayList<>();
    public int contCurves = 0;
    public ArrayList<PathData> aPathsSubstract = null;

    public transient ArrayList<Region> region = new ArrayList<>();
    private int numberRegions = 0;
    public transient Region regionPath = new Region();
    public transient RectF rectBounds = new RectF();
    public int regionSelected = -1;
    public boolean hasRegionSelected = false;

    private int colorFill = 0;
    private int colorStroke = Color.BLACK;
    private int strokewidth = 2;
    public boolean isDashed = false;
    public int dashLine = 10, dashGap = 10;
    public boolean isBlurred = false, isEmbossed = false;
    public float effectRadius = 8;

    public boolean bIsGradient = false;
    public Gradient gradient = null;
    public boolean bIsGradientBackUp = false;
    public Gradient gradientBackUp = null;
    public int colorBackUp = 0;

    public BitmapDataObject bitmapFill = null;
    public transient Matrix matBitmap = null;

    public String text = null;
    public transient Paint paintText = null;
    public float xText = 0, yText = 0;

    public Point topPoint = new Point(0, 9999);
    public Point bottomPoint = new Point(0, -9999);
    public Point leftPoint = new Point(9999, 0);
    public Point rightPoint = new Point(-9999, 0);
    public Point pInicioPath = null;
    public Point pFinPath = null;

    public int layer = 0;
    public int groupId = -1;
    public boolean isVisible = true, isLayerSelected = false, isSelected = false;
    public boolean isBeingDrawn = false, isMoving = false, isScalating = false, isRotating = false;
    public boolean isPointInserting = false;
    public boolean hasPointDragging = false, hasPointHasBeenMoved = false;
    public int iPointDragging = -1;
    public boolean bClosed = false;
    public boolean bEsta = false;


    public PathData() {
    }

    public void setaBezierCurves(ArrayList<BezierCurve> aBezierCurves) {
        this.aBezierCurves = aBezierCurves;
    }

    public void removeLastBezierCurve() {
        if (aBezierCurves == null) {
            aBezierCurves = new ArrayList<>();
        }
        if (aBezierCurves.size() >= 1) {
            aBezierCurves.remove(aBezierCurves.size() - 1);
            contCurves--;
        }
    }

    public void addBezierCurve(BezierCurve b) {
        aBezierCurves.add(b);
        contCurves++;
    }

    public int getContCurves() {
        return contCurves;
    }

    public void setContCurves(int contCurves) {
        this.contCurves = contCurves;
    }

    public void addRegion(Region r) {
        region.add(r);
        numberRegions++;
    }

    public void removeLastRegion() {
        if (region.size() >= 1) {
            region.remove(region.size() - 1);
            numberRegions--;
        }
    }

    public int getNumberRegions() {
        return numberRegions;
    }

    public void setNumberRegions(int numberRegions) {
        this.numberRegions = numberRegions;
    }

    public int getColorFill() {
        return colorFill;
    }

    public void setColorFill(int colorFill) {
        this.colorFill = colorFill;
    }

    public int getColorStroke() {
        return colorStroke;
    }

    public void setColorStroke(int colorStroke) {
        this.colorStroke = colorStroke;
    }

    public int getStrokewidth() {
        return strokewidth;
    }

    public void setStrokewidth(int strokewidth) {
        this.strokewidth = strokewidth;
    }

    // Copy constructor: an undo snapshot, so nothing mutable is shared with the source
    public PathData(PathData source) {
        contCurves = source.contCurves;
        aBezierCurves.clear();
        for (int i = 0; i < source.aBezierCurves.size(); i++) {
            aBezierCurves.add(i, new BezierCurve(source.aBezierCurves.get(i)));
        }
        if (source.aPathsSubstract != null) {
            aPathsSubstract = new ArrayList<>();
            for (int i = 0; i < source.aPathsSubstract.size(); i++) {
                aPathsSubstract.add(i, new PathData(source.aPathsSubstract.get(i)));
            }
        }
        region.clear();
        if (source.region != null) {
            for (int i = 0; i < source.region.size(); i++) {
                region.add(i, new Region(source.region.get(i)));
            }
        }
        numberRegions = source.numberRegions;
        if (source.regionPath != null) {
            regionPath = new Region(source.regionPath);
        }
        if (source.rectBounds != null) {
            rectBounds = new RectF(source.rectBounds);
        }
        regionSelected = source.regionSelected;
        hasRegionSelected = source.hasRegionSelected;

        colorFill = source.colorFill;
        colorStroke = source.colorStroke;
        strokewidth = source.strokewidth;
        isDashed = source.isDashed;
        dashLine = source.dashLine;
        dashGap = source.dashGap;
        isBlurred = source.isBlurred;
        isEmbossed = source.isEmbossed;
        effectRadius = source.effectRadius;

        bIsGradient = source.bIsGradient;
        if (source.gradient != null) {
            this.gradient = new Gradient(source.gradient);
        }
        bIsGradientBackUp = source.bIsGradientBackUp;
        if (source.gradientBackUp != null) {
            this.gradientBackUp = new Gradient(source.gradientBackUp);
        }
        colorBackUp = source.colorBackUp;

        if (source.bitmapFill != null) {
            this.bitmapFill = new BitmapDataObject(source.bitmapFill.currentImage);
        }
        if (source.matBitmap != null) {
            matBitmap = new Matrix(source.matBitmap);
        }

        text = source.text;
        if (source.paintText != null) {
            paintText = new Paint(source.paintText);
        }
        xText = source.xText;
        yText = source.yText;

        topPoint = copy(source.topPoint);
        bottomPoint = copy(source.bottomPoint);
        leftPoint = copy(source.leftPoint);
        rightPoint = copy(source.rightPoint);
        pInicioPath = copy(source.pInicioPath);
        pFinPath = copy(source.pFinPath);

        layer = source.layer;
        groupId = source.groupId;
        isVisible = source.isVisible;
        isLayerSelected = source.isLayerSelected;
        isSelected = source.isSelected;
        isBeingDrawn = source.isBeingDrawn;
        isMoving = source.isMoving;
        isScalating = source.isScalating;
        isRotating = source.isRotating;
        isPointInserting = source.isPointInserting;
        hasPointDragging = source.hasPointDragging;
        hasPointHasBeenMoved = source.hasPointHasBeenMoved;
        iPointDragging = source.iPointDragging;
        bClosed = source.bClosed;
        bEsta = source.bEsta;
    }

    private static Point copy(Point p) {
        return p == null ? null : new Point(p.x, p.y);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        float[] values = null;
        if (matBitmap != null) {
            values = new float[9];
            matBitmap.getValues(values);
        }
        out.writeObject(values);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        float[] values = (float[]) in.readObject();
        if (values != null) {
            matBitmap = new Matrix();
            matBitmap.setValues(values);
        }
    }
}
