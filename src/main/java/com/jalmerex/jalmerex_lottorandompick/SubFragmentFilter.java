/*
 * Keeps a screen of lotto number filters in step across four forms: many check boxes and text
 * fields, a set of plain state fields, one JSON string, and the app's SharedPreferences. Reading
 * runs from widgets to fields in udpate_variable and from fields to JSON in variableToJsonString,
 * and input_data_to_sp chains both and commits the JSON under a single key. Writing runs from JSON
 * to widgets in update_ui, which ends by refreshing the fields. onCreateView restores the stored
 * JSON once before it attaches change listeners, so each later check change or focus loss re-saves
 * the whole filter; reset, auto and the load dialog callback rewrite the widgets and then save. A
 * background task counts past winning combinations to label three check boxes, and the back button
 * swaps this fragment for SubFragment3 inside the parent fragment's child manager.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both dialog listener interfaces are implemented here, and both dialogs are shown through
 * getChildFragmentManager, so this fragment is their parent; the save callback gets a name plus
 * the JSON the save button packed into the dialog's arguments, and the load callback gets a JSON
 * string to apply. onAttach requires the host to implement OnFragmentInteractionListener,
 * onCreateView casts the host to MainActivity, and the back button expects a parent fragment whose
 * child manager holds this fragment under the tag SubFragmentFilter.
 */
public class SubFragmentFilter extends Fragment implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener, SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener {
    /**
     * The host activity, seen through the nested listener interface. onAttach assigns it and
     * throws when the context does not implement the interface, and onDetach sets it back to null,
     * which is why onButtonPressed checks for null before calling it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back;
     * the two sides must use the same constants or the values arrive as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the newInstance arguments, taken in onCreate; both stay null when the fragment was
     * created without an arguments Bundle.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Holds what execute() returned in onCreateView, that is the running instance of the inner
     * myAsyncTask that counts past winning combinations and then relabels the three history check
     * boxes.
     */
    private AsyncTask myAsyncTask;

    /**
     * Opened in onCreateView and closed in onDestroyView, so its lifetime follows the view rather
     * than the fragment; each time the view is rebuilt a new MyDatabase is created and opened. The
     * open result is only logged, and the rest of onCreateView runs whether or not the open
     * succeeded.
     */
    MyDatabase database;
    /**
     * Preferences file named by MyData.ProjectName. The whole filter lives in it as one JSON
     * string under the key filter_json_string; it is assigned in onCreateView before init_filter
     * reads from it.
     */
    SharedPreferences prefs;
    /**
     * One editor taken once in onCreateView and reused by every input_data_to_sp call. Each call
     * puts the complete JSON again and commits, so the stored value is replaced as a whole and
     * never merged with an older one.
     */
    SharedPreferences.Editor ed;
    /**
     * Default-locale number formatter used by onPostExecute to print the combination counts; with
     * English grouping a count of 1234 prints as 1,234.
     */
    NumberFormat nf;

    /**
     * Action buttons wired in onCreateView: load and save open dialogs, reset and auto ask for
     * confirmation before they rewrite the filter, and back swaps this fragment for SubFragment3.
     */
    Button button_load_sff;
    Button button_save_sff;
    Button button_back_sff;
    Button button_auto_sff;
    Button button_reset_sff;

    /**
     * Seven check boxes with no text field. Each maps to a boolean state field with the same stem
     * and to a JSON key that keeps the _sff suffix, for example filter_lowhigh_60_sff; auto checks
     * only the 60 and 06 boxes.
     */
    CheckBox filter_checkBox_lowhigh_60_sff;
    CheckBox filter_checkBox_lowhigh_51_sff;
    CheckBox filter_checkBox_lowhigh_42_sff;
    CheckBox filter_checkBox_lowhigh_33_sff;
    CheckBox filter_checkBox_lowhigh_24_sff;
    CheckBox filter_checkBox_lowhigh_15_sff;
    CheckBox filter_checkBox_lowhigh_06_sff;

    /**
     * Seven more check-only options built like the lowhigh set, with JSON keys such as
     * filter_oddeven_33_sff; auto again checks only 60 and 06.
     */
    CheckBox filter_checkBox_oddeven_60_sff;
    CheckBox filter_checkBox_oddeven_51_sff;
    CheckBox filter_checkBox_oddeven_42_sff;
    CheckBox filter_checkBox_oddeven_33_sff;
    CheckBox filter_checkBox_oddeven_24_sff;
    CheckBox filter_checkBox_oddeven_15_sff;
    CheckBox filter_checkBox_oddeven_06_sff;

    /**
     * A check box that switches the option on and a text field for its value. auto fills the text
     * with a min-max range, 71-210, and reset empties it; the same check-plus-text pairing repeats
     * for most options below.
     */
    CheckBox filter_checkBox_sum_sff;
    EditText filter_editText_sum_sff;

    /**
     * Three check-only options. Their checked state is stored like any other, and their labels are
     * rewritten by myAsyncTask.onPostExecute with the number of distinct combinations counted for
     * each, once counting is done.
     */
    CheckBox filter_checkBox_history_win3_sff;
    CheckBox filter_checkBox_history_win2_sff;
    CheckBox filter_checkBox_history_win1_sff;

    /**
     * Check-plus-text pair; auto sets its text to 0-4 and checks it.
     */
    CheckBox filter_checkBox_3times_sff;
    EditText filter_editText_3times_sff;

    /**
     * Eleven check-only options. Their order here differs from the order in udpate_variable, the
     * JSON and update_ui, which does not matter because every access names the widget directly.
     */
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

    /**
     * Six position pairs. The widget fields and layout ids are spelled positon, while the state
     * fields and JSON keys are spelled position; the mapping between the two spellings is written
     * out by hand in udpate_variable, update_ui, reset and auto, so each spelling has to stay as
     * it is to match the layout and the saved JSON.
     */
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

    /**
     * Ten check-only options; auto checks 222, 411, 33, 42 and 51 and clears the other five.
     */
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
     * Ten numbered pairs plus a group pair. The grouped options below share this shape: numbered
     * check boxes and texts for single items, and a _group check box and text for the set as a
     * whole; auto fills these items with 0-3 and the group with 3-6.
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




    /**
     * Check-plus-text pair; auto sets its text to 10-42.
     */
    CheckBox filter_checkBox_lastnumsum_sff;
    EditText filter_editText_lastnumsum_sff;

    /**
     * Seven numbered pairs plus the group pair for sevenVertical; auto fills every item with 0-3
     * and the group with 3-6.
     */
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

    /**
     * Seven numbered pairs plus the group pair for sevenHorizontal; auto gives items one to six
     * 0-3, the seventh 0-2, and the group 3-6.
     */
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
     * Nine numbered 45by5 check boxes and the group check box; their text fields are declared just
     * below.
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

    /**
     * Texts for the 45by5 items and group; auto fills each item with 0-3 and the group with 3-6.
     */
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

    /**
     * Five numbered pairs plus the group pair for 45by9; auto fills every item with 0-4 and the
     * group with 3-5.
     */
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

    /**
     * Five numbered pairs plus the group pair for 45by10; auto fills items one to four with 0-4,
     * item five with 0-3 and the group with 3-5.
     */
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

    /**
     * Three numbered pairs plus the group pair for 45by15; auto fills each item with 0-5 and the
     * group with 1-3.
     */
    CheckBox filter_checkBox_45by15_group_sff;
    CheckBox filter_checkBox_45by15_001_sff;
    CheckBox filter_checkBox_45by15_002_sff;
    CheckBox filter_checkBox_45by15_003_sff;

    EditText filter_editText_45by15_group_sff;
    EditText filter_editText_45by15_001_sff;
    EditText filter_editText_45by15_002_sff;
    EditText filter_editText_45by15_003_sff;

    /**
     * Nine numbered pairs plus the group pair for 9gung; auto fills each item with 0-3 and the
     * group with 3-6.
     */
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

    /**
     * Check-plus-text pair; auto sets 4-10.
     */
    CheckBox filter_checkBox_ac_sff;
    EditText filter_editText_ac_sff;

    /**
     * Check-plus-text pair; auto sets 0-4.
     */
    CheckBox filter_checkBox_prime_sff;
    EditText filter_editText_prime_sff;

    /**
     * Check-plus-text pair; auto sets 0-2.
     */
    CheckBox filter_checkBox_twin_sff;
    EditText filter_editText_twin_sff;

    /**
     * The user pair. Its text is multi-line: auto writes a block of lines built from the draw
     * history, then a fixed block of example lines, into this one field.
     */
    CheckBox filter_checkBox_user_sff;
    EditText filter_editText_user_sff;

    /**
     * Check-plus-text pair; auto sets 0-5.
     */
    CheckBox filter_checkBox_others_sff;
    EditText filter_editText_others_sff;


    /**
     * Two carry-over pairs. onCreateView replaces their check box labels with the latest draw, the
     * first showing its six numbers and the second adding the bonus after a slash; auto puts 0-2
     * and 0-3 into their texts.
     */
    CheckBox filter_checkBox_carryover01_sff;
    EditText filter_editText_carryover01_sff;

    CheckBox filter_checkBox_carryover02_sff;
    EditText filter_editText_carryover02_sff;


