package pop.bezier.fountainpen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import pop.bezier.fountainpen.utils.BitmapDataObject;
import pop.bezier.fountainpen.utils.SafeToast;

/**
 * Opens an SVG document as a new drawing. load() runs on the calling thread: it parses the whole
 * file first and only then replaces the paths of the view, so a file that cannot be read leaves
 * the current drawing as it was.
 *
 * Every path element becomes one or more PathData made of chained cubic curves (lines, arcs and
 * quadratics are converted). A subpath lying inside an earlier one of the same element becomes a
 * hole of it (aPathsSubstract) when the fill rule makes it one; any other subpath becomes a path
 * of its own, grouped with its siblings.
 */
public class SvgLoadTask {

    private final GameActivity act;
    private final InputStream svgInput;
    private final String fileName;

    /**
     * Output of addArcCurves: six floats per cubic (first control point, second control point, end
     * point), already in path coordinates.
     */
    private float[] arcPoints = new float[0];
    private Exception loadError = null;
    private final NumberFormat numberFormat;

    /** Results of the parse, published by publish() only when the whole file was read. */
    private final ArrayList<PathData> aLoadedPaths = new ArrayList<PathData>();
    private int iDocWidth = -1;
    private int iDocHeight = -1;
    /** Last group id given out; starts at vjVars.numGroups so new ids are never in use. */
    private int iLastGroupId;

    /** Fill rule of the path element being parsed (from its attributes or styles). */
    private boolean bEvenOdd = false;

    public SvgLoadTask(GameActivity act, InputStream in, String name) {
        this.act = act;
        this.svgInput = in;
        this.fileName = name;
        numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
    }

    /**
     * Reads the document and, if it could be read, makes it the current drawing. Errors are shown
     * as a toast.
     */
    public void load() {
        loadError = null;
        iLastGroupId = act.vj.vjVars.numGroups;
        try {
            loadSvg();
        } catch (Exception e) {
            loadError = e;
        }
        try {
            svgInput.close();
        } catch (IOException e) {
            // nothing left to read from it
        }
        if (loadError != null) {
            Log.e("ReadWriteFile", "Unable to open file. " + loadError);
            SafeToast.makeText(act, "Unable to open file: " + loadError.getMessage(), Toast.LENGTH_LONG);
            return;
        }
        publish();
    }

    /**
     * Replaces the document's paths by the loaded ones and rebuilds what the view derives from
     * them: aPaths, regions, bounds, end points, layer order. The undo stack is emptied, since its
     * steps refer to paths that no longer exist.
     */
    private void publish() {
        VistaJuego vj = act.vj;
        VjVars vjVars = vj.vjVars;

        // ends any edit in progress on the old paths
        vj.resetpaths(true, true, true);

        vjVars.aPathsData.clear();
        vjVars.aPathsDataIndex.clear();
        for (int i = 0; i < aLoadedPaths.size(); i++) {
            vjVars.aPathsData.add(aLoadedPaths.get(i));
            vjVars.aPathsDataIndex.add(i);
        }
        vjVars.iContPaths = aLoadedPaths.size();
        vjVars.iContPathsBg = aLoadedPaths.size();
        vjVars.indexPathBeingDrawn = -1;
        vjVars.indexGroupEditing = -1;
        vjVars.Currenti = -1;
        vjVars.CurrentITemp = -1;
        vjVars.numGroups = iLastGroupId;

        vj.utilPaths.constructAllPathsFromArrayPathData();
        for (int i = 0; i < vjVars.iContPaths; i++) {
            PathData pd = vjVars.aPathsData.get(i);
            if (pd.aPathsSubstract != null) {
                for (int j = 0; j < pd.aPathsSubstract.size(); j++) {
                    PathData hole = pd.aPathsSubstract.get(j);
                    vj.utilPaths.calculateAllRegions(hole, vj.utilPaths.constructPathFromBezier(hole));
                    vj.utilPaths.getTopLeftRightBottomPath(hole);
                    vj.utilPaths.setPtosInicioFin(hole);
                }
            }
            vj.utilPaths.setPtosInicioFin(pd);
            vj.utilPaths.getTopLeftRightBottomPath(pd);
        }

        if (iDocWidth > 0 && iDocHeight > 0) {
            vjVars.docWidth = iDocWidth;
            vjVars.docHeight = iDocHeight;
            // the page and its grid are drawn by the background view
            if (act.vjBack != null) {
                act.vjBack.invalidate();
            }
        }

        vjVars.aStackUndo.clear();
        vjVars.iInsertsStackUndo = 0;

        // groups the paths by layer, without recording an undo step
        vj.reOrdenarPathsLayers(false, false, false, false);
        vj.resetpaths(true, true, true);

        // states that work on a selected path or point fall back to multiple selection
        switch (vjVars.state) {
            case VistaJuego.STATE_SELECT_CURVE: case VistaJuego.STATE_DRAGGING: case VistaJuego.STATE_MOVING: case VistaJuego.STATE_DRAG_ROTATE: case VistaJuego.STATE_SCALING: case VistaJuego.STATE_SPLINE_DRAWN: case VistaJuego.STATE_SELECT_RECT_END:
            case VistaJuego.STATE_SET_GRADIENT: case VistaJuego.STATE_SET_GRADIENT2: case VistaJuego.STATE_SET_GRADIENT3: case VistaJuego.STATE_INSERT_POINT_SELECTCURVE: case VistaJuego.STATE_INSERT_POINT_INSERT: case VistaJuego.STATE_SET_ROTATIONCENTER: case VistaJuego.STATE_SPLINE_DRAWN2:
                vj.changeStateProc(VistaJuego.STATE_SELECT_MULT);
                vjVars.state = VistaJuego.STATE_SELECT_MULT;
                break;
            default:
                break;
        }

        act.gaVars.defaultSaveName = fileName.toLowerCase(Locale.US).endsWith(".svg")
                ? fileName.substring(0, fileName.length() - 4) : fileName;

        vj.checkPanelsGroup();
        vj.changedStaticContent();
        vj.changedDynamicContent();
        vj.manualInvalidate();
    }

