/*
 * Shows a popup balloon under an anchor view whose checkboxes choose which search modules (ALL,
 * Projects, Files, Albums, Email) are active, and keeps those choices in a LinkedHashMap of module
 * name to Boolean held by SearchActivity. The constructor builds and shows the balloon, then
 * initForBalloon finds its rows and checkboxes, makes this object their click listener and sets
 * each box from the activity's map. Each click goes to onClick, which updates the boxes and map
 * entries, recomputes the ALL entry from the others, writes the map back to the activity and
 * passes control to checkForCall. checkForCall either starts a search or re-ticks the clicked
 * module so that a click does not leave every entry false. A touch anywhere on the root view
 * dismisses the balloon.
 */
package com.mivavik.pwc.utils.popuputils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mivavik.businessobject.models.FileFolderOptionListener;
import com.mivavik.pwc.activity.R;
import com.mivavik.pwc.activity.SearchActivity;
import com.mivavik.pwc.utils.InfolinkUtils;
import com.fenchtose.tooltip.Tooltip;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the one click listener for every row and checkbox it registers and tells them apart by
 * view id. The context given to the constructor must be a SearchActivity, because init,
 * initForBalloon, onClick and checkForCall cast it to read and write the module map; any other
 * context throws ClassCastException at the first of those casts.
 */
public class SearchModuleTooltip implements View.OnClickListener {
    public Context mcontext;

    private TextView id_select_test;
    private ImageView id_select_image;

    private RelativeLayout main;
    private LinearLayout id_search_module_ln_all, id_search_module_ln_project, id_search_module_ln_files,
            id_search_module_ln_albums, id_search_module_ln_email;
    /**
     * Starts as an empty map, but init or initForBalloon rebinds it to the map returned by
     * SearchActivity.getHasModuleToBeSelected. Its keys are the module names matched in the
     * switches below, and iteration follows insertion order, which decides how entries override
     * each other when boxes are restored.
     */
    LinkedHashMap<String, Boolean> mHasModuleToBeSelected = new LinkedHashMap<>();

    private Tooltip customTooltip;
    private FileFolderOptionListener fileFolderOptionListener;

    private Fragment fragment;
    CheckBox id_search_module_chk_project, id_search_module_chk_files, id_search_module_chk_albums,
            id_search_module_chk_all, id_search_module_chk_email;
    /**
     * Public so callers can reach the popup directly. It is built and shown in the constructor,
     * initForBalloon looks its views up through getContentView(), and cancelBalloon dismisses it.
     */
    public Balloon balloon;

