/*
 * A full-screen dialog for picking the tags of a template. It starts from the tags passed in its
 * arguments and fetches the project's used tags over the network to offer as suggestions in a
 * comma-separated autocomplete field. The user adds a tag by picking a suggestion or by typing
 * names and pressing Done. Selected tags live in templateTagList, which is pushed to the view
 * model after each change, while the adapter's list holds suggestions not yet chosen; tags move
 * between the two on selection and on chip removal. The selection is handed to
 * tagSelectedItemListener on extra action 3 or on Back, so that listener needs to be set before
 * either can happen.
 */
package com.mivavik.pdfreports.containers.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.mivavik.pdfreports.Adapters.TemplateTagAdapter;
import com.mivavik.pdfreports.controller.ReportWebApi;
import com.mivavik.pdfreports.databinding.TemplateTagFragmentBinding;
import com.mivavik.pdfreports.interfaces.TemplateTagSelectedItemListener;
import com.mivavik.pdfreports.pdfUtils.ReportUtils;
import com.mivavik.pdfreports.viewmodels.TemplateTagFragmentViewModel;
import com.mivavik.skysitebusinessobject.BusinessObjectUtils;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTag;
import com.mivavik.skysitebusinessobject.pdfmodel.TemplateTagListResponse;
import com.mivavik.skysitemoduleinteractions.RequestMethod;
import com.mivavik.skysitemoduleinteractions.dataprovider.DataProvider;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkCallback;
import com.mivavik.skysitemoduleinteractions.networkinterfaces.NetworkInterface;
import com.mivavik.skysitewidgets.dialogUtil.FullScreenDialogFragment;
import com.mivavik.skysitewidgets.equipmentdata.OnAdditionalActionClicked;
import com.mivavik.skysitewidgets.widgetrow.ChipTagItemListener;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * Serves as its own network callback, chip listener, action listener and suggestion click
 * listener, so it wires no separate listener objects.
 */
