/*
 * Shows a full-screen preview of a document thumbnail that the user turns in 90-degree steps. Each
 * turn updates a running total and redraws the thumbnail, decoded at a reduced size and rotated
 * with a Matrix. Done reports the total and the rotate-all flag to the host activity, which must
 * implement the success listener. View lookup and the first load are posted after onCreateView
 * returns, so every view-dependent method relies on initView having run first. Both bitmaps are
 * recycled when the dialog is dismissed.
 */
package com.mivavik.tileviewer.Viewer.rotation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.framework.utils.RotationDataUtils;
import com.mivavik.tileviewer.R;

public class RotationDialog extends DialogFragment implements View.OnClickListener {

    private String thumbnailPath;
    private String documentName;
    private String rotationDialogTitleText;
    /**
     * Net rotation in degrees since the dialog opened; each step passes through
     * RotationDataUtils.getAngleWithLimits before it is stored.
     */
    private int totalRotation;
    private View dialogMainView = null;
    private Button rotationDone;
    private Button rotationCancel;
    private ImageView rotationPlus;
    private ImageView rotationMinus;
    private RelativeLayout rotationContainer;
    private ImageView rotationImageContainer;
    private TextView rotationDialogTitle;
    private boolean rotationDialogMarqueeOn;
    private RotationDialogSucessListener rotationDialogSucessListener;
    /**
     * Starts false in initView and changes only through the checkbox in the confirmation layout.
     */
    private boolean rotateAll;
    private boolean imageLoaded;
    /**
     * Extra downsampling multiplier that starts at 2 and only doubles after an OutOfMemoryError.
     * It is never reset, so later reloads keep the larger factor.
     */
    private int currentInSampleFactor;
    /**
     * Rotated copy shown in the image view; scaledBitmap is the unrotated decode it is built from.
     */
    private Bitmap outBitmap;
    private Bitmap scaledBitmap;

    public static final String THUMBNAIL_KEY = "thumbnail";
    public static final String DOCUMENT_NAME_KEY = "document_name";
    public static final int ROTATION_STEP_ANGLE = 90;
    public static final int ROTATION_IN_SAMPLE_INTIAL_FACTOR = 2;

