package com.jalmerex.jalmerex_lottorandompick;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

/**
 * Screen holding the filter settings. Each filter has a CheckBox that turns it on, often an
 * EditText with its value, and a matching boolean or String field. The class implements both
 * dialog listener interfaces so the save and load dialogs can hand their results back to it.
 */
public class SubFragmentFilter extends Fragment implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener, SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener {
    private OnFragmentInteractionListener mListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private AsyncTask myAsyncTask;

    MyDatabase database;
    SharedPreferences prefs;
    SharedPreferences.Editor ed;
    NumberFormat nf;

    Button button_load_sff;
    Button button_save_sff;
    Button button_back_sff;
    Button button_auto_sff;
    Button button_reset_sff;

    /**
     * The suffixes run from 60 to 06, and each pair of digits adds up to 6, giving seven mutually
     * distinct options.
     */
    CheckBox filter_checkBox_lowhigh_60_sff;
    CheckBox filter_checkBox_lowhigh_51_sff;
    CheckBox filter_checkBox_lowhigh_42_sff;
    CheckBox filter_checkBox_lowhigh_33_sff;
    CheckBox filter_checkBox_lowhigh_24_sff;
    CheckBox filter_checkBox_lowhigh_15_sff;
    CheckBox filter_checkBox_lowhigh_06_sff;

    /**
     * Same seven splits as the lowhigh group, from 60 to 06.
     */
    CheckBox filter_checkBox_oddeven_60_sff;
    CheckBox filter_checkBox_oddeven_51_sff;
    CheckBox filter_checkBox_oddeven_42_sff;
    CheckBox filter_checkBox_oddeven_33_sff;
    CheckBox filter_checkBox_oddeven_24_sff;
    CheckBox filter_checkBox_oddeven_15_sff;
    CheckBox filter_checkBox_oddeven_06_sff;

    CheckBox filter_checkBox_sum_sff;
    EditText filter_editText_sum_sff;

    CheckBox filter_checkBox_history_win3_sff;
    CheckBox filter_checkBox_history_win2_sff;
    CheckBox filter_checkBox_history_win1_sff;

    CheckBox filter_checkBox_3times_sff;
    EditText filter_editText_3times_sff;

    CheckBox filter_checkBox_continuousNum_0_sff;
    CheckBox filter_checkBox_continuousNum_222_sff;
    CheckBox filter_checkBox_continuousNum_22_sff;
    CheckBox filter_checkBox_continuousNum_2_sff;
    CheckBox filter_checkBox_continuousNum_32_sff;
    CheckBox filter_checkBox_continuousNum_33_sff;
    CheckBox filter_checkBox_continuousNum_3_sff;
    CheckBox filter_checkBox_continuousNum_42_sff;
    CheckBox filter_checkBox_continuousNum_4_sff;
    CheckBox filter_checkBox_continuousNum_5_sff;
    CheckBox filter_checkBox_continuousNum_6_sff;

    CheckBox filter_checkBox_positon_001_sff;
    CheckBox filter_checkBox_positon_002_sff;
    CheckBox filter_checkBox_positon_003_sff;
    CheckBox filter_checkBox_positon_004_sff;
    CheckBox filter_checkBox_positon_005_sff;
    CheckBox filter_checkBox_positon_006_sff;
    EditText filter_editText_position_001_sff;
    EditText filter_editText_position_002_sff;
    EditText filter_editText_position_003_sff;
    EditText filter_editText_position_004_sff;
    EditText filter_editText_position_005_sff;
    EditText filter_editText_position_006_sff;

    CheckBox filter_checkBox_endnumPattern_111111_sff;
    CheckBox filter_checkBox_endnumPattern_21111_sff;
    CheckBox filter_checkBox_endnumPattern_2211_sff;
    CheckBox filter_checkBox_endnumPattern_222_sff;
    CheckBox filter_checkBox_endnumPattern_3111_sff;
    CheckBox filter_checkBox_endnumPattern_321_sff;
    CheckBox filter_checkBox_endnumPattern_33_sff;
    CheckBox filter_checkBox_endnumPattern_411_sff;
    CheckBox filter_checkBox_endnumPattern_42_sff;
    CheckBox filter_checkBox_endnumPattern_51_sff;


