/*
 * Decides, from version rows stored by DbForVersionUpdateCheck, whether to show a blocking dialog
 * offering a forced update, a skippable soft update or an informational message. SHOW computes the
 * static flags and messages from those rows and the installed package, then creates and shows the
 * dialog. onCreateView builds a non-cancelable layout chosen by screen size. onActivityCreated
 * reads the same statics to pick which panel, buttons and HTML note to show. The static
 * FragmentManager fm also acts as a guard: SHOW creates a dialog only while fm is null or
 * destroyed, and the dismissing button paths and onDestroy clear it again.
 */
package com.mivavik.pwc.activity.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivavik.businessobject.models.VersionInformation;
import com.mivavik.framework.db.DbForVersionUpdateCheck;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.utils.InfolinkApplication;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This class is responsible for Version Check and Force to Update OR Information about Update etc
 *
 */

public class VersionUpdateFragment extends DialogFragment{

    /**
     * These flags are static, so SHOW and the dialog instance share them. SHOW recomputes them
     * from the stored rows on each call, and the info button also resets isInfoUpdate.
     */
    static boolean isForcedUpdate = false,
            isSoftUpdate = false,
            isTab = false,
            isInfoUpdate = false;

    /**
     * Message and version name of the last matching row for each update type. SHOW writes them and
     * onActivityCreated reads them; SHOW never clears them, so they keep old values until a later
     * matching row overwrites them.
     */
    static String mForcedUpdateMessage = "";
    static String mForcedUpdateVersionName = "";
    static String mSoftUpdateMessage = "";
    static String mSoftUpdateVersionName = "";
    static String mInfoMessage = "";
    static String mInfoVersionName = "";

    /**
     * View references bound in onCreateView and used later in onActivityCreated and the click
     * listeners.
     */
    LinearLayout img_box;
    LinearLayout force_update_info_layout, force_update_update_skip_layout;
    TextView update_btn_update, update_btn_skip, update_btn_info;
    TextView update_txt_version;
    TextView update_txt_info;
    WebView update_txt_note;
    ImageView appLogoUpdate;

    /**
     * Shared across instances. When it is non-null and not destroyed, a dialog counts as already
     * showing, so SHOW will not add another.
     */
    static FragmentManager fm;
    /**
     * Store id used by the update button; SHOW replaces it with the installed package name when
     * package info loads.
     */
    static String packageName = "com.mivavik.pwc.activity";

    /**
     * Values compared with VersionInformation.getUpdateType() in SHOW.
     */
    interface UpdateType {
        int UPDATE_FORCE = 1;
        int UPDATE_SOFT = 2;
        int UPDATE_INFO = 3;
    }

