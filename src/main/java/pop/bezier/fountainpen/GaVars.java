/*
 * Holds mutable state as plain fields with defaults: display and export flags, one visibility flag
 * per panel, the layer list, tab movement flags, save-name defaults and counters. No methods are
 * declared, so other code in the package reads and writes the fields directly. Because it
 * implements Serializable, every non-static, non-transient field, including the Layer list, is
 * part of default serialization.
 */
package pop.bezier.fountainpen;

import java.io.Serializable;
import java.util.ArrayList;

public class GaVars implements Serializable {
	boolean bEnglish = false;

	/** constants **/
	static final int L_AREA_STRAIGHTLINE = 10;
	static final int L_AREA_STRAIGHTLINE2 = 15;	// recta secundaria para recta primaria

    float iMult = 0.0F;
    float anchoBoton;

	/* textos */
    int widthTextoCursor;
    int heightTextoCursor;


	int i38porwidth720;
	int i28porwidth720;
	int i18porwidth720;
	int i58porwidth720;
	int i8porwidth720;

	/** layers **/
	final int NUM_LAYERS = 8;
	public boolean bExportandoPNG = false;
	public boolean bExportandoJPG = false;
	public boolean bZoomView = true;
	boolean bEqualCtrlPoints = true;
	/**
	 * Starts at -1, which is outside any list index, so it reads as no position until some code
	 * sets it.
	 */
	int positionToErase = -1;	// para saber cual es el layer a borrar, si lo hubiera
	boolean bHaySeleccion = false;
	/**
	 * This list is transient, so serialization skips it and it is null after default
	 * deserialization, unlike aLayers below.
	 */
	public transient ArrayList<Integer> aLayersPositions;
	boolean bMovingLayer = false;
	ArrayList<Layer> aLayers = new ArrayList<Layer>();
	public boolean bPointerAdded = false;

	/* panel buttons */
	boolean bVisiblePanelHighPrecision = false;
	boolean bVisiblePanelCenterPointer = false;
	boolean bVisiblePanelExport = false;
	boolean bVisiblePanelRadius = false;
	boolean bVisiblePanelAlign = false;
	boolean bVisiblePanelXY = false;
	boolean bVisiblePanelSplitPath = false;
	boolean bVisiblePanelFrontBack = false;
	boolean bVisiblePanelCtrlPoints = false;
	boolean bVisiblePanelFile = false;
	boolean bVisiblePanelTransf = false;
	boolean bVisiblePanelButtonsDerecha = false;
	boolean bVisiblePanelButtonsIzquierda = false;
	boolean bVisiblePanelButtons = false;
	boolean bVisiblePanelBreak = false;
	boolean bVisiblePanelSelect = false;
	boolean bVisiblePanelShapes = false;
	boolean bVisiblePanelEffects = false;

	boolean bAyuda = false;

	/** Pestañas **/
	public boolean bPestañaVisible = true;
	public boolean bBajando = false;
	public boolean bSubiendo = false;
	protected boolean pause = false;

	public boolean bPestañaIzqdaVisible = true;
	public boolean bMovingLeft = false;
	public boolean bMovingRight = false;

	public boolean bPestañaDchaVisible = true;
	public boolean bMovingLeftPesDer = false;
	public boolean bMovingRightPesDer = false;

	int vidas;
	protected int length = -1;

	/** copy **/
	boolean bPaste = false;

	/** file */
	int width;
	int height;
	/**
	 * Being static, this value is not part of the serialized state.
	 */
	public final static int PICK_IMAGE = 1;

	/**
	 * The two defaults differ: the name starts empty and the path starts null, so readers must
	 * handle each unset form.
	 */
	String defaultSaveName = "";
	String defaultPathName = null;
	/** lock */
	boolean bLockPanels = false;

	int widthheight = 0;

	int fase;
	boolean bButtonPressed;

	boolean bConnected;

	float totalX;
	float totalY;

	//---- groups ---
	boolean bVisiblePanelGroups = false;
	boolean bVisiblePanelEditGroups = false;
	boolean bVisiblePanelExitGroup = false;

	//----- click -----
	long lastClickTS = -1;
}
