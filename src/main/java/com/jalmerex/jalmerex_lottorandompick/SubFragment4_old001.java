/*
 * Generates lottery tickets of six numbers from 1 to 45 from a per-number state array passed in
 * the arguments. In that array, 2 marks a number that goes into every ticket and 1 marks a
 * candidate for the remaining slots. refreshLotto counts the possible combinations and builds
 * either all of them or a random subset. It turns each ticket into its lexicographic rank among
 * all six-of-45 tickets and keeps those ranks in resultInt, which the list display and the save
 * button both decode back with getLottoNumberByOrderNumber. Saving packs tickets five at a time
 * into QR-style URLs for the round picked in the spinner and inserts them into the database opened
 * in onCreateView and closed in onDestroyView.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubFragment4_old001 extends Fragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	private OnFragmentInteractionListener mListener;

	// 추첨 회차
	int targetOrderLotto = 0;
	// 보관 회차
	int localOrder = 0;

	Button button4Shuffle;
	Button button4MakeAll;
	Button button4MakeSome;

	TextView textView4Title;
	TextView textView4TitleSub;
	TextView textView4TitleSub2;

	MyList4Adapter myList4Adapter;
	ListView listView4Result;

	Spinner spinner4Order;

	/**
	 * Spinner labels run from the newest round down to round 1, each a number followed by "회"; the
	 * selection listener strips the non-digits back out to get the round.
	 */
	ArrayList<String> arrayList;

	Button button4Save;
	Button button4Back;


	/**
	 * Opened on the preferences file named MyData.ProjectName and read for the random amount and
	 * the sort option.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor ed;

	// 생성 방법
	String myOrder = "";
	// 내 로또번호 상태
	int[] myLottoNumState = null;
	// 로또 랜덤 조합
	int lottoRandomAmount;

	// 직접 연산 수 제한
	int MAX_OF_COMPUTE = 2000;
	// 리스트 출력 개수 제한
	int MAX_OF_LIST = 2000;
	// 저장할 개수
	int MAX_OF_SAVE = 2000;


	/**
	 * Opened in onCreateView and closed in onDestroyView, so saving works only while the view
	 * exists.
	 */
	MyDatabase database;
	/**
	 * Holds the 1-based lexicographic ranks of the tickets currently built, at most MAX_OF_COMPUTE
	 * of them; refreshLotto replaces it and the save button reads it.
	 */
	int[] resultInt;
	int[] resultInt_original;

	// 생성자
	public static SubFragment4_old001 newInstance(String param1, String param2) {
		SubFragment4_old001 fragment = new SubFragment4_old001();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	// 기본생성자
	public SubFragment4_old001() {
	}

	// 액티비티 onCreate 같은 메인 초기화 메소드
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
		Log.d(MyData.TAG, "SubFragment4::onCreate");
	}

	// 액티비티 onCreateView 같은 생성된 UI를 셋팅하는 메소드
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		Log.d(MyData.TAG, "SubFragment4::onCreateView");

		final View rootView = inflater.inflate(R.layout.fragment_sub_fragment4, container, false);

		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// myOrder picks which set refreshLotto builds at the end of this method;
			// myLottoNumState needs at least 45 entries because refreshLotto reads indexes 0 to 44
			// without a null check.
			myOrder = bundle.getString("myOrder");
			myLottoNumState = bundle.getIntArray("myLottoNumState");
		}


		Log.d("My Log", "+++SubFragment4::onCreateView()");

		prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
		ed = prefs.edit();
		// Defaults to 10 random tickets when the preference was never set; the same value goes
		// into the make-some button label.
		lottoRandomAmount= prefs.getInt("prefRandomAmount", 10);

		textView4Title = (TextView) rootView.findViewById(R.id.textView4Title);
		textView4TitleSub = (TextView) rootView.findViewById(R.id.textView4TitleSub);
		textView4TitleSub2 = (TextView) rootView.findViewById(R.id.textView4TitleSub2);

		spinner4Order = (Spinner) rootView.findViewById(R.id.spinner4Order);

		button4Save = (Button) rootView.findViewById(R.id.button4Save);
		button4Back = (Button) rootView.findViewById(R.id.button4Back);

		listView4Result = (ListView) rootView.findViewById(R.id.listView4Result);

		button4Shuffle = (Button) rootView.findViewById(R.id.button4Shuffle);
		button4Shuffle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		button4MakeAll = (Button) rootView.findViewById(R.id.button4MakeAll);
		// Both make buttons only set myOrder and rebuild through refreshLotto, which also
		// re-enables or disables the make-some button each time.
		button4MakeAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myOrder = "makeAll";
				refreshLotto(rootView);
			}
		});

		button4MakeSome = (Button) rootView.findViewById(R.id.button4MakeSome);
		button4MakeSome.setText("랜덤" + lottoRandomAmount + "조합");

		button4MakeSome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myOrder = "makeSome";
				refreshLotto(rootView);
			}
		});

		// DB INIT
		database = new MyDatabase(getActivity().getApplicationContext());
		if (database.open()) {
			Log.d("MyDatabase", "Database is open.");
		} else {
			Log.d("MyDatabase", "Database is not open.");
		}

		// 회차 생성
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar startCal = Calendar.getInstance();
		try
		{
			Date startDay = sdf.parse(MyData.StartDateStr);
			startCal.setTime(startDay);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		// The round is the number of whole weeks since MyData.StartDateStr plus 2; e.g. 10 weeks
		// and 3 days elapsed give 10 + 2 = 12. If the start date fails to parse, startCal keeps
		// the current time, so the round becomes 2.
		targetOrderLotto = (int) ((System.currentTimeMillis() - startCal.getTimeInMillis()) / (7 * 24 * 3600 * 1000) + 2); // Current Order
		localOrder = targetOrderLotto;

		arrayList = new ArrayList<>();
		for (int i = targetOrderLotto; i > 0; i--) {
			arrayList.add(String.valueOf(i) + "회");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity().getApplicationContext(), R.layout.my_spinnertem, arrayList);
		spinner4Order.setAdapter(adapter);
		spinner4Order.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				String str = arrayList.get(position);
				// Removes every non-digit, so "12회" becomes "12"; if nothing parses, the round
				// falls back to the current one.
				str = str.replaceAll("\\D+", "");
				try {
					localOrder = Integer.parseInt(str);
				} catch (NumberFormatException e) {
					localOrder = targetOrderLotto;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		myList4Adapter = new MyList4Adapter(getActivity().getApplicationContext());
		listView4Result.setAdapter(myList4Adapter);

		listView4Result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		button4Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int cnt = 0;

				ArrayList<String> myLottoArrayList = new ArrayList<String>();
				ArrayList<String> myLottoArrayListSub = new ArrayList<String>();

				// Each ticket becomes "m" followed by its six numbers as two digits; e.g.
				// 3,7,12,25,33,41 becomes "m030712253341".
				for (int i = 0; i < resultInt.length; i++) {
					if (i < MAX_OF_SAVE && i < resultInt.length) {
						int num[] = getLottoNumberByOrderNumber(resultInt[i]);

						myLottoArrayListSub.add(String.format("m%02d%02d%02d%02d%02d%02d", num[0], num[1], num[2], num[3], num[4], num[5]));

						cnt++;

						// 5게임이 모였거나 마지막 번호인 경우 QR 주소 생성
						if (i == (MAX_OF_SAVE - 1) || i == (resultInt.length - 1) || cnt == 5)
						{
							if (myLottoArrayListSub.size() > 0)
							{
								// 빈 게임 채우기
								for (int k = 0; k < (5 - cnt); k++)
								{
									myLottoArrayListSub.add("n000000000000");
								}
								// The round is written as four digits, so round 12 becomes "0012",
								// and the five game strings follow it.
								myLottoArrayList.add("http://qr.nlotto.co.kr/?v=" + String.format("%04d", localOrder) + myLottoArrayListSub.get(0) + myLottoArrayListSub.get(1) + myLottoArrayListSub.get(2) + myLottoArrayListSub.get(3) + myLottoArrayListSub.get(4) + "9999999999");
							}
							myLottoArrayListSub.clear();
							cnt = 0;
						}
					}
				}

				String myRegx = MyData.MyRegx;
				int insertCnt = 0;
				// Each URL is matched against MyData.MyRegx; group 2 is used as the round, and
				// groups 3 to 7 as the five game slots, where slots starting with m, q or s count
				// as games and n padding is skipped.
				for (int i = 0; i < myLottoArrayList.size(); i++) {
					Pattern p = Pattern.compile(myRegx);
					Matcher m = p.matcher(myLottoArrayList.get(i));

					while (m.find()) {
						String url = m.group(0);
						String no = m.group(2);

						int gameCnt = 0;
						// 게임 점검
						for (int j = 3; j <= 7; j++) {
							String gameType = m.group(j).substring(0, 1);
							switch (gameType) {
								case "m":
								case "q":
								case "s":
									gameCnt++;
									break;
								case "n":
									break;
							}
						}

						if (gameCnt > 0) {
							// "insert or ignore" leaves an existing row untouched on a key
							// conflict, yet its games are still added to insertCnt, so the toast
							// counts games sent, not rows added.
							String sql = "insert or ignore into " + MyDatabase.TABLE_MYLOTTO + " (no, gamecount, url) values ";
							sql += "(" + no + "," + String.valueOf(gameCnt) + ",'" + url + "');";

							database.execSQL(sql);
						}

						insertCnt += gameCnt;
					}
				}

				// 메시지 결과 표시
				if (insertCnt > 0) {
					String msg = insertCnt + "개의 로또번호가 저장 되었습니다.";
					// The extra note appears once the result count reaches MAX_OF_SAVE, since only
					// that many tickets went into the URLs.
					if (resultInt.length >= MAX_OF_SAVE)
					{
						msg += "\n(최대 " + MAX_OF_SAVE + "개 까지만 저장 됩니다)";
					}
					Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
				}
			}
		});

		button4Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SubFragment4toSubFragment3();
			}
		});

		// Shows an interstitial ad on every adCountRatio-th creation of this view, counted through
		// the shared MyData.adCount; mListener is set in onAttach, which runs before onCreateView.
		if ((MyData.adCount % MyData.adCountRatio) == 0) {
			mListener.showInterstitialAd();
		}
		MyData.adCount++;

		// 번호 조합 생성
		refreshLotto(rootView);

		return rootView;
	}

	// Fragment 내부에서 동작하는 메소드
	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement the listener fails at attach time with a
		// RuntimeException.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
		Log.d(MyData.TAG, "SubFragment4::onAttach");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
		Log.d(MyData.TAG, "SubFragment4::onDetach");
	}


	@Override
	public void onStart() {
		super.onStart();
		Log.d(MyData.TAG, "SubFragment4::onStart");

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(MyData.TAG, "SubFragment4::onResume");

	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(MyData.TAG, "SubFragment4::onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(MyData.TAG, "SubFragment4::onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d(MyData.TAG, "SubFragment4::onDestroyView");
		// Pairs with the open in onCreateView; each new view opens a fresh MyDatabase.
		database.close();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(MyData.TAG, "SubFragment4::onDestroy");
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);

		// 광고
		void showInterstitialAd();
	}

	/**
	 * Rebuilds the titles and the result list from myLottoNumState and myOrder. Candidate
	 * combinations are numbered 1 to C(forecastCnt, 6 - fixedCnt) in lexicographic order and
	 * unranked with getLottoNumberByOrderNumberNew, so make-some only draws random distinct
	 * indices instead of walking every combination. Any myOrder other than "makeSome" builds all
	 * combinations up to MAX_OF_COMPUTE.
	 */
	public void refreshLotto(final View rootView)
	{
		final int MAX_LOTTO_COUNT = 6;

		// myLottoNumState 지정되어 있는 번호들 (직접설정)
		int LottoNumFixedSize = 5;
		// Holds at most five fixed numbers, so myLottoNumState may mark no more than five entries
		// with 2; a sixth would run past this array.
		int[] LottoNumFixed = new int[LottoNumFixedSize];
		int fixedCnt = 0;
		// myLottoNumState 예상 번호들 (랜덤설정)
		int LottoNumForecastSize = 45;
		int[] LottoNumForecast = new int[LottoNumForecastSize];

		// myLottoNumState 제 1단계 분석
		int forecastCnt = 0;
		for (int i = 0; i < 45; i++)
		{
			if (myLottoNumState[i] == 2)
			{
				LottoNumFixed[fixedCnt] = i + 1;
				fixedCnt++;
			}
			else if (myLottoNumState[i] == 1)
			{
				LottoNumForecast[forecastCnt] = i + 1;
				forecastCnt++;
			}
		}

		// 조합 계산 (예상수 중 (6 - 고정수)개를 고르는 경우의 수)
		long numberOfLottoLong1 = 1;
		long numberOfLottoLong2 = 1;
		// Computes C(forecastCnt, 6 - fixedCnt) as a falling product over a factorial; e.g. 2
		// fixed and 10 candidates give 10*9*8*7 / 4*3*2*1 = 5040 / 24 = 210. Too few candidates
		// make a factor 0, so the count is 0; no free slots skip the loop, so the count is 1.
		for (int k = 0; k < (MAX_LOTTO_COUNT - fixedCnt); k++)
		{
			numberOfLottoLong1 = numberOfLottoLong1 * (forecastCnt - k);
			numberOfLottoLong2 = numberOfLottoLong2 * (MAX_LOTTO_COUNT - fixedCnt - k);
		}
		int numberOflottoSet = (int) (numberOfLottoLong1 / numberOfLottoLong2);

		// 랜덤생성수가 완전조합 수 이상이면 랜덤 생성 비활성화
		if (lottoRandomAmount >= numberOflottoSet)
		{
			button4MakeSome.setEnabled(false);
		}
		else
		{
			button4MakeSome.setEnabled(true);
		}

		// Title Sub1 표시
		textView4TitleSub.setText("고정수 " + fixedCnt + "개 + 예상수 " + forecastCnt + "개 = 총예상수 " + (fixedCnt + forecastCnt) + "개");

		// Title Sub2 표시
		String strFormat = "";
		// Builds one coloured span per number: grey for excluded, black for candidates and blue
		// for fixed. It then drops the trailing comma and greys the separators.
		for (int i = 0; i < 45; i++)
		{
			if (myLottoNumState[i] == 1)
			{
				strFormat += String.format("<font COLOR='black'>%02d</font>", (i + 1));
				strFormat += ",";
			}
			else if (myLottoNumState[i] == 2)
			{
				strFormat += String.format("<font COLOR='BLUE'>%02d</font>", (i + 1));
				strFormat += ",";
			}
			else if (myLottoNumState[i] == 0)
			{
				strFormat += String.format("<font COLOR='#B0B0B0'>%02d</font>", (i + 1));
				strFormat += ",";
			}
		}
		// Assumes at least one state was 0, 1 or 2; an empty string would make this substring
		// throw.
		strFormat = strFormat.substring(0, strFormat.length() - 1);

		strFormat = strFormat.replace(",", "<font COLOR='#B0B0B0'>,</font>");
		textView4TitleSub2.setText(Html.fromHtml(strFormat));


		// 결과 저장값 생성
		int cnt;
		resultInt = null;
		if (myOrder == "makeSome")
		{
			// The array is capped at MAX_OF_COMPUTE, while the title reports the full requested
			// amount.
			if (lottoRandomAmount > MAX_OF_COMPUTE)
			{
				resultInt = new int[MAX_OF_COMPUTE];
			}
			else
			{
				resultInt = new int[lottoRandomAmount];
			}
			String buffer = "랜덤조합(" + lottoRandomAmount + "개)/완전조합(" + numberOflottoSet + "개)";
			if(lottoRandomAmount > MAX_OF_LIST)
			{
				buffer += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
			}
			textView4Title.setText(buffer);

			// 완전조합 순번 중에서 랜덤으로 추출
			int[] shuffle = shuffleArrayCustom(numberOflottoSet, lottoRandomAmount);

			// 정렬
			if (!(prefs.getBoolean("prefSort", true)))
			{
				shuffleArray(shuffle);
			}

			for (int i = 0; i < resultInt.length; i++)
			{
				// 순번에 해당하는 예상수 조합 위치 (1부터 시작)
				int[] r = new int[MAX_LOTTO_COUNT - fixedCnt];
				// r receives 1-based positions in LottoNumForecast, hence the r[k] - 1 below; e.g.
				// candidates {5,9,20,31}, 2 free slots and order 3 give r = {1,4}, picking 5 and
				// 31.
				getLottoNumberByOrderNumberNew(MAX_LOTTO_COUNT - fixedCnt, forecastCnt, shuffle[i] + 1, r);

				int[] LottoNumLimit = new int[MAX_LOTTO_COUNT - fixedCnt];
				for (int k = 0; k < (MAX_LOTTO_COUNT - fixedCnt); k++)
				{
					LottoNumLimit[k] = LottoNumForecast[r[k] - 1];
				}

				// 고정수 + 예상수 합쳐서 정렬
				int[] lotto = new int[MAX_LOTTO_COUNT];
				System.arraycopy(LottoNumFixed, 0, lotto, 0, fixedCnt);
				System.arraycopy(LottoNumLimit, 0, lotto, fixedCnt, MAX_LOTTO_COUNT - fixedCnt);
				// getOrderNumber expects ascending numbers, so the merged ticket is sorted first.
				Arrays.sort(lotto);

				// Stores the global rank instead of the six numbers, and the display and save code
				// decode it the same way.
				resultInt[i] = getOrderNumber(lotto);
			}

			// SLICE
			cnt = lottoRandomAmount;
			// Rows shown are capped at MAX_OF_LIST even when more were computed.
			if (cnt > MAX_OF_LIST)
				cnt = MAX_OF_LIST;
		}
		else
		{
			if (numberOflottoSet > MAX_OF_COMPUTE)
			{
				resultInt = new int[MAX_OF_COMPUTE];
			}
			else
			{
				resultInt = new int[numberOflottoSet];
			}

			String buffer = "완전조합 (" + numberOflottoSet + "개)";
			if(numberOflottoSet > MAX_OF_LIST)
			{
				buffer += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
			}
			textView4Title.setText(buffer);

			// Builds orders 1 to resultInt.length, so beyond MAX_OF_COMPUTE only the first
			// combinations in candidate order exist.
			for (int i = 0; i < resultInt.length; i++)
			{
				// 순번에 해당하는 예상수 조합 위치 (1부터 시작)
				int[] r = new int[MAX_LOTTO_COUNT - fixedCnt];
				getLottoNumberByOrderNumberNew(MAX_LOTTO_COUNT - fixedCnt, forecastCnt, i + 1, r);

				int[] LottoNumLimit = new int[MAX_LOTTO_COUNT - fixedCnt];
				for (int k = 0; k < (MAX_LOTTO_COUNT - fixedCnt); k++)
				{
					LottoNumLimit[k] = LottoNumForecast[r[k] - 1];
				}

				// 고정수 + 예상수 합쳐서 정렬
				int[] lotto = new int[MAX_LOTTO_COUNT];
				System.arraycopy(LottoNumFixed, 0, lotto, 0, fixedCnt);
				System.arraycopy(LottoNumLimit, 0, lotto, fixedCnt, MAX_LOTTO_COUNT - fixedCnt);
				Arrays.sort(lotto);

				resultInt[i] = getOrderNumber(lotto);
			}

			cnt = numberOflottoSet;
			if (cnt > MAX_OF_LIST)
				cnt = MAX_OF_LIST;
		}

		myList4Adapter.clear();

		// 추첨조합 리스트
		String strForecastFormat = "";
		for (int i = 0; i < cnt; i++)
		{
			int num[] = getLottoNumberByOrderNumber(resultInt[i]);

			// 로또 고정 옵션 적용
			strForecastFormat = "";
			// Wraps fixed numbers in blue font tags and leaves plain %02d placeholders for the
			// rest; the format is then filled with the six decoded numbers.
			for (int j = 0; j < 6; j++)
			{
				boolean highLight = true;
				for (int k = 0; k < fixedCnt; k++)
				{
					if (num[j] == LottoNumFixed[k])
					{
						strForecastFormat += "<font COLOR='BLUE'>%02d</font>";
						strForecastFormat += ",";
						highLight = false;
					}
				}
				if (highLight)
				{
					strForecastFormat += "%02d";
					strForecastFormat += ",";
				}
			}
			strForecastFormat = strForecastFormat.substring(0, strForecastFormat.length() - 1);


			// Each row gets its 1-based position as id and as an "n." label.
			myList4Adapter.addItem(new MyList4Item(String.valueOf(i + 1), (i + 1) + ".", String.format(strForecastFormat, num[0], num[1], num[2], num[3], num[4], num[5])));
		}
		myList4Adapter.notifyDataSetChanged();
	}

	/**
	 * Builds the same list by walking every candidate combination in order, with the current one
	 * held in r as 0-based positions. In make-some mode it keeps only combinations whose index
	 * appears in the drawn list, and it adds rows "A" and "B" showing the raw drawn indices and
	 * the stored ranks.
	 */
	public void refreshLotto_old(final View rootView)
	{
		final int MAX_LOTTO_COUNT = 6;

		// myLottoNumState 지정되어 있는 번호들 (직접설정)
		int LottoNumFixedSize = 5;
		int[] LottoNumFixed = new int[LottoNumFixedSize];
		int fixedCnt = 0;
		// myLottoNumState 예상 번호들 (랜덤설정)
		int LottoNumForecastSize = 45;
		int[] LottoNumForecast = new int[LottoNumForecastSize];

		// myLottoNumState 제 1단계 분석
		int forecastCnt = 0;
		for (int i = 0; i < 45; i++)
		{
			if (myLottoNumState[i] == 2)
			{
				LottoNumFixed[fixedCnt] = i + 1;
				fixedCnt++;
			}
			else if (myLottoNumState[i] == 1)
			{
				LottoNumForecast[forecastCnt] = i + 1;
				forecastCnt++;
			}
		}

		// 조합 계산 (예상수 중 (6 - 고정수)개를 고르는 경우의 수)
		long numberOfLottoLong1 = 1;
		long numberOfLottoLong2 = 1;
		for (int k = 0; k < (MAX_LOTTO_COUNT - fixedCnt); k++)
		{
			numberOfLottoLong1 = numberOfLottoLong1 * (forecastCnt - k);
			numberOfLottoLong2 = numberOfLottoLong2 * (MAX_LOTTO_COUNT - fixedCnt - k);
		}
		int numberOflottoSet = (int) (numberOfLottoLong1 / numberOfLottoLong2);

		// 결과 저장값 생성
		resultInt = null;
		if (myOrder == "makeSome")
		{
			if (lottoRandomAmount > MAX_OF_COMPUTE)
			{
				resultInt = new int[MAX_OF_COMPUTE];
			}
			else
			{
				resultInt = new int[lottoRandomAmount];
			}
			textView4Title.setText("랜덤조합(" + lottoRandomAmount + "개)/완전조합(" + numberOflottoSet + "개)");
		}
		else
		{
			if (numberOflottoSet > MAX_OF_COMPUTE)
			{
				resultInt = new int[MAX_OF_COMPUTE];
			}
			else
			{
				resultInt = new int[numberOflottoSet];
			}
			String buffer = "완전조합 (" + numberOflottoSet + "개)";
			if(numberOflottoSet > MAX_OF_LIST)
			{
				buffer += " / (" + MAX_OF_LIST + "개 까지만 출력됨)";
			}
			textView4Title.setText(buffer);
		}

		// Title Sub1 표시
		textView4TitleSub.setText("고정수 " + fixedCnt + "개 + 예상수 " + forecastCnt + "개 = 총예상수 " + (fixedCnt + forecastCnt) + "개");

		// Title Sub2 표시
		String strFormat = "";
		for (int i = 0; i < 45; i++)
		{
			if (myLottoNumState[i] == 1)
			{
				strFormat += String.format("<font COLOR='black'>%02d</font>", (i + 1));
				strFormat += ",";
			}
			else if (myLottoNumState[i] == 2)
			{
				strFormat += String.format("<font COLOR='BLUE'>%02d</font>", (i + 1));
				strFormat += ",";
			}
			else if (myLottoNumState[i] == 0)
			{
				strFormat += String.format("<font COLOR='#B0B0B0'>%02d</font>", (i + 1));
				strFormat += ",";
			}
		}
		strFormat = strFormat.substring(0, strFormat.length() - 1);

		strFormat = strFormat.replace(",", "<font COLOR='#B0B0B0'>,</font>");
		textView4TitleSub2.setText(Html.fromHtml(strFormat));

		// 랜덤값 SET
		List<Integer> list = new ArrayList<>();
		int[] shuffle;
		if (myOrder == "makeSome")
		{
			shuffle = shuffleArrayCustom(numberOflottoSet, lottoRandomAmount);
			for (int i = 0; i < shuffle.length; i++)
			{
				list.add(shuffle[i]);
			}
		}
		else
		{
			shuffle = null;
		}

		// 선택된 예상수 번호들
		int[] LottoNumLimit = new int[MAX_LOTTO_COUNT - fixedCnt];
		// r: 예상수 배열에서 고른 위치 (조합 순서대로 증가)
		int[] r = new int[MAX_LOTTO_COUNT - fixedCnt];
		// r 생성 배열 초기화
		for (int i = 0; i < (MAX_LOTTO_COUNT - fixedCnt); i++)
		{
			r[i] = i;
		}

		int tt = 0;
		// The loop ends early once MAX_OF_COMPUTE results are stored.
		for (int i = 0; i < numberOflottoSet; i++)
		{
			for (int k = 0; k < (MAX_LOTTO_COUNT - fixedCnt); k++)
			{
				LottoNumLimit[k] = LottoNumForecast[r[k]];
			}

			// 고정수 + 예상수 합쳐서 정렬
			int[] lotto = new int[MAX_LOTTO_COUNT];
			int pos = 0;
			for (int k = 0; k < fixedCnt; k++)
			{
				lotto[pos] = LottoNumFixed[k];
				pos++;
			}
			for (int k = 0; k < (MAX_LOTTO_COUNT - fixedCnt); k++)
			{
				lotto[pos] = LottoNumLimit[k];
				pos++;
			}
			Arrays.sort(lotto);
			int orderNumber = getOrderNumber(lotto);

			// 리스트에 추가
			if (myOrder == "makeSome")
			{
				// list.indexOf scans the whole drawn list for each combination.
				if (list.indexOf(i) >= 0)
				{
					resultInt[tt] = orderNumber;
					if (tt == (MAX_OF_COMPUTE - 1))
						break;
					tt += 1;
				}
			}
			else
			{
				resultInt[i] = orderNumber;
				if (i == (MAX_OF_COMPUTE - 1))
					break;
			}

			// 다음 조합으로 r 증가
			if (i < numberOflottoSet - 1)
			{
				int k = (MAX_LOTTO_COUNT - fixedCnt) - 1;
				int incPos = k;
				int tmp = 0;
				// 더 이상 증가할 수 없는 자리수는 건너뜀
				for (; k >= 0 && r[k] >= (forecastCnt - 1) - tmp; k--)
				{
					tmp++;
					incPos--;
				}

				// 실제 변경 가능한 r의 자리수 증가 적용
				r[incPos]++;
				// 그 뒤 자리수는 증가된 값에 이어서 설정
				int ttt = 0;
				for (int m = incPos + 1; m < (MAX_LOTTO_COUNT - fixedCnt); m++)
				{
					ttt++;
					r[m] = r[incPos] + ttt;
				}
			}
		}

		int cnt;
		if (myOrder == "makeSome")
		{
			// 정렬
			if (!(prefs.getBoolean("prefSort", true)))
			{
				// In this path the stored ranks themselves are shuffled, not the drawn indices.
				shuffleArray(resultInt);
			}

			// SLICE
			cnt = lottoRandomAmount;
			if (cnt > MAX_OF_LIST)
				cnt = MAX_OF_LIST;
		}
		else
		{
			cnt = numberOflottoSet;
			if (cnt > MAX_OF_LIST)
				cnt = MAX_OF_LIST;
		}

		myList4Adapter.clear();

		if (myOrder == "makeSome")
		{
			// 추첨후보 초기값
			myList4Adapter.addItem(new MyList4Item("A", "A.", Arrays.toString(shuffle)));
			// 추첨후보 리스트
			myList4Adapter.addItem(new MyList4Item("B", "B.", Arrays.toString(resultInt)));
		}

		// 추첨조합 리스트
		String strForecastFormat = "";
		for (int i = 0; i < cnt; i++)
		{
			int num[] = getLottoNumberByOrderNumber(resultInt[i]);

			// 로또 고정 옵션 적용
			strForecastFormat = "";
			for (int j = 0; j < 6; j++)
			{
				boolean highLight = true;
				for (int k = 0; k < fixedCnt; k++)
				{
					if (num[j] == LottoNumFixed[k])
					{
						strForecastFormat += "<font COLOR='BLUE'>%02d</font>";
						strForecastFormat += ",";
						highLight = false;
					}
				}
				if (highLight)
				{
					strForecastFormat += "%02d";
					strForecastFormat += ",";
				}
			}
			strForecastFormat = strForecastFormat.substring(0, strForecastFormat.length() - 1);

			myList4Adapter.addItem(new MyList4Item(String.valueOf(i + 1), (i + 1) + ".", String.format(strForecastFormat, num[0], num[1], num[2], num[3], num[4], num[5])));
		}
		myList4Adapter.notifyDataSetChanged();
	}

	/**
	 * Swaps back to SubFragment3 through the parent's child FragmentManager. It removes the
	 * instance tagged "SubFragment4" and either shows the existing SubFragment3 or adds a new one
	 * to child_fragment2 with that tag. Nothing happens when no "SubFragment4" is found.
	 */
	public void SubFragment4toSubFragment3()
	{
		Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
		Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");

		Log.d("My Log", "fragment3=" + fragment3);
		Log.d("My Log", "fragment4=" + fragment4);

		if (fragment4 != null)
		{
			if (fragment3 == null)
			{
				fragment3 = new SubFragment3();
				FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();

				// SubFragment4 전처리
				transaction.remove(fragment4);
				transaction.add(R.id.child_fragment2, fragment3, "SubFragment3");
				transaction.commit();

			}
			else
			{
				FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();

				// SubFragment4 전처리
				transaction.remove(fragment4);
				transaction.show(fragment3);
				transaction.commit();
			}
		}
	}


	// 0 ~ baseNum-1 중에서 중복 없이 resultNum개를 뽑아 정렬해서 반환
	public int[] shuffleArrayCustom(int baseNum, int resultNum)
	{
		// Returns null when either count is 0 or less.
		if (baseNum > 0 && resultNum > 0)
		{
			// resultNum은 baseNum보다 클 수 없음
			if (baseNum < resultNum)
			{
				resultNum = baseNum;
			}

			// Runs a partial Fisher–Yates over a virtual array 0 to baseNum - 1, where set1
			// records only slots whose value differs from their index, so memory grows with
			// resultNum, not baseNum. Each step picks a slot in [i, baseNum), outputs its value
			// and moves slot i's value into the picked slot.
			Map<Integer, Integer> set1 = new HashMap<Integer, Integer>();
			int[] r1 = new int[resultNum];

			// r 생성 배열 초기화
			int tmp1 = 0;
			int tmp2 = 0;
			Random rand = new Random();
			// E.g. baseNum 5 and resultNum 2: picking 3 gives r1[0] = 3 and set1 {3→0}; picking 3
			// again gives r1[1] = 0, and the sorted result is [0,3].
			for (int i = 0; i < resultNum; i++)
			{
				tmp1 = rand.nextInt(baseNum - i) + i;
				if (set1.containsKey(tmp1))
				{
					tmp2 = set1.get(tmp1);
				}
				else
				{
					tmp2 = tmp1;
				}
				r1[i] = tmp2;

				if (set1.containsKey(i))
				{
					tmp2 = set1.get(i);
					set1.put(tmp1, tmp2);
					set1.remove(i);
				}
				else
				{
					set1.put(tmp1, i);
				}
			}

			// 정렬
			Arrays.sort(r1);

			return r1;
		}
		else
		{
			return null;
		}

	}

	// Implementing Fisher–Yates shuffle
	public void shuffleArray(int[] ar)
	{
		// Each position i swaps with a position chosen uniformly from i to the end.
		Random rnd = new Random();
		for (int i = 0; i < ar.length; i++)
		{
			int index = i + rnd.nextInt(ar.length - i);
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}

	/**
	 * Returns the 1-based lexicographic rank of an ascending six-number ticket among all C(45,6) =
	 * 8145060 tickets. For every smaller value skipped at a position, each loop adds C(45 - value,
	 * slots left), the number of tickets that start that way. E.g. {1,2,3,4,5,6} gives 1 and
	 * {1,2,3,4,5,7} gives 2.
	 */
	public int getOrderNumber(int[] r)
	{
		int o1;
		int result = 0;
		for(o1=1;o1<r[0];o1++)
			result += (45-o1-1)*(45-o1)*(45-o1-2)*(45-o1-3)*(45-o1-4)/(5*4*3*2*1);
		// Starting at r[0] + 1 makes each position count only values above the previous number, as
		// the ticket is strictly ascending.
		for(o1=o1+1;o1<r[1];o1++)
			result += (45-o1-1)*(45-o1)*(45-o1-2)*(45-o1-3)/(4*3*2*1);
		for(o1=o1+1;o1<r[2];o1++)
			result += (45-o1-1)*(45-o1)*(45-o1-2)/(3*2*1);
		for(o1=o1+1;o1<r[3];o1++)
			result += (45-o1)*(45-o1-1)/(2*1);
		for(o1=o1+1;o1<r[4];o1++)
			result += (45-o1)/(1);
		for(o1=o1+1;o1<r[5];o1++)
			result += 1;

		return result+1;
	}

	/**
	 * Inverts getOrderNumber for o from 1 to 8145060. At each position it adds the block sizes of
	 * successive values until the running total would reach o, and that value becomes the number;
	 * e.g. o = 2 ends with 1,2,3,4,5,7.
	 */
	public int[] getLottoNumberByOrderNumber(int o) {
		int[] num = new int[6];
		int x = 0;
		int result = 0;
		for (x = 1; x <= 40; x++) {
			int tmp_result = result + ((45 - x - 1) * (45 - x) * (45 - x - 2) * (45 - x - 3) * (45 - x - 4) / (5 * 4 * 3 * 2 * 1));
			if (tmp_result >= o)
				break;
			result = tmp_result;
		}
		num[0] = x;
		for (x = x + 1; x <= 41; x++) {
			int tmp_result = result + ((45 - x - 1) * (45 - x) * (45 - x - 2) * (45 - x - 3) / (4 * 3 * 2 * 1));
			if (tmp_result >= o)
				break;
			result = tmp_result;
		}
		num[1] = x;
		for (x = x + 1; x <= 42; x++) {
			int tmp_result = result + ((45 - x - 1) * (45 - x) * (45 - x - 2) / (3 * 2 * 1));
			if (tmp_result >= o)
				break;
			result = tmp_result;
		}
		num[2] = x;
		for (x = x + 1; x <= 43; x++) {
			int tmp_result = result + ((45 - x) * (45 - x - 1) / (2 * 1));
			if (tmp_result >= o)
				break;
			result = tmp_result;
		}
		num[3] = x;
		for (x = x + 1; x <= 44; x++) {
			int tmp_result = result + ((45 - x) / (1));
			if (tmp_result >= o)
				break;
			result = tmp_result;
		}
		num[4] = x;
		for (x = x + 1; x <= 45; x++) {
			int tmp_result = result + (1);
			if (tmp_result >= o)
				break;
			result = tmp_result;
		}
		num[5] = x;
		return num;
	}


	// pp개 중 cc개를 고른 조합 rr(1부터 시작)의 순번을 oo[0]에 구함
	public boolean getOrderNumberNew(int cc, int pp, int[] rr, int[] oo)
	{
		// Generalises getOrderNumber to cc values from 1 to pp and writes the rank of rr into
		// oo[0]. It returns false when cc or pp is below 1, cc exceeds pp, or a value lies outside
		// 1 to pp; C(pp, cc) is computed as a rounded product of doubles.
		if ((!(cc >= 1)) || (!(pp >= 1)) || (!(cc <= pp)))
			return false;
		double subResult0 = 1;
		for(int k=0; k<cc; k++)
		{
			subResult0 *= (double) (pp - k) / (cc - k);
			if(subResult0 < 0) return false;
		}

		int resultInt = (int)Math.round(subResult0);
		if(!(resultInt >= 0)) return false;

		// 정렬
		int[] rrr = new int[rr.length];
		// A sorted copy is ranked, so rr keeps the caller's order; rr needs at least cc entries.
		System.arraycopy(rr, 0, rrr, 0, rr.length);
		Arrays.sort(rrr);

		for(int i=0; i<cc; i++)
		{
			if ((!(1 <= rrr[i] && rrr[i] <= pp)))
			{
				return false;
			}
		}

		double result = 0;
		int end = 0;
		for(int i=0; i<cc; i++)
		{
			// Adds C(pp - j, cc - 1 - i) for every value j skipped since the previous number; e.g.
			// pp 4, cc 2 and rr {1,4}: position 1 skips 2 and 3, adding 1 + 1, so the rank is 2 +
			// 1 = 3.
			for(int j=end+1; j<=rrr[i]-1; j++)
			{
				double subResult = 1;
				for(int k=0; k<cc-1-i; k++) {
					subResult *= (double) (pp - j - k) / (cc - 1 - i - k);
				}
				result += subResult;
			}

			if(i < cc-1) {
				end = rrr[i];
			}
		}
		oo[0] = (int)Math.round(result) + 1;
		return true;
	}

	// 순번 oo에 해당하는 pp개 중 cc개 조합(1부터 시작)을 rr에 구함
	public boolean getLottoNumberByOrderNumberNew(int cc, int pp, int oo, int[] rr)
	{
		// Inverts getOrderNumberNew: writes into rr the ascending combination of values 1 to pp at
		// 1-based order oo among C(pp, cc). It returns false, leaving rr unwritten, when the sizes
		// are invalid or oo lies outside 1 to C(pp, cc).
		if ((!(cc >= 1)) || (!(pp >= 1)) || (!(cc <= pp)))
			return false;
		double subResult0 = 1;
		for(int k=0; k<cc; k++)
		{
			subResult0 *= (double) (pp - k) / (cc - k);
			if(subResult0 < 0) return false;
		}
		int resultInt = (int)Math.round(subResult0);
		if(!(resultInt >= 0)) return false;

		if((!(oo >= 1)) || (!(resultInt >= oo))) return false;

		double result = 0;
		int j = 0;
		// Candidates j are tried upward from one past the previous value, each adding the C(pp -
		// j, cc - 1 - i) combinations that start with it, and the first whose rounded total
		// reaches oo is taken. Position i holds at most pp - cc + 1 + i. E.g. pp 5, cc 2 and oo 5:
		// j = 1 covers 4 and j = 2 reaches 7, so rr[0] = 2; then j = 3 reaches 5, giving {2,3}.
		for(int i=0; i<cc; i++)
		{
			int prev = j;
			j = j + 1;
			while (true)
			{
				// 해당 자리에 올 수 있는 최대값을 넘으면 직전 값 사용
				if (j > (pp - cc + 1 + i))
				{
					j = prev;
					break;
				}
				double subResult1 = 1;
				for(int k=0; k<cc-1-i; k++) {
					subResult1 *= (double) (pp - j - k) / (cc - 1 - i - k);
				}

				double newResult = subResult1 + result;

				// Rounding absorbs floating-point error from the ratio products, which only
				// approximate whole binomial counts.
				if(Math.round(newResult) >= oo) {
					break;
				}

				prev = j;
				result = newResult;
				j = j + 1;
			}
			rr[i] = j;
		}

		Math.round(result);
		return true;
	}

}
