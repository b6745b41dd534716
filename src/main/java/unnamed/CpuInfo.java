/*
 * Reads the processor count once, during class initialization, and keeps that value afterwards.
 */
package unnamed;

public abstract class CpuInfo {
   public static final int CPU_COUNT;

   static {
      Runtime runtime = Runtime.getRuntime();
      CPU_COUNT = runtime.availableProcessors();
   }
}