    /**
     * State fields start here. They mirror the widgets one to one, are written by udpate_variable
     * and read by variableToJsonString. The String fields stay null until udpate_variable first
     * runs, and JSONObject.put with a null value removes the key instead of storing it, so
     * udpate_variable has to run before the JSON is built.
     */
    String filter_carryover01_str;
    String filter_carryover02_str;

    /**
     * Boolean and text halves of the ac option; the boolean-plus-String pairs below follow the
     * same shape.
     */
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

    /**
     * Carry-over flags; their texts are the two Strings declared a few lines above.
     */
    boolean filter_carryover01;
    boolean filter_carryover02;

    /**
     * Flags for the ten numbered endnum10 items and for the group box, copied from the check
     * boxes.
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

    /**
     * Texts of the endnum10 pairs, copied from the EditTexts by udpate_variable and written to
     * JSON under keys ending in _str.
     */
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

    /**
     * sevenVertical item flags and group flag.
     */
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

    /**
     * sevenHorizontal item flags and group flag.
     */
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

    /**
     * 45by5 item flags and group flag, nine items plus the group.
     */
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

    /**
     * 45by9 item flags and group flag, five items plus the group.
     */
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

    /**
     * 45by10 item flags and group flag, five items plus the group.
     */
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

    /**
     * 45by15 item flags and group flag, three items plus the group.
     */
    boolean filter_45by15_001;
    boolean filter_45by15_002;
    boolean filter_45by15_003;
    boolean filter_45by15_group;

    String filter_45by15_001_str;
    String filter_45by15_002_str;
    String filter_45by15_003_str;
    String filter_45by15_group_str;

    /**
     * 9gung item flags and group flag, nine items plus the group.
     */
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
     * Mirrors of the lowhigh boxes. Unlike most state fields they keep the _sff suffix of the
     * widgets, and so do their JSON keys.
     */
    boolean filter_lowhigh_60_sff;
    boolean filter_lowhigh_51_sff;
    boolean filter_lowhigh_42_sff;
    boolean filter_lowhigh_33_sff;
    boolean filter_lowhigh_24_sff;
    boolean filter_lowhigh_15_sff;
    boolean filter_lowhigh_06_sff;

    /**
     * Mirrors of the oddeven boxes, also keeping the _sff suffix in field and key names.
     */
    boolean filter_oddeven_60_sff;
    boolean filter_oddeven_51_sff;
    boolean filter_oddeven_42_sff;
    boolean filter_oddeven_33_sff;
    boolean filter_oddeven_24_sff;
    boolean filter_oddeven_15_sff;
    boolean filter_oddeven_06_sff;

    /**
     * Sum flag and its range text.
     */
    boolean filter_sum;
    String filter_sum_str;

    /**
     * History flags; only the labels of their boxes are computed, the checked state is stored like
     * the rest.
     */
    boolean filter_history_win3;
    boolean filter_history_win2;
    boolean filter_history_win1;

    /**
     * Endnum pattern flags; their declaration order differs from the JSON order, which has no
     * effect because each is put and read by name.
     */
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

    /**
     * Last-number-sum flag and range text.
     */
    boolean filter_lastnumsum;
    String filter_lastnumsum_str;

    /**
     * Position flags; the matching check boxes are the positon widgets.
     */
    boolean filter_position_001;
    boolean filter_position_002;
    boolean filter_position_003;
    boolean filter_position_004;
    boolean filter_position_005;
    boolean filter_position_006;

    /**
     * Position range texts, one per position, filled by auto from 1-35 up to 19-45.
     */
    String filter_position_001_str;
    String filter_position_002_str;
    String filter_position_003_str;
    String filter_position_004_str;
    String filter_position_005_str;
    String filter_position_006_str;

    /**
     * Continuous-number flags, eleven in all, with no text values.
     */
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

    /**
     * 3times flag and range text.
     */
    boolean filter_3times;
    String filter_3times_str;

    /**
     * Factory that passes the two values through the arguments Bundle, which the framework keeps
     * across fragment re-creation, instead of through a constructor; onCreate reads them back with
     * the same keys.
     */
    public static SubFragmentFilter newInstance(String param1, String param2) {
        SubFragmentFilter fragment = new SubFragmentFilter();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments only when a Bundle was set; a fragment made with the no-argument
     * constructor keeps both params null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragmentFilter::onCreate");
    }

    /**
     * Save callback from the save dialog. Here it only logs the chosen name and the JSON, and
     * changes neither the widgets nor the preferences.
     */
    @Override
    public void SubFragmentFilter_Dialog_Save_Ok(String saveName, String saveData) {
        Log.d(MyData.TAG, "SubFragmentFilter::SubFragmentFilter_Dialog_Save_Ok - saveName=" + saveName);
        Log.d(MyData.TAG, "SubFragmentFilter::SubFragmentFilter_Dialog_Save_Ok - saveData=" + saveData);
    }

    /**
     * Load callback. If loadData does not parse, update_ui's catch swallows the error and the
     * cleared filter left by reset is what the final call stores. If it parses but lacks a key,
     * widgets before that key take the loaded values and those after it stay cleared.
     */
    @Override
    public void SubFragmentFilter_Dialog_Load_Ok(String loadData) {
        Log.d(MyData.TAG, "SubFragmentFilter::SubFragmentFilter_Dialog_Load_Ok - loadData=" + loadData);
        // Clear the current filter state before applying the loaded one
        reset();
        // Check boxes flipped while applying the loaded JSON fire their listeners, and each fire
        // stores a half-applied state; the setText calls fire nothing.
        update_ui(loadData);
        // Stores the loaded filter, texts included, as reset() and auto() do.
        input_data_to_sp();
    }

