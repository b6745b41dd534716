/*
 * Draws one frame of a Bézier path editor onto a Canvas and, while the tutorial is on, rebuilds
 * the tutorial popup for the current step. The tutorial code builds a fresh ScrollView of text,
 * icons and buttons only for even step numbers. It swaps that view into the activity's root layout
 * and then sets the step to the next odd number, so the popup is built once per step. Drawing then
 * applies the view matrix, scales stroke and hit sizes to the zoom, maps the touch point into
 * canvas coordinates and snaps it to nearby handles of selected shapes. It also draws overlays and
 * a dashed selection box, resets the per-frame flags and hands off to BezierHelper for state and
 * status drawing. All of this reads and writes the shared EditorState held in state.
 */
package unnamed;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

/**
 * Editor view that keeps the paints, bitmaps, matrices and EditorState used while drawing.
 * drawScene reads and writes all of this through the view it is passed, apart from regionMath and
 * the tutorial check, which come from this instance.
 */
public final class PathEditorView extends BaseView implements GestureDetector.OnGestureListener {

  public int activePointerId;
  
  public Path currentPath;
  
  // estado
  public EditorState state = new EditorState();

  /**
   * Activity that supplies settings, the tutorial flag, the root layout that holds the tutorial
   * popup, and the canvas view that drawScene invalidates.
   */
  public GameActivity activity;

  // paints
  public final Paint anchorPaint = new Paint();
  /**
   * Paint used to draw the dashed bounding rectangle of the selection.
   */
  public final Paint dashedPaint = new Paint();
  public Paint highlightPaint;
  public final Paint fillPaint = new Paint();
  public final Paint pointPaint = new Paint();
  public final Paint strokePaint = new Paint();
  public final Paint strokePaint2 = new Paint();

  // gestures
  public ScaleGestureDetector scaleDetector;

  // matriz
  public Matrix overlayMatrix;
  /**
   * View-to-canvas transform. drawScene applies it when no override matrix is passed, and always
   * inverts this matrix to turn touch coordinates into canvas coordinates.
   */
  public final Matrix matrix = new Matrix();
  
  public Bitmap backBitmap;
  /**
   * Hover image drawn at state.hoverPosition. drawScene sets it to null when nothing is selected,
   * or when a redraw is requested while the cache is stale.
   */
  public Bitmap hoverBitmap;
  /**
   * Overlay image drawn through overlayMatrix while state.showOverlay is set and the canvas cache
   * is off.
   */
  public Bitmap overlayBitmap;
  
  public Bitmap bitmapNormal;
  public Bitmap bitmapPressed;
  public Bitmap cacheBitmapA;
  public Bitmap cacheBitmapB;
  public Bitmap anchorIcon;
  public Bitmap iconBitmap;
  public Bitmap markerBitmap;
  /**
   * Helper whose snapToGrid and drawSelected are called from drawScene; the static BezierHelper
   * methods are called on the class itself.
   */
  public BezierHelper regionMath;
  // limite de clip
  public Rect clipBounds;
  
  public Paint lassoPaint;
 
  public ScrollHelper scroller;
  public int dragIndex;

  // tracker de velocidad
  public VelocityTracker velocityTracker;