    /**
     * Converts an SVG elliptical arc into cubic segments and stores their control and end points in
     * {@link #arcPoints}, six values per segment. No segment is made when the end points are equal
     * or a radius is 0.
     */
    private void addArcCurves(double startX, double startY, double radiusX, double radiusY, double angle,
            boolean largeArc, boolean sweep, double endX, double endY) {
        arcPoints = new float[0];
        // Equal end points draw nothing, so no segments are made.
        if (startX == endX && startY == endY) {
            return;
        }
        // A zero radius produces no curve either. Negative radii are used by their magnitude.
        if (radiusX != 0.0d && radiusY != 0.0d) {
            double rx = Math.abs(radiusX);
            double ry = Math.abs(radiusY);
            double radians = Math.toRadians(angle % 360.0d);
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            double halfDx = (startX - endX) / 2.0d;
            double halfDy = (startY - endY) / 2.0d;
            // The half-chord is rotated by -angle into the ellipse's own axes.
            double x1 = sin * halfDy + cos * halfDx;
            double y1 = halfDy * cos + -sin * halfDx;
            double rxSq = rx * rx;
            double rySq = ry * ry;
            double x1Sq = x1 * x1;
            double y1Sq = y1 * y1;
            // lambda above 1 means the ellipse cannot span both end points.
            double lambda = y1Sq / rySq + x1Sq / rxSq;
            // radii too small to reach the end point are scaled up
            if (lambda > 0.99999d) {
                // The tiny extra factor keeps the scaled ellipse just large enough to reach both
                // points after rounding.
                double scale = Math.sqrt(lambda) * 1.00001d;
                rx *= scale;
                ry *= scale;
                rxSq = rx * rx;
                rySq = ry * ry;
            }
            // Of the two possible centers, equal flags pick the one on the negative side.
            double sign = largeArc == sweep ? -1.0d : 1.0d;
            double rxY1 = rxSq * y1Sq;
            double ryX1 = rySq * x1Sq;
            double radicand = (rxSq * rySq - rxY1 - ryX1) / (rxY1 + ryX1);
            // Rounding can leave the radicand slightly negative after scaling. It is then taken as
            // zero, which puts the center on the chord midpoint.
            double coefficient = Math.sqrt(radicand < 0.0d ? 0.0d : radicand) * sign;
            double centerX1 = rx * y1 / ry * coefficient;
            double centerY1 = coefficient * -(ry * x1 / rx);
            // The center is rotated back by +angle and moved to the chord midpoint.
            double centerX = cos * centerX1 - sin * centerY1 + (startX + endX) / 2.0d;
            double centerY = cos * centerY1 + sin * centerX1 + (startY + endY) / 2.0d;
            double ux = (x1 - centerX1) / rx;
            double uy = (y1 - centerY1) / ry;
            double vx = (-x1 - centerX1) / rx;
            double vy = (-y1 - centerY1) / ry;
            double uLengthSq = uy * uy + ux * ux;
            double uLength = Math.sqrt(uLengthSq);
            // acos only gives 0..pi, so the sign of the y part decides the side.
            double startAngle = Math.acos(ux / uLength) * (uy < 0.0d ? -1.0d : 1.0d);
            double cosDelta = (uy * vy + ux * vx) / Math.sqrt((vy * vy + vx * vx) * uLengthSq);
            // The cosine is clamped to [-1, 1] because rounding can push it just outside, where
            // acos would return NaN.
            double sweepAngle = (ux * vy - uy * vx < 0.0d ? -1.0d : 1.0d)
                    * (cosDelta < -1.0d ? Math.PI : cosDelta > 1.0d ? 0.0d : Math.acos(cosDelta));
            if (sweepAngle == 0.0d) {
                return;
            }
            // A full turn is added or taken away so the sweep direction matches the sweep flag.
            if (!sweep && sweepAngle > 0.0d) {
                sweepAngle -= 2 * Math.PI;
            } else if (sweep && sweepAngle < 0.0d) {
                sweepAngle += 2 * Math.PI;
            }
            sweepAngle %= 2 * Math.PI;
            startAngle %= 2 * Math.PI;
            // Each cubic covers at most a quarter turn.
            int segments = (int) Math.ceil(Math.abs(sweepAngle) * 2.0d / Math.PI);
            double step = sweepAngle / segments;
            double halfStep = step / 2.0d;
            // Handle length for a unit-circle arc is 4/3 * tan(step/4).
            double handle = Math.sin(halfStep) * 1.3333333333333333d / (Math.cos(halfStep) + 1.0d);
            float[] points = new float[segments * 6];
            int index = 0;
            // Points are first placed on the unit circle, and the matrix below maps them onto the
            // ellipse.
            for (int segment = 0; segment < segments; segment++) {
                double angle1 = segment * step + startAngle;
                double cos1 = Math.cos(angle1);
                double sin1 = Math.sin(angle1);
                points[index] = (float) (cos1 - handle * sin1);
                points[index + 1] = (float) (cos1 * handle + sin1);
                double angle2 = angle1 + step;
                double cos2 = Math.cos(angle2);
                double sin2 = Math.sin(angle2);
                points[index + 2] = (float) (handle * sin2 + cos2);
                points[index + 3] = (float) (sin2 - handle * cos2);
                points[index + 4] = (float) cos2;
                points[index + 5] = (float) sin2;
                index += 6;
            }
            // Order matters: scale to the radii, rotate by the x-axis angle, then move to the
            // center.
            Matrix matrix = new Matrix();
            matrix.postScale((float) rx, (float) ry);
            matrix.postRotate((float) angle);
            matrix.postTranslate((float) centerX, (float) centerY);
            matrix.mapPoints(points);
            // The last end point is set to the exact target, so float error leaves no gap before
            // the next command.
            points[points.length - 2] = (float) endX;
            points[points.length - 1] = (float) endY;
            arcPoints = points;
        }
    }

