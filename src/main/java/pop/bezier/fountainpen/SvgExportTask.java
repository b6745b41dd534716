package pop.bezier.fountainpen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import pop.bezier.fountainpen.utils.SafeToast;

/**
 * Writes the drawing as an SVG document. save() runs on the calling thread and closes the stream.
 *
 * Every visible path is written in draw order as one path element with absolute M/C data; its
 * holes (aPathsSubstract) follow as further subpaths with fill-rule evenodd. Gradients, bitmap
 * fills (text paths included, the app keeps their text as a bitmap) and blur/emboss effects go
 * into defs. Paths of one group are wrapped in a g element. SvgLoadTask reads the result back.
 */
public class SvgExportTask {

    private final GameActivity act;
    private final OutputStream output;
    private final String fileName;
    private final boolean showResult;

    public SvgExportTask(GameActivity act, OutputStream out, String name, boolean showResult) {
        this.act = act;
        this.output = out;
        this.fileName = name;
        this.showResult = showResult;
    }

    /** Writes the file; a toast reports the result when showResult is set or writing failed. */
    public void save() {
        IOException error = null;
        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
            writeSvg(bw);
            bw.flush();
        } catch (IOException e) {
            error = e;
            Log.e("ReadWriteFile", "Unable to write to file. " + e);
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                if (error == null) {
                    error = e;
                }
            }
        }
        if (error != null) {
            SafeToast.makeText(act, "Unable to write to file.", Toast.LENGTH_LONG);
            return;
        }
        act.gaVars.defaultSaveName = fileName.toLowerCase(Locale.US).endsWith(".svg")
                ? fileName.substring(0, fileName.length() - 4) : fileName;
        if (showResult) {
            SafeToast.makeText(act, "SVG exported successfully", Toast.LENGTH_SHORT);
        }
    }

    private void writeSvg(BufferedWriter bw) throws IOException {
        VjVars vjVars = act.vj.vjVars;
        ArrayList<Integer> slots = new ArrayList<Integer>();
        for (int i = 0; i < vjVars.iContPaths; i++) {
            int slot = vjVars.aPathsDataIndex.get(i);
            PathData pd = vjVars.aPathsData.get(slot);
            if (pd != null && pd.isVisible && pd.contCurves > 0) {
                slots.add(slot);
            }
        }

        int width = vjVars.docWidth;
        int height = vjVars.docHeight;
        bw.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        bw.write("<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" version=\"1.1\""
                + " width=\"" + width + "\" height=\"" + height + "\" viewBox=\"0 0 " + width + " " + height + "\">\n");

        // Gradients, image patterns and filters referenced by the paths below, named after the
        // storage slot of their path.
        bw.write("<defs>\n");
        for (int slot : slots) {
            PathData pd = vjVars.aPathsData.get(slot);
            if (pd.bIsGradient && pd.gradient != null) {
                writeGradient(bw, pd.gradient, "gradient" + slot);
            } else if (pd.bitmapFill != null && pd.bitmapFill.currentImage != null) {
                writePattern(bw, pd, "pattern" + slot);
            }
            if (pd.isBlurred || pd.isEmbossed) {
                bw.write("<filter id=\"" + (pd.isBlurred ? "blur" : "emboss") + slot
                        + "\" x=\"-50%\" y=\"-50%\" width=\"200%\" height=\"200%\">"
                        + "<feGaussianBlur in=\"SourceGraphic\" stdDeviation=\"" + num(pd.effectRadius) + "\"/></filter>\n");
            }
        }
        bw.write("</defs>\n");

        int groupOpen = -1;
        for (int slot : slots) {
            PathData pd = vjVars.aPathsData.get(slot);
            if (groupOpen != -1 && pd.groupId != groupOpen) {
                bw.write("</g>\n");
                groupOpen = -1;
            }
            if (pd.groupId != -1 && pd.groupId != groupOpen) {
                bw.write("<g>\n");
                groupOpen = pd.groupId;
            }
            writePath(bw, pd, slot);
        }
        if (groupOpen != -1) {
            bw.write("</g>\n");
        }
        bw.write("</svg>\n");
    }

    private void writePath(BufferedWriter bw, PathData pd, int slot) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("<path layer=\"").append(pd.layer).append("\"");
        if (pd.bIsGradient && pd.gradient != null) {
            sb.append(" fill=\"url(#gradient").append(slot).append(")\"");
        } else if (pd.bitmapFill != null && pd.bitmapFill.currentImage != null) {
            // the bitmap is drawn opaque; the fill color over it is not written
            sb.append(" fill=\"url(#pattern").append(slot).append(")\"");
        } else {
            sb.append(" fill=\"").append(hex(pd.getColorFill())).append("\" fill-opacity=\"")
                    .append(opacity(pd.getColorFill())).append("\"");
        }
        if (pd.aPathsSubstract != null && pd.aPathsSubstract.size() > 0) {
            sb.append(" fill-rule=\"evenodd\"");
        }
        sb.append(" stroke=\"").append(hex(pd.getColorStroke())).append("\" stroke-opacity=\"")
                .append(opacity(pd.getColorStroke())).append("\" stroke-width=\"").append(pd.getStrokewidth()).append("\"");
        if (pd.isDashed) {
            sb.append(" stroke-dasharray=\"").append(pd.dashLine).append(",").append(pd.dashGap).append("\"");
        }
        if (pd.isBlurred || pd.isEmbossed) {
            sb.append(" filter=\"url(#").append(pd.isBlurred ? "blur" : "emboss").append(slot).append(")\"");
        }
        sb.append(" d=\"");
        appendPathData(sb, pd);
        if (pd.aPathsSubstract != null) {
            for (PathData hole : pd.aPathsSubstract) {
                if (hole.contCurves > 0) {
                    sb.append(" ");
                    appendPathData(sb, hole);
                }
            }
        }
        sb.append("\"/>\n");
        bw.write(sb.toString());
    }

    /** 'M x y C x1 y1 x2 y2 x y …' with ' Z' for a closed path; curves follow each other. */
    private void appendPathData(StringBuilder sb, PathData pd) {
        BezierCurve first = pd.aBezierCurves.get(0);
        sb.append("M ").append(num(first.getPointX1())).append(" ").append(num(first.getPointY1()));
        for (int k = 0; k < pd.contCurves && k < pd.aBezierCurves.size(); k++) {
            BezierCurve b = pd.aBezierCurves.get(k);
            sb.append(" C ").append(num(b.getCtrlPointX1())).append(" ").append(num(b.getCtrlPointY1()))
                    .append(" ").append(num(b.getCtrlPointX2())).append(" ").append(num(b.getCtrlPointY2()))
                    .append(" ").append(num(b.getPointX2())).append(" ").append(num(b.getPointY2()));
        }
        if (pd.bClosed) {
            sb.append(" Z");
        }
    }

    /**
     * Gradient in user space with its stops: colours up to the first unused slot (-2), offsets
     * in percent. The app mirrors gradients beyond their ends, hence spreadMethod reflect. A
     * radial gradient has its center at the start point and the end point on its circle.
     */
    private void writeGradient(BufferedWriter bw, Gradient g, String id) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (g.bIsLinearGradient) {
            sb.append("<linearGradient id=\"").append(id).append("\" gradientUnits=\"userSpaceOnUse\" spreadMethod=\"reflect\"")
                    .append(" x1=\"").append(num(g.pointStartGradient.x)).append("\" y1=\"").append(num(g.pointStartGradient.y))
                    .append("\" x2=\"").append(num(g.pointEndGradient.x)).append("\" y2=\"").append(num(g.pointEndGradient.y))
                    .append("\">\n");
        } else {
            float dx = g.pointEndGradient.x - g.pointStartGradient.x;
            float dy = g.pointEndGradient.y - g.pointStartGradient.y;
            sb.append("<radialGradient id=\"").append(id).append("\" gradientUnits=\"userSpaceOnUse\" spreadMethod=\"reflect\"")
                    .append(" cx=\"").append(num(g.pointStartGradient.x)).append("\" cy=\"").append(num(g.pointStartGradient.y))
                    .append("\" r=\"").append(num((float) Math.sqrt(dx * dx + dy * dy))).append("\">\n");
        }
        for (int j = 0; j < g.colors.length && g.colors[j] != -2 && g.stops[j] != -1; j++) {
            sb.append("<stop offset=\"").append(num(g.stops[j])).append("%\" stop-color=\"").append(hex(g.colors[j]))
                    .append("\" stop-opacity=\"").append(opacity(g.colors[j])).append("\"/>\n");
        }
        sb.append(g.bIsLinearGradient ? "</linearGradient>\n" : "</radialGradient>\n");
        bw.write(sb.toString());
    }

    /**
     * The bitmap as a base64 PNG in a pattern of its own size; matBitmap (bitmap pixels to the
     * drawing) becomes the patternTransform.
     */
    private void writePattern(BufferedWriter bw, PathData pd, String id) throws IOException {
        Bitmap bitmap = pd.bitmapFill.currentImage;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        float[] values = new float[9];
        if (pd.matBitmap != null) {
            pd.matBitmap.getValues(values);
        } else {
            values[0] = 1;
            values[4] = 1;
        }
        // SVG matrix(a,b,c,d,e,f): x' = a x + c y + e, y' = b x + d y + f
        bw.write("<pattern id=\"" + id + "\" patternUnits=\"userSpaceOnUse\" width=\"" + bitmap.getWidth()
                + "\" height=\"" + bitmap.getHeight() + "\" patternTransform=\"matrix(" + num(values[0]) + "," + num(values[3])
                + "," + num(values[1]) + "," + num(values[4]) + "," + num(values[2]) + "," + num(values[5]) + ")\">\n");
        bw.write("<image x=\"0\" y=\"0\" width=\"" + bitmap.getWidth() + "\" height=\"" + bitmap.getHeight()
                + "\" xlink:href=\"data:image/png;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP) + "\"/>\n");
        bw.write("</pattern>\n");
    }

    /** '#rrggbb' of a colour, without its alpha. */
    private String hex(int color) {
        return String.format(Locale.US, "#%06x", color & 0xFFFFFF);
    }

    /** Alpha of a colour as 0..1. */
    private String opacity(int color) {
        return num(Color.alpha(color) / 255.0f);
    }

    /**
     * A float in plain decimal notation with the digits that identify it, so reading it back
     * gives the same float. Example: 1.0E-5f gives '0.00001', 12.0f gives '12'.
     */
    private String num(float f) {
        if (f == 0 || Float.isNaN(f) || Float.isInfinite(f)) {
            return "0";
        }
        return new BigDecimal(Float.toString(f)).stripTrailingZeros().toPlainString();
    }
}
