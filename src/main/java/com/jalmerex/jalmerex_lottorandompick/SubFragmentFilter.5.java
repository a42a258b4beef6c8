package com.jalmerex.jalmerex_lottorandompick;
import android.util.Log;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class SubFragmentFilter extends Fragment implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener, SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener {

    // 위젯 선언 부분
    CheckBox filter_checkBox_history_win1_sff,filter_checkBox_history_win2_sff,filter_checkBox_history_win3_sff;
    CheckBox filter_checkBox_carryover01_sff,filter_checkBox_carryover02_sff;
    CheckBox filter_checkBox_ac_sff,filter_checkBox_lastnumsum_sff;
    CheckBox filter_checkBox_endnumPattern_111111_sff,filter_checkBox_endnumPattern_21111_sff,filter_checkBox_endnumPattern_2211_sff,filter_checkBox_endnumPattern_3111_sff,filter_checkBox_endnumPattern_222_sff,filter_checkBox_endnumPattern_321_sff,filter_checkBox_endnumPattern_411_sff,filter_checkBox_endnumPattern_33_sff,filter_checkBox_endnumPattern_42_sff,filter_checkBox_endnumPattern_51_sff;
    CheckBox filter_checkBox_continuousNum_0_sff,filter_checkBox_continuousNum_2_sff,filter_checkBox_continuousNum_3_sff,filter_checkBox_continuousNum_4_sff,filter_checkBox_continuousNum_5_sff,filter_checkBox_continuousNum_6_sff,filter_checkBox_continuousNum_22_sff,filter_checkBox_continuousNum_222_sff,filter_checkBox_continuousNum_32_sff,filter_checkBox_continuousNum_33_sff,filter_checkBox_continuousNum_42_sff;
    CheckBox filter_checkBox_45by15_001_sff,filter_checkBox_45by15_002_sff,filter_checkBox_45by15_003_sff,filter_checkBox_45by15_group_sff;
    CheckBox filter_checkBox_45by10_001_sff,filter_checkBox_45by10_002_sff,filter_checkBox_45by10_003_sff,filter_checkBox_45by10_004_sff,filter_checkBox_45by10_005_sff,filter_checkBox_45by10_group_sff;
    CheckBox filter_checkBox_45by9_001_sff,filter_checkBox_45by9_002_sff,filter_checkBox_45by9_003_sff,filter_checkBox_45by9_004_sff,filter_checkBox_45by9_005_sff,filter_checkBox_45by9_group_sff;
    CheckBox filter_checkBox_45by5_001_sff,filter_checkBox_45by5_002_sff,filter_checkBox_45by5_003_sff,filter_checkBox_45by5_004_sff,filter_checkBox_45by5_005_sff,filter_checkBox_45by5_006_sff,filter_checkBox_45by5_007_sff,filter_checkBox_45by5_008_sff,filter_checkBox_45by5_009_sff,filter_checkBox_45by5_group_sff;
    CheckBox filter_checkBox_endnum10_001_sff,filter_checkBox_endnum10_002_sff,filter_checkBox_endnum10_003_sff,filter_checkBox_endnum10_004_sff,filter_checkBox_endnum10_005_sff,filter_checkBox_endnum10_006_sff,filter_checkBox_endnum10_007_sff,filter_checkBox_endnum10_008_sff,filter_checkBox_endnum10_009_sff,filter_checkBox_endnum10_010_sff,filter_checkBox_endnum10_group_sff;
    CheckBox filter_checkBox_9gung_001_sff,filter_checkBox_9gung_002_sff,filter_checkBox_9gung_003_sff,filter_checkBox_9gung_004_sff,filter_checkBox_9gung_005_sff,filter_checkBox_9gung_006_sff,filter_checkBox_9gung_007_sff,filter_checkBox_9gung_008_sff,filter_checkBox_9gung_009_sff,filter_checkBox_9gung_group_sff;
    CheckBox filter_checkBox_lowhigh_33_sff,filter_checkBox_lowhigh_24_sff,filter_checkBox_lowhigh_15_sff,filter_checkBox_lowhigh_06_sff;
    /**
     * The later restore code also uses widget fields that are not listed in these declarations.
     * Each widget named there must be bound before update_ui runs, or that call fails on a null
     * field.
     */
    CheckBox filter_checkBox_3times_sff;

    /** Restores every filter widget from a saved JSON string, then refreshes the filter variables. */
    public void update_ui (String jsonText){
        try {
            // Text that is not a JSON object throws here, before any widget changes. In that case
            // all widgets keep their current state and only the refresh below runs.
            JSONObject obj = new JSONObject(jsonText);
            // The whole parsed object goes to the log at debug level, including every saved text
            // field.
            Log.d(MyData.TAG, "obj.toString() = " + obj.toString());

            // Every lookup throws JSONException when its key is absent. The first missing key ends
            // the whole restore, so widgets above it keep their loaded values and widgets below it
            // keep their old ones. A saved set from before a key was added therefore loads only up
            // to that key.
            filter_checkBox_history_win1_sff.setChecked(obj.getBoolean("filter_history_win1"));
            filter_checkBox_history_win2_sff.setChecked(obj.getBoolean("filter_history_win2"));
            filter_checkBox_history_win3_sff.setChecked(obj.getBoolean("filter_history_win3"));
            filter_checkBox_carryover01_sff.setChecked(obj.getBoolean("filter_carryover01"));
            filter_checkBox_carryover02_sff.setChecked(obj.getBoolean("filter_carryover02"));
            // getString also accepts a non-string value such as a number and returns its text
            // form, so an edit box can receive "12" even when the saved value was numeric. A JSON
            // null would come back as the text "null".
            filter_editText_carryover01_sff.setText(obj.getString("filter_carryover01_str"));
            filter_editText_carryover02_sff.setText(obj.getString("filter_carryover02_str"));
            filter_checkBox_sum_sff.setChecked(obj.getBoolean("filter_sum"));
            filter_checkBox_ac_sff.setChecked(obj.getBoolean("filter_ac"));
            filter_checkBox_lastnumsum_sff.setChecked(obj.getBoolean("filter_lastnumsum"));
            filter_editText_sum_sff.setText(obj.getString("filter_sum_str"));
            filter_editText_ac_sff.setText(obj.getString("filter_ac_str"));
            filter_editText_lastnumsum_sff.setText(obj.getString("filter_lastnumsum_str"));
            filter_checkBox_endnumPattern_111111_sff.setChecked(obj.getBoolean("filter_endnumPattern_111111"));
            filter_checkBox_endnumPattern_21111_sff.setChecked(obj.getBoolean("filter_endnumPattern_21111"));
            filter_checkBox_endnumPattern_2211_sff.setChecked(obj.getBoolean("filter_endnumPattern_2211"));
            filter_checkBox_endnumPattern_3111_sff.setChecked(obj.getBoolean("filter_endnumPattern_3111"));
            filter_checkBox_endnumPattern_222_sff.setChecked(obj.getBoolean("filter_endnumPattern_222"));
            filter_checkBox_endnumPattern_321_sff.setChecked(obj.getBoolean("filter_endnumPattern_321"));
            filter_checkBox_endnumPattern_411_sff.setChecked(obj.getBoolean("filter_endnumPattern_411"));
            filter_checkBox_endnumPattern_33_sff.setChecked(obj.getBoolean("filter_endnumPattern_33"));
            filter_checkBox_endnumPattern_42_sff.setChecked(obj.getBoolean("filter_endnumPattern_42"));
            filter_checkBox_endnumPattern_51_sff.setChecked(obj.getBoolean("filter_endnumPattern_51"));
            filter_checkBox_continuousNum_0_sff.setChecked(obj.getBoolean("filter_continuousNum_0"));
            filter_checkBox_continuousNum_2_sff.setChecked(obj.getBoolean("filter_continuousNum_2"));
            filter_checkBox_continuousNum_3_sff.setChecked(obj.getBoolean("filter_continuousNum_3"));
            filter_checkBox_continuousNum_4_sff.setChecked(obj.getBoolean("filter_continuousNum_4"));
            filter_checkBox_continuousNum_5_sff.setChecked(obj.getBoolean("filter_continuousNum_5"));
            filter_checkBox_continuousNum_6_sff.setChecked(obj.getBoolean("filter_continuousNum_6"));
            filter_checkBox_continuousNum_22_sff.setChecked(obj.getBoolean("filter_continuousNum_22"));
            filter_checkBox_continuousNum_222_sff.setChecked(obj.getBoolean("filter_continuousNum_222"));
            filter_checkBox_continuousNum_32_sff.setChecked(obj.getBoolean("filter_continuousNum_32"));
            filter_checkBox_continuousNum_33_sff.setChecked(obj.getBoolean("filter_continuousNum_33"));
            filter_checkBox_continuousNum_42_sff.setChecked(obj.getBoolean("filter_continuousNum_42"));
            // These keys are spelled "position" while the widget names are spelled "positon". Only
            // the key spelling has to match the saved JSON.
            filter_checkBox_positon_001_sff.setChecked(obj.getBoolean("filter_position_001"));
            filter_checkBox_positon_002_sff.setChecked(obj.getBoolean("filter_position_002"));
            filter_checkBox_positon_003_sff.setChecked(obj.getBoolean("filter_position_003"));
            filter_checkBox_positon_004_sff.setChecked(obj.getBoolean("filter_position_004"));
            filter_checkBox_positon_005_sff.setChecked(obj.getBoolean("filter_position_005"));
            filter_checkBox_positon_006_sff.setChecked(obj.getBoolean("filter_position_006"));
            filter_editText_position_001_sff.setText(obj.getString("filter_position_001_str"));
            filter_editText_position_002_sff.setText(obj.getString("filter_position_002_str"));
            filter_editText_position_003_sff.setText(obj.getString("filter_position_003_str"));
            filter_editText_position_004_sff.setText(obj.getString("filter_position_004_str"));
            filter_editText_position_005_sff.setText(obj.getString("filter_position_005_str"));
            filter_editText_position_006_sff.setText(obj.getString("filter_position_006_str"));
            filter_checkBox_45by15_001_sff.setChecked(obj.getBoolean("filter_45by15_001"));
            filter_checkBox_45by15_002_sff.setChecked(obj.getBoolean("filter_45by15_002"));
            filter_checkBox_45by15_003_sff.setChecked(obj.getBoolean("filter_45by15_003"));
            filter_editText_45by15_001_sff.setText(obj.getString("filter_45by15_001_str"));
            filter_editText_45by15_002_sff.setText(obj.getString("filter_45by15_002_str"));
            filter_editText_45by15_003_sff.setText(obj.getString("filter_45by15_003_str"));
            // Each group entry comes after its numbered entries, one check box and one text pair
            // per group. Adding an entry to a group means adding both its boolean key and its
            // "_str" key here and wherever the JSON is written.
            filter_checkBox_45by15_group_sff.setChecked(obj.getBoolean("filter_45by15_group"));
            filter_editText_45by15_group_sff.setText(obj.getString("filter_45by15_group_str"));
            filter_checkBox_45by10_001_sff.setChecked(obj.getBoolean("filter_45by10_001"));
            filter_checkBox_45by10_002_sff.setChecked(obj.getBoolean("filter_45by10_002"));
            filter_checkBox_45by10_003_sff.setChecked(obj.getBoolean("filter_45by10_003"));
            filter_checkBox_45by10_004_sff.setChecked(obj.getBoolean("filter_45by10_004"));
            filter_checkBox_45by10_005_sff.setChecked(obj.getBoolean("filter_45by10_005"));
            filter_editText_45by10_001_sff.setText(obj.getString("filter_45by10_001_str"));
            filter_editText_45by10_002_sff.setText(obj.getString("filter_45by10_002_str"));
            filter_editText_45by10_003_sff.setText(obj.getString("filter_45by10_003_str"));
            filter_editText_45by10_004_sff.setText(obj.getString("filter_45by10_004_str"));
            filter_editText_45by10_005_sff.setText(obj.getString("filter_45by10_005_str"));
            filter_checkBox_45by10_group_sff.setChecked(obj.getBoolean("filter_45by10_group"));
            filter_editText_45by10_group_sff.setText(obj.getString("filter_45by10_group_str"));
            filter_checkBox_45by9_001_sff.setChecked(obj.getBoolean("filter_45by9_001"));
            filter_checkBox_45by9_002_sff.setChecked(obj.getBoolean("filter_45by9_002"));
            filter_checkBox_45by9_003_sff.setChecked(obj.getBoolean("filter_45by9_003"));
            filter_checkBox_45by9_004_sff.setChecked(obj.getBoolean("filter_45by9_004"));
            filter_checkBox_45by9_005_sff.setChecked(obj.getBoolean("filter_45by9_005"));
            filter_editText_45by9_001_sff.setText(obj.getString("filter_45by9_001_str"));
            filter_editText_45by9_002_sff.setText(obj.getString("filter_45by9_002_str"));
            filter_editText_45by9_003_sff.setText(obj.getString("filter_45by9_003_str"));
            filter_editText_45by9_004_sff.setText(obj.getString("filter_45by9_004_str"));
            filter_editText_45by9_005_sff.setText(obj.getString("filter_45by9_005_str"));
            filter_checkBox_45by9_group_sff.setChecked(obj.getBoolean("filter_45by9_group"));
            filter_editText_45by9_group_sff.setText(obj.getString("filter_45by9_group_str"));
            filter_checkBox_45by5_001_sff.setChecked(obj.getBoolean("filter_45by5_001"));
            filter_checkBox_45by5_002_sff.setChecked(obj.getBoolean("filter_45by5_002"));
            filter_checkBox_45by5_003_sff.setChecked(obj.getBoolean("filter_45by5_003"));
            filter_checkBox_45by5_004_sff.setChecked(obj.getBoolean("filter_45by5_004"));
            filter_checkBox_45by5_005_sff.setChecked(obj.getBoolean("filter_45by5_005"));
            filter_checkBox_45by5_006_sff.setChecked(obj.getBoolean("filter_45by5_006"));
            filter_checkBox_45by5_007_sff.setChecked(obj.getBoolean("filter_45by5_007"));
            filter_checkBox_45by5_008_sff.setChecked(obj.getBoolean("filter_45by5_008"));
            filter_checkBox_45by5_009_sff.setChecked(obj.getBoolean("filter_45by5_009"));
            filter_editText_45by5_001_sff.setText(obj.getString("filter_45by5_001_str"));
            filter_editText_45by5_002_sff.setText(obj.getString("filter_45by5_002_str"));
            filter_editText_45by5_003_sff.setText(obj.getString("filter_45by5_003_str"));
            filter_editText_45by5_004_sff.setText(obj.getString("filter_45by5_004_str"));
            filter_editText_45by5_005_sff.setText(obj.getString("filter_45by5_005_str"));
            filter_editText_45by5_006_sff.setText(obj.getString("filter_45by5_006_str"));
            filter_editText_45by5_007_sff.setText(obj.getString("filter_45by5_007_str"));
            filter_editText_45by5_008_sff.setText(obj.getString("filter_45by5_008_str"));
            filter_editText_45by5_009_sff.setText(obj.getString("filter_45by5_009_str"));
            filter_checkBox_45by5_group_sff.setChecked(obj.getBoolean("filter_45by5_group"));
            filter_editText_45by5_group_sff.setText(obj.getString("filter_45by5_group_str"));
            filter_checkBox_sevenHorizontal_001_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_001"));
            filter_checkBox_sevenHorizontal_002_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_002"));
            filter_checkBox_sevenHorizontal_003_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_003"));
            filter_checkBox_sevenHorizontal_004_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_004"));
            filter_checkBox_sevenHorizontal_005_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_005"));
            filter_checkBox_sevenHorizontal_006_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_006"));
            filter_checkBox_sevenHorizontal_007_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_007"));
            filter_editText_sevenHorizontal_001_sff.setText(obj.getString("filter_sevenHorizontal_001_str"));
            filter_editText_sevenHorizontal_002_sff.setText(obj.getString("filter_sevenHorizontal_002_str"));
            filter_editText_sevenHorizontal_003_sff.setText(obj.getString("filter_sevenHorizontal_003_str"));
            filter_editText_sevenHorizontal_004_sff.setText(obj.getString("filter_sevenHorizontal_004_str"));
            filter_editText_sevenHorizontal_005_sff.setText(obj.getString("filter_sevenHorizontal_005_str"));
            filter_editText_sevenHorizontal_006_sff.setText(obj.getString("filter_sevenHorizontal_006_str"));
            filter_editText_sevenHorizontal_007_sff.setText(obj.getString("filter_sevenHorizontal_007_str"));
            filter_checkBox_sevenHorizontal_group_sff.setChecked(obj.getBoolean("filter_sevenHorizontal_group"));
            filter_editText_sevenHorizontal_group_sff.setText(obj.getString("filter_sevenHorizontal_group_str"));
            filter_checkBox_sevenVertical_001_sff.setChecked(obj.getBoolean("filter_sevenVertical_001"));
            filter_checkBox_sevenVertical_002_sff.setChecked(obj.getBoolean("filter_sevenVertical_002"));
            filter_checkBox_sevenVertical_003_sff.setChecked(obj.getBoolean("filter_sevenVertical_003"));
            filter_checkBox_sevenVertical_004_sff.setChecked(obj.getBoolean("filter_sevenVertical_004"));
            filter_checkBox_sevenVertical_005_sff.setChecked(obj.getBoolean("filter_sevenVertical_005"));
            filter_checkBox_sevenVertical_006_sff.setChecked(obj.getBoolean("filter_sevenVertical_006"));
            filter_checkBox_sevenVertical_007_sff.setChecked(obj.getBoolean("filter_sevenVertical_007"));
            filter_editText_sevenVertical_001_sff.setText(obj.getString("filter_sevenVertical_001_str"));
            filter_editText_sevenVertical_002_sff.setText(obj.getString("filter_sevenVertical_002_str"));
            filter_editText_sevenVertical_003_sff.setText(obj.getString("filter_sevenVertical_003_str"));
            filter_editText_sevenVertical_004_sff.setText(obj.getString("filter_sevenVertical_004_str"));
            filter_editText_sevenVertical_005_sff.setText(obj.getString("filter_sevenVertical_005_str"));
            filter_editText_sevenVertical_006_sff.setText(obj.getString("filter_sevenVertical_006_str"));
            filter_editText_sevenVertical_007_sff.setText(obj.getString("filter_sevenVertical_007_str"));
            filter_checkBox_sevenVertical_group_sff.setChecked(obj.getBoolean("filter_sevenVertical_group"));
            filter_editText_sevenVertical_group_sff.setText(obj.getString("filter_sevenVertical_group_str"));
            filter_checkBox_endnum10_001_sff.setChecked(obj.getBoolean("filter_endnum10_001"));
            filter_checkBox_endnum10_002_sff.setChecked(obj.getBoolean("filter_endnum10_002"));
            filter_checkBox_endnum10_003_sff.setChecked(obj.getBoolean("filter_endnum10_003"));
            filter_checkBox_endnum10_004_sff.setChecked(obj.getBoolean("filter_endnum10_004"));
            filter_checkBox_endnum10_005_sff.setChecked(obj.getBoolean("filter_endnum10_005"));
            filter_checkBox_endnum10_006_sff.setChecked(obj.getBoolean("filter_endnum10_006"));
            filter_checkBox_endnum10_007_sff.setChecked(obj.getBoolean("filter_endnum10_007"));
            filter_checkBox_endnum10_008_sff.setChecked(obj.getBoolean("filter_endnum10_008"));
            filter_checkBox_endnum10_009_sff.setChecked(obj.getBoolean("filter_endnum10_009"));
            filter_checkBox_endnum10_010_sff.setChecked(obj.getBoolean("filter_endnum10_010"));
            filter_editText_endnum10_001_sff.setText(obj.getString("filter_endnum10_001_str"));
            filter_editText_endnum10_002_sff.setText(obj.getString("filter_endnum10_002_str"));
            filter_editText_endnum10_003_sff.setText(obj.getString("filter_endnum10_003_str"));
            filter_editText_endnum10_004_sff.setText(obj.getString("filter_endnum10_004_str"));
            filter_editText_endnum10_005_sff.setText(obj.getString("filter_endnum10_005_str"));
            filter_editText_endnum10_006_sff.setText(obj.getString("filter_endnum10_006_str"));
            filter_editText_endnum10_007_sff.setText(obj.getString("filter_endnum10_007_str"));
            filter_editText_endnum10_008_sff.setText(obj.getString("filter_endnum10_008_str"));
            filter_editText_endnum10_009_sff.setText(obj.getString("filter_endnum10_009_str"));
            filter_editText_endnum10_010_sff.setText(obj.getString("filter_endnum10_010_str"));
            filter_checkBox_endnum10_group_sff.setChecked(obj.getBoolean("filter_endnum10_group"));
            filter_editText_endnum10_group_sff.setText(obj.getString("filter_endnum10_group_str"));
            filter_checkBox_9gung_001_sff.setChecked(obj.getBoolean("filter_9gung_001"));
            filter_checkBox_9gung_002_sff.setChecked(obj.getBoolean("filter_9gung_002"));
            filter_checkBox_9gung_003_sff.setChecked(obj.getBoolean("filter_9gung_003"));
            filter_checkBox_9gung_004_sff.setChecked(obj.getBoolean("filter_9gung_004"));
            filter_checkBox_9gung_005_sff.setChecked(obj.getBoolean("filter_9gung_005"));
            filter_checkBox_9gung_006_sff.setChecked(obj.getBoolean("filter_9gung_006"));
            filter_checkBox_9gung_007_sff.setChecked(obj.getBoolean("filter_9gung_007"));
            filter_checkBox_9gung_008_sff.setChecked(obj.getBoolean("filter_9gung_008"));
            filter_checkBox_9gung_009_sff.setChecked(obj.getBoolean("filter_9gung_009"));
            filter_editText_9gung_001_sff.setText(obj.getString("filter_9gung_001_str"));
            filter_editText_9gung_002_sff.setText(obj.getString("filter_9gung_002_str"));
            filter_editText_9gung_003_sff.setText(obj.getString("filter_9gung_003_str"));
            filter_editText_9gung_004_sff.setText(obj.getString("filter_9gung_004_str"));
            filter_editText_9gung_005_sff.setText(obj.getString("filter_9gung_005_str"));
            filter_editText_9gung_006_sff.setText(obj.getString("filter_9gung_006_str"));
            filter_editText_9gung_007_sff.setText(obj.getString("filter_9gung_007_str"));
            filter_editText_9gung_008_sff.setText(obj.getString("filter_9gung_008_str"));
            filter_editText_9gung_009_sff.setText(obj.getString("filter_9gung_009_str"));
            filter_checkBox_9gung_group_sff.setChecked(obj.getBoolean("filter_9gung_group"));
            filter_editText_9gung_group_sff.setText(obj.getString("filter_9gung_group_str"));
            // The low/high keys, unlike most others, end in "_sff". They must match the names used
            // when the JSON was written, or the restore stops here with a JSONException.
            filter_checkBox_lowhigh_60_sff.setChecked(obj.getBoolean("filter_lowhigh_60_sff"));
            filter_checkBox_lowhigh_51_sff.setChecked(obj.getBoolean("filter_lowhigh_51_sff"));
            filter_checkBox_lowhigh_42_sff.setChecked(obj.getBoolean("filter_lowhigh_42_sff"));
            filter_checkBox_lowhigh_33_sff.setChecked(obj.getBoolean("filter_lowhigh_33_sff"));
            filter_checkBox_lowhigh_24_sff.setChecked(obj.getBoolean("filter_lowhigh_24_sff"));
            filter_checkBox_lowhigh_15_sff.setChecked(obj.getBoolean("filter_lowhigh_15_sff"));
            filter_checkBox_lowhigh_06_sff.setChecked(obj.getBoolean("filter_lowhigh_06_sff"));
            // The odd/even keys also carry the "_sff" suffix, so the writer and this reader have
            // to agree on that exact spelling.
            filter_checkBox_oddeven_60_sff.setChecked(obj.getBoolean("filter_oddeven_60_sff"));
            filter_checkBox_oddeven_51_sff.setChecked(obj.getBoolean("filter_oddeven_51_sff"));
            filter_checkBox_oddeven_42_sff.setChecked(obj.getBoolean("filter_oddeven_42_sff"));
            filter_checkBox_oddeven_33_sff.setChecked(obj.getBoolean("filter_oddeven_33_sff"));
            filter_checkBox_oddeven_24_sff.setChecked(obj.getBoolean("filter_oddeven_24_sff"));
            filter_checkBox_oddeven_15_sff.setChecked(obj.getBoolean("filter_oddeven_15_sff"));
            filter_checkBox_oddeven_06_sff.setChecked(obj.getBoolean("filter_oddeven_06_sff"));
            // The check boxes in this block are all restored before their text fields. Whatever
            // stops the restore partway leaves these boxes set while their texts are still
            // unchanged.
            filter_checkBox_prime_sff.setChecked(obj.getBoolean("filter_prime"));
            filter_checkBox_3times_sff.setChecked(obj.getBoolean("filter_3times"));
            filter_checkBox_others_sff.setChecked(obj.getBoolean("filter_others"));
            filter_editText_prime_sff.setText(obj.getString("filter_prime_str"));
            filter_editText_3times_sff.setText(obj.getString("filter_3times_str"));
            filter_editText_others_sff.setText(obj.getString("filter_others_str"));
            filter_checkBox_twin_sff.setChecked(obj.getBoolean("filter_twin"));
            filter_editText_twin_sff.setText(obj.getString("filter_twin_str"));
            filter_checkBox_user_sff.setChecked(obj.getBoolean("filter_user"));
            filter_editText_user_sff.setText(obj.getString("filter_user_str"));

        } catch (JSONException e) {
            // The failure is only printed. No message reaches the caller or the user, so a broken
            // saved set looks like a load that silently did nothing or did only part.
            e.printStackTrace();
        }

        // This runs even when parsing or a key lookup failed, so the variables are refreshed from
        // whatever the widgets hold at that point. After a partial restore that is a mix of loaded
        // and previous values.
        udpate_variable();

    }

}
