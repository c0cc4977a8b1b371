package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

final class AvatarClickListener implements View.OnClickListener {
    final UpdateUserInfoActivity activity;

    AvatarClickListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View dialogView = LayoutInflater.from(this.activity).inflate(2130903221, null);
        LinearLayout localPhotoPanel = (LinearLayout)dialogView.findViewById(2131427942);
        LinearLayout cameraPanel = (LinearLayout)dialogView.findViewById(2131427941);
        localPhotoPanel.setOnClickListener(new GalleryClickListener(this));
        cameraPanel.setOnClickListener(new CameraClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("上传个人头像");
        builder.setView(dialogView);
        this.activity.photoDialog = builder.create();
        this.activity.photoDialog.show();
    }
}