    /** Rewrites SVG path data so that it only consists of absolute "M" and "C" commands. */
    private String convertToCubic(String str) {
        String normalized = normalizePathData(str);
        // Pen position, which every relative command adds to.
        double[] current = {0.0d, 0.0d};
        try {
            String[] tokens = normalized.trim().split("[ ]");
            String previous = "";
            StringBuilder result = new StringBuilder();
            double subpathY = 0.0d;
            double subpathX = 0.0d;
            // Last second control point, used for the S and T reflection.
            double controlX = -1.0d;
            double controlY = -1.0d;
            int i = 0;
            while (i < tokens.length) {
                String command = tokens[i];
                if (command.length() == 0) {
                    i++;
                    continue;
                }
                // index points at the first argument token. That is the token itself when the
                // command is implicit, and the one after it otherwise.
                int index = i;
                // numbers without a command repeat the previous one; a repeated moveto becomes a lineto
                if (isNumeric(command)) {
                    if (previous.equals("M")) {
                        command = "L";
                    } else if (previous.equals("m")) {
                        command = "l";
                    } else {
                        command = previous;
                    }
                } else {
                    index = i + 1;
                }
                // Closepath is drawn as a straight cubic back to the subpath start (none when the
                // pen is already there), and then the pen returns there.
                if (command.equalsIgnoreCase("z")) {
                    if (current[0] != subpathX || current[1] != subpathY) {
                        result.append("C ").append(current[0]).append(" ").append(current[1]).append(" ")
                                .append(subpathX).append(" ").append(subpathY).append(" ")
                                .append(subpathX).append(" ").append(subpathY).append(" ");
                    }
                    current[0] = subpathX;
                    current[1] = subpathY;
                    // Z takes no arguments, so only its own token is passed.
                    i = i + 1;
                } else if (command.equals("M") || command.equals("m")) {
                    double x = Double.valueOf(tokens[index]);
                    double y = Double.valueOf(tokens[index + 1]);
                    // A relative moveto is resolved against the pen, so the output holds only
                    // absolute M.
                    if (command.equals("m")) {
                        x += current[0];
                        y += current[1];
                    }
                    // Movetos stay as M so parsePathElement can split subpaths.
                    result.append("M ").append(x).append(" ").append(y).append(" ");
                    current[0] = x;
                    current[1] = y;
                    subpathX = x;
                    subpathY = y;
                    i = index + 2;
                } else if (command.equals("L") || command.equals("l")) {
                    double x = Double.valueOf(tokens[index]);
                    double y = Double.valueOf(tokens[index + 1]);
                    if (command.equals("l")) {
                        x += current[0];
                        y += current[1];
                    }
                    // Lines become cubics with control points at both ends. Example: 'M 0 0 L 10
                    // 0' gives 'M 0.0 0.0 C 0.0 0.0 10.0 0.0 10.0 0.0 '.
                    appendLine(result, current, x, y);
                    current[0] = x;
                    current[1] = y;
                    i = index + 2;
                } else if (command.equals("C") || command.equals("c")) {
                    double x1 = Double.valueOf(tokens[index]);
                    double y1 = Double.valueOf(tokens[index + 1]);
                    double x2 = Double.valueOf(tokens[index + 2]);
                    double y2 = Double.valueOf(tokens[index + 3]);
                    double x = Double.valueOf(tokens[index + 4]);
                    double y = Double.valueOf(tokens[index + 5]);
                    if (command.equals("c")) {
                        x1 += current[0];
                        y1 += current[1];
                        x2 += current[0];
                        y2 += current[1];
                        x += current[0];
                        y += current[1];
                    }
                    appendCurve(result, x1, y1, x2, y2, x, y);
                    current[0] = x;
                    current[1] = y;
                    controlX = x2;
                    controlY = y2;
                    i = index + 6;
                } else if (command.equals("Q") || command.equals("q")) {
                    double qx = Double.valueOf(tokens[index]);
                    double qy = Double.valueOf(tokens[index + 1]);
                    double x = Double.valueOf(tokens[index + 2]);
                    double y = Double.valueOf(tokens[index + 3]);
                    if (command.equals("q")) {
                        qx += current[0];
                        qy += current[1];
                        x += current[0];
                        y += current[1];
                    }
                    // A quadratic becomes a cubic whose control points lie 2/3 of the way from
                    // each end toward the quadratic control point. Example: from (0,0) with
                    // control (3,3) to (6,0), the control points are (2,2) and (4,2).
                    appendQuadratic(result, current, qx, qy, x, y);
                    current[0] = x;
                    current[1] = y;
                    // the quadratic control point is what T reflects
                    controlX = qx;
                    controlY = qy;
                    i = index + 4;
                } else if (command.equals("T") || command.equals("t")) {
                    double qx;
                    double qy;
                    // Only a preceding Q or T reflects the last control point about the pen.
                    // Otherwise the control point is the pen itself, which gives a straight
                    // segment.
                    if (previous.equalsIgnoreCase("t") || previous.equalsIgnoreCase("q")) {
                        qx = current[0] - controlX + current[0];
                        qy = current[1] - controlY + current[1];
                    } else {
                        qx = current[0];
                        qy = current[1];
                    }
                    double x = Double.valueOf(tokens[index]);
                    double y = Double.valueOf(tokens[index + 1]);
                    if (command.equals("t")) {
                        x += current[0];
                        y += current[1];
                    }
                    appendQuadratic(result, current, qx, qy, x, y);
                    current[0] = x;
                    current[1] = y;
                    controlX = qx;
                    controlY = qy;
                    i = index + 2;
                } else if (command.equals("H") || command.equals("h")) {
                    double x = Double.valueOf(tokens[index]);
                    if (command.equals("h")) {
                        x += current[0];
                    }
                    // H keeps y and V keeps x. Both become straight cubics.
                    appendLine(result, current, x, current[1]);
                    current[0] = x;
                    i = index + 1;
                } else if (command.equals("V") || command.equals("v")) {
                    double y = Double.valueOf(tokens[index]);
                    if (command.equals("v")) {
                        y += current[1];
                    }
                    appendLine(result, current, current[0], y);
                    current[1] = y;
                    i = index + 1;
                } else if (command.equals("S") || command.equals("s")) {
                    double x1;
                    double y1;
                    // Same rule as for T: the reflection happens only right after C or S.
                    if (previous.equalsIgnoreCase("s") || previous.equalsIgnoreCase("c")) {
                        x1 = current[0] - controlX + current[0];
                        y1 = current[1] - controlY + current[1];
                    } else {
                        x1 = current[0];
                        y1 = current[1];
                    }
                    double x2 = Double.valueOf(tokens[index]);
                    double y2 = Double.valueOf(tokens[index + 1]);
                    double x = Double.valueOf(tokens[index + 2]);
                    double y = Double.valueOf(tokens[index + 3]);
                    if (command.equals("s")) {
                        x2 += current[0];
                        y2 += current[1];
                        x += current[0];
                        y += current[1];
                    }
                    appendCurve(result, x1, y1, x2, y2, x, y);
                    current[0] = x;
                    current[1] = y;
                    controlX = x2;
                    controlY = y2;
                    i = index + 4;
                } else if (command.equals("A") || command.equals("a")) {
                    double radiusX = Double.valueOf(tokens[index]);
                    double radiusY = Double.valueOf(tokens[index + 1]);
                    double rotation = Double.valueOf(tokens[index + 2]);
                    // Flags are read as numbers, and only exactly 1 counts as set.
                    double largeArc = Double.valueOf(tokens[index + 3]);
                    double sweep = Double.valueOf(tokens[index + 4]);
                    double x = Double.valueOf(tokens[index + 5]);
                    double y = Double.valueOf(tokens[index + 6]);
                    if (command.equals("a")) {
                        x += current[0];
                        y += current[1];
                    }
                    // The arc starts at the pen. arcPoints then holds one cubic per quarter turn
                    // or less.
                    addArcCurves(current[0], current[1], radiusX, radiusY, rotation, largeArc == 1.0d, sweep == 1.0d, x, y);
                    if (arcPoints.length == 0 && (x != current[0] || y != current[1])) {
                        // an arc with a zero radius is a straight line
                        appendLine(result, current, x, y);
                    }
                    for (int i5 = 0; i5 < arcPoints.length; i5 += 6) {
                        appendCurve(result, arcPoints[i5], arcPoints[i5 + 1], arcPoints[i5 + 2],
                                arcPoints[i5 + 3], arcPoints[i5 + 4], arcPoints[i5 + 5]);
                    }
                    current[0] = x;
                    current[1] = y;
                    // An arc takes seven arguments: two radii, the rotation, two flags and the end
                    // point.
                    i = index + 7;
                } else {
                    // Any other letter aborts the whole path.
                    throw new RuntimeException("unknown command [" + command + "]");
                }
                // Kept so the next implicit numbers and the S/T reflection know what came before.
                previous = command;
            }
            return result.toString();
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("bad data ", e);
        } catch (NumberFormatException e) {
            throw new RuntimeException("bad data ", e);
        }
    }

