/*
 * Fills a table, sized to the number of ArrayChecks.VALUES entries, with case numbers 1 to 7 at
 * fixed positions for use by a switch. Each store sits in its own try that catches only
 * NoSuchFieldError, and slots never set stay 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
   public static final int[] switchMap = new int[ArrayChecks.VALUES.clone().length];

   static {
      try {
         switchMap[3] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         switchMap[4] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         switchMap[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         switchMap[5] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         switchMap[6] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         switchMap[0] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         switchMap[1] = 7;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
