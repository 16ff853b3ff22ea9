/*
 * A dialog fragment that collects a gear label and an optional picture, then passes both to
 * UserPageActivity.pushGear when Add is pressed. The picker is started from the host activity, so
 * its result lands there rather than here, and the picture comes back as an event. This dialog
 * receives that event because it stays registered on EventBus for its whole lifetime. The picture
 * handler decodes, scales, PNG-encodes and previews the image.
 */
package com.elradex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.elradex.R;
import com.elradex.model.EventGearPicture;
import com.google.api.client.util.Base64;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Adds a gear entry on the user page: a label and a picture. The picture is picked by the user
 * page (request 200), which hands it back as an EventGearPicture; it is sent as Base64 PNG.
 */
public class GearAddDialog extends DialogFragment {
    /** Pictures are scaled to this width before they are sent. */
    private static final int PICTURE_WIDTH = 140;

    private ImageView ivPicture;
    /**
     * Stays null until a picture is read, so Add without a picture passes null to pushGear.
     */
    private String picture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gear_add, null);
        final EditText etLabel = view.findViewById(R.id.edit_text_gear_label);
        ivPicture = view.findViewById(R.id.image_view_gear_picture);
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started on the activity, so the activity's onActivityResult receives the result,
                // not this fragment's.
                getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 200);
            }
        });
        // The Add handler casts the host, so this dialog only works inside UserPageActivity; any
        // other host throws ClassCastException when Add is tapped.
        return new AlertDialog.Builder(getActivity())
                .setTitle("New gear")
                .setView(view)
                .setPositiveButton("Add", (dialog, which) -> ((UserPageActivity) getActivity()).pushGear(etLabel.getText().toString(), picture))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Subscribe
    public void onGearPicture(EventGearPicture event) {
        try (InputStream stream = getActivity().getContentResolver().openInputStream(event.getUri())) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // decodeStream returns null for data it cannot decode. Turning that into an
            // IOException sends it to the same toast as a read failure.
            if (bitmap == null) throw new IOException("not an image");
            // Keeps the aspect ratio at width 140. A 700×500 picture gives 500 * 140 / 700 = 100,
            // and the max keeps a very wide picture at least 1 pixel high.
            int height = Math.max(1, bitmap.getHeight() * PICTURE_WIDTH / bitmap.getWidth());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, PICTURE_WIDTH, height, true);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the encoder ignores the quality of 100.
            scaled.compress(Bitmap.CompressFormat.PNG, 100, png);
            picture = Base64.encodeBase64String(png.toByteArray());
            ivPicture.setImageBitmap(scaled);
        } catch (IOException | SecurityException e) {
            Toast.makeText(getActivity(), "Could not read the picture", Toast.LENGTH_SHORT).show();
        }
    }
}
