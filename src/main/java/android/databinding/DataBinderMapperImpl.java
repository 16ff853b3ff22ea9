/*
 * Turns an inflated root view into its typed binding object for 25 layouts, and maps each layout's
 * root tag string back to its resource id. The layout-id switch in getDataBinder and the string
 * switch in getLayoutId cover the same 25 layouts with the same "layout/<name>_0" tags, so a tag
 * read from a view can be turned into an id and then into a binding. Variable names are resolved
 * by position in a fixed string table. No instance state is kept; every result depends only on the
 * arguments and constants.
 */
package android.databinding;

import android.view.View;

import com.elradex.R;

/**
 * Holds no fields, so one instance can be shared by any number of callers and threads without
 * coordination.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    /**
     * Picks the binding class by layout id, then checks the root view's tag before building it, so
     * a view inflated from another layout is rejected instead of being bound with the wrong class.
     * Either an exception or a new binding comes back for a listed id; any other id returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Java switch labels must be constant expressions, so every R.layout field used here must
        // be a compile-time int constant; an id listed in no case skips the whole switch.
        switch (layoutId) {
            case R.layout.activity_save_coil: {
                // The tag comes from the root view given, not from any child; the same read, null
                // check and equality check repeat in every case below.
                final Object tag = view.getTag();
                // A missing tag is reported with a plain RuntimeException, separate from the
                // wrong-tag case below, so callers can tell "no tag at all" from "tag of another
                // layout".
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Calling equals on the literal means a tag of any type is accepted for comparison
                // without a cast; an Integer tag or "layout/activity_save_coil_1" fails the match
                // and throws IllegalArgumentException carrying the received value.
                if (!"layout/activity_save_coil_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_save_coil is invalid. Received: " + tag);
                }
                // Construction happens only after both checks pass, so the binding's constructor
                // always receives a view whose tag matched this layout.
                return new com.elradex.databinding.ActivitySaveCoilBinding(component, view);
            }
            case R.layout.activity_user_page: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/activity_user_page_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_user_page is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.ActivityUserPageBinding(component, view);
            }
            case R.layout.battery_row: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/battery_row_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for battery_row is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.BatteryRowBinding(component, view);
            }
            case R.layout.coil_type_row: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/coil_type_row_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for coil_type_row is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.CoilTypeRowBinding(component, view);
            }
            case R.layout.dialog_flavor: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/dialog_flavor_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_flavor is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.DialogFlavorBinding(component, view);
            }
            case R.layout.dictionary_row: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/dictionary_row_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dictionary_row is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.DictionaryRowBinding(component, view);
            }
            case R.layout.flavor_row_mix: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/flavor_row_mix_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for flavor_row_mix is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FlavorRowMixBinding(component, view);
            }
            case R.layout.fragment_awg_converter: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_awg_converter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_awg_converter is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentAwgConverterBinding(component, view);
            }
            case R.layout.fragment_backup: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_backup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_backup is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentBackupBinding(component, view);
            }
            // Tags must match exactly, character for character; "layout/fragment_battery_0" on a
            // view passed with this id still throws, even though both names start with
            // "fragment_batter".
            case R.layout.fragment_batteries_chart: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_batteries_chart_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_batteries_chart is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentBatteriesChartBinding(component, view);
            }
            case R.layout.fragment_battery: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_battery_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_battery is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentBatteryBinding(component, view);
            }
            case R.layout.fragment_coil: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_coil_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_coil is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentCoilBinding(component, view);
            }
            case R.layout.fragment_converters: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_converters_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_converters is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentConvertersBinding(component, view);
            }
            case R.layout.fragment_inch_converter: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_inch_converter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_inch_converter is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentInchConverterBinding(component, view);
            }
            case R.layout.fragment_knowledge: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_knowledge_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_knowledge is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentKnowledgeBinding(component, view);
            }
            case R.layout.fragment_liquid_settings: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_liquid_settings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_liquid_settings is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentLiquidSettingsBinding(component, view);
            }
            // Exceptions from these checks are unchecked and are not caught anywhere in this
            // class, so a mismatch reaches the caller of getDataBinder.
            case R.layout.fragment_power_dialog: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_power_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_power_dialog is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentPowerDialogBinding(component, view);
            }
            case R.layout.fragment_sweet_spot_finder: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_sweet_spot_finder_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_sweet_spot_finder is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentSweetSpotFinderBinding(component, view);
            }
            case R.layout.fragment_temperature_converter: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_temperature_converter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_temperature_converter is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentTemperatureConverterBinding(component, view);
            }
            case R.layout.fragment_wires_lobby: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/fragment_wires_lobby_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_wires_lobby is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.FragmentWiresLobbyBinding(component, view);
            }
            // The collapsed and expanded liquid layouts have distinct ids and tags; a view
            // inflated from liquid_local_expanded but passed with this id fails the tag check and
            // throws rather than being bound as collapsed.
            case R.layout.liquid_local_collapsed: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/liquid_local_collapsed_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for liquid_local_collapsed is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.LiquidLocalCollapsedBinding(component, view);
            }
            case R.layout.liquid_local_expanded: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/liquid_local_expanded_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for liquid_local_expanded is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.LiquidLocalExpandedBinding(component, view);
            }
            // Adding a layout means adding a case here with its tag, and adding the same tag to
            // getLayoutId; leaving either out breaks the tag-to-id-to-binding round trip for that
            // layout.
            case R.layout.wire_complex_layout: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/wire_complex_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for wire_complex_layout is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.WireComplexLayoutBinding(component, view);
            }
            case R.layout.wire_row: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/wire_row_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for wire_row is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.WireRowBinding(component, view);
            }
            // Last listed layout; its tag "layout/wire_single_layout_0" is also the one
            // getLayoutId maps back to R.layout.wire_single_layout.
            case R.layout.wire_single_layout: {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if (!"layout/wire_single_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for wire_single_layout is invalid. Received: " + tag);
                }
                return new com.elradex.databinding.WireSingleLayoutBinding(component, view);
            }
        }
        // Reached only when layoutId matched no case, for example 0 as returned by getLayoutId for
        // an unknown tag; callers must handle null.
        return null;
    }

    /**
     * The overload for several root views returns null for every id, since none of the 25 layouts
     * is handled here as a multi-root layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: the same tag strings map back to their layout
     * ids, with 0 meaning "not one of these layouts".
     */
    @Override
    public int getLayoutId(String tag) {
        // The early return is needed because a Java switch on a null String throws
        // NullPointerException; with it, a view with no tag yields 0.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive, and the order of cases has no effect on the
        // result, so they need not follow the order in getDataBinder.
        switch(tag) {
            // Example: "layout/fragment_battery_0" returns R.layout.fragment_battery, and passing
            // that id with the same tagged view to getDataBinder returns a FragmentBatteryBinding.
            case "layout/fragment_battery_0": {
                return R.layout.fragment_battery;
            }
            case "layout/dialog_flavor_0": {
                return R.layout.dialog_flavor;
            }
            case "layout/battery_row_0": {
                return R.layout.battery_row;
            }
            case "layout/fragment_sweet_spot_finder_0": {
                return R.layout.fragment_sweet_spot_finder;
            }
            case "layout/fragment_power_dialog_0": {
                return R.layout.fragment_power_dialog;
            }
            case "layout/fragment_coil_0": {
                return R.layout.fragment_coil;
            }
            case "layout/coil_type_row_0": {
                return R.layout.coil_type_row;
            }
            case "layout/fragment_liquid_settings_0": {
                return R.layout.fragment_liquid_settings;
            }
            case "layout/liquid_local_collapsed_0": {
                return R.layout.liquid_local_collapsed;
            }
            // The single-wire and complex-wire layouts are told apart only by these full strings;
            // "layout/wire_complex_layout_0" never matches the wire_single_layout case further
            // down.
            case "layout/wire_complex_layout_0": {
                return R.layout.wire_complex_layout;
            }
            case "layout/fragment_knowledge_0": {
                return R.layout.fragment_knowledge;
            }
            case "layout/wire_row_0": {
                return R.layout.wire_row;
            }
            case "layout/fragment_backup_0": {
                return R.layout.fragment_backup;
            }
            case "layout/fragment_awg_converter_0": {
                return R.layout.fragment_awg_converter;
            }
            case "layout/fragment_batteries_chart_0": {
                return R.layout.fragment_batteries_chart;
            }
            case "layout/activity_user_page_0": {
                return R.layout.activity_user_page;
            }
            case "layout/liquid_local_expanded_0": {
                return R.layout.liquid_local_expanded;
            }
            case "layout/activity_save_coil_0": {
                return R.layout.activity_save_coil;
            }
            case "layout/fragment_converters_0": {
                return R.layout.fragment_converters;
            }
            case "layout/fragment_temperature_converter_0": {
                return R.layout.fragment_temperature_converter;
            }
            case "layout/fragment_inch_converter_0": {
                return R.layout.fragment_inch_converter;
            }
            // Each tag appears once here; a duplicate string label would not compile, so each tag
            // maps to a single id.
            case "layout/wire_single_layout_0": {
                return R.layout.wire_single_layout;
            }
            case "layout/fragment_wires_lobby_0": {
                return R.layout.fragment_wires_lobby;
            }
            case "layout/dictionary_row_0": {
                return R.layout.dictionary_row;
            }
            case "layout/flavor_row_mix_0": {
                return R.layout.flavor_row_mix;
            }
        }
        // Any unlisted string ends here, for example "layout/wire_row_1" or "layout/WIRE_ROW_0",
        // both returning 0.
        return 0;
    }

    /**
     * Turns a numeric variable id into its name by using it as an index into the fixed key table.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Both bounds are checked so that negative ids and ids past the table return null rather
        // than throwing ArrayIndexOutOfBoundsException; with 20 keys, 20 and -1 both give null.
        if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Example: 0 gives "_all", 3 gives "coil", 19 gives "wraps".
        return InnerBrLookup.sKeys[localId];
    }

    /**
     * Nesting the table in its own class means the array is built when sKeys is first read, on the
     * first in-range check in convertBrIdToString, not when the mapper class loads.
     */
    private static class InnerBrLookup {
        /**
         * Each id is the position of its name, so reordering or inserting an entry changes the
         * name returned for every later id; after "_all" the names run in alphabetical order.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"activity"
            ,"adapter"
            ,"coil"
            ,"fragment"
            ,"height"
            ,"holder"
            ,"innerDiameter"
            ,"legsLength"
            ,"mm"
            ,"pitch"
            ,"resistance"
            ,"setup"
            ,"totalLength"
            ,"viewController"
            ,"viewModel"
            ,"width"
            ,"wire"
            ,"wireView"
            ,"wraps"};
    }
}
