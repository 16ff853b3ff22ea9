package com.elradex.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Gson that the Liquid DAO is built with.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LiquidComponent {
}
