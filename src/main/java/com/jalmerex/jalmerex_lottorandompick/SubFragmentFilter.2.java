package com.jalmerex.jalmerex_lottorandompick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

import java.text.NumberFormat;
import java.util.List;

/**
 * Filter settings screen. It binds every filter checkbox and its text field, fills them through
 * init_filter(), and saves the whole state to SharedPreferences whenever a checkbox changes or a
 * text field loses focus. It implements both dialog listener interfaces so the save and load
 * dialogs opened below can report back to it.
 */
public class SubFragmentFilter extends Fragment
		implements SubFragmentFilter_Dialog_Save.SubFragmentFilter_Dialog_Save_Listener,
				   SubFragmentFilter_Dialog_Load.SubFragmentFilter_Dialog_Load_Listener{

	Button 	button_save_sff, button_load_sff;
	Button	button_reset_sff, button_auto_sff, button_back_sff;

	CheckBox filter_checkBox_history_win1_sff, filter_checkBox_history_win2_sff, filter_checkBox_history_win3_sff;
	CheckBox filter_checkBox_carryover01_sff, filter_checkBox_carryover02_sff, filter_checkBox_ac_sff, filter_checkBox_lastnumsum_sff;
	CheckBox filter_checkBox_endnumPattern_111111_sff, filter_checkBox_endnumPattern_21111_sff, filter_checkBox_endnumPattern_2211_sff, filter_checkBox_endnumPattern_3111_sff;
	CheckBox filter_checkBox_endnumPattern_222_sff, filter_checkBox_endnumPattern_321_sff, filter_checkBox_endnumPattern_411_sff, filter_checkBox_endnumPattern_33_sff;
	CheckBox filter_checkBox_endnumPattern_42_sff, filter_checkBox_endnumPattern_51_sff;
	CheckBox filter_checkBox_continuousNum_0_sff, filter_checkBox_continuousNum_2_sff, filter_checkBox_continuousNum_3_sff, filter_checkBox_continuousNum_4_sff, filter_checkBox_continuousNum_5_sff;
	CheckBox filter_checkBox_continuousNum_6_sff, filter_checkBox_continuousNum_22_sff, filter_checkBox_continuousNum_222_sff, filter_checkBox_continuousNum_32_sff;
	CheckBox filter_checkBox_continuousNum_33_sff, filter_checkBox_continuousNum_42_sff;
	CheckBox filter_checkBox_45by15_001_sff, filter_checkBox_45by15_002_sff, filter_checkBox_45by15_003_sff, filter_checkBox_45by15_group_sff;
	CheckBox filter_checkBox_45by10_001_sff, filter_checkBox_45by10_002_sff, filter_checkBox_45by10_003_sff, filter_checkBox_45by10_004_sff, filter_checkBox_45by10_005_sff, filter_checkBox_45by10_group_sff;
	CheckBox filter_checkBox_45by9_001_sff, filter_checkBox_45by9_002_sff, filter_checkBox_45by9_003_sff, filter_checkBox_45by9_004_sff, filter_checkBox_45by9_005_sff, filter_checkBox_45by9_group_sff;
	CheckBox filter_checkBox_45by5_001_sff, filter_checkBox_45by5_002_sff, filter_checkBox_45by5_003_sff, filter_checkBox_45by5_004_sff, filter_checkBox_45by5_005_sff;
	CheckBox filter_checkBox_45by5_006_sff, filter_checkBox_45by5_007_sff, filter_checkBox_45by5_008_sff, filter_checkBox_45by5_009_sff, filter_checkBox_45by5_group_sff;
	CheckBox filter_checkBox_endnum10_001_sff, filter_checkBox_endnum10_002_sff, filter_checkBox_endnum10_003_sff, filter_checkBox_endnum10_004_sff, filter_checkBox_endnum10_005_sff;
	CheckBox filter_checkBox_endnum10_006_sff, filter_checkBox_endnum10_007_sff, filter_checkBox_endnum10_008_sff, filter_checkBox_endnum10_009_sff, filter_checkBox_endnum10_010_sff, filter_checkBox_endnum10_group_sff;
	CheckBox filter_checkBox_9gung_001_sff, filter_checkBox_9gung_002_sff, filter_checkBox_9gung_003_sff, filter_checkBox_9gung_004_sff, filter_checkBox_9gung_005_sff;
	CheckBox filter_checkBox_9gung_006_sff, filter_checkBox_9gung_007_sff, filter_checkBox_9gung_008_sff, filter_checkBox_9gung_009_sff, filter_checkBox_9gung_group_sff;
	CheckBox filter_checkBox_lowhigh_06_sff;
	CheckBox filter_checkBox_3times_sff;

	MyDatabase database;

	SharedPreferences.Editor ed;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(MyData.TAG, "SubFragmentFilter::onCreateView");
		
		View view3 = inflater.inflate(R.layout.subfragmentfilter, container, false);
		((MainActivity)getActivity()).initMyLib();

		// Number formatter for the device's default locale, kept in a field for use elsewhere in
		// the class.
		nf = NumberFormat.getInstance();

		// The application context is used so the database helper does not hold on to the activity.
		// If open() fails, it is only logged and the screen is still built.
		database = new MyDatabase(getActivity().getApplicationContext());
		if (database.open()) {
			Log.d("MyDatabase", "Database is open.");
		} else {
			Log.d("MyDatabase", "Database is not open.");
		}

		// The running task is kept in a field. It starts before the views below are bound, so it
		// runs while the rest of setup continues.
		myAsyncTask = new myAsyncTask().execute();

		button_save_sff = view3.findViewById(R.id.button_save_sff);
		button_save_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The current filter state is serialized to a JSON string and passed to the save
				// dialog. The dialog does not read the views itself.
				String jsonStringData = variableToJsonString();

				// An empty string means there is nothing to save, so no dialog is shown.
				if(jsonStringData.equals("")){
					return;
				}

				SubFragmentFilter_Dialog_Save newFragment = new SubFragmentFilter_Dialog_Save();

				Bundle args = new Bundle();
				// The dialog receives the data under this argument key. Both sides must use the
				// same key name.
				args.putString("jsonStringData", jsonStringData);
				newFragment.setArguments(args);

				// Showing the dialog through the child fragment manager makes this fragment its
				// parent. Results come back through the listener interfaces this class implements.
				newFragment.show(getChildFragmentManager(), "SubFragmentFilter_Dialog_Save");
			}
		});

		button_load_sff = view3.findViewById(R.id.button_load_sff);
		button_load_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The load dialog gets no arguments. The chosen filter is returned through the
				// load listener callback.
				SubFragmentFilter_Dialog_Load newFragment = new SubFragmentFilter_Dialog_Load();
				newFragment.show(getChildFragmentManager(), "SubFragmentFilter_Dialog_Load");
				return;
			}
		});

		button_reset_sff = view3.findViewById(R.id.button_reset_sff);
		button_reset_sff.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reset clears every filter, so it asks for confirmation before doing anything.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

				// Setting Dialog Title
				alertDialog.setTitle("초기화");

				// Setting Dialog Message
				alertDialog.setMessage("현재 필터를 초기화 하시겠습니까?");

				// Back or an outside tap dismisses the dialog the same way the cancel button does.
				// Nothing is changed in either case.
				alertDialog.setCancelable(true);
				alertDialog.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Runs only on the confirm button.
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

		button_auto_sff = view3.findViewById(R.id.button_auto_sff);
		button_auto_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Loading the default filter overwrites the current selections, so it also asks
				// for confirmation first.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

				// Setting Dialog Title
				alertDialog.setTitle("기본필터");

				// Setting Dialog Message
				alertDialog.setMessage("기본필터 불러오기를 실행하시겠습니까?");

				alertDialog.setCancelable(true);
				alertDialog.setPositiveButton("확인",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Runs only on the confirm button.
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

		button_back_sff = view3.findViewById(R.id.button_back_sff);
		button_back_sff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves this screen and returns to the previous sub-screen.
				SubFragmentFiltertoSubFragment3();
			}
		});

		// Settings are stored in the app-private preferences file named by MyData.ProjectName. The
		// editor is kept in a field so every save reuses the same one.
		prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
		ed = prefs.edit();

		filter_checkBox_history_win1_sff = view3.findViewById(R.id.filter_checkBox_history_win1_sff);
		filter_checkBox_history_win2_sff = view3.findViewById(R.id.filter_checkBox_history_win2_sff);
		filter_checkBox_history_win3_sff = view3.findViewById(R.id.filter_checkBox_history_win3_sff);
		filter_checkBox_carryover01_sff = view3.findViewById(R.id.filter_checkBox_carryover01_sff);
		filter_checkBox_carryover02_sff = view3.findViewById(R.id.filter_checkBox_carryover02_sff);
		filter_editText_carryover01_sff = view3.findViewById(R.id.filter_editText_carryover01_sff);
		filter_editText_carryover02_sff = view3.findViewById(R.id.filter_editText_carryover02_sff);

		// Show the latest draw's numbers (six plus bonus) on the carry-over checkboxes
		if (MyLib.lottoHistory.length > 0) {
			// The last row of the history is the latest draw. The guard skips the labels entirely
			// when there is no history, so the checkboxes keep their layout text instead of
			// indexing an empty array.
			int idx = MyLib.lottoHistory.length - 1;
			// Columns 0 to 5 hold the six main numbers and column 6 holds the bonus number.
			int[] ar = {
					MyLib.lottoHistory[idx][0],
					MyLib.lottoHistory[idx][1],
					MyLib.lottoHistory[idx][2],
					MyLib.lottoHistory[idx][3],
					MyLib.lottoHistory[idx][4],
					MyLib.lottoHistory[idx][5],
					MyLib.lottoHistory[idx][6]
			};

			// The round shown is the history length, so a history of 1000 rows shows "1000회". %02d
			// pads single digits, so 3 prints as "03". This label shows the six main numbers only.
			filter_checkBox_carryover01_sff.setText("이월수 (" + MyLib.lottoHistory.length + "회: " + String.format("%02d,%02d,%02d,%02d,%02d,%02d", ar[0],ar[1],ar[2],ar[3],ar[4],ar[5]) + ")");
			// Same as the label above, but the bonus number is added after a slash, for example
			// "03,11,19,25,33,41/07".
			filter_checkBox_carryover02_sff.setText("이월수 (" + MyLib.lottoHistory.length + "회: " + String.format("%02d,%02d,%02d,%02d,%02d,%02d/%02d", ar[0],ar[1],ar[2],ar[3],ar[4],ar[5],ar[6]) + ")");
		}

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

		// This runs only after every checkbox and text field above has been bound, because it
		// fills them. The change listeners are attached below, after this call, so the initial
		// values it sets do not trigger a save.
		init_filter();

		/**
		 * 설정값 SharedPreferences 저장
		 */
		List viewArrayList = getAllChildren(view3);
		// The walk covers the whole inflated layout, including nested groups. Only CheckBox and
		// EditText views get listeners; buttons and other views are skipped.
		int viewArrayListSize = viewArrayList.size();
		
		Log.d(MyData.TAG, "viewArrayList.size()=" + viewArrayList.size());

		for (int i = 0; i < viewArrayListSize; i++) {
			View v = (View) viewArrayList.get(i);

			// Each toggle writes the complete filter state, not just the box that changed.
			if (v instanceof CheckBox) {
				((CheckBox) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// This also fires when reset(), auto() or a load sets boxes in code, so
						// those changes are saved too.
						input_data_to_sp();
					}
				});
			} else if (v instanceof EditText) {
				((EditText) v).setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// A text field is saved only when it loses focus, not on every keystroke.
						// Text still being typed is not stored until focus moves elsewhere.
						if (hasFocus == false) {
							input_data_to_sp();
						}
					}
				});
			}
		}

		return view3;
	}
}