    /**
     * Thumbnail path and document name travel in the fragment arguments, so onCreate can read them
     * back when the fragment is recreated.
     */
    public static RotationDialog newInstance(String thumbnailPath, String documentName) {
        RotationDialog frag = new RotationDialog();
        Bundle args = new Bundle();
        args.putString(THUMBNAIL_KEY, thumbnailPath);
        args.putString(DOCUMENT_NAME_KEY, documentName);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thumbnailPath = getArguments().getString(THUMBNAIL_KEY);
        documentName = getArguments().getString(DOCUMENT_NAME_KEY);
        currentInSampleFactor = ROTATION_IN_SAMPLE_INTIAL_FACTOR;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogMainView = inflater.inflate(R.layout.dialog_rotation, container, false);
        // initView and loadThumbnailToView need dialogMainView, which exists only once this method
        // has inflated it. They run 50 ms later on the main thread, and the image holder's width
        // and height read at that point become the decode target.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
                loadThumbnailToView();
            }
        }, 50);
        return dialogMainView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not close it, so it leaves only through Cancel, the host, or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        if (dialog != null) {
            // Width and height are measured but unused; the window is forced to fill the screen on
            // a white background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    public void initView() {

        rotationPlus = dialogMainView.findViewById(R.id.rotation_button_rotatePlus);
        rotationPlus.setOnClickListener(this);
        rotationMinus = dialogMainView.findViewById(R.id.rotation_button_rotateMinus);
        rotationMinus.setOnClickListener(this);
        rotationDone = dialogMainView.findViewById(R.id.rotation_button_done);
        rotationDone.setOnClickListener(this);
        rotationCancel = dialogMainView.findViewById(R.id.rotation_button_cancel);
        rotationCancel.setOnClickListener(this);

        rotationImageContainer = dialogMainView.findViewById(R.id.rotation_image_holder);
        rotationContainer = dialogMainView.findViewById(R.id.rotation_container);
        rotationDialogTitle = dialogMainView.findViewById(R.id.rotation_dialog_title);
        rotationDialogTitle.setOnClickListener(this);
        rotationDialogMarqueeOn = false;
        // The rotation total is reset here, so every time the views are set up the preview starts
        // unrotated.
        totalRotation = 0;
        // Save stays disabled until the net rotation is nonzero.
        disableEnableSave(true);
        rotateAll = false;

        rotationDialogTitleText = getResources().getString(R.string.rotation_dialog_title_prefix) + documentName;

        rotationDialogTitle.setText(rotationDialogTitleText);
    }

    /**
     * Passing true greys Done out at half opacity and makes it unclickable; false restores it
     * fully.
     */
    public void disableEnableSave(boolean disable) {
        if (disable) {
            rotationDone.setEnabled(false);
            rotationDone.setAlpha(0.5f);
        } else {
            rotationDone.setEnabled(true);
            rotationDone.setAlpha(1.0f);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redecodes and redraws the thumbnail at the container's current size, keeping
        // totalRotation.
        loadThumbnailToView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rotation_button_done) {
            // Done turns the save button off and reports the result, but it does not dismiss the
            // dialog; the listener has to do that.
            disableEnableSave(true);
            rotationDialogSucessListener.onRotationSuccess(totalRotation, rotateAll);
        } else if (v.getId() == R.id.rotation_button_cancel) {
            dismiss();
        } else if (v.getId() == R.id.rotation_button_rotateMinus) {
            updateRotation(-1 * ROTATION_STEP_ANGLE);
        } else if (v.getId() == R.id.rotation_button_rotatePlus) {
            updateRotation(ROTATION_STEP_ANGLE);
        } else if (v.getId() == R.id.rotation_dialog_title) {
            // Each tap on the title turns its selected state, and so its marquee scrolling, on or
            // off.
            rotationDialogMarqueeOn = !rotationDialogMarqueeOn;
            rotationDialogTitle.setSelected(rotationDialogMarqueeOn);
        }
    }

    private void updateRotation(int deltaAngle) {
        // Example: from 0, one minus tap gives -90 before limiting; whatever getAngleWithLimits
        // returns becomes the new total.
        totalRotation = totalRotation + deltaAngle;
        totalRotation = RotationDataUtils.getAngleWithLimits(totalRotation);
        // Save is enabled only when the limited total is not 0, so four turns in one direction
        // disable it again.
        disableEnableSave(totalRotation == 0);
        loadThumbnailToView();
    }

    private void loadThumbnailToView() {
        // Retry with a larger sample factor until the thumbnail fits in memory
        imageLoaded = false;
        // Each OutOfMemoryError doubles the sample factor and the decode is retried, so every
        // retry loads a bitmap with half the width and height of the one before.
        while (!imageLoaded) {
            try {

                scaledBitmap = decodeSampledBitmapFromPath(thumbnailPath, rotationImageContainer.getWidth(), rotationImageContainer.getHeight());
                imageLoaded = true;
            } catch (OutOfMemoryError e) {
                currentInSampleFactor *= 2;
            }
        }

        // decodeFile returns null when the path cannot be decoded; the view then keeps its
        // previous image.
        if (scaledBitmap == null) {
            return;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(totalRotation);
        // The filter flag smooths the rotated pixels. For 90 or 270 degrees the output's width and
        // height are swapped relative to scaledBitmap.
        outBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        rotationImageContainer.setImageBitmap(outBitmap);
    }

    /**
     * Builds a non-cancelable confirm dialog from its own layout; its buttons and checkbox act on
     * this fragment's state.
     */
    private void showConfirmationDialog() {
        LayoutInflater aInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirmationLayout = aInflater.inflate(R.layout.dialog_rotation_confirmation, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.FullHeightDialog))
                .setCancelable(false)
                .create();

        alertDialog.setView(confirmationLayout, 0, 0, 0, 0);

        confirmationLayout.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                dismiss();
                // This fragment is dismissed, and its bitmaps recycled, before the listener is
                // told the total and the rotate-all choice.
                rotationDialogSucessListener.onRotationSuccess(totalRotation, rotateAll);
            }
        });

        confirmationLayout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        CheckBox rotateAllCheckBox = confirmationLayout.findViewById(R.id.rotation_all_checkbox);

        rotateAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox writes straight into rotateAll, so the choice is in place before
                // Done in this dialog reads it.
                rotateAll = isChecked;
            }
        });

        alertDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // createBitmap can hand back scaledBitmap itself when no rotation applies, so the
        // isRecycled checks keep one object from being recycled twice.
        if (outBitmap != null && !outBitmap.isRecycled()) {
            outBitmap.recycle();
        }
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            rotationDialogSucessListener = (RotationDialogSucessListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Must implement RotationDialogSuccessListener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            rotationDialogSucessListener = (RotationDialogSucessListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Must implement RotationDialogSuccessListener");
        }
    }

    /**
     * First pass reads only the image bounds; the second decodes pixels using the computed
     * power-of-two size times currentInSampleFactor.
     */
    public Bitmap decodeSampledBitmapFromPath(String imagePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Example: a 2000x1000 image for a 400x300 holder gets 2 from calculateInSampleSize, and
        // times the initial factor 2 that gives 4, so it decodes at about 500x250.
        options.inSampleSize *= currentInSampleFactor;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Doubles the sample size while half the image, divided by it, still covers both requested
     * sides, so the result is the largest power of two that keeps the decode at least the
     * requested size. Example: 2000x1000 for 400x300 gives half 1000x500; at size 1 both fit, so
     * it goes to 2; at 2 the width 250 falls below 300, so it returns 2.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When the holder is not laid out yet, both sizes are 0 and the result is 1. When only one
        // is 0, that side always passes, so the other side alone limits the loop.
        if ((reqHeight > 0 || reqWidth > 0) && (height > reqHeight || width > reqWidth)) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
