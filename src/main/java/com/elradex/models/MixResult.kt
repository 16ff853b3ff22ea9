package com.elradex.models

/**
 * The result of mixing two liquids: rows, total amount, PG ratio and nicotine strength.
 */
class MixResult(var resultList: List<Result> = emptyList(),
                var amount: Double = 0.0,
                var ratio: Int = 0,
                var strength: Double = 0.0)
