/*
 * Shows a 45-cell number grid in which each number is unselected, expected or fixed, and reports
 * combination counts and hit probabilities for the current selection. onCreateView restores the
 * state array from SharedPreferences and builds the grid with makeLottoButton. It also wires
 * buttons that reset, save, load and toggle a filter flag, and buttons that swap this fragment for
 * a result or filter fragment in the parent's child fragment manager. Every change to the array is
 * followed by refreshLotto, which redraws the cell images and the two text bitmaps, enables or
 * disables the make-all button, and writes the array back to preferences. makeLottoButton must run
 * before refreshLotto, because refreshLotto uses the image views and bitmaps it creates.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.Random;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements both dialog listener interfaces, so it can receive the result of the save and load
 * dialogs it shows through its own child fragment manager.
 */
public class SubFragment3 extends Fragment implements SubFragment3_Dialog_Save.SubFragment3_Dialog_Save_Listener, SubFragment3_Dialog_Load.SubFragment3_Dialog_Load_Listener {

    /**
     * Only logs the name and data it receives; nothing is stored or changed in this fragment.
     */
    @Override
    public void SubFragment3_Dialog_Save_Ok(String saveName, String saveData) {
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Save_Ok - saveName=" + saveName );
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Save_Ok - saveData=" + saveData );
    }

    /**
     * Fills lottoNumState in order from index 0 with the integers of a JSON array. The values are
     * not limited to 0–2 here. On a JSONException, the entries written before the failure stay in
     * place and refreshLotto still runs, so the grid can show a partly loaded state.
     */
    @Override
    public void SubFragment3_Dialog_Load_Ok(String loadData) {
        Log.d(MyData.TAG, "SubFragment3::SubFragment3_Dialog_Load_Ok - loadData=" + loadData );

        try {
            JSONArray jsonArr = new JSONArray(loadData);
            for (int i=0; i<jsonArr.length(); i++ ) lottoNumState[i] = jsonArr.getInt(i);
            Log.d(MyData.TAG, "Arrays.toString(lottoNumState)=" + Arrays.toString(lottoNumState) );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        refreshLotto();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Both are set in onCreateView. refreshLotto and several click handlers write through ed, so
     * ed must exist before any of them runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    /**
     * Holds one entry per number, with number n at index n-1. 0 means unselected, 1 means expected
     * (black fill) and 2 means fixed (blue fill). Grid clicks can bring at most five entries to 2.
     */
    int[] lottoNumState = new int[45];
    Button buttonMakeAll, buttonReset;

    /**
     * Index i of each array belongs to number i+1. Bitmap arrays 01, 02 and 03 hold the images
     * shown for states 0, 1 and 2.
     */
    ImageView[] lottoButton_iv;
    ImageView lottoInfo01_iv, lottoInfo02_iv;

    Bitmap[] lottoButtonBitmap01, lottoButtonBitmap02, lottoButtonBitmap03;
    Bitmap lottoInfo01, lottoInfo02;

    Button button_save_sf3, button_load_sf3, button_filter_sf3;
    FancyButton button_filter_onoff_sf3;

    /**
     * Mirrors the "prefFilterOnOff" preference. It is loaded in onCreateView and flipped and saved
     * by the on/off button.
     */
    boolean prefFilterOnOff;

    public SubFragment3() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings as arguments, which onCreate reads back into mParam1 and mParam2.
     */
    public static SubFragment3 newInstance(String param1, String param2) {
        SubFragment3 fragment = new SubFragment3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragment3::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(MyData.TAG, "SubFragment3::onCreateView");
        View view = inflater.inflate(R.layout.subfragment3, container, false);

        buttonMakeAll = (Button) view.findViewById(R.id.buttonMakeAll);
        buttonMakeAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // These lookups are only logged; the transaction below uses the fragment found
                // under the tag "SubFragment3" as the one to hide.
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment mySubFragmentJohapResult_L = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentJohapResult_L");
                Log.d("My Log", "fragment3=" + fragment3);
                Log.d("My Log", "mySubFragmentJohapResult_L=" + mySubFragmentJohapResult_L);

                // The result fragment receives the state array under "myLottoNumState" with the
                // order "makeAll". It is added into child_fragment2, and this fragment is hidden
                // rather than removed, so its state and views survive behind the new one.
                Fragment myNewFragment = new SubFragmentJohapResult_L();
                // bundle --> arguments
                Bundle arguments = new Bundle();
                arguments.putString("myData", "It's From SubFragment3");
                arguments.putString("myOrder", "makeAll");

                arguments.putIntArray("myLottoNumState", lottoNumState);
                myNewFragment.setArguments(arguments);

                FragmentManager fm = getParentFragment().getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                transaction.add(R.id.child_fragment2, myNewFragment, "SubFragmentJohapResult_L");
                transaction.hide(fragment3);
                transaction.commit();
            }
        });

