/*
 * Declares a Retrofit endpoint that posts a profile form field and parses the reply into a User.
 */
package com.pelvedex.stalker.model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FacebookUserService {

    /**
     * The returned Call sends nothing until it is executed or enqueued.
     */
    @FormUrlEncoded
    @POST("services/get-facebook-id.php")
    Call<User> getUser(@Field("profile") String profile);
}
