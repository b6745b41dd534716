/*
 * Keeps eleven lists of pending entries. hasPending reports whether any list holds something, and
 * flush hands entries to ErrorHandler2.handle. For most lists one entry makes flush hand over the
 * last entry and throw, so flush returns normally only when they are empty. pendingCases alone is
 * emptied entry by entry while the inherited flushTarget is null.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueues extends AbstractFlushable {
    public final ArrayList pendingCases = new ArrayList();
    public final ArrayList pendingElse = new ArrayList();
    public final ArrayList pendingGotos = new ArrayList();
    public final ArrayList pendingThis = new ArrayList();
    public final ArrayList pendingBreaks = new ArrayList();
    public final ArrayList pendingCatches = new ArrayList();
    public final ArrayList pendingClasses = new ArrayList();
    public final ArrayList pendingConsts = new ArrayList();
    public final ArrayList pendingFinals = new ArrayList();
    public final ArrayList pendingSupers = new ArrayList();
    public final ArrayList pendingThrows = new ArrayList();

    @Override
    public final boolean hasPending() {
        // Nested lists are not looked into, so pendingCatches holding a single empty inner list
        // still counts as pending.
        if (this.pendingElse.isEmpty() && this.pendingThis.isEmpty() && this.pendingGotos.isEmpty() && this.pendingCases.isEmpty() && this.pendingFinals.isEmpty() && this.pendingSupers.isEmpty() && this.pendingConsts.isEmpty() && this.pendingThrows.isEmpty() && this.pendingCatches.isEmpty() && this.pendingBreaks.isEmpty() && this.pendingClasses.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public final void flush() {
        int i;
        int i2;
        int i3 = this.pendingGotos.size() - 1;
        if (i3 >= 0) {
            ErrorHandler2.handle(this.pendingGotos.get(i3));
            throw null;
        }
        int i4 = this.pendingCases.size() - 1;
        // Cases go from last to first and each is removed after handling; with flushTarget set,
        // the first handled case throws before it is removed.
        while (i4 >= 0) {
            ErrorHandler2.handle(this.pendingCases.get(i4));
            if (this.flushTarget != null) {
                throw null;
            }
            this.pendingCases.remove(i4);
            i4--;
        }
        i = this.pendingElse.size() - 1;
        if (i >= 0) {
            ErrorHandler2.handle(this.pendingElse.get(i));
            throw null;
        }
        i2 = this.pendingThis.size() - 1;
        if (i2 >= 0) {
            ErrorHandler2.handle(this.pendingThis.get(i2));
            throw null;
        }
        this.pendingThis.clear();
        // Gotos, cases, else and this are empty here, so this holds only when catches, breaks,
        // classes, supers, finals, consts or throws have entries.
        if (hasPending()) {
            i4 = this.pendingCatches.size() - 1;
            // Each entry is itself a list; empty inner lists are skipped, and the first non-empty
            // one found from the end has its last element handed over.
            while (i4 >= 0) {
                ArrayList arrayList = (ArrayList) this.pendingCatches.get(i4);
                i3 = arrayList.size() - 1;
                if (i3 >= 0) {
                    ErrorHandler2.handle(arrayList.get(i3));
                    throw null;
                }
                i4--;
            }
            i4 = this.pendingBreaks.size() - 1;
            while (i4 >= 0) {
                ArrayList arrayList2 = (ArrayList) this.pendingBreaks.get(i4);
                i = arrayList2.size() - 1;
                if (i >= 0) {
                    ErrorHandler2.handle(arrayList2.get(i));
                    throw null;
                }
                i4--;
            }
            i4 = this.pendingClasses.size() - 1;
            while (i4 >= 0) {
                ArrayList arrayList3 = (ArrayList) this.pendingClasses.get(i4);
                i2 = arrayList3.size() - 1;
                if (i2 >= 0) {
                    ErrorHandler2.handle(arrayList3.get(i2));
                    throw null;
                }
                i4--;
            }
            checkEmpty(this.pendingSupers);
            checkEmpty(this.pendingFinals);
            checkEmpty(this.pendingConsts);
            checkEmpty(this.pendingThrows);
            // allNonEmpty is reported from its first element and is checked and cleared only when
            // one of the lists above counted as pending.
            if (this.allNonEmpty.size() > 0) {
                ErrorHandler2.handle(this.allNonEmpty.get(0));
                throw null;
            }
            this.allNonEmpty.clear();
        }
    }

    // Hands the last entry of a non-empty list to the error handler and stops.
    public static void checkEmpty(ArrayList list) {
        int i = list.size() - 1;
        if (i >= 0) {
            ErrorHandler2.handle(list.get(i));
            throw null;
        }
    }
}
