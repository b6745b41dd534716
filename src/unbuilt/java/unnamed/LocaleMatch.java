/*
 * Scores one `Track` against language, locale and rule preferences so candidates can be sorted and
 * grouped. The constructor computes every field once from the track, the `TrackOptions` rules, a
 * flag word and a `Scope2` visibility check. It finds the first matching preferred language, the
 * first matching system locale, the track class's position in the rule keys, two flag bits, and a
 * tier of 0, 1 or 2. `compareRank` then orders two matches field by field through a
 * `ComparisonChain`, while `matches` groups entries that share priority, bucket, class name and
 * flag bits.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

public final class LocaleMatch extends RankedItem implements Comparable
{
    public final String locale;
    public final boolean exported;
    public final int languageIndex;
    public final int languageScore;
    public final int reservedScore;
    public final boolean systemFlag;
    public final int priority;
    public final int bucket;
    public final int rank;
    public final boolean hasMatch;
    public final int localeIndex;
    public final int localeScore;
    public final TrackOptions ruleSet;
    public final int classIndex;
    public final boolean isTransient;
    public final boolean isVolatile;
    public final int tier;

    public LocaleMatch(int selectedOp, Track record, int validOps, TrackOptions ruleList, int clonedFlag, boolean localeCompareInstance, Scope2 result) {
        super(selectedOp, record, validOps);
        this.ruleSet = ruleList;
        // Bit mask checked against `clonedFlag` when choosing tier 2: 16 (0x10) normally, 24
        // (0x18) when `ruleSet.debug` is set, so debug mode also accepts bit 0x08.
        int _adFormatOption = true != this.ruleSet.debug ? 16 : 24;
        this.locale = LocaleRules.normalizeTag(this.record.tag);
        this.exported = LocaleRules.matchesFlag(clonedFlag, false);
        // Finds the first entry of `ruleSet.languageList` that `LocaleRules.matchLocale` scores
        // above zero. For a list of "en", "fr" where only "fr" scores 3, `languageIndex` becomes 1
        // and `languageScore` 3.
        int localeRuleNumber = this.ruleSet.languageList.size();
        int localeMatchBinArrayIndex;
        int localeMatchResultValue = 0;
        for (localeMatchBinArrayIndex = 0; localeMatchBinArrayIndex < localeRuleNumber; ++localeMatchBinArrayIndex) {
            localeMatchResultValue = LocaleRules.matchLocale(this.record, (String)this.ruleSet.languageList.get(localeMatchBinArrayIndex), false);
            if (localeMatchResultValue > 0) break;
        }
        // No preferred language matched
        if (localeMatchBinArrayIndex >= localeRuleNumber) {
            // `Integer.MAX_VALUE` stands for no match and is larger than any real list index.
            localeMatchBinArrayIndex = Integer.MAX_VALUE;
            localeMatchResultValue = 0;
        }
        this.languageIndex = localeMatchBinArrayIndex;
        this.languageScore = localeMatchResultValue;
        // Always zero, so its step in `compareRank` never decides the order.
        this.reservedScore = Integer.bitCount(0);
        // Taken from the low bit of `record.flags`.
        this.systemFlag = true == ((this.record.flags & 1) == 1);
        this.priority = this.record.priority;
        this.bucket = this.record.bucket;
        this.rank = this.record.ruleId;
        this.hasMatch = result.isVisible(this.record);
        Configuration configuration = Resources.getSystem().getConfiguration();
        String[] systemLocales;
        // API 24 and later report the locale list as comma-separated tags, and the -1 limit keeps
        // empty trailing pieces. Older releases expose only `configuration.locale`. Each tag is
        // normalized, then the same first-positive-score search runs over them.
        if (ArrayUtil.SDK_INT >= 24) {
            systemLocales = configuration.getLocales().toLanguageTags().split(",", -1);
        } else {
            systemLocales = new String[]{ArrayUtil.toLanguageTag(configuration.locale)};
        }
        for (int i = 0; i < systemLocales.length; i++) {
            systemLocales[i] = ArrayUtil.normalizeLanguageCode(systemLocales[i]);
        }
        localeMatchResultValue = 0;
        for (localeMatchBinArrayIndex = 0; localeMatchBinArrayIndex < systemLocales.length; ++localeMatchBinArrayIndex) {
            localeMatchResultValue = LocaleRules.matchLocale(this.record, systemLocales[localeMatchBinArrayIndex], false);
            if (localeMatchResultValue > 0) break;
        }
        // No system locale matched
        if (localeMatchBinArrayIndex >= systemLocales.length) {
            localeMatchBinArrayIndex = Integer.MAX_VALUE;
            localeMatchResultValue = 0;
        }
        this.localeIndex = localeMatchBinArrayIndex;
        this.localeScore = localeMatchResultValue;
        localeRuleNumber = 0;
        // `classIndex` is the position of `record.className` in `ruleSet.keyList`, or
        // `Integer.MAX_VALUE` when the name is null or absent. `localeRuleNumber` is reused to
        // hold the found index.
        for (localeMatchBinArrayIndex = 0; localeMatchBinArrayIndex < this.ruleSet.keyList.size(); ++localeMatchBinArrayIndex) {
            if (this.record.className == null || !this.record.className.equals(this.ruleSet.keyList.get(localeMatchBinArrayIndex))) continue;
            localeRuleNumber = localeMatchBinArrayIndex;
            break;
        }
        this.classIndex = localeMatchBinArrayIndex >= this.ruleSet.keyList.size() ? Integer.MAX_VALUE : localeRuleNumber;
        // `isTransient` needs bit 0x80 set with bit 0x100 clear, so flags 0x80 give true but 0x180
        // give false. `isVolatile` tests bit 0x40 alone.
        this.isTransient = (clonedFlag & 0x180) == 128;
        this.isVolatile = (clonedFlag & 0x40) == 64;
        // The tier is 0 when `clonedFlag` fails `matchesFlag` under `ruleSet.trimmed`, or when the
        // track is neither scope-visible nor under lenient rules. Tier 2 needs all of these: the
        // plain flag check, a scope match, a `ruleId` other than -1, sorted rules or
        // `localeCompareInstance` false, and `clonedFlag` sharing a bit with the mask (flag 0x10
        // without debug gives 16 & 16, nonzero). Otherwise the tier is 1.
        if (!LocaleRules.matchesFlag(clonedFlag, this.ruleSet.trimmed)) {
            localeMatchBinArrayIndex = 0;
        } else if (this.hasMatch || this.ruleSet.lenient) {
            localeMatchBinArrayIndex = LocaleRules.matchesFlag(clonedFlag, false) && this.hasMatch && this.record.ruleId != -1 && (this.ruleSet.sorted || !localeCompareInstance) && (_adFormatOption & clonedFlag) != 0 ? 2 : 1;
        } else {
            localeMatchBinArrayIndex = 0;
        }
        this.tier = localeMatchBinArrayIndex;
    }

    @Override
    public final int compareTo(Object object) {
        return this.compareRank((LocaleMatch)object);
    }

    public final int compareRank(LocaleMatch matchResultInstance) {
        // The final tie-breakers use `LocaleRules.normalOrder` when this entry is both exported
        // and scope-visible, else its reverse. The direction is chosen from this entry alone.
        SortOrder primaryStringOrder = this.exported && this.hasMatch ? LocaleRules.normalOrder : LocaleRules.normalOrder.reverse2();
        DescendingOrder descendingOrder = DescendingOrder.INSTANCE;
        // The first differing field decides, in this order: export flag, preferred-language index
        // and score, system flag, system-locale index and score, scope match, class index, rank,
        // transient and volatile bits, then priority and bucket. The last rank step uses the
        // tie-breaker order only when both locales are equal, otherwise
        // `LocaleRules.reversedOrder`. `compareBooleans(true, true)` always ties.
        return ComparisonChain.INSTANCE.compareBooleans(this.exported, matchResultInstance.exported).compareValues(this.languageIndex, matchResultInstance.languageIndex, descendingOrder).compareInts(this.languageScore, matchResultInstance.languageScore).compareInts(this.reservedScore, matchResultInstance.reservedScore).compareBooleans(this.systemFlag, matchResultInstance.systemFlag).compareBooleans(true, true).compareValues(this.localeIndex, matchResultInstance.localeIndex, descendingOrder).compareInts(this.localeScore, matchResultInstance.localeScore).compareBooleans(this.hasMatch, matchResultInstance.hasMatch).compareValues(this.classIndex, matchResultInstance.classIndex, descendingOrder).compareValues(this.rank, matchResultInstance.rank, LocaleRules.reversedOrder).compareBooleans(this.isTransient, matchResultInstance.isTransient).compareBooleans(this.isVolatile, matchResultInstance.isVolatile).compareValues(this.priority, matchResultInstance.priority, primaryStringOrder).compareValues(this.bucket, matchResultInstance.bucket, primaryStringOrder).compareValues(this.rank, matchResultInstance.rank, ArrayUtil.equalStrings(this.locale, matchResultInstance.locale) ? primaryStringOrder : LocaleRules.reversedOrder).toInt();
    }

    @Override
    public final boolean matches(RankedItem matchResult) {
        LocaleMatch other = (LocaleMatch)matchResult;
        TrackOptions trackOptions = this.ruleSet;
        // Throws `NullPointerException` when `ruleSet` is null; the result is not used further.
        trackOptions.getClass();
        // Because -1 is excluded, an entry whose priority or bucket is -1 never matches anything,
        // not even an identical entry.
        return this.record.priority != -1 && this.record.priority == other.record.priority && this.record.className != null && TextUtils.equals(this.record.className, other.record.className) && this.record.bucket != -1 && this.record.bucket == other.record.bucket && this.isTransient == other.isTransient && this.isVolatile == other.isVolatile;
    }

    @Override
    public final int getTier() {
        return this.tier;
    }
}
