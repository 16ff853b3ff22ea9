/*
 * Supplies four application-scoped Gson instances, one unqualified and one per qualifier, so coil,
 * liquid and flavor data each get a separate serializer.
 */
package com.elradex.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

@dagger.Module
public class GsonModule {

    @Provides
    @ApplicationScope
    public Gson gson() {
        return new Gson();
    }

    @CoilComponent
    @Provides
    @ApplicationScope
    public Gson coilGson() {
        // Lets coil data hold NaN or infinite floats, which default Gson rejects when serializing.
        return new GsonBuilder().serializeSpecialFloatingPointValues().create();
    }

    @LiquidComponent
    @Provides
    @ApplicationScope
    public Gson liquidGson() {
        return new GsonBuilder().create();
    }

    @FlavorComponent
    @Provides
    @ApplicationScope
    public Gson flavorGson() {
        return new GsonBuilder().create();
    }
}