    /**
     * Each numbered CheckBox pairs with the EditText and the boolean and String fields of the same
     * suffix. The _group entries are a separate slot alongside the numbered ones.
     */
    CheckBox filter_checkBox_endnum10_group_sff;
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
    EditText filter_editText_endnum10_group_sff;
    EditText filter_editText_endnum10_001_sff;
    EditText filter_editText_endnum10_002_sff;
    EditText filter_editText_endnum10_003_sff;
    EditText filter_editText_endnum10_004_sff;
    EditText filter_editText_endnum10_005_sff;
    EditText filter_editText_endnum10_006_sff;
    EditText filter_editText_endnum10_007_sff;
    EditText filter_editText_endnum10_008_sff;
    EditText filter_editText_endnum10_009_sff;
    EditText filter_editText_endnum10_010_sff;




    CheckBox filter_checkBox_lastnumsum_sff;
    EditText filter_editText_lastnumsum_sff;

    CheckBox filter_checkBox_sevenVertical_group_sff;
    CheckBox filter_checkBox_sevenVertical_001_sff;
    CheckBox filter_checkBox_sevenVertical_002_sff;
    CheckBox filter_checkBox_sevenVertical_003_sff;
    CheckBox filter_checkBox_sevenVertical_004_sff;
    CheckBox filter_checkBox_sevenVertical_005_sff;
    CheckBox filter_checkBox_sevenVertical_006_sff;
    CheckBox filter_checkBox_sevenVertical_007_sff;
    EditText filter_editText_sevenVertical_001_sff;
    EditText filter_editText_sevenVertical_002_sff;
    EditText filter_editText_sevenVertical_003_sff;
    EditText filter_editText_sevenVertical_004_sff;
    EditText filter_editText_sevenVertical_005_sff;
    EditText filter_editText_sevenVertical_006_sff;
    EditText filter_editText_sevenVertical_007_sff;
    EditText filter_editText_sevenVertical_group_sff;

    CheckBox filter_checkBox_sevenHorizontal_group_sff;
    CheckBox filter_checkBox_sevenHorizontal_001_sff;
    CheckBox filter_checkBox_sevenHorizontal_002_sff;
    CheckBox filter_checkBox_sevenHorizontal_003_sff;
    CheckBox filter_checkBox_sevenHorizontal_004_sff;
    CheckBox filter_checkBox_sevenHorizontal_005_sff;
    CheckBox filter_checkBox_sevenHorizontal_006_sff;
    CheckBox filter_checkBox_sevenHorizontal_007_sff;
    EditText filter_editText_sevenHorizontal_001_sff;
    EditText filter_editText_sevenHorizontal_002_sff;
    EditText filter_editText_sevenHorizontal_003_sff;
    EditText filter_editText_sevenHorizontal_004_sff;
    EditText filter_editText_sevenHorizontal_005_sff;
    EditText filter_editText_sevenHorizontal_006_sff;
    EditText filter_editText_sevenHorizontal_007_sff;
    EditText filter_editText_sevenHorizontal_group_sff;


    /**
     * Nine numbered slots plus a group slot. The 45by9, 45by10 and 45by15 groups below follow the
     * same layout with five, five and three slots.
     */
    CheckBox filter_checkBox_45by5_group_sff;
    CheckBox filter_checkBox_45by5_001_sff;
    CheckBox filter_checkBox_45by5_002_sff;
    CheckBox filter_checkBox_45by5_003_sff;
    CheckBox filter_checkBox_45by5_004_sff;
    CheckBox filter_checkBox_45by5_005_sff;
    CheckBox filter_checkBox_45by5_006_sff;
    CheckBox filter_checkBox_45by5_007_sff;
    CheckBox filter_checkBox_45by5_008_sff;
    CheckBox filter_checkBox_45by5_009_sff;

    EditText filter_editText_45by5_group_sff;
    EditText filter_editText_45by5_001_sff;
    EditText filter_editText_45by5_002_sff;
    EditText filter_editText_45by5_003_sff;
    EditText filter_editText_45by5_004_sff;
    EditText filter_editText_45by5_005_sff;
    EditText filter_editText_45by5_006_sff;
    EditText filter_editText_45by5_007_sff;
    EditText filter_editText_45by5_008_sff;
    EditText filter_editText_45by5_009_sff;

    CheckBox filter_checkBox_45by9_group_sff;
    CheckBox filter_checkBox_45by9_001_sff;
    CheckBox filter_checkBox_45by9_002_sff;
    CheckBox filter_checkBox_45by9_003_sff;
    CheckBox filter_checkBox_45by9_004_sff;
    CheckBox filter_checkBox_45by9_005_sff;

    EditText filter_editText_45by9_group_sff;
    EditText filter_editText_45by9_001_sff;
    EditText filter_editText_45by9_002_sff;
    EditText filter_editText_45by9_003_sff;
    EditText filter_editText_45by9_004_sff;
    EditText filter_editText_45by9_005_sff;

