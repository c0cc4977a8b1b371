package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Local photo" entry of the avatar dialog of UpdateUserInfoActivity: picks an image from the
 * gallery, cropped to a 150 x 150 square; the result comes back as request code 3.
 */
final class GalleryClickListener implements View.OnClickListener {
    private AvatarClickListener owner;

    GalleryClickListener(AvatarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        this.owner.activity.startActivityForResult(intent, 3);
        this.owner.activity.photoDialog.dismiss();
    }
}
