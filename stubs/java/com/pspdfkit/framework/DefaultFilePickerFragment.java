// Stand-in for the PDF library's internal file picker (com.pspdfkit.framework.DefaultFilePickerFragment): a
// headless fragment that opens the system's document picker once added, hands the result (request code, result
// code, data) to its callback and then removes itself.
package com.pspdfkit.framework;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class DefaultFilePickerFragment extends Fragment {

    private static final int REQUEST_PICK_FILE = 1;

    @Nullable
    private Function3<Integer, Integer, Intent, Unit> resultCallback;

    @Nullable
    public Function3<Integer, Integer, Intent, Unit> getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(@Nullable Function3<Integer, Integer, Intent, Unit> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*");
            startActivityForResult(intent, REQUEST_PICK_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null) resultCallback.invoke(requestCode, resultCode, data);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
