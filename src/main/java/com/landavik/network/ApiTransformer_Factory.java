/*
 * Supplies ApiTransformer instances to Dagger: each get() call pulls a Gson from the provider and
 * passes it to newInstance, so every call builds a new ApiTransformer, while create only wraps the
 * provider.
 */
package com.landavik.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiTransformer_Factory implements Factory<ApiTransformer> {
  private final Provider<Gson> gsonProvider;

  public ApiTransformer_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiTransformer get() {
    return newInstance(gsonProvider.get());
  }

  public static ApiTransformer_Factory create(Provider<Gson> gsonProvider) {
    return new ApiTransformer_Factory(gsonProvider);
  }

  public static ApiTransformer newInstance(Gson gson) {
    return new ApiTransformer(gson);
  }
}
