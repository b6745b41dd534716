package unnamed;

public abstract class AndroidSdkInt {
    /**
     * Computed once on first class load. Callers must handle null.
     */
    public static final Integer sdkInt = createSdkInt();
    // Reads Build.VERSION.SDK_INT by reflection; null when not on Android or not positive
    private static Integer createSdkInt(){
        Integer i;
        try {
            Object object = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            i = (Integer)object;
        } catch (Throwable e) {
            i = null;
        }
        return ((i == null) || (i <= 0)) ? null : i;
    }
}
