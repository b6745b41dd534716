/*
 * Builds a list dialog for picking a file from one directory, filtered to SVG files or to JPG and
 * PNG images depending on the constructor argument. The constructor loads the filtered names into
 * fileList, and createFileDialog turns that array into an AlertDialog and shows it. Picking a
 * directory reloads the list from it and shows a fresh dialog. Picking anything else is passed to
 * the registered FileSelectedListeners through ListenerList. A link in the custom title opens
 * either the bundled examples or the image gallery, chosen by the same extension mode.
 */
package pop.bezier.fountainpen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class FileDialog {
    /**
     * Name that getChosenFile maps to the parent of the current directory.
     */
    private static final String PARENT_DIR = "..";
    /**
     * Lower-case suffixes a name may end with; a length of 1 means SVG mode, which also picks the
     * title link and the empty-list message.
     */
    public String[] aFileEndsWith;
    public GameActivity act;
    /**
     * Most recently created dialog, dismissed by the title link handlers.
     */
    Dialog dialog = null;
    boolean bCanceledOnTouchOutside = true;
    /**
     * Directory whose entries fileList currently holds; chosen names are resolved against it.
     */
    private File currentPath;
    /**
     * Names shown as rows; when nothing matches, it holds a single explanatory message instead.
     */
    private String[] fileList;
    private ListenerList<FileSelectedListener> fileListenerList = new ListenerList<>();
    private final String TAG = getClass().getName();
    /**
     * When true, the filter keeps only readable directories; the constructor has already loaded
     * the list, so setting it affects only later loads.
     */
    private boolean selectDirectoryOption;

    public interface DirectorySelectedListener {
        void directorySelected(File file);
    }

    public interface FileSelectedListener {
        void fileSelected(File file);
    }

    /**
     * Takes effect only for dialogs built after the call, since createFileDialog reads it then.
     */
    public void setCanceledOnTouchOutside(boolean bCanceledOnTouchOutside) {
        this.bCanceledOnTouchOutside = bCanceledOnTouchOutside;
    }

    public FileDialog(GameActivity act, File path, String fileEndsWith) {
        this.act = act;
        // Any argument containing "jpg", such as "jpg" or ".jpg", selects image mode with two
        // suffixes; null or anything else selects SVG mode.
        if (fileEndsWith != null && fileEndsWith.indexOf("jpg") != -1) {
            this.aFileEndsWith = new String[2];
            this.aFileEndsWith[0] = ".jpg";
            this.aFileEndsWith[1] = ".png";
        } else {
            this.aFileEndsWith = new String[1];
            this.aFileEndsWith[0] = ".svg";
        }
        loadFileList(path);
    }

    public FileDialog(GameActivity act, File path) {
        this(act, path, null);
    }

    public Dialog createFileDialog() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(this.act, R.style.AlertDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = this.act.getLayoutInflater();
        View customtitle = inflater.inflate(R.layout.customtitle, (ViewGroup) null);
        builder.setCustomTitle(customtitle);
        builder.setTitle("/Pictures/");
        // Sets cancelable only when outside-touch cancelling is on; otherwise the builder's own
        // default is left in place.
        if (this.bCanceledOnTouchOutside) {
            builder.setCancelable(true);
        }
        builder.setItems(this.fileList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String fileChosen = FileDialog.this.fileList[which];
                File chosenFile = FileDialog.this.getChosenFile(fileChosen);
                // Choosing a directory reloads fileList from it, closes this dialog and builds a
                // fresh one, because the built dialog keeps showing the old array.
                if (chosenFile.isDirectory()) {
                    FileDialog.this.loadFileList(chosenFile);
                    dialog.cancel();
                    dialog.dismiss();
                    FileDialog.this.showDialog();
                    return;
                }
                // A non-directory choice goes to the listeners; the AlertDialog closes itself
                // after a plain item click.
                FileDialog.this.fireFileSelectedEvent(chosenFile);
            }
        });
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(this.bCanceledOnTouchOutside);
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // The adapter is swapped on show, once the dialog's ListView and its adapter have
                // been created.
                ListView listView = ((AlertDialog) arg0).getListView();
                final ListAdapter originalAdapter = listView.getAdapter();
                // wraps the original adapter to give every row a fixed height
                listView.setAdapter(new ListAdapter() {
                    public boolean areAllItemsEnabled() {
                        return originalAdapter.areAllItemsEnabled();
                    }

                    public boolean isEnabled(int position) {
                        return originalAdapter.isEnabled(position);
                    }

                    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
                        originalAdapter.registerDataSetObserver(dataSetObserver);
                    }

                    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
                        originalAdapter.unregisterDataSetObserver(dataSetObserver);
                    }

                    public int getCount() {
                        return originalAdapter.getCount();
                    }

                    public Object getItem(int id) {
                        return originalAdapter.getItem(id);
                    }

                    public long getItemId(int id) {
                        return originalAdapter.getItemId(id);
                    }

                    public int getItemViewType(int id) {
                        return originalAdapter.getItemViewType(id);
                    }

                    public View getView(int id, View view, ViewGroup viewgroup) {
                        // Each row is cast to TextView and given full width and a height of 75
                        // pixels, since AbsListView.LayoutParams takes pixel sizes.
                        View itemView = originalAdapter.getView(id, view, viewgroup);
                        ((TextView) itemView).setLayoutParams(new AbsListView.LayoutParams(-1, 75));
                        return itemView;
                    }

                    public int getViewTypeCount() {
                        return originalAdapter.getViewTypeCount();
                    }

                    public boolean hasStableIds() {
                        return originalAdapter.hasStableIds();
                    }

                    public boolean isEmpty() {
                        return originalAdapter.isEmpty();
                    }
                });
            }
        });
        // A single suffix means SVG mode, and the title link opens the bundled examples; otherwise
        // the link is relabelled Gallery and calls the activity's openGallery.
        if (this.aFileEndsWith.length == 1) {
            ((TextView) customtitle.findViewById(R.id.examples)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FileDialog.this.dialog.dismiss();
                    new ExamplesDialog(FileDialog.this.act).show();
                }
            });
        } else {
            TextView tv1 = (TextView) customtitle.findViewById(R.id.examples);
            tv1.setText("Gallery");
            tv1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FileDialog.this.dialog.dismiss();
                    FileDialog.this.act.openGallery();
                }
            });
        }
        // Shown before returning, so callers need the returned reference only to dismiss or adjust
        // it.
        this.dialog.show();
        return this.dialog;
    }

    public void addFileListener(FileSelectedListener listener) {
        this.fileListenerList.add(listener);
    }

    public void removeFileListener(FileSelectedListener listener) {
        this.fileListenerList.remove(listener);
    }

    public void setSelectDirectoryOption(boolean selectDirectoryOption) {
        this.selectDirectoryOption = selectDirectoryOption;
    }

    /**
     * Rebuilds the dialog from the current fileList; used after moving into a directory.
     */
    public void showDialog() {
        createFileDialog().show();
    }

    /**
     * Hands ListenerList a handler that calls fileSelected with the chosen file on each listener
     * it visits.
     */
    private void fireFileSelectedEvent(final File file) {
        this.fileListenerList.fireEvent(new ListenerList.FireHandler<FileSelectedListener>() {
            public void fireEvent(FileSelectedListener listener) {
                listener.fileSelected(file);
            }
        });
    }

    /**
     * Makes path the current directory and rebuilds fileList from it. A missing or unlistable path
     * yields no names, so the placeholder message is used. Names keep the order File.list returns,
     * which is unspecified.
     */
    private void loadFileList(File path) {
        this.currentPath = path;
        List<String> r = new ArrayList<>();
        if (path.exists()) {
            FilenameFilter filter = new FilenameFilter() {
                public boolean accept(File dir, String filename) {
                    File sel = new File(dir, filename);
                    boolean endsWith = false;
                    // Unreadable entries are dropped first, in both directory and file modes.
                    if (!sel.canRead()) {
                        return false;
                    }
                    if (FileDialog.this.selectDirectoryOption) {
                        return sel.isDirectory();
                    }
                    // The suffix match ignores the name's case: "Logo.PNG" lowercases to
                    // "logo.png" and matches ".png". A null suffix accepts any name, and the loop
                    // stops at the first match.
                    for (int i = 0; i < FileDialog.this.aFileEndsWith.length; i++) {
                        if (FileDialog.this.aFileEndsWith[i] != null) {
                            endsWith = filename.toLowerCase().endsWith(FileDialog.this.aFileEndsWith[i]);
                        } else {
                            endsWith = true;
                        }
                        if (endsWith) {
                            return endsWith;
                        }
                    }
                    return endsWith;
                }
            };
            String[] fileList1 = path.list(filter);
            if (fileList1 != null) {
                for (String file : fileList1) {
                    r.add(file);
                }
            }
        }
        if (r.size() == 0) {
            // The placeholder text depends on the extension mode and appears as a selectable row
            // like any other name.
            if (this.aFileEndsWith.length == 1) {
                r.add("no svg files found");
            } else {
                r.add("no png or jpg files found");
            }
        }
        this.fileList = r.toArray(new String[0]);
    }

    /**
     * ".." resolves to the parent of the current directory, which is null at the file-system root;
     * any other name becomes a child of currentPath.
     */
    private File getChosenFile(String fileChosen) {
        if (fileChosen.equals(PARENT_DIR)) {
            return this.currentPath.getParentFile();
        }
        return new File(this.currentPath, fileChosen);
    }

    protected String convertMediaUriToPath(Uri uri) {
        // Returns the "_data" column of the first row the query returns for the uri, or null when
        // there is no row, then closes the cursor.
        Cursor cursor = this.act.getApplicationContext().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no _data
            // column; the finally block still closes the cursor.
            int column_index = cursor.getColumnIndexOrThrow("_data");
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }
}
