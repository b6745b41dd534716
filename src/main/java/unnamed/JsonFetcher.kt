/*
 * Performs a blocking HTTPS GET and passes the body, parsed as a JSON object, to onSuccess, or a
 * message to onError; any exception, even one thrown by onSuccess, ends in onError.
 */
package unnamed

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

suspend fun fetchJson(
    url: URL,
    headers: Map<String, String>,
    onSuccess: suspend (JSONObject) -> Unit,
    onError: suspend (String) -> Unit) {
try
    {
        // A non-HTTPS URL fails this cast, and the exception reaches onError.
        val connection = url.openConnection() as HttpsURLConnection
        connection.requestMethod = "GET"
        connection.setRequestProperty("Accept", "application/json")
        // These are set after Accept, so a caller's Accept header replaces it.
        headers.forEach{(key, value) -> connection.setRequestProperty(key, value)}
        val code = connection.responseCode
        // Only 200 succeeds; 204 and other 2xx codes go to onError.
        if (code == 200)
        {
            val inputStream = connection.inputStream
            val inStream = BufferedReader(InputStreamReader(inputStream))
            val responseStrBuilder = StringBuilder()
            var inputStr: String?
            try
            {
                // readLine drops line breaks, so the lines are joined with nothing between them.
                while (inStream.readLine().also { inputStr = it } != null)
                responseStrBuilder.append(inputStr)
            }
            finally
            {
                inStream.close()
                inputStream.close()
                connection.disconnect()
            }
            // Malformed JSON throws here, after the streams are closed, and reaches onError.
            onSuccess(JSONObject(responseStrBuilder.toString()))
        }
        else
            onError("Bad response code: $code")
    }
catch(e: Exception) {onError(e.message ?: e.toString()) }
}
