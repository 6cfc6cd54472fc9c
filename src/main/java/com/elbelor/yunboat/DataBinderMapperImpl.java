/*
 * Resolves this module's nine data-binding layouts. A layout resource id is mapped to a local
 * number from 1 to 9, the root view's tag is checked against the expected "layout/<name>_0"
 * string, and the matching binding class is built. getLayoutId runs the reverse path, from tag
 * string to resource id. convertBrIdToString names binding variable ids, and collectDependencies
 * returns the mappers of other modules. Both lookup tables are static and filled once at class
 * initialization, so their nine entries must stay in step with each other and with the switch.
 */
package com.elbelor.yunboat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elbelor.yunboat.databinding.ActivityAiChatBindingImpl;
import com.elbelor.yunboat.databinding.ActivityAsrBindingImpl;
import com.elbelor.yunboat.databinding.ActivityDebugBindingImpl;
import com.elbelor.yunboat.databinding.ActivityDeviceActivationBindingImpl;
import com.elbelor.yunboat.databinding.ActivityFaceToFaceTranslatorBindingImpl;
import com.elbelor.yunboat.databinding.ActivityOfflineTranslatorBindingImpl;
import com.elbelor.yunboat.databinding.ActivityOneKeyTranslatorBindingImpl;
import com.elbelor.yunboat.databinding.ActivitySimultaneousTranslatorBindingImpl;
import com.elbelor.yunboat.databinding.ActivityTranslatorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYAICHAT = 1;

  private static final int LAYOUT_ACTIVITYASR = 2;

  private static final int LAYOUT_ACTIVITYDEBUG = 3;

  private static final int LAYOUT_ACTIVITYDEVICEACTIVATION = 4;

  private static final int LAYOUT_ACTIVITYFACETOFACETRANSLATOR = 5;

  private static final int LAYOUT_ACTIVITYOFFLINETRANSLATOR = 6;

  private static final int LAYOUT_ACTIVITYONEKEYTRANSLATOR = 7;

  private static final int LAYOUT_ACTIVITYSIMULTANEOUSTRANSLATOR = 8;

  private static final int LAYOUT_ACTIVITYTRANSLATOR = 9;

  /**
   * Capacity 9 matches the nine layouts; keys are R.layout ids and values are the local numbers
   * above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_chat, LAYOUT_ACTIVITYAICHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asr, LAYOUT_ACTIVITYASR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_activation, LAYOUT_ACTIVITYDEVICEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_to_face_translator, LAYOUT_ACTIVITYFACETOFACETRANSLATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_translator, LAYOUT_ACTIVITYOFFLINETRANSLATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_key_translator, LAYOUT_ACTIVITYONEKEYTRANSLATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simultaneous_translator, LAYOUT_ACTIVITYSIMULTANEOUSTRANSLATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translator, LAYOUT_ACTIVITYTRANSLATOR);
  }

  /**
   * Returns a binding for a single-root layout, or null when layoutId is not one of this module's
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.activity_asr looks up to 2, and its tag must then be
    // "layout/activity_asr_0"; an unknown id looks up to 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAICHAT: {
          // A tag naming another layout or variant means the view came from a different inflation,
          // so it is rejected rather than bound.
          if ("layout/activity_ai_chat_0".equals(tag)) {
            return new ActivityAiChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASR: {
          if ("layout/activity_asr_0".equals(tag)) {
            return new ActivityAsrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_asr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEACTIVATION: {
          if ("layout/activity_device_activation_0".equals(tag)) {
            return new ActivityDeviceActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACETOFACETRANSLATOR: {
          if ("layout/activity_face_to_face_translator_0".equals(tag)) {
            return new ActivityFaceToFaceTranslatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_to_face_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINETRANSLATOR: {
          if ("layout/activity_offline_translator_0".equals(tag)) {
            return new ActivityOfflineTranslatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEKEYTRANSLATOR: {
          if ("layout/activity_one_key_translator_0".equals(tag)) {
            return new ActivityOneKeyTranslatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_key_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMULTANEOUSTRANSLATOR: {
          if ("layout/activity_simultaneous_translator_0".equals(tag)) {
            return new ActivitySimultaneousTranslatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simultaneous_translator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATOR: {
          if ("layout/activity_translator_0".equals(tag)) {
            return new ActivityTranslatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translator is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null on every path; for one of the nine layouts it first requires the first view to
   * carry a tag, or it throws a RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return here, before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag such as "layout/activity_debug_0" back to R.layout.activity_debug; a null or
   * unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a missing entry would throw, hence the null check before returning.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, which maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists eleven mappers from other modules so their layouts and variable ids can be resolved
   * alongside this module's own; the capacity 11 equals the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fy.ble.DataBinderMapperImpl());
    result.add(new com.fy.business.DataBinderMapperImpl());
    result.add(new com.fy.common.DataBinderMapperImpl());
    result.add(new com.fy.data.DataBinderMapperImpl());
    result.add(new com.fy.facade.DataBinderMapperImpl());
    result.add(new com.fy.model.DataBinderMapperImpl());
    result.add(new com.fy.network.DataBinderMapperImpl());
    result.add(new com.fy.record.DataBinderMapperImpl());
    result.add(new com.fy.ui.DataBinderMapperImpl());
    result.add(new com.elbelor.tts.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that Java initializes it, and fills the table, only on first use of
   * sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same lazy holder; each tag key must equal the string that getDataBinder checks for the same
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_ai_chat_0", com.elbelor.yunboat.R.layout.activity_ai_chat);
      sKeys.put("layout/activity_asr_0", com.elbelor.yunboat.R.layout.activity_asr);
      sKeys.put("layout/activity_debug_0", com.elbelor.yunboat.R.layout.activity_debug);
      sKeys.put("layout/activity_device_activation_0", com.elbelor.yunboat.R.layout.activity_device_activation);
      sKeys.put("layout/activity_face_to_face_translator_0", com.elbelor.yunboat.R.layout.activity_face_to_face_translator);
      sKeys.put("layout/activity_offline_translator_0", com.elbelor.yunboat.R.layout.activity_offline_translator);
      sKeys.put("layout/activity_one_key_translator_0", com.elbelor.yunboat.R.layout.activity_one_key_translator);
      sKeys.put("layout/activity_simultaneous_translator_0", com.elbelor.yunboat.R.layout.activity_simultaneous_translator);
      sKeys.put("layout/activity_translator_0", com.elbelor.yunboat.R.layout.activity_translator);
    }
  }
}
