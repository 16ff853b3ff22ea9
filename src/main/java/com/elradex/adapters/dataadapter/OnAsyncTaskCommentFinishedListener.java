/*
 * Callback reporting whether a comment operation succeeded, with the resulting Comment.
 */
package com.elradex.adapters.dataadapter;

import com.elradex.vapetool.backend.model.liquidApi.model.Comment;

public interface OnAsyncTaskCommentFinishedListener {
    void onFinish(boolean success, Comment result);
}
