package unnamed;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

/**
 * Loads an SVG on a worker thread. onPreExecute shows a progress dialog, doInBackground parses the
 * file into shapes, and onPostExecute sets layer visibility and reports any error stored in
 * loadError.
 */
public final class SvgLoadTask extends AsyncTask {

    public final GameActivity activity;
    /**
     * Layer numbers from 'layer' attributes, in the order met. Filled by parsePathElement and read
     * in onPostExecute.
     */
    public ArrayList layerIndices;
    public int lastLayerIndex = -1;
    /**
     * Set by loadSvg instead of throwing, so the UI thread can report it.
     */
    public Exception loadError;
    /**
     * Output of addArcCurves: six floats per cubic (first control point, second control point, end
     * point), already in path coordinates.
     */
    public float[] arcPoints;
    public final PathEditHelper pathBuilder;
    public final String fileName;
    public ByteArrayInputStream svgStream;
    public final InputStream svgInput;

    public SvgLoadTask(GameActivity gameActivity, InputStream inputStream, String str) {
        this.activity = gameActivity;
        this.svgInput = inputStream;
        this.fileName = str;
        this.pathBuilder = new PathEditHelper(gameActivity, 12);
        this.loadError = null;
    }

    /**
     * Converts an SVG elliptical arc into cubic segments and stores their control and end points in
     * {@link #arcPoints}, six values per segment.
     */
    public final void addArcCurves(double startX, double startY, double radiusX, double radiusY, double angle,
            boolean largeArc, boolean sweep, double endX, double endY) {
        // Equal end points draw nothing, so no segments are made.
        if (startX == endX && startY == endY) {
            return;
        }
        // A zero radius produces no curve either. Negative radii are used by their magnitude.
        if (radiusX != 0.0d && radiusY != 0.0d) {
            double abs = Math.abs(radiusX);
            double abs2 = Math.abs(radiusY);
            double radians = Math.toRadians(angle % 360.0d);
            double cos = Math.cos(radians);
            double sin = Math.sin(radians);
            double halfDx = (startX - endX) / 2.0d;
            double halfDy = (startY - endY) / 2.0d;
            // The half-chord is rotated by -angle into the ellipse's own axes.
            double x1 = sin * halfDy + cos * halfDx;
            double y1 = halfDy * cos + -sin * halfDx;
            double rxSq = abs * abs;
            double rySq = abs2 * abs2;
            double x1Sq = x1 * x1;
            double y1Sq = y1 * y1;
            // lambda above 1 means the ellipse cannot span both end points. Example: radii 1 and 1
            // with end points 4 apart on the x axis give x1 = -2 and lambda = 4, so both radii
            // grow by a factor of about 2.
            double lambda = y1Sq / rySq + x1Sq / rxSq;
            // radii too small to reach the end point are scaled up
            if (lambda > 0.99999d) {
                // The tiny extra factor keeps the scaled ellipse just large enough to reach both
                // points after rounding.
                double scale = Math.sqrt(lambda) * 1.00001d;
                abs *= scale;
                abs2 *= scale;
                rxSq = abs * abs;
                rySq = abs2 * abs2;
            }
            // Of the two possible centers, equal flags pick the one on the negative side.
            double sign = largeArc == sweep ? -1.0d : 1.0d;
            double rxY1 = rxSq * y1Sq;
            double ryX1 = rySq * x1Sq;
            double radicand = (rxSq * rySq - rxY1 - ryX1) / (rxY1 + ryX1);
            // Rounding can leave the radicand slightly negative after scaling. It is then taken as
            // zero, which puts the center on the chord midpoint.
            double coefficient = Math.sqrt(radicand < 0.0d ? 0.0d : radicand) * sign;
            double centerX1 = abs * y1 / abs2 * coefficient;
            double centerY1 = coefficient * -(abs2 * x1 / abs);
            // The center is rotated back by +angle and moved to the chord midpoint.
            double centerX = cos * centerX1 - sin * centerY1 + (startX + endX) / 2.0d;
            double centerY = cos * centerY1 + sin * centerX1 + (startY + endY) / 2.0d;
            double ux = (x1 - centerX1) / abs;
            double uy = (y1 - centerY1) / abs2;
            double vx = (-x1 - centerX1) / abs;
            double vy = (-y1 - centerY1) / abs2;
            double uLengthSq = uy * uy + ux * ux;
            double uLength = Math.sqrt(uLengthSq);
            // acos only gives 0..pi, so the sign of the y part decides the side.
            double startAngle = Math.acos(ux / uLength) * (uy < 0.0d ? -1.0d : 1.0d);
            double cosDelta = (uy * vy + ux * vx) / Math.sqrt((vy * vy + vx * vx) * uLengthSq);
            // The cosine is clamped to [-1, 1] because rounding can push it just outside, where
            // acos would return NaN.
            double sweepAngle = (ux * vy - uy * vx < 0.0d ? -1.0d : 1.0d)
                    * (cosDelta < -1.0d ? 3.141592653589793d : cosDelta > 1.0d ? 0.0d : Math.acos(cosDelta));
            if (sweepAngle == 0.0d) {
                return;
            }
            // A full turn is added or taken away so the sweep direction matches the sweep flag.
            if (!sweep && sweepAngle > 0.0d) {
                sweepAngle -= 6.283185307179586d;
            } else if (sweep && sweepAngle < 0.0d) {
                sweepAngle += 6.283185307179586d;
            }
            sweepAngle %= 6.283185307179586d;
            startAngle %= 6.283185307179586d;
            // Each cubic covers at most a quarter turn. Example: a half turn (pi) gives ceil(2) =
            // 2 segments of pi/2 each.
            int segments = (int) Math.ceil(Math.abs(sweepAngle) * 2.0d / 3.141592653589793d);
            double step = sweepAngle / segments;
            double halfStep = step / 2.0d;
            // Handle length for a unit-circle arc is 4/3 * tan(step/4). Example: for step pi/2,
            // halfStep is pi/4, so handle = 1.3333 * 0.7071 / 1.7071 ≈ 0.5523.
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
            this.arcPoints = points;
            // Order matters: scale to the radii, rotate by the x-axis angle, then move to the
            // center.
            Matrix matrix = new Matrix();
            matrix.postScale((float) abs, (float) abs2);
            matrix.postRotate((float) angle);
            matrix.postTranslate((float) centerX, (float) centerY);
            matrix.mapPoints(this.arcPoints);
            float[] fArr = this.arcPoints;
            // The last end point is set to the exact target, so float error leaves no gap before
            // the next command.
            fArr[fArr.length - 2] = (float) endX;
            fArr[fArr.length - 1] = (float) endY;
        }
    }