  public ArrayList pathList;
  
  
  /**
   * Renders a frame for cy onto canvas. sectnum, when not null, replaces cy.matrix as the canvas
   * matrix, but touch mapping still inverts cy.matrix, so the two must agree for snapping to line
   * up. The tutorial block takes its activity from cy. The rest of the method uses this view's
   * activity field and regionMath, and cy for all state.
   */
  public final void drawScene(Canvas canvas, Matrix sectnum, PathEditorView cy) {
	  BezierHelper bezierMath = this.regionMath;
	  // Both labels stay null unless a tutorial popup is built this frame; only the switch cases
	  // touch them.
	  TextView nombreTutorialItemText = null;
	  TextView infoTutorialItemText = null;
	  
	  
		// The tutorial popup work below runs only while the activity reports the tutorial as
		// active; drawing afterwards runs either way.
		if (this.activity.tutorialActive) {
			// Calling getClass on a null regionMath throws NullPointerException here, before any
			// tutorial views are created.
			bezierMath.getClass();
			GameActivity activity = cy.activity;
			// tutorial: introduce un popup solo cuando es un paso valido
			if (cy.state.tutorialStep != -1
					&& cy.state.tutorialStep != -2
					&& cy.state.tutorialStep % 2 == 0) {
				// First label holds the main message of every step. The second label is filled and
				// shown only in step 12.
				nombreTutorialItemText = new TextView(activity);
				nombreTutorialItemText.setTextColor(Color
						.parseColor("#DDDDDD"));
				nombreTutorialItemText.setTextSize(14);
				nombreTutorialItemText.setPadding(5, 5, 5, 5);
				infoTutorialItemText = new TextView(activity);
				infoTutorialItemText
						.setTextColor(Color.parseColor("#DDDDDD"));
				infoTutorialItemText.setTextSize(14);
				infoTutorialItemText.setPadding(5, 5, 5, 5);
				LinearLayout linearLayout = new LinearLayout(activity);
				// Icon button sized density by density pixels with a fifth of that as padding, for
				// example density 100 gives a 100×100 button with 20 px padding. It is added only
				// in steps that point at a toolbar button.
				ImageButton img = new ImageButton(activity);
				ButtonStyler.applyStyle(img, ScaleType.FIT_CENTER, true, R.drawable.fondoboton, false);
				img.setScaleType(ScaleType.CENTER_CROP);
				img.setPadding((int) (activity.settings.density / 5), (int) (activity.settings.density / 5),
						(int) (activity.settings.density / 5), (int) (activity.settings.density / 5));
				LinearLayout.LayoutParams parms = new LinearLayout
						.LayoutParams(
							(int) activity.settings.density,
							(int) activity.settings.density);
						parms.topMargin = 6;
					parms.leftMargin = 4;
					parms.gravity = Gravity.CENTER;
				img.setLayoutParams(parms);
				
				// Second icon button, shown only in step 12, styled with the same drawable, scale
				// type, padding and size as the first.
				ImageButton img2 = new ImageButton(activity);
				img2.setScaleType(ScaleType.FIT_CENTER);
				img2.setAdjustViewBounds(true);
				img2.setBackgroundResource(R.drawable.fondoboton);
				img2.setAdjustViewBounds(false);
				img2.setScaleType(ScaleType.CENTER_CROP);
				img2.setPadding((int) (activity.settings.density / 5), (int) (activity.settings.density / 5),
						(int) (activity.settings.density / 5), (int) (activity.settings.density / 5));
				LinearLayout.LayoutParams parms2 = new LinearLayout
						.LayoutParams(
							(int) activity.settings.density,
							(int) activity.settings.density);
						parms2.topMargin = 6;
					parms2.leftMargin = 4;
					parms2.gravity = Gravity.CENTER;
				img2.setLayoutParams(parms2);
				
				// Placeholder image that takes the icon's slot in rows without a button, loaded
				// with the empty drawable in the text-only steps.
				ImageView marginImage = new ImageView(activity);
				LinearLayout primerFilaLinearLayout = new LinearLayout(
						activity);
				primerFilaLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				primerFilaLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				LinearLayout segundaFilaLinearLayout = new LinearLayout(
						activity);
				segundaFilaLinearLayout
						.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				segundaFilaLinearLayout.setLayoutParams(params2);
				// Continue button that sends code 15 to ToolbarClickListener; only step 2 adds it
				// to the popup.
				Button continueTutorialButton = new Button(activity);
				LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params6.gravity = Gravity.CENTER_HORIZONTAL;
				continueTutorialButton.setLayoutParams(params6);
				Drawable continueDrawable = CompareUtils.loadDrawable(activity,
						R.drawable.marcobutton);
				continueTutorialButton.setBackground(continueDrawable);
				continueTutorialButton.setText("CONTINUE");
				continueTutorialButton
						.setGravity(Gravity.CENTER_HORIZONTAL);
				continueTutorialButton
						.setOnClickListener(new ToolbarClickListener(activity, 15));

				// The outer test already rules out -1, so this block runs every time a popup is
				// built.
				if (activity.editor.state.tutorialStep != -1) {
					// From step 1 onward the previous popup is removed before the new one is
					// added, so rootLayout holds one tutorial ScrollView; at step 0 there is
					// nothing to remove yet.
					if (activity.editor.state.tutorialStep > 0)
						activity.rootLayout.removeView(activity.tutorialScroll);
					activity.tutorialScroll = new ScrollView(activity);
					activity.tutorialScroll.addView(linearLayout);
					activity.tutorialScroll
							.setBackground(CompareUtils.loadDrawable(activity, R.drawable.marco));
				// The new popup is attached before its content is filled in; the switch below adds
				// rows to linearLayout and sets the layout params afterwards.
				activity.rootLayout.addView(activity.tutorialScroll);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				
				TextView continueSimpleTextView = new TextView(activity);
				
				// A "close tutorial" label with click code 16 is the first row of every popup,
				// including the default case, which adds nothing else.
				continueSimpleTextView.setText("CLOSE TUTORIAL");
				continueSimpleTextView.setTextColor(Color.parseColor( "#FFAAAA" ));
				continueSimpleTextView.setTextSize(11);
				continueSimpleTextView.setPadding(5, 5, 5, 5);
				
				continueSimpleTextView.setOnClickListener(new ToolbarClickListener(
						activity, 16));
				linearLayout.addView(continueSimpleTextView);

				}
				
				// Left margin of the popup. In portrait it is density plus 38 px, for example 100
				// → 138. Otherwise it is half of screenHeight, for example 720 → 360.
				int w;
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
					w = (int) activity.settings.density+38;
				else w = (int) activity.settings.screenHeight/2;

				// analizamos el paso del tutorial
				if (activity.editor.state.tutorialStep%2 != 0) activity.editor.state.tutorialStep--;
				
				// Each case sizes the popup 7·density wide and 3 to 5 times the truncated density
				// high, placed at top margin 2·density + 38 px. It fills rows and then stores the
				// next odd step; density 100 gives 700×300 at top 238. Because the cast binds
				// before the multiply, density 2.5 gives height 2·3 = 6 but width (int)17.5 = 17.
				switch (activity.editor.state.tutorialStep) {
				case 0:
					LayoutParams params45 = null;
					params45 = new RelativeLayout.LayoutParams((int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) params45).leftMargin = w;
					((RelativeLayout.LayoutParams) params45).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) params45).addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) params45)
					.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(params45);
				if (!activity.settings.englishMode) nombreTutorialItemText.setText("La herramienta básica en esta app es la pluma. Seleccionala pulsando el botón con el dibujo que aparece a la izquierda");
				else nombreTutorialItemText.setText("Basic tool in this app is pen tool. Select it clicking on button with picture on the left");
				nombreTutorialItemText.setLayoutParams(params2);
				primerFilaLinearLayout.addView(img);
				img.setImageResource(R.drawable.ic_pluma);
				primerFilaLinearLayout.addView(nombreTutorialItemText);
				linearLayout.addView(primerFilaLinearLayout);
				// Odd value 1 stops the popup from being rebuilt on later frames until something
				// else moves the step to 2.
				activity.editor.state.tutorialStep = 1;
				break;
				
