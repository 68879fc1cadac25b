/*
 * Shows one photo full-screen, with its name in the header and the image loaded by Glide from its
 * path. A done button closes the dialog. The caller must set the public photoVideo field before
 * showing it, because nothing is read from arguments.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivavik.pdfreports.R;
import com.mivavik.photodraw.model.PhotoVideo;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.bumptech.glide.Glide;

public class ReportImageViewerFragment extends FullScreenDialogFragment {

    public PhotoVideo photoVideo;
    private Button bt_done;
    private ImageView imageView;

    public ReportImageViewerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_image_viewer, container, false);
        TextView tv_header = view.findViewById(R.id.tv_header);
        imageView = view.findViewById(R.id.ivImage);
        bt_done = view.findViewById(R.id.bt_done);
        if (photoVideo == null) {
            // Recreated by the system without its photo; there is nothing to show.
            dismissAllowingStateLoss();
            return view;
        }
        tv_header.setText(photoVideo.getPhotoName());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowing state loss lets the button close the dialog even after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (photoVideo == null) {
            return;
        }
        // Because the load happens in onResume, the image is requested again each time the dialog
        // resumes.
        Glide.with(this).load(photoVideo.getPhotoPath()).into(imageView);
    }
}
