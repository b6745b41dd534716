/*
 * Holds process-wide values built once in the static initializer: a lock object, a ThreadPool
 * constructed with 6, and two strings produced by interleave. Each instance also carries the
 * ReportQueue given to its constructor.
 */
package unnamed;

public final class AppConstants {
        public static final LockObject lock;
        public static final String keyPart;
        public static final String emptyKey;
        public static final ThreadPool threadPool;
        public final ReportQueue handler;
        static {
                lock = new LockObject();
                keyPart = interleave("hts/cahyiseot-agolai.o/1frlglgc/aclg", "");
                emptyKey = interleave("", "");
                threadPool = new ThreadPool(6);
        }

        public AppConstants(ReportQueue handler) {
                this.handler = handler;
        }

        /**
         * Merges two strings character by character, starting with the first argument; the first
         * must be as long as the second or exactly one longer, otherwise IllegalArgumentException
         * is thrown. Example: interleave("abc", "de") gives "adbec", and an empty second argument
         * returns the first unchanged.
         */
        public static String interleave(String first, String second) {
                int expected = first.length() - second.length();
                if (expected < 0 || expected > 1) {
                        throw new IllegalArgumentException("Invalid input received");
                }
                StringBuilder sb = new StringBuilder(first.length() + second.length());
                for (int i = 0; i < first.length(); i++) {
                        sb.append(first.charAt(i));
                        if (second.length() > i) {
                                sb.append(second.charAt(i));
                        }
                }
                return sb.toString();
        }
}
