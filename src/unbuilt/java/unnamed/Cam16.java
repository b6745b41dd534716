/*
 * Converts colors to and from a CAM16-style appearance model. fromColor takes an ARGB int through
 * linearization, an RGB-to-XYZ matrix, a cone matrix, per-channel adaptation factors and a
 * nonlinear compression to get hue, chroma and lightness J, plus the J*, a* and b* coordinates.
 * fromJch builds the same record from a given J, chroma and hue. toColor runs those steps
 * backward. Both factory methods use ViewingConditions.DEFAULT, while toColor takes its conditions
 * as an argument.
 */
package unnamed;

import android.graphics.Color;

public final class Cam16 {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float jstar;
    public final float astar;
    public final float bstar;

    public Cam16(float hue, float chroma, float lightness, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16 fromJch(float lightness, float chroma, float hueDegrees) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float surround = vc.surround;
        double jFraction = (double) lightness / 100.0d;
        // Intermediate results below are computed but not kept.
        Math.sqrt(jFraction);
        float c2 = vc.achromaticResponse + 4.0f;
        float colorfulness = vc.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jFraction) * surround / c2);
        // M* = ln(1 + 0.0228·M) × 43.85965, where 43.85965 ≈ 1/0.0228 and M = flRoot × chroma; M =
        // 0 gives M* = 0, so a* and b* are 0 for any hue.
        float alphaPow = (float) Math.log((double) colorfulness * 0.0228d + 1.0d) * 43.85965f;
        double hueRadians = 3.1415927f * hueDegrees / 180.0f;
        float astar = alphaPow * (float) Math.cos(hueRadians);
        float bstar = alphaPow * (float) Math.sin(hueRadians);
        // J* = 1.7J / (1 + 0.007J); for example, J = 50 gives 85 / 1.35 ≈ 62.96, and J = 100 gives
        // 170 / 1.7 = 100.
        float wJ = 1.7f * lightness / (0.007f * lightness + 1.0f);
        return new Cam16(hueDegrees, chroma, lightness, wJ, astar, bstar);
    }

    public static Cam16 fromColor(int i) {
        ViewingConditions defaultVc = ViewingConditions.DEFAULT;
        float linearR = ResultWrapper2.linearize(Color.red(i));
        float linearG = ResultWrapper2.linearize(Color.green(i));
        float linearB = ResultWrapper2.linearize(Color.blue(i));
        float[][] rgbToXyz = ResultWrapper2.rgbToXyz;
        float x = rgbToXyz[0][0] * linearR + rgbToXyz[0][1] * linearG + rgbToXyz[0][2] * linearB;
        float y = rgbToXyz[1][0] * linearR + rgbToXyz[1][1] * linearG + rgbToXyz[1][2] * linearB;
        float z = linearR * rgbToXyz[2][0] + linearG * rgbToXyz[2][1] + linearB * rgbToXyz[2][2];
        float[][] xyzToCone = ResultWrapper2.xyzToCone;
        float rA = xyzToCone[0][0] * x + xyzToCone[0][1] * y + xyzToCone[0][2] * z;
        float gA = xyzToCone[1][0] * x + xyzToCone[1][1] * y + xyzToCone[1][2] * z;
        float bA = x * xyzToCone[2][0] + y * xyzToCone[2][1] + z * xyzToCone[2][2];
        float rD = defaultVc.rgbFactors[0] * rA;
        float gD = defaultVc.rgbFactors[1] * gA;
        float bD = defaultVc.rgbFactors[2] * bA;
        float fl = defaultVc.fl;
        // Each adapted channel is scaled by fl, divided by 100 and raised to 0.42 on its
        // magnitude, then mapped to 400F / (F + 27.13) with the sign restored, so negative cone
        // values stay negative.
        float rF = (float) Math.pow((double) (Math.abs(rD) * fl) / 100.0d, 0.42d);
        float gF = (float) Math.pow((double) (Math.abs(gD) * fl) / 100.0d, 0.42d);
        float bF = (float) Math.pow((double) (Math.abs(bD) * fl) / 100.0d, 0.42d);
        float rC = Math.signum(rD) * 400.0f * rF / (rF + 27.13f);
        float gC = Math.signum(gD) * 400.0f * gF / (gF + 27.13f);
        float bC = Math.signum(bD) * 400.0f * bF / (bF + 27.13f);
        // a and b are opponent signals, and u and p2 below are weighted sums; u is the divisor in
        // the chroma term and p2 is the achromatic signal.
        float a = (float) ((double) gC * -12.0d + (double) rC * 11.0d + (double) bC) / 11.0f;
        float b = (float) ((double) (rC + gC) - (double) bC * 2.0d) / 9.0f;

        float gC20 = gC * 20.0f;
        float u = (21.0f * bC + (rC * 20.0f + gC20)) / 20.0f;
        float p2 = (rC * 40.0f + gC20 + bC) / 20.0f;
        // atan2 gives degrees in (-180, 180], so -30 becomes 330 and the hue ends up in [0, 360).
        float atanDegrees = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (atanDegrees < 0.0f) {
            atanDegrees += 360.0f;
        } else if (atanDegrees >= 360.0f) {
            atanDegrees -= 360.0f;
        }
        float hueRadians = 3.1415927f * atanDegrees / 180.0f;
        float ag = p2 * defaultVc.nbb;
        float aw = defaultVc.achromaticResponse;
        float c = defaultVc.surround;
        // J = 100 · (A / Aw)^(c·z) with A = p2 · nbb; when A equals the achromatic response of the
        // conditions, J is 100.
        float j = (float) Math.pow(ag / aw, defaultVc.z * c) * 100.0f;
        // Intermediate results below are computed but not kept.
        Math.sqrt(j / 100.0f);
        float c2 = aw + 4.0f;
        // Hues below 20.14 degrees are shifted up one turn (10 becomes 370) before the
        // eccentricity term cos(h + 2 rad) + 3.8 is taken.
        double huePrime = atanDegrees < 20.14d ? 360.0f + atanDegrees : atanDegrees;
        float t = (float) (Math.cos(huePrime * 3.141592653589793d / 180.0d + 2.0d) + 3.8d) * 0.25f * 3846.1538f
                * defaultVc.nc * defaultVc.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64d - Math.pow(0.29d, defaultVc.backgroundRatio), 0.73d) * (float) Math.pow(t, 0.9d);
        // Chroma = alpha · sqrt(J/100); toColor divides by the same square root to get alpha back.
        float chroma = alpha * (float) Math.sqrt((double) j / 100.0d);
        float m = defaultVc.flRoot * chroma;
        Math.sqrt(alpha * c / c2);
        float mstar = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16(atanDegrees, chroma, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    public final int toColor(ViewingConditions vc) {
        float chroma = this.chroma;
        float j = this.lightness;
        float alpha;
        // With zero chroma or zero J, alpha is set to 0 instead of being divided by sqrt(0).
        if (chroma != 0.0d && j != 0.0d) {
            alpha = chroma / (float) Math.sqrt((double) j / 100.0d);
        } else {
            alpha = 0.0f;
        }
        // Inverts the alpha formula in fromColor: t = (alpha / (1.64 − 0.29^n)^0.73)^(1/0.9),
        // where n is the background ratio.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, vc.backgroundRatio), 0.73d), 1.1111111111111112d);
        double hRad = this.hue * 3.1415927f / 180.0f;
        float e = (float) (Math.cos(2.0d + hRad) + 3.8d) * 0.25f;
        // Recovers A / Aw by raising J/100 to 1/(c·z), the inverse of the power that fromColor
        // uses.
        float ac = (float) Math.pow((double) j / 100.0d, 1.0d / vc.surround / vc.z);

        float ag = vc.achromaticResponse * ac;
        float p1 = e * 3846.1538f * vc.nc * vc.ncb;
        float p2 = ag / vc.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // gamma scales the unit hue vector (cos h, sin h) so that a and b agree with the chroma
        // term t and the achromatic value p2.
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hSin + (11.0f * t * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0f;
        float r = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float g = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bl = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Inverse compression: |x|·27.13 / (400 − |x|), clamped to 0 when |x| exceeds 400, then
        // raised to 1/0.42 ≈ 2.381 and scaled by 100/fl with the sign restored.
        float rUnscaled = (float) Math.max(0.0d, (double) Math.abs(r) * 27.13d / (400.0d - (double) Math.abs(r)));
        float flScale = 100.0f / vc.fl;
        float rScaled = Math.signum(r) * flScale * (float) Math.pow(rUnscaled, 2.380952380952381d);
        float gUnscaled = (float) Math.max(0.0d, (double) Math.abs(g) * 27.13d / (400.0d - (double) Math.abs(g)));
        float gScaled = Math.signum(g) * flScale * (float) Math.pow(gUnscaled, 2.380952380952381d);
        float bUnscaled = (float) Math.max(0.0d, (double) Math.abs(bl) * 27.13d / (400.0d - (double) Math.abs(bl)));
        float bScaled = Math.signum(bl) * flScale * (float) Math.pow(bUnscaled, 2.380952380952381d);
        // Undoes the per-channel adaptation factors; the three cone-to-XYZ products go to
        // ColorInts.fromXyz as X, Y and Z.
        float rX = rScaled / vc.rgbFactors[0];
        float gY = gScaled / vc.rgbFactors[1];
        float bZ = bScaled / vc.rgbFactors[2];
        float[][] coneToXyz = ResultWrapper2.coneToXyz;
        float rLin = coneToXyz[0][0] * rX + coneToXyz[0][1] * gY + coneToXyz[0][2] * bZ;
        float gLin = coneToXyz[1][0] * rX + coneToXyz[1][1] * gY + coneToXyz[1][2] * bZ;

        return ColorInts.fromXyz(rLin, gLin, rX * coneToXyz[2][0] + gY * coneToXyz[2][1] + bZ * coneToXyz[2][2]);
    }
}
