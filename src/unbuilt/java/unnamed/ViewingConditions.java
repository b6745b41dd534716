/*
 * Holds values that the CAM16 color conversion reuses, fixed through the constructor. The static
 * block builds DEFAULT from ColorMath's white point, cone matrix and mid-gray luminance, deriving
 * in order the adapting luminance, the white's cone responses, a clamped degree of adaptation,
 * per-channel discount factors, the luminance factor fl and the white's achromatic response.
 */
package unnamed;

/**
 * Caches intermediate values of the CAM16 conversion process that depend only on
 * viewing conditions.
 */
public final class ViewingConditions {
    public final float backgroundRatio;
    public final float achromaticResponse;
    public final float nbb;
    public final float ncb;
    public final float surround;
    public final float nc;
    public final float[] rgbFactors;
    public final float fl;
    public final float flRoot;
    public final float z;

    public ViewingConditions(float backgroundRatio, float achromaticResponse, float nbb,
                             float ncb, float surround, float nc,
                             float[] rgbFactors, float fl, float flRoot, float z) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surround = surround;
        this.nc = nc;
        this.rgbFactors = rgbFactors;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }

    /**
     * Default viewing conditions, computed from the white point and a mid-gray background.
     */
    public static final ViewingConditions DEFAULT;

    static {
        float[] whitePoint = ColorMath.WHITE_POINT;
        double midGray = ColorMath.midGrayY();
        float adaptingLuminance = (float) (midGray * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.XYZ_TO_CONE;
        // Each cone response of the white is one matrix row dotted with the white point; bW
        // computes the same products with the operands swapped.
        float rW = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
        float gW = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
        float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
        // The surround factor is fixed at 1.0 here, so the test always selects 0.69.
        float c = 1.0F >= 0.9 ? 0.69F : 0.655F;

        // degree of adaptation, clamped to [0, 1]
        float adaptation = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        if (adaptation > 1.0) {
            adaptation = 1.0F;
        } else if (adaptation < 0.0) {
            adaptation = 0.0F;
        }
        // Each factor blends full white normalization with no change: with adaptation 1 it is 100
        // divided by that channel's white response, with adaptation 0 it is exactly 1.
        float[] rgbD = {
                100.0F / rW * adaptation + 1.0F - adaptation,
                100.0F / gW * adaptation + 1.0F - adaptation,
                100.0F / bW * adaptation + 1.0F - adaptation
        };

        // Worked case: an adapting luminance of 0 gives k = 1, k4 = 1, k4F = 0, and so fl = 0.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;

        float n = ColorMath.midGrayY() / whitePoint[1];
        float z = (float) Math.sqrt(n) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(n, 0.2);

        float[] rgbAFactors = {
                (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42),
                (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42)
        };
        // Compresses each adapted value f to 400·f/(f + 27.13): f = 0 gives 0, and growing f
        // approaches 400.
        float[] rgbA = {
                rgbAFactors[0] * 400.0F / (rgbAFactors[0] + 27.13F),
                rgbAFactors[1] * 400.0F / (rgbAFactors[1] + 27.13F),
                400.0F * rgbAFactors[2] / (rgbAFactors[2] + 27.13F)
        };
        float aw = (rgbA[2] * 0.05F + (rgbA[0] * 2.0F + rgbA[1])) * nbb;

        // Arguments follow the constructor order: n becomes backgroundRatio, aw
        // achromaticResponse, nbb fills both nbb and ncb, nc is 1, and flRoot is fl to the power
        // 0.25.
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, c, 1.0F, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }
}