    private void appendCurve(StringBuilder result, double x1, double y1, double x2, double y2, double x, double y) {
        result.append("C ").append(x1).append(" ").append(y1).append(" ").append(x2).append(" ").append(y2)
                .append(" ").append(x).append(" ").append(y).append(" ");
    }

    private void appendLine(StringBuilder result, double[] current, double x, double y) {
        appendCurve(result, current[0], current[1], x, y, x, y);
    }

    private void appendQuadratic(StringBuilder result, double[] current, double qx, double qy, double x, double y) {
        double fromX = current[0];
        double fromY = current[1];
        appendCurve(result, (qx - fromX) * 2.0d / 3.0d + fromX, (qy - fromY) * 2.0d / 3.0d + fromY,
                (qx - x) * 2.0d / 3.0d + x, (qy - y) * 2.0d / 3.0d + y, x, y);
    }

    /**
     * True when the token starts with something NumberFormat can parse. parse reads only a prefix,
     * so '5abc' counts as numeric while a command letter does not.
     */
    private boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        try {
            numberFormat.parse(str);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /** Writes a number without exponent, so '1e-2' becomes '0.01'. Anything else is kept. */
    private String formatNumber(String str) {
        try {
            return new BigDecimal(str).toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /** Reads the whole input into memory, since it is parsed twice. */
    private byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bos.write(buffer, 0, n);
        }
        return bos.toByteArray();
    }

    /**
     * Reads the SVG in two passes: the first collects styles, gradients, patterns, filters and
     * the groups of defs, the second builds the paths and reads the document size.
     */
    private void loadSvg() throws Exception {
        byte[] buffer = readBytes(svgInput);
        Hashtable<String, Gradient> gradients = new Hashtable<String, Gradient>();
        Hashtable<String, Object[]> patterns = new Hashtable<String, Object[]>();
        Hashtable<String, Float> filters = new Hashtable<String, Float>();
        Hashtable<String, ArrayList<PathData>> groups = new Hashtable<String, ArrayList<PathData>>();
        Hashtable<String, String> styles = new Hashtable<String, String>();

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new ByteArrayInputStream(buffer), "UTF-8");
        int eventType = xpp.getEventType();
        // depth of defs elements around the current one
        int defsDepth = 0;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = xpp.getName().toLowerCase(Locale.US);
                switch (name) {
                    case "defs":
                        defsDepth++;
                        break;
                    case "style": {
                        // The style text is taken from the event right after <style>.
                        xpp.next();
                        String text = xpp.getText();
                        if (text != null) {
                            // Each 'selectors{rules}' pair is stored under every class name of
                            // its selectors. Example: '.cls-1{fill:red}' stores 'fill:red' under
                            // 'cls-1'.
                            Matcher matcher = Pattern.compile("([^\\}\\{]+)(\\{[^\\}]+\\})", Pattern.DOTALL).matcher(text);
                            while (matcher.find()) {
                                String rules = matcher.group(2).substring(1, matcher.group(2).length() - 1);
                                for (String selector : matcher.group(1).split(",")) {
                                    selector = selector.trim();
                                    String key = selector.substring(selector.indexOf(".") + 1);
                                    styles.put(key, styles.containsKey(key) ? styles.get(key) + ";" + rules : rules);
                                }
                            }
                        }
                        break;
                    }
                    case "lineargradient":
                        parseGradient(xpp, gradients, true);
                        break;
                    case "radialgradient":
                        parseGradient(xpp, gradients, false);
                        break;
                    case "filter":
                        parseFilter(xpp, filters);
                        break;
                    case "pattern":
                        parsePattern(xpp, patterns);
                        break;
                    case "g":
                        if (defsDepth > 0) {
                            // a group of defs, drawn only where a use element refers to it
                            String groupId = xpp.getAttributeValue(null, "id");
                            ArrayList<PathData> groupShapes = new ArrayList<PathData>();
                            int iNextTag = xpp.next();
                            // Collection stops at the first </g>, so only path tags before it
                            // join the group.
                            while (!(iNextTag == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase("g"))) {
                                if (iNextTag == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("path")) {
                                    groupShapes.addAll(parsePathElement(xpp, -1, gradients, patterns, filters, styles));
                                }
                                iNextTag = xpp.next();
                            }
                            if (groupId != null) {
                                groups.put(groupId, groupShapes);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (eventType == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase("defs")) {
                defsDepth--;
            }
            eventType = xpp.next();
        }

        // Second pass with a fresh parser over the same bytes. By now every definition and every
        // style rule is known, so paths can refer to ones declared later.
        xpp = factory.newPullParser();
        xpp.setInput(new ByteArrayInputStream(buffer), "UTF-8");
        eventType = xpp.getEventType();
        // depth of elements whose content is not drawn directly (defs, patterns, masks...)
        int hiddenDepth = 0;
        // depth of the g elements that make a group, and the id of the outermost one
        int groupDepth = 0;
        int groupId = -1;
        boolean bSvgRead = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = xpp.getName().toLowerCase(Locale.US);
                if (isHiddenContainer(name)) {
                    hiddenDepth++;
                } else if (hiddenDepth == 0) {
                    switch (name) {
                        case "svg":
                            if (!bSvgRead) {
                                readDocumentSize(xpp);
                                bSvgRead = true;
                            }
                            break;
                        case "g":
                            // Inkscape layers are not groups of the drawing
                            if (!"layer".equals(xpp.getAttributeValue(null, "inkscape:groupmode"))) {
                                if (groupDepth == 0) {
                                    groupId = ++iLastGroupId;
                                }
                                groupDepth++;
                            }
                            break;
                        case "path": {
                            ArrayList<PathData> parts = parsePathElement(xpp, groupId, gradients, patterns, filters, styles);
                            // the parts of one path element move together
                            if (parts.size() > 1 && groupId == -1) {
                                int partsGroup = ++iLastGroupId;
                                for (PathData part : parts) {
                                    part.groupId = partsGroup;
                                }
                            }
                            aLoadedPaths.addAll(parts);
                            break;
                        }
                        case "use": {
                            // Only groups of defs can be referred to. The offset defaults to 0,0.
                            String ref = "";
                            float dx = 0;
                            float dy = 0;
                            for (int i = 0; i < xpp.getAttributeCount(); i++) {
                                String attributeName = xpp.getAttributeName(i);
                                if (attributeName.equals("x")) {
                                    dx = parseNumber(xpp.getAttributeValue(i));
                                } else if (attributeName.equals("y")) {
                                    dy = parseNumber(xpp.getAttributeValue(i));
                                } else if (attributeName.equals("href") || attributeName.equals("xlink:href")) {
                                    ref = xpp.getAttributeValue(i).replace("#", "");
                                }
                            }
                            if (groups.containsKey(ref)) {
                                for (PathData shape : groups.get(ref)) {
                                    PathData copy = new PathData(shape);
                                    translatePathData(copy, dx, dy);
                                    copy.groupId = groupId;
                                    aLoadedPaths.add(copy);
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                String name = xpp.getName().toLowerCase(Locale.US);
                if (isHiddenContainer(name)) {
                    hiddenDepth--;
                } else if (hiddenDepth == 0 && name.equals("g") && groupDepth > 0) {
                    // the closing tag of an Inkscape layer is told apart by the depth only, so
                    // a layer inside a group closes the group early; layers are top level
                    groupDepth--;
                    if (groupDepth == 0) {
                        groupId = -1;
                    }
                }
            }
            eventType = xpp.next();
        }

        // A group of a single path is no group.
        Hashtable<Integer, Integer> members = new Hashtable<Integer, Integer>();
        for (PathData pd : aLoadedPaths) {
            if (pd.groupId != -1) {
                members.put(pd.groupId, members.containsKey(pd.groupId) ? members.get(pd.groupId) + 1 : 1);
            }
        }
        for (PathData pd : aLoadedPaths) {
            if (pd.groupId != -1 && members.get(pd.groupId) < 2) {
                pd.groupId = -1;
            }
        }
    }

    /** Elements whose children are definitions, not parts of the drawing. */
    private boolean isHiddenContainer(String name) {
        return name.equals("defs") || name.equals("pattern") || name.equals("clippath") || name.equals("mask")
                || name.equals("symbol") || name.equals("marker") || name.equals("lineargradient")
                || name.equals("radialgradient") || name.equals("filter");
    }

    /**
     * Document size from the root element. The viewBox gives the size in the units the paths use,
     * so it wins over width and height, which may be in other units.
     */
    private void readDocumentSize(XmlPullParser xpp) {
        String viewBox = xpp.getAttributeValue(null, "viewBox");
        if (viewBox != null) {
            String[] values = viewBox.trim().split("[\\s,]+");
            if (values.length == 4) {
                iDocWidth = Math.round(parseNumber(values[2]));
                iDocHeight = Math.round(parseNumber(values[3]));
                return;
            }
        }
        iDocWidth = readLength(xpp.getAttributeValue(null, "width"));
        iDocHeight = readLength(xpp.getAttributeValue(null, "height"));
    }

    /**
     * A length of the root element in pixels. Example: '210mm' is converted with the display's
     * density; a percentage gives -1 (unknown).
     */
    private int readLength(String value) {
        if (value == null || value.contains("%")) {
            return -1;
        }
        float number = parseNumber(value);
        String unit = value.trim().replaceAll("^[-+0-9.eE]+", "").trim().toLowerCase(Locale.US);
        int complexUnit;
        switch (unit) {
            case "mm":
                complexUnit = TypedValue.COMPLEX_UNIT_MM;
                break;
            case "cm":
                complexUnit = TypedValue.COMPLEX_UNIT_MM;
                number *= 10;
                break;
            case "in":
                complexUnit = TypedValue.COMPLEX_UNIT_IN;
                break;
            case "pt":
                complexUnit = TypedValue.COMPLEX_UNIT_PT;
                break;
            default:
                complexUnit = TypedValue.COMPLEX_UNIT_PX;
                break;
        }
        return Math.round(TypedValue.applyDimension(complexUnit, number, act.getResources().getDisplayMetrics()));
    }

    /** The number at the start of the text. Example: '2.5px' gives 2.5. */
    private float parseNumber(String value) {
        Matcher m = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?").matcher(value.trim());
        if (!m.lookingAt()) {
            throw new NumberFormatException("not a number: " + value);
        }
        return Float.parseFloat(m.group());
    }

    /** Splits SVG path data into single-space separated commands and numbers. */
    private String normalizePathData(String str) {
        String rest;
        String collapsed = str.replaceAll("\\s+", " ");
        // This splits where a command letter meets a digit, space, minus or dot, where a digit or
        // space meets a letter, and between two letters. E and e are left out of the letter
        // classes, so exponents such as 1e-5 stay in one number.
        String[] chunks = collapsed.split("(?<=[A-DF-Za-df-z])(?=[\\s\\-\\.\\d])|(?<=[\\d\\s])(?=[A-DF-Za-df-z])|(?<=[A-DF-Za-df-z])(?=[A-DF-Za-df-z])");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chunks.length; i++) {
            if (chunks[i].trim().length() == 0) {
                continue;
            }
            // A one-character chunk after trimming, either a command letter or a single digit, is
            // written as it is.
            if (chunks[i].trim().length() == 1) {
                sb.append(chunks[i].trim()).append(" ");
            } else {
                // A leading dot gets a zero, so '.5' becomes '0.5'.
                if (chunks[i].substring(0, 1).equals(".")) {
                    chunks[i] = "0" + chunks[i];
                }
                // '-.5' becomes '-0.5'.
                chunks[i] = chunks[i].replaceAll("\\-\\.", "-0.");
                // Two dots in one number split it into two values. Example: '1.5.5' becomes
                // '1.5,0.5'. The pattern is matched again until no such run is left.
                for (Matcher matcher = Pattern.compile("\\d+\\.\\d+\\.").matcher(chunks[i]); matcher.find(); matcher = Pattern.compile("\\d+\\.\\d+\\.").matcher(chunks[i])) {
                    String strGroup = matcher.group();
                    int length = strGroup.length();
                    int iIndexOf = chunks[i].indexOf(strGroup);
                    chunks[i] = chunks[i].substring(0, length + iIndexOf - 1) + ",0" + chunks[i].substring(iIndexOf + length - 1);
                }
                String padded = chunks[i].replaceAll("(?<=\\,)(?=\\.)", "0");
                // A zero goes before a dot that follows a comma or space, and a comma goes before
                // each minus that follows a digit. Example: '10-5' becomes '10,-5'.
                chunks[i] = padded.replaceAll("(?<=[ ])(?=\\.)", "0").replaceAll("(?<=\\d)(?=\\-)", ",");
                // Commas and spaces both separate values. Empty pieces from doubled separators are
                // skipped below.
                String[] values = chunks[i].trim().split("[ ,]");
                for (int i2 = 0; i2 < values.length; i2++) {
                    if (values[i2].length() != 0) {
                        String plain = formatNumber(values[i2]);
                        ArrayList<String> numbers = new ArrayList<String>();
                        String[] pieces = plain.split("\\.");
                        int nextPiece;
                        if (plain.indexOf(".") == -1) {
                            numbers.add(plain);
                            nextPiece = 0;
                            rest = "";
                        } else if (plain.indexOf(".") != 0) {
                            rest = plain.substring((pieces[0] + "." + pieces[1]).length());
                            numbers.add(pieces[0] + "." + pieces[1]);
                            nextPiece = 2;
                        } else {
                            String strSubstring = plain.substring(("0." + pieces[0]).length() - 1);
                            numbers.add("0." + pieces[0]);
                            nextPiece = 1;
                            rest = strSubstring;
                        }
                        // numbers like "1.5.5" hold several values, each further "." starts a new one
                        while (pieces.length >= 2 && rest.indexOf(".") != -1) {
                            rest = rest.substring(rest.indexOf(".") + 1);
                            numbers.add("0." + pieces[nextPiece]);
                            nextPiece++;
                        }
                        for (int i3 = 0; i3 < numbers.size(); i3++) {
                            sb.append(numbers.get(i3)).append(" ");
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads a linear or radial gradient and up to ten stops into the fixed slots of Gradient. An
     * offset of -1 or a color of -2 marks a slot no stop filled. A radial gradient keeps its
     * center as start point and a point one radius to its right as end point. The gradient is
     * stored only if it has an id, and a later one with the same id replaces it.
     */
    private void parseGradient(XmlPullParser xmlPullParser, Hashtable<String, Gradient> gradients, boolean bLinear) throws Exception {
        Gradient gradient = new Gradient();
        gradient.stops = new float[]{-1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f};
        gradient.colors = new int[]{-2, -2, -2, -2, -2, -2, -2, -2, -2, -2};
        gradient.bIsLinearGradient = bLinear;
        gradient.pointStartGradient = new Point(0, 0);
        gradient.pointEndGradient = new Point(0, 0);
        float radius = 0.0f;
        String id = null;
        for (int i2 = 0; i2 < xmlPullParser.getAttributeCount(); i2++) {
            String attributeValue = xmlPullParser.getAttributeValue(i2);
            String attributeName = xmlPullParser.getAttributeName(i2);
            switch (attributeName) {
                case "id":
                    id = attributeValue;
                    break;
                // Percent signs are dropped, so '50%' and '50' give the same value.
                case "x1":
                case "cx":
                    gradient.pointStartGradient.x = parseNumber(attributeValue);
                    break;
                case "y1":
                case "cy":
                    gradient.pointStartGradient.y = parseNumber(attributeValue);
                    break;
                case "x2":
                    gradient.pointEndGradient.x = parseNumber(attributeValue);
                    break;
                case "y2":
                    gradient.pointEndGradient.y = parseNumber(attributeValue);
                    break;
                case "r":
                    radius = parseNumber(attributeValue);
                    break;
                default:
                    break;
            }
        }
        if (!bLinear) {
            // Example: cx 50, cy 40, r 20 give start (50,40) and end (70,40).
            gradient.pointEndGradient.x = gradient.pointStartGradient.x + radius;
            gradient.pointEndGradient.y = gradient.pointStartGradient.y;
        }
        // Each stop is expected to be a start tag followed by its own end tag, with no child
        // elements.
        int iNextTag = xmlPullParser.nextTag();
        int i = 0;
        while (iNextTag == XmlPullParser.START_TAG && xmlPullParser.getName().equalsIgnoreCase("stop")) {
            String stopColor = "#000000";
            String stopOpacity = null;
            for (int i3 = 0; i3 < xmlPullParser.getAttributeCount(); i3++) {
                String attributeName = xmlPullParser.getAttributeName(i3);
                String value = xmlPullParser.getAttributeValue(i3);
                switch (attributeName) {
                    case "stop-opacity":
                    case "opacity":
                        stopOpacity = value;
                        break;
                    case "offset": {
                        float offset = parseNumber(value);
                        // Fractions become percent: '0.5' gives 50, while '50%' stays 50.
                        if (!value.contains("%") && offset <= 1.0f) {
                            offset *= 100.0f;
                        }
                        gradient.stops[i] = offset;
                        break;
                    }
                    case "style": {
                        Hashtable<String, String> props = parseStyleString(value);
                        if (props.containsKey("stop-color")) {
                            stopColor = props.get("stop-color");
                        }
                        if (props.containsKey("stop-opacity")) {
                            stopOpacity = props.get("stop-opacity");
                        }
                        break;
                    }
                    case "stop-color":
                        stopColor = value;
                        break;
                    default:
                        break;
                }
            }
            // A stop without offset follows the one before it.
            if (gradient.stops[i] == -1.0f) {
                gradient.stops[i] = i == 0 ? 0 : gradient.stops[i - 1];
            }
            int color = parseColor(stopColor, Color.BLACK);
            gradient.colors[i] = stopOpacity != null ? withOpacity(color, parseNumber(stopOpacity)) : color;
            // at most ten stops are kept
            if (++i > 9) {
                break;
            }
            // The first call moves to the stop's end tag, and the second to the next stop or to
            // the gradient's end tag.
            xmlPullParser.nextTag();
            iNextTag = xmlPullParser.nextTag();
        }
        if (id != null) {
            gradients.put(id, gradient);
        }
    }

    /** A filter with a Gaussian blur is stored with its deviation, which becomes the effect radius. */
    private void parseFilter(XmlPullParser xpp, Hashtable<String, Float> filters) throws Exception {
        String filterId = xpp.getAttributeValue(null, "id");
        float deviation = 0;
        int eventType = xpp.next();
        while (eventType != XmlPullParser.END_DOCUMENT
                && !(eventType == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase("filter"))) {
            if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("feGaussianBlur")) {
                String value = xpp.getAttributeValue(null, "stdDeviation");
                if (value != null) {
                    deviation = parseNumber(value);
                }
            }
            eventType = xpp.next();
        }
        if (filterId != null && deviation > 0) {
            filters.put(filterId, deviation);
        }
    }

    /**
     * A pattern holding a base64 image: stored as {bitmap, matrix}, the matrix mapping bitmap
     * pixels to the drawing (patternTransform, then the image's own position and size).
     */
    private void parsePattern(XmlPullParser xpp, Hashtable<String, Object[]> patterns) throws Exception {
        String patternId = xpp.getAttributeValue(null, "id");
        Matrix matrix = new Matrix();
        String transform = xpp.getAttributeValue(null, "patternTransform");
        if (transform != null && transform.contains("matrix")) {
            // 'matrix(a,b,c,d,e,f)': Matrix takes values row by row, so a, c, e form the first
            // row, b, d, f the second, and 0 0 1 the third.
            String[] v = transform.substring(transform.indexOf("(") + 1, transform.indexOf(")")).trim().split("[\\s,]+");
            matrix.setValues(new float[]{parseNumber(v[0]), parseNumber(v[2]), parseNumber(v[4]),
                    parseNumber(v[1]), parseNumber(v[3]), parseNumber(v[5]), 0.0f, 0.0f, 1.0f});
        }
        Bitmap bitmap = null;
        int eventType = xpp.next();
        while (eventType != XmlPullParser.END_DOCUMENT
                && !(eventType == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase("pattern"))) {
            if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("image") && bitmap == null) {
                String href = xpp.getAttributeValue(null, "xlink:href");
                if (href == null) {
                    href = xpp.getAttributeValue(null, "href");
                }
                if (href != null && href.startsWith("data:") && href.contains(",")) {
                    // Only the text after the comma of the data URI is decoded.
                    byte[] decoded = Base64.decode(href.substring(href.indexOf(",") + 1), Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                }
                if (bitmap != null) {
                    String x = xpp.getAttributeValue(null, "x");
                    String y = xpp.getAttributeValue(null, "y");
                    String width = xpp.getAttributeValue(null, "width");
                    String height = xpp.getAttributeValue(null, "height");
                    matrix.preTranslate(x != null ? parseNumber(x) : 0, y != null ? parseNumber(y) : 0);
                    if (width != null && height != null) {
                        matrix.preScale(parseNumber(width) / bitmap.getWidth(), parseNumber(height) / bitmap.getHeight());
                    }
                }
            }
            eventType = xpp.next();
        }
        if (patternId != null && bitmap != null) {
            patterns.put(patternId, new Object[]{bitmap, matrix});
        }
    }

    /** 'key:value;key:value' into a table; keys are trimmed and lower case. */
    private Hashtable<String, String> parseStyleString(String str) {
        Hashtable<String, String> props = new Hashtable<String, String>();
        StringTokenizer stringTokenizer = new StringTokenizer(str, ";");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            if (token.indexOf(":") != -1) {
                props.put(token.substring(0, token.indexOf(":")).trim().toLowerCase(Locale.US),
                        token.substring(token.indexOf(":") + 1).trim());
            }
        }
        return props;
    }

    /** The color with its alpha replaced by the opacity (0..1). */
    private int withOpacity(int color, float opacity) {
        int alpha = Math.round(Math.max(0, Math.min(1, opacity)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * An SVG color: '#rgb', '#rrggbb', 'rgb(r,g,b)' (numbers or percentages) or a color name.
     * Anything else gives the fallback.
     */
    private int parseColor(String str, int fallback) {
        String s = str.trim();
        try {
            if (s.startsWith("#") && s.length() == 4) {
                s = "#" + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2) + s.charAt(3) + s.charAt(3);
            }
            if (s.toLowerCase(Locale.US).startsWith("rgb")) {
                String[] v = s.substring(s.indexOf("(") + 1, s.indexOf(")")).split(",");
                int[] rgb = new int[3];
                for (int i = 0; i < 3; i++) {
                    float f = parseNumber(v[i]);
                    rgb[i] = Math.max(0, Math.min(255, Math.round(v[i].contains("%") ? f * 2.55f : f)));
                }
                return Color.rgb(rgb[0], rgb[1], rgb[2]);
            }
            return Color.parseColor(s.toLowerCase(Locale.US));
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Builds the paths of a "path" element. Presentation attributes come first, then the rules of
     * its classes, then its style attribute, each overriding the one before. Elements without
     * curves give no path.
     */
    private ArrayList<PathData> parsePathElement(XmlPullParser xmlPullParser, int groupId, Hashtable<String, Gradient> gradients,
            Hashtable<String, Object[]> patterns, Hashtable<String, Float> filters, Hashtable<String, String> styles) {
        Hashtable<String, String> props = new Hashtable<String, String>();
        String classes = null;
        String style = null;
        String d = null;
        String layer = null;
        for (int i3 = 0; i3 < xmlPullParser.getAttributeCount(); i3++) {
            String attributeName = xmlPullParser.getAttributeName(i3);
            String value = xmlPullParser.getAttributeValue(i3);
            switch (attributeName) {
                case "d":
                    d = value;
                    break;
                case "class":
                    classes = value;
                    break;
                case "style":
                    style = value;
                    break;
                case "layer":
                    layer = value;
                    break;
                default:
                    props.put(attributeName, value.trim());
                    break;
            }
        }
        if (classes != null) {
            for (String cls : classes.trim().split("\\s+")) {
                if (styles.containsKey(cls)) {
                    props.putAll(parseStyleString(styles.get(cls)));
                }
            }
        }
        if (style != null) {
            props.putAll(parseStyleString(style));
        }

        PathData pd = new PathData();
        pd.groupId = groupId;
        applyStyle(props, pd, gradients, patterns, filters);

        // The file's layer is kept when a layer with that number exists.
        pd.layer = act.getNumberLayerSelected();
        if (layer != null) {
            try {
                int number = Integer.parseInt(layer.trim());
                for (Layer l : act.gaVars.aLayers) {
                    if (l.number == number) {
                        pd.layer = number;
                    }
                }
            } catch (NumberFormatException e) {
                // not a layer of this app
            }
        }
        pd.isLayerSelected = pd.layer == act.getNumberLayerSelected();

        if (d == null) {
            return new ArrayList<PathData>();
        }
        return buildParts(pd, parsePathData(d));
    }

    /** Fill, stroke, dash, fill rule and effect of a path from its collected properties. */
    private void applyStyle(Hashtable<String, String> props, PathData pd, Hashtable<String, Gradient> gradients,
            Hashtable<String, Object[]> patterns, Hashtable<String, Float> filters) {
        // The SVG defaults: black fill, no stroke, stroke width 1.
        pd.setColorFill(Color.BLACK);
        pd.setColorStroke(Color.TRANSPARENT);
        pd.setStrokewidth(1);

        float opacity = props.containsKey("opacity") ? parseNumber(props.get("opacity")) : 1.0f;
        float fillOpacity = opacity * (props.containsKey("fill-opacity") ? parseNumber(props.get("fill-opacity")) : 1.0f);
        float strokeOpacity = opacity * (props.containsKey("stroke-opacity") ? parseNumber(props.get("stroke-opacity")) : 1.0f);

        String fill = props.get("fill");
        if (fill != null) {
            Matcher url = Pattern.compile("url\\(\\s*#([^)\\s]+)\\s*\\)").matcher(fill);
            if (url.find()) {
                String id = url.group(1);
                // A gradient id wins over a pattern with the same id.
                if (gradients.containsKey(id) && gradients.get(id).colors[1] != -2) {
                    pd.gradient = new Gradient(gradients.get(id));
                    pd.bIsGradient = true;
                } else if (gradients.containsKey(id) && gradients.get(id).colors[0] != -2) {
                    // a gradient of one stop is a plain color
                    pd.setColorFill(gradients.get(id).colors[0]);
                } else if (patterns.containsKey(id)) {
                    // The bitmap is drawn under the fill color, which is left transparent.
                    pd.bitmapFill = new BitmapDataObject((Bitmap) patterns.get(id)[0]);
                    pd.matBitmap = new Matrix((Matrix) patterns.get(id)[1]);
                    pd.setColorFill(Color.TRANSPARENT);
                } else {
                    pd.setColorFill(Color.TRANSPARENT);
                }
            } else if (fill.equalsIgnoreCase("none") || fill.equalsIgnoreCase("transparent")) {
                pd.setColorFill(Color.TRANSPARENT);
            } else {
                pd.setColorFill(withOpacity(parseColor(fill, Color.BLACK), fillOpacity));
            }
        } else {
            pd.setColorFill(withOpacity(Color.BLACK, fillOpacity));
        }

        String stroke = props.get("stroke");
        if (stroke != null && !stroke.equalsIgnoreCase("none") && !stroke.startsWith("url")) {
            pd.setColorStroke(withOpacity(parseColor(stroke, Color.BLACK), strokeOpacity));
        }
        if (props.containsKey("stroke-width")) {
            pd.setStrokewidth(Math.round(parseNumber(props.get("stroke-width"))));
        }

        String dash = props.get("stroke-dasharray");
        if (dash != null && !dash.equalsIgnoreCase("none")) {
            // The first two numbers are dash and gap, and a single number is used for both.
            // Example: '5,3' gives 5 and 3, and '4' gives 4 and 4.
            String[] values = dash.trim().split("[\\s,]+");
            pd.isDashed = true;
            pd.dashLine = Math.round(parseNumber(values[0]));
            pd.dashGap = values.length >= 2 ? Math.round(parseNumber(values[1])) : pd.dashLine;
        }

        bEvenOdd = "evenodd".equalsIgnoreCase(props.get("fill-rule"));

        String filter = props.get("filter");
        if (filter != null) {
            Matcher url = Pattern.compile("url\\(\\s*#([^)\\s]+)\\s*\\)").matcher(filter);
            if (url.find() && filters.containsKey(url.group(1))) {
                // Filter ids containing 'emboss' emboss the path; any other blur blurs it.
                if (url.group(1).contains("emboss")) {
                    pd.isEmbossed = true;
                } else {
                    pd.isBlurred = true;
                }
                pd.effectRadius = filters.get(url.group(1));
            }
        }
    }

    /** Path data as subpaths, each a chain of curves; a subpath without curves is dropped. */
    private ArrayList<ArrayList<BezierCurve>> parsePathData(String d) {
        ArrayList<ArrayList<BezierCurve>> aSubpaths = new ArrayList<ArrayList<BezierCurve>>();
        // convertToCubic output holds only M and C, so tokens are read in fixed groups: two after
        // M, six after C.
        StringTokenizer stringTokenizer = new StringTokenizer(convertToCubic(d), " ");
        ArrayList<BezierCurve> current = null;
        float x = 0;
        float y = 0;
        while (stringTokenizer.hasMoreTokens()) {
            String command = stringTokenizer.nextToken();
            if (command.equals("M")) {
                x = (float) Double.parseDouble(stringTokenizer.nextToken());
                y = (float) Double.parseDouble(stringTokenizer.nextToken());
                current = null;
            } else {
                float cx1 = (float) Double.parseDouble(stringTokenizer.nextToken());
                float cy1 = (float) Double.parseDouble(stringTokenizer.nextToken());
                float cx2 = (float) Double.parseDouble(stringTokenizer.nextToken());
                float cy2 = (float) Double.parseDouble(stringTokenizer.nextToken());
                float x2 = (float) Double.parseDouble(stringTokenizer.nextToken());
                float y2 = (float) Double.parseDouble(stringTokenizer.nextToken());
                if (current == null) {
                    current = new ArrayList<BezierCurve>();
                    aSubpaths.add(current);
                }
                // Each curve starts where the previous one or the last moveto ended.
                current.add(new BezierCurve(x, y, cx1, cy1, cx2, cy2, x2, y2));
                x = x2;
                y = y2;
            }
        }
        return aSubpaths;
    }

    /**
     * Turns the subpaths of one element into paths. A subpath inside an earlier path of the
     * element (and not inside one of its holes) becomes a hole of it when the fill rule is
     * even-odd or it runs the other way round; otherwise it is a path of its own with the same
     * style.
     */
    private ArrayList<PathData> buildParts(PathData style, ArrayList<ArrayList<BezierCurve>> aSubpaths) {
        ArrayList<PathData> aParts = new ArrayList<PathData>();
        ArrayList<RectF> aPartBounds = new ArrayList<RectF>();
        ArrayList<Float> aPartAreas = new ArrayList<Float>();
        for (ArrayList<BezierCurve> subpath : aSubpaths) {
            PathData pd = new PathData(style);
            for (BezierCurve b : subpath) {
                pd.addBezierCurve(b);
            }
            RectF bounds = getBounds(pd);
            float area = getSignedArea(subpath);
            int owner = -1;
            for (int k = 0; k < aParts.size() && owner == -1; k++) {
                if (aPartBounds.get(k).contains(bounds)) {
                    owner = k;
                }
            }
            boolean bHole = false;
            if (owner != -1 && (bEvenOdd || Math.signum(area) != Math.signum(aPartAreas.get(owner)))) {
                bHole = true;
                PathData ownerPath = aParts.get(owner);
                if (ownerPath.aPathsSubstract != null) {
                    for (PathData hole : ownerPath.aPathsSubstract) {
                        if (getBounds(hole).contains(bounds)) {
                            // an island inside a hole
                            bHole = false;
                        }
                    }
                }
            }
            if (bHole) {
                if (aParts.get(owner).aPathsSubstract == null) {
                    aParts.get(owner).aPathsSubstract = new ArrayList<PathData>();
                }
                aParts.get(owner).aPathsSubstract.add(pd);
            } else {
                aParts.add(pd);
                aPartBounds.add(bounds);
                aPartAreas.add(area);
            }
        }
        return aParts;
    }

    private RectF getBounds(PathData pd) {
        RectF bounds = new RectF();
        act.vj.utilPaths.constructPathFromBezier(pd).computeBounds(bounds, true);
        return bounds;
    }

    /** Area of the polygon through end and control points; its sign gives the direction. */
    private float getSignedArea(ArrayList<BezierCurve> subpath) {
        float area = 0;
        for (BezierCurve b : subpath) {
            area += b.getPointX1() * b.getCtrlPointY1() - b.getCtrlPointX1() * b.getPointY1();
            area += b.getCtrlPointX1() * b.getCtrlPointY2() - b.getCtrlPointX2() * b.getCtrlPointY1();
            area += b.getCtrlPointX2() * b.getPointY2() - b.getPointX2() * b.getCtrlPointY2();
        }
        BezierCurve first = subpath.get(0);
        BezierCurve last = subpath.get(subpath.size() - 1);
        area += last.getPointX2() * first.getPointY1() - first.getPointX1() * last.getPointY2();
        return area / 2;
    }

    /** Moves a path (curves, holes, gradient and bitmap) by dx, dy. */
    private void translatePathData(PathData pd, float dx, float dy) {
        for (BezierCurve b : pd.aBezierCurves) {
            b.setPointX1(b.getPointX1() + dx);
            b.setPointY1(b.getPointY1() + dy);
            b.setCtrlPointX1(b.getCtrlPointX1() + dx);
            b.setCtrlPointY1(b.getCtrlPointY1() + dy);
            b.setCtrlPointX2(b.getCtrlPointX2() + dx);
            b.setCtrlPointY2(b.getCtrlPointY2() + dy);
            b.setPointX2(b.getPointX2() + dx);
            b.setPointY2(b.getPointY2() + dy);
        }
        if (pd.aPathsSubstract != null) {
            for (PathData hole : pd.aPathsSubstract) {
                translatePathData(hole, dx, dy);
            }
        }
        if (pd.gradient != null) {
            pd.gradient.pointStartGradient.x += dx;
            pd.gradient.pointStartGradient.y += dy;
            pd.gradient.pointEndGradient.x += dx;
            pd.gradient.pointEndGradient.y += dy;
        }
        if (pd.matBitmap != null) {
            pd.matBitmap.postTranslate(dx, dy);
        }
    }
}