	/**
	 * Builds the view in an order the rest of the class depends on: the background count starts,
	 * the buttons are wired, each widget field is looked up, the stored filter is restored through
	 * init_filter, and only then are the change listeners attached, so the restore itself triggers
	 * no saves.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(MyData.TAG, "SubFragmentFilter::onCreateView");
		
		// Inflated without attaching to the container, as onCreateView requires. The next line
		// casts the host to MainActivity, so this fragment can run only inside that activity, and
		// initMyLib is called before the background task and the label code read
		// MyLib.lottoHistory.
		View view3 = inflater.inflate(R.layout.subfragmentfilter, container, false);
		((MainActivity)getActivity()).initMyLib();

		// Created here rather than in the field initialiser; it is first used by onPostExecute,
		// which cannot run before onCreateView returns.
		nf = NumberFormat.getInstance();

		// Built on the application context; the handle is closed again in onDestroyView, and a
		// failed open is only logged.
		database = new MyDatabase(getActivity().getApplicationContext());
		if (database.open()) {
			Log.d("MyDatabase", "Database is open.");
		} else {
			Log.d("MyDatabase", "Database is not open.");
		}

		// The task starts before any widget is looked up, yet its onPostExecute writes to the
		// history check boxes. The order still holds because onPostExecute runs on the main
		// thread, which is busy finishing this method, so the fields are assigned before the
		// labels are set.
		myAsyncTask = new myAsyncTask().execute();

		// Save opens a dialog that is handed the current filter as JSON.
		button_save_sff = view3.findViewById(R.id.button_save_sff);
		button_save_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The current filter state is serialized to a JSON string and passed to the save
				// dialog. The dialog does not read the views itself. A text still being typed has
				// not left its field yet, so the fields are read first.
				udpate_variable();
				String jsonStringData = variableToJsonString();

				if(jsonStringData.equals("")){
					return;
				}

				SubFragmentFilter_Dialog_Save newFragment = new SubFragmentFilter_Dialog_Save();

				// The JSON travels to the dialog as an argument under the key jsonStringData, so
				// it survives re-creation of the dialog fragment.
				Bundle args = new Bundle();
				args.putString("jsonStringData", jsonStringData);
				newFragment.setArguments(args);

				// Shown with the child manager, which makes this fragment the dialog's parent; the
				// Save_Ok method above is where the dialog's result arrives.
				newFragment.show(getChildFragmentManager(), "SubFragmentFilter_Dialog_Save");
			}
		});

		// Load opens the load dialog; the text to apply comes back through the Load_Ok method of
		// this class.
		button_load_sff = view3.findViewById(R.id.button_load_sff);
		button_load_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// No arguments are passed to this dialog, unlike the save dialog.
				SubFragmentFilter_Dialog_Load newFragment = new SubFragmentFilter_Dialog_Load();
				newFragment.show(getChildFragmentManager(), "SubFragmentFilter_Dialog_Load");
				return;
			}
		});

		// Reset discards every check and text, so it goes through a confirmation dialog first.
		button_reset_sff = view3.findViewById(R.id.button_reset_sff);
		button_reset_sff.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

				// Setting Dialog Title
				alertDialog.setTitle("초기화");

				// Setting Dialog Message
				alertDialog.setMessage("현재 필터를 초기화 하시겠습니까?");

				// Back press or a touch outside dismisses the dialog without a reset, the same
				// outcome as the negative button.
				alertDialog.setCancelable(true);
				alertDialog.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// reset clears the widgets and stores the empty filter; nothing else
							// is refreshed here.
							reset();
						}
					});

				alertDialog.setNegativeButton("취소",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

				// Showing Alert Message
				AlertDialog alert = alertDialog.create();
				alert.show();
			}
		});

		// Auto replaces the whole filter with a preset, also behind a confirmation dialog.
		button_auto_sff = view3.findViewById(R.id.button_auto_sff);
		button_auto_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

				// Setting Dialog Title
				alertDialog.setTitle("기본필터");

				// Setting Dialog Message
				alertDialog.setMessage("기본필터 불러오기를 실행하시겠습니까?");

				alertDialog.setCancelable(true);
				alertDialog.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// auto overwrites every option, the user text included, and stores the
							// result.
							auto();
						}
					});

				alertDialog.setNegativeButton("취소",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

				// Showing Alert Message
				AlertDialog alert = alertDialog.create();
				alert.show();
			}
		});

		// Back leaves the filter screen; the filter is already stored by the listeners, so nothing
		// is saved here.
		button_back_sff = view3.findViewById(R.id.button_back_sff);
		button_back_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SubFragmentFiltertoSubFragment3();
			}
		});

		// Fetched after the buttons are wired and before init_filter, which reads the stored JSON
		// through prefs; ed is taken at the same time for the later saves.
		prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
		ed = prefs.edit();

		// These widgets are looked up first because the carry-over labels are set right after.
		filter_checkBox_history_win1_sff = view3.findViewById(R.id.filter_checkBox_history_win1_sff);
		filter_checkBox_history_win2_sff = view3.findViewById(R.id.filter_checkBox_history_win2_sff);
		filter_checkBox_history_win3_sff = view3.findViewById(R.id.filter_checkBox_history_win3_sff);
		filter_checkBox_carryover01_sff = view3.findViewById(R.id.filter_checkBox_carryover01_sff);
		filter_checkBox_carryover02_sff = view3.findViewById(R.id.filter_checkBox_carryover02_sff);
		filter_editText_carryover01_sff = view3.findViewById(R.id.filter_editText_carryover01_sff);
		filter_editText_carryover02_sff = view3.findViewById(R.id.filter_editText_carryover02_sff);

		// Show the latest draw's numbers (six plus bonus) on the carry-over checkboxes
		if (MyLib.lottoHistory.length > 0) {
			// The last row is the most recent draw. Rows are printed as index + 1 in auto, which
			// for this row equals lottoHistory.length, the number the labels show.
			int idx = MyLib.lottoHistory.length - 1;
			// Columns 0 to 5 hold the six numbers and column 6 the bonus; the first label uses the
			// six, the second also appends the bonus.
			int[] ar = {
					MyLib.lottoHistory[idx][0],
					MyLib.lottoHistory[idx][1],
					MyLib.lottoHistory[idx][2],
					MyLib.lottoHistory[idx][3],
					MyLib.lottoHistory[idx][4],
					MyLib.lottoHistory[idx][5],
					MyLib.lottoHistory[idx][6]
			};

			// %02d pads each number to two digits. With 1000 rows whose last row is
			// 3,11,20,27,38,41 and bonus 7, the first label shows 1000 with 03,11,20,27,38,41 and
			// the second shows 03,11,20,27,38,41/07.
			filter_checkBox_carryover01_sff.setText("이월수 (" + MyLib.lottoHistory.length + "회: " + String.format("%02d,%02d,%02d,%02d,%02d,%02d", ar[0],ar[1],ar[2],ar[3],ar[4],ar[5]) + ")");
			filter_checkBox_carryover02_sff.setText("이월수 (" + MyLib.lottoHistory.length + "회: " + String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", ar[0],ar[1],ar[2],ar[3],ar[4],ar[5],ar[6]) + ")");
		}

		// Each widget used by udpate_variable, update_ui, reset and auto has to be looked up
		// before init_filter runs below; an id absent from the layout leaves its field null and
		// the first access throws.
		filter_checkBox_sum_sff = view3.findViewById(R.id.filter_checkBox_sum_sff);
		filter_checkBox_ac_sff = view3.findViewById(R.id.filter_checkBox_ac_sff);
		filter_checkBox_lastnumsum_sff = view3.findViewById(R.id.filter_checkBox_lastnumsum_sff);
		filter_editText_sum_sff = view3.findViewById(R.id.filter_editText_sum_sff);
		filter_editText_ac_sff = view3.findViewById(R.id.filter_editText_ac_sff);
		filter_editText_lastnumsum_sff = view3.findViewById(R.id.filter_editText_lastnumsum_sff);

		filter_checkBox_endnumPattern_111111_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_111111_sff);
		filter_checkBox_endnumPattern_21111_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_21111_sff);
		filter_checkBox_endnumPattern_2211_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_2211_sff);
		filter_checkBox_endnumPattern_3111_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_3111_sff);
		filter_checkBox_endnumPattern_222_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_222_sff);
		filter_checkBox_endnumPattern_321_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_321_sff);
		filter_checkBox_endnumPattern_411_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_411_sff);
		filter_checkBox_endnumPattern_33_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_33_sff);
		filter_checkBox_endnumPattern_42_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_42_sff);
		filter_checkBox_endnumPattern_51_sff = view3.findViewById(R.id.filter_checkBox_endnumPattern_51_sff);

		filter_checkBox_continuousNum_0_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_0_sff);
		filter_checkBox_continuousNum_2_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_2_sff);
		filter_checkBox_continuousNum_3_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_3_sff);
		filter_checkBox_continuousNum_4_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_4_sff);
		filter_checkBox_continuousNum_5_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_5_sff);
		filter_checkBox_continuousNum_6_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_6_sff);
		filter_checkBox_continuousNum_22_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_22_sff);
		filter_checkBox_continuousNum_222_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_222_sff);
		filter_checkBox_continuousNum_32_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_32_sff);
		filter_checkBox_continuousNum_33_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_33_sff);
		filter_checkBox_continuousNum_42_sff = view3.findViewById(R.id.filter_checkBox_continuousNum_42_sff);

		filter_checkBox_positon_001_sff = view3.findViewById(R.id.filter_checkBox_positon_001_sff);
		filter_checkBox_positon_002_sff = view3.findViewById(R.id.filter_checkBox_positon_002_sff);
		filter_checkBox_positon_003_sff = view3.findViewById(R.id.filter_checkBox_positon_003_sff);
		filter_checkBox_positon_004_sff = view3.findViewById(R.id.filter_checkBox_positon_004_sff);
		filter_checkBox_positon_005_sff = view3.findViewById(R.id.filter_checkBox_positon_005_sff);
		filter_checkBox_positon_006_sff = view3.findViewById(R.id.filter_checkBox_positon_006_sff);
		filter_editText_position_001_sff = view3.findViewById(R.id.filter_editText_position_001_sff);
		filter_editText_position_002_sff = view3.findViewById(R.id.filter_editText_position_002_sff);
		filter_editText_position_003_sff = view3.findViewById(R.id.filter_editText_position_003_sff);
		filter_editText_position_004_sff = view3.findViewById(R.id.filter_editText_position_004_sff);
		filter_editText_position_005_sff = view3.findViewById(R.id.filter_editText_position_005_sff);
		filter_editText_position_006_sff = view3.findViewById(R.id.filter_editText_position_006_sff);

		filter_checkBox_45by15_001_sff = view3.findViewById(R.id.filter_checkBox_45by15_001_sff);
		filter_checkBox_45by15_002_sff = view3.findViewById(R.id.filter_checkBox_45by15_002_sff);
		filter_checkBox_45by15_003_sff = view3.findViewById(R.id.filter_checkBox_45by15_003_sff);
		filter_editText_45by15_001_sff = view3.findViewById(R.id.filter_editText_45by15_001_sff);
		filter_editText_45by15_002_sff = view3.findViewById(R.id.filter_editText_45by15_002_sff);
		filter_editText_45by15_003_sff = view3.findViewById(R.id.filter_editText_45by15_003_sff);
		filter_checkBox_45by15_group_sff = view3.findViewById(R.id.filter_checkBox_45by15_group_sff);
		filter_editText_45by15_group_sff = view3.findViewById(R.id.filter_editText_45by15_group_sff);

		filter_checkBox_45by10_001_sff = view3.findViewById(R.id.filter_checkBox_45by10_001_sff);
		filter_checkBox_45by10_002_sff = view3.findViewById(R.id.filter_checkBox_45by10_002_sff);
		filter_checkBox_45by10_003_sff = view3.findViewById(R.id.filter_checkBox_45by10_003_sff);
		filter_checkBox_45by10_004_sff = view3.findViewById(R.id.filter_checkBox_45by10_004_sff);
		filter_checkBox_45by10_005_sff = view3.findViewById(R.id.filter_checkBox_45by10_005_sff);
		filter_editText_45by10_001_sff = view3.findViewById(R.id.filter_editText_45by10_001_sff);
		filter_editText_45by10_002_sff = view3.findViewById(R.id.filter_editText_45by10_002_sff);
		filter_editText_45by10_003_sff = view3.findViewById(R.id.filter_editText_45by10_003_sff);
		filter_editText_45by10_004_sff = view3.findViewById(R.id.filter_editText_45by10_004_sff);
		filter_editText_45by10_005_sff = view3.findViewById(R.id.filter_editText_45by10_005_sff);
		filter_checkBox_45by10_group_sff = view3.findViewById(R.id.filter_checkBox_45by10_group_sff);
		filter_editText_45by10_group_sff = view3.findViewById(R.id.filter_editText_45by10_group_sff);

		filter_checkBox_45by9_001_sff = view3.findViewById(R.id.filter_checkBox_45by9_001_sff);
		filter_checkBox_45by9_002_sff = view3.findViewById(R.id.filter_checkBox_45by9_002_sff);
		filter_checkBox_45by9_003_sff = view3.findViewById(R.id.filter_checkBox_45by9_003_sff);
		filter_checkBox_45by9_004_sff = view3.findViewById(R.id.filter_checkBox_45by9_004_sff);
		filter_checkBox_45by9_005_sff = view3.findViewById(R.id.filter_checkBox_45by9_005_sff);
		filter_editText_45by9_001_sff = view3.findViewById(R.id.filter_editText_45by9_001_sff);
		filter_editText_45by9_002_sff = view3.findViewById(R.id.filter_editText_45by9_002_sff);
		filter_editText_45by9_003_sff = view3.findViewById(R.id.filter_editText_45by9_003_sff);
		filter_editText_45by9_004_sff = view3.findViewById(R.id.filter_editText_45by9_004_sff);
		filter_editText_45by9_005_sff = view3.findViewById(R.id.filter_editText_45by9_005_sff);
		filter_checkBox_45by9_group_sff = view3.findViewById(R.id.filter_checkBox_45by9_group_sff);
		filter_editText_45by9_group_sff = view3.findViewById(R.id.filter_editText_45by9_group_sff);

		filter_checkBox_45by5_001_sff = view3.findViewById(R.id.filter_checkBox_45by5_001_sff);
		filter_checkBox_45by5_002_sff = view3.findViewById(R.id.filter_checkBox_45by5_002_sff);
		filter_checkBox_45by5_003_sff = view3.findViewById(R.id.filter_checkBox_45by5_003_sff);
		filter_checkBox_45by5_004_sff = view3.findViewById(R.id.filter_checkBox_45by5_004_sff);
		filter_checkBox_45by5_005_sff = view3.findViewById(R.id.filter_checkBox_45by5_005_sff);
		filter_checkBox_45by5_006_sff = view3.findViewById(R.id.filter_checkBox_45by5_006_sff);
		filter_checkBox_45by5_007_sff = view3.findViewById(R.id.filter_checkBox_45by5_007_sff);
		filter_checkBox_45by5_008_sff = view3.findViewById(R.id.filter_checkBox_45by5_008_sff);
		filter_checkBox_45by5_009_sff = view3.findViewById(R.id.filter_checkBox_45by5_009_sff);
		filter_editText_45by5_001_sff = view3.findViewById(R.id.filter_editText_45by5_001_sff);
		filter_editText_45by5_002_sff = view3.findViewById(R.id.filter_editText_45by5_002_sff);
		filter_editText_45by5_003_sff = view3.findViewById(R.id.filter_editText_45by5_003_sff);
		filter_editText_45by5_004_sff = view3.findViewById(R.id.filter_editText_45by5_004_sff);
		filter_editText_45by5_005_sff = view3.findViewById(R.id.filter_editText_45by5_005_sff);
		filter_editText_45by5_006_sff = view3.findViewById(R.id.filter_editText_45by5_006_sff);
		filter_editText_45by5_007_sff = view3.findViewById(R.id.filter_editText_45by5_007_sff);
		filter_editText_45by5_008_sff = view3.findViewById(R.id.filter_editText_45by5_008_sff);
		filter_editText_45by5_009_sff = view3.findViewById(R.id.filter_editText_45by5_009_sff);
		filter_checkBox_45by5_group_sff = view3.findViewById(R.id.filter_checkBox_45by5_group_sff);
		filter_editText_45by5_group_sff = view3.findViewById(R.id.filter_editText_45by5_group_sff);

		filter_checkBox_sevenHorizontal_001_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_001_sff);
		filter_checkBox_sevenHorizontal_002_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_002_sff);
		filter_checkBox_sevenHorizontal_003_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_003_sff);
		filter_checkBox_sevenHorizontal_004_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_004_sff);
		filter_checkBox_sevenHorizontal_005_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_005_sff);
		filter_checkBox_sevenHorizontal_006_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_006_sff);
		filter_checkBox_sevenHorizontal_007_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_007_sff);
		filter_editText_sevenHorizontal_001_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_001_sff);
		filter_editText_sevenHorizontal_002_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_002_sff);
		filter_editText_sevenHorizontal_003_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_003_sff);
		filter_editText_sevenHorizontal_004_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_004_sff);
		filter_editText_sevenHorizontal_005_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_005_sff);
		filter_editText_sevenHorizontal_006_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_006_sff);
		filter_editText_sevenHorizontal_007_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_007_sff);
		filter_checkBox_sevenHorizontal_group_sff = view3.findViewById(R.id.filter_checkBox_sevenHorizontal_group_sff);
		filter_editText_sevenHorizontal_group_sff = view3.findViewById(R.id.filter_editText_sevenHorizontal_group_sff);

		filter_checkBox_sevenVertical_001_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_001_sff);
		filter_checkBox_sevenVertical_002_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_002_sff);
		filter_checkBox_sevenVertical_003_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_003_sff);
		filter_checkBox_sevenVertical_004_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_004_sff);
		filter_checkBox_sevenVertical_005_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_005_sff);
		filter_checkBox_sevenVertical_006_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_006_sff);
		filter_checkBox_sevenVertical_007_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_007_sff);
		filter_editText_sevenVertical_001_sff = view3.findViewById(R.id.filter_editText_sevenVertical_001_sff);
		filter_editText_sevenVertical_002_sff = view3.findViewById(R.id.filter_editText_sevenVertical_002_sff);
		filter_editText_sevenVertical_003_sff = view3.findViewById(R.id.filter_editText_sevenVertical_003_sff);
		filter_editText_sevenVertical_004_sff = view3.findViewById(R.id.filter_editText_sevenVertical_004_sff);
		filter_editText_sevenVertical_005_sff = view3.findViewById(R.id.filter_editText_sevenVertical_005_sff);
		filter_editText_sevenVertical_006_sff = view3.findViewById(R.id.filter_editText_sevenVertical_006_sff);
		filter_editText_sevenVertical_007_sff = view3.findViewById(R.id.filter_editText_sevenVertical_007_sff);
		filter_checkBox_sevenVertical_group_sff = view3.findViewById(R.id.filter_checkBox_sevenVertical_group_sff);
		filter_editText_sevenVertical_group_sff = view3.findViewById(R.id.filter_editText_sevenVertical_group_sff);

		filter_checkBox_endnum10_001_sff = view3.findViewById(R.id.filter_checkBox_endnum10_001_sff);
		filter_checkBox_endnum10_002_sff = view3.findViewById(R.id.filter_checkBox_endnum10_002_sff);
		filter_checkBox_endnum10_003_sff = view3.findViewById(R.id.filter_checkBox_endnum10_003_sff);
		filter_checkBox_endnum10_004_sff = view3.findViewById(R.id.filter_checkBox_endnum10_004_sff);
		filter_checkBox_endnum10_005_sff = view3.findViewById(R.id.filter_checkBox_endnum10_005_sff);
		filter_checkBox_endnum10_006_sff = view3.findViewById(R.id.filter_checkBox_endnum10_006_sff);
		filter_checkBox_endnum10_007_sff = view3.findViewById(R.id.filter_checkBox_endnum10_007_sff);
		filter_checkBox_endnum10_008_sff = view3.findViewById(R.id.filter_checkBox_endnum10_008_sff);
		filter_checkBox_endnum10_009_sff = view3.findViewById(R.id.filter_checkBox_endnum10_009_sff);
		filter_checkBox_endnum10_010_sff = view3.findViewById(R.id.filter_checkBox_endnum10_010_sff);
		filter_editText_endnum10_001_sff = view3.findViewById(R.id.filter_editText_endnum10_001_sff);
		filter_editText_endnum10_002_sff = view3.findViewById(R.id.filter_editText_endnum10_002_sff);
		filter_editText_endnum10_003_sff = view3.findViewById(R.id.filter_editText_endnum10_003_sff);
		filter_editText_endnum10_004_sff = view3.findViewById(R.id.filter_editText_endnum10_004_sff);
		filter_editText_endnum10_005_sff = view3.findViewById(R.id.filter_editText_endnum10_005_sff);
		filter_editText_endnum10_006_sff = view3.findViewById(R.id.filter_editText_endnum10_006_sff);
		filter_editText_endnum10_007_sff = view3.findViewById(R.id.filter_editText_endnum10_007_sff);
		filter_editText_endnum10_008_sff = view3.findViewById(R.id.filter_editText_endnum10_008_sff);
		filter_editText_endnum10_009_sff = view3.findViewById(R.id.filter_editText_endnum10_009_sff);
		filter_editText_endnum10_010_sff = view3.findViewById(R.id.filter_editText_endnum10_010_sff);
		filter_checkBox_endnum10_group_sff = view3.findViewById(R.id.filter_checkBox_endnum10_group_sff);
		filter_editText_endnum10_group_sff = view3.findViewById(R.id.filter_editText_endnum10_group_sff);

		filter_checkBox_9gung_001_sff = view3.findViewById(R.id.filter_checkBox_9gung_001_sff);
		filter_checkBox_9gung_002_sff = view3.findViewById(R.id.filter_checkBox_9gung_002_sff);
		filter_checkBox_9gung_003_sff = view3.findViewById(R.id.filter_checkBox_9gung_003_sff);
		filter_checkBox_9gung_004_sff = view3.findViewById(R.id.filter_checkBox_9gung_004_sff);
		filter_checkBox_9gung_005_sff = view3.findViewById(R.id.filter_checkBox_9gung_005_sff);
		filter_checkBox_9gung_006_sff = view3.findViewById(R.id.filter_checkBox_9gung_006_sff);
		filter_checkBox_9gung_007_sff = view3.findViewById(R.id.filter_checkBox_9gung_007_sff);
		filter_checkBox_9gung_008_sff = view3.findViewById(R.id.filter_checkBox_9gung_008_sff);
		filter_checkBox_9gung_009_sff = view3.findViewById(R.id.filter_checkBox_9gung_009_sff);
		filter_editText_9gung_001_sff = view3.findViewById(R.id.filter_editText_9gung_001_sff);
		filter_editText_9gung_002_sff = view3.findViewById(R.id.filter_editText_9gung_002_sff);
		filter_editText_9gung_003_sff = view3.findViewById(R.id.filter_editText_9gung_003_sff);
		filter_editText_9gung_004_sff = view3.findViewById(R.id.filter_editText_9gung_004_sff);
		filter_editText_9gung_005_sff = view3.findViewById(R.id.filter_editText_9gung_005_sff);
		filter_editText_9gung_006_sff = view3.findViewById(R.id.filter_editText_9gung_006_sff);
		filter_editText_9gung_007_sff = view3.findViewById(R.id.filter_editText_9gung_007_sff);
		filter_editText_9gung_008_sff = view3.findViewById(R.id.filter_editText_9gung_008_sff);
		filter_editText_9gung_009_sff = view3.findViewById(R.id.filter_editText_9gung_009_sff);
		filter_checkBox_9gung_group_sff = view3.findViewById(R.id.filter_checkBox_9gung_group_sff);
		filter_editText_9gung_group_sff = view3.findViewById(R.id.filter_editText_9gung_group_sff);

		filter_checkBox_lowhigh_60_sff = view3.findViewById(R.id.filter_checkBox_lowhigh_60_sff);
		filter_checkBox_lowhigh_51_sff = view3.findViewById(R.id.filter_checkBox_lowhigh_51_sff);
		filter_checkBox_lowhigh_42_sff = view3.findViewById(R.id.filter_checkBox_lowhigh_42_sff);
		filter_checkBox_lowhigh_33_sff = view3.findViewById(R.id.filter_checkBox_lowhigh_33_sff);
		filter_checkBox_lowhigh_24_sff = view3.findViewById(R.id.filter_checkBox_lowhigh_24_sff);
		filter_checkBox_lowhigh_15_sff = view3.findViewById(R.id.filter_checkBox_lowhigh_15_sff);
		filter_checkBox_lowhigh_06_sff = view3.findViewById(R.id.filter_checkBox_lowhigh_06_sff);

		filter_checkBox_oddeven_60_sff = view3.findViewById(R.id.filter_checkBox_oddeven_60_sff);
		filter_checkBox_oddeven_51_sff = view3.findViewById(R.id.filter_checkBox_oddeven_51_sff);
		filter_checkBox_oddeven_42_sff = view3.findViewById(R.id.filter_checkBox_oddeven_42_sff);
		filter_checkBox_oddeven_33_sff = view3.findViewById(R.id.filter_checkBox_oddeven_33_sff);
		filter_checkBox_oddeven_24_sff = view3.findViewById(R.id.filter_checkBox_oddeven_24_sff);
		filter_checkBox_oddeven_15_sff = view3.findViewById(R.id.filter_checkBox_oddeven_15_sff);
		filter_checkBox_oddeven_06_sff = view3.findViewById(R.id.filter_checkBox_oddeven_06_sff);

		filter_checkBox_prime_sff = view3.findViewById(R.id.filter_checkBox_prime_sff);
		filter_checkBox_3times_sff = view3.findViewById(R.id.filter_checkBox_3times_sff);
		filter_checkBox_others_sff = view3.findViewById(R.id.filter_checkBox_others_sff);
		filter_editText_prime_sff = view3.findViewById(R.id.filter_editText_prime_sff);
		filter_editText_3times_sff = view3.findViewById(R.id.filter_editText_3times_sff);
		filter_editText_others_sff = view3.findViewById(R.id.filter_editText_others_sff);
		
		filter_checkBox_twin_sff = view3.findViewById(R.id.filter_checkBox_twin_sff);
		filter_editText_twin_sff = view3.findViewById(R.id.filter_editText_twin_sff);
		filter_checkBox_user_sff = view3.findViewById(R.id.filter_checkBox_user_sff);
		filter_editText_user_sff = view3.findViewById(R.id.filter_editText_user_sff);

		// Restores the stored filter while no listeners exist yet. If the listeners were attached
		// first, each box restored to checked would call input_data_to_sp and store a partly
		// restored filter, read from widgets not yet restored.
		init_filter();

		/**
		 * 설정값 SharedPreferences 저장
		 */
		List viewArrayList = getAllChildren(view3);
		// The list holds leaf views only, because getAllChildren adds no ViewGroup itself; each
		// CheckBox and EditText in the inflated layout is reached however deeply it is nested.
		int viewArrayListSize = viewArrayList.size();
		
