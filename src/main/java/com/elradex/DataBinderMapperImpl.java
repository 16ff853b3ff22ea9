/*
 * Decides, for each data-bound layout of the app, which binding class wraps an inflated view. It
 * turns a layout resource id into a small private number, checks the root view's tag, then builds
 * the matching binding. Two static tables must stay in step: INTERNAL_LAYOUT_ID_LOOKUP decides
 * whether a layout is handled at all, and InnerLayoutIdLookup turns a tag string back into a
 * resource id. A third table, InnerBrLookup, turns numeric binding-variable ids into their names.
 * The base adapters mapper from the data binding library is returned as a dependency, so it can be
 * consulted for layouts and ids not listed here.
 */
package com.elradex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elradex.R;
import com.elradex.databinding.ActivitySaveCoilBindingImpl;
import com.elradex.databinding.ActivityUserPageBindingImpl;
import com.elradex.databinding.BatteryRowBindingImpl;
import com.elradex.databinding.CoilTypeRowBindingImpl;
import com.elradex.databinding.DialogFlavorBindingImpl;
import com.elradex.databinding.FlavorRowMixBindingImpl;
import com.elradex.databinding.FragmentAwgConverterBindingImpl;
import com.elradex.databinding.FragmentBackupBindingImpl;
import com.elradex.databinding.FragmentBatteriesChartBindingImpl;
import com.elradex.databinding.FragmentBatteryBindingImpl;
import com.elradex.databinding.FragmentCoilBindingImpl;
import com.elradex.databinding.FragmentConvertersBindingImpl;
import com.elradex.databinding.FragmentInchConverterBindingImpl;
import com.elradex.databinding.FragmentKnowledgeBindingImpl;
import com.elradex.databinding.FragmentLiquidSettingsBindingImpl;
import com.elradex.databinding.FragmentPowerDialogBindingImpl;
import com.elradex.databinding.FragmentSweetSpotFinderBindingImpl;
import com.elradex.databinding.FragmentTemperatureConverterBindingImpl;
import com.elradex.databinding.FragmentWiresLobbyBindingImpl;
import com.elradex.databinding.LiquidLocalCollapsedBindingImpl;
import com.elradex.databinding.LiquidLocalExpandedBindingImpl;
import com.elradex.databinding.WireComplexLayoutBindingImpl;
import com.elradex.databinding.WireRowBindingImpl;
import com.elradex.databinding.WireSingleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every answer comes from static tables that are filled once, so instances hold no state of their
 * own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout numbers run from 1 to 24 with no gaps. 0 stays unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not handled
   * here". A new layout needs a number here, an entry in both static tables and a case in the
   * switch.
   */
  private static final int LAYOUT_ACTIVITYSAVECOIL = 1;

  private static final int LAYOUT_ACTIVITYUSERPAGE = 2;

  private static final int LAYOUT_BATTERYROW = 3;

  private static final int LAYOUT_COILTYPEROW = 4;

  private static final int LAYOUT_DIALOGFLAVOR = 5;

  private static final int LAYOUT_FLAVORROWMIX = 6;

  private static final int LAYOUT_FRAGMENTAWGCONVERTER = 7;

  private static final int LAYOUT_FRAGMENTBACKUP = 8;

  private static final int LAYOUT_FRAGMENTBATTERIESCHART = 9;

  private static final int LAYOUT_FRAGMENTBATTERY = 10;

  private static final int LAYOUT_FRAGMENTCOIL = 11;

  private static final int LAYOUT_FRAGMENTCONVERTERS = 12;

  private static final int LAYOUT_FRAGMENTINCHCONVERTER = 13;

  private static final int LAYOUT_FRAGMENTKNOWLEDGE = 14;

  private static final int LAYOUT_FRAGMENTLIQUIDSETTINGS = 15;

  private static final int LAYOUT_FRAGMENTPOWERDIALOG = 16;

  private static final int LAYOUT_FRAGMENTSWEETSPOTFINDER = 17;

  private static final int LAYOUT_FRAGMENTTEMPERATURECONVERTER = 18;

  private static final int LAYOUT_FRAGMENTWIRESLOBBY = 19;

  private static final int LAYOUT_LIQUIDLOCALCOLLAPSED = 20;

  private static final int LAYOUT_LIQUIDLOCALEXPANDED = 21;

  private static final int LAYOUT_WIRECOMPLEXLAYOUT = 22;

  private static final int LAYOUT_WIREROW = 23;

  private static final int LAYOUT_WIRESINGLELAYOUT = 24;

  /**
   * Keyed by R.layout resource id and valued by the private numbers above, with an initial
   * capacity that matches the 24 entries put into it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Maps each resource id onto a constant so the switch in getDataBinder can use fixed case
    // labels. Example: R.layout.battery_row is stored against 3, so looking up that id yields
    // LAYOUT_BATTERYROW.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_coil, LAYOUT_ACTIVITYSAVECOIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_page, LAYOUT_ACTIVITYUSERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.battery_row, LAYOUT_BATTERYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coil_type_row, LAYOUT_COILTYPEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_flavor, LAYOUT_DIALOGFLAVOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flavor_row_mix, LAYOUT_FLAVORROWMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_awg_converter, LAYOUT_FRAGMENTAWGCONVERTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup, LAYOUT_FRAGMENTBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_batteries_chart, LAYOUT_FRAGMENTBATTERIESCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_battery, LAYOUT_FRAGMENTBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coil, LAYOUT_FRAGMENTCOIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_converters, LAYOUT_FRAGMENTCONVERTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inch_converter, LAYOUT_FRAGMENTINCHCONVERTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_knowledge, LAYOUT_FRAGMENTKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_liquid_settings, LAYOUT_FRAGMENTLIQUIDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_dialog, LAYOUT_FRAGMENTPOWERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sweet_spot_finder, LAYOUT_FRAGMENTSWEETSPOTFINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temperature_converter, LAYOUT_FRAGMENTTEMPERATURECONVERTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wires_lobby, LAYOUT_FRAGMENTWIRESLOBBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liquid_local_collapsed, LAYOUT_LIQUIDLOCALCOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liquid_local_expanded, LAYOUT_LIQUIDLOCALEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wire_complex_layout, LAYOUT_WIRECOMPLEXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wire_row, LAYOUT_WIREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wire_single_layout, LAYOUT_WIRESINGLELAYOUT);
  }

  /**
   * Returns a one-element list holding the library's base adapters mapper. A new list and a new
   * mapper are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles a layout with a single root view. An unregistered layout id yields null. A registered
   * one needs a tag on the view and accepts only the exact tag expected for that layout, so a view
   * inflated from another layout throws instead of being bound by the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table comes back as 0, which no constant uses. For example, an
    // id that no put call above registered gives 0, fails the "> 0" test, skips the whole block
    // and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a registered layout whose root view has no tag
      // throws a RuntimeException whichever case would have matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Dispatches on the private number. Every case block ends in a return or a throw, so control
      // never falls into the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSAVECOIL: {
          // Tags take the form "layout/<layout name>_0". equals is called on the literal, so a tag
          // that is not a String fails the comparison and reaches the exception below.
          if ("layout/activity_save_coil_0".equals(tag)) {
            return new ActivitySaveCoilBindingImpl(component, view);
          }
          // The message joins in the received tag through string concatenation, which calls its
          // toString, so the crash shows the mismatched value.
          throw new IllegalArgumentException("The tag for activity_save_coil is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPAGE: {
          if ("layout/activity_user_page_0".equals(tag)) {
            return new ActivityUserPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_page is invalid. Received: " + tag);
        }
        case  LAYOUT_BATTERYROW: {
          if ("layout/battery_row_0".equals(tag)) {
            return new BatteryRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for battery_row is invalid. Received: " + tag);
        }
        case  LAYOUT_COILTYPEROW: {
          if ("layout/coil_type_row_0".equals(tag)) {
            return new CoilTypeRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coil_type_row is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFLAVOR: {
          if ("layout/dialog_flavor_0".equals(tag)) {
            return new DialogFlavorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_flavor is invalid. Received: " + tag);
        }
        case  LAYOUT_FLAVORROWMIX: {
          if ("layout/flavor_row_mix_0".equals(tag)) {
            return new FlavorRowMixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flavor_row_mix is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAWGCONVERTER: {
          if ("layout/fragment_awg_converter_0".equals(tag)) {
            return new FragmentAwgConverterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_awg_converter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUP: {
          if ("layout/fragment_backup_0".equals(tag)) {
            return new FragmentBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERIESCHART: {
          if ("layout/fragment_batteries_chart_0".equals(tag)) {
            return new FragmentBatteriesChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_batteries_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBATTERY: {
          if ("layout/fragment_battery_0".equals(tag)) {
            return new FragmentBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOIL: {
          if ("layout/fragment_coil_0".equals(tag)) {
            return new FragmentCoilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coil is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERTERS: {
          if ("layout/fragment_converters_0".equals(tag)) {
            return new FragmentConvertersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_converters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINCHCONVERTER: {
          if ("layout/fragment_inch_converter_0".equals(tag)) {
            return new FragmentInchConverterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inch_converter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKNOWLEDGE: {
          if ("layout/fragment_knowledge_0".equals(tag)) {
            return new FragmentKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIQUIDSETTINGS: {
          if ("layout/fragment_liquid_settings_0".equals(tag)) {
            return new FragmentLiquidSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_liquid_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERDIALOG: {
          if ("layout/fragment_power_dialog_0".equals(tag)) {
            return new FragmentPowerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWEETSPOTFINDER: {
          if ("layout/fragment_sweet_spot_finder_0".equals(tag)) {
            return new FragmentSweetSpotFinderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sweet_spot_finder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPERATURECONVERTER: {
          if ("layout/fragment_temperature_converter_0".equals(tag)) {
            return new FragmentTemperatureConverterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temperature_converter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIRESLOBBY: {
          if ("layout/fragment_wires_lobby_0".equals(tag)) {
            return new FragmentWiresLobbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wires_lobby is invalid. Received: " + tag);
        }
        case  LAYOUT_LIQUIDLOCALCOLLAPSED: {
          if ("layout/liquid_local_collapsed_0".equals(tag)) {
            return new LiquidLocalCollapsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for liquid_local_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_LIQUIDLOCALEXPANDED: {
          if ("layout/liquid_local_expanded_0".equals(tag)) {
            return new LiquidLocalExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for liquid_local_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_WIRECOMPLEXLAYOUT: {
          if ("layout/wire_complex_layout_0".equals(tag)) {
            return new WireComplexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wire_complex_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIREROW: {
          if ("layout/wire_row_0".equals(tag)) {
            return new WireRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wire_row is invalid. Received: " + tag);
        }
        case  LAYOUT_WIRESINGLELAYOUT: {
          if ("layout/wire_single_layout_0".equals(tag)) {
            return new WireSingleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wire_single_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, because all 24
    // registered numbers have a case that either returns or throws.
    return null;
  }

  /**
   * Handles a layout whose binding wraps several top-level views. A null or empty array returns
   * null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here keeps views[0] below from throwing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. As in the single-view method, a missing tag on a
      // registered layout throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so for every id that passes the tag check nothing matches
      // and control reaches the null return below. This method therefore never returns a binding.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder. It turns a tag such as "layout/wire_row_0" into
   * R.layout.wire_row, and returns 0 for a null or unknown tag rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. Unboxing that null straight to int would throw a
    // NullPointerException, which is why the next line checks for null first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric id. An id with no entry, such as 20 or any negative
   * number, gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds binding-variable names by numeric id. As a nested class it is initialized when
   * convertBrIdToString first touches it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 maps to "_all" and ids 1 to 19 follow in the order listed. Example:
      // convertBrIdToString(8) returns "resistance".
      sKeys.put(0, "_all");
      sKeys.put(1, "mm");
      sKeys.put(2, "coil");
      sKeys.put(3, "adapter");
      sKeys.put(4, "activity");
      sKeys.put(5, "holder");
      sKeys.put(6, "totalLength");
      sKeys.put(7, "wraps");
      sKeys.put(8, "resistance");
      sKeys.put(9, "viewController");
      sKeys.put(10, "wireView");
      sKeys.put(11, "wire");
      sKeys.put(12, "fragment");
      sKeys.put(13, "width");
      sKeys.put(14, "setup");
      sKeys.put(15, "viewModel");
      sKeys.put(16, "pitch");
      sKeys.put(17, "innerDiameter");
      sKeys.put(18, "height");
      sKeys.put(19, "legsLength");
    }
  }

  /**
   * Maps each expected root-view tag to its layout resource id. The strings must match, character
   * for character, the literals compared in getDataBinder, or getLayoutId and getDataBinder
   * disagree about which layouts exist. The class is initialized on the first getLayoutId call
   * with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 24 tags that are put into it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_save_coil_0", R.layout.activity_save_coil);
      sKeys.put("layout/activity_user_page_0", R.layout.activity_user_page);
      sKeys.put("layout/battery_row_0", R.layout.battery_row);
      sKeys.put("layout/coil_type_row_0", R.layout.coil_type_row);
      sKeys.put("layout/dialog_flavor_0", R.layout.dialog_flavor);
      sKeys.put("layout/flavor_row_mix_0", R.layout.flavor_row_mix);
      sKeys.put("layout/fragment_awg_converter_0", R.layout.fragment_awg_converter);
      sKeys.put("layout/fragment_backup_0", R.layout.fragment_backup);
      sKeys.put("layout/fragment_batteries_chart_0", R.layout.fragment_batteries_chart);
      sKeys.put("layout/fragment_battery_0", R.layout.fragment_battery);
      sKeys.put("layout/fragment_coil_0", R.layout.fragment_coil);
      sKeys.put("layout/fragment_converters_0", R.layout.fragment_converters);
      sKeys.put("layout/fragment_inch_converter_0", R.layout.fragment_inch_converter);
      sKeys.put("layout/fragment_knowledge_0", R.layout.fragment_knowledge);
      sKeys.put("layout/fragment_liquid_settings_0", R.layout.fragment_liquid_settings);
      sKeys.put("layout/fragment_power_dialog_0", R.layout.fragment_power_dialog);
      sKeys.put("layout/fragment_sweet_spot_finder_0", R.layout.fragment_sweet_spot_finder);
      sKeys.put("layout/fragment_temperature_converter_0", R.layout.fragment_temperature_converter);
      sKeys.put("layout/fragment_wires_lobby_0", R.layout.fragment_wires_lobby);
      sKeys.put("layout/liquid_local_collapsed_0", R.layout.liquid_local_collapsed);
      sKeys.put("layout/liquid_local_expanded_0", R.layout.liquid_local_expanded);
      sKeys.put("layout/wire_complex_layout_0", R.layout.wire_complex_layout);
      sKeys.put("layout/wire_row_0", R.layout.wire_row);
      sKeys.put("layout/wire_single_layout_0", R.layout.wire_single_layout);
    }
  }
}