				// Text-only step with the Continue button; it is the one case whose advance is
				// triggered from inside the popup itself.
				case 2:
					LayoutParams params4 = null;
					params4 = new RelativeLayout.LayoutParams((int)(activity.settings.density*7), (int)activity.settings.density*4);
					((RelativeLayout.LayoutParams) params4).leftMargin = w;
					((RelativeLayout.LayoutParams) params4).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) params4).addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) params4).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(params4);
					
				if (!activity.settings.englishMode) nombreTutorialItemText.setText("Recuerda que en todo momento puedes hacer zoom, scroll o rotar el lienzo usando 2 dedos en la pantalla.\n");
				else nombreTutorialItemText.setText("Remember you can always zoom, scroll, or rotate canvas using 2 fingers on the screen.\n");
				nombreTutorialItemText.setLayoutParams(params2);
				primerFilaLinearLayout.addView(nombreTutorialItemText);
				linearLayout.addView(primerFilaLinearLayout);
				// Continue button sits below the text row, centred by params6.
				linearLayout.addView(continueTutorialButton);
				activity.editor.state.tutorialStep = 3;
				break;
				
				// Steps 4, 6 and 8 are text-only prompts sharing the same size and position, each
				// followed by the odd value that marks it as shown.
				case 4:
					LayoutParams params92 = null;
					params92 = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) params92)
							.leftMargin = w;
					((RelativeLayout.LayoutParams) params92)
							.topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) params92)
							.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) params92)
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(params92);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Ahora sitúa el puntero en el punto en el que quieres empezar el trazo y un breve toque en cualquier zona de la pantalla");
					else nombreTutorialItemText
							.setText("Now place pointer on the point you want to start the curve and tap anywhere on the screen");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 5;
					break;
					
				// params92 is reused from case 4's declaration; Java scoping across switch cases
				// allows this, and the fresh assignment means nothing carries over.
				case 6:
					params92 = null;
					params92 = new RelativeLayout.LayoutParams(
							(int) (activity.settings.density*7),(int) activity.settings.density*3);
					((RelativeLayout.LayoutParams) params92)
							.leftMargin = w;
					((RelativeLayout.LayoutParams) params92)
						.topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) params92)
							.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) params92)
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(params92);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Sitúa el puntero en el punto en el que quieres el primer punto de control y haz un breve toque en cualquier zona de la pantalla");
					else nombreTutorialItemText
							.setText("Place pointer on the point where you want first control point and tap anywhere on the screen");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 7;
					break;
					
				case 8:
					LayoutParams params93 = null;
					params93 = new RelativeLayout.LayoutParams(
							(int) (activity.settings.density*7), (int) activity.settings.density*3);
					((RelativeLayout.LayoutParams) params93)
							.leftMargin = w;
					((RelativeLayout.LayoutParams) params93)
						.topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) params93)
							.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) params93)
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(params93);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Ahora sitúa el puntero en el punto en el que quieres que termine el trazo y haz un breve toque en cualquier lugar de la pantalla");
					else nombreTutorialItemText
							.setText("Now place pointer on the point where you want the path to end and tap anywhere on the screen");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 9;
					break;
					
				case 10:
					LayoutParams paramsi92 = null;
					paramsi92 = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) paramsi92).leftMargin = w;
					((RelativeLayout.LayoutParams) paramsi92).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) paramsi92).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) paramsi92).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(paramsi92);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Mueve el puntero y observa como se modifica el trazo. Haz un breve toque en cualquier parte de la pantalla para fijarlo en esa posición");
					else nombreTutorialItemText
							.setText("Move pointer and watch how path is modified. Tap anywhere on the screen when it is in desired point");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 11;
					break;
					
				// Two-row popup 5·density high. The first row pairs img with the selection-panel
				// text. The second row pairs img2 with the point-editing text.
				case 12:
					LayoutParams paramsi9 = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*5);
					((RelativeLayout.LayoutParams) paramsi9).leftMargin = w;
					((RelativeLayout.LayoutParams) paramsi9).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) paramsi9).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) paramsi9).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(paramsi9);
					if (!activity.settings.englishMode) {
						nombreTutorialItemText
								.setText("En cualquier momento se pueden editar los puntos de cualquier path dibujado. Para ello selecciona el botón con el dibujo a la izquierda.");
						infoTutorialItemText
								.setText("Para la siguiente acción despliega el panel selección pulsando el botón con el dibujo a la izquierda");
					} else {
						nombreTutorialItemText
								.setText("Any moment you can edit control points on any path drawn. To do this, click on button"
										+ "with the image on the left");
						infoTutorialItemText
								.setText("To use the next tool, open selection panel clicking on button with image on the left");
					}
					infoTutorialItemText.setLayoutParams(params2);
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(img);
					segundaFilaLinearLayout.addView(img2);
					img2.setImageResource(R.drawable.ic_punterovaciocentrado);
					img.setImageResource(R.drawable.ic_punterocentrado);
					// The info text goes in the first row and the main text in the second, so each
					// message sits next to the icon it describes.
					primerFilaLinearLayout.addView(infoTutorialItemText);
					segundaFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					linearLayout.addView(segundaFilaLinearLayout);
					activity.editor.state.tutorialStep = 13;
					break;
					
				case 14:
					params93 = null;
					params93 = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) params93)
							.leftMargin = w;
					((RelativeLayout.LayoutParams) params93)
						.topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) params93)
							.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) params93)
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(params93);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Mueve el puntero sobre el trazo que acabas de dibujar, y haz un breve toque en cualquier parte de la pantalla");
					else nombreTutorialItemText
							.setText("Move pointer over the path you have just drawn, and tap anywhere on the screen");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 15;
					break;
					
				case 16:
					LayoutParams paramsi = null;
					paramsi = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*4);
					((RelativeLayout.LayoutParams) paramsi).leftMargin = w;
					((RelativeLayout.LayoutParams) paramsi).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) paramsi).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) paramsi).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(paramsi);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Al mover el puntero sobre el punto ancla, aparecen sus puntos de control. Tap en cualquier parte de la pantalla cuando tengas el cursor sobre el punto que deseas mover.");
					else nombreTutorialItemText
							.setText("Moving pointer over anchor points, its control points appear. Tap anywhere on the screen"
							+ "when pointer is over the point you want to move");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 17;
					break;
					
				// Steps 18 and 20 share one prompt and both advance to 21, so the next prompt is
				// step 22 either way.
				case 18:
				case 20:
					LayoutParams paramsis = null;
					paramsis = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) paramsis).leftMargin = w;
					((RelativeLayout.LayoutParams) paramsis).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) paramsis).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) paramsis).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(paramsis);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Mueve el cursor y observa como se modifica el trazo. Un breve toque en cualquier punto de la pantalla para fijarlo");
					else nombreTutorialItemText
							.setText("Now move pointer and watch how path is modified. Tap anywhere on the screen to set it");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 21;
					break;
					
				// Prompts for the move tool, shown with the move icon; steps 26 and 28 follow the
				// same pattern for delete and undo.
				case 22:
					LayoutParams paramsii = null;
					paramsii = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*4);
					((RelativeLayout.LayoutParams) paramsii).leftMargin = w;
					((RelativeLayout.LayoutParams) paramsii).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) paramsii).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) paramsii).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(paramsii);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Recuerda que habíamos seleccionado el path en un paso anterior. Haz click en el botón con la imagen a la izquierda para moverlo (moverá los paths seleccionados)");
					else nombreTutorialItemText
							.setText("Remember that we selected the path in a previous step. Now click on button with image on the left to move it. (It will move selected paths)");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(img);
					img.setImageResource(R.drawable.ic_iconmove);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 23;
					break;
					
				case 24:
					LayoutParams paramsiii = null;
					paramsiii = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) paramsiii)
							.leftMargin = w;
					((RelativeLayout.LayoutParams) paramsiii)
							.topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) paramsiii)
							.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) paramsiii)
							.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(paramsiii);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Mueve el path a la posición deseada y un breve toque en cualquier punto de la pantalla");
					else nombreTutorialItemText
							.setText("Move path to desired position and tap anywhere on the screen");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(marginImage);
					marginImage.setImageResource(R.drawable.empty);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 25;
					break;
					
				case 26:
					LayoutParams back2 = null;
					back2 = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) back2).leftMargin = w;
					((RelativeLayout.LayoutParams) back2).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) back2).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) back2).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(back2);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Ahora haz click en el icono con el dibujo a la izquierda para eliminar el path seleccionado");
					else nombreTutorialItemText
							.setText("Now click on button with image on the left to delete selected path");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(img);
					img.setImageResource(R.drawable.ic_thrash);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 27;
					break;
					
				case 28:
					LayoutParams back = null;
					back = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) back).leftMargin = w;
					((RelativeLayout.LayoutParams) back).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) back).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) back).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(back);
					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Ahora haz click en el icono con el dibujo a la izquierda para deshacer la última operacion (eliminar path)");
					else nombreTutorialItemText
							.setText("Now click on button with image on the left to undo last operation (remove path)");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(img);
					img.setImageResource(R.drawable.ic_undo);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = 29;
					break;
					
				// Final step; -2 fails the outer check, so no popup is built after this one.
				case 30:
					LayoutParams back1 = null;
					back1 = new RelativeLayout.LayoutParams(
							(int)(activity.settings.density*7), (int)activity.settings.density*3);
					((RelativeLayout.LayoutParams) back1).leftMargin = w;
					((RelativeLayout.LayoutParams) back1).topMargin = ((int)activity.settings.density)*2+38;
					((RelativeLayout.LayoutParams) back1).addRule(
							RelativeLayout.ALIGN_PARENT_TOP);
					((RelativeLayout.LayoutParams) back1).addRule(
							RelativeLayout.ALIGN_PARENT_LEFT);
					activity.tutorialScroll.setLayoutParams(back1);

					if (!activity.settings.englishMode) nombreTutorialItemText
							.setText("Descubre el resto de operaciones por ti mismo!, son combinaciones de lo que ya has hecho.");
					else nombreTutorialItemText
							.setText("Discover the rest of operations by yourself!, they are combinations of what you already did");
					nombreTutorialItemText.setLayoutParams(params2);
					primerFilaLinearLayout.addView(nombreTutorialItemText);
					linearLayout.addView(primerFilaLinearLayout);
					activity.editor.state.tutorialStep = -2;
					break;
				// Any other even value leaves the popup holding only the close label.
				default:
					break;

				}
				// Applies the layout params set by the case above to the view already attached to
				// rootLayout.
				activity.tutorialScroll.requestLayout();
				
				
			}
		}

		// Captured once before the matrix is set so clipBounds is never null, then re-read below
		// in the coordinates of the applied matrix.
		if (cy.clipBounds == null)
			cy.clipBounds = canvas.getClipBounds();
		Matrix matrix;
		matrix = cy.matrix;

		// setMatrix replaces the canvas transform rather than concatenating, so everything drawn
		// after this is in canvas units.
		if (sectnum != null)
			canvas.setMatrix(sectnum);
		else
			canvas.setMatrix(matrix);
		// Clip bounds now come back in canvas coordinates under the chosen matrix.
		cy.clipBounds = canvas.getClipBounds();
		// Both run on every frame before any shape drawing.
		cy.refreshView();
		cy.updateButtons();
		// White fill over the whole canvasWidth × canvasHeight area. It is drawn after the matrix
		// so it pans and zooms with the content.
		if (activity.settings.clearBackground) {
			// fondo blanco
			RectF canvasRect = new RectF(0, 0, activity.editor.state.canvasWidth,
					activity.editor.state.canvasHeight);
			Paint linePaint = new Paint();
			linePaint.setColor(Color.WHITE);
			linePaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(canvasRect, linePaint);
		}
		float zoomScale;
		// Above 1x zoom, stroke width and hit radius are divided by zoom so they keep the same
		// size on screen: zoom 2 gives 1.5 and 3. At zoom 1 or below they keep whatever values
		// they already had.
		if ((zoomScale = cy.state.zoom) > 1) {
			cy.state.strokeWidth = 3f / zoomScale;
			cy.state.hitRadius = 6f / zoomScale;
		}
		// During a two-finger gesture (zoom and scroll both flagged) with nothing selected and
		// mode other than 13, the grid snap step runs; the selected case is handled further down.
		if (cy.state.gestureZoom && cy.state.gestureScroll
				&& cy.state.mode != 13 && cy.state.selectionCount == 0) {
			bezierMath.snapToGrid(cy);
		}
		// Selection branch: draws selected shapes, tracks the pointer, handles handle snapping,
		// overlays and the dashed box.
		if (cy.state.selectionCount != 0) {
			bezierMath.drawSelected(cy, canvas);
			// Last frame's pointer is saved before currentX and currentY are recomputed below.
			cy.state.previousX = cy.state.currentX;
			cy.state.previousY = cy.state.currentY;

			// Modes in which the pointer follows the touch point; the same list is checked again
			// in the snapping branch below.
			if (cy.state.mode == 2 || cy.state.mode == 0
					|| cy.state.mode == 10 || cy.state.mode == 11
					|| cy.state.mode == 14 || cy.state.mode == 15
					|| cy.state.mode == 27 || cy.state.mode == 28
					|| cy.state.mode == 17 || cy.state.mode == 9) {
				// The touch point goes through the inverse of cy.matrix to get canvas coordinates.
				// For example, with scale 2 and translate (100, 0), touch (300, 200) maps to (100,
				// 100).
				float[] screendrawPts = { cy.state.touchX,
						cy.state.touchY };

				Matrix matrixi = new Matrix();
				matrix.invert(matrixi);
				matrixi.mapPoints(screendrawPts);

				cy.state.currentX = screendrawPts[0];
				cy.state.currentY = screendrawPts[1];
				Paint linePaint;
				float distx;
				// busca un punto ancla cercano al puntero para ajustarse a el
				for (int i = 0; i < cy.state.selectionCount; i++) {
					if (cy.state.shapes
							.get((Integer) cy.state.selectedIndices
									.get(i)).visible != false) {
						continue;
					}
					if (cy.state.snapping) {
						continue;
					}
					FloatOffset firsthandle = cy.state.shapes
							.get((Integer) cy.state.selectedIndices
									.get(i)).firstHandle;
					linePaint = cy.anchorPaint;
					// A handle counts only when it exists, its shape is enabled and selected, and
					// the shape's selectedIndex equals state.activeIndex.
					if (firsthandle != null
							&& cy.state.shapes.get(
									(Integer) cy.state.selectedIndices
											.get(i)).enabled == true
							&& cy.state.shapes.get(
									(Integer) cy.state.selectedIndices
											.get(i)).selected == true) {
						if (cy.state.shapes
								.get((Integer) cy.state.selectedIndices
										.get(i)).selectedIndex == cy.state.activeIndex) {
							distx = Math
									.abs(cy.state.currentX
											- cy.state.shapes
													.get((Integer) cy.state.selectedIndices
															.get(i)).firstHandle.dx);
							// The catch area is a square of half-side 3·hitRadius, not a circle.
							// With hitRadius 3, a pointer at (105, 100) snaps to a handle at (100,
							// 98), because 5 and 2 are both under 9.
							if (distx < 3 * cy.state.hitRadius) {
								float disty;
								if ((disty = Math.abs(cy.state.currentY
										- cy.state.shapes
												.get((Integer) cy.state.selectedIndices
														.get(i)).firstHandle.dy)) < 3 * cy.state.hitRadius) {
									// Setting snapping makes later frames skip this loop and go
									// through the re-check branch below, which is the only place
									// snapping is released.
									cy.state.snapping = true;
									cy.state.currentX = cy.state.shapes
											.get((Integer) cy.state.selectedIndices
													.get(i)).firstHandle.dx;
									cy.state.currentY = cy.state.shapes
											.get((Integer) cy.state.selectedIndices
													.get(i)).firstHandle.dy;
									canvas.drawPoint(
											(float) cy.state.currentX,
											(float) cy.state.currentY,
											linePaint);
									break;
								}
							}
						}
					}
					FloatOffset finalhandle = cy.state.shapes
							.get((Integer) cy.state.selectedIndices
									.get(i)).lastHandle;
					linePaint = cy.anchorPaint;
					// A failed first-handle test falls through to here, so the last handle of the
					// same shape is still tried.
					if (finalhandle == null
							|| cy.state.shapes.get(
									(Integer) cy.state.selectedIndices
											.get(i)).enabled != true
							|| cy.state.shapes.get(
									(Integer) cy.state.selectedIndices
											.get(i)).selected != true) {
						continue;
					}
					if (cy.state.shapes
							.get((Integer) cy.state.selectedIndices
									.get(i)).selectedIndex == cy.state.activeIndex) {
						distx = Math
								.abs(cy.state.currentX
										- cy.state.shapes
												.get((Integer) cy.state.selectedIndices
														.get(i)).lastHandle.dx);
						if (distx < 3 * cy.state.hitRadius) {
							float disty;
							if ((disty = Math.abs(cy.state.currentY
									- cy.state.shapes
											.get((Integer) cy.state.selectedIndices
													.get(i)).lastHandle.dy)) < 3 * cy.state.hitRadius) {
								cy.state.snapping = true;
								cy.state.currentX = cy.state.shapes
										.get((Integer) cy.state.selectedIndices
												.get(i)).lastHandle.dx;
								cy.state.currentY = cy.state.shapes
										.get((Integer) cy.state.selectedIndices
												.get(i)).lastHandle.dy;
								canvas.drawPoint((float) cy.state.currentX,
										(float) cy.state.currentY, linePaint);
								break;
							}
						}
					}
				}
				// Snap guides are drawn only outside a two-finger gesture, when pendingSnap is set
				// and the mode is not 18.
				if ((cy.state.gestureZoom && cy.state.gestureScroll)
						|| cy.state.pendingSnap == false
						|| cy.state.mode == 18) {
				} else {
					BezierHelper.drawSnapGuides(cy, canvas);
				}
			}

			// The grid snap step runs here for a two-finger gesture with a selection; otherwise an
			// active snap is checked again.
			if (cy.state.gestureZoom && cy.state.gestureScroll
					&& cy.state.mode != 13 && cy.state.selectionCount != 0) {
				bezierMath.snapToGrid(cy);
			} else if (cy.state.snapping) {
				// Re-check while snapping: the same handle test runs against the freshly mapped
				// touch point, this time without the visible filter. It keeps the pointer on a
				// handle still inside the catch square.
				if (cy.state.mode == 2 || cy.state.mode == 0
						|| cy.state.mode == 10 || cy.state.mode == 11
						|| cy.state.mode == 14 || cy.state.mode == 15
						|| cy.state.mode == 27 || cy.state.mode == 28
						|| cy.state.mode == 17 || cy.state.mode == 9) {
					float[] mymatrixpoints = { cy.state.touchX,
							cy.state.touchY };
					Matrix matrixi = new Matrix();
					cy.matrix.invert(matrixi);
					matrixi.mapPoints(mymatrixpoints);
					float coord_pointx;
					coord_pointx = mymatrixpoints[0];
					float coord_pointy;
					coord_pointy = mymatrixpoints[1];
					float distx;
					// Stays false when no enabled, selected, active handle is within 3·hitRadius
					// on both axes.
					boolean handleFound = false;
					for (int i = 0; i < cy.state.selectionCount; i++) {
						FloatOffset firsthandle = cy.state.shapes
								.get((Integer) cy.state.selectedIndices
										.get(i)).firstHandle;
						Paint linePaint = cy.anchorPaint;
						if (firsthandle != null
								&& cy.state.shapes.get(
										(Integer) cy.state.selectedIndices
												.get(i)).enabled == true
								&& cy.state.shapes.get(
										(Integer) cy.state.selectedIndices
												.get(i)).selected == true) {
							if (cy.state.shapes
									.get((Integer) cy.state.selectedIndices
											.get(i)).selectedIndex == cy.state.activeIndex) {
								distx = Math
										.abs(coord_pointx
												- cy.state.shapes
														.get((Integer) cy.state.selectedIndices
																.get(i)).firstHandle.dx);
								if (distx < 3 * cy.state.hitRadius) {
									float disty;
									if ((disty = Math
											.abs(coord_pointy
													- cy.state.shapes
															.get((Integer) cy.state.selectedIndices
																	.get(i)).firstHandle.dy)) < 3 * cy.state.hitRadius) {
										cy.state.currentX = cy.state.shapes
												.get((Integer) cy.state.selectedIndices
														.get(i)).firstHandle.dx;
										cy.state.currentY = cy.state.shapes
												.get((Integer) cy.state.selectedIndices
														.get(i)).firstHandle.dy;
										canvas.drawPoint(
												(float) cy.state.currentX,
												(float) cy.state.currentY,
												linePaint);
										handleFound = true;
										break;
									}
								}
							}
						}
						FloatOffset finalhandle = cy.state.shapes
								.get((Integer) cy.state.selectedIndices
										.get(i)).lastHandle;
						linePaint = cy.anchorPaint;
						if (finalhandle != null
								&& cy.state.shapes.get(
										(Integer) cy.state.selectedIndices
												.get(i)).enabled == true
								&& cy.state.shapes.get(
										(Integer) cy.state.selectedIndices
												.get(i)).selected == true) {
							if (cy.state.shapes
									.get((Integer) cy.state.selectedIndices
											.get(i)).selectedIndex == cy.state.activeIndex) {
								distx = Math
										.abs(coord_pointx
												- cy.state.shapes
														.get((Integer) cy.state.selectedIndices
																.get(i)).lastHandle.dx);
								if (distx < 3 * cy.state.hitRadius) {
									float disty;
									if ((disty = Math
											.abs(coord_pointy
													- cy.state.shapes
															.get((Integer) cy.state.selectedIndices
																	.get(i)).lastHandle.dy)) < 3 * cy.state.hitRadius) {
										cy.state.currentX = cy.state.shapes
												.get((Integer) cy.state.selectedIndices
														.get(i)).lastHandle.dx;
										cy.state.currentY = cy.state.shapes
												.get((Integer) cy.state.selectedIndices
														.get(i)).lastHandle.dy;
										canvas.drawPoint(
												(float) cy.state.currentX,
												(float) cy.state.currentY,
												linePaint);
										handleFound = true;
										break;
									}
								}
							}
						}
					}
					// sin punto cercano: se suelta el ajuste y se vuelve al puntero
					if (!handleFound) {
						// Releasing the snap puts the pointer back at the raw mapped touch point,
						// so it no longer lags behind the finger.
						cy.state.snapping = false;
						cy.state.currentX = coord_pointx;
						cy.state.currentY = coord_pointy;
					}
					// Guides are never drawn while still snapped, on top of the conditions used in
					// the first pass.
					if ((cy.state.gestureZoom && cy.state.gestureScroll)
							|| cy.state.pendingSnap == false
							|| cy.state.mode == 18
							|| cy.state.snapping == true) {
					} else {
						BezierHelper.drawSnapGuides(cy, canvas);
					}
				} else {
					// Outside the pointer-tracking modes an active snap is simply cleared.
					cy.state.snapping = false;
				}
			}

			BezierHelper.applyTransform(cy);
			// With the canvas cache off, the hover bitmap is drawn at hoverPosition shifted by
			// small fixed offsets. With the cache on, drawing is left to invalidateIfNeeded.
			if (activity.settings.showOverlayBitmap) {
				if (cy.state.useCanvasCache == false) {
					if (cy.hoverBitmap != null) {
							canvas.drawBitmap(cy.hoverBitmap,
									cy.state.hoverPosition.dx - 0.211f, cy.state.hoverPosition.dy - 0.26f, null);
					}
				} else {
					cy.invalidateIfNeeded();
				}
			}

			// needsRedraw is cleared at the end of this frame, so each request triggers one
			// invalidate of the canvas view.
			if (cy.state.needsRedraw) {
				activity.canvasView.invalidate();
				cy.invalidateIfNeeded();
				}
			if (cy.state.showOverlay) {
				if (cy.state.useCanvasCache == false) {
					// postTranslate changes overlayMatrix itself, so each frame that reaches this
					// line adds another (-0.211, -0.5) shift. After three such frames the total is
					// (-0.633, -1.5).
					cy.overlayMatrix.postTranslate(-0.211f, -0.5f);
					canvas.drawBitmap(cy.overlayBitmap, cy.overlayMatrix, null);
				} else {
					cy.invalidateIfNeeded();
				}
			}
			BezierHelper.animateCurve(cy, canvas);
			// Scans the selection from last to first and stops at the first dashed shape, so at
			// most one rectangle is drawn. Its bounds are also stored as dirtyMin and dirtyMax.
			for (int i = cy.state.selectionCount - 1; i >= 0; i--) {
				if (cy.state.shapes
						.get((Integer) cy.state.selectedIndices.get(i)).dashed) {
					FloatOffset min;
					min = cy.getLowerLeftUpPointFromMult();
					FloatOffset max;
					max = cy.getMaxRightDownPointFromMult();
					cy.state.dirtyMin = min;
					cy.state.dirtyMax = max;
					// Bounds are truncated to int, so a box from (10.7, 5.9) starts at (10, 5).
					canvas.drawRect(new Rect((int) min.dx, (int) min.dy,
							(int) max.dx, (int) max.dy), cy.dashedPaint);
					break;
				}
			}
			// The final pointer of this frame, after any snap, is kept for the next frame.
			cy.state.lastX = cy.state.currentX;
			cy.state.lastY = cy.state.currentY;
		} else {
			// With nothing selected the hover image is dropped and the canvas view is asked to
			// redraw.
			cy.hoverBitmap = null;
			activity.canvasView.invalidate();
		}
		// A redraw request combined with a stale cache also drops the hover image, whether or not
		// anything is selected.
		if (cy.state.needsRedraw && cy.state.cacheStale) {
			cy.hoverBitmap = null;
			activity.canvasView.invalidate();
		}
		// Per-frame flags are reset here so they affect only the frame in which they were set.
		cy.state.needsRedraw = false;
		cy.state.scrolled = false;
		cy.state.dragDistance = 0;

		// State drawing runs on every frame. Scale labels appear only when the overlay bitmap
		// setting is off.
		BezierHelper.drawState(cy, canvas);
		if (!activity.settings.showOverlayBitmap)
			BezierHelper.drawScaleLabels(cy, canvas);

		// Status is drawn with false during a two-finger gesture outside mode 13, while snapping,
		// or while busy, and with true otherwise.
		if ((cy.state.gestureZoom && cy.state.gestureScroll
				&& cy.state.mode != 13)
				|| cy.state.snapping || cy.state.busy) {
			BezierHelper.updateStatus(cy, canvas, false);
		} else {
			BezierHelper.updateStatus(cy, canvas, true);
		}

		// In debug mode the debug label shows the editor's current item each frame.
		if (activity.debugEnabled && activity.debugEnabled) {
			activity.debugText.setTextSize(15);
			activity.debugText.setText("CurITem:"
					+ activity.editor.state.currentItem);
		}

	}

}
