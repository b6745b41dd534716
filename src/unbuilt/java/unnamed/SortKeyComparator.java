/*
 * Packs many unrelated orderings into one Comparator, chosen by the ordinal given at construction.
 * The public constants cover ordinals 0 to 11. Ordinals 12 to 16 and the default branch are
 * reached only through the public constructor. Ordinal 6 reuses the CODEC_ORDER (8) and
 * PROFILE_ORDER (9) instances to pick and compare the best entry of each list. Each case casts
 * both operands to the type it expects, so passing the wrong type throws ClassCastException.
 */
package unnamed;

import android.os.Build;
import android.os.Message;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

public final class SortKeyComparator implements Comparator {

  public static final SortKeyComparator LONG_ASC = new SortKeyComparator(0);
  public static final SortKeyComparator PACKAGE_INDEX = new SortKeyComparator(1);
  public static final SortKeyComparator PRIORITY_DESC = new SortKeyComparator(2);
  public static final SortKeyComparator INTEGER_UNSET_FIRST = new SortKeyComparator(3);
  public static final SortKeyComparator ZERO_ORDER = new SortKeyComparator(4);
  public static final SortKeyComparator MAX_ELEMENT_ORDER = new SortKeyComparator(5);
  public static final SortKeyComparator LIST_ORDER = new SortKeyComparator(6);
  public static final SortKeyComparator FIRST_ELEMENT_ORDER = new SortKeyComparator(7);
  public static final SortKeyComparator CODEC_ORDER = new SortKeyComparator(8);
  public static final SortKeyComparator PROFILE_ORDER = new SortKeyComparator(9);
  public static final SortKeyComparator RANK_ORDER = new SortKeyComparator(10);
  public static final SortKeyComparator SCORE_ORDER = new SortKeyComparator(11);
  
  /**
   * Selects the rule in compare. Values 0 to 16 have their own cases; any other value uses the
   * Bounds rule.
   */
  public final int ordinal;