    CheckBox filter_checkBox_45by10_group_sff;
    CheckBox filter_checkBox_45by10_001_sff;
    CheckBox filter_checkBox_45by10_002_sff;
    CheckBox filter_checkBox_45by10_003_sff;
    CheckBox filter_checkBox_45by10_004_sff;
    CheckBox filter_checkBox_45by10_005_sff;

    EditText filter_editText_45by10_group_sff;
    EditText filter_editText_45by10_001_sff;
    EditText filter_editText_45by10_002_sff;
    EditText filter_editText_45by10_003_sff;
    EditText filter_editText_45by10_004_sff;
    EditText filter_editText_45by10_005_sff;

    CheckBox filter_checkBox_45by15_group_sff;
    CheckBox filter_checkBox_45by15_001_sff;
    CheckBox filter_checkBox_45by15_002_sff;
    CheckBox filter_checkBox_45by15_003_sff;

    EditText filter_editText_45by15_group_sff;
    EditText filter_editText_45by15_001_sff;
    EditText filter_editText_45by15_002_sff;
    EditText filter_editText_45by15_003_sff;

    CheckBox filter_checkBox_9gung_group_sff;
    CheckBox filter_checkBox_9gung_001_sff;
    CheckBox filter_checkBox_9gung_002_sff;
    CheckBox filter_checkBox_9gung_003_sff;
    CheckBox filter_checkBox_9gung_004_sff;
    CheckBox filter_checkBox_9gung_005_sff;
    CheckBox filter_checkBox_9gung_006_sff;
    CheckBox filter_checkBox_9gung_007_sff;
    CheckBox filter_checkBox_9gung_008_sff;
    CheckBox filter_checkBox_9gung_009_sff;

    EditText filter_editText_9gung_group_sff;
    EditText filter_editText_9gung_001_sff;
    EditText filter_editText_9gung_002_sff;
    EditText filter_editText_9gung_003_sff;
    EditText filter_editText_9gung_004_sff;
    EditText filter_editText_9gung_005_sff;
    EditText filter_editText_9gung_006_sff;
    EditText filter_editText_9gung_007_sff;
    EditText filter_editText_9gung_008_sff;
    EditText filter_editText_9gung_009_sff;

    CheckBox filter_checkBox_ac_sff;
    EditText filter_editText_ac_sff;

    CheckBox filter_checkBox_prime_sff;
    EditText filter_editText_prime_sff;

    CheckBox filter_checkBox_twin_sff;
    EditText filter_editText_twin_sff;

    CheckBox filter_checkBox_user_sff;
    EditText filter_editText_user_sff;

    CheckBox filter_checkBox_others_sff;
    EditText filter_editText_others_sff;


    CheckBox filter_checkBox_carryover01_sff;
    EditText filter_editText_carryover01_sff;

    CheckBox filter_checkBox_carryover02_sff;
    EditText filter_editText_carryover02_sff;


    /**
     * Hold the text values for the two carryover filters. Their on/off flags are declared further
     * down, as filter_carryover01 and filter_carryover02.
     */
    String filter_carryover01_str;
    String filter_carryover02_str;

    boolean filter_ac;
    String filter_ac_str;

    boolean filter_prime;
    String filter_prime_str;

    boolean filter_twin;
    String filter_twin_str;

    boolean filter_user;
    String filter_user_str;

    boolean filter_others;
    String filter_others_str;

    boolean filter_carryover01;
    boolean filter_carryover02;

    /**
     * State fields for the endnum10 group. Each flag/String pair matches the CheckBox/EditText
     * pair with the same suffix.
     */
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

    boolean filter_sevenVertical_001;
    boolean filter_sevenVertical_002;
    boolean filter_sevenVertical_003;
    boolean filter_sevenVertical_004;
    boolean filter_sevenVertical_005;
    boolean filter_sevenVertical_006;
    boolean filter_sevenVertical_007;
    boolean filter_sevenVertical_group;

    String filter_sevenVertical_001_str;
    String filter_sevenVertical_002_str;
    String filter_sevenVertical_003_str;
    String filter_sevenVertical_004_str;
    String filter_sevenVertical_005_str;
    String filter_sevenVertical_006_str;
    String filter_sevenVertical_007_str;
    String filter_sevenVertical_group_str;

    boolean filter_sevenHorizontal_001;
    boolean filter_sevenHorizontal_002;
    boolean filter_sevenHorizontal_003;
    boolean filter_sevenHorizontal_004;
    boolean filter_sevenHorizontal_005;
    boolean filter_sevenHorizontal_006;
    boolean filter_sevenHorizontal_007;
    boolean filter_sevenHorizontal_group;

