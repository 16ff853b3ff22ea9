/*
 * Takes the actions of the online liquid rows and passes them on to LiquidUpdateHandler. Favorites
 * and comments first check for a signed-in account. Without one, the user sees a toast and the
 * listener gets failure at once, with no server call. Removing a liquid or a comment goes ahead
 * with no such check here.
 */
package com.elradex.adapters.dataadapter;

import android.content.Context;
import android.widget.Toast;

import com.elradex.UserSingleton;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Comment;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

/**
 * What a tap on an online liquid row asks for. Favorites and comments need the signed-in account
 * (UserSingleton); the server calls run through the LiquidUpdateHandler.
 */
public class LiquidClickHandler {
    private final LiquidUpdateHandler mUpdateHandler;
    private final Context mContext;

    public LiquidClickHandler(LiquidUpdateHandler updateHandler, Context context) {
        mUpdateHandler = updateHandler;
        mContext = context;
    }

    /** The tapped liquid is the one the list keeps in view. */
    public void onLiquidClicked(Liquid liquid) {
        // A null liquid or a liquid with no id is ignored, since there is nothing to track.
        if (liquid != null && liquid.getId() != null) mUpdateHandler.keepInView(liquid.getId());
    }

    public void removeLiquid(Liquid liquid, OnAsyncTaskLiquidFinishedListener listener) {
        mUpdateHandler.asyncRemoveLiquid(liquid, listener);
    }

    public void addFavorite(Long liquidId, Long authorId, OnAsyncTaskFavoriteFinishedListener listener) {
        if (signedIn()) mUpdateHandler.asyncFavorite(true, liquidId, authorId, listener);
        else listener.onFinish(false);
    }

    public void removeFavorite(Long liquidId, Long authorId, OnAsyncTaskFavoriteFinishedListener listener) {
        if (signedIn()) mUpdateHandler.asyncFavorite(false, liquidId, authorId, listener);
        else listener.onFinish(false);
    }

    /** An empty comment is not sent and fails at once. */
    public void commentLiquid(Liquid liquid, String content, OnAsyncTaskLiquidFinishedListener listener) {
        // The content is trimmed before the check, so text of only whitespace counts as empty. The
        // trimmed text is what gets sent.
        if (content.trim().isEmpty() || !signedIn()) {
            listener.onFinish(false, null);
            return;
        }
        // The author is the signed-in account, read again from UserSingleton.
        Comment comment = new Comment().setContent(content.trim()).setAuthor(UserSingleton.getInstance().getAccount());
        mUpdateHandler.asyncComment(liquid.getId(), comment, listener);
    }

    public void removeComment(Long commentId, Long liquidId, Long liquidAuthorId, OnAsyncTaskCommentFinishedListener listener) {
        mUpdateHandler.asyncRemoveComment(commentId, liquidId, liquidAuthorId, listener);
    }

    /**
     * Shows the toast itself, so callers only need the boolean result.
     */
    private boolean signedIn() {
        Account account = UserSingleton.getInstance().getAccount();
        if (account == null) Toast.makeText(mContext, "You need to be logged in", Toast.LENGTH_SHORT).show();
        return account != null;
    }
}
