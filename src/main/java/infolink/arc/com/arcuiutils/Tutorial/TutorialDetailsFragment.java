/*
 * Shows one page of an in-app tutorial: a heading, a line of explanatory text and an SVG
 * illustration loaded into a WebView from the app's assets. The page is chosen by a screen id and
 * page number passed in the fragment's arguments. The device type and the current screen
 * orientation then pick one of four asset variants. onCreate reads the arguments, onCreateView
 * inflates the layout, and init binds the views, applies the font, reads the tablet flag and
 * attaches a WebViewClient before setViews fills in the content. While the illustration loads,
 * that client shows a progress bar. getSvgData separately reads an asset as text and swaps in a
 * stored custom term.
 */
package infolink.arc.com.arcuiutils.Tutorial;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import infolink.arc.com.arcuiutils.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Must be created with an arguments bundle holding "SCREENID" and "page_no", since onCreate reads
 * both without a null check.
 */
public class TutorialDetailsFragment extends Fragment{

    private ImageView tutorialImage;
    private TextView heading;
    private TextView heading_sub;
    private View view;
    /**
     * Selects the topic group handled in setViews: 1, 2 or 3 (2 and 3 share the same pages), or 4;
     * any other value matches no case and leaves the page unfilled.
     */
    private int screenID;
    /**
     * Index of the page within the selected group: group 1 has pages 0 to 6, groups 2 and 3 have 0
     * to 4, group 4 has 0 to 5. Values outside these ranges change nothing.
     */
    private int pageNo;
    /**
     * Starts false and is overwritten in init. It decides whether the tablet or the phone set of
     * illustration assets is used.
     */
    private boolean isTab = false;
    /**
     * Made visible and hidden by myWebClient around each WebView load.
     */
    private ProgressBar progressBar;

