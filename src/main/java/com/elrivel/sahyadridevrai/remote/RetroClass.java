package com.elrivel.sahyadridevrai.remote;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClass {

    /** The API's address; the system property of this name points it elsewhere, such as a local server. */
    public static final String BASE_URL_PROPERTY = "sahyadridevrai.api.url";
    private static final String BASE_URL = "https://greenforestfund.example/api/";

    public static Api getAPIService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }
}