  public SortKeyComparator(int i) {
    this.ordinal = i;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    List list;
    List list2;
    // Starting point of the comparison chains used by ordinals 8 and 9.
    ActiveCompareResult start = CompareResult.EQUAL;
    boolean z = true;
    int i = 0;
    switch (this.ordinal) {
      case 0:
        return Long.compare(((Long) obj).longValue(), ((Long) obj2).longValue());
      case 1:
        String str = (String) obj;
        String str2 = (String) obj2;
        List list3 = PackageOrderList.PACKAGE_ORDER;
        // Orders names by their position in PACKAGE_ORDER. An unlisted name has index -1, so it
        // sorts before every listed one: unlisted against index 2 gives -1 - 2 = -3.
        return list3.indexOf(str) - list3.indexOf(str2);
      case 2:
        // The operands are swapped, so higher priorities sort first.
        return ((EventRecordHolder) obj2).priority - ((EventRecordHolder) obj).priority;
      case 3:
        Integer num5 = (Integer) obj;
        Integer num6 = (Integer) obj2;
        ComparatorWrapper naturalOrder = Context2.NATURAL_ORDER;
        // -1 counts as unset and sorts before any other value, and two -1 values are equal.
        // Otherwise the plain difference is returned, for example 3 against 7 gives -4.
        if (num5.intValue() == -1) {
          if (num6.intValue() != -1) {
            return -1;
          }
        } else if (num6.intValue() == -1) {
          return 1;
        } else {
          return num5.intValue() - num6.intValue();
        }
        return 0;
      case 4:
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        ComparatorWrapper naturalOrder2 = Context2.NATURAL_ORDER;
        // Every pair compares equal, so a stable sort keeps the input order.
        return 0;
      case 5:
        list = (List) obj;
        list2 = (List) obj2;
        // Lists are ranked by their maximum elements. Collections.max throws
        // NoSuchElementException on an empty list.
        return ((Variable) Collections.max(list)).compareRank((Variable) Collections.max(list2));
      case 6:
        list = (List) obj;
        list2 = (List) obj2;
        // Chains three keys in this order: each list's best codec under CODEC_ORDER, then the list
        // sizes, then each list's best codec under PROFILE_ORDER.
        return ActiveCompareResult.fromResult(CODEC_ORDER.compare((VideoCodecInfo) Collections.max(list, CODEC_ORDER), (VideoCodecInfo) Collections.max(list2, CODEC_ORDER))).compareInts(list.size(), list2.size()).compareWith((VideoCodecInfo) Collections.max(list, PROFILE_ORDER), (VideoCodecInfo) Collections.max(list2, PROFILE_ORDER), PROFILE_ORDER).toInt();
      case 7:
        list = (List) obj;
        list2 = (List) obj2;
        // Only the first element of each list is compared, so an empty list throws
        // IndexOutOfBoundsException.
        RankedEntry entry = (RankedEntry) list.get(0);
        RankedEntry entry2 = (RankedEntry) list2.get(0);
        return entry.compareRank(entry2);
      case 8:
        VideoCodecInfo videoCodecInfo = (VideoCodecInfo) obj;
        VideoCodecInfo videoCodecInfo2 = (VideoCodecInfo) obj2;
        // Key order: hardware acceleration, level, secure, vendor, and then, in the next
        // statement, max instances, default and adaptive. compareFlags(true, true) always ties, so
        // it adds nothing.
        CompareResult instances = start.compareFlags(videoCodecInfo.hardwareAccelerated, videoCodecInfo2.hardwareAccelerated).compareInts(videoCodecInfo.level, videoCodecInfo2.level).compareFlags(true, true).compareFlags(videoCodecInfo.isSecure, videoCodecInfo2.isSecure).compareFlags(videoCodecInfo.isVendor, videoCodecInfo2.isVendor);
        NaturalOrder.INSTANCE.getClass();
        CompareResult withDefault = instances.compareWith(videoCodecInfo.maxInstances, videoCodecInfo2.maxInstances, ValueHolder.INSTANCE).compareFlags(videoCodecInfo.isDefault, videoCodecInfo2.isDefault);
        CompareResult chain = withDefault.compareFlags(videoCodecInfo.isAdaptive, videoCodecInfo2.isAdaptive);
        // Bitrate is compared only when the first codec is both default and adaptive, so swapping
        // the operands can change which keys are compared.
        return (videoCodecInfo.isDefault && videoCodecInfo.isAdaptive) ? chain.compareInts(videoCodecInfo.maxBitrate, videoCodecInfo2.maxBitrate).toInt() : chain.toInt();
      case 9:
        VideoCodecInfo videoCodecInfo3 = (VideoCodecInfo) obj;
        VideoCodecInfo videoCodecInfo4 = (VideoCodecInfo) obj2;
        ComparatorWrapper order;
        // The direction for the name and second profile comparisons depends only on the first
        // codec: natural order if it is secure and hardware-accelerated, reversed otherwise.
        if (videoCodecInfo3.isSecure && videoCodecInfo3.hardwareAccelerated) {
          order = Context2.NATURAL_ORDER;
        } else {
          order = Context2.NATURAL_ORDER.reverse();
        }
        Integer num3 = Integer.valueOf(videoCodecInfo3.profile);
        Integer num4 = Integer.valueOf(videoCodecInfo4.profile);
        videoCodecInfo3.codec.getClass();
        // Profile is compared with INT_COMPARATOR first, then name, then profile again in the
        // chosen direction.
        return start.compareWith(num3, num4, Context2.INT_COMPARATOR).compareWith(videoCodecInfo3.name, videoCodecInfo4.name, order).compareWith(Integer.valueOf(videoCodecInfo3.profile), Integer.valueOf(videoCodecInfo4.profile), order).toInt();
      case 10:
        Measurement measurement = (Measurement) obj;
        Measurement measurement2 = (Measurement) obj2;
        // Lower rank sorts first.
        return measurement.rank - measurement2.rank;
      case 11:
        Measurement measurement3 = (Measurement) obj;
        Measurement measurement4 = (Measurement) obj2;
        // Float.compare gives a consistent order for NaN and signed zeros as well.
        return Float.compare(measurement3.score, measurement4.score);
      case 12:
        View view = (View) obj;
        View view2 = (View) obj2;
        WeakHashMap views = ViewRegistry.VIEWS;
        float elevation = 0.0f;
        // Elevation is read only on API 21 and above; below that both values stay 0 and the views
        // tie. Higher elevation sorts first.
        float elevation2 = Build.VERSION.SDK_INT >= 21 ? ViewCompatHelper.getElevation(view) : 0.0f;
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 21) {
          elevation = ViewCompatHelper.getElevation(view2);
        }
        if (elevation2 > elevation) {
          return -1;
        }
        return elevation2 < elevation ? 1 : 0;
      case 13:
        PrefetchResult task = (PrefetchResult) obj;
        PrefetchResult task2 = (PrefetchResult) obj2;
        // Exactly one of the two has a view. If the first lacks it, z stays true and the result is
        // 1, so tasks without a view sort last.
        if ((task.view == null) != (task2.view == null)) {
          if (task.view != null) {
            z = false;
          }
          return z ? 1 : -1;
        } else if (task.isPrimary != task2.isPrimary) {
          // Primary tasks come before non-primary ones. Among equals, higher rank comes first,
          // then smaller offset.
          return task.isPrimary ? -1 : 1;
        } else {
          int i3 = task2.rank - task.rank;
          if (i3 != 0) {
            return i3;
          }
          int i4 = task.offset - task2.offset;
          return i4 != 0 ? i4 : i;
        }
      case 14:
        long longValue = ((Message) obj).getWhen();
        long longValue2 = ((Message) obj2).getWhen();
        // Earlier delivery times come first; equal times tie.
        if (longValue != longValue2) {
            return ((Long) longValue).compareTo((Long) longValue2);
        } else {
            return i;
        }
      case 15:
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = (byte[]) obj2;
        // Shorter arrays sort first.
        return bArr.length - bArr2.length;
      case 16:
        OrderedItem item = (OrderedItem) obj;
        OrderedItem item2 = (OrderedItem) obj2;
        int i5 = item.priority - item2.priority;
        // Lower priority values come first, and ties are broken by ascending timestamp.
        return i5 == 0 ? Long.compare(item.timestamp, item2.timestamp) : i5;
      default:
        Bounds bounds = (Bounds) obj;
        Bounds bounds2 = (Bounds) obj2;
        float f = bounds.left;
        float f2 = bounds2.left;
        // Smaller left edge first, then smaller top edge. Only when both are equal do the areas
        // below decide.
        if (f < f2) {
          return -1;
        }
        if (f > f2) {
          return 1;
        }
        float f3 = bounds.top;
        float f4 = bounds2.top;
        if (f3 < f4) {
          return -1;
        }
        if (f3 > f4) {
          return 1;
        }
        float f5 = bounds.right;
        float f6 = bounds.left;
        float f7 = bounds.bottom;
        float f8 = bounds.top;
        float f9 = bounds2.right;
        float f10 = bounds2.left;
        float f11 = bounds2.bottom;
        float f12 = bounds2.top;
        // Area is width times height. With equal left and top edges, a 10x2 box (20) sorts before
        // a 3x3 box (9), giving -1.
        float f13 = (f5 - f6) * (f7 - f8);
        float f14 = (f9 - f10) * (f11 - f12);
        if (f13 > f14) {
          return -1;
        }
        return f13 < f14 ? 1 : 0;
    }
  }
}
