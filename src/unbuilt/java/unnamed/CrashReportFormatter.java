/*
 * Turns a BundleMap report into text: formatState converts it to a HashMap, hands that map to the
 * sanitizer, then formats it, while onStateChanged does nothing.
 */
package unnamed;

import java.util.HashMap;

public final class CrashReportFormatter implements StateCallback {

   public final MapFormatter formatter;
   public final SerialExecutor2 sanitizer;

   public CrashReportFormatter(MapFormatter formatter, SerialExecutor2 sanitizer) {
      this.formatter = formatter;
      this.sanitizer = sanitizer;
   }

   @Override
   public void onStateChanged(BundleMap crashReport) {

   }

   @Override
   public String formatState(BundleMap report) {
      HashMap metadata = report.toMap();
      sanitizer.sanitize(metadata);
      return formatter.format(metadata);
   }
}
