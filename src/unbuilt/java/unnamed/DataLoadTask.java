/*
 * Runs one of two jobs on an AsyncTask, chosen by mode, and keeps all its results in fields of the
 * target object. With mode 0 it shows a progress dialog and deserializes the editor state and
 * arrow layout state from two files in the app's data directory in the background. Back on the UI
 * thread it rebuilds matrices, paints, toolbar toggles and layers from that state. With any other
 * mode it waits briefly for display info and builds a search URI with query parameters and
 * optional signals. It returns the base URL joined to that query, which onPostExecute then loads
 * into the target's WebView.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class DataLoadTask extends AsyncTask {
    /**
     * 0 selects the editor-restore path on a GameActivity; any other value treats target as a
     * TouchOwner.
     */
    public final int mode;
    /**
     * Each callback casts this by mode, so a target of the wrong type for the mode throws
     * ClassCastException.
     */
    public final Object target;

    public DataLoadTask(Object obj, int mode) {
        super();
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                GameActivity act = (GameActivity) target;
                // dataReady stays false until the end of onPostExecute in mode 0, so it marks a
                // restore in progress.
                act.dataReady = false;
                act.progressDialog = new ProgressDialog(act, R.style.ProgressDialogTheme);
                act.progressDialog.setMessage("loading bitmap...");
                act.progressDialog.setCanceledOnTouchOutside(false);
                act.progressDialog.show();
                break;
            default:
                super.onPreExecute();
        }
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (mode) {
            case 0:
                GameActivity pathsEditor = (GameActivity) target;
                PackageManager pm = pathsEditor.getPackageManager();
                PackageInfo pi = null;
                try {
                    pi = pm.getPackageInfo(pathsEditor.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e1) {
                    Log.w("Pluma Vector SVG", "Error Package name not found ", e1);
                    // Returning early skips both file reads, yet onPostExecute still runs its mode
                    // 0 steps on whatever state the activity already holds.
                    return "";
                }
                // Both serialized files are read from this directory.
                String dataDir = pi.applicationInfo.dataDir;

                try {
                    File f = new File(dataDir + "/vj.ser");
                    FileInputStream in = new FileInputStream(f);
                    try {
                    ObjectInputStream s = new ObjectInputStream(in);
                    // A file holding some other class throws ClassCastException here, which none
                    // of the catch blocks below handle.
                    pathsEditor.pathEditor.state = (EditorState) s.readObject();

                    // Set after loading, so the current directory replaces any path stored in the
                    // file.
                    pathsEditor.pathEditor.state.dataDirectory = dataDir;
                    s.close();
                    } finally {
                        // Closing in finally releases the file even when readObject throws.
                        in.close();
                    }

                    // Read only if the first file loaded, since any exception above jumps straight
                    // to the catch blocks.
                    File f2 = new File(dataDir + "/gameact.ser");
                    FileInputStream in2 = new FileInputStream(f2);
                    try {
                    ObjectInputStream s2 = new ObjectInputStream(in2);
                    pathsEditor.arrowLayoutState = (ArrowLayoutState) s2.readObject();
                    s2.close();
                    } finally {
                        in2.close();
                    }

                    // Paths are rebuilt only after both states are in place.
                    pathsEditor.pathEditor.pathRenderer.rebuildAllPaths();


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                TouchOwner adWebView = (TouchOwner) target;
                try {
                    // Waits at most 1000 ms; on timeout or failure displayInfo keeps its previous
                    // value, which is null-checked below.
                    adWebView.displayInfo = (DisplayInfo) adWebView.future.get(1000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    Logger4.log("", e);
                } catch (TimeoutException e) {
                    Logger4.log("", e);
                }
                Uri.Builder uriBuilder = new Uri.Builder();
                // The path comes from SearchFlags.searchPath and is appended as already encoded,
                // so it is not escaped again.
                uriBuilder.scheme("https://").appendEncodedPath((String) SearchFlags.searchPath.getValue());
                TaskOwner adResponseProcessor = adWebView.taskOwner;
                uriBuilder.appendQueryParameter("query", (String) adResponseProcessor.query);
                uriBuilder.appendQueryParameter("pubId", (String) adResponseProcessor.publisherId);
                uriBuilder.appendQueryParameter("mappver", (String) adResponseProcessor.mapperVersion);
                // A TreeMap yields keys in sorted order, so the extras follow the three fixed
                // parameters alphabetically; keys "b" and "a" are appended as a then b.
                TreeMap extras = (TreeMap) adResponseProcessor.extraParams;
                for (String paramName : (Set<String>) extras.keySet()) {
                    uriBuilder.appendQueryParameter(paramName, (String) extras.get(paramName));
                }
                Uri searchUri = uriBuilder.build();
                DisplayInfo displayInfo = adWebView.displayInfo;
                if (displayInfo != null) {
                    try {
                        // If the signals can't be read, the URI without them is kept.
                        searchUri = DisplayInfo.appendData(searchUri, displayInfo.signalSource.getSignals(adWebView.context));
                    } catch (AdDataException e) {
                        Logger4.log("Unable to process ad data", e);
                    }
                }
                String searchUrl = adWebView.getBaseUrl();
                // The result is the base URL, a "#" and the encoded query, handed to
                // onPostExecute.
                return Strings.join(searchUrl, "#", searchUri.getEncodedQuery());
        }
        // Mode 0 reaches here and returns null, unless the package lookup failed and returned ""
        // earlier.
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 0:
                GameActivity activity = (GameActivity) target;
                PathEditorView pathEditor = activity.pathEditor;
                // The saved values are set first and the saved offsets added after them, since
                // postTranslate applies on top of the current matrix.
                pathEditor.matrix.setValues(pathEditor.state.matrixValues);
                EditorState st2 = pathEditor.state;
                pathEditor.matrix.postTranslate(st2.translateX, st2.translateY);

                // Null shapes and shapes without styleInfo are skipped; the rest get a new Matrix
                // filled from their saved values.
                for (int shapeIndex = 0; shapeIndex < st2.shapes.size(); shapeIndex++) {
                    if (st2.shapes.get(shapeIndex) != null && ((VectorShape) st2.shapes.get(shapeIndex)).styleInfo != null) {
                        ((VectorShape) st2.shapes.get(shapeIndex)).matrix = new Matrix();
                        ((VectorShape) st2.shapes.get(shapeIndex)).matrix.setValues(((VectorShape) st2.shapes.get(shapeIndex)).values);
                    }
                }
                // odd indices other than -1 are moved down to the even one below
                if (st2.pivotIndex % 2 != 0 && st2.pivotIndex != -1 && st2.pivotIndex != -2) {
                    // A pivot of 5 becomes 4, and -3 becomes -4, because Java's % gives -1 for
                    // negative odd numbers.
                    st2.pivotIndex--;
                }

                // Each paint gets its channels copied from the saved state in ARGB order.
                pathEditor.strokePaint2.setARGB(
                        st2.fillAlpha,
                        st2.fillRed,
                        st2.fillGreen,
                        st2.fillBlue);

                pathEditor.fillPaint.setARGB(
                        st2.strokeAlpha,
                        st2.strokeRed,
                        st2.strokeGreen,
                        st2.strokeBlue);

                pathEditor.strokePaint2.setStrokeWidth(st2.strokeWidth);
                // For every item with a primary shape in every layer batch, regions are rebuilt
                // from its path; styled ones also get a fresh matrix, as in the loop above.
                for (int index0 = 0; index0 < st2.layers.size(); index0++) {
                    CommandBatch cb = (CommandBatch) st2.layers.get(index0);
                    for (int index = 0; index < cb.items.size(); index++) {
                        if (((BatchItem) cb.items.get(index)).primary != null) {
                            pathEditor.pathRenderer.buildRegions(((BatchItem) cb.items.get(index)).primary,
                                    PathRenderer.toPath(((BatchItem) cb.items.get(index)).primary));

                            if (((BatchItem) cb.items.get(index)).primary.styleInfo != null) {
                                ((BatchItem) cb.items.get(index)).primary.matrix = new Matrix();
                                ((BatchItem) cb.items.get(index)).primary.matrix.setValues(((BatchItem) cb.items.get(index)).primary.values);
                            }
                        }

                    }

                }

                // One flag drives all seven edit toggles, and it is true only for shape types 24,
                // 25, 26 and 32.
                boolean enabled = (st2.shapeType == 32 || st2.shapeType == 24
                        || st2.shapeType == 25 || st2.shapeType == 26);

                activity.setUndoEnabled(enabled);
                activity.setRedoEnabled(enabled);
                activity.setCopyEnabled(enabled);
                activity.setPasteEnabled(enabled);
                activity.setDeleteEnabled(enabled);
                activity.setGroupEnabled(enabled);
                activity.setSnapEnabled(enabled);
                activity.updateToolbarState();

                // remember each layer's settings, then recreate the layers from them
                ArrowLayoutState als = activity.arrowLayoutState;
                // Size and settings are captured before the list is replaced, because the layers
                // are recreated from these copies.
                int numLayers = als.layouts.size();
                int[] orientation = new int[numLayers];
                boolean[] collapsed = new boolean[als.layouts.size()];
                boolean[] visible = new boolean[als.layouts.size()];
                als.savedLayouts = new ArrayList<>();
                for (int lay = 0; lay < als.layouts.size(); lay++) {
                    orientation[lay] = (((LayoutState) als.layouts.get(lay)).orientation);
                    collapsed[lay] = (((LayoutState) als.layouts.get(lay)).collapsed);
                    visible[lay] = (((LayoutState) als.layouts.get(lay)).visible);
                }
                // The loop below reads als.layouts.get(lay) right after addLayer, so it relies on
                // each addLayer call adding the entry at index lay to this new list.
                als.layouts = new ArrayList<>();
                for (int lay = 0; lay < numLayers; lay++) {

                    activity.addLayer(orientation[lay], false);
                    ((LayoutState) als.layouts.get(lay)).visible = visible[lay];
                    ((LayoutState) als.layouts.get(lay)).collapsed = collapsed[lay];
                }

                activity.rebuildLayers();
                activity.updateLayerButtons();
                pathEditor.markStateDirty();


                // Each hidden layer is first marked visible, and then the click handler of its
                // visibility button (child 1 of the layout) runs from that visible state.
                for (int lay = 0; lay < als.layouts.size(); lay++) {
                    LayoutState laySt = (LayoutState) als.layouts.get(lay);
                    if (!laySt.visible) {
                        laySt.visible = true;
                        ImageButton visibilityButton = (ImageButton) laySt.layout.getChildAt(1);
                        visibilityButton.callOnClick();
                    }
                    if (laySt.collapsed) {
                        // Collapsed layers are collapsed by index once all layers exist.
                        activity.collapseLayer(lay);
                    }
                }

                // Set only after every restore step above, ending the in-progress state set in
                // onPreExecute.
                activity.dataReady = true;
                pathEditor.invalidateIfNeeded();

                // The task can finish after the activity is gone, so the dialog is shown only
                // while the activity is not destroyed.
                if (!activity.isDestroyed()) {
                    activity.showLayerDialog();
                }

                if (activity.restorePending) {
                    activity.restoreLayerState();
                    // Cleared after restoring so the saved layer state is applied once.
                    activity.restorePending = false;
                }

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
            default:
                TouchOwner adWebView = (TouchOwner) target;
                String s = (String) o;
                WebView webView = adWebView.webView;
                // Loads only when both the WebView and the URL exist; mode-specific null results
                // are skipped.
                if (webView != null && s != null) {
                    webView.loadUrl(s);
                }
        }
    }
}