    /** Rewrites SVG path data so that it only consists of absolute "M" and "C" commands. */
    public final String convertToCubic(String str) {
        String normalized = normalizePathData(str);
        // Pen position, which every relative command adds to.
        double[] current = {0.0d, 0.0d};
        try {
            String[] tokens = normalized.split("[ ]");
            String previous = "";
            String result = "";
            double subpathY = 0.0d;
            double subpathX = 0.0d;
            // Last second control point, used for the S and T reflection.
            double controlX = -1.0d;
            double controlY = -1.0d;
            int i = 0;
            while (i < tokens.length) {
                String command = tokens[i];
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
                    Log.d("------", command);
                } else {
                    Log.d("------", command);
                    index = i + 1;
                }
                // Closepath is drawn as a straight cubic back to the subpath start, and then the
                // pen returns there.
                if (command.toLowerCase().contains("z")) {
                    result = result + "C " + current[0] + " " + current[1] + " " + subpathX + " " + subpathY + " "
                            + subpathX + " " + subpathY + " ";
                    current[0] = subpathX;
                    current[1] = subpathY;
                    // Z takes no arguments, so only the command token is passed.
                    i = index;
                } else if (command.equals("M")) {
                    double x = Double.valueOf(tokens[index]);
                    double y = Double.valueOf(tokens[index + 1]);
                    // Movetos stay as M so parsePathElement can split subpaths.
                    result = result + "M " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    // only the first moveto or one after a closepath starts a new subpath
                    if (index - 1 == 0 || previous.equalsIgnoreCase("z")) {
                        subpathX = x;
                        subpathY = y;
                    }
                    i = index + 2;
                } else if (command.equals("m")) {
                    // A relative moveto is resolved against the pen, so the output holds only
                    // absolute M.
                    double x = Double.valueOf(tokens[index]) + current[0];
                    double y = Double.valueOf(tokens[index + 1]) + current[1];
                    result = result + "M " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    if (index - 1 == 0 || previous.equalsIgnoreCase("z")) {
                        subpathX = x;
                        subpathY = y;
                    }
                    i = index + 2;
                } else if (command.equals("L")) {
                    double x = Double.valueOf(tokens[index]);
                    double y = Double.valueOf(tokens[index + 1]);
                    // Lines become cubics with control points at both ends. Example: 'M 0 0 L 10
                    // 0' gives 'M 0.0 0.0 C 0.0 0.0 10.0 0.0 10.0 0.0 '. Doubles print with a
                    // decimal part, and the result ends with a space.
                    result = result + "C " + current[0] + " " + current[1] + " " + x + " " + y + " " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    i = index + 2;
                } else if (command.equals("l")) {
                    double x = Double.valueOf(tokens[index]) + current[0];
                    double y = Double.valueOf(tokens[index + 1]) + current[1];
                    result = result + "C " + current[0] + " " + current[1] + " " + x + " " + y + " " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    i = index + 2;
                } else if (command.equals("C")) {
                    double x1 = Double.valueOf(tokens[index]);
                    double y1 = Double.valueOf(tokens[index + 1]);
                    double x2 = Double.valueOf(tokens[index + 2]);
                    double y2 = Double.valueOf(tokens[index + 3]);
                    double x = Double.valueOf(tokens[index + 4]);
                    double y = Double.valueOf(tokens[index + 5]);
                    result = result + "C " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    controlX = x2;
                    controlY = y2;
                    i = index + 6;
                } else if (command.equals("c")) {
                    double x1 = Double.valueOf(tokens[index]) + current[0];
                    double y1 = Double.valueOf(tokens[index + 1]) + current[1];
                    double x2 = Double.valueOf(tokens[index + 2]) + current[0];
                    double y2 = Double.valueOf(tokens[index + 3]) + current[1];
                    double x = Double.valueOf(tokens[index + 4]) + current[0];
                    double y = Double.valueOf(tokens[index + 5]) + current[1];
                    result = result + "C " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    controlY = y2;
                    controlX = x2;
                    i = index + 6;
                } else if (command.equals("Q")) {
                    double qx = Double.valueOf(tokens[index]);
                    double qy = Double.valueOf(tokens[index + 1]);
                    double x = Double.valueOf(tokens[index + 2]);
                    double y = Double.valueOf(tokens[index + 3]);
                    double fromX = current[0];
                    double fromY = current[1];
                    // A quadratic becomes a cubic whose control points lie 2/3 of the way from
                    // each end toward the quadratic control point. Example: from (0,0) with
                    // control (3,3) to (6,0), the control points are (2,2) and (4,2).
                    double x2 = (qx - x) * 0.6666666865348816d + x;
                    double y2 = (qy - y) * 0.6666666865348816d + y;
                    controlX = x2 - x;
                    controlY = y2 - y;
                    result = result + "C " + ((qx - fromX) * 0.6666666865348816d + fromX) + " "
                            + ((qy - fromY) * 0.6666666865348816d + fromY) + " " + x2 + " " + y2 + " " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    i = index + 4;
                } else if (command.equals("q")) {
                    double qx = Double.valueOf(tokens[index]) + current[0];
                    double qy = Double.valueOf(tokens[index + 1]) + current[1];
                    double x = Double.valueOf(tokens[index + 2]) + current[0];
                    double y = Double.valueOf(tokens[index + 3]) + current[1];
                    double fromX = current[0];
                    double fromY = current[1];
                    double x2 = (qx - x) * 0.6666666865348816d + x;
                    double y2 = (qy - y) * 0.6666666865348816d + y;
                    result = result + "C " + ((qx - fromX) * 0.6666666865348816d + fromX) + " "
                            + ((qy - fromY) * 0.6666666865348816d + fromY) + " " + x2 + " " + y2 + " " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    controlX = x2;
                    controlY = y2;
                    i = index + 4;
                } else if (command.equals("T") || command.equals("t")) {
                    double qx;
                    double qy;
                    // Only a preceding T or t reflects the last control point about the pen.
                    // Otherwise the control point is the pen itself, which gives a straight
                    // segment.
                    if (previous.equalsIgnoreCase("t")) {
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
                    double fromX = current[0];
                    double fromY = current[1];
                    double x2 = (qx - x) * 0.6666666865348816d + x;
                    double y2 = (qy - y) * 0.6666666865348816d + y;
                    result = result + "C " + ((qx - fromX) * 0.6666666865348816d + fromX) + " "
                            + ((qy - fromY) * 0.6666666865348816d + fromY) + " " + x2 + " " + y2 + " " + x + " " + y + " ";
                    current[0] = x;
                    current[1] = y;
                    controlX = x2;
                    controlY = y2;
                    i = index + 2;
                } else if (command.equals("H")) {
                    double x = Double.valueOf(tokens[index]);
                    // H keeps y and V keeps x. Both become straight cubics.
                    result = result + "C " + current[0] + " " + current[1] + " " + x + " " + current[1] + " " + x + " "
                            + current[1] + " ";
                    current[0] = x;
                    i = index + 1;
                } else if (command.equals("h")) {
                    double x = Double.valueOf(tokens[index]) + current[0];
                    result = result + "C " + current[0] + " " + current[1] + " " + x + " " + current[1] + " " + x + " "
                            + current[1] + " ";
                    current[0] = x;
                    i = index + 1;
                } else if (command.equals("V")) {
                    double y = Double.valueOf(tokens[index]);
                    result = result + "C " + current[0] + " " + current[1] + " " + current[0] + " " + y + " " + current[0]
                            + " " + y + " ";
                    current[1] = y;
                    i = index + 1;
                } else if (command.equals("v")) {
                    double y = Double.valueOf(tokens[index]) + current[1];
                    result = result + "C " + current[0] + " " + current[1] + " " + current[0] + " " + y + " " + current[0]
                            + " " + y + " ";
                    current[1] = y;
                    i = index + 1;
                } else if (command.equals("S") || command.equals("s")) {
                    double x1;
                    double y1;
                    // Same rule as for T: the reflection happens only right after S or s.
                    if (previous.equalsIgnoreCase("s")) {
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
                    result = result + "C " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + x + " " + y + " ";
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
                    for (int i5 = 0; i5 < arcPoints.length; i5 += 6) {
                        result = result + "C " + arcPoints[i5] + " " + arcPoints[i5 + 1] + " " + arcPoints[i5 + 2] + " "
                                + arcPoints[i5 + 3] + " " + arcPoints[i5 + 4] + " " + arcPoints[i5 + 5] + " ";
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
            return result;
        } catch (IndexOutOfBoundsException e) {
            throw new RuntimeException("bad data ", e);
        } catch (NumberFormatException e2) {
            Log.e("Numberformatexception", e2.getMessage());
            throw new RuntimeException("bad data ", e2);
        }
    }

    /**
     * True when the token starts with something NumberFormat can parse. parse reads only a prefix,
     * so '5abc' counts as numeric while a command letter does not.
     */
    public final boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        GameActivity gameActivity = this.activity;
        // Replaces the activity's shared numberFormat on every call. US format makes '.' the
        // decimal separator.
        gameActivity.numberFormat = NumberFormat.getInstance(Locale.US);
        gameActivity.numberFormat.setMaximumFractionDigits(2);
        gameActivity.numberFormat.setMinimumFractionDigits(0);
        gameActivity.numberFormat.setGroupingUsed(false);
        try {
            gameActivity.numberFormat.parse(str);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Reads the SVG in two passes: the first collects styles, gradients, patterns, filters and
     * reusable groups, the second builds the shapes.
     */
    public final void loadSvg() {
        GameActivity gameActivity = this.activity;
        // Editor state is cleared before parsing, so even a failed load leaves no selection, names
        // or scroll from the previous file.
        gameActivity.editor.state.svgReady = false;
        gameActivity.editor.state.selectedIndex = -1;
        gameActivity.svgInfo.layers = new ArrayList();
        this.layerIndices = new ArrayList();
        ArrayList paths = new ArrayList();
        ArrayList shapes = new ArrayList();
        ArrayList shapeIndices = new ArrayList();
        gameActivity.editor.state.pathNames = new ArrayList();
        gameActivity.editor.state.scrollPosition = 0;
        gameActivity.editor.state.zoomLevel = 0;
        // The display name is the text before the first '.svg'. Names containing 'pv_temp' keep
        // the current name.
        if (fileName.contains(".svg") && !fileName.contains("pv_temp")) {
            gameActivity.svgInfo.fileName = fileName.substring(0, fileName.indexOf(".svg"));
        }
        int groupIndex = 0;
        int pathCount = 0;
        try {
            gameActivity.beginLoading();
            // The input is read into memory once so it can be parsed twice. The stream kept in
            // svgStream is closed in onPostExecute.
            byte[] buffer = ResultDispatcher2.readBytes(svgInput);
            svgStream = new ByteArrayInputStream(buffer);
            Hashtable gradients = new Hashtable();
            Hashtable patterns = new Hashtable();
            Hashtable filters = new Hashtable();
            Hashtable groups = new Hashtable();
            Hashtable styles = new Hashtable();
            XmlPullParserFactory xmlPullParserFactoryNewInstance = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParserNewPullParser = xmlPullParserFactoryNewInstance.newPullParser();
            xmlPullParserNewPullParser.setInput(svgStream, "UTF-8");
            int eventType = xmlPullParserNewPullParser.getEventType();
            // Pull parser events: 1 is end of document, 2 start tag, 3 end tag, 4 text.
            while (eventType != 1) {
                if (eventType == 2) {
                    String strToLowerCase = xmlPullParserNewPullParser.getName().toLowerCase();
                    if (strToLowerCase.equals("style")) {
                        // The style text is taken from the event right after <style>.
                        xmlPullParserNewPullParser.next();
                        String text = xmlPullParserNewPullParser.getText();
                        // Each 'selector{rules}' pair is stored under the text after the first dot
                        // of the selector. Example: '.cls-1{fill:red}' stores 'fill:red' under
                        // 'cls-1'.
                        Matcher matcher = Pattern.compile("([^\\}\\{]+)(\\{[^\\}]+\\})", 40).matcher(text);
                        while (matcher.find()) {
                            styles.put(matcher.group(1).substring(matcher.group(1).indexOf(".") + 1),
                                    matcher.group(2).substring(1, matcher.group(2).length() - 1));
                        }
                    }
                    if (strToLowerCase.equals("defs")) {
                        int i3 = eventType;
                        // Walks every event up to the matching </defs>. The first pass reacts only
                        // to definitions inside defs and to style elements.
                        while (i3 != 3 || !xmlPullParserNewPullParser.getName().toLowerCase().equals("defs")) {
                            String strToLowerCase2 = i3 == 2 ? xmlPullParserNewPullParser.getName().toLowerCase() : "-1";
                            switch (strToLowerCase2) {
                                case "g": {
                                    // Groups inside defs also advance groupIndex, so group numbers
                                    // in the second pass continue after them.
                                    groupIndex++;
                                    String groupId = null;
                                    for (int i4 = 0; i4 < xmlPullParserNewPullParser.getAttributeCount()
                                            && xmlPullParserNewPullParser.getAttributeName(i4) != null; i4++) {
                                        if (xmlPullParserNewPullParser.getAttributeName(i4).toLowerCase().equals("id")) {
                                            groupId = xmlPullParserNewPullParser.getAttributeValue(i4);
                                        }
                                    }
                                    ArrayList groupShapes = new ArrayList();
                                    int iNextTag = xmlPullParserNewPullParser.nextTag();
                                    while (true) {
                                        // Collection stops at the first </g>, so only path tags
                                        // before it join the group.
                                        if (iNextTag == 3 && xmlPullParserNewPullParser.getName().toLowerCase().equals("g")) {
                                            if (groupId != null) {
                                                // A group without an id is parsed but cannot be
                                                // referenced by use.
                                                groups.put(groupId, groupShapes);
                                            }
                                            break;
                                        }
                                        if (iNextTag == 2 && xmlPullParserNewPullParser.getName().toLowerCase().equals("path")) {
                                            groupShapes.add(parsePathElement(xmlPullParserNewPullParser, false, groupIndex,
                                                    this.layerIndices, patterns, gradients, filters, styles));
                                        }
                                        iNextTag = xmlPullParserNewPullParser.nextTag();
                                    }
                                    break;
                                }
                                case "filter": {
                                    String filterId = null;
                                    for (int i7 = 0; i7 < xmlPullParserNewPullParser.getAttributeCount()
                                            && xmlPullParserNewPullParser.getAttributeName(i7) != null; i7++) {
                                        if (xmlPullParserNewPullParser.getAttributeName(i7).equals("id")) {
                                            filterId = xmlPullParserNewPullParser.getAttributeValue(i7);
                                        }
                                    }
                                    xmlPullParserNewPullParser.nextTag();
                                    int i8;
                                    // Looks at most four tags past the filter start for a Gaussian
                                    // blur.
                                    for (i8 = 0; !xmlPullParserNewPullParser.getName().equals("feGaussianBlur") && i8 < 4; i8++) {
                                        xmlPullParserNewPullParser.nextTag();
                                    }
                                    String strAttributeValue;
                                    if (i8 < 4) {
                                        int i9 = 0;
                                        while (!xmlPullParserNewPullParser.getAttributeName(i9).equals("stdDeviation")) {
                                            // Gives up after 20 attributes. The plain Exception
                                            // ends the load through the catch below.
                                            if (++i9 > 20) {
                                                throw new Exception();
                                            }
                                        }
                                        strAttributeValue = xmlPullParserNewPullParser.getAttributeValue(i9);
                                    } else {
                                        strAttributeValue = "0";
                                    }
                                    BufferConfig bufferConfig = new BufferConfig();
                                    // The blur radius is truncated: stdDeviation '2.5' gives 2,
                                    // and a filter without a blur gives 0.
                                    bufferConfig.bufferSize = (int) Float.parseFloat(strAttributeValue);
                                    if (filterId != null) {
                                        filters.put(filterId, bufferConfig);
                                    }
                                    break;
                                }
                                case "lineargradient":
                                    parseLinearGradient(xmlPullParserNewPullParser, gradients);
                                    break;
                                case "radialgradient":
                                    parseRadialGradient(xmlPullParserNewPullParser, gradients);
                                    break;
                                case "pattern": {
                                    SVGPattern sVGPattern = new SVGPattern();
                                    String patternId = null;
                                    for (int i5 = 0; i5 < xmlPullParserNewPullParser.getAttributeCount()
                                            && xmlPullParserNewPullParser.getAttributeName(i5) != null; i5++) {
                                        String attributeName = xmlPullParserNewPullParser.getAttributeName(i5);
                                        if (attributeName.equals("patternTransform")) {
                                            String strAttributeValue3 = xmlPullParserNewPullParser.getAttributeValue(i5);
                                            // Expects 'matrix(a,b,c,d,e,f)'. The first seven
                                            // characters and the last two are cut off, then six
                                            // comma-separated numbers are read.
                                            String[] strArrSplit = strAttributeValue3.substring(7, strAttributeValue3.length() - 2).split(",");
                                            sVGPattern.patternTransform = new Matrix();
                                            // Matrix takes values row by row, so a, c, e form the
                                            // first row, b, d, f the second, and 0 0 1 the third.
                                            sVGPattern.patternTransform.setValues(new float[]{Float.parseFloat(strArrSplit[0]), Float.parseFloat(strArrSplit[2]), Float.parseFloat(strArrSplit[4]), Float.parseFloat(strArrSplit[1]), Float.parseFloat(strArrSplit[3]), Float.parseFloat(strArrSplit[5]), 0.0f, 0.0f, 1.0f});
                                        } else if (attributeName.equals("id")) {
                                            patternId = xmlPullParserNewPullParser.getAttributeValue(i5);
                                        }
                                    }
                                    // Skips forward to the first image element, which holds the
                                    // pattern bitmap.
                                    while (xmlPullParserNewPullParser.getName() == null || !xmlPullParserNewPullParser.getName().toLowerCase().equals("image")) {
                                        xmlPullParserNewPullParser.next();
                                    }
                                    if (xmlPullParserNewPullParser.getName() != null && xmlPullParserNewPullParser.getName().toLowerCase().equals("image")) {
                                        for (int i6 = 0; i6 < xmlPullParserNewPullParser.getAttributeCount()
                                                && xmlPullParserNewPullParser.getAttributeName(i6) != null; i6++) {
                                            if (xmlPullParserNewPullParser.getAttributeName(i6).equals("xlink:href")) {
                                                String strAttributeValue4 = xmlPullParserNewPullParser.getAttributeValue(i6);
                                                // Only the text from the comma of the data URI
                                                // onward is decoded.
                                                byte[] decoded = Base64.decode(strAttributeValue4.substring(strAttributeValue4.indexOf(",")).getBytes(), 0);
                                                sVGPattern.bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                                                Log.d("bitmap", "bitmap decoded");
                                            }
                                        }
                                    }
                                    if (patternId != null) {
                                        patterns.put(patternId, sVGPattern);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            // Text events are skipped so the loop test sees a tag or the end of
                            // the document.
                            for (i3 = xmlPullParserNewPullParser.next(); i3 == 4; i3 = xmlPullParserNewPullParser.next()) {
                            }
                        }
                    }
                }
                for (eventType = xmlPullParserNewPullParser.next(); eventType == 4; eventType = xmlPullParserNewPullParser.next()) {
                }
            }
            // Second pass with a fresh parser over the same bytes. By now every definition inside
            // defs and every style rule is known, so paths can refer to ones declared later.
            XmlPullParser xmlPullParserNewPullParser2 = xmlPullParserFactoryNewInstance.newPullParser();
            svgStream = new ByteArrayInputStream(buffer);
            xmlPullParserNewPullParser2.setInput(svgStream, "UTF-8");
            // next() steps past the start-document event.
            int eventType2 = xmlPullParserNewPullParser2.next();
            boolean z = false;
            int i2 = 0;
            while (eventType2 != 1) {
                if (eventType2 == 2) {
                    // Start tags between <defs> and </defs> are ignored here, since the first pass
                    // handled them.
                    if (i2 == 0) {
                        String strToLowerCase3 = xmlPullParserNewPullParser2.getName().toLowerCase();
                        switch (strToLowerCase3) {
                            case "defs":
                                i2 = 1;
                                break;
                            case "svg":
                                // Attributes are applied in order, so whichever of viewBox, width
                                // or height comes last sets that dimension.
                                for (int i11 = 0; i11 < xmlPullParserNewPullParser2.getAttributeCount() && xmlPullParserNewPullParser2.getAttributeName(i11) != null; i11++) {
                                    String lowerCase = xmlPullParserNewPullParser2.getAttributeName(i11).toLowerCase();
                                    if (lowerCase.equals("viewbox")) {
                                        // The editor size comes from the third and fourth viewBox
                                        // numbers, with commas read as spaces. Any other count of
                                        // numbers gives 1000 by 1000.
                                        String[] strArrSplit2 = xmlPullParserNewPullParser2.getAttributeValue(i11).replace(",", " ").split(" ");
                                        if (strArrSplit2.length == 4) {
                                            gameActivity.editor.state.width = (int) Double.parseDouble(strArrSplit2[2]);
                                            gameActivity.editor.state.height = (int) Double.parseDouble(strArrSplit2[3]);
                                        } else {
                                            gameActivity.editor.state.width = 1000;
                                            gameActivity.editor.state.height = 1000;
                                        }
                                    } else if (lowerCase.equals("width")) {
                                        // Splits the number from its unit: '210mm' gives '210' and
                                        // 'mm'. Units other than mm and in count as pixels.
                                        // applyDimension turns the value into device pixels.
                                        String[] strArrSplit3 = xmlPullParserNewPullParser2.getAttributeValue(i11).split("(?<=\\d)(?=\\D)");
                                        String str = strArrSplit3[0];
                                        String lowerCase2 = (strArrSplit3.length >= 2 ? strArrSplit3[1] : "px").toLowerCase();
                                        int i12 = lowerCase2.equals("mm") ? TypedValue.COMPLEX_UNIT_MM
                                                : lowerCase2.equals("in") ? TypedValue.COMPLEX_UNIT_IN : TypedValue.COMPLEX_UNIT_PX;
                                        Resources resources = gameActivity.getResources();
                                        gameActivity.editor.state.width = (int) TypedValue.applyDimension(i12, Integer.parseInt(str), resources.getDisplayMetrics());
                                    } else if (lowerCase.equals("height")) {
                                        String[] strArrSplit4 = xmlPullParserNewPullParser2.getAttributeValue(i11).split("(?<=\\d)(?=\\D)");
                                        String str2 = strArrSplit4[0];
                                        String lowerCase3 = (strArrSplit4.length >= 2 ? strArrSplit4[1] : "px").toLowerCase();
                                        int i13 = lowerCase3.equals("mm") ? TypedValue.COMPLEX_UNIT_MM
                                                : lowerCase3.equals("in") ? TypedValue.COMPLEX_UNIT_IN : TypedValue.COMPLEX_UNIT_PX;
                                        Resources resources2 = gameActivity.getResources();
                                        gameActivity.editor.state.height = (int) TypedValue.applyDimension(i13, Integer.parseInt(str2), resources2.getDisplayMetrics());
                                    }
                                }
                                break;
                            case "lineargradient":
                                parseLinearGradient(xmlPullParserNewPullParser2, gradients);
                                break;
                            case "radialgradient":
                                parseRadialGradient(xmlPullParserNewPullParser2, gradients);
                                break;
                            case "path": {
                                // z is true between <g> and </g> and marks the path with the
                                // current groupIndex.
                                DrawingState drawingState = parsePathElement(xmlPullParserNewPullParser2, z, groupIndex,
                                        this.layerIndices, patterns, gradients, filters, styles);
                                Path pathToPath = PathEditHelper.toPath(drawingState);
                                // A path with more than one subpath fills even-odd, so inner
                                // subpaths cut holes.
                                if (drawingState.history != null) {
                                    pathToPath.setFillType(Path.FillType.EVEN_ODD);
                                }
                                paths.add(pathToPath);
                                shapes.add(new DrawingState(drawingState));
                                // paths, shapes and shapeIndices grow together and stay
                                // index-aligned.
                                shapeIndices.add(Integer.valueOf(pathCount));
                                pathCount++;
                                break;
                            }
                            case "g":
                                groupIndex++;
                                z = true;
                                break;
                            case "use": {
                                // Defaults are no reference and an offset of 0,0. Only an
                                // attribute named exactly 'href' is read, with its '#' removed.
                                String strReplace = "";
                                String strReplace2 = "0";
                                String strReplace3 = "0";
                                for (int i14 = 0; i14 < xmlPullParserNewPullParser2.getAttributeCount() && xmlPullParserNewPullParser2.getAttributeName(i14) != null; i14++) {
                                    String attributeName2 = xmlPullParserNewPullParser2.getAttributeName(i14);
                                    if (attributeName2.equals("x")) {
                                        strReplace2 = xmlPullParserNewPullParser2.getAttributeValue(i14);
                                    } else if (attributeName2.equals("y")) {
                                        strReplace3 = xmlPullParserNewPullParser2.getAttributeValue(i14);
                                    } else if (attributeName2.equals("href")) {
                                        strReplace = xmlPullParserNewPullParser2.getAttributeValue(i14).replace("#", "");
                                    }
                                }
                                if (groups.containsKey(strReplace)) {
                                    Iterator it = ((ArrayList) groups.get(strReplace)).iterator();
                                    String strReplace4 = strReplace2;
                                    String strReplace5 = strReplace3;
                                    while (it.hasNext()) {
                                        DrawingState drawingState = (DrawingState) it.next();
                                        // Percent signs are dropped, so '10%' is used as 10 units.
                                        strReplace4 = strReplace4.replaceAll("%", "");
                                        strReplace5 = strReplace5.replaceAll("%", "");
                                        // Each referenced shape is moved by the use offset before
                                        // it is added.
                                        pathBuilder.translateShape(Float.valueOf(strReplace4), Float.valueOf(strReplace5), drawingState);
                                        Path pathToPath = PathEditHelper.toPath(drawingState);
                                        paths.add(pathToPath);
                                        shapes.add(new DrawingState(drawingState));
                                        shapeIndices.add(Integer.valueOf(pathCount));
                                        pathCount++;
                                        pathBuilder.buildRegions(drawingState, pathToPath);
                                        if (drawingState.history != null) {
                                            pathToPath.setFillType(Path.FillType.EVEN_ODD);
                                        }
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                } else if (eventType2 == 3) {
                    String strToLowerCase4 = xmlPullParserNewPullParser2.getName().toLowerCase();
                    // Any closing g clears the group flag.
                    if (strToLowerCase4.equalsIgnoreCase("g")) {
                        z = false;
                    }
                    if (strToLowerCase4.equalsIgnoreCase("defs")) {
                        i2 = 0;
                    }
                }
                for (eventType2 = xmlPullParserNewPullParser2.next(); eventType2 == 4; eventType2 = xmlPullParserNewPullParser2.next()) {
                }
            }
        } catch (IOException e) {
            // Every failure is stored in loadError and returns before publishing, so the editor
            // keeps its previous path list and counts.
            loadError = e;
            Log.e("ReadWriteFile", "Unable to open file." + e.getMessage());
            return;
        } catch (XmlPullParserException e3) {
            loadError = e3;
            Log.e("ReadWriteFile", "catch (XmlPullParserException e)\n" + e3.getMessage());
            return;
        } catch (NumberFormatException e2) {
            loadError = e2;
            Log.e("ReadWriteFile", "catch (NumberFormatException e)\n" + e2.getMessage());
            return;
        } catch (IndexOutOfBoundsException e) {
            loadError = e;
            Log.e("ReadWriteFile", "catch (IndexOutOfBoundsException e)\n" + e.getMessage());
            return;
        } catch (IllegalArgumentException e) {
            loadError = e;
            Log.e("ReadWriteFile", "catch (IllegalArgumentException e)\n" + e.getMessage());
            return;
        } catch (Exception e4) {
            loadError = e4;
            Log.e("ReadWriteFile", "catch (Exception e)\n" + e4.getMessage());
            return;
        }
        // Published only on success. layerCount is the last group number reached.
        gameActivity.editor.pathList = paths;
        gameActivity.editor.state.shapes = shapes;
        gameActivity.editor.state.shapeCount = pathCount;
        gameActivity.editor.state.layerCount = groupIndex;
        gameActivity.editor.state.shapeIndices = shapeIndices;
        gameActivity.editor.state.selectedIndex = -1;
        gameActivity.editor.state.activeIndex = -1;
        gameActivity.editor.invalidateState();
        gameActivity.editor.invalidateIfNeeded();
    }

    /** Splits SVG path data into single-space separated commands and numbers. */
    public final String normalizePathData(String str) {
        String strReplaceAll;
        String strReplaceAll2 = str.replaceAll("[\\t]+", " ");
        // This splits where a command letter meets a digit, space, minus or dot, where a digit or
        // space meets a letter, and between two letters. E and e are left out of the letter
        // classes, so exponents such as 1e-5 stay in one number.
        String[] strArrSplit = strReplaceAll2.split("(?<=[A-DF-Za-df-z])(?=[\\s\\-\\.\\d])|(?<=[\\d\\s])(?=[A-DF-Za-df-z])|(?<=[A-DF-Za-df-z])(?=[A-DF-Za-df-z])");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strArrSplit.length; i++) {
            // A one-character chunk after trimming, either a command letter or a single digit, is
            // written as it is.
            if (strArrSplit[i].trim().length() == 1) {
                sb.append(strArrSplit[i].trim()).append(" ");
            } else {
                // A leading dot gets a zero, so '.5' becomes '0.5'.
                if (strArrSplit[i].substring(0, 1).equals(".")) {
                    strArrSplit[i] = "0" + strArrSplit[i];
                }
                // '-.5' becomes '-0.5'.
                strArrSplit[i] = strArrSplit[i].replaceAll("\\-\\.", "-0.");
                // Two dots in one number split it into two values. Example: '1.5.5' becomes
                // '1.5,0.5'. The pattern is matched again until no such run is left.
                for (Matcher matcher = Pattern.compile("\\d+\\.\\d+\\.").matcher(strArrSplit[i]); matcher.find(); matcher = Pattern.compile("\\d+\\.\\d+\\.").matcher(strArrSplit[i])) {
                    String strGroup = matcher.group();
                    int length = strGroup.length();
                    int iIndexOf = strArrSplit[i].indexOf(strGroup);
                    strArrSplit[i] = strArrSplit[i].substring(0, length + iIndexOf + (-1)) + ",0" + strArrSplit[i].substring(iIndexOf + length + (-1), strArrSplit[i].length());
                }
                String strReplaceAll3 = strArrSplit[i].replaceAll("(?<=\\,)(?=\\.)", "0");
                // A zero goes before a dot that follows a comma or space, and a comma goes before
                // each minus that follows a digit. Example: '10-5' becomes '10,-5'.
                strArrSplit[i] = strReplaceAll3.replaceAll("(?<=[ ])(?=\\.)", "0").replaceAll("(?<=\\d)(?=\\-)", ",");
                // Commas and spaces both separate values. Empty pieces from doubled separators are
                // skipped below.
                String[] strArrSplit2 = strArrSplit[i].trim().split("[ ,]");
                for (int i2 = 0; i2 < strArrSplit2.length; i2++) {
                    if (strArrSplit2[i2].length() != 0) {
                        String strFormatNumber = this.activity.formatNumber(strArrSplit2[i2]);
                        ArrayList arrayList = new ArrayList();
                        String[] strArrSplit3 = strFormatNumber.split("\\.");
                        int length2;
                        if (strFormatNumber.indexOf(".") == -1) {
                            arrayList.add(strFormatNumber);
                            length2 = 0;
                            strReplaceAll = "";
                        } else if (strFormatNumber.indexOf(".") != -1 && strFormatNumber.indexOf(".") != 0) {
                            strReplaceAll = strFormatNumber.substring((strArrSplit3[0] + "." + strArrSplit3[1]).length());
                            arrayList.add(strArrSplit3[0] + "." + strArrSplit3[1]);
                            length2 = 2;
                        } else if (strFormatNumber.indexOf(".") == 0) {
                            String strSubstring = strFormatNumber.substring(("0." + strArrSplit3[0]).length() - 1);
                            arrayList.add("0." + strArrSplit3[0]);
                            length2 = 1;
                            strReplaceAll = strSubstring;
                        } else {
                            length2 = 0;
                            strReplaceAll = strFormatNumber;
                        }
                        // numbers like "1.5.5" hold several values, each further "." starts a new one
                        while (strArrSplit3.length >= 2 && strReplaceAll.indexOf(".") != -1) {
                            strReplaceAll = strReplaceAll.substring(strReplaceAll.indexOf(".") + 1);
                            arrayList.add("0." + strArrSplit3[length2]);
                            length2++;
                        }
                        for (int i3 = 0; i3 < arrayList.size(); i3++) {
                            sb.append((String) arrayList.get(i3) + " ");
                        }
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads a linear gradient and up to ten stops into fixed slots. An offset of -1 or a color of
     * -2 marks a slot no stop filled. The gradient is stored only if it has an id, and a later one
     * with the same id replaces it.
     */
    public final void parseLinearGradient(XmlPullParser xmlPullParser, Hashtable hashtable) throws IOException, XmlPullParserException {
        BubbleBounds bubbleBounds = new BubbleBounds();
        bubbleBounds.offsets = new float[]{-1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f};
        bubbleBounds.colors = new int[]{-2, -2, -2, -2, -2, -2, -2, -2, -2, -2};
        bubbleBounds.linear = true;
        String strAttributeValue = null;
        for (int i2 = 0; i2 < xmlPullParser.getAttributeCount() && xmlPullParser.getAttributeName(i2) != null; i2++) {
            String attributeValue = xmlPullParser.getAttributeValue(i2);
            String attributeName = xmlPullParser.getAttributeName(i2);
            switch (attributeName) {
                case "id":
                    strAttributeValue = attributeValue;
                    break;
                case "x1":
                    // Percent signs are dropped, so '50%' and '50' give the same value.
                    bubbleBounds.start.dx = Float.parseFloat(attributeValue.replaceAll("%", ""));
                    break;
                case "x2":
                    bubbleBounds.end.dx = Float.parseFloat(attributeValue.replaceAll("%", ""));
                    break;
                case "y1":
                    bubbleBounds.start.dy = Float.parseFloat(attributeValue.replaceAll("%", ""));
                    break;
                case "y2":
                    bubbleBounds.end.dy = Float.parseFloat(attributeValue.replaceAll("%", ""));
                    break;
                default:
                    break;
            }
        }
        // Each stop is expected to be a start tag followed by its own end tag, with no child
        // elements.
        int iNextTag = xmlPullParser.nextTag();
        String name = xmlPullParser.getName();
        int i = 0;
        while (iNextTag == 2 && name.equalsIgnoreCase("stop")) {
            for (int i3 = 0; i3 < xmlPullParser.getAttributeCount() && xmlPullParser.getAttributeName(i3) != null; i3++) {
                String attributeName2 = xmlPullParser.getAttributeName(i3);
                switch (attributeName2) {
                    case "stop-opacity":
                    case "opacity": {
                        String attributeValue2 = xmlPullParser.getAttributeValue(i3);
                        int[] iArr = bubbleBounds.colors;
                        // Opacity is applied to the color already in the slot, so stop-color has
                        // to come first among the attributes for it to stick.
                        iArr[i] = GameActivity.withOpacity(iArr[i], Float.valueOf(attributeValue2).floatValue());
                        break;
                    }
                    case "offset": {
                        float offset = Float.parseFloat(xmlPullParser.getAttributeValue(i3).replaceAll("%", ""));
                        // Fractions become percent: '0.5' gives 50, while '50%' stays 50.
                        if (offset <= 1.0f) {
                            offset *= 100.0f;
                        }
                        bubbleBounds.offsets[i] = offset;
                        break;
                    }
                    case "style":
                        applyStopStyle(xmlPullParser.getAttributeValue(i3), bubbleBounds, i);
                        break;
                    case "stop-color": {
                        String strResolveColor = this.activity.resolveColor(xmlPullParser.getAttributeValue(i3));
                        bubbleBounds.colors[i] = Color.parseColor(strResolveColor);
                        break;
                    }
                    default:
                        break;
                }
            }
            // at most ten stops are kept
            if (++i > 9) {
                break;
            }
            // The first call moves to the stop's end tag, and the second to the next stop or to
            // the gradient's end tag.
            xmlPullParser.nextTag();
            iNextTag = xmlPullParser.nextTag();
            name = xmlPullParser.getName();
        }
        if (strAttributeValue != null) {
            hashtable.put(strAttributeValue, bubbleBounds);
        }
    }

    /**
     * Like parseLinearGradient, but start is the center and end is a point one radius to its
     * right.
     */
    public final void parseRadialGradient(XmlPullParser xmlPullParser, Hashtable hashtable) throws IOException, XmlPullParserException {
        BubbleBounds bubbleBounds = new BubbleBounds();
        bubbleBounds.offsets = new float[]{-1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f};
        bubbleBounds.colors = new int[]{-2, -2, -2, -2, -2, -2, -2, -2, -2, -2};
        bubbleBounds.linear = false;
        float radius = 0.0f;
        String strAttributeValue = null;
        for (int i = 0; i < xmlPullParser.getAttributeCount() && xmlPullParser.getAttributeName(i) != null; i++) {
            String attributeValue = xmlPullParser.getAttributeValue(i);
            String attributeName = xmlPullParser.getAttributeName(i);
            switch (attributeName) {
                case "r":
                    radius = Float.parseFloat(attributeValue.replaceAll("%", ""));
                    break;
                case "c1":
                case "cx":
                    bubbleBounds.start.dx = Float.parseFloat(attributeValue.replaceAll("%", ""));
                    break;
                case "c2":
                case "cy":
                    bubbleBounds.start.dy = Float.parseFloat(attributeValue.replaceAll("%", ""));
                    break;
                case "id":
                    strAttributeValue = xmlPullParser.getAttributeValue(i);
                    break;
                default:
                    break;
            }
        }
        FloatOffset end = bubbleBounds.end;
        FloatOffset start = bubbleBounds.start;
        // Example: cx 50, cy 40, r 20 give start (50,40) and end (70,40).
        end.dx = start.dx + radius;
        end.dy = start.dy;
        int iNextTag = xmlPullParser.nextTag();
        String name = xmlPullParser.getName();
        int i3 = 0;
        while (iNextTag == 2 && name.equalsIgnoreCase("stop")) {
            for (int i4 = 0; i4 < xmlPullParser.getAttributeCount() && xmlPullParser.getAttributeName(i4) != null; i4++) {
                String attributeName2 = xmlPullParser.getAttributeName(i4);
                switch (attributeName2) {
                    case "stop-opacity":
                    case "opacity": {
                        String attributeValue2 = xmlPullParser.getAttributeValue(i4);
                        int[] iArr = bubbleBounds.colors;
                        iArr[i3] = GameActivity.withOpacity(iArr[i3], Float.valueOf(attributeValue2).floatValue());
                        break;
                    }
                    case "offset": {
                        float offset = Float.parseFloat(xmlPullParser.getAttributeValue(i4).replaceAll("%", ""));
                        if (offset <= 1.0f) {
                            offset *= 100.0f;
                        }
                        bubbleBounds.offsets[i3] = offset;
                        break;
                    }
                    case "style":
                        applyStopStyle(xmlPullParser.getAttributeValue(i4), bubbleBounds, i3);
                        break;
                    case "stop-color": {
                        String strResolveColor = this.activity.resolveColor(xmlPullParser.getAttributeValue(i4));
                        bubbleBounds.colors[i3] = Color.parseColor(strResolveColor);
                        break;
                    }
                    default:
                        break;
                }
            }
            // at most ten stops are kept
            if (++i3 > 9) {
                break;
            }
            xmlPullParser.nextTag();
            iNextTag = xmlPullParser.nextTag();
            name = xmlPullParser.getName();
        }
        if (strAttributeValue != null) {
            hashtable.put(strAttributeValue, bubbleBounds);
        }
    }

    /** Applies the "style" attribute of a gradient stop to the stop at the given index. */
    public final void applyStopStyle(String str, BubbleBounds bubbleBounds, int i) {
        // Entries are split on ';', and each must contain ':' or substring throws. Keys are not
        // trimmed, so a space before a key keeps it from matching.
        StringTokenizer stringTokenizer = new StringTokenizer(str, ";");
        String stopColor = null;
        String stopOpacity = null;
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            String key = token.substring(0, token.indexOf(":"));
            String value = token.substring(token.indexOf(":") + 1, token.length());
            switch (key) {
                case "stop-opacity":
                case "opacity":
                    // Opacity and color may come in either order. Opacity after the color adjusts
                    // it, and a color after opacity gets the remembered opacity.
                    if (stopColor != null) {
                        int[] iArr = bubbleBounds.colors;
                        iArr[i] = GameActivity.withOpacity(iArr[i], Float.valueOf(value).floatValue());
                    }
                    stopOpacity = value;
                    break;
                case "stop-color":
                    stopColor = this.activity.resolveColor(value);
                    if (stopOpacity != null) {
                        bubbleBounds.colors[i] = GameActivity.withOpacity(Color.parseColor(stopColor), Float.valueOf(stopOpacity).floatValue());
                    } else {
                        bubbleBounds.colors[i] = Color.parseColor(stopColor);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies a style string, from a style attribute or a class rule, to a shape. Entries follow
     * the same ';' and ':' rules as in applyStopStyle.
     */
    public final void applyStyleString(String str, DrawingState drawingState, Hashtable gradients, Hashtable patterns) {
        String strokeOpacity = null;
        String strokeColor = null;
        String fillColor = null;
        String fillOpacity = null;
        StringTokenizer stringTokenizer = new StringTokenizer(str, ";");
        while (stringTokenizer.hasMoreTokens()) {
            String strReplaceAll = stringTokenizer.nextToken();
            String strSubstring = strReplaceAll.substring(0, strReplaceAll.indexOf(":"));
            String strSubstring2 = strReplaceAll.substring(strReplaceAll.indexOf(":") + 1, strReplaceAll.length());
            switch (strSubstring) {
                case "stroke-width":
                    drawingState.strokeWidth = (float) Double.parseDouble(strSubstring2.replaceAll("[^\\d.-eE]", ""));
                    break;
                case "stroke-dasharray": {
                    // 'none' turns dashing off. Otherwise the first two whole numbers are dash and
                    // gap, and a single number is used for both. Example: '5,3' gives 5 and 3, and
                    // '4' gives 4 and 4.
                    if (strSubstring2.equalsIgnoreCase("none")) {
                        drawingState.changed = false;
                        break;
                    }
                    String[] strArrSplit = strSubstring2.split("[, ]");
                    String str3 = strArrSplit[0];
                    String str4 = strArrSplit.length >= 2 ? strArrSplit[1] : str3;
                    drawingState.changed = true;
                    drawingState.hitSize = Integer.parseInt(str3);
                    drawingState.handleSize = Integer.parseInt(str4);
                    break;
                }
                case "opacity":
                case "fill-opacity":
                    // Fill opacity only adjusts a fill already given as a '#' color. A fill that
                    // comes later picks up the remembered value.
                    if (fillColor != null && fillColor.indexOf("#") != -1) {
                        drawingState.setPosition(GameActivity.withOpacity(Color.parseColor(fillColor), Float.valueOf(strSubstring2).floatValue()));
                    }
                    fillOpacity = strSubstring2;
                    break;
                case "stroke":
                    strokeColor = this.activity.resolveColor(strSubstring2);
                    if (strokeOpacity != null) {
                        drawingState.color = GameActivity.withOpacity(Color.parseColor(strokeColor), Float.valueOf(strokeOpacity).floatValue());
                    } else {
                        drawingState.color = Color.parseColor(strokeColor);
                    }
                    break;
                case "fill":
                    // 'none' becomes fully transparent white.
                    if (strSubstring2.equalsIgnoreCase("none")) {
                        fillColor = "#FFFFFF";
                        drawingState.setPosition(GameActivity.withOpacity(Color.parseColor("#FFFFFF"), 0.0f));
                        break;
                    }
                    fillColor = this.activity.resolveColor(strSubstring2);
                    if (fillColor.indexOf("url") != -1) {
                        // 'url(#id)' is cut to 'id' by dropping the first five characters and the
                        // last one.
                        String id = fillColor.substring(5, fillColor.length() - 1);
                        // A gradient id wins over a pattern with the same id.
                        if (gradients.containsKey(id)) {
                            drawingState.firstTransform = new BubbleBounds((BubbleBounds) gradients.get(id));
                            drawingState.hasFirstTransform = true;
                            fillColor = null;
                            break;
                        }
                        // For a pattern, the bitmap is drawn over white, with the remembered fill
                        // opacity if there is one.
                        SVGPattern pattern = (SVGPattern) patterns.get(id);
                        drawingState.styleInfo = new PersistedBitmap(pattern.bitmap, this.activity.editor.state);
                        drawingState.matrix = pattern.patternTransform;
                        drawingState.setPosition(Color.parseColor("#FFFFFFFF"));
                        if (fillOpacity != null) {
                            drawingState.setPosition(GameActivity.withOpacity(Color.parseColor("#FFFFFFFF"), Float.valueOf(fillOpacity).floatValue()));
                        } else {
                            drawingState.setPosition(GameActivity.withOpacity(Color.parseColor("#FFFFFFFF"), 1.0f));
                        }
                        fillColor = "#FFFFFFFF";
                        break;
                    }
                    if (fillOpacity != null) {
                        drawingState.setPosition(GameActivity.withOpacity(Color.parseColor(fillColor), Float.valueOf(fillOpacity).floatValue()));
                        break;
                    }
                    drawingState.setPosition(GameActivity.withOpacity(Color.parseColor(fillColor), 1.0f));
                    break;
                case "stroke-opacity":
                    strokeOpacity = strSubstring2.replaceAll("[^\\d.-eE]", "");
                    if (strokeColor != null) {
                        drawingState.color = GameActivity.withOpacity(Color.parseColor(strokeColor), Float.valueOf(strokeOpacity).floatValue());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Runs on the worker thread. Errors come back through loadError, not as exceptions.
        loadSvg();
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Layers named by the file are hidden from last to first. With none named, layer 1 is
        // hidden.
        if (layerIndices != null && layerIndices.size() != 0) {
            for (int size = layerIndices.size() - 1; size >= 0; size--) {
                activity.setLayerVisible(((Integer) layerIndices.get(size)).intValue(), false);
            }
        } else {
            activity.setLayerVisible(1, false);
        }
        activity.setActiveLayer(0);
        // The in-memory stream only exists if reading got that far.
        if (this.svgStream != null) {
            try {
                this.svgStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        activity.loading = true;
        activity.editor.redraw();
        // The UI refresh is skipped if the activity was destroyed during loading.
        if (!activity.isDestroyed()) {
            activity.refreshUi();
        }
        this.activity.setRequestedOrientation(10);
        // Errors are reported and shown only after the UI has been restored.
        if (loadError != null) {
            ErrorReporter3.getInstance().report(loadError);
            Well.showToast(0, this.activity, "" + loadError.getMessage());
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        // loading stays false until onPostExecute sets it back.
        this.activity.loading = false;
        this.activity.progressDialog = new ProgressDialog(this.activity, R.style.ProgressDialogTheme);
        this.activity.progressDialog.setMessage("loading svg...");
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.show();
        this.loadError = null;
        this.activity.contentLayout.removeAllViews();
    }

    /** Builds a shape from a "path" element; returns null when its data does not start with a curve. */
    public final DrawingState parsePathElement(XmlPullParser xmlPullParser, boolean z, int i, ArrayList arrayList, Hashtable patterns, Hashtable gradients, Hashtable filters, Hashtable styles) {
        DrawingState drawingState = new DrawingState();
        if (z) {
            drawingState.selectedIndex = i;
        }
        // Attributes are handled in document order. An opacity given before its color is
        // remembered, and one given after adjusts it.
        String strokeColor = null;
        String fillColor = null;
        String strokeOpacity = null;
        String fillOpacity = null;
        for (int i3 = 0; i3 < xmlPullParser.getAttributeCount() && xmlPullParser.getAttributeName(i3) != null; i3++) {
            String attributeName = xmlPullParser.getAttributeName(i3);
            switch (attributeName) {
                case "stroke-width":
                    drawingState.strokeWidth = Float.parseFloat(xmlPullParser.getAttributeValue(i3).replaceAll("[^\\d.-eE]", ""));
                    break;
                case "stroke-dasharray": {
                    String[] strArrSplit = xmlPullParser.getAttributeValue(i3).split("[, ]");
                    String str3 = strArrSplit[0];
                    String str4 = strArrSplit.length >= 2 ? strArrSplit[1] : str3;
                    drawingState.changed = true;
                    drawingState.hitSize = Integer.parseInt(str3);
                    drawingState.handleSize = Integer.parseInt(str4);
                    break;
                }
                case "filter": {
                    String strAttributeValue = xmlPullParser.getAttributeValue(i3);
                    // 'url(#id)' is cut down to 'id'.
                    String strSubstring = strAttributeValue.substring(5, strAttributeValue.length() - 1);
                    if (filters.containsKey(strSubstring)) {
                        // Filter ids containing 'blur' set one flag and other ids set another.
                        // Both take the radius found in the first pass.
                        if (strSubstring.indexOf("blur") != -1) {
                            drawingState.flipped = true;
                        } else {
                            drawingState.dirty = true;
                        }
                        drawingState.pointRadius = ((BufferConfig) filters.get(strSubstring)).bufferSize;
                    }
                    break;
                }
                case "opacity":
                case "fill-opacity":
                    fillOpacity = xmlPullParser.getAttributeValue(i3).replaceAll("[^\\d.-eE]", "");
                    if (fillColor != null && fillColor.indexOf("#") != -1) {
                        // This adjusts the shape's current fill color instead of parsing fillColor
                        // again.
                        drawingState.setPosition(GameActivity.withOpacity(drawingState.position, Float.valueOf(fillOpacity).floatValue()));
                    }
                    break;
                case "stroke":
                    strokeColor = this.activity.resolveColor(xmlPullParser.getAttributeValue(i3));
                    if (strokeOpacity != null) {
                        drawingState.color = GameActivity.withOpacity(Color.parseColor(strokeColor), Float.valueOf(strokeOpacity).floatValue());
                    } else {
                        drawingState.color = Color.parseColor(strokeColor);
                    }
                    break;
                case "d": {
                    // convertToCubic output holds only M and C, so tokens are read in fixed
                    // groups: two after M, six after C.
                    StringTokenizer stringTokenizer = new StringTokenizer(convertToCubic(xmlPullParser.getAttributeValue(i3)), " ");
                    String str8 = stringTokenizer.nextToken();
                    float f = 0.0f;
                    float f2 = 0.0f;
                    // Leading movetos are consumed, and the last one gives the start point.
                    for (; str8.equalsIgnoreCase("M"); str8 = stringTokenizer.nextToken().toString()) {
                        f = (float) Double.parseDouble(stringTokenizer.nextToken().toString());
                        f2 = (float) Double.parseDouble(stringTokenizer.nextToken().toString());
                    }
                    String string = "" + f;
                    String string2 = "" + f2;
                    if (!str8.equals("C")) {
                        return null;
                    }
                    String string3 = stringTokenizer.nextToken().toString();
                    String string4 = stringTokenizer.nextToken().toString();
                    String string5 = stringTokenizer.nextToken().toString();
                    String string6 = stringTokenizer.nextToken().toString();
                    String string7 = stringTokenizer.nextToken().toString();
                    String string8 = stringTokenizer.nextToken().toString();
                    drawingState.firstHandle = new FloatOffset((float) Double.parseDouble(string), (float) Double.parseDouble(string2));
                    CubicSegment cubicSegment = new CubicSegment();
                    cubicSegment.startX = (float) Double.parseDouble(string);
                    cubicSegment.startY = (float) Double.parseDouble(string2);
                    cubicSegment.cp1X = (float) Double.parseDouble(string3);
                    cubicSegment.cp1Y = (float) Double.parseDouble(string4);
                    cubicSegment.endX = (float) Double.parseDouble(string7);
                    cubicSegment.endY = (float) Double.parseDouble(string8);
                    cubicSegment.cp2X = (float) Double.parseDouble(string5);
                    cubicSegment.cp2Y = (float) Double.parseDouble(string6);
                    drawingState.addElement(cubicSegment);
                    while (stringTokenizer.hasMoreElements()) {
                        CubicSegment segment = new CubicSegment();
                        if (stringTokenizer.nextToken().toString().equalsIgnoreCase("M")) {
                            // a moveto starts a new subpath, stored as a zero-length segment
                            string7 = stringTokenizer.nextToken().toString();
                            string8 = stringTokenizer.nextToken().toString();
                            if (drawingState.history == null) {
                                drawingState.history = new ArrayList();
                            }
                            // Records where the new subpath starts: elements.size() + 1, taken
                            // before this segment is added. A non-null history later switches the
                            // fill to even-odd.
                            drawingState.history.add(Integer.valueOf(drawingState.elements.size() + 1));
                            segment.startX = (float) Double.parseDouble(string7);
                            segment.startY = (float) Double.parseDouble(string8);
                            segment.cp1X = (float) Double.parseDouble(string7);
                            segment.cp1Y = (float) Double.parseDouble(string8);
                            segment.endX = (float) Double.parseDouble(string7);
                            segment.endY = (float) Double.parseDouble(string8);
                            segment.cp2X = (float) Double.parseDouble(string7);
                            segment.cp2Y = (float) Double.parseDouble(string8);
                        } else {
                            string3 = stringTokenizer.nextToken().toString();
                            string4 = stringTokenizer.nextToken().toString();
                            string5 = stringTokenizer.nextToken().toString();
                            string6 = stringTokenizer.nextToken().toString();
                            String nextEndX = stringTokenizer.nextToken().toString();
                            String nextEndY = stringTokenizer.nextToken().toString();
                            // Each segment starts where the previous one or the last moveto ended.
                            string = string7;
                            string2 = string8;
                            string7 = nextEndX;
                            string8 = nextEndY;
                            segment.startX = (float) Double.parseDouble(string);
                            segment.startY = (float) Double.parseDouble(string2);
                            segment.cp1X = (float) Double.parseDouble(string3);
                            segment.cp1Y = (float) Double.parseDouble(string4);
                            segment.endX = (float) Double.parseDouble(string7);
                            segment.endY = (float) Double.parseDouble(string8);
                            segment.cp2X = (float) Double.parseDouble(string5);
                            segment.cp2Y = (float) Double.parseDouble(string6);
                        }
                        drawingState.addElement(segment);
                    }
                    // Regions, handles and the center are derived once all segments are in.
                    this.pathBuilder.buildRegions(drawingState, PathEditHelper.toPath(drawingState));
                    this.pathBuilder.updateHandles(drawingState);
                    this.pathBuilder.recomputeCenter(drawingState);
                    break;
                }
                case "fill": {
                    String attributeValue = xmlPullParser.getAttributeValue(i3);
                    boolean isNone = attributeValue.equalsIgnoreCase("none");
                    fillColor = "#FFFFFF";
                    if (isNone) {
                        drawingState.setPosition(GameActivity.withOpacity(Color.parseColor("#FFFFFF"), 0.0f));
                        break;
                    }
                    fillColor = this.activity.resolveColor(attributeValue);
                    if (fillColor.indexOf("url") != -1) {
                        String strSubstring2 = fillColor.substring(5, fillColor.length() - 1);
                        if (gradients.containsKey(strSubstring2)) {
                            drawingState.firstTransform = new BubbleBounds((BubbleBounds) gradients.get(strSubstring2));
                            drawingState.hasFirstTransform = true;
                            fillColor = null;
                            break;
                        }
                        SVGPattern pattern = (SVGPattern) patterns.get(strSubstring2);
                        drawingState.styleInfo = new PersistedBitmap(pattern.bitmap, this.activity.editor.state);
                        drawingState.matrix = pattern.patternTransform;
                        drawingState.setPosition(Color.parseColor("#FFFFFFFF"));
                        if (fillOpacity != null) {
                            drawingState.setPosition(GameActivity.withOpacity(Color.parseColor("#FFFFFFFF"), Float.valueOf(fillOpacity).floatValue()));
                        } else {
                            drawingState.setPosition(GameActivity.withOpacity(Color.parseColor("#FFFFFFFF"), 1.0f));
                        }
                        fillColor = "#FFFFFFFF";
                        break;
                    }
                    try {
                        if (fillOpacity != null) {
                            drawingState.setPosition(GameActivity.withOpacity(Color.parseColor(fillColor), Float.valueOf(fillOpacity).floatValue()));
                        } else {
                            drawingState.setPosition(GameActivity.withOpacity(Color.parseColor(fillColor), 1.0f));
                        }
                    } catch (Exception e) {
                        // An unparsable fill color is reported and replaced by opaque white
                        // instead of failing the load.
                        ErrorReporter3.getInstance().report(new Exception(fillColor.concat(" unknown color")));
                        drawingState.setPosition(GameActivity.withOpacity(Color.parseColor("#FFFFFF"), 1.0f));
                    }
                    break;
                }
                case "class": {
                    String strAttributeValue = xmlPullParser.getAttributeValue(i3);
                    // The whole attribute value is the lookup key, so several classes in one
                    // attribute match only if a style key has that exact text.
                    String str7 = styles.containsKey(strAttributeValue) ? (String) styles.get(strAttributeValue) : null;
                    if (str7 != null) {
                        applyStyleString(str7, drawingState, gradients, patterns);
                    }
                    break;
                }
                case "layer": {
                    // A layer number is added to layerIndices only when it differs from the last
                    // one seen, even across paths.
                    int layer = Integer.parseInt(xmlPullParser.getAttributeValue(i3));
                    drawingState.alignment = layer;
                    if (layer != this.lastLayerIndex) {
                        arrayList.add(Integer.valueOf(layer));
                        this.lastLayerIndex = drawingState.alignment;
                    }
                    break;
                }
                case "style":
                    applyStyleString(xmlPullParser.getAttributeValue(i3), drawingState, gradients, patterns);
                    break;
                case "stroke-opacity":
                    strokeOpacity = xmlPullParser.getAttributeValue(i3).replaceAll("[^\\d.-eE]", "");
                    if (strokeColor != null) {
                        drawingState.color = GameActivity.withOpacity(Color.parseColor(strokeColor), Float.valueOf(strokeOpacity).floatValue());
                    }
                    break;
                default:
                    break;
            }
        }
        // Shapes without a layer attribute, or with layer 0, go to layer 1.
        if (drawingState.alignment == 0) {
            drawingState.alignment = 1;
        }
        return drawingState;
    }
}
