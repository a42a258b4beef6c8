package com.jalmerex.jalmerex_lottorandompick;
import android.util.Log;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that holds the filter settings as plain fields and keeps them in one JSON string in
 * preferences. It also listens for the save and load dialogs.
 */
public class SubFragmentFilter extends Fragment
        implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener,
        SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener{

    /**
     * Each filter is a boolean on/off flag, and many have a matching _str field for their text
     * value. Every field here is written under a key equal to its own name in
     * variableToJsonString.
     */
    boolean filter_history_win1;
    boolean filter_history_win2;
    boolean filter_history_win3;
    boolean filter_carryover01;
    boolean filter_carryover02;
    String filter_carryover01_str;
    String filter_carryover02_str;
    boolean filter_ac;
    boolean filter_lastnumsum;
    String filter_ac_str;
    String filter_lastnumsum_str;
    boolean filter_endnumPattern_111111;
    boolean filter_endnumPattern_21111;
    boolean filter_endnumPattern_2211;
    boolean filter_endnumPattern_3111;
    boolean filter_endnumPattern_222;
    boolean filter_endnumPattern_321;
    boolean filter_endnumPattern_411;
    boolean filter_endnumPattern_33;
    boolean filter_endnumPattern_42;
    boolean filter_endnumPattern_51;
    boolean filter_continuousNum_0;
    boolean filter_continuousNum_2;
    boolean filter_continuousNum_3;
    boolean filter_continuousNum_4;
    boolean filter_continuousNum_5;
    boolean filter_continuousNum_6;
    boolean filter_continuousNum_22;
    boolean filter_continuousNum_222;
    boolean filter_continuousNum_32;
    boolean filter_continuousNum_33;
    boolean filter_continuousNum_42;
    boolean filter_45by15_001;
    boolean filter_45by15_002;
    boolean filter_45by15_003;
    boolean filter_45by15_group;
    String filter_45by15_001_str;
    String filter_45by15_002_str;
    String filter_45by15_003_str;
    String filter_45by15_group_str;
    boolean filter_45by10_001;
    boolean filter_45by10_002;
    boolean filter_45by10_003;
    boolean filter_45by10_004;
    boolean filter_45by10_005;
    boolean filter_45by10_group;
    String filter_45by10_001_str;
    String filter_45by10_002_str;
    String filter_45by10_003_str;
    String filter_45by10_004_str;
    String filter_45by10_005_str;
    String filter_45by10_group_str;
    boolean filter_45by9_001;
    boolean filter_45by9_002;
    boolean filter_45by9_003;
    boolean filter_45by9_004;
    boolean filter_45by9_005;
    boolean filter_45by9_group;
    String filter_45by9_001_str;
    String filter_45by9_002_str;
    String filter_45by9_003_str;
    String filter_45by9_004_str;
    String filter_45by9_005_str;
    String filter_45by9_group_str;
    boolean filter_45by5_001;
    boolean filter_45by5_002;
    boolean filter_45by5_003;
    boolean filter_45by5_004;
    boolean filter_45by5_005;
    boolean filter_45by5_006;
    boolean filter_45by5_007;
    boolean filter_45by5_008;
    boolean filter_45by5_009;
    boolean filter_45by5_group;
    String filter_45by5_001_str;
    String filter_45by5_002_str;
    String filter_45by5_003_str;
    String filter_45by5_004_str;
    String filter_45by5_005_str;
    String filter_45by5_006_str;
    String filter_45by5_007_str;
    String filter_45by5_008_str;
    String filter_45by5_009_str;
    String filter_45by5_group_str;
    boolean filter_endnum10_001;
    boolean filter_endnum10_002;
    boolean filter_endnum10_003;
    boolean filter_endnum10_004;
    boolean filter_endnum10_005;
    boolean filter_endnum10_006;
    boolean filter_endnum10_007;
    boolean filter_endnum10_008;
    boolean filter_endnum10_009;
    boolean filter_endnum10_010;
    boolean filter_endnum10_group;
    String filter_endnum10_001_str;
    String filter_endnum10_002_str;
    String filter_endnum10_003_str;
    String filter_endnum10_004_str;
    String filter_endnum10_005_str;
    String filter_endnum10_006_str;
    String filter_endnum10_007_str;
    String filter_endnum10_008_str;
    String filter_endnum10_009_str;
    String filter_endnum10_010_str;
    String filter_endnum10_group_str;
    boolean filter_9gung_001;
    boolean filter_9gung_002;
    boolean filter_9gung_003;
    boolean filter_9gung_004;
    boolean filter_9gung_005;
    boolean filter_9gung_006;
    boolean filter_9gung_007;
    boolean filter_9gung_008;
    boolean filter_9gung_009;
    boolean filter_9gung_group;
    String filter_9gung_001_str;
    String filter_9gung_002_str;
    String filter_9gung_003_str;
    String filter_9gung_004_str;
    String filter_9gung_005_str;
    String filter_9gung_006_str;
    String filter_9gung_007_str;
    String filter_9gung_008_str;
    String filter_9gung_009_str;
    String filter_9gung_group_str;
    boolean filter_lowhigh_60_sff;
    boolean filter_lowhigh_51_sff;
    boolean filter_lowhigh_42_sff;
    boolean filter_lowhigh_33_sff;
    boolean filter_lowhigh_24_sff;
    boolean filter_lowhigh_15_sff;
    boolean filter_lowhigh_06_sff;
    boolean filter_3times;
    String filter_3times_str;

    /**
     * Builds a JSON snapshot of every filter field, one key per field, with the key text the same
     * as the field name. Saved strings are read back by these keys, so renaming a key or a field
     * on one side only means older saved data no longer matches.
     */
    public String variableToJsonString(){
        JSONObject jsonobj = new JSONObject();
        // All puts share one try block. If one put throws, the puts after it are skipped and the
        // partial object built so far is still returned.
        try {
            // Booleans are always written, because an unset boolean field is false rather than
            // null.
            jsonobj.put("filter_history_win1",filter_history_win1);
            jsonobj.put("filter_history_win2",filter_history_win2);
            jsonobj.put("filter_history_win3",filter_history_win3);
            jsonobj.put("filter_carryover01",filter_carryover01);
            jsonobj.put("filter_carryover02",filter_carryover02);
            // With org.json, putting a null value removes the key instead of storing null. A _str
            // field that was never set therefore leaves no key at all, and the reader must allow
            // for that.
            jsonobj.put("filter_carryover01_str",filter_carryover01_str);
            jsonobj.put("filter_carryover02_str",filter_carryover02_str);
            jsonobj.put("filter_sum",filter_sum);
            jsonobj.put("filter_ac",filter_ac);
            jsonobj.put("filter_lastnumsum",filter_lastnumsum);
            jsonobj.put("filter_sum_str",filter_sum_str);
            jsonobj.put("filter_ac_str",filter_ac_str);
            jsonobj.put("filter_lastnumsum_str",filter_lastnumsum_str);
            jsonobj.put("filter_endnumPattern_111111",filter_endnumPattern_111111);
            jsonobj.put("filter_endnumPattern_21111",filter_endnumPattern_21111);
            jsonobj.put("filter_endnumPattern_2211",filter_endnumPattern_2211);
            jsonobj.put("filter_endnumPattern_3111",filter_endnumPattern_3111);
            jsonobj.put("filter_endnumPattern_222",filter_endnumPattern_222);
            jsonobj.put("filter_endnumPattern_321",filter_endnumPattern_321);
            jsonobj.put("filter_endnumPattern_411",filter_endnumPattern_411);
            jsonobj.put("filter_endnumPattern_33",filter_endnumPattern_33);
            jsonobj.put("filter_endnumPattern_42",filter_endnumPattern_42);
            jsonobj.put("filter_endnumPattern_51",filter_endnumPattern_51);
            jsonobj.put("filter_continuousNum_0",filter_continuousNum_0);
            jsonobj.put("filter_continuousNum_2",filter_continuousNum_2);
            jsonobj.put("filter_continuousNum_3",filter_continuousNum_3);
            jsonobj.put("filter_continuousNum_4",filter_continuousNum_4);
            jsonobj.put("filter_continuousNum_5",filter_continuousNum_5);
            jsonobj.put("filter_continuousNum_6",filter_continuousNum_6);
            jsonobj.put("filter_continuousNum_22",filter_continuousNum_22);
            jsonobj.put("filter_continuousNum_222",filter_continuousNum_222);
            jsonobj.put("filter_continuousNum_32",filter_continuousNum_32);
            jsonobj.put("filter_continuousNum_33",filter_continuousNum_33);
            jsonobj.put("filter_continuousNum_42",filter_continuousNum_42);
            // The groups keep the same layout. The numbered flags come first, then the group flag
            // where there is one, then the matching _str values in the same order.
            jsonobj.put("filter_position_001",filter_position_001);
            jsonobj.put("filter_position_002",filter_position_002);
            jsonobj.put("filter_position_003",filter_position_003);
            jsonobj.put("filter_position_004",filter_position_004);
            jsonobj.put("filter_position_005",filter_position_005);
            jsonobj.put("filter_position_006",filter_position_006);
            jsonobj.put("filter_position_001_str",filter_position_001_str);
            jsonobj.put("filter_position_002_str",filter_position_002_str);
            jsonobj.put("filter_position_003_str",filter_position_003_str);
            jsonobj.put("filter_position_004_str",filter_position_004_str);
            jsonobj.put("filter_position_005_str",filter_position_005_str);
            jsonobj.put("filter_position_006_str",filter_position_006_str);
            jsonobj.put("filter_45by15_001",filter_45by15_001);
            jsonobj.put("filter_45by15_002",filter_45by15_002);
            jsonobj.put("filter_45by15_003",filter_45by15_003);
            jsonobj.put("filter_45by15_group",filter_45by15_group);
            jsonobj.put("filter_45by15_001_str",filter_45by15_001_str);
            jsonobj.put("filter_45by15_002_str",filter_45by15_002_str);
            jsonobj.put("filter_45by15_003_str",filter_45by15_003_str);
            jsonobj.put("filter_45by15_group_str",filter_45by15_group_str);
            jsonobj.put("filter_45by10_001",filter_45by10_001);
            jsonobj.put("filter_45by10_002",filter_45by10_002);
            jsonobj.put("filter_45by10_003",filter_45by10_003);
            jsonobj.put("filter_45by10_004",filter_45by10_004);
            jsonobj.put("filter_45by10_005",filter_45by10_005);
            jsonobj.put("filter_45by10_group",filter_45by10_group);
            jsonobj.put("filter_45by10_001_str",filter_45by10_001_str);
            jsonobj.put("filter_45by10_002_str",filter_45by10_002_str);
            jsonobj.put("filter_45by10_003_str",filter_45by10_003_str);
            jsonobj.put("filter_45by10_004_str",filter_45by10_004_str);
            jsonobj.put("filter_45by10_005_str",filter_45by10_005_str);
            jsonobj.put("filter_45by10_group_str",filter_45by10_group_str);
            jsonobj.put("filter_45by9_001",filter_45by9_001);
            jsonobj.put("filter_45by9_002",filter_45by9_002);
            jsonobj.put("filter_45by9_003",filter_45by9_003);
            jsonobj.put("filter_45by9_004",filter_45by9_004);
            jsonobj.put("filter_45by9_005",filter_45by9_005);
            jsonobj.put("filter_45by9_group",filter_45by9_group);
            jsonobj.put("filter_45by9_001_str",filter_45by9_001_str);
            jsonobj.put("filter_45by9_002_str",filter_45by9_002_str);
            jsonobj.put("filter_45by9_003_str",filter_45by9_003_str);
            jsonobj.put("filter_45by9_004_str",filter_45by9_004_str);
            jsonobj.put("filter_45by9_005_str",filter_45by9_005_str);
            jsonobj.put("filter_45by9_group_str",filter_45by9_group_str);
            jsonobj.put("filter_45by5_001",filter_45by5_001);
            jsonobj.put("filter_45by5_002",filter_45by5_002);
            jsonobj.put("filter_45by5_003",filter_45by5_003);
            jsonobj.put("filter_45by5_004",filter_45by5_004);
            jsonobj.put("filter_45by5_005",filter_45by5_005);
            jsonobj.put("filter_45by5_006",filter_45by5_006);
            jsonobj.put("filter_45by5_007",filter_45by5_007);
            jsonobj.put("filter_45by5_008",filter_45by5_008);
            jsonobj.put("filter_45by5_009",filter_45by5_009);
            jsonobj.put("filter_45by5_group",filter_45by5_group);
            jsonobj.put("filter_45by5_001_str",filter_45by5_001_str);
            jsonobj.put("filter_45by5_002_str",filter_45by5_002_str);
            jsonobj.put("filter_45by5_003_str",filter_45by5_003_str);
            jsonobj.put("filter_45by5_004_str",filter_45by5_004_str);
            jsonobj.put("filter_45by5_005_str",filter_45by5_005_str);
            jsonobj.put("filter_45by5_006_str",filter_45by5_006_str);
            jsonobj.put("filter_45by5_007_str",filter_45by5_007_str);
            jsonobj.put("filter_45by5_008_str",filter_45by5_008_str);
            jsonobj.put("filter_45by5_009_str",filter_45by5_009_str);
            jsonobj.put("filter_45by5_group_str",filter_45by5_group_str);
            jsonobj.put("filter_sevenHorizontal_001",filter_sevenHorizontal_001);
            jsonobj.put("filter_sevenHorizontal_002",filter_sevenHorizontal_002);
            jsonobj.put("filter_sevenHorizontal_003",filter_sevenHorizontal_003);
            jsonobj.put("filter_sevenHorizontal_004",filter_sevenHorizontal_004);
            jsonobj.put("filter_sevenHorizontal_005",filter_sevenHorizontal_005);
            jsonobj.put("filter_sevenHorizontal_006",filter_sevenHorizontal_006);
            jsonobj.put("filter_sevenHorizontal_007",filter_sevenHorizontal_007);
            jsonobj.put("filter_sevenHorizontal_group",filter_sevenHorizontal_group);
            jsonobj.put("filter_sevenHorizontal_001_str",filter_sevenHorizontal_001_str);
            jsonobj.put("filter_sevenHorizontal_002_str",filter_sevenHorizontal_002_str);
            jsonobj.put("filter_sevenHorizontal_003_str",filter_sevenHorizontal_003_str);
            jsonobj.put("filter_sevenHorizontal_004_str",filter_sevenHorizontal_004_str);
            jsonobj.put("filter_sevenHorizontal_005_str",filter_sevenHorizontal_005_str);
            jsonobj.put("filter_sevenHorizontal_006_str",filter_sevenHorizontal_006_str);
            jsonobj.put("filter_sevenHorizontal_007_str",filter_sevenHorizontal_007_str);
            jsonobj.put("filter_sevenHorizontal_group_str",filter_sevenHorizontal_group_str);
            jsonobj.put("filter_sevenVertical_001",filter_sevenVertical_001);
            jsonobj.put("filter_sevenVertical_002",filter_sevenVertical_002);
            jsonobj.put("filter_sevenVertical_003",filter_sevenVertical_003);
            jsonobj.put("filter_sevenVertical_004",filter_sevenVertical_004);
            jsonobj.put("filter_sevenVertical_005",filter_sevenVertical_005);
            jsonobj.put("filter_sevenVertical_006",filter_sevenVertical_006);
            jsonobj.put("filter_sevenVertical_007",filter_sevenVertical_007);
            jsonobj.put("filter_sevenVertical_group",filter_sevenVertical_group);
            jsonobj.put("filter_sevenVertical_001_str",filter_sevenVertical_001_str);
            jsonobj.put("filter_sevenVertical_002_str",filter_sevenVertical_002_str);
            jsonobj.put("filter_sevenVertical_003_str",filter_sevenVertical_003_str);
            jsonobj.put("filter_sevenVertical_004_str",filter_sevenVertical_004_str);
            jsonobj.put("filter_sevenVertical_005_str",filter_sevenVertical_005_str);
            jsonobj.put("filter_sevenVertical_006_str",filter_sevenVertical_006_str);
            jsonobj.put("filter_sevenVertical_007_str",filter_sevenVertical_007_str);
            jsonobj.put("filter_sevenVertical_group_str",filter_sevenVertical_group_str);
            jsonobj.put("filter_endnum10_001",filter_endnum10_001);
            jsonobj.put("filter_endnum10_002",filter_endnum10_002);
            jsonobj.put("filter_endnum10_003",filter_endnum10_003);
            jsonobj.put("filter_endnum10_004",filter_endnum10_004);
            jsonobj.put("filter_endnum10_005",filter_endnum10_005);
            jsonobj.put("filter_endnum10_006",filter_endnum10_006);
            jsonobj.put("filter_endnum10_007",filter_endnum10_007);
            jsonobj.put("filter_endnum10_008",filter_endnum10_008);
            jsonobj.put("filter_endnum10_009",filter_endnum10_009);
            jsonobj.put("filter_endnum10_010",filter_endnum10_010);
            jsonobj.put("filter_endnum10_group",filter_endnum10_group);
            jsonobj.put("filter_endnum10_001_str",filter_endnum10_001_str);
            jsonobj.put("filter_endnum10_002_str",filter_endnum10_002_str);
            jsonobj.put("filter_endnum10_003_str",filter_endnum10_003_str);
            jsonobj.put("filter_endnum10_004_str",filter_endnum10_004_str);
            jsonobj.put("filter_endnum10_005_str",filter_endnum10_005_str);
            jsonobj.put("filter_endnum10_006_str",filter_endnum10_006_str);
            jsonobj.put("filter_endnum10_007_str",filter_endnum10_007_str);
            jsonobj.put("filter_endnum10_008_str",filter_endnum10_008_str);
            jsonobj.put("filter_endnum10_009_str",filter_endnum10_009_str);
            jsonobj.put("filter_endnum10_010_str",filter_endnum10_010_str);
            jsonobj.put("filter_endnum10_group_str",filter_endnum10_group_str);
            jsonobj.put("filter_9gung_001",filter_9gung_001);
            jsonobj.put("filter_9gung_002",filter_9gung_002);
            jsonobj.put("filter_9gung_003",filter_9gung_003);
            jsonobj.put("filter_9gung_004",filter_9gung_004);
            jsonobj.put("filter_9gung_005",filter_9gung_005);
            jsonobj.put("filter_9gung_006",filter_9gung_006);
            jsonobj.put("filter_9gung_007",filter_9gung_007);
            jsonobj.put("filter_9gung_008",filter_9gung_008);
            jsonobj.put("filter_9gung_009",filter_9gung_009);
            jsonobj.put("filter_9gung_group",filter_9gung_group);
            jsonobj.put("filter_9gung_001_str",filter_9gung_001_str);
            jsonobj.put("filter_9gung_002_str",filter_9gung_002_str);
            jsonobj.put("filter_9gung_003_str",filter_9gung_003_str);
            jsonobj.put("filter_9gung_004_str",filter_9gung_004_str);
            jsonobj.put("filter_9gung_005_str",filter_9gung_005_str);
            jsonobj.put("filter_9gung_006_str",filter_9gung_006_str);
            jsonobj.put("filter_9gung_007_str",filter_9gung_007_str);
            jsonobj.put("filter_9gung_008_str",filter_9gung_008_str);
            jsonobj.put("filter_9gung_009_str",filter_9gung_009_str);
            jsonobj.put("filter_9gung_group_str",filter_9gung_group_str);
            // The low/high and odd/even groups are flags only, with no matching _str keys.
            jsonobj.put("filter_lowhigh_60_sff",filter_lowhigh_60_sff);
            jsonobj.put("filter_lowhigh_51_sff",filter_lowhigh_51_sff);
            jsonobj.put("filter_lowhigh_42_sff",filter_lowhigh_42_sff);
            jsonobj.put("filter_lowhigh_33_sff",filter_lowhigh_33_sff);
            jsonobj.put("filter_lowhigh_24_sff",filter_lowhigh_24_sff);
            jsonobj.put("filter_lowhigh_15_sff",filter_lowhigh_15_sff);
            jsonobj.put("filter_lowhigh_06_sff",filter_lowhigh_06_sff);
            jsonobj.put("filter_oddeven_60_sff",filter_oddeven_60_sff);
            jsonobj.put("filter_oddeven_51_sff",filter_oddeven_51_sff);
            jsonobj.put("filter_oddeven_42_sff",filter_oddeven_42_sff);
            jsonobj.put("filter_oddeven_33_sff",filter_oddeven_33_sff);
            jsonobj.put("filter_oddeven_24_sff",filter_oddeven_24_sff);
            jsonobj.put("filter_oddeven_15_sff",filter_oddeven_15_sff);
            jsonobj.put("filter_oddeven_06_sff",filter_oddeven_06_sff);
            // The last few filters each pair a flag with a _str key, but not in strict
            // alternation.
            jsonobj.put("filter_prime",filter_prime);
            jsonobj.put("filter_3times",filter_3times);
            jsonobj.put("filter_others",filter_others);
            jsonobj.put("filter_prime_str",filter_prime_str);
            jsonobj.put("filter_3times_str",filter_3times_str);
            jsonobj.put("filter_others_str",filter_others_str);
            jsonobj.put("filter_twin",filter_twin);
            jsonobj.put("filter_twin_str",filter_twin_str);
            jsonobj.put("filter_user",filter_user);
            jsonobj.put("filter_user_str",filter_user_str);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // toString is called outside the try block, so a string is returned even after a failure.
        // Key order in the output is not guaranteed to follow the put order.
        String str = jsonobj.toString();
        // This logs the whole settings string, including every user-entered _str value.
        Log.d(MyData.TAG,"1.str= "+str);
        return str;
    }

    /**
     * Saves the current filter settings to preferences under "filter_json_string".
     */
    public void input_data_to_sp() {
        // This must run before serialization so the fields hold the current state and not the
        // state from the last save or load.
        udpate_variable();
        String str = variableToJsonString();
        Log.d(MyData.TAG,"3.str= "+str);
        // The whole filter state is stored under this one key and fully overwritten each time. The
        // same key is read back in init_filter, so the two must stay in step.
        ed.putString("filter_json_string",str);
        // commit writes synchronously and blocks the caller until the write finishes. The returned
        // success flag is ignored here.
        ed.commit();

    }

    /**
     * Restores the filter state from preferences and hands it to update_ui.
     */
    public void init_filter() {
        // When nothing has been saved yet, this yields the default "" rather than a JSON object.
        // update_ui receives that empty string as is.
        String str = prefs.getString("filter_json_string","");
        Log.d(MyData.TAG,"2.str= "+str);
        update_ui(str);
    }

}
