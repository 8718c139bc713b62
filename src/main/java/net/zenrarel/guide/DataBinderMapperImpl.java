/*
 * Maps layout resource ids and view tags to the generated binding classes for five activity
 * layouts. getDataBinder turns a resource id into a local constant through layoutIdByResId. It
 * then checks that the root view's tag names the same layout before building the binding.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup. Unknown
 * layouts give null or 0, and a mismatched or missing tag throws.
 */
package net.zenrarel.guide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenrarel.guide.AppResources.LayoutResources;
import net.zenrarel.guide.databinding.ActivityHomeBindingImpl;
import net.zenrarel.guide.databinding.ActivityMainScreenBindingImpl;
import net.zenrarel.guide.databinding.ActivityManualCleanerBindingImpl;
import net.zenrarel.guide.databinding.ActivityTipsBindingImpl;
import net.zenrarel.guide.databinding.ActivityVibrationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final int HOME_LAYOUT_ID = 1;

  public static final int MAIN_SCREEN_LAYOUT_ID = 2;

  public static final int MANUAL_CLEANER_LAYOUT_ID = 3;

  public static final int TIPS_LAYOUT_ID = 4;

  public static final int VIBRATION_LAYOUT_ID = 5;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local ids start at 1: 0 means
   * "not one of these layouts".
   */
  public static final SparseIntArray layoutIdByResId = new SparseIntArray(5);

  static {
    layoutIdByResId.put(LayoutResources.activity_home, HOME_LAYOUT_ID);
    layoutIdByResId.put(LayoutResources.activity_main_screen, MAIN_SCREEN_LAYOUT_ID);
    layoutIdByResId.put(LayoutResources.activity_manual_cleaner, MANUAL_CLEANER_LAYOUT_ID);
    layoutIdByResId.put(LayoutResources.activity_tips, TIPS_LAYOUT_ID);
    layoutIdByResId.put(LayoutResources.activity_vibration, VIBRATION_LAYOUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base-adapters library mapper as a dependency, so bindings it knows are resolved
    // too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Only id 0 is registered, as "_all"; any other id gets null from the SparseArray.
    return InnerBrLookup.sKeys.get(localizedId);
  }  

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, LayoutResources.activity_tips maps to 4 and takes the tips case. A layout
    // missing from the table maps to 0 and falls through to return null.
    int localizedLayoutId = layoutIdByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  HOME_LAYOUT_ID: {
          // The tag must match this exact string; any other tag throws an IllegalArgumentException
          // that includes the received tag.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  MAIN_SCREEN_LAYOUT_ID: {
          if ("layout/activity_main_screen_0".equals(tag)) {
            return new ActivityMainScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_screen is invalid. Received: " + tag);
        }
        case  MANUAL_CLEANER_LAYOUT_ID: {
          if ("layout/activity_manual_cleaner_0".equals(tag)) {
            return new ActivityManualCleanerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_cleaner is invalid. Received: " + tag);
        }
        case  TIPS_LAYOUT_ID: {
          if ("layout/activity_tips_0".equals(tag)) {
            return new ActivityTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tips is invalid. Received: " + tag);
        }
        case  VIBRATION_LAYOUT_ID: {
          if ("layout/activity_vibration_0".equals(tag)) {
            return new ActivityVibrationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vibration is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The multi-root variant returns null for null or empty input. For a known layout it only
    // checks the first view's tag, so every path ends in null or a throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "not found" value that getDataBinder treats as unknown.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The reverse of layoutIdByResId: the tag string written on each layout root, mapped to its
     * resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_home_0", LayoutResources.activity_home);
      sKeys.put("layout/activity_main_screen_0", LayoutResources.activity_main_screen);
      sKeys.put("layout/activity_manual_cleaner_0", LayoutResources.activity_manual_cleaner);
      sKeys.put("layout/activity_tips_0", LayoutResources.activity_tips);
      sKeys.put("layout/activity_vibration_0", LayoutResources.activity_vibration);
    }
  }
}
