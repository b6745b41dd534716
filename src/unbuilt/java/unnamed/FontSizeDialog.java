/*
 * Collects a text string, a font and a size, then turns the text into a bitmap-backed shape inside
 * the activity's path editor. onCreate builds the font list from bundled asset names plus any .ttf
 * files in the app's fonts folder, and wires the spinner, buttons and focus listener. onClick
 * checks the size, draws the text with the chosen typeface onto a bitmap, and outlines that bitmap
 * with four straight cubic segments whose paths and hit regions go into the new shape. It then
 * advances the editor's indices, sets the pivot and layer order, dispatches a command batch and
 * switches the editor mode.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class FontSizeDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Owning activity; its pathEditor receives the new shape, and its assets and files directory
     * supply the fonts.
     */
    public final GameActivity activity;
    public EditText textInput;
    public Spinner fontSpinner;
    /**
     * Starts as the first bundled font; onClick renders with whatever typeface this holds at the
     * time of the click.
     */
    public Typeface typeface;
    public Button yesButton;
    public Button noButton;
    /**
     * Row holding the size input; onClick treats a second child as the error label and removes it.
     */
    public LinearLayout sizeLayout;
    public EditText sizeInput;
    /**
     * Created in code rather than inflated, and attached to sizeLayout only while an error message
     * is shown.
     */
    public TextView errorView;
    /**
     * Font display names without extension: the bundled names first, then imported file names with
     * .ttf stripped.
     */
    public final ArrayList fontNames = new ArrayList();

    public FontSizeDialog(GameActivity g) {
        super(g);

        // Color 0 is fully transparent, so the window draws no background of its own behind the
        // inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        this.activity = g;
    }

    @Override
    public final void onClick(View v) {
        // Clears an error left by an earlier click so that at most one label is attached; adding
        // errorView while it still has a parent would throw.
        if (this.sizeLayout.getChildCount() == 2) {
            this.sizeLayout.removeViewAt(1);
        }

        int id = v.getId();
        if (id == R.id.btn_no) {
            this.dismiss();
        } else if (id == R.id.btn_yes) {
                String text = this.textInput.getText().toString();

                // Empty text closes the dialog without creating any shape.
                if (text.equals("")) {
                    this.dismiss();
                } else {
                    text = this.sizeInput.getText().toString();
                    // The size field is free text, so an empty value is caught here before it is
                    // parsed.
                    if (text.equals("")) {
                        this.errorView.setText("Size cannot be empty");
                        this.sizeLayout.addView(errorView);
                        return;
                    }

                    int size = Integer.parseInt(this.sizeInput.getText().toString());
                    // The accepted range is 20 to 500 inclusive; 19 or 501 shows the message and
                    // returns, keeping the dialog open.
                    if (size < 20 || size > 500) {
                        this.errorView.setText("Size must be between 20 and 500");
                        this.sizeLayout.addView(errorView);
                        return;
                    }


                    // From here on the shape is built inside the editor; the size is parsed again
                    // and the text re-read, and both are unchanged since the checks.
                    PathEditorView editor = this.activity.pathEditor;
                    int fontSize = Integer.parseInt(this.sizeInput.getText().toString());
                    text = this.textInput.getText().toString();
                    Typeface f = this.typeface;
                    Path path = new Path();
                    // A new Path is appended together with the new shape; the later
                    // pathList.get(index) calls rely on the path list and the shape list staying
                    // index-aligned.
                    editor.pathList.add(path);

                    DrawingState shape = new DrawingState();
                    editor.state.shapes.add(shape);
                    // The new shape's position in shapes is its last index, and that position is
                    // recorded in shapeIndices.
                    editor.state.shapeIndices.add(editor.state.shapes.size() - 1);
                    // currentIndex must point at the entry just appended, since every following
                    // step edits shapes.get(index); currentIndex moves forward by one near the
                    // end.
                    int index = editor.state.shapeIndices.get(editor.state.currentIndex);
                    editor.state.shapes.get(index).text = text;
                    editor.state.shapes.get(index).wasSelected = true;
                    Rect textRect = new Rect();

                    // Copies the editor's stroke paint so that setting the typeface, size and fill
                    // style does not change the shared paint.
                    Paint painter = new Paint(editor.strokePaint2);
                    painter.setTypeface(f);
                    painter.setTextSize(fontSize);
                    // textRect receives the tight pixel bounds of the whole string at this size;
                    // its width and height size the bitmap.
                    painter.getTextBounds(editor.state.shapes.get(index).text, 0, editor.state.shapes.get(index).text.length(), textRect);

                    editor.state.shapes.get(index).paint = painter;
                    editor.state.shapes.get(index).paint.setStyle(Paint.Style.FILL);
                    editor.state.shapes.get(index).paint.getFontMetrics();

                    Rect textBounds = new Rect();
                    // The bounds of "a" give the lowercase reference height used for the baseline.
                    editor.state.shapes.get(index).paint.getTextBounds("a", 0, 1, textBounds);
                    String descenderTest = "dg";
                    Rect descenderBounds = new Rect();
                    // Only the first character of descenderTest is measured, because the end index
                    // is 1.
                    editor.state.shapes.get(index).paint.getTextBounds(descenderTest, 0, 1, descenderBounds);
                    // Padding is a tenth of the font size (integer division) plus half the height
                    // difference of the two measured glyphs; for size 100 with heights 74 and 52
                    // it is 10 + 11 = 21.
                    float descenderOffset = fontSize / 10 + (float) Math.abs((descenderBounds.bottom - descenderBounds.top - (textBounds.bottom - textBounds.top)) / 2);
                    editor.state.shapes.get(index).setPosition(Color.parseColor("#FFFFFFFF"));

                    // Width adds 100 px to the text width, and height adds twice the padding plus
                    // 20; text of 300 by 70 with padding 21 gives a 400 by 132 bitmap.
                    int bitmapWidth = textRect.right - textRect.left + 100;
                    int bitmapHeight = (int) (textRect.bottom - textRect.top + 2 * descenderOffset + 20);
                    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

                    // The canvas below draws through styleInfo.bitmap, so the text lands in the
                    // bitmap stored on the shape.
                    editor.state.shapes.get(index).styleInfo = new PersistedBitmap(bitmap, editor.state);
                    Canvas canvas = new Canvas(editor.state.shapes.get(index).styleInfo.bitmap);
                    // Text starts 30 px from the left, with its baseline at the "a" height plus
                    // twice the padding; with the example values it sits at 52 + 42 = 94 in a 132
                    // px tall bitmap.
                    canvas.drawText(editor.state.shapes.get(index).text, 30.0F, (float) (textBounds.bottom - textBounds.top) + 2 * descenderOffset, editor.state.shapes.get(index).paint);

                    int bmpW = editor.state.shapes.get(index).styleInfo.bitmap.getWidth();
                    int bmpH = editor.state.shapes.get(index).styleInfo.bitmap.getHeight();

                    editor.state.shapes.get(index).matrix = new Matrix();
                    editor.state.shapes.get(index).color = Color.parseColor("#00000000");
                    editor.state.shapes.get(index).strokeWidth = 0.0F;
                    editor.state.shapes.get(index).alignment = editor.activity.getAlignment();
                    editor.state.shapes.get(index).wasSelected = true;
                    // The shape's top-left corner is half of dragIndex and half of
                    // activePointerId, times state.scale; the matrix translation and all four
                    // outline corners use this same offset.
                    editor.state.offsetX = 0.5F * (float) editor.dragIndex * editor.state.scale;
                    editor.state.offsetY = 0.5F * (float) editor.activePointerId * editor.state.scale;
                    editor.state.shapes.get(index).matrix.postTranslate(editor.state.offsetX, editor.state.offsetY);

                    // The text bitmap is outlined by four straight cubic segments: top, right, bottom, left.
                    BezierPoint point = new BezierPoint();
                    // Control point 1 sits on the start and control point 2 on the end, so the
                    // curve stays on the line; this segment runs from top-left to top-right.
                    point.startX = editor.state.offsetX;
                    point.startY = editor.state.offsetY;
                    point.ctrl1X = editor.state.offsetX;
                    point.ctrl1Y = editor.state.offsetY;
                    point.ctrl2X = editor.state.offsetX + bmpW;
                    point.ctrl2Y = editor.state.offsetY;
                    point.endX = editor.state.offsetX + bmpW;
                    point.endY = editor.state.offsetY;
                    // Elements go in at fixed positions 0 to 3, so the new shape's element list
                    // must start empty; elementCount is kept in step by hand after each insert.
                    editor.state.shapes.get(index).elements.add(0, point);
                    ++editor.state.shapes.get(index).elementCount;
                    // The shape's main path begins here with moveTo; the other three segments
                    // extend it with cubicTo only, ending back at this start point.
                    editor.pathList.get(index).moveTo(point.startX, point.startY);
                    editor.pathList.get(index).cubicTo(point.ctrl1X, point.ctrl1Y, point.ctrl2X, point.ctrl2Y, point.endX, point.endY);
                    // A separate one-segment path exists only to derive this segment's hit region.
                    Path tempPath = new Path();
                    tempPath.moveTo(point.startX, point.startY);
                    tempPath.cubicTo(point.ctrl1X, point.ctrl1Y, point.ctrl2X, point.ctrl2Y, point.endX, point.endY);

                    Region region = new Region();
                    // When the activity's needsSplit reports true, the region comes from the path
                    // returned by buildPath instead of the plain cubic.
                    if (editor.activity.needsSplit(point.startX, point.startY, point.ctrl1X, point.ctrl1Y, point.ctrl2X, point.ctrl2Y, point.endX, point.endY)) {
                        tempPath = editor.activity.buildPath(point);
                    }

                    RectF bounds = new RectF();
                    tempPath.computeBounds(bounds, true);
                    // setPath needs a clip region, so the path's own bounds, cast to int, serve as
                    // the clip.
                    region.setPath(tempPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                    // Regions are inserted at regionCount, which is raised after each add so that
                    // the list size and the counter stay equal.
                    editor.state.shapes.get(index).regions.add(editor.state.shapes.get(index).regionCount, region);
                    ++editor.state.shapes.get(index).regionCount;
                    editor.state.shapes.get(index).italic = true;

                    // Segment two goes from top-right down to bottom-right, continuing the main
                    // path from where segment one ended.
                    BezierPoint point2 = new BezierPoint();
                    point2.startX = editor.state.offsetX + bmpW;
                    point2.startY = editor.state.offsetY;
                    point2.ctrl1X = editor.state.offsetX + bmpW;
                    point2.ctrl1Y = editor.state.offsetY;
                    point2.ctrl2X = editor.state.offsetX + bmpW;
                    point2.ctrl2Y = editor.state.offsetY + bmpH;
                    point2.endX = editor.state.offsetX + bmpW;
                    point2.endY = editor.state.offsetY + bmpH;
                    editor.state.shapes.get(index).elements.add(1, point2);
                    ++editor.state.shapes.get(index).elementCount;
                    editor.pathList.get(index).cubicTo(point2.ctrl1X, point2.ctrl1Y, point2.ctrl2X, point2.ctrl2Y, point2.endX, point2.endY);
                    Path tempPath2 = new Path();
                    tempPath2.moveTo(point2.startX, point2.startY);
                    tempPath2.cubicTo(point2.ctrl1X, point2.ctrl1Y, point2.ctrl2X, point2.ctrl2Y, point2.endX, point2.endY);

                    Region region2 = new Region();
                    if (editor.activity.needsSplit(point2.startX, point2.startY, point2.ctrl1X, point2.ctrl1Y, point2.ctrl2X, point2.ctrl2Y, point2.endX, point2.endY)) {
                        tempPath2 = editor.activity.buildPath(point2);
                    }

                    RectF bounds2 = new RectF();
                    tempPath2.computeBounds(bounds2, true);
                    region2.setPath(tempPath2, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));
                    editor.state.shapes.get(index).regions.add(editor.state.shapes.get(index).regionCount, region2);
                    ++editor.state.shapes.get(index).regionCount;
                    editor.state.shapes.get(index).italic = true;

                    // Segment three goes from bottom-right to bottom-left.
                    BezierPoint point3 = new BezierPoint();
                    point3.startX = editor.state.offsetX + bmpW;
                    point3.startY = editor.state.offsetY + bmpH;
                    point3.ctrl1X = editor.state.offsetX + bmpW;
                    point3.ctrl1Y = editor.state.offsetY + bmpH;
                    point3.ctrl2X = editor.state.offsetX;
                    point3.ctrl2Y = editor.state.offsetY + bmpH;
                    point3.endX = editor.state.offsetX;
                    point3.endY = editor.state.offsetY + bmpH;
                    editor.state.shapes.get(index).elements.add(2, point3);
                    ++editor.state.shapes.get(index).elementCount;
                    editor.pathList.get(index).cubicTo(point3.ctrl1X, point3.ctrl1Y, point3.ctrl2X, point3.ctrl2Y, point3.endX, point3.endY);
                    Path tempPath3 = new Path();
                    tempPath3.moveTo(point3.startX, point3.startY);
                    tempPath3.cubicTo(point3.ctrl1X, point3.ctrl1Y, point3.ctrl2X, point3.ctrl2Y, point3.endX, point3.endY);

                    Region region3 = new Region();
                    if (editor.activity.needsSplit(point3.startX, point3.startY, point3.ctrl1X, point3.ctrl1Y, point3.ctrl2X, point3.ctrl2Y, point3.endX, point3.endY)) {
                        tempPath3 = editor.activity.buildPath(point3);
                    }

                    RectF bounds3 = new RectF();
                    tempPath3.computeBounds(bounds3, true);
                    region3.setPath(tempPath3, new Region((int) bounds3.left, (int) bounds3.top, (int) bounds3.right, (int) bounds3.bottom));
                    editor.state.shapes.get(index).regions.add(editor.state.shapes.get(index).regionCount, region3);
                    ++editor.state.shapes.get(index).regionCount;
                    editor.state.shapes.get(index).italic = true;

                    // Segment four goes from bottom-left back up to top-left, which is segment
                    // one's start.
                    BezierPoint point4 = new BezierPoint();
                    point4.startX = editor.state.offsetX;
                    point4.startY = editor.state.offsetY + bmpH;
                    point4.ctrl1X = editor.state.offsetX;
                    point4.ctrl1Y = editor.state.offsetY + bmpH;
                    point4.ctrl2X = editor.state.offsetX;
                    point4.ctrl2Y = editor.state.offsetY;
                    point4.endX = editor.state.offsetX;
                    point4.endY = editor.state.offsetY;
                    editor.state.shapes.get(index).elements.add(3, point4);
                    ++editor.state.shapes.get(index).elementCount;
                    editor.pathList.get(index).cubicTo(point4.ctrl1X, point4.ctrl1Y, point4.ctrl2X, point4.ctrl2Y, point4.endX, point4.endY);
                    Path tempPath4 = new Path();
                    tempPath4.moveTo(point4.startX, point4.startY);
                    tempPath4.cubicTo(point4.ctrl1X, point4.ctrl1Y, point4.ctrl2X, point4.ctrl2Y, point4.endX, point4.endY);

                    Region region4 = new Region();
                    if (editor.activity.needsSplit(point4.startX, point4.startY, point4.ctrl1X, point4.ctrl1Y, point4.ctrl2X, point4.ctrl2Y, point4.endX, point4.endY)) {
                        tempPath4 = editor.activity.buildPath(point4);
                    }

                    RectF bounds4 = new RectF();
                    tempPath4.computeBounds(bounds4, true);
                    region4.setPath(tempPath4, new Region((int) bounds4.left, (int) bounds4.top, (int) bounds4.right, (int) bounds4.bottom));
                    editor.state.shapes.get(index).regions.add(editor.state.shapes.get(index).regionCount, region4);
                    ++editor.state.shapes.get(index).regionCount;
                    editor.state.shapes.get(index).italic = true;

                    // Links the new shape to the editor's current selection index.
                    editor.state.shapes.get(index).selectedIndex = editor.state.selectedIndex;
                    // The clip region starts as the fill of the whole four-segment path, clipped
                    // to its computed bounds, which are also stored in the shape's bounds field.
                    editor.state.shapes.get(index).clipRegion = new Region();
                    editor.pathList.get(index).computeBounds(editor.state.shapes.get(index).bounds, true);
                    editor.state.shapes.get(index).clipRegion
                            .setPath(editor.pathList.get(index),
                                    new Region((int) editor.state.shapes.get(index).bounds.left, (int) editor.state.shapes.get(index).bounds.top, (int) editor.state.shapes.get(index).bounds.right, (int) editor.state.shapes.get(index).bounds.bottom));

                    // Merge the per-segment hit regions into the shape's clip region.
                    for (int z = 0; z < editor.state.shapes.get(index).elementCount; ++z) {
                        editor.state.shapes.get(index).clipRegion
                                .op(editor.state.shapes.get(index).regions.get(z), Region.Op.UNION);
                    }

                    // Called only once the outline, bounds and regions are all set on the shape.
                    editor.pathRenderer.recomputeCenter(editor.state.shapes.get(index));
                    // previousIndex keeps the new shape's slot for the command and group steps
                    // below, and currentIndex moves past it ready for the next shape.
                    editor.state.previousIndex = editor.state.currentIndex;
                    editor.state.currentIndex += 1;
                    editor.resetState(true, true, true);


                    // pivotX adds the horizontal span between the two points to the midpoint's x,
                    // and pivotY takes the midpoint's y unchanged; a midpoint x of 200 with points
                    // at x 100 and 300 gives 400.
                    FloatOffset centroid = editor.getLowerLeftUpPointFromMult();
                    FloatOffset area = editor.getMaxRightDownPointFromMult();
                    FloatOffset centers = PathEditHelper.midpoint(centroid, area);
                    editor.state.shapes.get(index).dashed = true;
                    editor.state.shapes.get(index).visible = true;
                    editor.state.pivotX = centers.dx + (area.dx - centroid.dx);
                    editor.state.pivotY = centers.dy;


                    editor.reorderLayers(true, true, false, true);
                    // A one-entry batch carrying mode 15 and the new shape's slot is handed to the
                    // gesture handler after the layers are reordered.
                    CommandBatch batch = new CommandBatch();
                    ConfigState batchState = new ConfigState();
                    batchState.mode = 15;
                    batchState.index = editor.state.previousIndex;
                    batch.add(batchState);
                    editor.gestureHandler.dispatch(batch);

                    // The new shape is joined to a group only when a selection index is set, that
                    // is, not -1.
                    if (editor.state.selectedIndex != -1) {
                        editor.selectGroup(editor.state.previousIndex, editor.state.selectedIndex, null);
                    }

                    // The editor begins a drag and enters mode 9, keeping the mode it came from in
                    // previousMode.
                    editor.beginDrag();
                    editor.state.previousMode = editor.state.mode;
                    editor.state.mode = 9;
                }
        }

        // Reached after No, after a shape is created, and for any other id; the two size-error
        // paths return earlier and leave the dialog open.
        this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialogtext);

        GameActivity context = this.activity;
        this.textInput = (EditText) this.findViewById(R.id.text);


        // Names of bundled fonts; the first one is loaded below from assets as font/<name>.ttf.
        this.fontNames.add("Cairo");
        this.fontNames.add("OpenSans");
        this.fontNames.add("NotoSerif");
        this.fontNames.add("Audiowide");
        this.fontNames.add("Baloo");
        this.fontNames.add("Bangers");
        this.fontNames.add("Exo2-Black");
        this.fontNames.add("GreatVibes");
        this.fontNames.add("IndieFlower");
        this.fontNames.add("Lobster");
        this.fontNames.add("LuckiestGuy");
        this.fontNames.add("Monoton");
        this.fontNames.add("PermanentMarker");
        this.fontNames.add("PressStart2P");
        this.fontNames.add("Righteous");
        this.fontNames.add("Satisfy");
        this.fontNames.add("ShadowsIntoLight");
        // createFromAsset throws when the asset is absent, so the first bundled name must exist.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "font/" + this.fontNames.get(0) + ".ttf");
        this.textInput.setTypeface(this.typeface);

        // User-imported fonts are stored as .ttf files in the app's files directory.
        String fontDirPath = context.getFilesDir().getAbsolutePath() + "/fonts/";
        File fontDir = new File(fontDirPath);
        if (fontDir.exists()) {
            // listFiles returns null if the path is not a directory or reading fails, so it is
            // checked before the loop.
            File[] files = fontDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    String name = files[i].getName();
                    // The match ignores case and can occur anywhere in the name, but the strip
                    // always removes the last four characters; "Roboto.TTF" becomes "Roboto",
                    // while "a.ttf.bak" becomes "a.ttf".
                    if (name.toLowerCase().indexOf(".ttf") != -1)
                        this.fontNames.add(name.substring(0, name.length() - ".ttf".length()));
                }
            }
        }

        this.fontSpinner = this.findViewById(R.id.spinnerfont);
        // FontAdapter is given this dialog and the number of fonts, not the list itself.
        FontAdapter spinnerAdapter = new FontAdapter(this, this.fontNames.size());
        this.fontSpinner.setAdapter(spinnerAdapter);
        this.fontSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 2));

        this.yesButton = this.findViewById(R.id.btn_yes);
        this.noButton = this.findViewById(R.id.btn_no);
        this.yesButton.setOnClickListener(this);
        this.noButton.setOnClickListener(this);

        this.sizeLayout = this.findViewById(R.id.llsize);
        // The size field starts at 100, which lies inside the accepted 20 to 500 range.
        this.sizeInput = this.findViewById(R.id.spinnersize);
        this.sizeInput.setText("100");
        this.errorView = new TextView(context);
        this.errorView.setTextColor(Color.RED);
        this.errorView.setTextSize(15.0F);
        // -2 is wrap-content and gravity 17 is center; these apply once the label is added to
        // sizeLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        this.errorView.setLayoutParams(params);

        ArrayAdapter<CharSequence> sizeAdapter = ArrayAdapter.createFromResource(context, R.array.textsizesarray, android.R.layout.simple_spinner_item);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The focus listener is bound to this dialog, and focus is requested at once so typing can
        // begin straight away.
        this.textInput.setOnFocusChangeListener(new FocusChangeForwarder(this, 1));
        this.textInput.requestFocus();

        Button importButton = this.findViewById(R.id.btnImportFont);
        importButton.setOnClickListener(new ClickHandler(this, 4));
    }
}
