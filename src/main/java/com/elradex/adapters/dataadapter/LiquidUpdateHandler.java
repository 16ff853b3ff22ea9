/*
 * Runs each server call through run, which does the call on an AsyncTask background thread with
 * the liquid API for the context. The result goes to a callback on the main thread. An IOException
 * becomes a null result, and every caller reads null as failure. Removing a liquid shows a
 * snackbar whose Undo creates the liquid again with a second call and tells the same listener.
 * keepInView passes a liquid id to the ScrollHandler as the stable id to scroll to.
 */
package com.elradex.adapters.dataadapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.elradex.ApiServices;
import com.elradex.SnackbarManager;
import com.elradex.cloud.adapters.ScrollHandler;
import com.elradex.vapetool.backend.model.liquidApi.LiquidApi;
import com.elradex.vapetool.backend.model.liquidApi.model.Comment;
import com.elradex.vapetool.backend.model.liquidApi.model.ErrorResponse;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.io.IOException;

/**
 * Runs the online liquid list's server calls in the background and reports on the main thread. A
 * call that fails or gets no answer reports failure. A removed liquid can be brought back from its
 * snackbar.
 */
public class LiquidUpdateHandler {
    private final Context mContext;
    private final ScrollHandler mScrollHandler;
    private final View mSnackbarAnchor;

    public LiquidUpdateHandler(Context context, ScrollHandler scrollHandler, View snackbarAnchor) {
        mContext = context;
        mScrollHandler = scrollHandler;
        mSnackbarAnchor = snackbarAnchor;
    }

    public void keepInView(long liquidId) {
        mScrollHandler.setSmoothScrollStableId(liquidId);
    }

    /** On success the listener gets no liquid (its row goes); after an undo, the stored liquid again. */
    public void asyncRemoveLiquid(final Liquid liquid, final OnAsyncTaskLiquidFinishedListener listener) {
        run(api -> api.removeLiquid(liquid.getId()).execute(), (ErrorResponse response) -> {
            listener.onFinish(response != null, null);
            // A null response means the call failed. The failure snackbar is short and offers no
            // undo.
            if (response == null) {
                SnackbarManager.show(Snackbar.make(mSnackbarAnchor, "Could not remove " + liquid.getName(), Snackbar.LENGTH_SHORT));
                return;
            }
            SnackbarManager.show(Snackbar.make(mSnackbarAnchor, liquid.getName() + " removed", Snackbar.LENGTH_LONG)
                    .setAction("Undo", v -> run(api -> api.create(liquid).execute(), (Liquid restored) -> {
                        listener.onFinish(restored != null, restored);
                        if (restored != null && restored.getId() != null) keepInView(restored.getId());
                    })));
        });
    }

    public void asyncFavorite(final boolean add, final Long liquidId, final Long authorId, final OnAsyncTaskFavoriteFinishedListener listener) {
        // One call shape serves both ways: add picks addFavorite, otherwise removeFavorite, each
        // with the same ids.
        run(api -> (add ? api.addFavorite(liquidId, authorId) : api.removeFavorite(liquidId, authorId)).execute(),
                (ErrorResponse response) -> listener.onFinish(response != null));
    }

    /** The listener gets the liquid with all its comments as the server answers it. */
    public void asyncComment(final Long liquidId, final Comment comment, final OnAsyncTaskLiquidFinishedListener listener) {
        run(api -> api.commentLiquid(liquidId, comment).execute(), (Liquid liquid) -> listener.onFinish(liquid != null, liquid));
    }

    public void asyncRemoveComment(final Long commentId, final Long liquidId, final Long authorId, final OnAsyncTaskCommentFinishedListener listener) {
        run(api -> api.removeComment(commentId, liquidId, authorId).execute(), (ErrorResponse response) -> listener.onFinish(response != null, null));
    }

    /**
     * A server call that may throw IOException; run catches it.
     */
    private interface Call<T> {
        T run(LiquidApi api) throws IOException;
    }

    private interface Done<T> {
        void done(T result);
    }

    private <T> void run(final Call<T> call, final Done<T> done) {
        // onPostExecute runs on the main thread, which is why the callbacks can show snackbars and
        // touch views.
        new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                try {
                    return call.run(ApiServices.getLiquidApi(mContext));
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T result) {
                done.done(result);
            }
        }.execute();
    }
}
