package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class SvgExportTask extends AsyncTask {
    public final GameActivity activity;
    public ArrayList paths;
    public ArrayList drawOrder;
    public int count;
    public final String fileName;
    public final OutputStream output;
    public IOException error;
    public final boolean showResult = true;
    public ArrayList<BezierPoint> currentFragments;

    public SvgExportTask(final GameActivity activity, final OutputStream outputStream, final String fn) {
        this.activity = activity;
        this.output = outputStream;
        this.fileName = fn;
        this.error = null;
    }

    // Runs every coordinate of the point through the activity's text resolver; an empty result becomes 0.
    public final void resolveFloatFields(final BezierPoint point) {
        GameActivity gameActivity = this.activity;
        final String resolveText = gameActivity.resolveText(String.valueOf(point.x));
        float lastValue = 0.0f;
        point.x = ((resolveText != null && resolveText.equalsIgnoreCase("")) ? 0.0f : Float.valueOf(resolveText));
        final String resolveText2 = gameActivity.resolveText(String.valueOf(point.y));
        point.y = ((resolveText2 != null && resolveText2.equalsIgnoreCase("")) ? 0.0f : Float.valueOf(resolveText2));
        final String resolveText3 = gameActivity.resolveText(String.valueOf(point.x1));
        point.x1 = ((resolveText3 != null && resolveText3.equalsIgnoreCase("")) ? 0.0f : Float.valueOf(resolveText3));
        final String resolveText4 = gameActivity.resolveText(String.valueOf(point.y1));
        point.y1 = ((resolveText4 != null && resolveText4.equalsIgnoreCase("")) ? 0.0f : Float.valueOf(resolveText4));
        final String resolveText5 = gameActivity.resolveText(String.valueOf(point.x2));
        point.x2 = ((resolveText5 != null && resolveText5.equalsIgnoreCase("")) ? 0.0f : Float.valueOf(resolveText5));
        final String resolveText6 = gameActivity.resolveText(String.valueOf(point.y2));
        point.y2 = ((resolveText6 != null && resolveText6.equalsIgnoreCase("")) ? 0.0f : Float.valueOf(resolveText6));
        final String resolveText7 = gameActivity.resolveText(String.valueOf(point.x3));
        point.x3 = ((resolveText7 != null && resolveText7.equalsIgnoreCase("")) ? 0.0f : Float.valueOf(resolveText7));
        final String resolveText8 = gameActivity.resolveText(String.valueOf(point.y3));
        if (resolveText8 != null && resolveText8.equalsIgnoreCase(""))
            lastValue = 0.0f;
        else
            lastValue = Float.valueOf(resolveText8);
        point.y3 = lastValue;
    }

    public final void writeSvg() {
        try {
            final boolean isTemp = this.fileName.equals("pv_temp");
            final GameActivity gameActivity = this.activity;
            if (!isTemp)
                gameActivity.document.filePath = this.fileName;
            final OutputStreamWriter osw = new OutputStreamWriter(this.output, "UTF-8");
            final BufferedWriter bw = new BufferedWriter(osw);
            bw.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">\n<svg version=\"1.1\" id=\"Capa_1\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" x=\"0px\" y=\"0px\"\nwidth=\"" + gameActivity.editor.state.width + "px\" height=\"" + gameActivity.editor.state.height + "px\" viewBox=\"0 0 " + gameActivity.editor.state.width +
                    " " + gameActivity.editor.state.height + "\" enable-background=\"new 0 0 " +
                    gameActivity.document.width + " " + gameActivity.document.height + "\" xml:space=\"preserve\">\n");
            bw.flush();
            // Gradients, image patterns and filters referenced by the paths below
            bw.write("<defs>");
            for (int i = 0; i < this.count; ++i) {
                final int intValue = (int) this.drawOrder.get(i);
                if (((DrawingState) this.paths.get(intValue)).elementCount != 0) {
                    if (((DrawingState) this.paths.get(intValue)).hasFirstTransform) {
                        if (((DrawingState) this.paths.get(intValue)).firstTransform.linear) {
                            bw.write("<linearGradient id=\"gradient" + intValue + "\" gradientUnits=\"userSpaceOnUse\" x1=\"" + ((DrawingState) this.paths.get(intValue)).firstTransform.start.dx + "\" spreadMethod=\"reflect\"");
                            bw.write("" + ((DrawingState) this.paths.get(intValue)).firstTransform.end.dx + "\"");
                            bw.write("" + ((DrawingState) this.paths.get(intValue)).firstTransform.start.dy + "\"");
                            bw.write("" + ((DrawingState) this.paths.get(intValue)).firstTransform.end.dy + "\">\n");
                            // At most 10 stops; an offset of -1 ends the list
                            for (int j = 0; j < 10 && ((DrawingState) this.paths.get(intValue)).firstTransform.offsets[j] != -1.0f; ++j) {
                                bw.write("<stop offset=\"" + ((DrawingState) this.paths.get(intValue)).firstTransform.offsets[j] + "%\" stop-color=\"" + String.format("", ((DrawingState) this.paths.get(intValue)).firstTransform.colors[j] & 0xFFFFFF) + "\"");
                                final float stopOpacity = Color.alpha(((DrawingState) this.paths.get(intValue)).firstTransform.colors[j]) / 255.0f;
                                bw.write(" stop-opacity=\"" + stopOpacity + "\"/>");
                            }
                            bw.write("</linearGradient>");
                            bw.flush();
                            ((DrawingState) this.paths.get(intValue)).fontName = "gradient" + intValue;
                        } else {
                            bw.write("<radialGradient id=\"gradient" + intValue + "\" gradientUnits=\"userSpaceOnUse\" cx=\"" + ((DrawingState) this.paths.get(intValue)).firstTransform.start.dx + "\" spreadMethod=\"reflect\"");
                            bw.write("" + ((DrawingState) this.paths.get(intValue)).firstTransform.start.dy + "\"");
                            // Radius is the distance between the gradient's start and end points
                            final float dx = ((DrawingState) this.paths.get(intValue)).firstTransform.end.dx - ((DrawingState) this.paths.get(intValue)).firstTransform.start.dx;
                            final float dy = ((DrawingState) this.paths.get(intValue)).firstTransform.end.dy - ((DrawingState) this.paths.get(intValue)).firstTransform.start.dy;
                            final float dist = (float) Math.sqrt(Math.pow(dy, 2.0) + Math.pow(dx, 2.0));
                            bw.write("" + dist + "\">\n");
                            for (int j = 0; j < 10 && ((DrawingState) this.paths.get(intValue)).firstTransform.offsets[j] != -1.0f; ++j) {
                                bw.write("<stop offset=\"" + ((DrawingState) this.paths.get(intValue)).firstTransform.offsets[j] + "%\" stop-color=\"" + String.format("", ((DrawingState) this.paths.get(intValue)).firstTransform.colors[j] & 0xFFFFFF) + "\"");
                                final float alpha = Color.alpha(((DrawingState) this.paths.get(intValue)).firstTransform.colors[j]);
                                bw.write(" stop-opacity=\"" + alpha / 255.0f + "\"/>");
                            }
                            bw.write("</radialGradient>");
                            bw.flush();
                            ((DrawingState) this.paths.get(intValue)).fontName = "gradient" + intValue;
                        }
                    } else if (((DrawingState) this.paths.get(intValue)).styleInfo != null) {
                        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        final Bitmap bitmap = Bitmap.createScaledBitmap(((DrawingState) this.paths.get(intValue)).styleInfo.bitmap, ((DrawingState) this.paths.get(intValue)).styleInfo.bitmap.getWidth(), ((DrawingState) this.paths.get(intValue)).styleInfo.bitmap.getHeight(), true);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, (OutputStream)bytes);
                        final byte[] byteArray = bytes.toByteArray();
                        final float[] values = new float[9];
                        ((DrawingState) this.paths.get(intValue)).matrix.getValues(values);
                        bw.write("<pattern patternTransform=\"matrix(" + values[0] + "," + values[3] + "," + values[1] + "," + values[4] + "," + values[2] + "," + values[5] + ")\" id=\"pattern" + intValue + "\" patternUnits=\"userSpaceOnUse\" width=\"" + bitmap.getWidth() + "\" height=\"" + bitmap.getHeight() + "\">\n");
                        bw.write("<image width=\"" +
                                ((DrawingState) this.paths.get(intValue)).styleInfo.bitmap.getWidth()
                                +
                                "\" height=\"" + ((DrawingState) this.paths.get(intValue)).styleInfo.bitmap.getHeight()
                                + "\" x=\"0\" y=\"0\" xlink:href=\"data:image/png;base64," + Base64.encodeToString(byteArray, 2) + "\"/>");
                        bw.write("</pattern>");
                        bw.flush();
                        ((DrawingState) this.paths.get(intValue)).fontName = "pattern" + intValue;
                    }
                    if (((DrawingState) this.paths.get(intValue)).flipped) {
                        bw.write("<filter id=\"blur" + intValue + "\" x=\"-50%\" y=\"-50%\" height=\"200%\" width=\"200%\">");
                        bw.write("<feGaussianBlur in=\"SourceGraphic\" stdDeviation=\"" + ((DrawingState) this.paths.get(intValue)).pointRadius + "");
                        bw.write("</filter>");
                        ((DrawingState) this.paths.get(intValue)).tag = "blur" + intValue;
                    } else if (((DrawingState) this.paths.get(intValue)).dirty) {
                        bw.write("<filter id=\"emboss" + intValue + "");
                        bw.write("<feGaussianBlur in=\"SourceGraphic\" stdDeviation=\"" + ((DrawingState) this.paths.get(intValue)).pointRadius + "");
                        bw.write("</filter>");
                        ((DrawingState) this.paths.get(intValue)).tag = "emboss" + intValue;
                    }
                }
            }
            bw.write("</defs>");
            boolean inGroup = false;
            int selectedIndex = -1;
            for (int i = 0; i < this.count; ++i) {
                final int index = (int) this.drawOrder.get(i);
                if (((DrawingState) this.paths.get(index)).elementCount != 0) {
                    if (inGroup && selectedIndex != -1 && ((DrawingState) this.paths.get(index)).selectedIndex != selectedIndex) {
                        bw.write("" + "");
                        inGroup = false;
                    }
                    if (((DrawingState) this.paths.get(index)).selectedIndex != -1 && ((DrawingState) this.paths.get(index)).selectedIndex != selectedIndex) {
                        selectedIndex = ((DrawingState) this.paths.get(index)).selectedIndex;
                        bw.write("" + "");
                        inGroup = true;
                    }
                    this.currentFragments = ((DrawingState) this.paths.get(index)).getElements();
                    bw.write("<path layer=\"" + ((DrawingState) this.paths.get(index)).alignment + "\" fill=\"");
                    if (((DrawingState) this.paths.get(index)).hasFirstTransform) {
                        bw.write("url(#" + ((DrawingState) this.paths.get(index)).fontName + ")\"");
                    } else if (((DrawingState) this.paths.get(index)).styleInfo != null) {
                        bw.write("url(#" + ((DrawingState) this.paths.get(index)).fontName + ")\" fill-opacity=\"" + Color.alpha(((DrawingState) this.paths.get(index)).getPosition()) / 255.0f + "\"");
                    } else {
                        bw.write(String.format("", ((DrawingState) this.paths.get(index)).getPosition() & 0xFFFFFF) + "\" fill-opacity=\"" + Color.alpha(((DrawingState) this.paths.get(index)).getPosition()) / 255.0f + "\"");
                    }
                    if (((DrawingState) this.paths.get(index)).flipped) {
                        bw.write(" filter=\"url(#" + ((DrawingState) this.paths.get(index)).tag + ")\"");
                    } else if (((DrawingState) this.paths.get(index)).dirty) {
                        bw.write(" filter=\"url(#" + ((DrawingState) this.paths.get(index)).tag + ")\"");
                    }
                    if (((DrawingState) this.paths.get(index)).changed) {
                        bw.write(" stroke-dasharray=\"" + ((DrawingState) this.paths.get(index)).hitSize + "," + ((DrawingState) this.paths.get(index)).handleSize + "\"");
                    }
                    this.resolveFloatFields(this.currentFragments.get(0));
                    bw.write(" stroke=\"" + String.format("", ((DrawingState) this.paths.get(index)).getColor() & 0xFFFFFF) + "\" stroke-width=\"" + ((DrawingState) this.paths.get(index)).getStrokeWidth() + "\" stroke-opacity=\"" + Color.alpha(((DrawingState) this.paths.get(index)).getColor()) / 255.0f + "\" stroke-miterlimit=\"10\" d=\"");
                    bw.write("" + this.currentFragments.get(0).getX() + "," + this.currentFragments.get(0).getY());
                    bw.write("" + this.currentFragments.get(0).getX1() + "," + this.currentFragments.get(0).getY1() + "," + this.currentFragments.get(0).getX2() + "," + this.currentFragments.get(0).getY2() + "," + this.currentFragments.get(0).getX3() + "," + this.currentFragments.get(0).getY3());
                    bw.flush();
                    for (int k = 1; k < ((DrawingState) this.paths.get(index)).elements.size(); ++k) {
                        this.resolveFloatFields(this.currentFragments.get(k));
                        // Listed points only contribute their end point, and only before the last element
                        if (((DrawingState) this.paths.get(index)).history != null && ((DrawingState) this.paths.get(index)).history.contains(k + 1)) {
                            if (k + 1 < ((DrawingState) this.paths.get(index)).elementCount) {
                                bw.write("" + this.currentFragments.get(k).getX3() + "," + this.currentFragments.get(k).getY3());
                            }
                        } else {
                            bw.write("" + this.currentFragments.get(k).getX1() + "," + this.currentFragments.get(k).getY1() + "," + this.currentFragments.get(k).getX2() + "," + this.currentFragments.get(k).getY2() + "," + this.currentFragments.get(k).getX3() + "," + this.currentFragments.get(k).getY3());
                        }
                        bw.flush();
                    }
                    bw.write("\" stroke-linecap=\"round\"/>\n");
                    bw.flush();
                }
            }
            if (inGroup) {
                bw.write("" + "");
            }
            bw.write("</svg>");
            bw.flush();
            osw.close();
            bw.close();
        } catch (IOException e) {
            this.error = e;
            Log.e("ReadWriteFile", "Unable to write to file.");
        }
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        this.writeSvg();
        return null;
    }

    @Override
    public final void onPostExecute(final Object result) {
        super.onPostExecute(result);
        MediaScannerConnection.scanFile(this.activity, new String[]{ this.fileName }, (String[])null, (MediaScannerConnection.OnScanCompletedListener)new ScanCompletedCallback(2));
        if (this.showResult) {
            FontFileUtils.showMessage(0, this.activity, "SVG exported succesfully");
        }
        GameActivity gameActivity = this.activity;
        gameActivity.exporting = true;
        gameActivity.editor.invalidateIfNeeded();
        if (!gameActivity.isDestroyed())
            gameActivity.refreshUi();
        gameActivity.setRequestedOrientation(10);
        if (this.error != null) {
            ErrorReporter3.getInstance().report(this.error);
            FontFileUtils.showMessage(0, this.activity, "Unable to write to file.");
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        GameActivity gameActivity = this.activity;
        gameActivity.exporting = false;
        gameActivity.progressDialog = new ProgressDialog(gameActivity, R.style.ProgressDialogTheme);
        gameActivity.progressDialog.setMessage((CharSequence)"saving svg...");
        gameActivity.progressDialog.setCanceledOnTouchOutside(false);
        gameActivity.progressDialog.show();
        final PathEditorView editor = gameActivity.editor;
        final ArrayList editorPaths = editor.pathList;
        this.paths = editor.state.shapeList;
        this.drawOrder = editor.state.order;
        this.count = editor.state.shapeCount;
        this.error = null;
    }
}
