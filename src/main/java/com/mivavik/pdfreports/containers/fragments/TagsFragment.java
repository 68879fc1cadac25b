/*
 * Shows a full-screen dialog of tag chips built from a list of strings, lets the user narrow the
 * chips with the keyboard's search action and pick tags, then passes the picked set to a template
 * search dialog. The list comes either from the constructor or, after the system recreates the
 * dialog, from the arguments read in onCreate. onCreateView wires the search box, builds the chips
 * through Tag and hooks the back key. Tag colours each chip and adds or removes its text in
 * selectedTags as its checked state changes. The done button shows only while at least one tag is
 * picked, and done dismisses this dialog before showing the next one on the activity's fragment
 * manager.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mivavik.pdfreports.R;
import com.mivavik.pdfreports.databinding.FragmentTagBinding;
import com.mivavik.pdfreports.interfaces.ITagsFragment;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.WidgetConfiguration;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashSet;

public class TagsFragment extends FullScreenDialogFragment implements ITagsFragment {
    private FragmentTagBinding binding;
    private ChipGroup tagsChipGroup;
    private Button btnDone;
    EditText etSearchTags;
    /**
     * Rebuilt on each search action; holds the tags whose chips are shown after that search.
     */
    ArrayList<String> searchedTagArrayList;
    /**
     * Paired palettes: entry i of colors is a chip fill and entry i of strokeColors is its
     * outline, both five entries long, cycled through by Tag.
     */
    int[] colors = {-2428929, -1247233, -4465936, -3547410, -2036749};
    int[] strokeColors = {-4991249, -3221281, -5847847, -6375994, -4009508};
    private HashSet<String> selectedTags;
    /**
     * Mirrors selectedTags.size() after every check change and decides whether the done button is
     * shown.
     */
    private int selectedTagCount=0;
    private long pinProjectId;
    private long userId;
    /**
     * Full tag list that is never filtered in place, so each search runs over every tag and not
     * over the previous result.
     */
    ArrayList<String> textArray;

    /**
     * Used when the system recreates the dialog; the fields are then empty and onCreate fills them
     * from the arguments.
     */
    public TagsFragment(){}
    /**
     * The application type argument is not stored. The list is kept by reference and is the source
     * for the initial chips and for every search. The project and the list are also put in the
     * arguments, which a dialog recreated by the system reads them back from.
     */
    public TagsFragment(long pinProject, WidgetConfiguration.ApplicationType application, ArrayList<String> arrayList) {
        this.pinProjectId=pinProject;
        this.textArray=arrayList;
        Bundle arguments = new Bundle();
        arguments.putLong("PinProjectID", pinProject);
        arguments.putStringArrayList("Tags", arrayList);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement NetworkInterface; attaching to any other context throws
        // at once.
        if(!(context instanceof NetworkInterface)){
            throw new RuntimeException("Parent Activity should implement NetworkInterface");
        }
        super.setFullScreenNeeded(true);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // textArray is only null when the no-argument constructor was used, so a list passed to
        // the other constructor takes precedence over the arguments.
        if (textArray == null && getArguments() != null) {
            pinProjectId = getArguments().getLong("PinProjectID");
            textArray = getArguments().getStringArrayList("Tags");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTagBinding.inflate(inflater);
        tagsChipGroup=binding.tagsChipGroup;
        btnDone=binding.btnDone;
        etSearchTags=binding.etSearchTags;
        etSearchTags.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action filters, case-insensitively by substring. Example: with
                // tags "Roof", "Floor" and "Door", the query "OOR" becomes "oor" and keeps "Floor"
                // and "Door".
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchedTagArrayList=new ArrayList<>();
                    // The emptiness test uses the untrimmed text while matching trims it, so a
                    // query of only spaces trims to an empty string, which every tag contains, and
                    // all tags come back.
                    if (!textView.getText().toString().isEmpty()) {
                        for (String tags : textArray) {
                            if (tags.toLowerCase().contains(textView.getText().toString().toLowerCase().trim()))
                                searchedTagArrayList.add(tags);
                        }
                    } else {
                        searchedTagArrayList.addAll(textArray);
                    }

                    // Old chips are removed before Tag adds the matches, so the group never holds
                    // both sets at once.
                    tagsChipGroup.removeAllViews();
                    Tag(searchedTagArrayList);
                    tagsChipGroup.invalidate();
                    // The keyboard is hidden for every editor action, but only the search action
                    // returns true to consume the event.
                    ReportUtils.hideKeyboard(getActivity(),textView);
                    return true;

                }
                ReportUtils.hideKeyboard(getActivity(),textView);
                return false;
            }

        });
        // Binds the layout's click variable to this fragment, which implements the ITagsFragment
        // callbacks.
        binding.setClickListener(this);
        Tag(textArray);
        // Calls getDialog() during view creation, so it depends on the dialog already existing
        // when the view is inflated.
        initHardwareBackPress();
        return binding.getRoot();
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before the superclass builds the dialog, or the theme does not
        // apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }
    private void initHardwareBackPress() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up event triggers and is consumed, so one back press dismisses
                // once; key-down returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    onBackButtonClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackButtonClick() {
        dismiss();
    }

    @Override
    public void onDoneButtonClick() {
        dismiss();
        // The picked tags, the project id and userId go to the next dialog, which is shown on the
        // host activity's fragment manager; getActivity() must still be non-null at this point.
        SearchedTemplateListFragment searchedTemplateListFragment = SearchedTemplateListFragment.getInstance(pinProjectId, userId, WidgetConfiguration.ApplicationType.FNA,"",selectedTags);
        searchedTemplateListFragment.setFullScreenNeeded(true);
        searchedTemplateListFragment.show(getActivity().getSupportFragmentManager(), SearchedTemplateListFragment.class.getSimpleName());

    }

    /**
     * Builds one chip per string, adds it to the group in list order and starts it checked. A
     * checked chip means not picked: unchecking adds its text to selectedTags, shows the check
     * icon and the selected fill, and checking it again removes the text.
     */
    void Tag(ArrayList<String> tagArrayList) {
        // Starting at colors.length forces the first chip back to index 0, and the index then
        // cycles, so seven tags get palette entries 0, 1, 2, 3, 4, 0, 1.
        int duplicate = colors.length;
        for (String tag : tagArrayList) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip_layout, tagsChipGroup, false);
            chip.setText(tag);
            if(duplicate>=colors.length){duplicate=0;}
            chip.setChipBackgroundColor(ColorStateList.valueOf(colors[duplicate]));
            chip.setChipStrokeColor(ColorStateList.valueOf(strokeColors[duplicate]));
            chip.setTextColor(Color.parseColor("#486376"));
            chip.setCloseIcon(getContext().getDrawable(R.drawable.ic_tag_check));
            chip.setCloseIconVisible(false);
            // The chip is checked before its listener is attached, so this initial state does not
            // change selectedTags.
            chip.setChecked(true);
            selectedTags = new HashSet<>();

            chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(@NonNull CompoundButton compoundButton, boolean b) {
                    if (b) {
                        chip.setCloseIconVisible(false);
                        chip.setTextColor(Color.parseColor("#486376"));
                        double number = Math.random();
                        // Math.random() lies in [0,1), so number*3+1 lies in [1,4) and the cast
                        // gives 1, 2 or 3. A re-checked chip therefore gets one of the three
                        // middle fills and keeps its original outline.
                        int temp= (int) ((double) (number * 3) + 1);
                        chip.setChipBackgroundColor(ColorStateList.valueOf(colors[temp]));
                        selectedTags.remove(compoundButton.getText().toString());
                    } else {
                        chip.setCloseIconVisible(true);
                        chip.setTextColor(Color.parseColor("#FFFFFF"));
                        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.tag_selected_color)));
                        // Tags are keyed by chip text, so two chips with the same text share one
                        // entry in the set.
                        selectedTags.add(compoundButton.getText().toString());
                    }
                    selectedTagCount=selectedTags.size();
                    // Done is visible exactly while at least one tag is picked.
                    if (selectedTagCount==0) {
                        btnDone.setVisibility(View.GONE);

                    } else if(selectedTagCount>0) {
                        btnDone.setVisibility(View.VISIBLE);
                    }
                }
            });
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            tagsChipGroup.addView(chip);
            duplicate++;
        }

    }
}
