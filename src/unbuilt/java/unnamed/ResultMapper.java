/*
 * Implements RemoteCallable as a set of shared mapper instances. Each instance's type code picks
 * one branch of call, and that branch turns one kind of input into a ListenableFuture. The inputs
 * include an exception, a stream, a response record, a topics result and an index. Error branches
 * either report the error and yield a fallback value, or wrap an exception in a ThrowableResult.
 * Stream branches read, serialize or pipe data, and some branches ignore their input and return
 * CompletedTask.INSTANCE. An instance holds no state besides type, so the static instances can be
 * shared.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultMapper implements RemoteCallable {

  public static final ResultMapper errorHandler = new ResultMapper(0);
  public static final ResultMapper identity = new ResultMapper(1);
  public static final ResultMapper executionErrorUnwrapper = new ResultMapper(2);
  public static final ResultMapper timeoutResponse = new ResultMapper(3);
  public static final ResultMapper emptyStreamResponse = new ResultMapper(4);
  public static final ResultMapper unwrapFirstCause = new ResultMapper(5);
  public static final ResultMapper unwrapCauseOrSelf = new ResultMapper(6);
  public static final ResultMapper unwrapCauseOrSelfAlt = new ResultMapper(7);
  public static final ResultMapper xlResponse = new ResultMapper(8);
  public static final ResultMapper jsonObjectStream = new ResultMapper(9);
  public static final ResultMapper responseToJsonStream = new ResultMapper(10);
  public static final ResultMapper bytesStream = new ResultMapper(11);
  public static final ResultMapper stringStream = new ResultMapper(12);
  public static final ResultMapper sessionIdentity = new ResultMapper(13);
  public static final ResultMapper errorResponse = new ResultMapper(14);
  public static final ResultMapper topicsWrapper = new ResultMapper(15);
  public static final ResultMapper pipeResponse = new ResultMapper(16);
  public static final ResultMapper pipeResponseAlt = new ResultMapper(17);
  public static final ResultMapper emptyResponse = new ResultMapper(18);
  /**
   * Selects the branch of call; the static instances use codes 0 to 18.
   */
  public final int type;

  public ResultMapper(int i) {
    this.type = i;
  }

  @Override
  public final ListenableFuture call(Object obj) throws IOException, JSONException {
    // Each branch casts obj to the type it expects, so a value of another type throws
    // ClassCastException.
    switch (this.type) {
      // Reports the throwable under a fixed tag and recovers with a TopicsResult built on empty
      // asset ids, so the caller gets a successful empty result instead of the failure.
      case 0:
        DependencyRegistry.INSTANCE.codecRegistry.reportError("GetTopicsApiWithRecordObservationActionHandler", (Throwable) obj);
        ReadOnlyList currentTopics = ConstantsHelper.EMPTY_LIST;
        AssetIds empty = AssetIds.EMPTY;
        return MediaBoxParser.wrapNullable(new TopicsResult(empty));
      case 1:
        return (ListenableFuture) obj;
      // Wraps the cause of the ExecutionException, not the exception itself.
      case 2:
        Throwable cause = ((ExecutionException) obj).getCause();
        cause.getClass();
        return new ThrowableResult(cause);
      // Replaces any timeout with a ServiceFailure built with code 5, so the original exception is
      // not passed on.
      case 3:
        TimeoutException timeoutException = (TimeoutException) obj;
        ServiceFailure serviceFailure = new ServiceFailure(5);
        return new ThrowableResult(serviceFailure);
      case 4:
        InputStream inputStream = (InputStream) obj;
        return CompletedTask.INSTANCE;
      // Cases 5 to 7 share one rule: wrap the exception's cause when it has one, otherwise the
      // exception itself, so an ExecutionException without a cause still yields a failed result.
      case 5:
        Throwable error = (ExecutionException) obj;
        Throwable errorCause = error.getCause();
        if (errorCause != null) {
          error = error.getCause();
        }
        error.getClass();
        return new ThrowableResult(error);
      case 6:
        Throwable failure = (ExecutionException) obj;
        Throwable failureCause = failure.getCause();
        if (failureCause != null) {
          failure = failure.getCause();
        }
        failure.getClass();
        return new ThrowableResult(failure);
      case 7:
        Throwable problem = (ExecutionException) obj;
        Throwable problemCause = problem.getCause();
        if (problemCause != null) {
          problem = problem.getCause();
        }
        problem.getClass();
        return new ThrowableResult(problem);
      case 8:
        SignalRequest request = (SignalRequest) obj;
        return CompletedTask.INSTANCE;
      // A null stream and a stream that fails to read or parse both give an empty JSONObject; only
      // the failure is reported.
      case 9:
        JSONObject result;
        InputStream stream = (InputStream) obj;
        JSONObject emptyResult = new JSONObject();
        if (stream == null) {
          return MediaBoxParser.wrapNullable(emptyResult);
        }
        try {
          SessionCookieStore cookieStore = DependencyRegistry.INSTANCE.cookieStore;
          Reader reader = new InputStreamReader(stream);
          // Reads the whole stream in 2048-char pieces until read returns -1 at end of stream; the
          // reader decodes with the platform default charset.
          StringBuilder stringBuilder = new StringBuilder(8192);
          char[] buffer = new char[2048];
          while (true) {
            int read = reader.read(buffer);
            if (read == -1) {
              break;
            }
            stringBuilder.append(buffer, 0, read);
          }
          result = new JSONObject(stringBuilder.toString());
        } catch (IOException | JSONException e) {
          DependencyRegistry.INSTANCE.codecRegistry.reportError("AdsServiceSignalTask.startAdsServiceSignalTask", e);
          result = emptyResult;
        }
        return MediaBoxParser.wrapNullable(result);
      // Serializes the tracking state to UTF-8 JSON bytes. Here response holds count, headers maps
      // each non-null key to an array of its non-null values, body is added only when label is
      // set, and latency holds timestamp. For example, values {a: [x, null]} becomes headers {a:
      // [x]}.
      case 10:
        TrackingState trackingState = (TrackingState) obj;
        JSONObject response = new JSONObject();
        try {
          response.put("response", trackingState.count);
          JSONObject headers = new JSONObject();
          for (String key : (Set<String>) trackingState.values.keySet()) {
            if (key != null) {
              List list = (List) trackingState.values.get(key);
              JSONArray values = new JSONArray();
              List<String> headersValue = list;
              for (String value : headersValue) {
                if (value != null) {
                  values.put(value);
                }
              }
              headers.put(key, values);
            }
          }
          response.put("headers", headers);
          if (trackingState.label != null) {
            response.put("body", trackingState.label);
          }
          response.put("latency", trackingState.timestamp);
        } catch (JSONException e) {
          Logger4.error("Error converting response to JSONObject: " + e.getMessage());
          throw new JSONException("Parsing HTTP Response: " + e.getCause());
        }
        return MediaBoxParser.wrapNullable(new ByteArrayInputStream(response.toString().getBytes(StandardCharsets.UTF_8)));
      case 11:
        return MediaBoxParser.wrapNullable(new ByteArrayInputStream(((JSONObject) obj).toString().getBytes(StandardCharsets.UTF_8)));
      case 12:
        return MediaBoxParser.wrapNullable(new EmptySupplier((String) obj, 1));
      // Cases 13 and 16 differ only in the middle ErrorResult argument (0 versus 2); a null index
      // maps to index -1 with no name.
      case 13:
        NamedIndex namedIndex = (NamedIndex) obj;
        if (namedIndex == null) {
          return MediaBoxParser.wrapNullable(new ErrorResult(-1, 0, null));
        }
        return MediaBoxParser.wrapNullable(new ErrorResult(namedIndex.index, 0, namedIndex.name));
      case 14:
        Throwable throwable = (Throwable) obj;
        return CompletedTask.INSTANCE;
      // Turns each topic id into a TopicProto carrying its id, taxonomy version and model version,
      // and collects them in one container. The container's bytes are returned Base64-encoded with
      // flag 1, which is Android's NO_PADDING.
      case 15:
        TopicsResult topicsResult = (TopicsResult) obj;
        ProtoBuilder builder = ItemContainer.newBuilder3();
        for (TopicId topicId : (List<TopicId>) topicsResult.values) {
          ProtoBuilder itemBuilder = TopicProto.newBuilder();
          int id = topicId.topicId;
          // makeMutable is called before each setter that writes to the builder's instance.
          itemBuilder.makeMutable();
          TopicProto.setTopicId((TopicProto) itemBuilder.instance, id);
          itemBuilder.makeMutable();
          TopicProto.setTaxonomyVersion((TopicProto) itemBuilder.instance, topicId.taxonomyVersion);
          itemBuilder.makeMutable();
          TopicProto.setModelVersion((TopicProto) itemBuilder.instance, topicId.modelVersion);
          TopicProto item = (TopicProto) itemBuilder.build();
          builder.makeMutable();
          ItemContainer.addItem((ItemContainer) builder.instance, item);
        }
        return MediaBoxParser.wrapNullable(new ErrorResult(1, 1, Base64.encodeToString(((ItemContainer) builder.build()).toByteArray(), 1)));
      case 16:
        NamedIndex typedIndex = (NamedIndex) obj;
        if (typedIndex == null) {
          return MediaBoxParser.wrapNullable(new ErrorResult(-1, 2, null));
        }
        return MediaBoxParser.wrapNullable(new ErrorResult(typedIndex.index, 2, typedIndex.name));
      case 17:
        PendingUpdate update = (PendingUpdate) obj;
        return CompletedTask.INSTANCE;
      case 18:
        // Returns the future produced by the graph's resolver as is.
        return (ListenableFuture) ((DependencyGraph2) obj).implementsResolver.resolve();
      case 19:
        Exception exception = (Exception) obj;
        Logger4.errorWithException("Error during loading assets.", exception);
        return CompletedTask.INSTANCE;
      // Cases 20 and 21 create a pipe and hand the write end and the source stream to a
      // MeasurementTask on the default executor. They return the read end at once, so the caller
      // can read while the task is still writing.
      case 20:
        InputStream source = (InputStream) obj;
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        ParcelFileDescriptor readEnd = pipe[0];
        ParcelFileDescriptor writeEnd = pipe[1];
        AppExecutors.defaultExecutor.execute(new MeasurementTask(source, 9, writeEnd));
        return MediaBoxParser.wrapNullable(readEnd);
      case 21:
        InputStream input = (InputStream) obj;
        ParcelFileDescriptor[] descriptors = ParcelFileDescriptor.createPipe();
        ParcelFileDescriptor readSide = descriptors[0];
        ParcelFileDescriptor writeSide = descriptors[1];
        AppExecutors.defaultExecutor.execute(new MeasurementTask(input, 9, writeSide));
        return MediaBoxParser.wrapNullable(readSide);
      // Any other code yields an empty string.
      default:
        Exception ignored = (Exception) obj;
        return MediaBoxParser.wrapNullable("");
    }
  }
}
