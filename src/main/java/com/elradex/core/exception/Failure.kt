/*
 * Models failures as a sealed hierarchy where each failure carries an optional text reason and an
 * optional string resource id, both null by default. General failures extend Failure directly,
 * while feature-specific ones extend FeatureFailure so callers can match them as a group.
 */
package com.elradex.core.exception

import android.support.annotation.StringRes

sealed class Failure(val reason: String? = null, @StringRes val reasonResId: Int? = null) {
    class NetworkConnection(reason: String? = null, @StringRes reasonResId: Int? = null) : Failure(reason, reasonResId)
    class ServerError(reason: String? = null, @StringRes reasonResId: Int? = null) : Failure(reason, reasonResId)
    class StorageError(reason: String? = null, @StringRes reasonResId: Int? = null) : Failure(reason, reasonResId)

    abstract class FeatureFailure(reason: String? = null, @StringRes reasonResId: Int? = null) : Failure(reason, reasonResId)
    class ExportToCsvError(reason: String? = null, @StringRes reasonResId: Int? = null) : FeatureFailure(reason, reasonResId)
    class UploadNewPhotoError(reason: String? = null, @StringRes reasonResId: Int? = null) : FeatureFailure(reason, reasonResId)
    class CouldNotCreateNewPhotoError(reason: String? = null, @StringRes reasonResId: Int? = null) : FeatureFailure(reason, reasonResId)
}