    private WebView tutorialImagedemo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so an absent screen id gives an empty page
        // while an absent page number selects the first page of the group.
        screenID = getArguments().getInt("SCREENID");
        pageNo = getArguments().getInt("page_no");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tutorial_details, container, false);
        // Runs only after inflation, because init looks up child views inside the inflated layout.
        init(view);
        return view;
    }


    /**
     * A nested switch first picks the topic group, then the page. For each page it sets the
     * heading and subtext, then loads one of four assets: tablet landscape, tablet portrait, phone
     * portrait or phone landscape. The tablet branches test for landscape (0) and the phone
     * branches test for portrait (1). Because orientation is only ever 0 or 1, both tests split
     * the cases the same way. Example: on a tablet in portrait (1), screen 4 page 2 fails the == 0
     * test and loads ic_port_tviewr1.svg.
     */
    private void setViews(int screenID, int pageNo) {
        // Read once up front so every branch below compares against the same value.
        int orientation = getScreenOrientation();
        switch (screenID) {
            // Groups 2 and 3 fall through to one shared set of five pages.
            case 2:
            case 3:
                switch (pageNo) {
                    case 0:
                        heading.setText("Rename folder");
                        heading_sub.setText("Long press to rename the folder");

                        // On tablets, landscape (0) gets the plain "t" asset and portrait gets the
                        // "port" variant.
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tff0.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tff0.svg");
                            }

                        }else{
                            // On phones, portrait (1) gets the plain asset and landscape gets the
                            // "land" variant, the reverse naming of the tablet case.
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_ff0.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_ff0.svg");
                            }
                        }
                        break;
                    case 1:
                        heading.setText("Tap more icon to get more file related options");
                        heading_sub.setText("Tap here for more options");

                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tpl007.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tpl007.svg");
                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_pl007.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_pl007.svg");
                            }
                        }
                        break;

                    case 2:
                        heading.setText("Offline file sync");
                        // This subtext comes from a string resource, while the other pages in this
                        // group use literal text.
                        heading_sub.setText(getResources().getString(R.string.offline_toggle_help_text));
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tff1.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tff1.svg");
                            }
                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_ff1.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_ff1.svg");
                            }
                        }
                        break;

                    case 3:
                        heading.setText("Markup document");
                        heading_sub.setText("This icon indicates the file has markup layers");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tff3.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tff3.svg");
                            }
                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_ff3.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_ff3.svg");
                            }
                        }
                        break;
                    case 4:
                        heading.setText("File revision history");
                        heading_sub.setText("Tap to view file revision history");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tff4.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tff4.svg");
                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_ff4.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_ff4.svg");
                            }
                        }
                        break;
                }
                break;

            // Group 1 covers collection-level topics across seven pages, 0 to 6.
            case 1:
                switch (pageNo) {
                    case 0:
                        heading.setText("Collections" + " offline mode");
                        // BufferType.SPANNABLE makes getText() return editable spannable text, and
                        // the cast on the next line depends on that.
                        heading_sub.setText(getResources().getString(R.string.help_collection_text), TextView.BufferType.SPANNABLE);
                        Spannable spannablesub = (Spannable) heading_sub.getText();
                        // A fixed character offset: everything from index 169 to the end of
                        // help_collection_text is colored. For example, a 200-character text gets
                        // characters 169 to 199 in blue_header. Editing that resource shifts which
                        // words are colored, and the text must be at least 169 characters long
                        // because setSpan needs start not greater than end.
                        int start = 169;
                        // Uses the current length, so the colored run always reaches the last
                        // character of the resource text.
                        int end = heading_sub.getText().length();
                        // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start
                        // offset but not to text inserted at the end.
                        spannablesub.setSpan
                                (
                                        new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_header)),
                                        start,
                                        end,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                );

                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tpl0.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tpl0.svg");
                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_pl0.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_pl0.svg");

                            }
                        }
                        break;
                    case 1:
                        heading.setText("Start file");
                        heading_sub.setText("This icon changes if a collection has a start file assigned. When entering a collection with a start file, you will be taken directly to the start file in the viewer.");
                        if(isTab) {
                            if (orientation == 0) {
                                // This page's assets follow a descriptive naming scheme (tab/mob
                                // plus land/port) instead of the ic_ prefix pattern.
                                tutorialImagedemo.loadUrl("file:///android_asset/start_file_tab_land.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/start_file_tab_port.svg");
                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/start_file_mob_port.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/start_file_mob_land.svg");

                            }
                        }
                        break;
                    case 2:
                        heading.setText("Collections" + " Information");
                        heading_sub.setText("Tap here to access settings & additional information");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/information_settings_tab_land.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/information_settings_tab_port.svg");

                            }

                        }else{
                            // Here the tablet assets use the descriptive names while the phone
                            // assets keep the ic_pl2 pattern, so both schemes must be kept when
                            // renaming files.
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_pl2.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_pl2.svg");

                            }
                        }
                        break;

                    case 3:
                        heading.setText("Favorite " + "Collections");
                        heading_sub.setText("This star indicates a favorite");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/favorite_project_tab_land.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/favorite_project_tab_port.svg");
                            }
                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/favorite_mob_port.svg");
                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/favorite_mob_land.svg");
                            }
                        }
                        break;
                    case 4:
                        heading.setText("All, favorite & pending invitation");
                        heading_sub.setText("Tap these buttons to change the view from Favorites, to All, or to see pending invitations");

                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tpl3.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tpl3.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_pl3.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_pl3.svg");

                            }
                        }
                        break;
                    case 5:

                        heading.setText("Main menu");
                        // toLowerCase turns "Collections" into "collections" so it reads naturally
                        // in the middle of the sentence.
                        heading_sub.setText("Touch the main menu to see your profile, to return to the " + "Collections".toLowerCase() + " list or to access application information.");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tpl5.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tpl5.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_pl5.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_pl5.svg");

                            }
                        }
                        break;
                    case 6:
                        heading.setText("Search anything");
                        heading_sub.setText("Use search to find files, folders or information within a file");

                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tpl4.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tpl4.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_pl4.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_pl4.svg");

                            }
                        }
                        break;
                }
                break;

            // Group 4 covers viewer and markup topics across six pages, 0 to 5.
            case 4:
                switch (pageNo) {
                    case 0:
                        heading.setText("Markup tool");
                        heading_sub.setText("These markup tools allow you to markup, draw shapes, measure and hyperlink on top of your documents.");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tviewr0.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tviewr0.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_viewer0.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_viewer0.svg");

                            }
                        }
                        break;
                    case 1:
                        heading.setText("Markup deletion");
                        heading_sub.setText("Swipe left to delete a markup.");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/markup_delete_tab_land.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/markup_delete_tab_port.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/markup_delete_mob_port.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/markup_delete_mob_land.svg");

                            }
                        }
                        break;
                    case 2:
                        heading.setText("Lock the tool");
                        heading_sub.setText("You can lock the tool selector by double tapping on the tool you wish to use.");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tviewr1.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tviewr1.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_viewer1.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_viewer1.svg");

                            }
                        }
                        break;
                    case 3:
                        heading.setText("View next/previous files");
                        heading_sub.setText("Swipe left/right to view other files in this folder");
                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tviewr2.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tviewr2.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_viewer2.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_viewer2.svg");

                            }
                        }
                        break;
                    case 4:
                        heading.setText("Change pages");
                        heading_sub.setText("Swipe up/down to change pages in multipage files");

                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_tviewr3.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_port_tviewr3.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_viewer3.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/ic_land_viewer3.svg");
                            }
                        }
                        break;
                    case 5:
                        heading.setText("Recently viewed files");
                        heading_sub.setText("Tap here to access recently viewed files .");

                        if(isTab) {
                            if (orientation == 0) {
                                tutorialImagedemo.loadUrl("file:///android_asset/recently_viewed_tab_land.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/recently_viewed_tab_port.svg");

                            }

                        }else{
                            if (orientation == 1) {
                                tutorialImagedemo.loadUrl("file:///android_asset/recently_viewed_mob_port.svg");

                            } else {
                                tutorialImagedemo.loadUrl("file:///android_asset/recently_viewed_mob_land.svg");

                            }
                        }
                        break;

                }
                // After this group the outer switch ends with no default, so a screen id outside 1
                // to 4 leaves the heading, subtext and WebView as the layout defines them.
                break;
        }
    }


    private void init(View view) {

        // Every view is looked up in the tutorial_details layout, and setViews and myWebClient
        // rely on these fields being set here first.
        progressBar         = (ProgressBar) view.findViewById(R.id.progressBar1);
        tutorialImage       = (ImageView) view.findViewById(R.id.tutorialImage);
        heading             = (TextView) view.findViewById(R.id.heading);
        heading_sub         = (TextView) view.findViewById(R.id.heading_sub);
        tutorialImagedemo   = (WebView) view.findViewById(R.id.tutorialImagedemo);

        // The font is loaded from the assets file "Ubuntu-R.ttf" each time the view is created and
        // is applied to both text views.
        Typeface typeface   = Typeface.createFromAsset(getActivity().getAssets(), "Ubuntu-R.ttf");
        heading.setTypeface(typeface);
        heading_sub.setTypeface(typeface);

        // Copies a static flag from TutorialDialogFragment at view creation. A later change to
        // that flag does not affect this page until its view is created again.
        isTab = TutorialDialogFragment.isTab;
        // Set before setViews calls loadUrl, so the first load already triggers onPageStarted and
        // shows the progress bar.
        tutorialImagedemo.setWebViewClient(new myWebClient());
        // Must come last: it needs the bound views, the font-independent isTab value and the web
        // client all in place.
        setViews(screenID, pageNo);
    }

    // Returns only LANDSCAPE (0) or PORTRAIT (1); reverse orientations map to their plain counterparts.
    private int getScreenOrientation() {
        // getRotation is measured from the display's natural orientation, so on its own it does
        // not say whether the screen is currently portrait or landscape.
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics give the current width and height in pixels for the present rotation.
        // Together with the rotation they reveal the natural orientation.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            // Reached when the display is naturally portrait: at rotation 0 or 180 it is taller
            // than wide, or at 90 or 270 it is wider than tall. Example: a 1080x1920 phone at
            // ROTATION_0 reports height greater than width and returns PORTRAIT (1). The same
            // phone at ROTATION_90 reports 1920x1080 and returns LANDSCAPE (0).
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                default:
                    // Falls back to portrait and logs under the tag "ContentValues" if the
                    // rotation is none of the four Surface constants.
                    Log.e("ContentValues", "Unknown screen orientation. Defaulting to " +
                            "portrait.");
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // Reached for naturally landscape or square displays, where the mapping is reversed.
            // Example: a 2560x1600 tablet at ROTATION_0 is not taller than wide, so it lands here
            // and returns LANDSCAPE (0). A square display also lands here because neither strict
            // comparison holds.
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    Log.e("ContentValues", "Unknown screen orientation. Defaulting to " +
                            "landscape.");
                    // The fallback in this branch is landscape, matching this branch's natural
                    // orientation.
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    public String getProjectCustomTerm(){
        // Reads the private "AppCredPref" preferences file and returns an empty string when
        // "PROJECT_CUSTOM_TERM" has never been stored.
        SharedPreferences pref = getActivity().getSharedPreferences("AppCredPref", android.content.Context.MODE_PRIVATE);
        return pref.getString("PROJECT_CUSTOM_TERM","");
    }


    public String getSvgData(String file_name) {
        String strSVG = "";
        try {
            InputStream is = getActivity().getAssets().open(file_name);
            // The buffer is sized from available() and filled by a single read call before the
            // stream is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // new String(byte[]) decodes the bytes with the platform default charset.
            strSVG = new String(buffer);

            // The replacement is case-sensitive and runs over the whole markup. Every lowercase
            // "project" is replaced when a custom term is stored, while "Project" is left as is.
            String customTerm = getProjectCustomTerm();
            // Example: with "Site" stored, the term is lowered to "site", so a label "project
            // list" in the SVG becomes "site list". With nothing stored, "project" is replaced by
            // itself and the markup is unchanged.
            strSVG = strSVG.replace("project", customTerm.isEmpty() ? "project" : customTerm.toLowerCase());
        } catch (IOException ex) {
            // All I/O happens before strSVG is reassigned, so any IOException leaves strSVG as the
            // empty string and only the stack trace is printed.
            ex.printStackTrace();
        }
        return strSVG;
    }

    /**
     * A non-static inner class, so it reaches the enclosing fragment's progressBar field directly.
     * It only toggles that bar around page loads.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at the start of every load, including a reload when setViews runs again for a
            // new view.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hidden once the WebView reports the page finished, so the spinner disappears when
            // the illustration has loaded.
            progressBar.setVisibility(View.GONE);
        }
    }

}
