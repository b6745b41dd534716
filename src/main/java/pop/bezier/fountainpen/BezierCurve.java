/*
 * Holds one curve segment as eight floats: two end points and two control points, all zero until
 * set. It can be built from explicit values, from a Parcel, or by copying another curve. It also
 * implements Serializable, so Java serialization can write it whole.
 */
package pop.bezier.fountainpen;

import android.os.Parcel;

import java.io.Serializable;

public class BezierCurve implements Serializable {

    /**
     * Package-private, so code in this package can read or write these directly as well as through
     * the accessors.
     */
    float pointX1 = 0,
            pointY1 = 0,
            pointX2 = 0,
            pointY2 = 0,

            ctrlPointX1 = 0,
            ctrlPointY1 = 0,
            ctrlPointX2 = 0,
            ctrlPointY2 = 0;


    public BezierCurve () {

    }

    /**
     * Arguments run start point, first control point, second control point, end point. This
     * differs from the field grouping and from the Parcel read order.
     */
    public BezierCurve (float x1, float y1, float cx1, float cy1,
                          float cx2, float cy2, float x2,float y2) {

        pointX1 = x1;
        pointX2 = x2;

        pointY1 = y1;
        pointY2 = y2;

        ctrlPointX1 = cx1;
        ctrlPointX2 = cx2;

        ctrlPointY1 = cy1;
        ctrlPointY2 = cy2;

    }

    /**
     * Reads the eight floats as both end points first, then both control points, so whatever fills
     * the Parcel must write them in exactly this order.
     */
    protected BezierCurve(Parcel in) {
        pointX1 = in.readFloat();
        pointY1 = in.readFloat();
        pointX2 = in.readFloat();
        pointY2 = in.readFloat();
        ctrlPointX1 = in.readFloat();
        ctrlPointY1 = in.readFloat();
        ctrlPointX2 = in.readFloat();
        ctrlPointY2 = in.readFloat();
    }

    /**
     * Copies the eight primitive values through the getters, so later setter calls on either curve
     * leave the other unchanged.
     */
    public BezierCurve(BezierCurve curve) {

        pointX1 = curve.getPointX1();
        pointX2 = curve.getPointX2();

        pointY1 = curve.getPointY1();
        pointY2 = curve.getPointY2();

        ctrlPointX1 = curve.getCtrlPointX1();
        ctrlPointX2 = curve.getCtrlPointX2();

        ctrlPointY1 = curve.getCtrlPointY1();
        ctrlPointY2 = curve.getCtrlPointY2();

    }


    public float getPointX1() {
        return pointX1;
    }

    public void setPointX1(float pointX1) {
        this.pointX1 = pointX1;
    }

    public float getPointY1() {
        return pointY1;
    }

    public void setPointY1(float pointY1) {
        this.pointY1 = pointY1;
    }

    public float getPointX2() {
        return pointX2;
    }

    public void setPointX2(float pointX2) {
        this.pointX2 = pointX2;
    }

    public float getPointY2() {
        return pointY2;
    }

    public void setPointY2(float pointY2) {
        this.pointY2 = pointY2;
    }

    public float getCtrlPointX1() {
        return ctrlPointX1;
    }

    public void setCtrlPointX1(float ctrlPointX1) {
        this.ctrlPointX1 = ctrlPointX1;
    }

    public float getCtrlPointY1() {
        return ctrlPointY1;
    }

    public void setCtrlPointY1(float ctrlPointY1) {
        this.ctrlPointY1 = ctrlPointY1;
    }

    public float getCtrlPointX2() {
        return ctrlPointX2;
    }

    public void setCtrlPointX2(float ctrlPointX2) {
        this.ctrlPointX2 = ctrlPointX2;
    }

    public float getCtrlPointY2() {
        return ctrlPointY2;
    }

    public void setCtrlPointY2(float ctrlPointY2) {
        this.ctrlPointY2 = ctrlPointY2;
    }


}
