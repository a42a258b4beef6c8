package com.jalmerex.jalmerex_lottorandompick;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

public class SubFragmentFilter extends Fragment
        implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener, SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener {

    CheckBox filter_checkBox_carryover01_sff;
    CheckBox filter_checkBox_carryover02_sff;

    CheckBox filter_checkBox_history_win1_sff;
    CheckBox filter_checkBox_history_win2_sff;
    CheckBox filter_checkBox_history_win3_sff;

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

    CheckBox filter_checkBox_endnumPattern_411_sff;
    CheckBox filter_checkBox_endnumPattern_321_sff;
    CheckBox filter_checkBox_endnumPattern_222_sff;
    CheckBox filter_checkBox_endnumPattern_3111_sff;
    CheckBox filter_checkBox_endnumPattern_2211_sff;
    CheckBox filter_checkBox_endnumPattern_21111_sff;
    CheckBox filter_checkBox_endnumPattern_111111_sff;
    CheckBox filter_checkBox_endnumPattern_33_sff;
    CheckBox filter_checkBox_endnumPattern_51_sff;
    CheckBox filter_checkBox_endnumPattern_42_sff;

    CheckBox filter_checkBox_ac_sff;
    CheckBox filter_checkBox_lastnumsum_sff;

    CheckBox filter_checkBox_45by15_001_sff;
    CheckBox filter_checkBox_45by15_002_sff;
    CheckBox filter_checkBox_45by15_003_sff;
    CheckBox filter_checkBox_45by15_group_sff;

    CheckBox filter_checkBox_45by10_001_sff;
    CheckBox filter_checkBox_45by10_002_sff;
    CheckBox filter_checkBox_45by10_003_sff;
    CheckBox filter_checkBox_45by10_004_sff;
    CheckBox filter_checkBox_45by10_005_sff;
    CheckBox filter_checkBox_45by10_group_sff;

    CheckBox filter_checkBox_45by9_001_sff;
    CheckBox filter_checkBox_45by9_002_sff;
    CheckBox filter_checkBox_45by9_003_sff;
    CheckBox filter_checkBox_45by9_004_sff;
    CheckBox filter_checkBox_45by9_005_sff;
    CheckBox filter_checkBox_45by9_group_sff;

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

    CheckBox filter_checkBox_lowhigh_33_sff;
    CheckBox filter_checkBox_lowhigh_24_sff;
    CheckBox filter_checkBox_lowhigh_15_sff;
    CheckBox filter_checkBox_lowhigh_06_sff;

    CheckBox filter_checkBox_3times_sff;

    /**
     * Fills every filter with a fixed preset and then persists it. Checkboxes set to false here
     * are cleared as well, so any earlier user choice for these filters is overwritten, not
     * merged.
     */
    public void auto()
    {
        filter_checkBox_history_win1_sff.setChecked(true);
        filter_checkBox_history_win2_sff.setChecked(true);
        filter_checkBox_history_win3_sff.setChecked(true);

        filter_checkBox_carryover01_sff.setChecked(true);
        filter_checkBox_carryover02_sff.setChecked(true);
        // Range values are written as "min-max" text, for example "0-2". The same format is used
        // for every edit text in this method.
        filter_editText_carryover01_sff.setText("0-2");
        filter_editText_carryover02_sff.setText("0-3");

        filter_checkBox_sum_sff.setChecked(true);
        filter_checkBox_ac_sff.setChecked(true);
        filter_checkBox_lastnumsum_sff.setChecked(true);
        filter_editText_sum_sff.setText("71-210");
        filter_editText_ac_sff.setText("4-10");
        filter_editText_lastnumsum_sff.setText("10-42");

        // Of the end-number patterns, only 222, 411, 33, 42 and 51 are left checked. The rest are
        // cleared.
        filter_checkBox_endnumPattern_111111_sff.setChecked(false);
        filter_checkBox_endnumPattern_21111_sff.setChecked(false);
        filter_checkBox_endnumPattern_2211_sff.setChecked(false);
        filter_checkBox_endnumPattern_3111_sff.setChecked(false);
        filter_checkBox_endnumPattern_222_sff.setChecked(true);
        filter_checkBox_endnumPattern_321_sff.setChecked(false);
        filter_checkBox_endnumPattern_411_sff.setChecked(true);
        filter_checkBox_endnumPattern_33_sff.setChecked(true);
        filter_checkBox_endnumPattern_42_sff.setChecked(true);
        filter_checkBox_endnumPattern_51_sff.setChecked(true);

        filter_checkBox_continuousNum_0_sff.setChecked(false);
        filter_checkBox_continuousNum_2_sff.setChecked(false);
        filter_checkBox_continuousNum_3_sff.setChecked(false);
        filter_checkBox_continuousNum_4_sff.setChecked(true);
        filter_checkBox_continuousNum_5_sff.setChecked(true);
        filter_checkBox_continuousNum_6_sff.setChecked(true);
        filter_checkBox_continuousNum_22_sff.setChecked(false);
        filter_checkBox_continuousNum_222_sff.setChecked(true);
        filter_checkBox_continuousNum_32_sff.setChecked(true);
        filter_checkBox_continuousNum_33_sff.setChecked(true);
        filter_checkBox_continuousNum_42_sff.setChecked(true);

        filter_checkBox_positon_001_sff.setChecked(true);
        filter_checkBox_positon_002_sff.setChecked(true);
        filter_checkBox_positon_003_sff.setChecked(true);
        filter_checkBox_positon_004_sff.setChecked(true);
        filter_checkBox_positon_005_sff.setChecked(true);
        filter_checkBox_positon_006_sff.setChecked(true);
        // Each position range widens toward the top end. The first position allows 1-35 and the
        // sixth allows 19-45.
        filter_editText_position_001_sff.setText("1-35");
        filter_editText_position_002_sff.setText("2-37");
        filter_editText_position_003_sff.setText("3-39");
        filter_editText_position_004_sff.setText("5-43");
        filter_editText_position_005_sff.setText("9-44");
        filter_editText_position_006_sff.setText("19-45");

        filter_checkBox_45by15_001_sff.setChecked(true);
        filter_checkBox_45by15_002_sff.setChecked(true);
        filter_checkBox_45by15_003_sff.setChecked(true);
        filter_editText_45by15_001_sff.setText("0-5");
        filter_editText_45by15_002_sff.setText("0-5");
        filter_editText_45by15_003_sff.setText("0-5");

        // The group checkbox and its range are set separately from the per-section ranges above,
        // so both kinds of limit end up active.
        filter_checkBox_45by15_group_sff.setChecked(true);
        filter_editText_45by15_group_sff.setText("1-3");

        filter_checkBox_45by10_001_sff.setChecked(true);
        filter_checkBox_45by10_002_sff.setChecked(true);
        filter_checkBox_45by10_003_sff.setChecked(true);
        filter_checkBox_45by10_004_sff.setChecked(true);
        filter_checkBox_45by10_005_sff.setChecked(true);
        filter_editText_45by10_001_sff.setText("0-4");
        filter_editText_45by10_002_sff.setText("0-4");
        filter_editText_45by10_003_sff.setText("0-4");
        filter_editText_45by10_004_sff.setText("0-4");
        filter_editText_45by10_005_sff.setText("0-3");

        filter_checkBox_45by10_group_sff.setChecked(true);
        filter_editText_45by10_group_sff.setText("3-5");

        filter_checkBox_45by9_001_sff.setChecked(true);
        filter_checkBox_45by9_002_sff.setChecked(true);
        filter_checkBox_45by9_003_sff.setChecked(true);
        filter_checkBox_45by9_004_sff.setChecked(true);
        filter_checkBox_45by9_005_sff.setChecked(true);
        filter_editText_45by9_001_sff.setText("0-4");
        filter_editText_45by9_002_sff.setText("0-4");
        filter_editText_45by9_003_sff.setText("0-4");
        filter_editText_45by9_004_sff.setText("0-4");
        filter_editText_45by9_005_sff.setText("0-4");

        filter_checkBox_45by9_group_sff.setChecked(true);
        filter_editText_45by9_group_sff.setText("3-5");

        filter_checkBox_45by5_001_sff.setChecked(true);
        filter_checkBox_45by5_002_sff.setChecked(true);
        filter_checkBox_45by5_003_sff.setChecked(true);
        filter_checkBox_45by5_004_sff.setChecked(true);
        filter_checkBox_45by5_005_sff.setChecked(true);
        filter_checkBox_45by5_006_sff.setChecked(true);
        filter_checkBox_45by5_007_sff.setChecked(true);
        filter_checkBox_45by5_008_sff.setChecked(true);
        filter_checkBox_45by5_009_sff.setChecked(true);
        filter_editText_45by5_001_sff.setText("0-3");
        filter_editText_45by5_002_sff.setText("0-3");
        filter_editText_45by5_003_sff.setText("0-3");
        filter_editText_45by5_004_sff.setText("0-3");
        filter_editText_45by5_005_sff.setText("0-3");
        filter_editText_45by5_006_sff.setText("0-3");
        filter_editText_45by5_007_sff.setText("0-3");
        filter_editText_45by5_008_sff.setText("0-3");
        filter_editText_45by5_009_sff.setText("0-3");

        filter_checkBox_45by5_group_sff.setChecked(true);
        filter_editText_45by5_group_sff.setText("3-6");

        filter_checkBox_sevenHorizontal_001_sff.setChecked(true);
        filter_checkBox_sevenHorizontal_002_sff.setChecked(true);
        filter_checkBox_sevenHorizontal_003_sff.setChecked(true);
        filter_checkBox_sevenHorizontal_004_sff.setChecked(true);
        filter_checkBox_sevenHorizontal_005_sff.setChecked(true);
        filter_checkBox_sevenHorizontal_006_sff.setChecked(true);
        filter_checkBox_sevenHorizontal_007_sff.setChecked(true);
        filter_editText_sevenHorizontal_001_sff.setText("0-3");
        filter_editText_sevenHorizontal_002_sff.setText("0-3");
        filter_editText_sevenHorizontal_003_sff.setText("0-3");
        filter_editText_sevenHorizontal_004_sff.setText("0-3");
        filter_editText_sevenHorizontal_005_sff.setText("0-3");
        filter_editText_sevenHorizontal_006_sff.setText("0-3");
        filter_editText_sevenHorizontal_007_sff.setText("0-2");

        filter_checkBox_sevenHorizontal_group_sff.setChecked(true);
        filter_editText_sevenHorizontal_group_sff.setText("3-6");

        filter_checkBox_sevenVertical_001_sff.setChecked(true);
        filter_checkBox_sevenVertical_002_sff.setChecked(true);
        filter_checkBox_sevenVertical_003_sff.setChecked(true);
        filter_checkBox_sevenVertical_004_sff.setChecked(true);
        filter_checkBox_sevenVertical_005_sff.setChecked(true);
        filter_checkBox_sevenVertical_006_sff.setChecked(true);
        filter_checkBox_sevenVertical_007_sff.setChecked(true);
        filter_editText_sevenVertical_001_sff.setText("0-3");
        filter_editText_sevenVertical_002_sff.setText("0-3");
        filter_editText_sevenVertical_003_sff.setText("0-3");
        filter_editText_sevenVertical_004_sff.setText("0-3");
        filter_editText_sevenVertical_005_sff.setText("0-3");
        filter_editText_sevenVertical_006_sff.setText("0-3");
        filter_editText_sevenVertical_007_sff.setText("0-3");

        filter_checkBox_sevenVertical_group_sff.setChecked(true);
        filter_editText_sevenVertical_group_sff.setText("3-6");

        filter_checkBox_endnum10_001_sff.setChecked(true);
        filter_checkBox_endnum10_002_sff.setChecked(true);
        filter_checkBox_endnum10_003_sff.setChecked(true);
        filter_checkBox_endnum10_004_sff.setChecked(true);
        filter_checkBox_endnum10_005_sff.setChecked(true);
        filter_checkBox_endnum10_006_sff.setChecked(true);
        filter_checkBox_endnum10_007_sff.setChecked(true);
        filter_checkBox_endnum10_008_sff.setChecked(true);
        filter_checkBox_endnum10_009_sff.setChecked(true);
        filter_checkBox_endnum10_010_sff.setChecked(true);

        filter_editText_endnum10_001_sff.setText("0-3");
        filter_editText_endnum10_002_sff.setText("0-3");
        filter_editText_endnum10_003_sff.setText("0-3");
        filter_editText_endnum10_004_sff.setText("0-3");
        filter_editText_endnum10_005_sff.setText("0-3");
        filter_editText_endnum10_006_sff.setText("0-3");
        filter_editText_endnum10_007_sff.setText("0-3");
        filter_editText_endnum10_008_sff.setText("0-3");
        filter_editText_endnum10_009_sff.setText("0-3");
        filter_editText_endnum10_010_sff.setText("0-3");

        filter_checkBox_endnum10_group_sff.setChecked(true);
        filter_editText_endnum10_group_sff.setText("3-6");

        filter_checkBox_9gung_001_sff.setChecked(true);
        filter_checkBox_9gung_002_sff.setChecked(true);
        filter_checkBox_9gung_003_sff.setChecked(true);
        filter_checkBox_9gung_004_sff.setChecked(true);
        filter_checkBox_9gung_005_sff.setChecked(true);
        filter_checkBox_9gung_006_sff.setChecked(true);
        filter_checkBox_9gung_007_sff.setChecked(true);
        filter_checkBox_9gung_008_sff.setChecked(true);
        filter_checkBox_9gung_009_sff.setChecked(true);
        filter_editText_9gung_001_sff.setText("0-3");
        filter_editText_9gung_002_sff.setText("0-3");
        filter_editText_9gung_003_sff.setText("0-3");
        filter_editText_9gung_004_sff.setText("0-3");
        filter_editText_9gung_005_sff.setText("0-3");
        filter_editText_9gung_006_sff.setText("0-3");
        filter_editText_9gung_007_sff.setText("0-3");
        filter_editText_9gung_008_sff.setText("0-3");
        filter_editText_9gung_009_sff.setText("0-3");

        filter_checkBox_9gung_group_sff.setChecked(true);
        filter_editText_9gung_group_sff.setText("3-6");

        // Only the all-one-side splits, 6:0 and 0:6, are left checked here. The same holds for
        // odd/even below.
        filter_checkBox_lowhigh_60_sff.setChecked(true);
        filter_checkBox_lowhigh_51_sff.setChecked(false);
        filter_checkBox_lowhigh_42_sff.setChecked(false);
        filter_checkBox_lowhigh_33_sff.setChecked(false);
        filter_checkBox_lowhigh_24_sff.setChecked(false);
        filter_checkBox_lowhigh_15_sff.setChecked(false);
        filter_checkBox_lowhigh_06_sff.setChecked(true);

        filter_checkBox_oddeven_60_sff.setChecked(true);
        filter_checkBox_oddeven_51_sff.setChecked(false);
        filter_checkBox_oddeven_42_sff.setChecked(false);
        filter_checkBox_oddeven_33_sff.setChecked(false);
        filter_checkBox_oddeven_24_sff.setChecked(false);
        filter_checkBox_oddeven_15_sff.setChecked(false);
        filter_checkBox_oddeven_06_sff.setChecked(true);

        filter_checkBox_prime_sff.setChecked(true);
        filter_checkBox_3times_sff.setChecked(true);
        filter_checkBox_others_sff.setChecked(true);
        filter_editText_prime_sff.setText("0-4");
        filter_editText_3times_sff.setText("0-4");
        filter_editText_others_sff.setText("0-5");

        filter_checkBox_twin_sff.setChecked(true);
        filter_editText_twin_sff.setText("0-2");

        filter_checkBox_user_sff.setChecked(true);

        // Built up as plain text for the user filter box. Each line is a "min-max" range, then the
        // numbers, then an optional note after "#".
        String def_test = "";

        // Every history line below indexes the array. The single-draw lines near the end read
        // index length-1, so they need at least one draw. With an empty history, only the fixed
        // block after this if is added.
        if(MyLib.lottoHistory.length > 0)
        {
            // 최근 20회차 중 앞쪽 10회
            for(int a=MyLib.lottoHistory.length-20; a<MyLib.lottoHistory.length-10; a++)
            {
                // Only columns 0..5 are written, without column 6. The round label is index + 1,
                // so index 0 is labelled round 1. With 1000 draws, a runs from 980 to 989 and the
                // labels are 981..990.
                if(a >= 0) def_test += "0-4 " + MyLib.lottoHistory[a][0] + "," + MyLib.lottoHistory[a][1] + "," + MyLib.lottoHistory[a][2] + "," + MyLib.lottoHistory[a][3] + "," + MyLib.lottoHistory[a][4] + "," + MyLib.lottoHistory[a][5]
                        + "   # " + (a+1) + "회 당첨번호(보볼x)\n";
            }

            def_test += "\n";

            // 최근 10회
            for(int b=MyLib.lottoHistory.length-10; b<MyLib.lottoHistory.length; b++)
            {
                if(b >= 0) def_test += "0-3 " + MyLib.lottoHistory[b][0] + "," + MyLib.lottoHistory[b][1] + "," + MyLib.lottoHistory[b][2] + "," + MyLib.lottoHistory[b][3] + "," + MyLib.lottoHistory[b][4] + "," + MyLib.lottoHistory[b][5]
                        + "   # " + (b+1) + "회 당첨번호(보볼x)\n";
            }

            def_test += "\n\n";

            // 최근 20회차 중 앞쪽 10회 (보너스 포함)
            for(int c=MyLib.lottoHistory.length-20; c<MyLib.lottoHistory.length-10; c++)
            {
                // This loop uses the 0-4 range, while the six-number version of the same window
                // uses 0-4 as well. The last-10 seven-number loop below also uses 0-4, unlike the
                // 0-3 of its six-number version.
                if(c >= 0) def_test += "0-4 " + MyLib.lottoHistory[c][0] + "," + MyLib.lottoHistory[c][1] + "," + MyLib.lottoHistory[c][2] + "," + MyLib.lottoHistory[c][3] + "," + MyLib.lottoHistory[c][4] + "," + MyLib.lottoHistory[c][5] + "," + MyLib.lottoHistory[c][6]
                        + "   # " + (c+1) + "회 당첨번호(보볼o)\n";
            }

            def_test += "\n";

            for(int d=MyLib.lottoHistory.length-10; d<MyLib.lottoHistory.length; d++)
            {
                if(d >= 0) def_test += "0-4 " + MyLib.lottoHistory[d][0] + "," + MyLib.lottoHistory[d][1] + "," + MyLib.lottoHistory[d][2] + "," + MyLib.lottoHistory[d][3] + "," + MyLib.lottoHistory[d][4] + "," + MyLib.lottoHistory[d][5] + "," + MyLib.lottoHistory[d][6]
                        + "   # " + (d+1) + "회 당첨번호(보볼o)\n";
            }

            def_test += "\n\n";

            // These lines use the latest draw only. Its round label is the array length, which
            // matches the index + 1 rule used above.
            def_test += "0-2 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼x)\n";

            // The "!" prefix and the note mark this line as the same condition as the 0-2 line
            // above, written the other way round. The numbers must stay identical to the line
            // above for that to hold.
            def_test += "!3-6 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼x) (위와 같은 조건)\n";

            def_test += "\n";

            def_test += "0-3 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][6]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼o)\n";

            // This pairs with the seven-number 0-3 line above in the same way: "!4-6" over the
            // same numbers, including column 6.
            def_test += "!4-6 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][6]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼o) (위와 같은 조건)\n";

            def_test += "\n\n";
        }

        // This fixed block is always appended, even when the history is empty. Lines starting with
        // "#" are notes or disabled conditions. "/" splits one condition into groups.
        def_test +=
                "" + "0-4 1,2,3,8,9,10,15,16,17 #(당첨그림)\n" +
                        "0-4 5,6,7,12,13,14,19,20,21\n" +
                        "0-4 22,23,24,29,30,31,36,37,38\n" +
                        "0-4 26,27,28,33,34,35,40,41,42\n" +
                        "0-4 4,11,18,25,32,39,43,44,45\n" +
                        "\n" +
                        "0-5 1,2,3,8,9,10,15,16,17,5,6,7,12,13,14,19,20,21\n" +
                        "0-5 22,23,24,29,30,31,36,37,38,26,27,28,33,34,35,40,41,42\n" +
                        "\n" +
                        "0-5 1,2,3,8,9,10,15,16,17,22,23,24,29,30,31,36,37,38\n" +
                        "0-5 5,6,7,12,13,14,19,20,21,26,27,28,33,34,35,40,41,42\n" +
                        "\n" +
                        "#0-5 1,2,3,8,9,10,15,16,17,26,27,28,33,34,35,40,41,42\n" +
                        "#0-5 5,6,7,12,13,14,19,20,21,22,23,24,29,30,31,36,37,38\n" +
                        "" + "\n" +
                        "3-5 1,2,3,4,5,6,7,8,9/10,11,12,13,14,15,16,17,18,19/20,21,22,23,24,25,26,27,28,29/30,31,32,33,34,35,36,37,38,39/40,41,42,43,44,45\n" +
                        "#(10단위 5그룹) (그룹필터 예시, 주의: 위 조건은 한 줄로 작성되어야 함, 엔터 사용 x)\n" +
                        "\n" +
                        "3-5 1,2,3,4,5,6,7,8,9/10,11,12,13,14,15,16,17,18/19,20,21,22,23,24,25,26,27/28,29,30,31,32,33,34,35,36/37,38,39,40,41,42,43,44,45\n" +
                        "#(5분법) (그룹필터 예시, 주의: 위 조건은 한 줄로 작성되어야 함, 엔터 사용 x)\n" +
                        "\n" +
                        "3-6 1,2,3,4,5/6,7,8,9,10/11,12,13,14,15/16,17,18,19,20/21,22,23,24,25/26,27,28,29,30/31,32,33,34,35/36,37,38,39,40/41,42,43,44,45\n" +
                        "#(9분법) (그룹필터 예시, 주의: 위 조건은 한 줄로 작성되어야 함, 엔터 사용 x)\n" +
                        "\n" +
                        "3-6 1,11,21,31,41/2,12,22,32,42/3,13,23,33,43/4,14,24,34,44/5,15,25,35,45/6,16,26,36/7,17,27,37/8,18,28,38/9,19,29,39/10,20,30,40\n" +
                        "#(끝수 10그룹) (그룹필터 예시, 주의: 위 조건은 한 줄로 작성되어야 함, 엔터 사용 x)\n" +
                        "\n" +
                        "3-6 1,10,19,28,37/2,11,20,29,38/3,12,21,30,39/4,13,22,31,40/5,14,23,32,41/6,15,24,33,42/7,16,25,34,43/8,17,26,35,44/9,18,27,36,45\n" +
                        "# 9궁 구간개수 (그룹필터 예시, 주의: 위 조건은 한 줄로 작성되어야 함, 엔터 사용 x)\n" +
                        "\n" +
                        "3-6 1,2,3,4,5,6,7/8,9,10,11,12,13,14/15,16,17,18,19,20,21/22,23,24,25,26,27,28/29,30,31,32,33,34,35/36,37,38,39,40,41,42/43,44,45\n" +
                        "# 가로줄(그룹) (그룹필터 예시, 주의: 위 조건은 한 줄로 작성되어야 함, 엔터 사용 x)\n" +
                        "\n" +
                        "3-6 1,8,15,22,29,36,43/2,9,16,23,30,37,44/3,10,17,24,31,38,45/4,11,18,25,32,39/5,12,19,26,33,40/6,13,20,27,34,41/7,14,21,28,35,42\n" +
                        "#세로줄(그룹) (그룹필터 예시, 주의: 위 조건은 한 줄로 작성되어야 함, 엔터 사용 x)\n" +
                        "";

        // The text is set only after it is fully built, so the box gets the whole preset in one
        // call.
        filter_editText_user_sff.setText(def_test);
        // Runs last so the stored state matches every value set above. Calling it earlier would
        // save an incomplete preset.
        input_data_to_sp();
    }

}
