/*
 * Maps the module's layout resources to their binding classes and back. A layout resource id is
 * first turned into a local index from 1 to 3, and the view's tag, which must name the layout
 * variant, then picks the binding to construct. getLayoutId reverses a tag to its resource id,
 * convertBrIdToString turns variable ids into names, and collectDependencies adds the library's
 * base-adapter mapper.
 */
package com.mivavik.photodraw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.photodraw.databinding.ActivityPhotoDrawBindingImpl;
import com.mivavik.photodraw.databinding.DialogAddNoteBindingImpl;
import com.mivavik.photodraw.databinding.PhotoListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper of the photo drawing module: activity_photo_draw, dialog_add_note and
 * photo_list_item.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPHOTODRAW = 1;

  private static final int LAYOUT_DIALOGADDNOTE = 2;

  private static final int LAYOUT_PHOTOLISTITEM = 3;

  /**
   * Keyed by resource id; a missing key reads as 0, which the methods below treat as a layout this
   * mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_draw, LAYOUT_ACTIVITYPHOTODRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_note, LAYOUT_DIALOGADDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_list_item, LAYOUT_PHOTOLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local indices start at 1, so 0 means an unknown layout, for which the method returns null
    // instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to a variant, so this throws
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHOTODRAW: {
          // Only the _0 variant tag is accepted; any other tag on a known layout throws
          // IllegalArgumentException naming the tag received.
          if ("layout/activity_photo_draw_0".equals(tag)) {
            return new ActivityPhotoDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDNOTE: {
          if ("layout/dialog_add_note_0".equals(tag)) {
            return new DialogAddNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_note is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOLISTITEM: {
          if ("layout/photo_list_item_0".equals(tag)) {
            return new PhotoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here spans several root views, so even a known, tagged layout reaches the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag returns 0 above; an unknown tag also ends at 0, e.g. "layout/photo_list_item_1"
    // finds no key and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2, the three entries of InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Registers the data binding library's base-adapter mapper as a dependency, so it is consulted
    // alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These ids and names follow the BR constants of this package; an id missing here prints as
      // null from convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "photoVideo");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_photo_draw_0", R.layout.activity_photo_draw);
      sKeys.put("layout/dialog_add_note_0", R.layout.dialog_add_note);
      sKeys.put("layout/photo_list_item_0", R.layout.photo_list_item);
    }
  }
}
