/*
 * Maps Android layout resource ids and view tags to the data binding classes for this app's
 * fifteen layouts. A static SparseIntArray turns each R.layout id into a local id from 1 to 15.
 * getDataBinder switches on that local id, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching BindingImpl. getLayoutId works the other way,
 * from tag string to R.layout id, and convertBrIdToString turns a binding variable id into its
 * name. All lookup tables are static, filled once at class initialisation and only read
 * afterwards.
 */
package com.sellalin.rcar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellalin.rcar.databinding.ActivityAuthenticationBindingImpl;
import com.sellalin.rcar.databinding.ActivityDashboardBindingImpl;
import com.sellalin.rcar.databinding.FragmentDashboardPagerBindingImpl;
import com.sellalin.rcar.databinding.FragmentInformationBindingImpl;
import com.sellalin.rcar.databinding.FragmentMissingDocumentBindingImpl;
import com.sellalin.rcar.databinding.FragmentVideosBindingImpl;
import com.sellalin.rcar.databinding.LayoutAccountStatusBindingImpl;
import com.sellalin.rcar.databinding.LayoutAttachmentBindingImpl;
import com.sellalin.rcar.databinding.LayoutItemVideoBindingImpl;
import com.sellalin.rcar.databinding.LayoutMissingDocBindingImpl;
import com.sellalin.rcar.databinding.LayoutPhotoBindingImpl;
import com.sellalin.rcar.databinding.LayoutTextCdgBindingImpl;
import com.sellalin.rcar.databinding.LayoutTextUserBindingImpl;
import com.sellalin.rcar.databinding.NavHeaderMainBindingBindingImpl;
import com.sellalin.rcar.databinding.ToolbarLayoutBindingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean that a layout id does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 2;

  private static final int LAYOUT_FRAGMENTDASHBOARDPAGER = 3;

  private static final int LAYOUT_FRAGMENTINFORMATION = 4;

  private static final int LAYOUT_FRAGMENTMISSINGDOCUMENT = 5;

  private static final int LAYOUT_FRAGMENTVIDEOS = 6;

  private static final int LAYOUT_LAYOUTACCOUNTSTATUS = 7;

  private static final int LAYOUT_LAYOUTATTACHMENT = 8;

  private static final int LAYOUT_LAYOUTITEMVIDEO = 9;

  private static final int LAYOUT_LAYOUTMISSINGDOC = 10;

  private static final int LAYOUT_LAYOUTPHOTO = 11;

  private static final int LAYOUT_LAYOUTTEXTCDG = 12;

  private static final int LAYOUT_LAYOUTTEXTUSER = 13;

  private static final int LAYOUT_NAVHEADERMAINBINDING = 14;

  private static final int LAYOUT_TOOLBARLAYOUTBINDING = 15;

  /**
   * Keyed by R.layout id and valued by the local ids above; the initial capacity of 15 equals the
   * number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each layout appears once; SparseIntArray.put would silently overwrite an earlier value for a
    // duplicate key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_pager, LAYOUT_FRAGMENTDASHBOARDPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missing_document, LAYOUT_FRAGMENTMISSINGDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, LAYOUT_FRAGMENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_status, LAYOUT_LAYOUTACCOUNTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_attachment, LAYOUT_LAYOUTATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_video, LAYOUT_LAYOUTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_missing_doc, LAYOUT_LAYOUTMISSINGDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo, LAYOUT_LAYOUTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_cdg, LAYOUT_LAYOUTTEXTCDG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_user, LAYOUT_LAYOUTTEXTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main_binding, LAYOUT_NAVHEADERMAINBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout_binding, LAYOUT_TOOLBARLAYOUTBINDING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_videos yields 6 and reaches the LAYOUT_FRAGMENTVIDEOS case.
    // Any layout id not put in the table yields 0, skips the whole block and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked for null before the switch, so a known layout whose root view carries
      // no tag fails with RuntimeException rather than IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout and otherwise throws with the
      // received tag in the message, so no case returns null for a known layout. These tag strings
      // must stay equal to the keys in InnerLayoutIdLookup so that getLayoutId and this method
      // agree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDPAGER: {
          if ("layout/fragment_dashboard_pager_0".equals(tag)) {
            return new FragmentDashboardPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATION: {
          if ("layout/fragment_information_0".equals(tag)) {
            return new FragmentInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSINGDOCUMENT: {
          if ("layout/fragment_missing_document_0".equals(tag)) {
            return new FragmentMissingDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missing_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOS: {
          if ("layout/fragment_videos_0".equals(tag)) {
            return new FragmentVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACCOUNTSTATUS: {
          if ("layout/layout_account_status_0".equals(tag)) {
            return new LayoutAccountStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTATTACHMENT: {
          if ("layout/layout_attachment_0".equals(tag)) {
            return new LayoutAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMVIDEO: {
          if ("layout/layout_item_video_0".equals(tag)) {
            return new LayoutItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMISSINGDOC: {
          if ("layout/layout_missing_doc_0".equals(tag)) {
            return new LayoutMissingDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_missing_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTO: {
          if ("layout/layout_photo_0".equals(tag)) {
            return new LayoutPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTCDG: {
          if ("layout/layout_text_cdg_0".equals(tag)) {
            return new LayoutTextCdgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_cdg is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTUSER: {
          if ("layout/layout_text_user_0".equals(tag)) {
            return new LayoutTextUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_user is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAINBINDING: {
          if ("layout/nav_header_main_binding_0".equals(tag)) {
            return new NavHeaderMainBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLAYOUTBINDING: {
          if ("layout/toolbar_layout_binding_0".equals(tag)) {
            return new ToolbarLayoutBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout_binding is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below; a null or empty array returns null even for a known layout
    // id.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for a known layout with a tagged first view the method still
      // returns null; only the null-tag check can end it differently.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // For instance, "layout/activity_dashboard_0" gives R.layout.activity_dashboard. An unknown
    // tag gets null from the HashMap and so returns 0, the same value as the null case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so ids outside 0 to 7 come back
    // as null, while 7 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one dependency, a new instance of the androidx base adapters mapper created on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its table is built the first time convertBrIdToString reads sKeys, not
   * when DataBinderMapperImpl is loaded, because Java initialises a nested class only on first
   * use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is named "_all"; the remaining names take consecutive ids 1 to 7 in alphabetical
      // order.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionOnClick");
      sKeys.put(2, "attachment");
      sKeys.put(3, "messageModel");
      sKeys.put(4, "takePhotoListener");
      sKeys.put(5, "ttsListener");
      sKeys.put(6, "videoData");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: every key here is one of the tag strings accepted
   * there, paired with the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP sends to the same case. A
   * new layout needs matching entries in both tables and a new switch case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 15 matches the fifteen entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/fragment_dashboard_pager_0", R.layout.fragment_dashboard_pager);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_missing_document_0", R.layout.fragment_missing_document);
      sKeys.put("layout/fragment_videos_0", R.layout.fragment_videos);
      sKeys.put("layout/layout_account_status_0", R.layout.layout_account_status);
      sKeys.put("layout/layout_attachment_0", R.layout.layout_attachment);
      sKeys.put("layout/layout_item_video_0", R.layout.layout_item_video);
      sKeys.put("layout/layout_missing_doc_0", R.layout.layout_missing_doc);
      sKeys.put("layout/layout_photo_0", R.layout.layout_photo);
      sKeys.put("layout/layout_text_cdg_0", R.layout.layout_text_cdg);
      sKeys.put("layout/layout_text_user_0", R.layout.layout_text_user);
      sKeys.put("layout/nav_header_main_binding_0", R.layout.nav_header_main_binding);
      sKeys.put("layout/toolbar_layout_binding_0", R.layout.toolbar_layout_binding);
    }
  }
}
