package com.elrivan.bstage.browser.network;

import com.elrivan.bstage.sdk.core.BmfSdkManager;
import com.elrivan.bstage.sdk.core.network.RestApiInterface;
import com.elrivan.bstage.sdk.core.network.RestApiService;

/**
 * Hands out the one live Retrofit service, the one of BmfSdkManager's RestApiImp, and builds it on
 * first use. Callers reach it as api, service or restApiService, directly or through client,
 * apiClient, retrofitClient or delegate, which are this object too.
 */
public final class RestApi {
    public static final RestApi instance = new RestApi();

    /** The RestApiImp whose service has been built. */
    private RestApiInterface created;

    public static RestApi getInstance() {
        return instance;
    }

    public synchronized RestApiService getApi() {
        RestApiInterface restApi = BmfSdkManager.Companion.get().getRestApi();
        if (restApi != created) {
            restApi.createApi(false);
            created = restApi;
        }
        return restApi.getApi();
    }

    public RestApiService getService() {
        return getApi();
    }

    public RestApiService restApiService() {
        return getApi();
    }

    public RestApi getDelegate() {
        return this;
    }

    public RestApi getClient() {
        return this;
    }

    public RestApi getApiClient() {
        return this;
    }

    public RestApi getRetrofitClient() {
        return this;
    }
}
