/*
 * Bundles many small one-argument conversions behind a single Mapper and picks the conversion by
 * the integer type given at construction. The static block creates one shared instance for each
 * type from 0 to 21, so callers choose a behaviour by choosing a constant rather than a class.
 * Each branch of apply casts its input to the class it expects, so an input of another class
 * throws ClassCastException. Branches either cast the input through, wrap it in a result object,
 * drop null entries from a list, map a failure to a fixed string, or log and return null.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class FieldMapper implements Mapper {
    public static final FieldMapper PASS_THROUGH;
    public static final FieldMapper LOG_CLICK_FAILURE;
    public static final FieldMapper NULL_STRING;
    public static final FieldMapper CLICK_FAILURE_MESSAGE;
    public static final FieldMapper WRAP_LIST;
    public static final FieldMapper WRAP_ITEM;
    public static final FieldMapper NON_NULL_ITEMS;
    public static final FieldMapper NON_NULL_TAGS;
    public static final FieldMapper SINGLETON_LIST;
    public static final FieldMapper NON_EMPTY_LIST;
    public static final FieldMapper INDEXED_PAIR;
    public static final FieldMapper OPTIONAL_NAME;
    public static final FieldMapper LOG_EXCEPTION;
    public static final FieldMapper STRING_ERROR;
    public static final FieldMapper NON_NULL_STRING;
    public static final FieldMapper BUNDLE_WRAP;
    public static final FieldMapper NON_NULL_ERROR;
    public static final FieldMapper CAST_VALUE;
    public static final FieldMapper CLICK_URL;
    public static final FieldMapper SAFE_URL;
    public static final FieldMapper JSON_NAS;
    public static final FieldMapper LOG_AND_NULL;
    /**
     * Selects the branch in apply; any value outside 0 to 22 falls to the default branch, which
     * returns null.
     */
    public final int type;

    public FieldMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object input) {
        String text;
        switch (this.type)
        {
            case 0: 
            {
                return (e81)input;
            }
            case 1: 
            {
                Throwable throwable = (Throwable)input;
                Setting setting = LinkBuilder.settingNineteen;
                // The throwable is reported only when the flag is on, but the same marker string
                // is returned either way.
                if (((Boolean)Flags.logClickAttestation.getValue()).booleanValue())
                {
                    DependencyRegistry.INSTANCE.crashReporter.report("prepareClickUrl.attestation1", throwable);
                }
                return "failure_click_attok";
            }
            case 2: 
            {
                text = (String)input;
                List pendingTasks = SafeBrowsingManager.pendingTasks;
                // The string is ignored, so this branch returns null for every input.
                return null;
            }
            case 3: 
            {
                Throwable throwable = (Throwable)input;
                return "failure_click_attok";
            }
            case 4: 
            {
                List list = (List)input;
                return new ResultItemList(list);
            }
            case 5: 
            {
                ResultItem item = (ResultItem)input;
                return new ResultItemList(item);
            }
            case 6: 
            {
                List list = (List)input;
                ArrayList result = new ArrayList();
                // Copies only non-null entries and keeps their order: [a, null, b] gives [a, b],
                // an empty list gives an empty list, and a null list throws NullPointerException.
                for (ItemEntry entry : (List<ItemEntry>)list)
                {
                    if (entry != null)
                    {
                        result.add(entry);
                    }
                }
                return result;
            }
            case 7: 
            {
                List list = (List)input;
                ArrayList result = new ArrayList();
                for (TagEntry tag : (List<TagEntry>)list)
                {
                    if (tag != null)
                    {
                        result.add(tag);
                    }
                }
                return result;
            }
            case 8: 
            {
                // The wrapped engine is returned as an immutable one-element list, so callers
                // cannot add to it.
                return Collections.singletonList(MediaBoxParser.wrapNullable((NativeAdEngine)input));
            }
            case 9: 
            {
                ArrayList list = (ArrayList)input;
                // isEmpty() ^ true is a negation: a non-empty list is wrapped, an empty list
                // yields null, and a null list throws NullPointerException.
                return list.isEmpty() ^ true ? new BundleListWriter(1, list): null;
            }
            case 10: 
            {
                NamedIndex namedIndex = (NamedIndex)input;
                text = namedIndex.name;
                int index = namedIndex.index;
                // Unpacks the pair with the index as the first argument and the name as the third;
                // the middle argument is fixed at 0.
                return new ErrorResult(index, 0, text);
            }
            case 11:
            {
                NameHolder holder = (NameHolder)input;
                // A null holder still yields a supplier, with a null name and the same code 3,
                // rather than null.
                if (holder != null)
                {
                    text = holder.name;
                    return new EmptySupplier(text, 3);
                }
                return new EmptySupplier(null, 3);
            }
            case 12:
            {
                Exception exception = (Exception)input;
                // Logs the exception with an empty message and falls back to the same null-name
                // supplier that type 11 gives for a missing holder.
                String message = "";
                Logger4.logError(message, exception);
                return new EmptySupplier(null, 3);
            }
            case 13:
            {
                text = (String)input;
                // Unlike types 14 and 16, a null string is passed into the supplier instead of
                // producing null.
                return new EmptySupplier(text, 4);
            }
            case 14:
            {
                text = (String)input;
                return text != null ? new EmptySupplier(text, 5): null;
            }
            case 15:
            {
                Bundle bundle = (Bundle)input;
                return new BundleResult(5, bundle);
            }
            case 16:
            {
                text = (String)input;
                // Same null check as type 14; only the code given to the supplier differs, 6
                // instead of 5.
                return text != null ? new EmptySupplier(text, 6): null;
            }
            case 17:
            {
                // Returns the input unchanged; the cast only enforces its class.
                return (ResponseValue)input;
            }
            case 18: 
            {
                Result3 result = (Result3)input;
                text = result.primaryValue;
                boolean flag;
                // Order matters: an empty or null value returns "" before the debug check, so the
                // placeholder replaces only non-empty values. Example: null gives "", and "x"
                // gives "fakeForAdDebugLog" in debug mode and "x" otherwise.
                flag = TextUtils.isEmpty(text);
                String placeholder = "fakeForAdDebugLog";
                if (flag)
                {
                    return "";
                }
                flag = Tags.isDebugMode();
                if (flag) {
                    return placeholder;
                }
                return text;
            }
            case 19: 
            {
                Result3 result = (Result3)input;
                // Same rule as type 18, applied to secondaryValue instead of primaryValue.
                text = result.secondaryValue;
                boolean flag;
                flag = TextUtils.isEmpty(text);
                String placeholder = "fakeForAdDebugLog";
                if (flag)
                {
                    return "";
                }
                flag = Tags.isDebugMode();
                if (flag) {
                    return placeholder;
                }
                return text;
            }
            case 20: 
            {
                JSONObject json = (JSONObject)input;
                ArrayList items = ItemRegistry.items;
                // optString returns an empty string, not null, when the key is absent.
                return json.optString("nas");
            }
            case 21: 
            {
                Exception exception = (Exception)input;
                ArrayList items = ItemRegistry.items;
                String message = "";
                // Logs with an empty message and returns null, so the caller receives no value.
                Logger4.logError(message, exception);
                return null;
            }
            case 22: 
            {
                // Same pass-through cast as type 0.
                return (e81)input;
            }
            default: 
            {
                // Any other type expects an Exception and returns null without logging it.
                Exception exception = (Exception)input;
                return null;
            }
        }
    }

    static {
        // Each constant's number must match its case in apply; renumbering one changes the
        // behaviour of every caller that holds that constant.
        PASS_THROUGH = new FieldMapper(0);
        LOG_CLICK_FAILURE = new FieldMapper(1);
        NULL_STRING = new FieldMapper(2);
        CLICK_FAILURE_MESSAGE = new FieldMapper(3);
        WRAP_LIST = new FieldMapper(4);
        WRAP_ITEM = new FieldMapper(5);
        NON_NULL_ITEMS = new FieldMapper(6);
        NON_NULL_TAGS = new FieldMapper(7);
        SINGLETON_LIST = new FieldMapper(8);
        NON_EMPTY_LIST = new FieldMapper(9);
        INDEXED_PAIR = new FieldMapper(10);
        OPTIONAL_NAME = new FieldMapper(11);
        LOG_EXCEPTION = new FieldMapper(12);
        STRING_ERROR = new FieldMapper(13);
        NON_NULL_STRING = new FieldMapper(14);
        BUNDLE_WRAP = new FieldMapper(15);
        NON_NULL_ERROR = new FieldMapper(16);
        CAST_VALUE = new FieldMapper(17);
        CLICK_URL = new FieldMapper(18);
        SAFE_URL = new FieldMapper(19);
        JSON_NAS = new FieldMapper(20);
        LOG_AND_NULL = new FieldMapper(21);
    }

}
