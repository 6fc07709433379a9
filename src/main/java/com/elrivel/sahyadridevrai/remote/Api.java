package com.elrivel.sahyadridevrai.remote;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The organisation's API: each form is posted as a raw JSON body and answered with a JSON object.
 */
public interface Api {

    @POST("register")
    Call<JsonObject> postRawJSON(@Body JsonObject body);

    @POST("member")
    Call<JsonObject> postMember(@Body JsonObject body);
}
