/*
 * Shows the comments on one online liquid in a RecyclerView. Each row shows the comment text and
 * an avatar: the author's stored Base64 image when present, otherwise a picture loaded with Glide
 * from an avatar URL built from the MD5 hash of the author's email. A long press lets the
 * signed-in user delete their own comment through the LiquidClickHandler, and the row leaves the
 * list only when the handler reports success. insert, remove and swap change the list and notify
 * the RecyclerView.
 */
package com.elradex.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.api.client.util.Base64;
import com.elradex.LogUtils;
import com.elradex.R;
import com.elradex.UserSingleton;
import com.elradex.adapters.dataadapter.LiquidClickHandler;
import com.elradex.adapters.dataadapter.OnAsyncTaskCommentFinishedListener;
import com.elradex.vapetool.backend.model.liquidApi.model.Comment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class CommentsOnlineAdapter extends RecyclerView.Adapter<CommentsOnlineAdapter.CustomRecyclerViewHolder> {


    private LayoutInflater inflater;
    private List<Comment> list;
    Context context;
    /**
     * Both ids are passed unchanged to removeComment together with the comment's id.
     */
    Long liquidAuthorId, currentLiqudId;
    LiquidClickHandler clickHandler;


    public CommentsOnlineAdapter(Context context, List<Comment> list, Long currentliquidID, Long liquidAuthorId, LiquidClickHandler clickHandler) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.liquidAuthorId = liquidAuthorId;
        this.clickHandler = clickHandler;
        this.currentLiqudId = currentliquidID;
        // A null list becomes an empty one, so getItemCount and insert work from the start.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }


    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.liquid_online_comment_row, viewGroup, false);
        CustomRecyclerViewHolder holder = new CustomRecyclerViewHolder(view, clickHandler);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewHolder customRecyclerViewHolder, int i) {
        customRecyclerViewHolder.tvContent.setText(getItem(i).getContent());

        // The debug log reads the signed-in account and the comment's author, so both must be
        // non-null whenever rows bind.
        Log.d("ComentsOnlineAdapter", "OnBindAdapter SingleTonUserName: " + UserSingleton.getInstance().getAccount().getName() + " Comment User ID" + getItem(i).getAuthor().getId());
        if (getItem(i).getAuthor().getAvatar() != null && !getItem(i).getAuthor().getAvatar().isEmpty()) {

            customRecyclerViewHolder.ivAvatar.setImageBitmap(convertBase64ToImage(getItem(i).getAuthor().getAvatar()));

        } else {

            String hash = "";
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("MD5");
                md.update(getItem(i).getAuthor().getEmail().getBytes());
                byte byteData[] = md.digest();

                //convert the bytes to hex format
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < byteData.length; j++) {
                    // Adding 0x100 forces three hex digits and substring(1) drops the leading one,
                    // giving two zero-padded digits per byte: 0x0a becomes 266, "10a", then "0a".
                    sb.append(Integer.toString((byteData[j] & 0xff) + 0x100, 16).substring(1));
                }
                hash = sb.toString();
                // The same account icon is the placeholder while loading and the fallback when the
                // load fails.
                Glide.with(context)
                        .load("http://www.gravatar.com/avatar/" + hash + "?d=\"404\"&s=50")
                        .error(R.drawable.ic_action_account_box)
                        .placeholder(R.drawable.ic_action_account_box)
                        .into(customRecyclerViewHolder.ivAvatar);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns null for a position at or past the end instead of throwing.
     */
    public Comment getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    public void insert(Comment item) {
        if (list == null || item == null) {
            return;
        }
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void insert(Comment item, int index) {
        // index must already be occupied, so this overload cannot append: with three items, index
        // 3 is ignored and insert(item) is needed.
        if (list == null || item == null || index < 0 || index >= list.size()) {
            return;
        }
        list.add(index, item);
        notifyItemInserted(index);
    }

    public void remove(final int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Keeps the given list itself and redraws every row; it must not be null, since getItemCount
     * calls size() on it.
     */
    public void swap(List<Comment> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_view_comment_content_avatar)
        ImageView ivAvatar;
        @Bind(R.id.text_view_comment_content)
        TextView tvContent;

        public CustomRecyclerViewHolder(View itemView, final LiquidClickHandler liquidClickHandler) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    final int position = getAdapterPosition();
                    // A row without a position does nothing, yet the long press is still consumed.
                    if (position == RecyclerView.NO_POSITION) {
                        return true;
                    }
                    final Comment item = getItem(position);
                    LogUtils.d("Current liquid ID:" + currentLiqudId + " currentCommentId: " + item.getId());
                    // The ids are Long objects, so they are compared with equals. Only the
                    // comment's author triggers a removal request; other users' long presses do
                    // nothing.
                    if (item.getAuthor().getId().equals(UserSingleton.getInstance().getAccount().getId())) {
                        liquidClickHandler.removeComment(item.getId(), currentLiqudId, liquidAuthorId, new OnAsyncTaskCommentFinishedListener() {
                            @Override
                            public void onFinish(boolean result, Comment comment) {
                                if (result) {
                                    // The row is looked up by its comment when removal finishes,
                                    // so it follows rows that shifted meanwhile. remove() ignores -1.
                                    remove(list.indexOf(item));
                                }
                            }
                        });
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Decodes the Base64 text to bytes and then to a Bitmap; any exception yields null, as does
     * data BitmapFactory cannot decode, and a null bitmap leaves the avatar empty.
     */
    public Bitmap convertBase64ToImage(String encodedImage) {
        Bitmap bitmap = null;
        try {
            InputStream byteArray = new ByteArrayInputStream(Base64.decodeBase64(encodedImage.getBytes()));
            bitmap = BitmapFactory.decodeStream(byteArray);
        } catch (Exception e) {

        }
        return bitmap;
    }
}
