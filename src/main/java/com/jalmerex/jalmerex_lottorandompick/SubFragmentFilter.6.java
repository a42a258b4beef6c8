package com.jalmerex.jalmerex_lottorandompick;

import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

/**
 * Fragment holding the filter checkboxes, and the listener for the save and load filter dialogs it
 * implements.
 */
public class SubFragmentFilter extends Fragment implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener, SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener {
    /**
     * Three separate history filters. reset() clears each one on its own, with no text field
     * attached.
     */
    CheckBox filter_checkBox_history_win1_sff;
    CheckBox filter_checkBox_history_win2_sff;
    CheckBox filter_checkBox_history_win3_sff;

    /**
     * These carryover boxes each have a matching text field that reset() empties along with the
     * box.
     */
    CheckBox filter_checkBox_carryover01_sff;
    CheckBox filter_checkBox_carryover02_sff;

    CheckBox filter_checkBox_ac_sff;
    CheckBox filter_checkBox_lastnumsum_sff;

    /**
     * One box for each ending-number pattern in the name. Each box is independent, and reset()
     * clears all ten.
     */
    CheckBox filter_checkBox_endnumPattern_111111_sff;
    CheckBox filter_checkBox_endnumPattern_21111_sff;
    CheckBox filter_checkBox_endnumPattern_2211_sff;
    CheckBox filter_checkBox_endnumPattern_3111_sff;
    CheckBox filter_checkBox_endnumPattern_222_sff;
    CheckBox filter_checkBox_endnumPattern_321_sff;
    CheckBox filter_checkBox_endnumPattern_411_sff;
    CheckBox filter_checkBox_endnumPattern_33_sff;
    CheckBox filter_checkBox_endnumPattern_42_sff;
    CheckBox filter_checkBox_endnumPattern_51_sff;

    /**
     * Consecutive-number options. Like the ending-number patterns, these have no text fields and
     * are only unchecked on reset.
     */
    CheckBox filter_checkBox_continuousNum_0_sff;
    CheckBox filter_checkBox_continuousNum_2_sff;
    CheckBox filter_checkBox_continuousNum_3_sff;
    CheckBox filter_checkBox_continuousNum_4_sff;
    CheckBox filter_checkBox_continuousNum_5_sff;
    CheckBox filter_checkBox_continuousNum_6_sff;
    CheckBox filter_checkBox_continuousNum_22_sff;
    CheckBox filter_checkBox_continuousNum_222_sff;
    CheckBox filter_checkBox_continuousNum_32_sff;
    CheckBox filter_checkBox_continuousNum_33_sff;
    CheckBox filter_checkBox_continuousNum_42_sff;

    /**
     * In each 45byN family, the numbered boxes and the _group box each pair with a text field of
     * the same suffix. reset() clears the boxes and the fields. Adding a member means adding its
     * box and its field here, or the reset leaves a stale value behind.
     */
    CheckBox filter_checkBox_45by15_001_sff;
    CheckBox filter_checkBox_45by15_002_sff;
    CheckBox filter_checkBox_45by15_003_sff;
    CheckBox filter_checkBox_45by15_group_sff;

    /**
     * Five numbered members plus a group box, each with its own text field.
     */
    CheckBox filter_checkBox_45by10_001_sff;
    CheckBox filter_checkBox_45by10_002_sff;
    CheckBox filter_checkBox_45by10_003_sff;
    CheckBox filter_checkBox_45by10_004_sff;
    CheckBox filter_checkBox_45by10_005_sff;
    CheckBox filter_checkBox_45by10_group_sff;


    /**
     * Same layout as the 45by10 family: five members and a group, each with a text field.
     */
    CheckBox filter_checkBox_45by9_001_sff;
    CheckBox filter_checkBox_45by9_002_sff;
    CheckBox filter_checkBox_45by9_003_sff;
    CheckBox filter_checkBox_45by9_004_sff;
    CheckBox filter_checkBox_45by9_005_sff;

    CheckBox filter_checkBox_45by9_group_sff;