public class TemplateTagsFragment extends FullScreenDialogFragment
    implements OnAdditionalActionClicked, ChipTagItemListener, NetworkCallback,
    AdapterView.OnItemClickListener {

  private TemplateTagFragmentBinding tagFragmentBinding;
  private TemplateTagFragmentViewModel tagFragmentViewModel;
  /**
   * Currently selected tags; seeded from the arguments and re-sent to the view model after every
   * add or remove so the chips stay in sync.
   */
  private List<TemplateTag> templateTagList = new ArrayList<>();
  /**
   * Suggestion source; empty until the used-tags response replaces it, and read by TagFilter to
   * reuse existing tags by name.
   */
  private List<TemplateTag> prePopulatedTagList = new ArrayList<>();
  private MultiAutoCompleteTextView multiAutoCompleteTextView;
  private TemplateTagAdapter templateTagAdapter;
  private long pinProjectId;
  private String moduleType;

  private TemplateTagSelectedItemListener tagSelectedItemListener;
  /**
   * Created in onViewCreated and called directly from the Done handler, so it must exist before
   * the user can type.
   */
  private TagFilter tagFilter;
  private NetworkInterface networkInterface;

  public static TemplateTagsFragment newInstance(int approvalPermission,
      ArrayList<TemplateTag> tagList, String moduleKey, long pinProjectId) {

    // These keys must match the ones read back in onCreate.
    Bundle args = new Bundle();
    args.putSerializable("approval_permission_key", approvalPermission);
    args.putSerializable("key_list_tags", tagList);
    args.putLong("PinProjectID", pinProjectId);
    args.putString("module_type", moduleKey);
    TemplateTagsFragment fragment = new TemplateTagsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The style is set before super creates the dialog, so the dialog is built with the no-title
    // theme.
    int style = STYLE_NORMAL, theme = android.R.style.Theme_Black_NoTitleBar;
    setStyle(style, theme);

    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host Context is the only route for network requests, so attaching to any other host
    // fails at once.
    if (context instanceof NetworkInterface) {
      networkInterface = (NetworkInterface) context;
    } else {
      throw new RuntimeException("Must implement NetworkInterface");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();

    // getArguments is assumed non-null (the fragment was built by newInstance), and the unboxing
    // cast fails if the key is absent.
    Object obj = args.getSerializable("approval_permission_key");
    int approvalPermission = (int) obj;
    pinProjectId = args.getLong("PinProjectID");
    moduleType = args.getString("module_type");
    // If the list is missing, the selection starts empty instead of failing.
    ArrayList<TemplateTag> tagList = (ArrayList<TemplateTag>) args.getSerializable("key_list_tags");
    if (tagList != null) {
      templateTagList.addAll(tagList);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    tagFragmentBinding = TemplateTagFragmentBinding.inflate(inflater);
    // The adapter starts on the still-empty suggestion list; real suggestions arrive later through
    // onSuccess.
    templateTagAdapter = new TemplateTagAdapter(getContext(), prePopulatedTagList);
    tagFragmentViewModel =
        ViewModelProviders.of(TemplateTagsFragment.this).get(TemplateTagFragmentViewModel.class);
    tagFragmentViewModel.init(templateTagList);
    tagFragmentBinding.setOnAdditionalActionClicked(this);
    tagFragmentBinding.setTempTagFragViewModel(tagFragmentViewModel);
    tagFragmentBinding.setChipTagItemListener(this);
    multiAutoCompleteTextView = tagFragmentBinding.templTagAutoComplete;
    // With the comma tokenizer, completion only looks at the text after the last comma.
    multiAutoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    multiAutoCompleteTextView.setAdapter(templateTagAdapter);

    multiAutoCompleteTextView.setOnItemClickListener(this);
    multiAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Runs only on insertions (before < count); if the text now ends with a comma it appends a
      // space and moves the cursor to the end, e.g. "roof," becomes "roof, ". The setText call
      // fires this again, but the text then ends in a space, so it does not loop.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Append a space after a typed comma separator
        if (before < count) {
          if (multiAutoCompleteTextView.getText().toString().endsWith(",")) {
            multiAutoCompleteTextView.setText(
                multiAutoCompleteTextView.getText().toString().concat(" "));
            multiAutoCompleteTextView.setSelection(
                multiAutoCompleteTextView.getText().toString().length());
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // Needs getDialog(), which a DialogFragment has already created by the time onCreateView runs.
    initBackPress();
    return tagFragmentBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    fetchTagListData();
    setImeOption();
    tagFilter = new TagFilter();
  }

  @Override
  public void onSuccess(InputStreamReader response, int requestCode) {
    Log.d("msg", "Success");
    switch (requestCode) {

      // Request code 131 is the one fetchTagListData sends; other codes are ignored.
      case 131:
        Type type = new TypeToken<TemplateTagListResponse>() {
        }.getType();
        TemplateTagListResponse usedTagsResponse = BusinessObjectUtils.Companion.getGsonInstance()
            .fromJson(response, type);
        if (usedTagsResponse != null && !usedTagsResponse.isError()) {
          if (usedTagsResponse.getResult() != null) {
            // Suggestions are replaced wholesale, then any name already selected is removed
            // case-insensitively so it is not offered twice. An error response or a null result
            // leaves the suggestions unchanged.
            prePopulatedTagList = usedTagsResponse.getResult();
            for (TemplateTag selected : templateTagList) {
              removeTagByName(prePopulatedTagList, selected.getTagName());
            }
            setPrePopulateTagList(prePopulatedTagList);
          }
        }
        break;
    }
  }

  /**
   * Failures are ignored; the dialog keeps working with no suggestions.
   */
  @Override
  public void onError(String error, int requestCode) {
  }

  @Override
  public void onExtraActionClicked(int action) {

    switch (action) {

      // Action 3 delivers the selection, hides the keyboard and closes the dialog; other actions
      // do nothing.
      case 3:
        tagSelectedItemListener.onTagItemSelected(templateTagList);
        ReportUtils.hideKeyboard(getActivity(), getView());
        dismiss();
        break;
    }
  }

  private void initBackPress() {
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on key-up, so one Back press delivers the selection once; returning true
        // consumes the event so the dialog does not also handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (event.getAction() == KeyEvent.ACTION_UP) {
            tagSelectedItemListener.onTagItemSelected(templateTagList);
            dismiss();
            return true;
          }
        }
        return false;
      }
    });
  }

  private void fetchTagListData() {
    // With no network, no request is made and the suggestion list stays empty.
    if (networkInterface != null && networkInterface.isNetworkAvailable()) {
      HashMap<String, String> headerMap = new HashMap<>();
      headerMap.put("tokenkey", DataProvider.INSTANCE.getTOKEN_MODULE());
      headerMap.put("Content-Type", "application/json");
      headerMap.put("moduleid", moduleType);
      String url = ReportWebApi.getInstance().getUsedTagsApi(pinProjectId, 10000, 0);
      // A GET with an empty JSON body; code 131 routes the reply to onSuccess.
      networkInterface.performNetworkOperation(url, headerMap, new JSONObject(), RequestMethod.GET,
          true, 131, this);
    }
  }

  @Override
  public void onChipClick(TemplateTag templateTag, boolean isSelected) {
  }

  @Override
  public void onChipClearClick(TemplateTag templateTag) {

    // Removal uses equals on the tag object, then the view model gets the updated list.
    templateTagList.remove(templateTag);
    tagFragmentViewModel.setTemplateTagList(templateTagList);

    // Only tags with a non-zero id go back into the suggestions; typed tags without an id just
    // disappear. Any same-named suggestion is removed first so the returned tag is not listed
    // twice.
    if (templateTag.getTagId() != null
        && templateTag.getTagId() != 0L) {
      if (templateTagAdapter.getTemplateTags() != null) {
        removeTagByName(templateTagAdapter.getTemplateTags(), templateTag.getTagName());
        templateTagAdapter.getTemplateTags().add(templateTag);
        templateTagAdapter.notifyDataSetChanged();
      }
    }

    refreshView();
  }

  private void removeTagByName(List<TemplateTag> tags, String tagName) {
    // Iterates backwards so removing an element does not skip the next one; the match ignores
    // case, and a null name removes nothing.
    for (int i = tags.size() - 1; i >= 0; i--) {
      if (tagName != null && tagName.equalsIgnoreCase(tags.get(i).getTagName())) {
        tags.remove(i);
      }
    }
  }

  private void refreshView() {
    // Rebinds every binding expression so the chip list reflects the changed selection.
    tagFragmentBinding.invalidateAll();
    tagFragmentBinding.notifyChange();
  }

  public void setPrePopulateTagList(List<TemplateTag> templateTags) {
    templateTagAdapter.setTemplateTags(templateTags);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // Clears the typed text instead of keeping the completed name, since the choice is shown as a
    // chip.
    multiAutoCompleteTextView.setText("");
    TemplateTag tag = (TemplateTag) adapterView.getItemAtPosition(i);
    templateTagList.add(tag);
    // Moves the tag out of the suggestions so it cannot be chosen again.
    templateTagAdapter.getTemplateTags().remove(tag);
    tagFragmentViewModel.setTemplateTagList(templateTagList);
    templateTagAdapter.notifyDataSetChanged();
    refreshView();
  }

  private void addTags(TemplateTag templateTag) {
    // Adds without a duplicate check; TagFilter drops already-selected names before calling this.
    templateTagList.add(templateTag);
    tagFragmentViewModel.setTemplateTagList(templateTagList);
  }

  @Override
  public void openTemplateCreation() {
  }

  private void setImeOption() {

    multiAutoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the Done action is handled; returning true consumes it when text was present,
        // otherwise false lets the default handling run.
        if (i == EditorInfo.IME_ACTION_DONE) {
          CharSequence tag = textView.getText();
          // The field is cleared and the dropdown closed before parsing, even when the text turns
          // out empty.
          textView.setText("");
          multiAutoCompleteTextView.dismissDropDown();
          if (tag != null && !TextUtils.isEmpty(tag)) {
            String finalTags = tag.toString().trim();
            // Splits on commas and semicolons, trims each token and drops blanks, e.g. "roof, ;
            // wall" gives roof and wall.
            StringTokenizer tokens = new StringTokenizer(finalTags, ",;");

            ArrayList<String> tags = new ArrayList<>();
            while (tokens.hasMoreTokens()) {

              String tagName = tokens.nextToken().trim();
              if (tagName.length() > 0) {
                tags.add(tagName);
              }
            }

            for (String tagName : tags) {
              // Calls performFiltering directly on the UI thread rather than through filter(), so
              // each name is handled synchronously.
              tagFilter.performFiltering(tagName);
            }
            return true;
          }
        }
        return false;
      }
    });
  }

  public void setTagSelectedItemListener(
      TemplateTagSelectedItemListener tagSelectedItemListener) {
    this.tagSelectedItemListener = tagSelectedItemListener;
  }

  private class TagFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {

      FilterResults filterResults = new FilterResults();

      String listItem = charSequence.toString();

      int usedTagsApiCount = prePopulatedTagList.size();

      int tagCount = templateTagList.size();

      List<TemplateTag> filterList = new ArrayList<>();

      // Use a known tag when the name matches, otherwise create a new one
      for (int i = 0; i < usedTagsApiCount; i++) {
        TemplateTag tag = prePopulatedTagList.get(i);

        if (tag.getTagName().toLowerCase().equalsIgnoreCase(listItem)) {
          filterList.add(tag);
          break;
        } else if (i == usedTagsApiCount - 1) {
          TemplateTag templateTag = new TemplateTag();
          templateTag.setTagName(charSequence.toString());
          templateTag.setPINProjectID(pinProjectId);
          filterList.add(templateTag);
        }
      }

      // With no suggestions the loop above never runs, so the new tag is created here.
      if (usedTagsApiCount == 0) {
        TemplateTag templateTag = new TemplateTag();
        templateTag.setTagName(charSequence.toString());
        templateTag.setPINProjectID(pinProjectId);
        filterList.add(templateTag);
      }

      // Skip tags that are already selected
      for (int i = 0; i < tagCount; i++) {

        for (int j = 0; j < filterList.size(); j++) {

          if (templateTagList.get(i).getTagName().toLowerCase().equalsIgnoreCase(
              filterList.get(j).getTagName().toLowerCase())) {
            filterList.remove(j);
            break;
          }
        }
      }

      // Each remaining candidate joins the selection and is removed from the adapter's suggestions
      // by object, so a reused tag leaves the dropdown.
      if (filterList.size() > 0) {
        for (TemplateTag tag : filterList) {
          addTags(tag);
          if (templateTagAdapter.getTemplateTags() != null) {
            templateTagAdapter.getTemplateTags().remove(tag);
          }
        }
        templateTagAdapter.notifyDataSetChanged();

        refreshView();
      }

      filterResults.values = filterList;
      filterResults.count = filterList.size();
      return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // Refreshes the bindings only when at least one tag was added.
      List<TemplateTag> resultList = (List<TemplateTag>) filterResults.values;
      if (resultList != null) {
        if (resultList.size() > 0) {

          refreshView();
        }
      }
    }
  }
}