    public VersionUpdateFragment() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
    }

    /**
     * Entry point called with the current activity. It does nothing unless
     * InfolinkApplication.ServiceForVersionUpdateRunning is true, and it shows at most one dialog
     * while fm stays set.
     */
    public static void SHOW(Activity activity) {

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // compute screen size
        double diagonalInches = Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2) + Math.pow(metrics.heightPixels / metrics.ydpi, 2));
        // Diagonal comes from physical size. For example, 1080x1920 px at 420 dpi on both axes
        // gives about 2.57 by 4.57 inches, a diagonal of about 5.25, so isTab is false. A diagonal
        // of 6.5 inches or more selects the tablet layout.
        isTab = diagonalInches < 6.5 ? false : true;

        if (InfolinkApplication.ServiceForVersionUpdateRunning) {

            int latestUpdatePosition;
            List<VersionInformation> versionInformationList = new ArrayList<>();
            String versionName = "";
            String versionCode = "";
            // If package info or the database read throws, the exception is swallowed and the list
            // stays the empty ArrayList, so the loop does nothing and no dialog is shown.
            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

                versionName = pInfo.versionName;
                versionCode = String.valueOf(pInfo.versionCode);
                packageName = pInfo.packageName;
                versionInformationList = DbForVersionUpdateCheck.getVersionInfo();
            } catch (Exception e) {

            }

            // Index of the last row; it is used only after the size check below, so the -1 of an
            // empty list is never read.
            latestUpdatePosition = versionInformationList.size() - 1;

            // Flags are cleared on each call so a row that no longer qualifies cannot keep a flag
            // set from an earlier SHOW.
            isForcedUpdate = false;
            isSoftUpdate = false;
            isInfoUpdate = false;

            // Rows are visited in list order, so when several rows of one type qualify, the last
            // one supplies the message and version name.
            for (int iCount = 0; iCount < versionInformationList.size(); iCount++) {

                if (versionInformationList.get(iCount).getUpdateType() == UpdateType.UPDATE_FORCE) {
                    // Forced and soft rows count only when their versionCode, parsed as an
                    // integer, is greater than the installed one: a stored 42 against an installed
                    // 41 qualifies, while 41 does not.
                    if (Integer.valueOf(versionInformationList.get(iCount).getVersionCode()) > Integer.valueOf(versionCode)) {
                        isForcedUpdate = true;
                        mForcedUpdateMessage = versionInformationList.get(iCount).getUpdateMessage();
                        mForcedUpdateVersionName = versionInformationList.get(iCount).getVersionName();
                    }

                }

                if (versionInformationList.get(iCount).getUpdateType() == UpdateType.UPDATE_SOFT) {
                    if (Integer.valueOf(versionInformationList.get(iCount).getVersionCode()) > Integer.valueOf(versionCode)) {
                        isSoftUpdate = true;
                        mSoftUpdateMessage = versionInformationList.get(iCount).getUpdateMessage();
                        mSoftUpdateVersionName = versionInformationList.get(iCount).getVersionName();
                    }

                }

                if (versionInformationList.get(iCount).getUpdateType() == UpdateType.UPDATE_INFO) {
                    // Info rows ignore version codes and count only when marked active with 1.
                    if (versionInformationList.get(iCount).getIsActive() == 1) {
                        isInfoUpdate = true;
                        mInfoMessage = versionInformationList.get(iCount).getUpdateMessage();
                        mInfoVersionName = versionInformationList.get(iCount).getVersionName();
                    }

                }

            }

            // A dialog is shown only when some flag is set and the last row's name or code differs
            // from the installed app. If the last row matches both exactly, nothing is shown even
            // if earlier rows qualified.
            if (versionInformationList.size() > 0
                    && (isForcedUpdate || isSoftUpdate || isInfoUpdate)
                    && (!versionInformationList.get(latestUpdatePosition).getVersionName().equals(versionName)
                    || !versionInformationList.get(latestUpdatePosition).getVersionCode().equals(versionCode))
                    ) {

                // fm is assigned before show, so later SHOW calls skip creation until something
                // clears it.
                if (fm == null || fm.isDestroyed()) {
                    fm = activity.getFragmentManager();

                    DialogFragment report = new VersionUpdateFragment();

                    // Retained so the same instance survives activity recreation.
                    report.setRetainInstance(true);

                    // Phones get a full-screen no-title theme; tablets keep the default dialog
                    // style.
                    if (!isTab) {
                        report.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
                    }

                    report.show(fm, "VersionUpdateFragmentTAG");
                }

            }

        }

    }

    /**
     * Inflates the tablet or phone layout according to the isTab value from the last SHOW, binds
     * every view, and makes the dialog ignore back presses and outside touches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (isTab) {
            view = inflater.inflate(R.layout.version_update_layout, container, false);
        } else {
            view = inflater.inflate(R.layout.version_update_layout_mobile, container, false);

            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        }

        img_box = (LinearLayout) view.findViewById(R.id.img_box);
        update_btn_update = (TextView) view.findViewById(R.id.update_btn_update);
        update_btn_skip = (TextView) view.findViewById(R.id.update_btn_skip);
        update_txt_version = (TextView) view.findViewById(R.id.update_txt_version);
        update_txt_note = (WebView) view.findViewById(R.id.update_txt_note);
        update_txt_info = (TextView) view.findViewById(R.id.update_txt_info);
        force_update_info_layout = (LinearLayout) view.findViewById(R.id.force_update_info_layout);
        force_update_update_skip_layout = (LinearLayout) view.findViewById(R.id.force_update_update_skip_layout);
        update_btn_info = (TextView) view.findViewById(R.id.update_btn_info);
        appLogoUpdate = (ImageView) view.findViewById(R.id.app_logo_update);
        // A window feature has to be requested before the window receives its content, and
        // DialogFragment sets the dialog's content after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The back key is consumed by returning true, so it cannot close the dialog; other keys
        // fall through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().setCancelable(false);
                    return true;
                }
                return false;
            }
        });

        // Returning false lets links in the note load inside the WebView itself rather than in
        // another app.
        update_txt_note.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView wb, String url) {
                return false;
            }
        });

        // Consuming long presses suppresses the WebView's default text selection on the note.
        update_txt_note.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        return view;
    }

    /**
     * Fills the views from the statics set by SHOW and wires the three buttons. While isInfoUpdate
     * is set, only the info panel is visible; the update/skip panel appears only after the info
     * button clears that flag.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fm = getFragmentManager();

        // The logo is chosen by a case-insensitive comparison of the app_key_name string resource.
        appLogoUpdate.setImageDrawable(getString(R.string.app_key_name).equalsIgnoreCase("SKYSITE") ? ContextCompat.getDrawable(getActivity(), R.mipmap.ic_launcher) : ContextCompat.getDrawable(getActivity(), R.mipmap.ic_launcher_uk));

        if (isInfoUpdate) {
            force_update_info_layout.setVisibility(View.VISIBLE);
            force_update_update_skip_layout.setVisibility(View.GONE);
            update_txt_info.setText(mInfoMessage);
        }

        if (!isInfoUpdate) {
            force_update_info_layout.setVisibility(View.GONE);
            force_update_update_skip_layout.setVisibility(View.VISIBLE);
        }

        // Forced takes precedence over soft: if both flags are set, only the update button is
        // offered, with the forced version and note.
        if (isForcedUpdate) {
            update_btn_skip.setVisibility(View.GONE);
            update_btn_update.setVisibility(View.VISIBLE);
            update_txt_version.setText("Version:  " + mForcedUpdateVersionName);
            // The stored message is inserted into the HTML as is, so any markup it contains is
            // rendered.
            update_txt_note.loadDataWithBaseURL(null, "<p><strong>What's new</strong></p><p>" + mForcedUpdateMessage + "</p>",
                    "text/html", "UTF-8", null);
        }

        if (isSoftUpdate && !isForcedUpdate) {
            update_btn_skip.setVisibility(View.VISIBLE);
            update_btn_update.setVisibility(View.VISIBLE);
            update_txt_version.setText("Version:  " + mSoftUpdateVersionName);
            update_txt_note.loadDataWithBaseURL(null, "<p><strong>What's new</strong></p><p>" + mSoftUpdateMessage + "</p>",
                    "text/html", "UTF-8", null);
        }

        // Runs after the update blocks, so with an active info row the note shows the info message
        // and replaces any update note loaded above.
        if (isInfoUpdate) {
            update_txt_note.loadDataWithBaseURL(null, "<p><strong>What's new</strong></p><p>" + mInfoMessage + "</p>",
                    "text/html", "UTF-8", null);
        }

        // Skip removes every stored version row, so the next SHOW finds nothing until rows are
        // stored again. It then clears fm so a later SHOW may create a new dialog.
        update_btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                DbForVersionUpdateCheck.deleteVersionInfo();
                fm.popBackStackImmediate();
                fm = null;
            }
        });

        update_btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible skip button means a soft update, whose rows are deleted so the prompt
                // does not return. A forced update keeps its rows and reappears on the next SHOW.
                if (update_btn_skip.getVisibility() == View.VISIBLE) {
                    DbForVersionUpdateCheck.deleteVersionInfo();
                }

                try {
                    // Opens the store page through a market URI. If no app handles it, the error
                    // is logged and the dialog still closes below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    Log.e("VersionUpdateFragment", "No app available to open the store page", e);
                }
                getDialog().cancel();
                fm.popBackStackImmediate();
                fm = null;

            }
        });

        update_btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an update is also pending, the button removes only the info rows for
                // mInfoVersionName and switches to the update/skip panel in the same dialog.
                // Otherwise it closes the dialog and clears all rows, the same way skip does.
                if (isSoftUpdate || isForcedUpdate) {
                    isInfoUpdate = false;

                    DbForVersionUpdateCheck.deleteVersionInfoWithAppVersionName(mInfoVersionName);

                    force_update_info_layout.setVisibility(View.GONE);
                    force_update_update_skip_layout.setVisibility(View.VISIBLE);
                } else {
                    getDialog().dismiss();
                    DbForVersionUpdateCheck.deleteVersionInfo();
                    fm.popBackStackImmediate();
                    fm = null;
                }
            }
        });

    }

    /**
     * Detaches and re-attaches the tagged dialog so its views are rebuilt for the new
     * configuration; commitAllowingStateLoss lets this commit even after state is saved. If no
     * fragment has the tag, a new one is created and shown with the same setup as SHOW.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.e("onConfigurationChanged", "xcvxcv");

        Fragment prev = fm.findFragmentByTag("VersionUpdateFragmentTAG");
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.detach(prev);
        ft.attach(prev);
        ft.commitAllowingStateLoss();
        if (prev == null) {
            DialogFragment report = new VersionUpdateFragment();

            report.setRetainInstance(true);

            if (!isTab) {
                report.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
            }

            report.show(fm, "VersionUpdateFragmentTAG");
        }
    }

    /**
     * Clears the shared fm only when it is this fragment's own manager, so a manager already set
     * for another activity stays in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fm == getFragmentManager()) {
            fm = null;
        }
    }

    /**
     * Returns the orientation constant from the current resources configuration.
     */
    private int _getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }
}
