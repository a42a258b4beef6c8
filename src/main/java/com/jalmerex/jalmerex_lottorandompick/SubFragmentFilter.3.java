package com.jalmerex.jalmerex_lottorandompick;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

/**
 * Fragment holding a filter setting as a checkbox flag, usually with a text value, for each
 * option. It implements the save and load dialog listeners, so those dialogs report back to this
 * fragment.
 */
public class SubFragmentFilter extends Fragment
        implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener,
        SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener {
    /**
     * Filter flags and text values are a snapshot taken by udpate_variable, not live views. They
     * keep their defaults (false, null) until that method has run once, and go stale again as soon
     * as the user edits a control.
     */
    boolean filter_carryover01,filter_carryover02;
    /**
     * These hold the raw entered text. Nothing here parses or checks it, so an empty box is stored
     * as an empty string and any non-numeric text is kept unchanged.
     */
    String filter_carryover01_str,filter_carryover02_str;

    boolean filter_ac;
    String filter_ac_str;

    /**
     * The group checkbox sits beside the numbered ones but is read separately. Its state is not
     * computed from the individual boxes, so ticking every numbered box does not tick the group,
     * and the reverse also holds.
     */
    CheckBox filter_checkBox_45by15_001_sff,filter_checkBox_45by15_002_sff,filter_checkBox_45by15_003_sff,filter_checkBox_45by15_group_sff;
    boolean filter_45by15_001,filter_45by15_002,filter_45by15_003,filter_45by15_group;
    String filter_45by15_001_str,filter_45by15_002_str,filter_45by15_003_str,filter_45by15_group_str;

    /**
     * The numbered boxes follow the suffix pattern _001 to _005 and then _group. Any new box also
     * needs its flag, its string field and its two lines in udpate_variable, or its value is
     * silently never captured.
     */
    CheckBox filter_checkBox_45by10_001_sff,filter_checkBox_45by10_002_sff,filter_checkBox_45by10_003_sff,filter_checkBox_45by10_004_sff,filter_checkBox_45by10_005_sff,
            filter_checkBox_45by10_group_sff;
    boolean filter_45by10_001,filter_45by10_002,filter_45by10_003,filter_45by10_004,filter_45by10_005,filter_45by10_group;
    String filter_45by10_001_str,filter_45by10_002_str,filter_45by10_003_str,filter_45by10_004_str,filter_45by10_005_str,filter_45by10_group_str;

    /**
     * The same layout as the 45by10 set: five numbered controls plus a separate group control,
     * each with a flag and a text field.
     */
    CheckBox filter_checkBox_45by9_001_sff,filter_checkBox_45by9_002_sff,filter_checkBox_45by9_003_sff,filter_checkBox_45by9_004_sff,filter_checkBox_45by9_005_sff,
            filter_checkBox_45by9_group_sff;
    boolean filter_45by9_001,filter_45by9_002,filter_45by9_003,filter_45by9_004,filter_45by9_005,filter_45by9_group;
    String filter_45by9_001_str,filter_45by9_002_str,filter_45by9_003_str,filter_45by9_004_str,filter_45by9_005_str,filter_45by9_group_str;

    /**
     * Nine numbered controls here plus the group control. The count must match the assignments in
     * udpate_variable, which names each index explicitly rather than looping.
     */
    CheckBox filter_checkBox_45by5_001_sff,filter_checkBox_45by5_002_sff,filter_checkBox_45by5_003_sff,filter_checkBox_45by5_004_sff,filter_checkBox_45by5_005_sff,
            filter_checkBox_45by5_006_sff,filter_checkBox_45by5_007_sff,filter_checkBox_45by5_008_sff,filter_checkBox_45by5_009_sff,filter_checkBox_45by5_group_sff;
    boolean filter_45by5_001,filter_45by5_002,filter_45by5_003,filter_45by5_004,filter_45by5_005,filter_45by5_006,
            filter_45by5_007,filter_45by5_008,filter_45by5_009,filter_45by5_group;
    String filter_45by5_001_str,filter_45by5_002_str,filter_45by5_003_str,filter_45by5_004_str,filter_45by5_005_str,filter_45by5_006_str,
            filter_45by5_007_str,filter_45by5_008_str,filter_45by5_009_str,filter_45by5_group_str;

    /**
     * Nine numbered controls plus a group control. As with the other sets, each index has its own
     * field, so adding or removing one means editing the declarations and udpate_variable
     * together.
     */
    CheckBox filter_checkBox_9gung_001_sff,filter_checkBox_9gung_002_sff,filter_checkBox_9gung_003_sff,
            filter_checkBox_9gung_004_sff,filter_checkBox_9gung_005_sff,filter_checkBox_9gung_006_sff,
            filter_checkBox_9gung_007_sff,filter_checkBox_9gung_008_sff,filter_checkBox_9gung_009_sff,filter_checkBox_9gung_group_sff;
    boolean filter_9gung_001,filter_9gung_002,filter_9gung_003,filter_9gung_004,filter_9gung_005,
            filter_9gung_006,filter_9gung_007,filter_9gung_008,filter_9gung_009,filter_9gung_group;
    String filter_9gung_001_str,filter_9gung_002_str,filter_9gung_003_str,filter_9gung_004_str,filter_9gung_005_str,
            filter_9gung_006_str,filter_9gung_007_str,filter_9gung_008_str,filter_9gung_009_str,filter_9gung_group_str;

    /**
     * A single checkbox with one flag and one text value, and no numbered variants or group.
     */
    CheckBox filter_checkBox_3times_sff;
    boolean filter_3times;
    String filter_3times_str;

    // Copies the checked state and entered text of the filter controls into the filter fields.
    public void udpate_variable()
    {
        // Every line in this method dereferences a view field directly. The method must only run
        // once all these controls have been assigned, or the first unassigned one throws a
        // NullPointerException. Fields read before that point keep their new values, while later
        // ones keep their old values.
        this.filter_history_win1=filter_checkBox_history_win1_sff.isChecked();
        this.filter_history_win2=filter_checkBox_history_win2_sff.isChecked();
        this.filter_history_win3=filter_checkBox_history_win3_sff.isChecked();

        // The assignments are independent of one another, so their order carries no meaning. Each
        // flag is paired with the text of the same option so that both describe the same moment of
        // input.
        this.filter_carryover01=filter_checkBox_carryover01_sff.isChecked();
        this.filter_carryover02=filter_checkBox_carryover02_sff.isChecked();
        // toString takes a plain String copy of the current text. Later typing in the box does not
        // change the stored value until this method runs again.
        this.filter_carryover01_str=filter_editText_carryover01_sff.getText().toString();
        this.filter_carryover02_str=filter_editText_carryover02_sff.getText().toString();

        this.filter_sum=filter_checkBox_sum_sff.isChecked();
        this.filter_ac=filter_checkBox_ac_sff.isChecked();
        this.filter_lastnumsum=filter_checkBox_lastnumsum_sff.isChecked();
        this.filter_sum_str=filter_editText_sum_sff.getText().toString();
        this.filter_ac_str=filter_editText_ac_sff.getText().toString();
        this.filter_lastnumsum_str=filter_editText_lastnumsum_sff.getText().toString();

        this.filter_endnumPattern_111111=filter_checkBox_endnumPattern_111111_sff.isChecked();
        this.filter_endnumPattern_21111=filter_checkBox_endnumPattern_21111_sff.isChecked();
        this.filter_endnumPattern_2211=filter_checkBox_endnumPattern_2211_sff.isChecked();
        this.filter_endnumPattern_3111=filter_checkBox_endnumPattern_3111_sff.isChecked();
        this.filter_endnumPattern_222=filter_checkBox_endnumPattern_222_sff.isChecked();
        this.filter_endnumPattern_321=filter_checkBox_endnumPattern_321_sff.isChecked();
        this.filter_endnumPattern_411=filter_checkBox_endnumPattern_411_sff.isChecked();
        this.filter_endnumPattern_33=filter_checkBox_endnumPattern_33_sff.isChecked();
        this.filter_endnumPattern_42=filter_checkBox_endnumPattern_42_sff.isChecked();
        this.filter_endnumPattern_51=filter_checkBox_endnumPattern_51_sff.isChecked();

        this.filter_continuousNum_0=filter_checkBox_continuousNum_0_sff.isChecked();
        this.filter_continuousNum_2=filter_checkBox_continuousNum_2_sff.isChecked();
        this.filter_continuousNum_3=filter_checkBox_continuousNum_3_sff.isChecked();
        this.filter_continuousNum_4=filter_checkBox_continuousNum_4_sff.isChecked();
        this.filter_continuousNum_5=filter_checkBox_continuousNum_5_sff.isChecked();
        this.filter_continuousNum_6=filter_checkBox_continuousNum_6_sff.isChecked();
        this.filter_continuousNum_22=filter_checkBox_continuousNum_22_sff.isChecked();
        this.filter_continuousNum_222=filter_checkBox_continuousNum_222_sff.isChecked();
        this.filter_continuousNum_32=filter_checkBox_continuousNum_32_sff.isChecked();
        this.filter_continuousNum_33=filter_checkBox_continuousNum_33_sff.isChecked();
        this.filter_continuousNum_42=filter_checkBox_continuousNum_42_sff.isChecked();

        // Here the field names say "position" but the checkbox names say "positon". Both spellings
        // must be kept as they are when adding entries, because each refers to a separately
        // declared member.
        this.filter_position_001=filter_checkBox_positon_001_sff.isChecked();
        this.filter_position_002=filter_checkBox_positon_002_sff.isChecked();
        this.filter_position_003=filter_checkBox_positon_003_sff.isChecked();
        this.filter_position_004=filter_checkBox_positon_004_sff.isChecked();
        this.filter_position_005=filter_checkBox_positon_005_sff.isChecked();
        this.filter_position_006=filter_checkBox_positon_006_sff.isChecked();
        this.filter_position_001_str=filter_editText_position_001_sff.getText().toString();
        this.filter_position_002_str=filter_editText_position_002_sff.getText().toString();
        this.filter_position_003_str=filter_editText_position_003_sff.getText().toString();
        this.filter_position_004_str=filter_editText_position_004_sff.getText().toString();
        this.filter_position_005_str=filter_editText_position_005_sff.getText().toString();
        this.filter_position_006_str=filter_editText_position_006_sff.getText().toString();

        this.filter_45by15_001=filter_checkBox_45by15_001_sff.isChecked();
        this.filter_45by15_002=filter_checkBox_45by15_002_sff.isChecked();
        this.filter_45by15_003=filter_checkBox_45by15_003_sff.isChecked();
        this.filter_45by15_001_str=filter_editText_45by15_001_sff.getText().toString();
        this.filter_45by15_002_str=filter_editText_45by15_002_sff.getText().toString();
        this.filter_45by15_003_str=filter_editText_45by15_003_sff.getText().toString();
        // The group flag and its text are read after the numbered entries, but nothing depends on
        // that. They are separate settings, not a summary of the boxes above.
        this.filter_45by15_group=filter_checkBox_45by15_group_sff.isChecked();
        this.filter_45by15_group_str=filter_editText_45by15_group_sff.getText().toString();

        this.filter_45by10_001=filter_checkBox_45by10_001_sff.isChecked();
        this.filter_45by10_002=filter_checkBox_45by10_002_sff.isChecked();
        this.filter_45by10_003=filter_checkBox_45by10_003_sff.isChecked();
        this.filter_45by10_004=filter_checkBox_45by10_004_sff.isChecked();
        this.filter_45by10_005=filter_checkBox_45by10_005_sff.isChecked();
        this.filter_45by10_001_str=filter_editText_45by10_001_sff.getText().toString();
        this.filter_45by10_002_str=filter_editText_45by10_002_sff.getText().toString();
        this.filter_45by10_003_str=filter_editText_45by10_003_sff.getText().toString();
        this.filter_45by10_004_str=filter_editText_45by10_004_sff.getText().toString();
        this.filter_45by10_005_str=filter_editText_45by10_005_sff.getText().toString();
        this.filter_45by10_group=filter_checkBox_45by10_group_sff.isChecked();
        this.filter_45by10_group_str=filter_editText_45by10_group_sff.getText().toString();

        this.filter_45by9_001=filter_checkBox_45by9_001_sff.isChecked();
        this.filter_45by9_002=filter_checkBox_45by9_002_sff.isChecked();
        this.filter_45by9_003=filter_checkBox_45by9_003_sff.isChecked();
        this.filter_45by9_004=filter_checkBox_45by9_004_sff.isChecked();
        this.filter_45by9_005=filter_checkBox_45by9_005_sff.isChecked();
        this.filter_45by9_001_str=filter_editText_45by9_001_sff.getText().toString();
        this.filter_45by9_002_str=filter_editText_45by9_002_sff.getText().toString();
        this.filter_45by9_003_str=filter_editText_45by9_003_sff.getText().toString();
        this.filter_45by9_004_str=filter_editText_45by9_004_sff.getText().toString();
        this.filter_45by9_005_str=filter_editText_45by9_005_sff.getText().toString();
        this.filter_45by9_group=filter_checkBox_45by9_group_sff.isChecked();
        this.filter_45by9_group_str=filter_editText_45by9_group_sff.getText().toString();

        this.filter_45by5_001=filter_checkBox_45by5_001_sff.isChecked();
        this.filter_45by5_002=filter_checkBox_45by5_002_sff.isChecked();
        this.filter_45by5_003=filter_checkBox_45by5_003_sff.isChecked();
        this.filter_45by5_004=filter_checkBox_45by5_004_sff.isChecked();
        this.filter_45by5_005=filter_checkBox_45by5_005_sff.isChecked();
        this.filter_45by5_006=filter_checkBox_45by5_006_sff.isChecked();
        this.filter_45by5_007=filter_checkBox_45by5_007_sff.isChecked();
        this.filter_45by5_008=filter_checkBox_45by5_008_sff.isChecked();
        this.filter_45by5_009=filter_checkBox_45by5_009_sff.isChecked();
        this.filter_45by5_001_str=filter_editText_45by5_001_sff.getText().toString();
        this.filter_45by5_002_str=filter_editText_45by5_002_sff.getText().toString();
        this.filter_45by5_003_str=filter_editText_45by5_003_sff.getText().toString();
        this.filter_45by5_004_str=filter_editText_45by5_004_sff.getText().toString();
        this.filter_45by5_005_str=filter_editText_45by5_005_sff.getText().toString();
        this.filter_45by5_006_str=filter_editText_45by5_006_sff.getText().toString();
        this.filter_45by5_007_str=filter_editText_45by5_007_sff.getText().toString();
        this.filter_45by5_008_str=filter_editText_45by5_008_sff.getText().toString();
        this.filter_45by5_009_str=filter_editText_45by5_009_sff.getText().toString();
        this.filter_45by5_group=filter_checkBox_45by5_group_sff.isChecked();
        this.filter_45by5_group_str=filter_editText_45by5_group_sff.getText().toString();

        this.filter_sevenHorizontal_001=filter_checkBox_sevenHorizontal_001_sff.isChecked();
        this.filter_sevenHorizontal_002=filter_checkBox_sevenHorizontal_002_sff.isChecked();
        this.filter_sevenHorizontal_003=filter_checkBox_sevenHorizontal_003_sff.isChecked();
        this.filter_sevenHorizontal_004=filter_checkBox_sevenHorizontal_004_sff.isChecked();
        this.filter_sevenHorizontal_005=filter_checkBox_sevenHorizontal_005_sff.isChecked();
        this.filter_sevenHorizontal_006=filter_checkBox_sevenHorizontal_006_sff.isChecked();
        this.filter_sevenHorizontal_007=filter_checkBox_sevenHorizontal_007_sff.isChecked();
        this.filter_sevenHorizontal_001_str=filter_editText_sevenHorizontal_001_sff.getText().toString();
        this.filter_sevenHorizontal_002_str=filter_editText_sevenHorizontal_002_sff.getText().toString();
        this.filter_sevenHorizontal_003_str=filter_editText_sevenHorizontal_003_sff.getText().toString();
        this.filter_sevenHorizontal_004_str=filter_editText_sevenHorizontal_004_sff.getText().toString();
        this.filter_sevenHorizontal_005_str=filter_editText_sevenHorizontal_005_sff.getText().toString();
        this.filter_sevenHorizontal_006_str=filter_editText_sevenHorizontal_006_sff.getText().toString();
        this.filter_sevenHorizontal_007_str=filter_editText_sevenHorizontal_007_sff.getText().toString();
        this.filter_sevenHorizontal_group=filter_checkBox_sevenHorizontal_group_sff.isChecked();
        this.filter_sevenHorizontal_group_str=filter_editText_sevenHorizontal_group_sff.getText().toString();

        this.filter_sevenVertical_001=filter_checkBox_sevenVertical_001_sff.isChecked();
        this.filter_sevenVertical_002=filter_checkBox_sevenVertical_002_sff.isChecked();
        this.filter_sevenVertical_003=filter_checkBox_sevenVertical_003_sff.isChecked();
        this.filter_sevenVertical_004=filter_checkBox_sevenVertical_004_sff.isChecked();
        this.filter_sevenVertical_005=filter_checkBox_sevenVertical_005_sff.isChecked();
        this.filter_sevenVertical_006=filter_checkBox_sevenVertical_006_sff.isChecked();
        this.filter_sevenVertical_007=filter_checkBox_sevenVertical_007_sff.isChecked();
        this.filter_sevenVertical_001_str=filter_editText_sevenVertical_001_sff.getText().toString();
        this.filter_sevenVertical_002_str=filter_editText_sevenVertical_002_sff.getText().toString();
        this.filter_sevenVertical_003_str=filter_editText_sevenVertical_003_sff.getText().toString();
        this.filter_sevenVertical_004_str=filter_editText_sevenVertical_004_sff.getText().toString();
        this.filter_sevenVertical_005_str=filter_editText_sevenVertical_005_sff.getText().toString();
        this.filter_sevenVertical_006_str=filter_editText_sevenVertical_006_sff.getText().toString();
        this.filter_sevenVertical_007_str=filter_editText_sevenVertical_007_sff.getText().toString();
        this.filter_sevenVertical_group=filter_checkBox_sevenVertical_group_sff.isChecked();
        this.filter_sevenVertical_group_str=filter_editText_sevenVertical_group_sff.getText().toString();

        this.filter_endnum10_001=filter_checkBox_endnum10_001_sff.isChecked();
        this.filter_endnum10_002=filter_checkBox_endnum10_002_sff.isChecked();
        this.filter_endnum10_003=filter_checkBox_endnum10_003_sff.isChecked();
        this.filter_endnum10_004=filter_checkBox_endnum10_004_sff.isChecked();
        this.filter_endnum10_005=filter_checkBox_endnum10_005_sff.isChecked();
        this.filter_endnum10_006=filter_checkBox_endnum10_006_sff.isChecked();
        this.filter_endnum10_007=filter_checkBox_endnum10_007_sff.isChecked();
        this.filter_endnum10_008=filter_checkBox_endnum10_008_sff.isChecked();
        this.filter_endnum10_009=filter_checkBox_endnum10_009_sff.isChecked();
        this.filter_endnum10_010=filter_checkBox_endnum10_010_sff.isChecked();
        this.filter_endnum10_001_str=filter_editText_endnum10_001_sff.getText().toString();
        this.filter_endnum10_002_str=filter_editText_endnum10_002_sff.getText().toString();
        this.filter_endnum10_003_str=filter_editText_endnum10_003_sff.getText().toString();
        this.filter_endnum10_004_str=filter_editText_endnum10_004_sff.getText().toString();
        this.filter_endnum10_005_str=filter_editText_endnum10_005_sff.getText().toString();
        this.filter_endnum10_006_str=filter_editText_endnum10_006_sff.getText().toString();
        this.filter_endnum10_007_str=filter_editText_endnum10_007_sff.getText().toString();
        this.filter_endnum10_008_str=filter_editText_endnum10_008_sff.getText().toString();
        this.filter_endnum10_009_str=filter_editText_endnum10_009_sff.getText().toString();
        this.filter_endnum10_010_str=filter_editText_endnum10_010_sff.getText().toString();
        this.filter_endnum10_group=filter_checkBox_endnum10_group_sff.isChecked();
        this.filter_endnum10_group_str=filter_editText_endnum10_group_sff.getText().toString();

        this.filter_9gung_001=filter_checkBox_9gung_001_sff.isChecked();
        this.filter_9gung_002=filter_checkBox_9gung_002_sff.isChecked();
        this.filter_9gung_003=filter_checkBox_9gung_003_sff.isChecked();
        this.filter_9gung_004=filter_checkBox_9gung_004_sff.isChecked();
        this.filter_9gung_005=filter_checkBox_9gung_005_sff.isChecked();
        this.filter_9gung_006=filter_checkBox_9gung_006_sff.isChecked();
        this.filter_9gung_007=filter_checkBox_9gung_007_sff.isChecked();
        this.filter_9gung_008=filter_checkBox_9gung_008_sff.isChecked();
        this.filter_9gung_009=filter_checkBox_9gung_009_sff.isChecked();
        this.filter_9gung_001_str=filter_editText_9gung_001_sff.getText().toString();
        this.filter_9gung_002_str=filter_editText_9gung_002_sff.getText().toString();
        this.filter_9gung_003_str=filter_editText_9gung_003_sff.getText().toString();
        this.filter_9gung_004_str=filter_editText_9gung_004_sff.getText().toString();
        this.filter_9gung_005_str=filter_editText_9gung_005_sff.getText().toString();
        this.filter_9gung_006_str=filter_editText_9gung_006_sff.getText().toString();
        this.filter_9gung_007_str=filter_editText_9gung_007_sff.getText().toString();
        this.filter_9gung_008_str=filter_editText_9gung_008_sff.getText().toString();
        this.filter_9gung_009_str=filter_editText_9gung_009_sff.getText().toString();
        this.filter_9gung_group=filter_checkBox_9gung_group_sff.isChecked();
        this.filter_9gung_group_str=filter_editText_9gung_group_sff.getText().toString();

        // Unlike the other flags, the lowhigh and oddeven fields keep the _sff suffix of their
        // checkboxes. They have no text companions, so only the checked state is captured.
        this.filter_lowhigh_60_sff=filter_checkBox_lowhigh_60_sff.isChecked();
        this.filter_lowhigh_51_sff=filter_checkBox_lowhigh_51_sff.isChecked();
        this.filter_lowhigh_42_sff=filter_checkBox_lowhigh_42_sff.isChecked();
        this.filter_lowhigh_33_sff=filter_checkBox_lowhigh_33_sff.isChecked();
        this.filter_lowhigh_24_sff=filter_checkBox_lowhigh_24_sff.isChecked();
        this.filter_lowhigh_15_sff=filter_checkBox_lowhigh_15_sff.isChecked();
        this.filter_lowhigh_06_sff=filter_checkBox_lowhigh_06_sff.isChecked();

        this.filter_oddeven_60_sff=filter_checkBox_oddeven_60_sff.isChecked();
        this.filter_oddeven_51_sff=filter_checkBox_oddeven_51_sff.isChecked();
        this.filter_oddeven_42_sff=filter_checkBox_oddeven_42_sff.isChecked();
        this.filter_oddeven_33_sff=filter_checkBox_oddeven_33_sff.isChecked();
        this.filter_oddeven_24_sff=filter_checkBox_oddeven_24_sff.isChecked();
        this.filter_oddeven_15_sff=filter_checkBox_oddeven_15_sff.isChecked();
        this.filter_oddeven_06_sff=filter_checkBox_oddeven_06_sff.isChecked();

        this.filter_prime=filter_checkBox_prime_sff.isChecked();
        // The flag and text for 3times are read in the same block as prime and others. All three
        // are plain checkbox-and-text pairs with no group control.
        this.filter_3times=filter_checkBox_3times_sff.isChecked();
        this.filter_others=filter_checkBox_others_sff.isChecked();
        this.filter_prime_str=filter_editText_prime_sff.getText().toString();
        this.filter_3times_str=filter_editText_3times_sff.getText().toString();
        this.filter_others_str=filter_editText_others_sff.getText().toString();

        this.filter_twin=filter_checkBox_twin_sff.isChecked();
        this.filter_twin_str=filter_editText_twin_sff.getText().toString();

        // The last pair follows the same rule as the rest. A blank box is stored as an empty
        // string even when the checkbox is ticked, so code reading these values must handle an
        // empty string alongside a true flag.
        this.filter_user=filter_checkBox_user_sff.isChecked();
        this.filter_user_str=filter_editText_user_sff.getText().toString();
    }

}
