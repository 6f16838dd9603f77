package net.ellazo;

import com.lannonor.freemusic.model.PlayErrorLog;
import com.lannonor.freemusic.model.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("post_process.html")
    Call<Result> postProcess(@Query("pkg") String pkg);

    @POST("play_error_process.html")
    Call<Void> reportPlayError(@Body PlayErrorLog body);
}