    /**
     * Nine numbered members plus a group, each paired with a text field.
     */
    CheckBox filter_checkBox_45by5_001_sff;
    CheckBox filter_checkBox_45by5_002_sff;
    CheckBox filter_checkBox_45by5_003_sff;
    CheckBox filter_checkBox_45by5_004_sff;
    CheckBox filter_checkBox_45by5_005_sff;
    CheckBox filter_checkBox_45by5_006_sff;
    CheckBox filter_checkBox_45by5_007_sff;
    CheckBox filter_checkBox_45by5_008_sff;
    CheckBox filter_checkBox_45by5_009_sff;

    CheckBox filter_checkBox_45by5_group_sff;

    /**
     * Ten members, numbered 001 through 010, plus a group, each paired with a text field.
     */
    CheckBox filter_checkBox_endnum10_001_sff;
    CheckBox filter_checkBox_endnum10_002_sff;
    CheckBox filter_checkBox_endnum10_003_sff;
    CheckBox filter_checkBox_endnum10_004_sff;
    CheckBox filter_checkBox_endnum10_005_sff;
    CheckBox filter_checkBox_endnum10_006_sff;
    CheckBox filter_checkBox_endnum10_007_sff;
    CheckBox filter_checkBox_endnum10_008_sff;
    CheckBox filter_checkBox_endnum10_009_sff;
    CheckBox filter_checkBox_endnum10_010_sff;
    CheckBox filter_checkBox_endnum10_group_sff;

    /**
     * Nine numbered members plus a group, each paired with a text field.
     */
    CheckBox filter_checkBox_9gung_001_sff;
    CheckBox filter_checkBox_9gung_002_sff;
    CheckBox filter_checkBox_9gung_003_sff;
    CheckBox filter_checkBox_9gung_004_sff;
    CheckBox filter_checkBox_9gung_005_sff;
    CheckBox filter_checkBox_9gung_006_sff;
    CheckBox filter_checkBox_9gung_007_sff;
    CheckBox filter_checkBox_9gung_008_sff;
    CheckBox filter_checkBox_9gung_009_sff;
    CheckBox filter_checkBox_9gung_group_sff;

    /**
     * Low/high split boxes, named by the two counts. reset() clears all seven splits from 60 to
     * 06, not only the ones declared here.
     */
    CheckBox filter_checkBox_lowhigh_33_sff;
    CheckBox filter_checkBox_lowhigh_24_sff;
    CheckBox filter_checkBox_lowhigh_15_sff;
    CheckBox filter_checkBox_lowhigh_06_sff;