        buttonReset = (Button) view.findViewById(R.id.buttonReset);
        buttonReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Reset works as a toggle. If any entry is nonzero it clears them all. If every
                // entry is already zero it restores a selection, either at random or from the last
                // nonempty saved state.
                boolean flagZero = true;
                for (int i=0; i<45; i++) {
                    if ( lottoNumState[i] != 0 ) { flagZero=false; break;}
                }
                if ( flagZero ==true ) {
                    // Random refill shuffles the indices 0–44 and sets the first tmpInt of them to
                    // 1, giving tmpInt distinct expected numbers. For example, a prefResetAmount
                    // of 10 marks 10 random cells, and the default of 45 marks every cell.
                    if ( prefs.getBoolean("prefAlterReset", false ) == true  ) {
                        int tmpInt=prefs.getInt("prefResetAmount", 45);

                        int[] array = new int[45];
                        for (int i = 0; i < array.length; i++) array[i] = i;

                        shuffleArray(array);

                        for (int i=0; i<45; i++) lottoNumState[i]=0;
                        for (int i=0; i<tmpInt; i++) lottoNumState[array[i]] = 1;
                    } else {
                        // The "_second" key is written by refreshLotto only when the selection is
                        // nonempty, so this branch restores the last nonempty selection. Tokens
                        // outside 0–2 leave their entry unchanged, and the string must contain at
                        // least 45 comma-separated integers.
                        String lottoNumStateString = prefs.getString("prefLottoNumStateString_second","");
                        if ( !lottoNumStateString.isEmpty() ) {
                            String[] splitStr = lottoNumStateString.split(",");
                            int tmpInt;
                            for (int i=0; i<45; i++) {
                                tmpInt = Integer.parseInt(splitStr[i]);
                                if ( 0 <= tmpInt && tmpInt <= 2 ) lottoNumState[i] = tmpInt;
                            }
                        }
                    }
                } else {
                    for (int i=0; i<45; i++) lottoNumState[i]=0;
                }
                refreshLotto();
            }
        });

        // Preferences are opened before makeLottoButton and refreshLotto run, because refreshLotto
        // saves the state through ed at its end.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // An empty string leaves the array at all zeros. refreshLotto writes the value with a
        // trailing comma, and split drops the trailing empty token, leaving 45 tokens.
        String lottoNumStateString = prefs.getString("prefLottoNumStateString","");
        if ( !lottoNumStateString.isEmpty() ) {
            String[] splitStr = lottoNumStateString.split(",");
            int tmpInt;
            for (int i=0; i<45; i++) {
                tmpInt = Integer.parseInt(splitStr[i]);
                if ( 0 <= tmpInt && tmpInt <= 2 ) lottoNumState[i] = tmpInt;
            }
        }
        // Writes back the values just read, so each key exists afterward, as an empty string if it
        // was absent.
        ed.putString("prefLottoNumStateString", lottoNumStateString);
        ed.commit();

        lottoNumStateString = prefs.getString("prefLottoNumStateString_second","");
        ed.putString("prefLottoNumStateString_second", lottoNumStateString);
        ed.commit();

        button_save_sf3 = (Button) view.findViewById(R.id.button_save_sf3);
        button_save_sf3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Saving does nothing when every entry is zero. Otherwise the dialog receives the
                // array under "lottoNumState_data".
                boolean flagZero = true;
                for (int i=0; i<45; i++) {
                    if ( lottoNumState[i] != 0 ) { flagZero=false; break;}
                }
                if ( flagZero ==true ) return;

                SubFragment3_Dialog_Save newDialog = new SubFragment3_Dialog_Save();
                Bundle arguments = new Bundle();
                arguments.putIntArray( "lottoNumState_data", lottoNumState );
                newDialog.setArguments( arguments );
                // The dialog is shown in this fragment's child manager, where this class acts as
                // its listener.
                newDialog.show( SubFragment3.this.getChildFragmentManager(), "SubFragment3_Dialog_Save" );
                return;
            }
        });

        button_load_sf3 = (Button) view.findViewById(R.id.button_load_sf3);
        button_load_sf3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                SubFragment3_Dialog_Load newDialog = new SubFragment3_Dialog_Load();
                Bundle arguments = new Bundle();
                arguments.putInt( "num", 555 );
                newDialog.setArguments( arguments );
                newDialog.show( SubFragment3.this.getChildFragmentManager(), "SubFragment3_Dialog_Load" );
                return;
            }
        });

        button_filter_onoff_sf3 = (FancyButton) view.findViewById(R.id.button_filter_onoff_sf3);
        button_filter_onoff_sf3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Flips the flag, commits it at once, then recolors the button to match.
                prefFilterOnOff = !prefFilterOnOff;
                ed.putBoolean("prefFilterOnOff", prefFilterOnOff);
                ed.commit();

                setFilterOnOffButton();

                return;
            }
        });

        // Defaults to off when the preference has never been written; the button is colored to the
        // loaded value before first display.
        prefFilterOnOff = prefs.getBoolean("prefFilterOnOff", false);
        setFilterOnOffButton();

        button_filter_sf3 = (Button) view.findViewById(R.id.button_filter_sf3);
        button_filter_sf3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Uses the same hide-and-add swap as the make-all button, but passes no state
                // array to the filter fragment.
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment mySubFragmentFilter = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragmentFilter");
                Log.d("My Log", "fragment3=" + fragment3);
                Log.d("My Log", "fragmentFilter=" + mySubFragmentFilter);

                Fragment myNewFragment = new SubFragmentFilter();
                // bundle --> arguments
                Bundle arguments = new Bundle();
                arguments.putString("myData", "It's From SubFragment3");
                myNewFragment.setArguments(arguments);

                FragmentManager fm = getParentFragment().getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                transaction.add(R.id.child_fragment2, myNewFragment, "SubFragmentFilter");
                transaction.hide(fragment3);
                transaction.commit();
            }
        });

        LinearLayout layout_temp = (LinearLayout) view.findViewById(R.id.layout_temp);
        // The grid must be attached before refreshLotto, which sets each cell's image and draws
        // the info text.
        layout_temp.addView(makeLottoButton());

        refreshLotto();
        return view;
    }

    /**
     * Gives the button one background and focus color pair when the filter is on and a different
     * pair when it is off.
     */
    public void setFilterOnOffButton() {
        if ( prefFilterOnOff == true ) {
            button_filter_onoff_sf3.setBackgroundColor(Color.parseColor("#aa73e600"));
            button_filter_onoff_sf3.setFocusBackgroundColor(Color.parseColor("#aaa6ff4d"));
        } else {
            button_filter_onoff_sf3.setBackgroundColor(Color.parseColor("#aa999999"));
            button_filter_onoff_sf3.setFocusBackgroundColor(Color.parseColor("#aabfbfbf"));
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // The hosting context must implement OnFragmentInteractionListener, otherwise
            // attaching fails with this RuntimeException.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragment3::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragment3::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment3::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment3::onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment3::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment3::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Recycles and nulls the 45 state-0 images and both info bitmaps. A later onCreateView
        // calls makeLottoButton again, which recreates them before use.
        for (int i=0; i<45; i++) {
            if ( lottoButtonBitmap01[i] != null ){
                lottoButtonBitmap01[i].recycle();
                lottoButtonBitmap01[i] = null;
            }
        }
        if ( lottoInfo01 != null ) {
            lottoInfo01.recycle();
            lottoInfo01 = null;
        }
        if ( lottoInfo02 != null ) {
            lottoInfo02.recycle();
            lottoInfo02 = null;
        }

        System.gc();
        Log.d(MyData.TAG, "SubFragment3::onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment3::onDestroy");
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Draws three images per number and two blank info bitmaps, then lays the cells out in rows of
     * seven inside a vertical layout that it returns. It also sets lottoButton_iv, lottoInfo01_iv
     * and lottoInfo02_iv, which refreshLotto needs.
     */
    public LinearLayout makeLottoButton(){
        int i;
        lottoButtonBitmap01 = new Bitmap[45];
        lottoButtonBitmap02 = new Bitmap[45];
        lottoButtonBitmap03 = new Bitmap[45];

        lottoButton_iv = new ImageView[45];

        Paint paint = new Paint();

        float lottoButton_Bitmap_Width_Default = 100f, lottoButton_Bitmap_Height_Default=100f;
        float lottoButton_Bitmap_Width = lottoButton_Bitmap_Width_Default * MyLib.zoomWidth;
        float lottoButton_Bitmap_Height = lottoButton_Bitmap_Height_Default * MyLib.zoomHeight;

        // The border box is 55% of the cell width and 75% of its height, centered. At zoom 1 the
        // cell is 100×100 and the box spans x 22.5–76.5 and y 12.5–86.5.
        float lottoButton_Border_Width = lottoButton_Bitmap_Width * 0.55f;
        float lottoButton_Border_Height = lottoButton_Bitmap_Height * 0.75f;

        for ( i=0; i<45; i++ ){

            // first Bitmap
            Bitmap tempBitmap01 = Bitmap.createBitmap((int)lottoButton_Bitmap_Width, (int)lottoButton_Bitmap_Height, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas01 = new Canvas(tempBitmap01);

            // second Bitmap
            Bitmap tempBitmap02 = Bitmap.createBitmap((int)lottoButton_Bitmap_Width, (int)lottoButton_Bitmap_Height, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas02 = new Canvas(tempBitmap02);

            // third Bitmap
            Bitmap tempBitmap03 = Bitmap.createBitmap((int)lottoButton_Bitmap_Width, (int)lottoButton_Bitmap_Height, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas03 = new Canvas(tempBitmap03);

            RectF rectF;
            float line_start, line_stop;

            // first Bitmap
            rectF = new RectF( (lottoButton_Bitmap_Width-lottoButton_Border_Width)/2f,
                    (lottoButton_Bitmap_Height-lottoButton_Border_Height)/2f,
                    (lottoButton_Bitmap_Width-lottoButton_Border_Width)/2f+lottoButton_Border_Width-1f,
                    (lottoButton_Bitmap_Height-lottoButton_Border_Height)/2f+lottoButton_Border_Height-1f );
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3f);
            paint.setColor(Color.RED);
            tempCanvas01.drawLine(rectF.left, rectF.top, rectF.right-0f, rectF.top, paint);
            tempCanvas01.drawLine(rectF.left, rectF.bottom-0f, rectF.right-0f, rectF.bottom-0f, paint);
            // The sides are drawn only for their top and bottom 20%, leaving a gap in the middle.
            // At zoom 1 the box height is 74, (int)14.8 gives 14 so line_start is 26.5, and
            // (int)59.2 gives 59 so line_stop is 71.5.
            line_start = rectF.top + (int)(rectF.height() * 0.20);
            line_stop = rectF.top + (int)(rectF.height() * 0.80);
            tempCanvas01.drawLine(rectF.left, rectF.top, rectF.left, line_start-0f, paint);
            tempCanvas01.drawLine(rectF.left, rectF.bottom-0f, rectF.left, line_stop-0f, paint);
            tempCanvas01.drawLine(rectF.right-0f, rectF.top, rectF.right-0f, line_start-0f, paint);
            tempCanvas01.drawLine(rectF.right-0f, rectF.bottom-0f, rectF.right-0f, line_stop-0f, paint);

            //Draw text
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1f);
            // The text size is 32% of the cell width. Subtracting half of (ascent + descent) from
            // the center y places the glyphs' vertical middle at the cell center.
            paint.setTextSize( (int)(lottoButton_Bitmap_Width/100.0*32.0) );
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
            tempCanvas01.drawText(""+(i+1), lottoButton_Bitmap_Width/2f, lottoButton_Bitmap_Height/2f-((paint.ascent()+paint.descent())/2f), paint);

            lottoButtonBitmap01[i] = Bitmap.createBitmap(tempBitmap01);

            // second Bitmap
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1f);
            paint.setColor(Color.BLACK);
            tempCanvas02.drawRect(rectF,paint);
            tempCanvas02.drawBitmap(tempBitmap01, 0, 0, null);

            lottoButtonBitmap02[i] = Bitmap.createBitmap(tempBitmap02);

            // third Bitmap
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1f);
            paint.setColor(Color.BLUE);
            tempCanvas03.drawRect(rectF,paint);
            tempCanvas03.drawBitmap(tempBitmap01, 0, 0, null);

            lottoButtonBitmap03[i] = Bitmap.createBitmap(tempBitmap03);

            // The temporary bitmaps are recycled only after the stored bitmaps have been created
            // from them.
            tempBitmap01.recycle();
            tempBitmap02.recycle();
            tempBitmap03.recycle();
        }

        // The info bitmaps are 4 and 7 cell widths wide and stay blank here; refreshLotto replaces
        // them with drawn versions.
        int lottoInfo_Bitmap_Width_Default = 100*4, lottoInfo_Bitmap_Height_Default=100;
        int lottoInfo_Bitmap_Width = (int)(lottoInfo_Bitmap_Width_Default * MyLib.zoomWidth);
        int lottoInfo_Bitmap_Height = (int)(lottoInfo_Bitmap_Height_Default * MyLib.zoomHeight);
        lottoInfo01 = Bitmap.createBitmap(lottoInfo_Bitmap_Width, lottoInfo_Bitmap_Height, Bitmap.Config.ARGB_8888);

        lottoInfo_Bitmap_Width_Default = 100*7;
        lottoInfo_Bitmap_Width = (int)(lottoInfo_Bitmap_Width_Default * MyLib.zoomWidth);
        lottoInfo02 = Bitmap.createBitmap(lottoInfo_Bitmap_Width, lottoInfo_Bitmap_Height, Bitmap.Config.ARGB_8888);

        //make lotto button array start
        LinearLayout tempLL0 = new LinearLayout(getActivity());
        LinearLayout.LayoutParams tempLLLP0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        tempLL0.setLayoutParams(tempLLLP0);
        tempLL0.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tempLL1 = null;
        for ( i=0; i<45; i++ ){

            // Rows hold seven cells. 45 = 6×7+3, so the last number row holds 43–45 followed by
            // info01, and info02 gets a row of its own.
            if ( i%7== 0){
                tempLL1 = new LinearLayout(getActivity());
                LinearLayout.LayoutParams tempLLLP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                tempLL1.setLayoutParams(tempLLLP1);
                tempLL1.setOrientation(LinearLayout.HORIZONTAL);
                tempLL1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            lottoButton_iv[i] = new ImageView(getActivity());
            lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            lottoButton_iv[i].setLayoutParams(lp);

            tempLL1.addView(lottoButton_iv[i]);

            // The view id equals the array index, which the click listener reads back to find its
            // entry.
            lottoButton_iv[i].setId(i);
            lottoButton_iv[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clicks cycle the state: 0 goes to 1, 2 goes to 0, and 1 goes to 2.
                    int myId = v.getId();

                    if (lottoNumState[myId] == 0) {
                        lottoNumState[myId] = 1;
                    } else if (lottoNumState[myId] == 2) {
                        lottoNumState[myId] = 0;
                    } else {
                        // When five entries are already fixed, a click on an expected cell clears
                        // it instead of fixing it, which caps fixed numbers at five.
                        int cntNum = 0;
                        for (int i = 0; i < 45; i++) if ( lottoNumState[i] == 2 ) cntNum++;
                        if ( cntNum == 5 ) {
                            lottoNumState[myId] = 0;
                        } else {
                            lottoNumState[myId] = 2;
                        }
                    }
                    refreshLotto();
                } });

            if (i == 44) {
                lottoInfo01_iv = new ImageView(getActivity());
                lottoInfo01_iv.setImageBitmap(lottoInfo01);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                lottoInfo01_iv.setLayoutParams(lp1);
                tempLL1.addView(lottoInfo01_iv);
            }

            if ((i+1)%7==0 || i==44) {
                tempLL0.addView(tempLL1);

                if (i==44) {
                    tempLL1 = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams tempLLLP1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                    tempLL1.setLayoutParams(tempLLLP1);
                    tempLL1.setOrientation(LinearLayout.HORIZONTAL);
                    tempLL1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    lottoInfo02_iv = new ImageView(getActivity());
                    lottoInfo02_iv.setImageBitmap(lottoInfo02);
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                    lottoInfo02_iv.setLayoutParams(lp1);
                    tempLL1.addView(lottoInfo02_iv);

                    tempLL0.addView(tempLL1);
                }
            }
        }
        return tempLL0;
    }

    /**
     * Shows the matching image for each cell and redraws both info bitmaps from fresh counts. It
     * then enables make-all only when at least six numbers are marked, and saves the state. Each
     * call creates new info bitmaps.
     */
    public void refreshLotto(){

        float lottoButton_Bitmap_Width_Default = 100f, lottoButton_Bitmap_Height_Default=100f;
        float lottoButton_Bitmap_Width = lottoButton_Bitmap_Width_Default * MyLib.zoomWidth;
        float lottoButton_Bitmap_Height = lottoButton_Bitmap_Height_Default * MyLib.zoomHeight;

        float lottoButton_Border_Width = lottoButton_Bitmap_Width * 0.55f;
        float lottoButton_Border_Height = lottoButton_Bitmap_Height * 0.75f;

        Paint paint = new Paint();

        for (int i=0; i<45; i++) {
            if (lottoNumState[i] == 2) {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap03[i]);
            } else if (lottoNumState[i] == 1) {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap02[i]);
            } else {
                lottoButton_iv[i].setImageBitmap(lottoButtonBitmap01[i]);
            }
        }

        int lottoInfo_Bitmap_Width_Default = 100*4, lottoInfo_Bitmap_Height_Default=100;
        int lottoInfo_Bitmap_Width = (int)(lottoInfo_Bitmap_Width_Default * MyLib.zoomWidth);
        int lottoInfo_Bitmap_Height = (int)(lottoInfo_Bitmap_Height_Default * MyLib.zoomHeight);

        lottoInfo01 = Bitmap.createBitmap(lottoInfo_Bitmap_Width, lottoInfo_Bitmap_Height, Bitmap.Config.ARGB_8888);
        Canvas lottoInfo01_canvas = new Canvas(lottoInfo01);

        // text area starts at the button border and spans three more button widths
        RectF rectF = new RectF( (lottoButton_Bitmap_Width-lottoButton_Border_Width)/2f,
                (lottoButton_Bitmap_Height-lottoButton_Border_Height)/2f,
                lottoButton_Bitmap_Width*3f+(lottoButton_Bitmap_Width-lottoButton_Border_Width)/2f+lottoButton_Border_Width-1f,
                (lottoButton_Bitmap_Height-80f)/2f+lottoButton_Border_Height-1f );

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.BLACK);

        //Draw text
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setTextSize( (int)(lottoButton_Bitmap_Width/100.0*20.0) );
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));

        // Counts entries with state 2 as fixed and entries with state 1 as expected.
        int fixedCnt = 0, expectCnt = 0;
        for ( int i=0; i<45; i++ ) {
            if ( lottoNumState[i]==2 ) fixedCnt++;
            else if ( lottoNumState[i]==1 ) expectCnt++;
        }
        String string1, string2, string3;

        int targetCnt = fixedCnt + expectCnt;
        string1 = "고정수 " + fixedCnt + "개 + 예상수 " + expectCnt + "개 = 총예상수 " + targetCnt + "개";
        // A full combination needs six numbers in total, so fewer than six marked numbers disables
        // make-all.
        if ( targetCnt < 6) {
            string2 = "완전조합 불가(총예상수 6개 이상 필요)";
            buttonMakeAll.setEnabled(false);
        }
        else {
            // Computes C(expectCnt, 6−fixedCnt) as a ratio of falling products. For example, 2
            // fixed and 7 expected gives 7·6·5·4 = 840 over 4·3·2·1 = 24, which is 35
            // combinations.
            long dividend = 1;
            long divisor = 1;
            for (int i=0; i<6-fixedCnt; i++){
                dividend *= (expectCnt-i);
                divisor *= (6-fixedCnt-i);
            }
            long allCnt = dividend/divisor;
            string2 = "완전조합 " + allCnt + "개";
            buttonMakeAll.setEnabled(true);
        }
        string3 = "";

        // Draws three text lines: the middle one centered vertically in rectF, and the others one
        // line height (descent − ascent) above and below it.
        lottoInfo01_canvas.drawText(string1, rectF.left, rectF.top + rectF.height() / 2f - ((paint.ascent() + paint.descent()) / 2f) + (paint.descent() - paint.ascent()) * -1f, paint);
        lottoInfo01_canvas.drawText(string2, rectF.left, rectF.top + rectF.height() / 2f - ((paint.ascent() + paint.descent()) / 2f) + (paint.descent() - paint.ascent()) * 0f, paint);
        lottoInfo01_canvas.drawText(string3, rectF.left, rectF.top+ rectF.height()/2f-((paint.ascent()+paint.descent())/2f) + (paint.descent()-paint.ascent())*1f, paint);

        lottoInfo01_iv.setImageBitmap(lottoInfo01);

        lottoInfo_Bitmap_Width_Default = 100*7;
        lottoInfo_Bitmap_Width = (int)(lottoInfo_Bitmap_Width_Default * MyLib.zoomWidth);

        lottoInfo02 = Bitmap.createBitmap(lottoInfo_Bitmap_Width, lottoInfo_Bitmap_Height, Bitmap.Config.ARGB_8888);
        Canvas lottoInfo02_canvas = new Canvas(lottoInfo02);

        // The second info bitmap uses the same text rectangle as the first.
        rectF = new RectF(rectF);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.BLACK);

        //Draw text
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setTextSize( (int)(lottoButton_Bitmap_Width/100.0*20.0) );
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));

        fixedCnt = 0; expectCnt = 0;
        for ( int i=0; i<45; i++ ) {
            if ( lottoNumState[i]==2 ) fixedCnt++;
            else if ( lottoNumState[i]==1 ) expectCnt++;
        }

        float chance1=0f, chance2=0f, chance3=0f;
        // chance1 is the chance that all fixed numbers are among the 6 winners, taken from index
        // fixedCnt. For fixedCnt 1 it is C(6,1)/C(45,1) = 6/45. chance2 clamps a zero count to 1,
        // so the result is forced back to 0 below.
        float[] baseArr = chance2(fixedCnt, 6, 45);
        chance1 = baseArr[fixedCnt];
        if ( fixedCnt==0 ) chance1=0f;

        if ( expectCnt>0 ) {
            // Only 45−fixedCnt numbers and 6−fixedCnt winners remain after the fixed ones. The
            // index min(expectCnt, 6−fixedCnt) picks the chance that this many expected numbers
            // hit. For 0 fixed and 6 expected that is 1/C(45,6).
            baseArr = chance2(expectCnt, 6-fixedCnt, 45-fixedCnt);
            chance2 = baseArr[ (expectCnt<6-fixedCnt) ? (expectCnt) : (6-fixedCnt) ];
        }

        // Multiplies the two chances when both are positive, uses the one positive chance when
        // only one is, and gives 0 otherwise.
        if ( chance1 > 0 && chance2 == 0 ) chance3 = chance1;
        else if ( chance1 == 0 && chance2 > 0 ) chance3 = chance2;
        else if ( chance1 > 0 && chance2 > 0 ) chance3 = chance1 * chance2;
        else chance3 = 0f;

        // Shows each chance as a percentage with eight decimals and a dashed placeholder when it
        // is 0. The third line also requires at least six marked numbers.
        string1 = "고정수 " + fixedCnt + "개에 당첨번호" + fixedCnt + "수가 포함될 확률: "+ ((chance1 > 0) ? String.format("%.8f", chance1*100f) + "%" : "--.--------%");
        string2 = "예상수 " + expectCnt + "개에 당첨번호" + ((expectCnt<6-fixedCnt) ? (expectCnt) : (6-fixedCnt) ) + "수가 포함될 확률: "+ ((chance2 > 0) ? String.format("%.8f", chance2*100f) + "%" : "--.--------%");
        string3 = "당첨번호 6수에 대해 고정수+예상수가 모두 적중할 확률: "+ ((chance3 > 0 && (fixedCnt+expectCnt>=6) ) ? String.format("%.8f", chance3*100f) + "%" : "--.--------%");

        lottoInfo02_canvas.drawText(string1, rectF.left, rectF.top + rectF.height() / 2f - ((paint.ascent() + paint.descent()) / 2f) + (paint.descent() - paint.ascent()) * -1f, paint);
        lottoInfo02_canvas.drawText(string2, rectF.left, rectF.top + rectF.height() / 2f - ((paint.ascent() + paint.descent()) / 2f) + (paint.descent() - paint.ascent()) * 0f, paint);
        lottoInfo02_canvas.drawText(string3, rectF.left, rectF.top+ rectF.height()/2f-((paint.ascent()+paint.descent())/2f) + (paint.descent()-paint.ascent())*1f, paint);

        lottoInfo02_iv.setImageBitmap(lottoInfo02);

        // Saves the state as "v,v,…," under the main key every time. The second key is updated
        // only when some entry is nonzero, and reset restores from it. One commit covers both
        // keys.
        String linkString="";
        for ( int i=0; i<45; i++ ) linkString += ""+lottoNumState[i]+",";
        ed.putString("prefLottoNumStateString", linkString);
        linkString = "";

        boolean flagZero = true;
        for (int i=0; i<45; i++) {
            if ( lottoNumState[i] != 0 ) { flagZero=false; break;}
        }
        if ( flagZero !=true ) {
            for ( int i=0; i<45; i++ ) linkString += ""+lottoNumState[i]+",";
            ed.putString("prefLottoNumStateString_second", linkString);
        }
        ed.commit();

    }

    /**
     * Returns hypergeometric probabilities. tempF[i] = C(takeCnt,i)·C(totalCnt−takeCnt,
     * fixedCnt−i)/C(totalCnt, fixedCnt) is the chance that exactly i of fixedCnt chosen numbers
     * fall among takeCnt winners out of totalCnt. The array length is min(fixedCnt, takeCnt)+1.
     */
    public float[] chance2(int fixedCnt, int takeCnt, int totalCnt){

        int tot;

        // Out-of-range inputs are replaced: a total outside 1–45 becomes 45, and a take or count
        // outside 1–total becomes 1.
        if ( totalCnt<1 || 45<totalCnt ) totalCnt=45;
        if ( takeCnt<1 || totalCnt<takeCnt ) takeCnt=1;
        if ( fixedCnt<1 || totalCnt<fixedCnt ) fixedCnt=1;

        if ( fixedCnt < takeCnt ) tot = fixedCnt;
        else tot = takeCnt;

        float[] tempF = new float[tot+1];
        for ( int i=0; i<=takeCnt; i++ ) {
            if ( i>tot ) break;
            if ( i>fixedCnt ) break;

            // Each binomial is built step by step in float: multiplying by (n−j) then dividing by
            // (k−j) for j from 0 gives C(n,k). For example, C(6,2) = 1·6/2·5/1 = 15.
            float a1 = 1f;
            for ( int j=0; j<i; j++ ) {
                a1 = a1 * (takeCnt-j) / (i-j);
            }

            float b1 = 1f;
            for ( int j=0; j<fixedCnt-i; j++ ) {
                b1 = b1 * (totalCnt-takeCnt-j) / (fixedCnt-i-j);
            }

            float c1 = 1f;
            for ( int j=0; j<fixedCnt; j++ ) {
                c1 = c1 * (totalCnt-j) / (fixedCnt-j);
            }

            tempF[i] = a1 * b1 / c1;
        }

        return tempF;
    }

    // Implementing Fisher–Yates shuffle
    public void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++)
        {
            // Swaps element i with a random position from i to the end. For 45 elements, i = 0
            // draws from 0–44 and the final step can only pick itself.
            int index = i + rnd.nextInt(ar.length - i);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }


}
