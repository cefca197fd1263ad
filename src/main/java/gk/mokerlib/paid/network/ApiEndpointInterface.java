/*
 * Retrofit call that downloads a body from a caller-given URL, streamed instead of buffered.
 */
package gk.mokerlib.paid.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiEndpointInterface {

  @Streaming
  @GET
  Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
