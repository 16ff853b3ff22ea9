/*
 * Declares one class-wide static CoilRecipe2 field, coil, and no methods.
 */
package com.elradex;

import com.elradex.model.CoilRecipe2;

public class CoilBuilder {

    private static CoilRecipe2 coil;


}