    String filter_sevenHorizontal_001_str;
    String filter_sevenHorizontal_002_str;
    String filter_sevenHorizontal_003_str;
    String filter_sevenHorizontal_004_str;
    String filter_sevenHorizontal_005_str;
    String filter_sevenHorizontal_006_str;
    String filter_sevenHorizontal_007_str;
    String filter_sevenHorizontal_group_str;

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

    boolean filter_45by15_001;
    boolean filter_45by15_002;
    boolean filter_45by15_003;
    boolean filter_45by15_group;

    String filter_45by15_001_str;
    String filter_45by15_002_str;
    String filter_45by15_003_str;
    String filter_45by15_group_str;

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

    /**
     * Each boolean here mirrors the CheckBox of the same suffix above. Keep the two sets in step
     * when adding or removing an option.
     */
    boolean filter_lowhigh_60_sff;
    boolean filter_lowhigh_51_sff;
    boolean filter_lowhigh_42_sff;
    boolean filter_lowhigh_33_sff;
    boolean filter_lowhigh_24_sff;
    boolean filter_lowhigh_15_sff;
    boolean filter_lowhigh_06_sff;

    boolean filter_oddeven_60_sff;
    boolean filter_oddeven_51_sff;
    boolean filter_oddeven_42_sff;
    boolean filter_oddeven_33_sff;
    boolean filter_oddeven_24_sff;
    boolean filter_oddeven_15_sff;
    boolean filter_oddeven_06_sff;

    boolean filter_sum;
    String filter_sum_str;

    boolean filter_history_win3;
    boolean filter_history_win2;
    boolean filter_history_win1;

    boolean filter_endnumPattern_111111;
    boolean filter_endnumPattern_222;
    boolean filter_endnumPattern_321;
    boolean filter_endnumPattern_411;
    boolean filter_endnumPattern_33;
    boolean filter_endnumPattern_51;
    boolean filter_endnumPattern_42;
    boolean filter_endnumPattern_3111;
    boolean filter_endnumPattern_2211;
    boolean filter_endnumPattern_21111;

    boolean filter_lastnumsum;
    String filter_lastnumsum_str;

    boolean filter_position_001;
    boolean filter_position_002;
    boolean filter_position_003;
    boolean filter_position_004;
    boolean filter_position_005;
    boolean filter_position_006;

    String filter_position_001_str;
    String filter_position_002_str;
    String filter_position_003_str;
    String filter_position_004_str;
    String filter_position_005_str;
    String filter_position_006_str;

    boolean filter_continuousNum_0;
    boolean filter_continuousNum_222;
    boolean filter_continuousNum_22;
    boolean filter_continuousNum_2;
    boolean filter_continuousNum_32;
    boolean filter_continuousNum_33;
    boolean filter_continuousNum_3;
    boolean filter_continuousNum_4;
    boolean filter_continuousNum_42;
    boolean filter_continuousNum_5;
    boolean filter_continuousNum_6;

    boolean filter_3times;
    String filter_3times_str;

    /**
     * Parameters are passed through an arguments Bundle instead of constructor fields because
     * Android recreates fragments with the no-argument constructor and restores only the arguments
     * Bundle. Values set any other way would be lost on recreation.
     */
    public static SubFragmentFilter newInstance(String param1, String param2) {
        SubFragmentFilter fragment = new SubFragmentFilter();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the no-argument constructor
        // instead of newInstance. mParam1 and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragmentFilter::onCreate");
    }

    @Override
    public void SubFragmentFilter_Dialog_Save_Ok(String saveName, String saveData) {
        Log.d(MyData.TAG, "SubFragmentFilter::SubFragmentFilter_Dialog_Save_Ok - saveName=" + saveName);
        Log.d(MyData.TAG, "SubFragmentFilter::SubFragmentFilter_Dialog_Save_Ok - saveData=" + saveData);
    }

    @Override
    public void SubFragmentFilter_Dialog_Load_Ok(String loadData) {
        Log.d(MyData.TAG, "SubFragmentFilter::SubFragmentFilter_Dialog_Load_Ok - loadData=" + loadData);
        // Clear the current filter state before applying the loaded one
        reset();
        // This must run after reset(). Reversing the two calls would wipe the values that were
        // just loaded.
        update_ui(loadData);
    }

    /**
     * Hosts that want interaction callbacks from this fragment implement this interface. The
     * mListener field holds the host that receives them.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
