/*
 * Fills a switch table whose length comes from Strings.newArray(5). Indexes 1 to 4 map to
 * themselves, index 0 maps to 5, and any further indexes stay 0.
 */
package unnamed;

public abstract class EnumIndexMap {
   // ordinal-to-case table for a switch over the enum
   public static final int[] switchMap = new int[Strings.newArray(5).length];

   static {
      try {
         switchMap[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         switchMap[2] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         switchMap[3] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         switchMap[4] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         switchMap[0] = 5;
      } catch (NoSuchFieldError e) {}
   }
}
