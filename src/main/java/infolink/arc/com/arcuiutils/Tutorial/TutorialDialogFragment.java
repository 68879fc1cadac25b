/*
 * Shows a full-screen tutorial dialog that the user cannot cancel by tapping outside it or
 * pressing back. Its pages come from a ViewPager fed by TutorialViewPagerAdapter, and onCreate
 * reads the screen id and page count from the "SCREENID" and "PAGESIZE" arguments. init wires the
 * pager, the page indicator and the Skip/Next buttons. On a configuration change the current page
 * is saved, the layout is inflated again into the same root and init runs again to restore that
 * page. Skipping or finishing writes a per-screen boolean into a private SharedPreferences file
 * for screen ids 1 to 4, then dismisses the dialog.
 */
package infolink.arc.com.arcuiutils.Tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import infolink.arc.com.arcuiutils.R;

public class TutorialDialogFragment extends DialogFragment  {

    /**
     * Static, so every instance and any other class sees one value; it is recomputed each time a
     * dialog starts.
     */
    public static boolean isTab;
    /**
     * Both stay -1 until onCreate copies them from the arguments; init must not run before that.
     */
    private int screenID = -1;
    private int pageSize = -1;
    public Context mcontext;
    /**
     * Keys and file name for the tutorial-seen flags; all three setters write into the same
     * preferences file.
     */
    private String TOKEN_PROJECTLIST_TUT = "PROJECTLIST_TUT";
    private String TOKEN_FOLDER_TUT = "FOLDER_TUT";
    private String TOKEN_VIEWER_TUT = "VIEWER_TUT";
    private String APP_SAFE_MODE_FLAG_PREF = "AppSafePref";

    private TextView skip;
    private TextView next;
    private TutorialViewPagerAdapter tutorialViewPagerAdapter;
    private ViewPager viewPager;
    /**
     * -1 means there is no page to restore; only onConfigurationChanged sets it, and init reads it
     * after building a new adapter.
     */
    private int currentItem=-1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, or this throws; a missing key reads as 0, so a missing
        // PAGESIZE gives a pager with no pages.
        screenID = getArguments().getInt("SCREENID");
        pageSize = getArguments().getInt("PAGESIZE");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tutorial_main, container, false);
        Dialog myDialog = getDialog();
        // requestWindowFeature only works before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside this leaves Skip, or Next on the last page, as
        // the only ways to close the dialog.
        setCancelable(false);
        // This transparent background is replaced by white in onStart once the window is laid out.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mcontext = getActivity();

        init(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        isTab = checkIsTablet(getActivity());

        Dialog myDialog = getDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int width = display.getWidth();
        @SuppressWarnings("deprecation")
        int height = display.getHeight();

        // Stretches the dialog window over the whole screen and paints it white.
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Converts each axis from pixels to inches with its own dpi and takes the diagonal by
     * Pythagoras. For example, 1080x1920 at 480 dpi gives 2.25 by 4.0 inches, a diagonal of about
     * 4.59, which returns false. 1600x2560 at 320 dpi gives 5 by 8 inches, about 9.43, which
     * returns true.
     */
    public boolean checkIsTablet(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float width = metrics.widthPixels / metrics.xdpi;
        float height = metrics.heightPixels / metrics.ydpi;
        double diagonal = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        return (diagonal >= 6.5);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists by now, so the open/close animation style can be set on its
        // attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    /**
     * Maps a screen id to its flag key, with ids 2 and 3 both writing the folder key. Any other id
     * writes nothing, yet the dialog is still dismissed.
     */
    private void setScreenPref(int screenId){
        switch (screenId){
            case 1:
                setProjectListTutFlag(getActivity(),true);
                break;
            case 2 :
                setFolderTutFlag(getActivity(),true);
                break;
            case 3 :
                setFolderTutFlag(getActivity(),true);
                break;
            case 4:
                setViewerTutFlag(getActivity(),true);
                break;

        }
    }
    /**
     * commit() writes synchronously and returns a success flag, which is ignored here; the two
     * setters below follow the same pattern with their own keys.
     */
    public void setProjectListTutFlag(Activity context, boolean value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(APP_SAFE_MODE_FLAG_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;

        editor = sharedpreferences.edit();
        editor.putBoolean(TOKEN_PROJECTLIST_TUT, value);
        editor.commit();
    }

    public void setFolderTutFlag(Activity context, boolean value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(APP_SAFE_MODE_FLAG_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;

        editor = sharedpreferences.edit();
        editor.putBoolean(TOKEN_FOLDER_TUT, value);
        editor.commit();
    }

    public void setViewerTutFlag(Activity context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SAFE_MODE_FLAG_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;

        editor = sharedPreferences.edit();
        editor.putBoolean(TOKEN_VIEWER_TUT, value);
        editor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read before the view is rebuilt, because init makes a new adapter and the pager would
        // otherwise restart at page 0.
        currentItem = viewPager.getCurrentItem();
        super.onConfigurationChanged(newConfig);
        // The existing root from getView() is reused, so the dialog keeps its window while its
        // children are replaced.
        populateViewForOrientation(LayoutInflater.from(getActivity()), (ViewGroup) getView());
        Dialog myDialog = getDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Applies the full-screen size and white background again after the rebuild.
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        // Clears the old children without requesting a layout pass; inflate then attaches the new
        // layout to the same root and returns that root, so init finds the fresh views inside it.
        viewGroup.removeAllViewsInLayout();
        View subview = inflater.inflate(R.layout.tutorial_main, viewGroup);
        init(subview);
    }

    private void init(View view){

        viewPager = view.findViewById(R.id.vpPager);
        // The child fragment manager ties the page fragments to this dialog; a new adapter is made
        // on each call to init.
        tutorialViewPagerAdapter = new TutorialViewPagerAdapter(getChildFragmentManager(),screenID,pageSize);
        viewPager.setAdapter(tutorialViewPagerAdapter);

        ARCPageIndicator pageIndicator = view.findViewById(R.id.flexibleIndicator);
        pageIndicator.initViewPager(viewPager);

        skip = view.findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenPref(screenID);
                dismiss();
            }
        });

        next = view.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves forward with a smooth scroll until the last index, getCount() - 1. With 3
                // pages, taps on pages 0 and 1 advance, and a tap on page 2 saves the flag and
                // closes.
                if (viewPager.getCurrentItem() < tutorialViewPagerAdapter.getCount() - 1){
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else{
                    setScreenPref(screenID);
                    dismiss();
                }
            }
        });

        // Loads the font from the app's assets on every init, including each rebuild after a
        // configuration change.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Ubuntu-R.ttf");
        skip.setTypeface(font);
        next.setTypeface(font);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager fires this only when the page changes, so the first page shown after
                // setAdapter keeps the labels from the layout.
                if (position == pageSize - 1){

                    next.setText("Finish");
                    skip.setVisibility(View.INVISIBLE);

                } else {
                    next.setText("Next");
                    skip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Jumps without animation to the saved page; because the page changes, onPageSelected runs
        // and the button labels match the restored page.
        if(currentItem!=-1){
            viewPager.setCurrentItem(currentItem);
        }
    }
}