		Log.d(MyData.TAG, "viewArrayList.size()=" + viewArrayList.size());

		// Listeners go on every check box and text field found, including ones the fields above do
		// not hold; each listener saves the whole filter, not just its own widget.
		for (int i = 0; i < viewArrayListSize; i++) {
			View v = (View) viewArrayList.get(i);

			// Check boxes save on each change of checked state, including changes made in code by
			// reset, auto and update_ui; setChecked with the state a box already has reports
			// nothing.
			if (v instanceof CheckBox) {
				((CheckBox) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						input_data_to_sp();
					}
				});
			} else if (v instanceof EditText) {
				((EditText) v).setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Text is saved when its field loses focus, not per keystroke. A field
						// that still has focus holds text not yet in preferences, which is why the
						// save button reads the widgets again before building the JSON.
						if (hasFocus == false) {
							input_data_to_sp();
						}
					}
				});
			}
		}

		// The returned view is the one whose children were just wired; the framework attaches it
		// to the container.
		return view3;
	}

    // Copies the checked state and entered text of the filter controls into the filter fields.
    public void udpate_variable()
    {
        // Reads every widget, so all fields must have been looked up first. getText().toString()
        // yields non-null Strings, which keeps every _str key present when variableToJsonString
        // runs next.
        this.filter_history_win1=filter_checkBox_history_win1_sff.isChecked();
        this.filter_history_win2=filter_checkBox_history_win2_sff.isChecked();
        this.filter_history_win3=filter_checkBox_history_win3_sff.isChecked();

        // Carry-over flags and texts; the texts are typed ranges such as 0-2, not the draw numbers
        // shown in the labels.
        this.filter_carryover01=filter_checkBox_carryover01_sff.isChecked();
        this.filter_carryover02=filter_checkBox_carryover02_sff.isChecked();
        this.filter_carryover01_str=filter_editText_carryover01_sff.getText().toString();
        this.filter_carryover02_str=filter_editText_carryover02_sff.getText().toString();

        // Sum, ac and last-number-sum share one block: three flags, then their three texts.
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

        // positon widgets feed the position fields; the two spellings meet here.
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

        // Each grouped option copies its numbered items first, then its group check box and text.
        this.filter_45by15_001=filter_checkBox_45by15_001_sff.isChecked();
        this.filter_45by15_002=filter_checkBox_45by15_002_sff.isChecked();
        this.filter_45by15_003=filter_checkBox_45by15_003_sff.isChecked();
        this.filter_45by15_001_str=filter_editText_45by15_001_sff.getText().toString();
        this.filter_45by15_002_str=filter_editText_45by15_002_sff.getText().toString();
        this.filter_45by15_003_str=filter_editText_45by15_003_sff.getText().toString();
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

        // lowhigh and oddeven values keep the _sff suffix in the field names too.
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

        // prime, 3times and others are copied as three flags followed by their three texts.
        this.filter_prime=filter_checkBox_prime_sff.isChecked();
        this.filter_3times=filter_checkBox_3times_sff.isChecked();
        this.filter_others=filter_checkBox_others_sff.isChecked();
        this.filter_prime_str=filter_editText_prime_sff.getText().toString();
        this.filter_3times_str=filter_editText_3times_sff.getText().toString();
        this.filter_others_str=filter_editText_others_sff.getText().toString();

        this.filter_twin=filter_checkBox_twin_sff.isChecked();
        this.filter_twin_str=filter_editText_twin_sff.getText().toString();

        // The user text is copied whole, newlines included, and stored as one JSON string value.
        this.filter_user=filter_checkBox_user_sff.isChecked();
        this.filter_user_str=filter_editText_user_sff.getText().toString();
    }

    /**
     * Serialises the state fields, not the widgets; callers run udpate_variable first so the
     * fields match what is on screen and no String is still null.
     */
    public String variableToJsonString(){
        JSONObject jsonobj = new JSONObject();
        try {
            // Each key equals the field's own name, giving a flat object of booleans and strings.
            // update_ui reads back the same keys, so a key renamed on one side only makes earlier
            // saved filters fail from that key onwards.
            jsonobj.put("filter_history_win1",filter_history_win1);
            jsonobj.put("filter_history_win2",filter_history_win2);
            jsonobj.put("filter_history_win3",filter_history_win3);
            jsonobj.put("filter_carryover01",filter_carryover01);
            jsonobj.put("filter_carryover02",filter_carryover02);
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
            // A put that throws only prints the trace; the keys put before it are still in the
            // object returned below.
            e.printStackTrace();
        }
        // toString gives compact JSON such as
        // {"filter_history_win1":true,...,"filter_user_str":""}, the text stored in preferences
        // and handed to the save dialog.
        String str = jsonobj.toString();
        Log.d(MyData.TAG,"1.str= "+str);
        return str;
    }

    /**
     * Common save path for the listeners, reset, auto and the load callback: refresh the fields
     * from the widgets, serialise them, store them. It overwrites the single preference key each
     * time, so the last call wins.
     */
    public void input_data_to_sp() {
        udpate_variable();
        String str = variableToJsonString();
        Log.d(MyData.TAG,"3.str= "+str);
        // The key filter_json_string must match the one init_filter reads.
        ed.putString("filter_json_string",str);
        // commit writes synchronously on the calling thread, here the main thread; its boolean
        // result is not checked.
        ed.commit();

    }

    /**
     * Restore path used once by onCreateView.
     */
    public void init_filter() {
        // When nothing has been stored yet the default text is not a JSON object, so the parse in
        // update_ui fails into its catch, the widgets keep their layout defaults, and
        // udpate_variable copies those defaults into the fields.
        String str = prefs.getString("filter_json_string","");
        Log.d(MyData.TAG,"2.str= "+str);
        update_ui(str);
    }

    /** Restores every filter widget from a saved JSON string, then refreshes the filter variables. */
    public void update_ui (String jsonText){
        // Applies a JSON string to the widgets; used by init_filter and by the load callback. A
        // single try covers the whole restore, so the first missing or mistyped key ends it:
        // widgets set before that key show the loaded values, those after it keep what they had.
        try {
            // Parsing fails for text that is not a JSON object, and the catch below then leaves
            // every widget unchanged.
            JSONObject obj = new JSONObject(jsonText);
            Log.d(MyData.TAG, "obj.toString() = " + obj.toString());

            // Setting a check box here fires its listener when listeners are attached, as they are
            // during a load; during init_filter they are not attached yet.
            filter_checkBox_history_win1_sff.setChecked(obj.getBoolean("filter_history_win1"));
            filter_checkBox_history_win2_sff.setChecked(obj.getBoolean("filter_history_win2"));
            filter_checkBox_history_win3_sff.setChecked(obj.getBoolean("filter_history_win3"));
            filter_checkBox_carryover01_sff.setChecked(obj.getBoolean("filter_carryover01"));
            filter_checkBox_carryover02_sff.setChecked(obj.getBoolean("filter_carryover02"));
            // getString returns the stored text as is; a value saved as "" leaves the field empty.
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
            filter_checkBox_positon_001_sff.setChecked(obj.getBoolean("filter_position_001"));
            filter_checkBox_positon_002_sff.setChecked(obj.getBoolean("filter_position_002"));
            filter_checkBox_positon_003_sff.setChecked(obj.getBoolean("filter_position_003"));
            filter_checkBox_positon_004_sff.setChecked(obj.getBoolean("filter_position_004"));
            filter_checkBox_positon_005_sff.setChecked(obj.getBoolean("filter_position_005"));
            filter_checkBox_positon_006_sff.setChecked(obj.getBoolean("filter_position_006"));
            // The position keys use position while the widgets use positon.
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
            filter_checkBox_lowhigh_60_sff.setChecked(obj.getBoolean("filter_lowhigh_60_sff"));
            filter_checkBox_lowhigh_51_sff.setChecked(obj.getBoolean("filter_lowhigh_51_sff"));
            filter_checkBox_lowhigh_42_sff.setChecked(obj.getBoolean("filter_lowhigh_42_sff"));
            filter_checkBox_lowhigh_33_sff.setChecked(obj.getBoolean("filter_lowhigh_33_sff"));
            filter_checkBox_lowhigh_24_sff.setChecked(obj.getBoolean("filter_lowhigh_24_sff"));
            filter_checkBox_lowhigh_15_sff.setChecked(obj.getBoolean("filter_lowhigh_15_sff"));
            filter_checkBox_lowhigh_06_sff.setChecked(obj.getBoolean("filter_lowhigh_06_sff"));
            filter_checkBox_oddeven_60_sff.setChecked(obj.getBoolean("filter_oddeven_60_sff"));
            filter_checkBox_oddeven_51_sff.setChecked(obj.getBoolean("filter_oddeven_51_sff"));
            filter_checkBox_oddeven_42_sff.setChecked(obj.getBoolean("filter_oddeven_42_sff"));
            filter_checkBox_oddeven_33_sff.setChecked(obj.getBoolean("filter_oddeven_33_sff"));
            filter_checkBox_oddeven_24_sff.setChecked(obj.getBoolean("filter_oddeven_24_sff"));
            filter_checkBox_oddeven_15_sff.setChecked(obj.getBoolean("filter_oddeven_15_sff"));
            filter_checkBox_oddeven_06_sff.setChecked(obj.getBoolean("filter_oddeven_06_sff"));
            // prime, 3times and others are read in the same order as udpate_variable writes them.
            filter_checkBox_prime_sff.setChecked(obj.getBoolean("filter_prime"));
            filter_checkBox_3times_sff.setChecked(obj.getBoolean("filter_3times"));
            filter_checkBox_others_sff.setChecked(obj.getBoolean("filter_others"));
            filter_editText_prime_sff.setText(obj.getString("filter_prime_str"));
            filter_editText_3times_sff.setText(obj.getString("filter_3times_str"));
            filter_editText_others_sff.setText(obj.getString("filter_others_str"));
            filter_checkBox_twin_sff.setChecked(obj.getBoolean("filter_twin"));
            filter_editText_twin_sff.setText(obj.getString("filter_twin_str"));
            filter_checkBox_user_sff.setChecked(obj.getBoolean("filter_user"));
            // The user text is set whole, newlines included; setText fires no focus listener, so
            // it is not saved by this call.
            filter_editText_user_sff.setText(obj.getString("filter_user_str"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after success and after a caught error, so the fields match whatever the widgets
        // show either way.
        udpate_variable();

    }

    /**
     * Clears each check box and text. Each box that was checked fires its listener as it is
     * cleared and stores an intermediate state, while the cleared texts fire nothing.
     */
    public void reset(){
        // Boxes already unchecked report no change, so a filter with few options on causes few
        // intermediate saves.
        filter_checkBox_history_win1_sff.setChecked(false);
        filter_checkBox_history_win2_sff.setChecked(false);
        filter_checkBox_history_win3_sff.setChecked(false);

        filter_checkBox_carryover01_sff.setChecked(false);
        filter_checkBox_carryover02_sff.setChecked(false);
        // Texts are emptied rather than set to a default range; empty text is what a later save
        // stores for them.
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

        filter_checkBox_lowhigh_60_sff.setChecked(false);
        filter_checkBox_lowhigh_51_sff.setChecked(false);
        filter_checkBox_lowhigh_42_sff.setChecked(false);
        filter_checkBox_lowhigh_33_sff.setChecked(false);
        filter_checkBox_lowhigh_24_sff.setChecked(false);
        filter_checkBox_lowhigh_15_sff.setChecked(false);
        filter_checkBox_lowhigh_06_sff.setChecked(false);

        filter_checkBox_oddeven_60_sff.setChecked(false);
        filter_checkBox_oddeven_51_sff.setChecked(false);
        filter_checkBox_oddeven_42_sff.setChecked(false);
        filter_checkBox_oddeven_33_sff.setChecked(false);
        filter_checkBox_oddeven_24_sff.setChecked(false);
        filter_checkBox_oddeven_15_sff.setChecked(false);
        filter_checkBox_oddeven_06_sff.setChecked(false);

        filter_checkBox_prime_sff.setChecked(false);
        filter_checkBox_3times_sff.setChecked(false);
        filter_checkBox_others_sff.setChecked(false);
        filter_editText_prime_sff.setText("");
        filter_editText_3times_sff.setText("");
        filter_editText_others_sff.setText("");

        filter_checkBox_twin_sff.setChecked(false);
        filter_editText_twin_sff.setText("");
        filter_checkBox_user_sff.setChecked(false);
        filter_editText_user_sff.setText("");

        // This final save stores the fully cleared filter, cleared texts included, which the
        // listener saves above do not guarantee.
        input_data_to_sp();
    }

    /**
     * Loads a fixed preset into every widget, builds a user text from the draw history and stores
     * the result. Like reset, each box whose state changes fires its listener and stores an
     * intermediate state, and the closing save stores the complete preset.
     */
    public void auto()
    {
        filter_checkBox_history_win1_sff.setChecked(true);
        filter_checkBox_history_win2_sff.setChecked(true);
        filter_checkBox_history_win3_sff.setChecked(true);

        filter_checkBox_carryover01_sff.setChecked(true);
        filter_checkBox_carryover02_sff.setChecked(true);
        // Ranges are written as min-max text; here 0-2 for the first carry-over and 0-3 for the
        // one that includes the bonus.
        filter_editText_carryover01_sff.setText("0-2");
        filter_editText_carryover02_sff.setText("0-3");

        filter_checkBox_sum_sff.setChecked(true);
        filter_checkBox_ac_sff.setChecked(true);
        filter_checkBox_lastnumsum_sff.setChecked(true);
        filter_editText_sum_sff.setText("71-210");
        filter_editText_ac_sff.setText("4-10");
        filter_editText_lastnumsum_sff.setText("10-42");

        // Patterns are set explicitly to true or false, so a preset loaded over an earlier filter
        // leaves none of its old pattern choices behind.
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

        // Continuous-number preset: 4, 5, 6, 222, 32, 33 and 42 checked, the other four cleared.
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

        // Position ranges widen upward from the first to the sixth position, from 1-35 up to
        // 19-45.
        filter_checkBox_positon_001_sff.setChecked(true);
        filter_checkBox_positon_002_sff.setChecked(true);
        filter_checkBox_positon_003_sff.setChecked(true);
        filter_checkBox_positon_004_sff.setChecked(true);
        filter_checkBox_positon_005_sff.setChecked(true);
        filter_checkBox_positon_006_sff.setChecked(true);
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

        // Only the two extreme options of the lowhigh set are checked in the preset.
        filter_checkBox_lowhigh_60_sff.setChecked(true);
        filter_checkBox_lowhigh_51_sff.setChecked(false);
        filter_checkBox_lowhigh_42_sff.setChecked(false);
        filter_checkBox_lowhigh_33_sff.setChecked(false);
        filter_checkBox_lowhigh_24_sff.setChecked(false);
        filter_checkBox_lowhigh_15_sff.setChecked(false);
        filter_checkBox_lowhigh_06_sff.setChecked(true);

        // Same choice for oddeven: only 60 and 06 checked.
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

        // The user box is checked; its text is the block built below.
        filter_checkBox_user_sff.setChecked(true);

        // Accumulates the user text line by line; each line starts with a range, then
        // comma-separated numbers, then a # note.
        String def_test = "";

        // The history-based lines sit inside this check because the last-draw lines index length-1
        // and would throw on an empty history; with no history the user text holds only the fixed
        // example block.
        if(MyLib.lottoHistory.length > 0)
        {
            // 최근 20회차 중 앞쪽 10회
            for(int a=MyLib.lottoHistory.length-20; a<MyLib.lottoHistory.length-10; a++)
            {
                // The a >= 0 test covers short histories. With 15 rows this loop runs a from -5 to
                // 4 and writes rows 0 to 4 as draws 1 to 5; the next loop writes rows 5 to 14 as
                // draws 6 to 15.
                if(a >= 0) def_test += "0-4 " + MyLib.lottoHistory[a][0] + "," + MyLib.lottoHistory[a][1] + "," + MyLib.lottoHistory[a][2] + "," + MyLib.lottoHistory[a][3] + "," + MyLib.lottoHistory[a][4] + "," + MyLib.lottoHistory[a][5]
                        + "   # " + (a+1) + "회 당첨번호(보볼x)\n";
            }

            // A blank line separates the older ten draws from the latest ten.
            def_test += "\n";

            // 최근 10회
            for(int b=MyLib.lottoHistory.length-10; b<MyLib.lottoHistory.length; b++)
            {
                // The latest ten draws without the bonus use 0-3, one lower than the older ten.
                if(b >= 0) def_test += "0-3 " + MyLib.lottoHistory[b][0] + "," + MyLib.lottoHistory[b][1] + "," + MyLib.lottoHistory[b][2] + "," + MyLib.lottoHistory[b][3] + "," + MyLib.lottoHistory[b][4] + "," + MyLib.lottoHistory[b][5]
                        + "   # " + (b+1) + "회 당첨번호(보볼x)\n";
            }

            // Two blank lines close the six-number section before the bonus section.
            def_test += "\n\n";

            // 최근 20회차 중 앞쪽 10회 (보너스 포함)
            for(int c=MyLib.lottoHistory.length-20; c<MyLib.lottoHistory.length-10; c++)
            {
                // The same older ten rows again, now with column 6 appended, with range 0-4.
                if(c >= 0) def_test += "0-4 " + MyLib.lottoHistory[c][0] + "," + MyLib.lottoHistory[c][1] + "," + MyLib.lottoHistory[c][2] + "," + MyLib.lottoHistory[c][3] + "," + MyLib.lottoHistory[c][4] + "," + MyLib.lottoHistory[c][5] + "," + MyLib.lottoHistory[c][6]
                        + "   # " + (c+1) + "회 당첨번호(보볼o)\n";
            }

            def_test += "\n";

            for(int d=MyLib.lottoHistory.length-10; d<MyLib.lottoHistory.length; d++)
            {
                // The latest ten rows with the bonus also use 0-4, unlike their six-number lines
                // above.
                if(d >= 0) def_test += "0-4 " + MyLib.lottoHistory[d][0] + "," + MyLib.lottoHistory[d][1] + "," + MyLib.lottoHistory[d][2] + "," + MyLib.lottoHistory[d][3] + "," + MyLib.lottoHistory[d][4] + "," + MyLib.lottoHistory[d][5] + "," + MyLib.lottoHistory[d][6]
                        + "   # " + (d+1) + "회 당첨번호(보볼o)\n";
            }

            // Two blank lines before the lines for the latest draw.
            def_test += "\n\n";

            // The latest draw's six numbers with 0-2; lottoHistory.length is printed as its draw
            // number.
            def_test += "0-2 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼x)\n";

            // A second line for the same six numbers, prefixed with ! and the range 3-6.
            def_test += "!3-6 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼x) (위와 같은 조건)\n";

            def_test += "\n";

            // The latest draw with the bonus, range 0-3.
            def_test += "0-3 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][6]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼o)\n";

            // Its companion line with ! and the range 4-6, again over seven numbers.
            def_test += "!4-6 " + MyLib.lottoHistory[MyLib.lottoHistory.length-1][0] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][1]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][2] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][3]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][4] + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][5]
                    + "," + MyLib.lottoHistory[MyLib.lottoHistory.length-1][6]
                    + "   # " + (MyLib.lottoHistory.length) + "회(=전회차) 당첨번호(보볼o) (위와 같은 조건)\n";

            def_test += "\n\n";
        }

        // Fixed example lines, appended whether or not any history exists. Lines starting with #
        // carry notes; each group example is a single line whose groups are separated by slashes,
        // for example 1-9, 10-19, 20-29, 30-39 and 40-45 for the first one.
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

        // setText replaces everything in the user field, so text typed there before is lost.
        filter_editText_user_sff.setText(def_test);
        // Stores the preset, including the generated user text, which the listeners did not save.
        input_data_to_sp();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // Listener - 액티비티와 소통
    public void onButtonPressed(Uri uri) {
        // Forwards the uri to the host only while attached; after onDetach mListener is null and
        // the call does nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////////////
    // Fragment Life Cycle
    // ---------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        // The host must implement OnFragmentInteractionListener; any other context fails here with
        // a RuntimeException that names it.
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // The message uses the context's toString, which for an activity usually shows its
            // class name.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragmentFilter::onAttach");
    }
    // ---------------------------------------------------------------
    @Override
    public void onDetach() {
        // Dropping the reference after detach keeps onButtonPressed from reaching an activity that
        // is gone.
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragmentFilter::onDetach");
    }
    // ---------------------------------------------------------------
    @Override
    public void onStart(){
        // The remaining lifecycle methods only log, apart from onDestroyView.
        super.onStart();
        Log.d(MyData.TAG, "SubFragmentFilter::onStart");
    }
    // ---------------------------------------------------------------
    @Override
    public void onResume(){
        super.onResume();
        Log.d(MyData.TAG, "SubFragmentFilter::onResume");
    }
    // ---------------------------------------------------------------
    @Override
    public void onPause(){
        super.onPause();
        Log.d(MyData.TAG, "SubFragmentFilter::onPause");
    }
    // ---------------------------------------------------------------
    @Override
    public void onStop(){
        super.onStop();
        Log.d(MyData.TAG, "SubFragmentFilter::onStop");
    }
    // ---------------------------------------------------------------
    @Override
    public void onDestroyView(){
        // Closes the database opened in onCreateView; removal by the back button reaches here too,
        // so a return to this screen builds a new view and opens a new database.
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragmentFilter::onDestroyView");
        database.close();
    }
    // ---------------------------------------------------------------
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragmentFilter::onDestroy");
    }
    ////////////////////////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////////////////////////
    // 프레그먼트 교체
    public void SubFragmentFiltertoSubFragment3(){
        // Swaps this screen for SubFragment3 within the parent fragment's child manager.
        Fragment fragment_filter;
        Fragment fragment_SubFragment3;

        // Both lookups go through the parent fragment's child manager, so this fragment has to be
        // a child fragment added under the tag SubFragmentFilter; a null parent fragment would
        // throw here.
        fragment_SubFragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
        fragment_filter = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentFilter");
        Log.d("My Log", "fragment3="+ fragment_SubFragment3);
        Log.d("My Log", "fragmentFilter="+ fragment_filter);

        // When this fragment is not found under its tag, nothing is changed and the back button
        // has no effect.
        if (fragment_filter != null){
            if (fragment_SubFragment3 == null) {
                // First visit: no SubFragment3 exists yet, so a new one is added into
                // R.id.child_fragment2 under its tag in the same transaction that removes this
                // fragment.
                Fragment sub_fragment3 = new SubFragment3();
                FragmentManager manager2 = getParentFragment().getChildFragmentManager();
                FragmentTransaction transaction2 = manager2.beginTransaction();
                // Removing this fragment destroys its view, which closes the database in
                // onDestroyView.
                transaction2.remove(fragment_filter);
                transaction2.add(R.id.child_fragment2, sub_fragment3,"SubFragment3");
                // commit schedules the transaction; it runs later on the main thread, not inside
                // this call.
                transaction2.commit();
            } else {
                // SubFragment3 already exists, possibly hidden, so it is shown again rather than
                // created anew.
                FragmentManager manager2 = getParentFragment().getChildFragmentManager();
                FragmentTransaction transaction2 = manager2.beginTransaction();
                transaction2.remove(fragment_filter);
                transaction2.show(fragment_SubFragment3);
                transaction2.commit();
            }

        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////



    //get All children List
    private List<View> getAllChildren(View v) {

        // Base case: a view that is not a ViewGroup is returned as a one-element list, so the
        // result never contains a ViewGroup.
        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        // For a LinearLayout holding a CheckBox and a nested layout with an EditText, the result
        // is [CheckBox, EditText] in child order; an empty ViewGroup yields an empty list.
        ArrayList<View> result = new ArrayList<View>();

        ViewGroup vg = (ViewGroup) v;
        // Depth-first over each child in index order, so views come out in layout order.
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            // The recursive result is copied into a fresh list before it is appended; the copy
            // holds the same view objects.
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        // Returned to onCreateView, which attaches listeners to the check boxes and text fields in
        // it.
        return result;
    }


    //비동기 작업을 위한 스레드 클래스
    class myAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Start time in milliseconds from onPreExecute, and the elapsed time computed in
         * onPostExecute.
         */
        long time_start, time_end;
        /**
         * Distinct combination counts for the three prize levels; written in doInBackground and
         * read in onPostExecute for the labels.
         */
        int winCount01=0, winCount02=0, winCount03=0;

        // 비동기 작업 전에 해야할 일
        @Override
        protected void onPreExecute(){
            // Runs on the main thread just before doInBackground starts.
            time_start = System.currentTimeMillis();
        }


        // 비동기 작업
        @Override
        protected Void doInBackground(Void... voids) {
            // Flags each six-number combination that matches a past draw at the first, second or
            // third prize level, then counts the flags.
            int[] lottoNum;
            // 8145060 is the number of ways to pick 6 of 45 numbers: 45·44·43·42·41·40 / 720. Each
            // array holds one flag per combination for one prize level.
            boolean[] winArray01 = new boolean[8145060];
            boolean[] winArray02 = new boolean[8145060];
            boolean[] winArray03 = new boolean[8145060];
            // Totals of flags set, including repeats; logged next to the distinct counts for
            // comparison.
            int debug_count01=0, debug_count02=0, debug_count03=0;

            // 역대 당첨번호 1~3등과 같은 조합 제거를 위해 역대 당첨번호 1~3 등과 같은 조합 찾기
            for (int i=0; i < MyLib.lottoHistory.length; i++) {
                // 1등 조합 제거를 위함
                winArray01[MyLib.getOrderNumber(new int[]{MyLib.lottoHistory[i][0], MyLib.lottoHistory[i][1], MyLib.lottoHistory[i][2], MyLib.lottoHistory[i][3], MyLib.lottoHistory[i][4], MyLib.lottoHistory[i][5]})-1] = true;
                // getOrderNumber's result minus one is used as the index, so it must lie between 1
                // and 8145060 for this input. The six numbers are passed in their stored column
                // order, without the sort applied to the variants below.
                debug_count01 = debug_count01 + 1;

                // 2등 조합 제거를 위함
                for (int j=0; j<6; j++){
                    // A fresh copy of the six numbers for each j, so each variant differs from the
                    // draw in exactly one place.
                    lottoNum = new int[]{MyLib.lottoHistory[i][0], MyLib.lottoHistory[i][1], MyLib.lottoHistory[i][2], MyLib.lottoHistory[i][3], MyLib.lottoHistory[i][4], MyLib.lottoHistory[i][5]};
                    // Puts the bonus from column 6 in place of number j, giving six variants per
                    // draw.
                    lottoNum[j] = MyLib.lottoHistory[i][6];
                    // The replacement can break ascending order, so the array is sorted before it
                    // is ranked: 3,11,20,27,38,41 with 7 replacing 41 becomes 3,7,11,20,27,38.
                    Arrays.sort(lottoNum);
                    // Marks the variant; a variant produced by two draws is marked once.
                    winArray02[MyLib.getOrderNumber(lottoNum)-1] = true;
                    debug_count02 = debug_count02 + 1;
                }

                // 3등 조합 제거를 위함
                // 당첨번호에 해당 안되는 38개 번호
                int[] wincode = new int[38];
                // Counts how many numbers from 1 to 45 are not among the seven drawn ones.
                int wincode_count=0;
                // c runs 0 to 44 and stands for the numbers 1 to 45 through c + 1.
                for (int c=0; c<45; c++) {
                    boolean flag=false;
                    for (int d=0; d<7; d++) {
                        // The check includes column 6, so the bonus is excluded as well as the six
                        // numbers.
                        if (c+1 == MyLib.lottoHistory[i][d])
                        {
                            flag = true;
                            break;
                        }
                    }
                    // With seven distinct drawn numbers, 45 - 7 = 38 remain, exactly the size of
                    // wincode.
                    if (flag == false) {
                        wincode[wincode_count] = c + 1;
                        wincode_count = wincode_count + 1;
                    }
                }

                // 당첨번호에 해당 안되는 38개 번호를 역대 당첨번호 로또 값에 대입해서 3등 에 해당하는 값을 구함
                for (int j=0; j<6; j++){
                    // Each of the six positions is tried with each of the 38 other numbers, 6 × 38
                    // = 228 variants per draw.
                    for (int k=0; k<38; k++) {
                        lottoNum = new int[]{MyLib.lottoHistory[i][0], MyLib.lottoHistory[i][1], MyLib.lottoHistory[i][2], MyLib.lottoHistory[i][3], MyLib.lottoHistory[i][4], MyLib.lottoHistory[i][5]};
                        // Again a fresh copy per variant, then one position changed.
                        lottoNum[j] = wincode[k];
                        Arrays.sort(lottoNum);
                        // Sorted before ranking for the same reason as above.
                        winArray03[MyLib.getOrderNumber(lottoNum)-1] = true;
                        debug_count03 = debug_count03 + 1;
                    }
                }
            }
            // With 1000 draws these print 1000, 6000 and 228000; the distinct counts below can be
            // lower where draws share combinations.
            Log.d(MyData.TAG, "debugCount01=" + debug_count01);
            Log.d(MyData.TAG, "debugCount02=" + debug_count02);
            Log.d(MyData.TAG, "debugCount03=" + debug_count03);

            // 해당 역대 당첨 조합이 몇개나 되는지 집계
            for (int i=0; i<8145060; i++){
                // Counting set flags gives distinct combinations, so each winCount is at most the
                // matching debug_count.
                if (winArray01[i] == true) {
                    winCount01 = winCount01 + 1;
                }
                if (winArray02[i] == true) {
                    winCount02 = winCount02 + 1;
                }
                if (winArray03[i] == true) {
                    winCount03 = winCount03 + 1;
                }
            }


            // Kept in the task's fields so onPostExecute can put them into the labels.
            Log.d(MyData.TAG, "winCount01=" + winCount01);
            Log.d(MyData.TAG, "winCount02=" + winCount02);
            Log.d(MyData.TAG, "winCount03=" + winCount03);

            return null;
        }


        // 비동기 작업 후에 해야할 일
        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, after onCreateView has assigned the history check box
            // fields.
            super.onPostExecute(aVoid);
            // With no history the labels keep their layout text; with 1000 draws the counts are
            // printed, formatted by nf, next to 1000.
            if (MyLib.lottoHistory.length > 0){
                filter_checkBox_history_win1_sff.setText("역대 당첨번호 1등과 같은 조합 제거" + " (" + MyLib.lottoHistory.length + "회 해당 조합: " + nf.format(winCount01) + "개)");
                filter_checkBox_history_win2_sff.setText("역대 당첨번호 2등과 같은 조합 제거" + " (" + MyLib.lottoHistory.length + "회 해당 조합: " + nf.format(winCount02) + "개)");
                filter_checkBox_history_win3_sff.setText("역대 당첨번호 3등과 같은 조합 제거" + " (" + MyLib.lottoHistory.length + "회 해당 조합: " + nf.format(winCount03) + "개)");

            }

            // Elapsed milliseconds from onPreExecute to here, used only for the log.
            time_end = System.currentTimeMillis() - time_start;
            Log.d(MyData.TAG, "myAsyncTask::onPostExecute - time_end=" + time_end);
        }
    }

    /**
     * Callback contract the host activity must implement; onAttach enforces it and onButtonPressed
     * calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