    /**
     * Checkbox whose value field, filter_editText_3times_sff, reset() empties alongside it.
     */
    CheckBox filter_checkBox_3times_sff;
    /**
     * Turns every filter off and empties every value field, then calls input_data_to_sp() once at
     * the end. Every view field must be assigned before this runs. One that is still null throws a
     * NullPointerException partway through, which leaves some filters cleared and others not.
     */
    public void reset(){
        // setChecked(false) fires any OnCheckedChangeListener on a box that was checked, so such
        // listeners can run during a reset. Boxes that are already unchecked fire nothing.
        filter_checkBox_history_win1_sff.setChecked(false);
        filter_checkBox_history_win2_sff.setChecked(false);
        filter_checkBox_history_win3_sff.setChecked(false);

        filter_checkBox_carryover01_sff.setChecked(false);
        filter_checkBox_carryover02_sff.setChecked(false);
        // Text fields are set to the empty string, not null. Code that parses these values has to
        // treat "" as no value entered.
        filter_editText_carryover01_sff.setText("");
        filter_editText_carryover02_sff.setText("");

        filter_checkBox_sum_sff.setChecked(false);
        filter_checkBox_ac_sff.setChecked(false);
        filter_checkBox_lastnumsum_sff.setChecked(false);
        filter_editText_sum_sff.setText("");
        filter_editText_ac_sff.setText("");
        filter_editText_lastnumsum_sff.setText("");

        filter_checkBox_endnumPattern_111111_sff.setChecked(false);
        filter_checkBox_endnumPattern_21111_sff.setChecked(false);
        filter_checkBox_endnumPattern_2211_sff.setChecked(false);
        filter_checkBox_endnumPattern_3111_sff.setChecked(false);
        filter_checkBox_endnumPattern_222_sff.setChecked(false);
        filter_checkBox_endnumPattern_321_sff.setChecked(false);
        filter_checkBox_endnumPattern_411_sff.setChecked(false);
        filter_checkBox_endnumPattern_33_sff.setChecked(false);
        filter_checkBox_endnumPattern_42_sff.setChecked(false);
        filter_checkBox_endnumPattern_51_sff.setChecked(false);

        filter_checkBox_continuousNum_0_sff.setChecked(false);
        filter_checkBox_continuousNum_2_sff.setChecked(false);
        filter_checkBox_continuousNum_3_sff.setChecked(false);
        filter_checkBox_continuousNum_4_sff.setChecked(false);
        filter_checkBox_continuousNum_5_sff.setChecked(false);
        filter_checkBox_continuousNum_6_sff.setChecked(false);
        filter_checkBox_continuousNum_22_sff.setChecked(false);
        filter_checkBox_continuousNum_222_sff.setChecked(false);
        filter_checkBox_continuousNum_32_sff.setChecked(false);
        filter_checkBox_continuousNum_33_sff.setChecked(false);
        filter_checkBox_continuousNum_42_sff.setChecked(false);

        filter_checkBox_positon_001_sff.setChecked(false);
        filter_checkBox_positon_002_sff.setChecked(false);
        filter_checkBox_positon_003_sff.setChecked(false);
        filter_checkBox_positon_004_sff.setChecked(false);
        filter_checkBox_positon_005_sff.setChecked(false);
        filter_checkBox_positon_006_sff.setChecked(false);
        filter_editText_position_001_sff.setText("");
        filter_editText_position_002_sff.setText("");
        filter_editText_position_003_sff.setText("");
        filter_editText_position_004_sff.setText("");
        filter_editText_position_005_sff.setText("");
        filter_editText_position_006_sff.setText("");

        filter_checkBox_45by15_001_sff.setChecked(false);
        filter_checkBox_45by15_002_sff.setChecked(false);
        filter_checkBox_45by15_003_sff.setChecked(false);
        filter_editText_45by15_001_sff.setText("");
        filter_editText_45by15_002_sff.setText("");
        filter_editText_45by15_003_sff.setText("");
        filter_checkBox_45by15_group_sff.setChecked(false);
        filter_editText_45by15_group_sff.setText("");

        filter_checkBox_45by10_001_sff.setChecked(false);
        filter_checkBox_45by10_002_sff.setChecked(false);
        filter_checkBox_45by10_003_sff.setChecked(false);
        filter_checkBox_45by10_004_sff.setChecked(false);
        filter_checkBox_45by10_005_sff.setChecked(false);
        filter_editText_45by10_001_sff.setText("");
        filter_editText_45by10_002_sff.setText("");
        filter_editText_45by10_003_sff.setText("");
        filter_editText_45by10_004_sff.setText("");
        filter_editText_45by10_005_sff.setText("");
        filter_checkBox_45by10_group_sff.setChecked(false);
        filter_editText_45by10_group_sff.setText("");

        filter_checkBox_45by9_001_sff.setChecked(false);
        filter_checkBox_45by9_002_sff.setChecked(false);
        filter_checkBox_45by9_003_sff.setChecked(false);
        filter_checkBox_45by9_004_sff.setChecked(false);
        filter_checkBox_45by9_005_sff.setChecked(false);
        filter_editText_45by9_001_sff.setText("");
        filter_editText_45by9_002_sff.setText("");
        filter_editText_45by9_003_sff.setText("");
        filter_editText_45by9_004_sff.setText("");
        filter_editText_45by9_005_sff.setText("");
        filter_checkBox_45by9_group_sff.setChecked(false);
        filter_editText_45by9_group_sff.setText("");

        filter_checkBox_45by5_001_sff.setChecked(false);
        filter_checkBox_45by5_002_sff.setChecked(false);
        filter_checkBox_45by5_003_sff.setChecked(false);
        filter_checkBox_45by5_004_sff.setChecked(false);
        filter_checkBox_45by5_005_sff.setChecked(false);
        filter_checkBox_45by5_006_sff.setChecked(false);
        filter_checkBox_45by5_007_sff.setChecked(false);
        filter_checkBox_45by5_008_sff.setChecked(false);
        filter_checkBox_45by5_009_sff.setChecked(false);
        filter_editText_45by5_001_sff.setText("");
        filter_editText_45by5_002_sff.setText("");
        filter_editText_45by5_003_sff.setText("");
        filter_editText_45by5_004_sff.setText("");
        filter_editText_45by5_005_sff.setText("");
        filter_editText_45by5_006_sff.setText("");
        filter_editText_45by5_007_sff.setText("");
        filter_editText_45by5_008_sff.setText("");
        filter_editText_45by5_009_sff.setText("");
        filter_checkBox_45by5_group_sff.setChecked(false);
        filter_editText_45by5_group_sff.setText("");

        filter_checkBox_sevenHorizontal_001_sff.setChecked(false);
        filter_checkBox_sevenHorizontal_002_sff.setChecked(false);
        filter_checkBox_sevenHorizontal_003_sff.setChecked(false);
        filter_checkBox_sevenHorizontal_004_sff.setChecked(false);
        filter_checkBox_sevenHorizontal_005_sff.setChecked(false);
        filter_checkBox_sevenHorizontal_006_sff.setChecked(false);
        filter_checkBox_sevenHorizontal_007_sff.setChecked(false);
        filter_editText_sevenHorizontal_001_sff.setText("");
        filter_editText_sevenHorizontal_002_sff.setText("");
        filter_editText_sevenHorizontal_003_sff.setText("");
        filter_editText_sevenHorizontal_004_sff.setText("");
        filter_editText_sevenHorizontal_005_sff.setText("");
        filter_editText_sevenHorizontal_006_sff.setText("");
        filter_editText_sevenHorizontal_007_sff.setText("");
        filter_checkBox_sevenHorizontal_group_sff.setChecked(false);
        filter_editText_sevenHorizontal_group_sff.setText("");

        filter_checkBox_sevenVertical_001_sff.setChecked(false);
        filter_checkBox_sevenVertical_002_sff.setChecked(false);
        filter_checkBox_sevenVertical_003_sff.setChecked(false);
        filter_checkBox_sevenVertical_004_sff.setChecked(false);
        filter_checkBox_sevenVertical_005_sff.setChecked(false);
        filter_checkBox_sevenVertical_006_sff.setChecked(false);
        filter_checkBox_sevenVertical_007_sff.setChecked(false);
        filter_editText_sevenVertical_001_sff.setText("");
        filter_editText_sevenVertical_002_sff.setText("");
        filter_editText_sevenVertical_003_sff.setText("");
        filter_editText_sevenVertical_004_sff.setText("");
        filter_editText_sevenVertical_005_sff.setText("");
        filter_editText_sevenVertical_006_sff.setText("");
        filter_editText_sevenVertical_007_sff.setText("");
        filter_checkBox_sevenVertical_group_sff.setChecked(false);
        filter_editText_sevenVertical_group_sff.setText("");

        filter_checkBox_endnum10_001_sff.setChecked(false);
        filter_checkBox_endnum10_002_sff.setChecked(false);
        filter_checkBox_endnum10_003_sff.setChecked(false);
        filter_checkBox_endnum10_004_sff.setChecked(false);
        filter_checkBox_endnum10_005_sff.setChecked(false);
        filter_checkBox_endnum10_006_sff.setChecked(false);
        filter_checkBox_endnum10_007_sff.setChecked(false);
        filter_checkBox_endnum10_008_sff.setChecked(false);
        filter_checkBox_endnum10_009_sff.setChecked(false);
        filter_checkBox_endnum10_010_sff.setChecked(false);
        filter_editText_endnum10_001_sff.setText("");
        filter_editText_endnum10_002_sff.setText("");
        filter_editText_endnum10_003_sff.setText("");
        filter_editText_endnum10_004_sff.setText("");
        filter_editText_endnum10_005_sff.setText("");
        filter_editText_endnum10_006_sff.setText("");
        filter_editText_endnum10_007_sff.setText("");
        filter_editText_endnum10_008_sff.setText("");
        filter_editText_endnum10_009_sff.setText("");
        filter_editText_endnum10_010_sff.setText("");
        filter_checkBox_endnum10_group_sff.setChecked(false);
        filter_editText_endnum10_group_sff.setText("");

        filter_checkBox_9gung_001_sff.setChecked(false);
        filter_checkBox_9gung_002_sff.setChecked(false);
        filter_checkBox_9gung_003_sff.setChecked(false);
        filter_checkBox_9gung_004_sff.setChecked(false);
        filter_checkBox_9gung_005_sff.setChecked(false);
        filter_checkBox_9gung_006_sff.setChecked(false);
        filter_checkBox_9gung_007_sff.setChecked(false);
        filter_checkBox_9gung_008_sff.setChecked(false);
        filter_checkBox_9gung_009_sff.setChecked(false);
        filter_editText_9gung_001_sff.setText("");
        filter_editText_9gung_002_sff.setText("");
        filter_editText_9gung_003_sff.setText("");
        filter_editText_9gung_004_sff.setText("");
        filter_editText_9gung_005_sff.setText("");
        filter_editText_9gung_006_sff.setText("");
        filter_editText_9gung_007_sff.setText("");
        filter_editText_9gung_008_sff.setText("");
        filter_editText_9gung_009_sff.setText("");
        filter_checkBox_9gung_group_sff.setChecked(false);
        filter_editText_9gung_group_sff.setText("");

        // All seven low/high splits are cleared together. Leaving any of them out would keep that
        // split active after a reset.
        filter_checkBox_lowhigh_60_sff.setChecked(false);
        filter_checkBox_lowhigh_51_sff.setChecked(false);
        filter_checkBox_lowhigh_42_sff.setChecked(false);
        filter_checkBox_lowhigh_33_sff.setChecked(false);
        filter_checkBox_lowhigh_24_sff.setChecked(false);
        filter_checkBox_lowhigh_15_sff.setChecked(false);
        filter_checkBox_lowhigh_06_sff.setChecked(false);

        // The odd/even splits follow the same seven-way naming as low/high, and all seven are
        // cleared.
        filter_checkBox_oddeven_60_sff.setChecked(false);
        filter_checkBox_oddeven_51_sff.setChecked(false);
        filter_checkBox_oddeven_42_sff.setChecked(false);
        filter_checkBox_oddeven_33_sff.setChecked(false);
        filter_checkBox_oddeven_24_sff.setChecked(false);
        filter_checkBox_oddeven_15_sff.setChecked(false);
        filter_checkBox_oddeven_06_sff.setChecked(false);

        // The three boxes are cleared first, then their three text fields in the same order.
        filter_checkBox_prime_sff.setChecked(false);
        filter_checkBox_3times_sff.setChecked(false);
        filter_checkBox_others_sff.setChecked(false);
        filter_editText_prime_sff.setText("");
        filter_editText_3times_sff.setText("");
        filter_editText_others_sff.setText("");

        // The twin and user filters each pair one box with one text field. They are the last
        // filters cleared before the state is handed to input_data_to_sp().
        filter_checkBox_twin_sff.setChecked(false);
        filter_editText_twin_sff.setText("");
        filter_checkBox_user_sff.setChecked(false);
        filter_editText_user_sff.setText("");

        // This runs last so it sees the fully cleared state. Moving it above any of the clearing
        // lines would let that filter's old checked state or text survive in whatever this call
        // reads.
        input_data_to_sp();
    }
}
