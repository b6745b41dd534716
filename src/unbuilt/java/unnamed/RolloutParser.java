package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter between JSON serialized Rollout Assignment and ob.
 */
public abstract class RolloutParser {
     public static final PathEditHelper converter;

    static {
        g40 builder = new g40();

        Class rolloutClass = RolloutParser.class;
        k9 encoderConfig = k9.if__2;
        builder.if__2(rolloutClass, encoderConfig);
        builder.if__2(ob.class, encoderConfig);
        converter = new PathEditHelper(builder, 8);
    }

    /**
     * Take a json String, parse it into a set of fields, then create a ob using those
     * fields.
     *
     * @return ob built from the fields pulled from the input JSON.
     * Throws a JSONException if there are any issue with the parsing.
     */
    public static ob parseRollout(String rolloutAssignmentEncoded) throws JSONException {
        JSONObject rolloutAssignmentJson = new JSONObject(rolloutAssignmentEncoded);

        String rolloutId = rolloutAssignmentJson.getString("rolloutId");
        String parameterKey = rolloutAssignmentJson.getString("parameterKey");
        String parameterValue = rolloutAssignmentJson.getString("parameterValue");
        String variantId = rolloutAssignmentJson.getString("variantId");
        long templateVersion = rolloutAssignmentJson.getLong("templateVersion");

        int maxValueLength = 256;

        if (parameterValue.length() > maxValueLength) {

            String tmp = parameterValue.substring(0, 256);

            // Long parameter values are cut to 256 characters.

            parameterValue = tmp;
        }

        return new ob(
                rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }

}