    /**
     * Builds and shows the popup, wires its views to this listener and sets up dismissal on touch.
     * mfragment must implement FileFolderOptionListener or the cast on the next line throws
     * ClassCastException.
     */
    public SearchModuleTooltip(Context context, View v, final ViewGroup rootview, Fragment mfragment) {
        this.mcontext = context;
        this.fileFolderOptionListener = (FileFolderOptionListener) mfragment;
        this.fragment = mfragment;
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(mcontext.LAYOUT_INFLATER_SERVICE);
        final View customView = inflater.inflate(R.layout.search_module_options, null);
        int backColor = mcontext.getResources().getColor(com.mivavik.framework.R.color.white);
        int width = mcontext.getResources().getDimensionPixelSize(R.dimen.tip_dimen_regular);
        int radius = mcontext.getResources().getDimensionPixelOffset(R.dimen.tip_radius);
        int transcolor = mcontext.getResources().getColor(com.mivavik.framework.R.color.transparent);

        Balloon.Builder balloonOptions = new Balloon.Builder(context);
        balloonOptions.setLayout(R.layout.search_module_options);
        balloonOptions.setArrowSize(10);
        // The arrow sits on top of the balloon pointing up, which matches showAlignBottom below
        // placing the balloon beneath the anchor view v.
        balloonOptions.setArrowOrientation(ArrowOrientation.TOP);
        // Arrow position is a fraction along the balloon's width and width ratio a fraction of the
        // screen width; tablets and phones get separate values, chosen each time by
        // InfolinkUtils.isTablet.
        balloonOptions.setArrowPosition(InfolinkUtils.isTablet(mcontext) ? 0.845f : 0.88f);
        balloonOptions.setWidthRatio(InfolinkUtils.isTablet(mcontext) ? 0.35f : 0.46f);
        balloonOptions.setHeight(InfolinkUtils.isTablet(mcontext) ? 300 : 210);
        balloonOptions.setWidth(width);
        balloonOptions.setCornerRadius(radius);
        balloonOptions.setArrowSize(15);
        balloonOptions.setBackgroundColor(ContextCompat.getColor(mcontext, com.mivavik.framework.R.color.white));
        balloonOptions.setArrowDrawable(ContextCompat.getDrawable(mcontext, R.drawable.up_arrow));
        // The balloon must be built before initForBalloon runs, since that method reads every view
        // from balloon.getContentView().
        balloon = balloonOptions.build();
        balloon.showAlignBottom(v);


        initForBalloon(customView);
        // On phones the options panel height becomes half the shorter screen side, whatever the
        // orientation. For a 1080x2340 portrait display width11 is the smaller value, so the
        // height is 1080/2 = 540 px; rotated to 2340x1080, the first branch gives 1080/2 = 540 as
        // well. The width of -1 is MATCH_PARENT.
        if (!InfolinkUtils.isTablet(mcontext)) {
            Display display = ((WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width11 = size.x;
            int height = size.y;
            if (width11 > height) {
                main.setLayoutParams(new LinearLayout.LayoutParams(-1, height / 2));
            } else {
                main.setLayoutParams(new LinearLayout.LayoutParams(-1, width11 / 2));

            }
        }
        // Any touch on the root view closes the popup. Returning false leaves the event
        // unconsumed, so the view's own touch handling still receives it.
        rootview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                cancelBalloon();
                return false;
            }
        });

    }


    /**
     * Does the same wiring and state restore as initForBalloon, but looks the views up in the
     * customView argument instead of the balloon's content view, so it fits a layout inflated
     * outside the balloon.
     */
    public void init(View customView) {
        main = customView.findViewById(com.mivavik.framework.R.id.main);
        id_search_module_ln_all = customView.findViewById(R.id.id_search_module_ln_all);
        id_search_module_ln_project = customView.findViewById(R.id.id_search_module_ln_project);
        id_search_module_ln_files = customView.findViewById(R.id.id_search_module_ln_files);
        id_search_module_ln_albums = customView.findViewById(R.id.id_search_module_ln_albums);
        id_search_module_ln_email = customView.findViewById(R.id.id_search_module_ln_email);

        id_search_module_ln_all.setOnClickListener(this);
        id_search_module_ln_project.setOnClickListener(this);
        id_search_module_ln_files.setOnClickListener(this);
        id_search_module_ln_albums.setOnClickListener(this);

        id_search_module_chk_all = customView.findViewById(R.id.id_search_module_chk_all);
        id_search_module_chk_project = customView.findViewById(R.id.id_search_module_chk_project);
        id_search_module_chk_files = customView.findViewById(R.id.id_search_module_chk_files);
        id_search_module_chk_albums = customView.findViewById(R.id.id_search_module_chk_albums);
        id_search_module_chk_email = customView.findViewById(R.id.id_search_module_chk_email);
        // Rebinds the field to the activity's map, so the loop below restores the boxes from the
        // activity's current choices.
        mHasModuleToBeSelected = ((SearchActivity) mcontext).getHasModuleToBeSelected();

        id_search_module_chk_all.setOnClickListener(this);
        id_search_module_chk_project.setOnClickListener(this);
        id_search_module_chk_files.setOnClickListener(this);
        id_search_module_chk_albums.setOnClickListener(this);
        id_search_module_chk_email.setOnClickListener(this);

        // Entries are applied in map order, so a later entry overrides an earlier one. With
        // {ALL=false, Projects=true} every box is first cleared and Projects is then ticked again;
        // with {Projects=true, ALL=false} all five boxes end up unticked.
        Iterator it = mHasModuleToBeSelected.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            System.out.println(pair.getKey() + "/" + pair.getValue());

            switch ((String) pair.getKey()) {
                // The ALL key sets or clears all five boxes at once, while each per-module key
                // touches only its own box.
                case "ALL":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_all.setChecked(true);
                        id_search_module_chk_project.setChecked(true);
                        id_search_module_chk_files.setChecked(true);
                        id_search_module_chk_albums.setChecked(true);
                        id_search_module_chk_email.setChecked(true);

                    } else {
                        id_search_module_chk_all.setChecked(false);
                        id_search_module_chk_project.setChecked(false);
                        id_search_module_chk_files.setChecked(false);
                        id_search_module_chk_albums.setChecked(false);
                        id_search_module_chk_email.setChecked(false);

                    }
                    break;
                case "Projects":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_project.setChecked(true);

                    } else {
                        id_search_module_chk_project.setChecked(false);

                    }
                    break;
                case "Files":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_files.setChecked(true);

                    } else {
                        id_search_module_chk_files.setChecked(false);

                    }
                    break;
                case "Albums":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_albums.setChecked(true);

                    } else {
                        id_search_module_chk_albums.setChecked(false);

                    }
                    break;
                case "Email":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_email.setChecked(true);

                    } else {
                        id_search_module_chk_email.setChecked(false);

                    }
                    break;
            }

        }


    }


    /**
     * Reads every row and checkbox from balloon.getContentView(), not from the customView
     * argument, so it can only run after the balloon is built. It registers this object on four
     * rows and all five boxes, then restores the box states from the activity's map.
     */
    public void initForBalloon(View customView) {
        main = balloon.getContentView().findViewById(com.mivavik.framework.R.id.main);
        id_search_module_ln_all = balloon.getContentView().findViewById(R.id.id_search_module_ln_all);
        id_search_module_ln_project = balloon.getContentView().findViewById(R.id.id_search_module_ln_project);
        id_search_module_ln_files = balloon.getContentView().findViewById(R.id.id_search_module_ln_files);
        id_search_module_ln_albums = balloon.getContentView().findViewById(R.id.id_search_module_ln_albums);
        id_search_module_ln_email = balloon.getContentView().findViewById(R.id.id_search_module_ln_email);

        id_search_module_ln_all.setOnClickListener(this);
        id_search_module_ln_project.setOnClickListener(this);
        id_search_module_ln_files.setOnClickListener(this);
        id_search_module_ln_albums.setOnClickListener(this);

        id_search_module_chk_all = balloon.getContentView().findViewById(R.id.id_search_module_chk_all);
        id_search_module_chk_project = balloon.getContentView().findViewById(R.id.id_search_module_chk_project);
        id_search_module_chk_files = balloon.getContentView().findViewById(R.id.id_search_module_chk_files);
        id_search_module_chk_albums = balloon.getContentView().findViewById(R.id.id_search_module_chk_albums);
        id_search_module_chk_email = balloon.getContentView().findViewById(R.id.id_search_module_chk_email);
        // Must be read before the loop below, which sets each box from this map; later clicks in
        // onClick also write into this same field.
        mHasModuleToBeSelected = ((SearchActivity) mcontext).getHasModuleToBeSelected();

        id_search_module_chk_all.setOnClickListener(this);
        id_search_module_chk_project.setOnClickListener(this);
        id_search_module_chk_files.setOnClickListener(this);
        id_search_module_chk_albums.setOnClickListener(this);
        id_search_module_chk_email.setOnClickListener(this);

        // A key that matches no case is skipped. A null key would throw NullPointerException in
        // the string switch, and a null value would throw on the Boolean unboxing.
        Iterator it = mHasModuleToBeSelected.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            System.out.println(pair.getKey() + "/" + pair.getValue());

            switch ((String) pair.getKey()) {
                // Same ordering rule as in init: whichever of ALL and a single module comes later
                // in the map decides that module's box.
                case "ALL":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_all.setChecked(true);
                        id_search_module_chk_project.setChecked(true);
                        id_search_module_chk_files.setChecked(true);
                        id_search_module_chk_albums.setChecked(true);
                        id_search_module_chk_email.setChecked(true);

                    } else {
                        id_search_module_chk_all.setChecked(false);
                        id_search_module_chk_project.setChecked(false);
                        id_search_module_chk_files.setChecked(false);
                        id_search_module_chk_albums.setChecked(false);
                        id_search_module_chk_email.setChecked(false);

                    }
                    break;
                case "Projects":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_project.setChecked(true);

                    } else {
                        id_search_module_chk_project.setChecked(false);

                    }
                    break;
                case "Files":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_files.setChecked(true);

                    } else {
                        id_search_module_chk_files.setChecked(false);

                    }
                    break;
                case "Albums":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_albums.setChecked(true);

                    } else {
                        id_search_module_chk_albums.setChecked(false);

                    }
                    break;
                case "Email":
                    if ((Boolean) pair.getValue()) {
                        id_search_module_chk_email.setChecked(true);

                    } else {
                        id_search_module_chk_email.setChecked(false);

                    }
                    break;
            }

        }


    }

    /**
     * Checkbox clicks and row clicks are handled differently. A CheckBox has already toggled
     * itself when its click listener runs, so the chk cases read isChecked() as the new state. A
     * row click leaves its checkbox untouched, so the ln cases test !isChecked() and flip the box
     * themselves.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Ticking the ALL box ticks every module box and sets all five map entries to true;
            // unticking it clears every box and sets all five entries to false.
            case R.id.id_search_module_chk_all:
                if (id_search_module_chk_all.isChecked()) {
                    id_search_module_chk_all.setChecked(true);
                    id_search_module_chk_project.setChecked(true);
                    id_search_module_chk_files.setChecked(true);
                    id_search_module_chk_albums.setChecked(true);
                    id_search_module_chk_email.setChecked(true);
                    mHasModuleToBeSelected.put("ALL", true);
                    mHasModuleToBeSelected.put("Projects", true);
                    mHasModuleToBeSelected.put("Files", true);
                    mHasModuleToBeSelected.put("Albums", true);
                    mHasModuleToBeSelected.put("Email", true);

                } else {
                    id_search_module_chk_all.setChecked(false);
                    id_search_module_chk_project.setChecked(false);
                    id_search_module_chk_files.setChecked(false);
                    id_search_module_chk_albums.setChecked(false);
                    id_search_module_chk_email.setChecked(false);
                    mHasModuleToBeSelected.put("ALL", false);
                    mHasModuleToBeSelected.put("Projects", false);
                    mHasModuleToBeSelected.put("Files", false);
                    mHasModuleToBeSelected.put("Albums", false);
                    mHasModuleToBeSelected.put("Email", false);

                }
                break;
            // The box has already flipped, so this only copies its new state into the map; the
            // setChecked call keeps the same value.
            case R.id.id_search_module_chk_project:
                if (id_search_module_chk_project.isChecked()) {
                    id_search_module_chk_project.setChecked(true);
                    mHasModuleToBeSelected.put("Projects", true);

                } else {
                    id_search_module_chk_project.setChecked(false);
                    mHasModuleToBeSelected.put("Projects", false);

                }
                break;
            case R.id.id_search_module_chk_files:
                if (id_search_module_chk_files.isChecked()) {
                    id_search_module_chk_files.setChecked(true);
                    mHasModuleToBeSelected.put("Files", true);

                } else {
                    id_search_module_chk_files.setChecked(false);
                    mHasModuleToBeSelected.put("Files", false);

                }
                break;
            case R.id.id_search_module_chk_albums:
                if (id_search_module_chk_albums.isChecked()) {
                    id_search_module_chk_albums.setChecked(true);
                    mHasModuleToBeSelected.put("Albums", true);

                } else {
                    id_search_module_chk_albums.setChecked(false);
                    mHasModuleToBeSelected.put("Albums", false);

                }
                break;
            case R.id.id_search_module_chk_email:
                if (id_search_module_chk_email.isChecked()) {
                    id_search_module_chk_email.setChecked(true);
                    mHasModuleToBeSelected.put("Email", true);

                } else {
                    id_search_module_chk_email.setChecked(false);
                    mHasModuleToBeSelected.put("Email", false);

                }
                break;


            // Row version of ALL: when ALL is unticked the row selects everything, and when ALL is
            // ticked the row sets every map entry to false.
            case R.id.id_search_module_ln_all:
                if (!id_search_module_chk_all.isChecked()) {
                    id_search_module_chk_all.setChecked(true);
                    id_search_module_chk_project.setChecked(true);
                    id_search_module_chk_files.setChecked(true);
                    id_search_module_chk_albums.setChecked(true);
                    id_search_module_chk_email.setChecked(true);
                    mHasModuleToBeSelected.put("ALL", true);
                    mHasModuleToBeSelected.put("Projects", true);
                    mHasModuleToBeSelected.put("Files", true);
                    mHasModuleToBeSelected.put("Albums", true);
                    mHasModuleToBeSelected.put("Email", true);

                } else {
                    id_search_module_chk_all.setChecked(false);
                    id_search_module_chk_project.setChecked(false);
                    id_search_module_chk_files.setChecked(false);
                    id_search_module_chk_albums.setChecked(false);
                    id_search_module_chk_email.setChecked(true);
                    mHasModuleToBeSelected.put("ALL", false);
                    mHasModuleToBeSelected.put("Projects", false);
                    mHasModuleToBeSelected.put("Files", false);
                    mHasModuleToBeSelected.put("Albums", false);
                    mHasModuleToBeSelected.put("Email", false);

                }
                break;
            // A single-module row flips its own box and writes the matching value into the map,
            // leaving the other modules alone.
            case R.id.id_search_module_ln_project:
                if (!id_search_module_chk_project.isChecked()) {
                    id_search_module_chk_project.setChecked(true);
                    mHasModuleToBeSelected.put("Projects", true);

                } else {
                    id_search_module_chk_project.setChecked(false);
                    mHasModuleToBeSelected.put("Projects", false);

                }
                break;
            case R.id.id_search_module_ln_files:
                if (!id_search_module_chk_files.isChecked()) {
                    id_search_module_chk_files.setChecked(true);
                    mHasModuleToBeSelected.put("Files", true);

                } else {
                    id_search_module_chk_files.setChecked(false);
                    mHasModuleToBeSelected.put("Files", false);

                }
                break;
            case R.id.id_search_module_ln_albums:
                if (!id_search_module_chk_albums.isChecked()) {
                    id_search_module_chk_albums.setChecked(true);
                    mHasModuleToBeSelected.put("Albums", true);

                } else {
                    id_search_module_chk_albums.setChecked(false);
                    mHasModuleToBeSelected.put("Albums", false);

                }
                break;
        }
        // ALL is recomputed from the other entries after every click, so it follows the modules.
        // For example, unticking Files leaves Files false, so chkChkBoxAllValueTrueOrFalse returns
        // false and ALL becomes false; ticking Files again makes all four true, so ALL goes back
        // to true.
        if (chkChkBoxAllValueTrueOrFalse()) {
            id_search_module_chk_all.setChecked(true);
            mHasModuleToBeSelected.put("ALL", true);
        } else {
            id_search_module_chk_all.setChecked(false);
            mHasModuleToBeSelected.put("ALL", false);
        }
        ((SearchActivity) mcontext).setHasModuleToBeSelected(mHasModuleToBeSelected);
        // The map has just been stored in the activity, and checkForCall reads it back from there
        // to decide whether to search.
        checkForCall(view);
    }

    /**
     * Counts the true entries in the activity's map, ALL included. Any count above zero runs
     * searchFromFilter on the activity. A count of zero starts no search and instead re-ticks the
     * module behind the clicked view v.
     */
    public void checkForCall(View v) {
        int count = 0;
        LinkedHashMap<String, Boolean> map = ((SearchActivity) mcontext).getHasModuleToBeSelected();
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                count++;
            }
        }
        if (count > 0) {
            ((SearchActivity) mcontext).searchFromFilter();
        }
        // Nothing selected: re-select the module that was just cleared
        if (count == 0) {
            // Example: with only Projects ticked, unticking it gives count 0, so the Projects case
            // ticks it again and puts Projects back to true. Clicking the ALL row while everything
            // is ticked sets every entry to false; ALL is then recomputed as false, count is 0,
            // and the first case restores all five entries.
            switch (v.getId()) {

                case R.id.id_search_module_ln_all:
                case R.id.id_search_module_chk_all:
                    id_search_module_chk_all.setChecked(true);
                    mHasModuleToBeSelected.put("ALL", true);
                    id_search_module_chk_project.setChecked(true);
                    mHasModuleToBeSelected.put("Projects", true);
                    id_search_module_chk_files.setChecked(true);
                    mHasModuleToBeSelected.put("Files", true);
                    id_search_module_chk_albums.setChecked(true);
                    mHasModuleToBeSelected.put("Albums", true);
                    id_search_module_chk_email.setChecked(true);
                    mHasModuleToBeSelected.put("Email", true);
                    ((SearchActivity) mcontext).setHasModuleToBeSelected(mHasModuleToBeSelected);
                    break;
                // The single-module cases update the box and mHasModuleToBeSelected without
                // calling setHasModuleToBeSelected; only the ALL case writes the map back to the
                // activity.
                case R.id.id_search_module_ln_project:
                case R.id.id_search_module_chk_project:
                    id_search_module_chk_project.setChecked(true);
                    mHasModuleToBeSelected.put("Projects", true);
                    break;
                case R.id.id_search_module_ln_files:
                case R.id.id_search_module_chk_files:
                    id_search_module_chk_files.setChecked(true);
                    mHasModuleToBeSelected.put("Files", true);
                    break;
                case R.id.id_search_module_ln_albums:
                case R.id.id_search_module_chk_albums:
                    id_search_module_chk_albums.setChecked(true);
                    mHasModuleToBeSelected.put("Albums", true);
                    break;
                case R.id.id_search_module_chk_email:
                    id_search_module_chk_email.setChecked(true);
                    mHasModuleToBeSelected.put("Email", true);
                    break;


            }
        }

    }


    /**
     * Hides customTooltip only when it is non-null and currently shown; otherwise the call does
     * nothing.
     */
    public void dismissTooltip() {
        if (customTooltip != null && customTooltip.isShown()) {
            customTooltip.dismiss();
        }
    }

    /**
     * Dismisses the balloon only when it exists and is showing, so further touches on the root
     * view after it has closed do nothing.
     */
    public void cancelBalloon() {
        if (balloon != null && balloon.isShowing()) {
            balloon.dismiss();
        }
    }


    /**
     * Returns true only when every entry other than ALL is true. ALL's own value is ignored, and
     * the loop stops at the first false entry. An empty map, or one holding only ALL, returns
     * true. Example: {ALL=false, Projects=true, Files=true, Albums=true, Email=true} returns true,
     * which is why onClick then sets ALL to true.
     */
    public boolean chkChkBoxAllValueTrueOrFalse() {
        boolean isAllTrue = true;
        Iterator iterator = mHasModuleToBeSelected.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry t = (Map.Entry) iterator.next();
            if (!t.getKey().equals("ALL")) {
                if (!((Boolean) t.getValue()).booleanValue()) {
                    isAllTrue = false;
                    break;
                }
            }

        }
        return isAllTrue;
    }
}
