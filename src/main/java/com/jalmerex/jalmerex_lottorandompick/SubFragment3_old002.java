/*
 * Shows the 45 lotto numbers as a grid of drawn bitmaps, seven per row, where each number is
 * blank, predicted or fixed as held in lottoNumState, and keeps that state in SharedPreferences.
 * onCreateView restores the saved state, wires the buttons and calls refreshLotto. refreshLotto
 * redraws every cell, a summary of counts and full-combination size, and a panel of hit
 * probabilities computed by chance2, then writes the state back. Cell taps and the reset button
 * change the array and call refreshLotto again, so the drawing and the stored string are rebuilt
 * after each change. The make-all button passes the array in a Bundle to a new SubFragment4 and
 * hides this fragment.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Random;

public class SubFragment3_old002 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    //lottoNumState : 0=공란, 1=예상수, 2=고정수
    int[] lottoNumState = new int[45];

    Button buttonReset;

    Button button_load_sf3;
    Button button_save_sf3;
    Button buttonMakeAll;

    TextView myLottoTotal;

    /**
     * Both are set in onCreateView before the first refreshLotto call, and the single editor ed is
     * reused by every save in refreshLotto, so refreshLotto must not run before onCreateView has
     * assigned them.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor ed;

    private OnFragmentInteractionListener mListener;

    public SubFragment3_old002() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2; onCreate reads
     * them back under the same keys.
     */
    public static SubFragment3_old002 newInstance(String param1, String param2) {
        SubFragment3_old002 fragment = new SubFragment3_old002();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor, which leaves
        // both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragment3::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment3::onCreateView");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.subfragment3, container, false);

        // The preferences are opened from the application context rather than the activity, and ed
        // is created once here for refreshLotto to reuse.
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();
        //숫자 가져오기
        String gotLottoNumStateString_sf3 = prefs.getString("prefLottoNumStateString", "");
        // The saved form is the 45 values joined by commas with a trailing comma, as refreshLotto
        // writes it. Only values 0 to 2 are copied in, so any other entry leaves that number at
        // its default 0 (blank).
        if (gotLottoNumStateString_sf3 != "") {
            String[] array_gotLottoNumStateString_sf3 = gotLottoNumStateString_sf3.split(",");
            int itemDataIndex = 0;
            for (int index = 0; index < 45; index++) {
                itemDataIndex = Integer.parseInt(array_gotLottoNumStateString_sf3[index]);
                if ((itemDataIndex >= 0) && (itemDataIndex <= 2) ) {
                    lottoNumState[index] = itemDataIndex;
                }
            }
        }

        button_save_sf3 = (Button) rootView.findViewById(R.id.button_save_sf3);
        button_save_sf3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            }
        });

        button_load_sf3 = (Button) rootView.findViewById(R.id.button_load_sf3);
        button_load_sf3.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            }
        });

        buttonMakeAll = (Button) rootView.findViewById(R.id.buttonMakeAll);
        buttonMakeAll.setOnClickListener(new Button.OnClickListener() {
            // Hands the current state to the full-combination screen. A new SubFragment4 gets the
            // array under myLottoNumState with the order makeAll, and is added into
            // child_fragment2 of the parent's child fragment manager under tag SubFragment4. This
            // fragment, found by its tag SubFragment3, is hidden in the same transaction, so both
            // changes apply together. refreshLotto enables the button only while six or more
            // numbers are marked.
            public void onClick(View v) {
                // Both lookups go through the parent's child fragment manager. fragment3 must be
                // this fragment registered under tag SubFragment3 for the hide below to act on it,
                // and fragment4 is only logged.
                Fragment fragment3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment fragment4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
                Log.d("My Log", "fragment3=" + fragment3);
                Log.d("My Log", "fragment4=" + fragment4);
                Fragment subFragment4 = new SubFragment4();
                Bundle bundle = new Bundle();
                bundle.putString("myData", "It's From SubFragment3");
                bundle.putString("myOrder", "makeAll");
                bundle.putIntArray("myLottoNumState", lottoNumState);
                subFragment4.setArguments(bundle);
                FragmentTransaction ft = getParentFragment().getChildFragmentManager().beginTransaction();
                ft.add(R.id.child_fragment2, subFragment4, "SubFragment4");
                ft.hide(fragment3);
                ft.commit();
            }
        });

        buttonReset = (Button) rootView.findViewById(R.id.buttonReset);
        buttonReset.setOnClickListener(new Button.OnClickListener() {
            // Reset toggles. When any number is marked it clears all of them. Only when every
            // number is already blank does it refill them, either at random or from the last
            // non-blank state.
            public void onClick(View v) {
                boolean allZero = true;
                for (int i = 0; i < 45; i++) {
                    if (lottoNumState[i] != 0) {
                        allZero = false;
                        break;
                    }
                }

                if (allZero == true) {
                    //숫자 가져오기 ----------------------------------------
                    boolean prefAlterReset = prefs.getBoolean("prefAlterReset", false);
                    // Random refill: ar holds 0 to 44, the shuffle permutes it, and the first
                    // shuffleNumber entries are distinct indices that become predicted. With the
                    // default 45 every number becomes predicted; with 10, ten random numbers do.
                    if ( prefAlterReset == true ) {
                        int shuffleNumber = prefs.getInt("prefResetAmount", 45);
                        int[] ar = new int[45];
                        for (int i = 0; i < ar.length; i++) {ar[i] = i;}
                        shuffleArray(ar);
                        for (int i = 0; i < 45; i++) {lottoNumState[i] = 0;}
                        for (int i = 0; i < shuffleNumber; i++) {lottoNumState[ar[i]] = 1;}
                    } else {
                        // prefLottoNumStateString_second is written by refreshLotto only for
                        // states with at least one mark, so this restores the last selection that
                        // was not all blank.
                        String gotLottoNumStateString_sf3 = prefs.getString("prefLottoNumStateString_second", "");
                        if (gotLottoNumStateString_sf3 != "") {
                            String[] array_gotLottoNumStateString_sf3 = gotLottoNumStateString_sf3.split(",");
                            int itemDataIndex = 0;
                            for (int index = 0; index < 45; index++) {
                                itemDataIndex = Integer.parseInt(array_gotLottoNumStateString_sf3[index]);
                                if ((itemDataIndex >= 0) && (itemDataIndex <= 2) ) {
                                    lottoNumState[index] = itemDataIndex;
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < 45; i++) {
                        lottoNumState[i] = 0;
                    }
                }
                // Redrawing also saves the new state to preferences.
                refreshLotto(rootView);
            }
        });

        // First draw of the grid; it also saves the state that was just loaded.
        refreshLotto(rootView);

        return rootView;
    }


    /**
     * Forwards the Uri to the host activity, and does nothing after onDetach has cleared the
     * listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other host stops attachment
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Each lifecycle callback from here to onDestroy calls its super method and then only logs.
     */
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
        Log.d(MyData.TAG, "SubFragment3::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment3::onDestroy");
    }

    /**
     * Builds a fresh view tree on each call: rows of number cells, a summary after number 45, and
     * a probability panel below it. The tree is swapped into layout_temp and the state is then
     * saved. Cell listeners call back into this method with the same rootView, so every tap
     * rebuilds the whole grid.
     */
    public void refreshLotto(final View rootView) {

        //화면해상도 등 기본정보를 가져온다.
        Display display = ((WindowManager) getActivity().getSystemService(getActivity().getApplicationContext().WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // Sizes are designed for an 800 by 1280 screen and scaled by these ratios. On a 1080 by
        // 1920 display they are 1.35 and 1.5, so each cell bitmap below is 135 by 150 pixels.
        float screenRate_width = (float) screenWidth / 800;
        float screenRate_height = (float) screenHeight / 1280;

        LinearLayout layout_num_top = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params_temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT
                , 0.0f);
        layout_num_top.setLayoutParams(params_temp);
        layout_num_top.setOrientation(LinearLayout.VERTICAL);

        //모든 그리기에 같은 Paint를 계속 사용한다.
        Paint paint1_1 = new Paint();
        // Holds the current row. A new row starts at each index divisible by 7, so the numbers
        // fill six rows of 7 and a seventh row with only 43 to 45.
        LinearLayout layout_base_line = null;
        for (int index = 0; index < 45; index++) {
            if (index % 7 == 0) {
                layout_base_line = new LinearLayout(getActivity());
                LinearLayout.LayoutParams params_temp_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT
                        , 0.0f);
                layout_base_line.setLayoutParams(params_temp_line);
                layout_base_line.setOrientation(LinearLayout.HORIZONTAL);
                layout_base_line.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            int bitmap_base_width_large = (int)(100 * screenRate_width);    //bitmap1-1
            int bitmap_base_height_large = (int)(100 * screenRate_height);  //bitmap1-1 및 bitmap2
            int bitmap_base_width_small = bitmap_base_width_large * 4;  //bitmap2

            //bitmap1-1 만들기 : 공란, 예상수, 고정수
            Bitmap bitmap1_1 = Bitmap.createBitmap(bitmap_base_width_large, bitmap_base_height_large, Bitmap.Config.ARGB_8888);
            Canvas canvas1_1 = new Canvas(bitmap1_1);
            // The number box is 55% of the cell width and 75% of its height, centred in the cell.
            // For a 135 by 150 cell it is 74 by 112 with left 30 and top 19, and its right and
            // bottom are inclusive, hence the minus 1.
            int lotto_rect_width = (int) (bitmap_base_width_large * 0.55);
            int lotto_rect_height = (int) (bitmap_base_height_large * 0.75);
            Rect lotto_rect = new Rect((bitmap_base_width_large-lotto_rect_width)/2
                    , (bitmap_base_height_large-lotto_rect_height)/2
                    , (bitmap_base_width_large-lotto_rect_width)/2+lotto_rect_width-1
                    , (bitmap_base_height_large-lotto_rect_height)/2+lotto_rect_height-1);
            // Fixed numbers get a blue fill and predicted ones a black fill. Blank numbers get no
            // fill, so only the red outline and the digits show.
            if (lottoNumState[index] == 2) {//고정수
                paint1_1.setStyle(Paint.Style.FILL);
                paint1_1.setStrokeWidth(1);
                paint1_1.setColor(Color.BLUE);
                canvas1_1.drawRect(lotto_rect, paint1_1);
            } else if (lottoNumState[index] == 1) {//예상수
                paint1_1.setStyle(Paint.Style.FILL);
                paint1_1.setStrokeWidth(1);
                paint1_1.setColor(Color.BLACK);
                canvas1_1.drawRect(lotto_rect, paint1_1);
            }
            // The red outline is the full top and bottom edges plus side stubs covering the top
            // and bottom 20% of the box height, which leaves the middle of each side open. padding
            // is 0, so the offsets below do not move anything.
            paint1_1.setStrokeCap(Paint.Cap.SQUARE);
            paint1_1.setStrokeJoin(Paint.Join.MITER);
            paint1_1.setStyle(Paint.Style.STROKE);
            paint1_1.setStrokeWidth(3);
            paint1_1.setColor(Color.RED);
            int padding = 0;
            canvas1_1.drawLine(lotto_rect.left, lotto_rect.top, lotto_rect.right+padding, lotto_rect.top, paint1_1);
            canvas1_1.drawLine(lotto_rect.left, lotto_rect.bottom-padding, lotto_rect.right-padding, lotto_rect.bottom-padding, paint1_1);
            final double division_rate_final_a = 0.2;
            canvas1_1.drawLine(lotto_rect.left, lotto_rect.top, lotto_rect.left, lotto_rect.top+(int)(lotto_rect.height()*division_rate_final_a)-padding, paint1_1);
            canvas1_1.drawLine(lotto_rect.left, lotto_rect.bottom+padding, lotto_rect.left, lotto_rect.top+(int)(lotto_rect.height()*(1-division_rate_final_a))+padding, paint1_1);
            canvas1_1.drawLine(lotto_rect.right+padding, lotto_rect.top, lotto_rect.right+padding, lotto_rect.top+(int)(lotto_rect.height()*division_rate_final_a)+padding, paint1_1);
            canvas1_1.drawLine(lotto_rect.right+padding, lotto_rect.bottom+padding, lotto_rect.right+padding, lotto_rect.top+(int)(lotto_rect.height()*(1-division_rate_final_a))+padding, paint1_1);

            //num 문자입력하기
            int textHeightRate1 = 32;
            // Text size scales with cell width: 32 at the 100-pixel design width, and 43 for a
            // 135-pixel cell.
            textHeightRate1 = (int)((double)textHeightRate1 * (double)((double)bitmap_base_width_large / 100));
            paint1_1.setStyle(Paint.Style.FILL);
            paint1_1.setStrokeWidth(1);
            paint1_1.setTextSize(textHeightRate1);
            paint1_1.setTextAlign(Paint.Align.CENTER);
            paint1_1.setColor(Color.RED);
            paint1_1.setAntiAlias(true);
            paint1_1.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
            // The label is index+1, so the cells show 1 to 45. The baseline is half the height
            // minus the mean of ascent (negative) and descent, which centres the glyphs
            // vertically.
            canvas1_1.drawText(String.valueOf(index + 1), bitmap_base_width_large / 2
                    , bitmap_base_height_large / 2 - (paint1_1.ascent() + paint1_1.descent()) / 2, paint1_1);

            //bitmap1-1 적용하기
            ImageView imageView1_1c = new ImageView(getActivity());
            imageView1_1c.setImageBitmap(bitmap1_1);
            LinearLayout.LayoutParams params_temp2_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT
                    , 0.0f);
            imageView1_1c.setLayoutParams(params_temp2_1);
            layout_base_line.addView(imageView1_1c);

            //가져온 내용에 따라 imageView에 이벤트 집어넣기
            imageView1_1c.setId(index);
            imageView1_1c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping cycles blank to predicted to fixed and back to blank. A predicted
                    // number goes straight back to blank instead of becoming fixed when exactly
                    // five fixed numbers already exist.
                    int lotto_item_id = v.getId();
                    if (lottoNumState[lotto_item_id] == 0) {
                        lottoNumState[lotto_item_id] = 1;
                    } else if (lottoNumState[lotto_item_id] == 2) {
                        lottoNumState[lotto_item_id] = 0;
                    } else if (lottoNumState[lotto_item_id] == 1) {
                        //gotLottoNumState의 고정수 개수를 가져온다.
                        int gotLottoNumState2Amount = 0;
                        for (int i = 0; i < 45; i++) {
                            if (lottoNumState[i] == 2) {
                                gotLottoNumState2Amount++;
                            }
                        }
                        //고정수는 5개까지만 둘 수 있다.
                        if (gotLottoNumState2Amount == 5) {
                            lottoNumState[lotto_item_id] = 0;
                        } else {
                            lottoNumState[lotto_item_id] = 2;
                        }
                    }
                    refreshLotto(rootView);
                }
            });

            //bitmap2 만들기 : 고정수/예상수 개수, 완전조합 수
            if (index == 44) {
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap_base_width_small, bitmap_base_height_large, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap2);
                int bitmap2_width_rate = 3;
                int bitmap2_height_rate = 80;
                // The text box starts at the same left inset as a number box and spans three cell
                // widths plus one box width. At 135 pixels per cell that is 479 pixels, starting
                // at x=30.
                int bitmap2_rect_width = (int) (bitmap_base_width_large * bitmap2_width_rate + bitmap_base_width_large * 0.55);
                Rect bitmap2_rect = new Rect((bitmap_base_width_large - (int) (bitmap_base_width_large * 0.55)) / 2
                        , (bitmap_base_height_large - (int) (bitmap_base_height_large * 0.75)) / 2
                        , (bitmap_base_width_large - (int) (bitmap_base_width_large * 0.55)) / 2 + bitmap2_rect_width - 1
                        , (bitmap_base_height_large - bitmap2_height_rate) / 2 + (int) (bitmap_base_height_large * 0.75) - 1);
                // paint2 is the same object as paint1_1, so the left alignment and smaller size
                // set here replace the cell settings. This works because index 44 is the last cell
                // drawn with it.
                Paint paint2 = paint1_1;
                paint2.setStyle(Paint.Style.FILL);
                paint2.setStrokeWidth(1);
                paint2.setColor(Color.BLACK);

                //num 문자입력하기
                int textHeightRate2 = 20;
                textHeightRate2 = (int) ((double) textHeightRate2 * (double) ((double) bitmap_base_width_large / 100));
                paint2.setStyle(Paint.Style.FILL);
                paint2.setStrokeWidth(1);
                paint2.setTextSize(textHeightRate2);
                paint2.setTextAlign(Paint.Align.LEFT);
                paint2.setColor(Color.BLACK);
                paint2.setAntiAlias(true);
                paint2.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));

                // Counts predicted (state 1) into hitEnough and fixed (state 2) into
                // determinedNumAmount.
                int hitEnough = 0;
                int determinedNumAmount = 0;
                for (int i = 0; i < 45; i++) {
                    if (lottoNumState[i] == 2) {
                        determinedNumAmount++;
                    } else if (lottoNumState[i] == 1) {
                        hitEnough++;
                    }
                }
                int totalNumAmount = hitEnough + determinedNumAmount;
                String s_temp1 = "고정수 " + determinedNumAmount + "개 + 예상수 " + hitEnough + "개 = 총예상수 " + totalNumAmount + "개";
                String s_temp2;
                if (totalNumAmount >= 6) {
                    // Full combinations choose the 6 - fixed remaining numbers from the predicted
                    // ones, C(hitEnough, 6 - fixed), built as a falling product over a factorial.
                    // With 2 fixed and 6 predicted it is 6*5*4*3 / 4*3*2*1 = 360 / 24 = 15. The
                    // division is exact because a product of k consecutive integers is divisible
                    // by k!.
                    long numerator = 1;
                    long denominator = 1;
                    for (int i = 0; i < 6 - determinedNumAmount; i++) {
                        numerator = numerator * (hitEnough - i);
                        denominator = denominator * (6 - determinedNumAmount - i);
                    }
                    s_temp2 = "완전조합 " + (long) (numerator / denominator) + "개";
                    // The make-all button follows this branch: it is enabled only while at least
                    // six numbers are marked.
                    buttonMakeAll.setEnabled(true);
                } else {
                    buttonMakeAll.setEnabled(false);
                    s_temp2 = "완전조합 불가(총예상수 6개 이상 필요)";
                }
                // The three lines are centred on the box's middle line and offset by minus one,
                // zero and plus one line heights (descent minus ascent). The third line is empty
                // in this summary.
                canvas2.drawText(s_temp1, bitmap2_rect.left
                        , bitmap2_rect.top + bitmap2_rect.height() / 2 - (paint2.ascent() + paint2.descent()) / 2 + (paint2.descent() - paint2.ascent()) * -1, paint2);
                canvas2.drawText(s_temp2, bitmap2_rect.left
                        , bitmap2_rect.top + bitmap2_rect.height() / 2 - (paint2.ascent() + paint2.descent()) / 2 + (paint2.descent() - paint2.ascent()) * 0, paint2);
                canvas2.drawText("", bitmap2_rect.left
                        , bitmap2_rect.top + bitmap2_rect.height() / 2 - (paint2.ascent() + paint2.descent()) / 2 + (paint2.descent() - paint2.ascent()) * 1, paint2);

                ImageView imageView2 = new ImageView(getActivity());
                imageView2.setImageBitmap(bitmap2);
                LinearLayout.LayoutParams params_temp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT
                        , 0.0f);
                imageView2.setLayoutParams(params_temp2);
                layout_base_line.addView(imageView2);
            }

            // A row is attached once it holds 7 cells, or after the last number. At index 44 one
            // more row is added below, holding the probability panel, which is seven cells wide
            // (four cells times 7/4).
            if (((index + 1) % 7 == 0) || (index == 44)) {
                layout_num_top.addView(layout_base_line);
                if ( index == 44 ) {
                    layout_base_line = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams params_temp_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                            , LinearLayout.LayoutParams.WRAP_CONTENT
                            , 0.0f);
                    layout_base_line.setLayoutParams(params_temp_line);
                    layout_base_line.setOrientation(LinearLayout.HORIZONTAL);
                    layout_base_line.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap_base_width_small*7/4, bitmap_base_height_large, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(bitmap2);
                    int bitmap2_width_rate = 3;
                    int bitmap2_height_rate = 80;
                    int bitmap2_rect_width = (int) (bitmap_base_width_large * bitmap2_width_rate + bitmap_base_width_large * 0.55);
                    Rect bitmap2_rect = new Rect((bitmap_base_width_large - (int) (bitmap_base_width_large * 0.55)) / 2
                            , (bitmap_base_height_large - (int) (bitmap_base_height_large * 0.75)) / 2
                            , (bitmap_base_width_large - (int) (bitmap_base_width_large * 0.55)) / 2 + bitmap2_rect_width - 1
                            , (bitmap_base_height_large - bitmap2_height_rate) / 2 + (int) (bitmap_base_height_large * 0.75) - 1);
                    Paint paint2 = paint1_1;
                    paint2.setStyle(Paint.Style.FILL);
                    paint2.setStrokeWidth(1);
                    paint2.setColor(Color.BLACK);

                    //num 문자입력하기
                    int textHeightRate2 = 20;
                    textHeightRate2 = (int) ((double) textHeightRate2 * (double) ((double) bitmap_base_width_large / 100));
                    paint2.setStyle(Paint.Style.FILL);
                    paint2.setStrokeWidth(1);
                    paint2.setTextSize(textHeightRate2);
                    paint2.setTextAlign(Paint.Align.LEFT);
                    paint2.setColor(Color.BLACK);
                    paint2.setAntiAlias(true);
                    paint2.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));

                    //고정수, 예상수 적중확률
                    int hitEnough = 0;
                    int determinedNumAmount = 0;
                    for (int i = 0; i < 45; i++) {
                        if (lottoNumState[i] == 2) {
                            determinedNumAmount++;
                        } else if (lottoNumState[i] == 1) {
                            hitEnough++;
                        }
                    }

                    // The chance that all d fixed numbers are among the 6 winners out of 45 is
                    // C(6,d)/C(45,d). For d=2, chance2 returns 15/990, about 0.01515, at index 2.
                    // With d=0, chance2 clamps x to 1, so the value read at index 0 is replaced by
                    // 0 to mean there is nothing to show.
                    float determinedChance = chance2(determinedNumAmount, 6, 45)[determinedNumAmount];
                    if (determinedNumAmount == 0) {
                        determinedChance = 0;
                    }
                    // Once the fixed numbers are counted, 6 - d winning numbers remain among the
                    // other 45 - d. hitNumAmount is how many of them the predicted set can hold at
                    // most: min(predicted, 6 - d).
                    int remainNumAmount = 6 - determinedNumAmount;
                    int hitNumAmount;
                    if (hitEnough < remainNumAmount) {
                        hitNumAmount = hitEnough;
                    } else {
                        hitNumAmount = remainNumAmount;
                    }
                    float hitChance;
                    if (hitEnough > 0) {
                        // The chance that exactly hitNumAmount of the predicted numbers are
                        // winners in the reduced pool. With no fixed and 10 predicted numbers it
                        // is C(6,6)*C(39,4)/C(45,10).
                        hitChance = chance2(hitEnough, remainNumAmount, 45 - determinedNumAmount)[hitNumAmount];
                    } else {
                        hitChance = 0;
                    }
                    float totalChance;
                    // A zero part means that part is not shown, so the total takes whichever part
                    // exists. When both exist they are multiplied, since hitChance was computed on
                    // the numbers left once the fixed ones are counted as winners.
                    if (determinedChance > 0 && hitChance == 0) {
                        totalChance = determinedChance;
                    } else if (determinedChance == 0 && hitChance > 0) {
                        totalChance = hitChance;
                    } else if (determinedChance > 0 && hitChance > 0) {
                        totalChance = determinedChance * hitChance;
                    } else {
                        totalChance = 0;
                    }

                    // Values print as percentages with eight decimals; a zero chance prints the
                    // dashed placeholder instead.
                    String s_temp1 = "고정수 " + determinedNumAmount + "개에 당첨번호" + determinedNumAmount + "수가 포함될 확률: ";
                    if (determinedChance > 0) {
                        s_temp1 += String.format("%.8f", 100 * determinedChance) + "%";
                    } else {
                        s_temp1 += "--.--------%";
                    }
                    String s_temp2 = "예상수 " + hitEnough + "개에 당첨번호" + hitNumAmount + "수가 포함될 확률: ";
                    if (hitChance > 0) {
                        s_temp2 += String.format("%.8f", 100 * hitChance) + "%";
                    } else {
                        s_temp2 += "--.--------%";
                    }
                    String s_temp3 = "당첨번호 6수에 대해 고정수+예상수가 모두 적중할 확률: ";
                    // The total is shown only when at least six numbers are marked, since fewer
                    // cannot cover all six winning numbers.
                    if (totalChance > 0 && (determinedNumAmount + hitEnough) >= 6) {
                        s_temp3 += String.format("%.8f", 100 * totalChance) + "%";
                    } else {
                        s_temp3 += "--.--------%";
                    }

                    canvas2.drawText(s_temp1, bitmap2_rect.left
                            , bitmap2_rect.top + bitmap2_rect.height() / 2 - (paint2.ascent() + paint2.descent()) / 2 + (paint2.descent() - paint2.ascent()) * -1, paint2);
                    canvas2.drawText(s_temp2, bitmap2_rect.left
                            , bitmap2_rect.top + bitmap2_rect.height() / 2 - (paint2.ascent() + paint2.descent()) / 2 + (paint2.descent() - paint2.ascent()) * 0, paint2);
                    canvas2.drawText(s_temp3, bitmap2_rect.left
                            , bitmap2_rect.top + bitmap2_rect.height() / 2 - (paint2.ascent() + paint2.descent()) / 2 + (paint2.descent() - paint2.ascent()) * 1, paint2);

                    ImageView imageView2c = new ImageView(getActivity());
                    imageView2c.setImageBitmap(bitmap2);
                    LinearLayout.LayoutParams params_temp2c = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                            , LinearLayout.LayoutParams.WRAP_CONTENT
                            , 0.0f);
                    imageView2c.setLayoutParams(params_temp2c);
                    layout_base_line.addView(imageView2c);

                    layout_num_top.addView(layout_base_line);
                }
            }
        }

        // removeAllViewsInLayout drops the previous call's grid before the new one is added, so
        // repeated refreshes replace the grid rather than stack it.
        LinearLayout layout_temp = (LinearLayout) rootView.findViewById(R.id.layout_temp);
        layout_temp.removeAllViewsInLayout();
        layout_temp.addView(layout_num_top);


        // Each value is written followed by a comma, for example 0,1,2,... with a trailing comma.
        // String.split in onCreateView drops the trailing empty piece.
        StringBuilder stringBuilder_sf3 = new StringBuilder();
        for (int itemDataIndex : lottoNumState) {
            stringBuilder_sf3.append(itemDataIndex).append(",");
        }
        ed.putString("prefLottoNumStateString", stringBuilder_sf3.toString());
        // The backup key is updated only when some number is marked, so the reset button can
        // restore the last non-blank selection after a clear.
        boolean allZero = true;
        for (int i = 0; i < 45; i++) {
            if (lottoNumState[i] != 0) {
                allZero = false;
                break;
            }
        }
        if (allZero != true) {
            ed.putString("prefLottoNumStateString_second", stringBuilder_sf3.toString());
        }

        // commit writes synchronously, so the state is stored before this method returns.
        ed.commit();

    }

    /*
     * [fName]	chance2
     * [note]	확률계산 (초기하분포)
     *          z개 정수 중 당첨번호가 y개일 때, x개를 고르면 그 중 정확히 i개가 당첨번호일 확률을 result[i]에 담는다.
     * =========================================== */
    public float[] chance2(int x, int y, int z) {
        //x : 고르는 정수 개수
        //y : 당첨번호 개수
        //z : 전체 정수 개수
        //변수예외처리
        if (z < 1 || z > 45) {
            // Out-of-range arguments are replaced rather than rejected: z falls back to 45, and x
            // or y below 1 or above z fall back to 1, so callers always get an array.
            z = 45;
        }
        if (y < 1 || z < y) {
            y = 1;
        }
        if (x < 1 || z < x) {
            x = 1;
        }

        //찾는 값
        float[] result;
        // result has one slot for each possible count of winners among the x picks, from 0 to
        // min(x, y).
        if (x < y) {
            result = new float[x + 1];
        } else {
            result = new float[y + 1];
        }

        for (int i = 0; i <= y && i <= x; i++) {
            //C(y, i) * C(z-y, x-i) / C(z, x) 를 누적곱으로 계산한다.
            float chance = 1;
            // Each binomial is built as a running product of ratios in float. chance2(1, 6, 45)
            // gives result[0] = 39/45, about 0.8667, and result[1] = 6/45, about 0.1333.
            for (int i2 = 0; i2 < i; i2++) {
                chance = chance * (y - i2) / (i - i2);
            }
            float chance_temp = 1;
            for (int i3 = 0; i3 < x - i; i3++) {
                chance_temp = chance_temp * (z - y - i3) / (x - i - i3);
            }
            float chance_total = 1;
            // chance_total is C(z,x): 45*44/(2*1) = 990 when two of 45 numbers are picked.
            for (int i2 = 0; i2 < x; i2++) {
                chance_total = chance_total * (z - i2) / (x - i2);
            }

            result[i] = chance * chance_temp / chance_total;
        }
        return result;
    }

    // Implementing Fisher–Yates shuffle
    public void shuffleArray(int[] ar) {
        Random rnd = new Random();
        // Each step swaps position i with a random position from i to the end, so every
        // permutation is equally likely and each value stays in the array exactly once.
        for (int i = 0; i < ar.length; i++) {
            int index = i + rnd.nextInt(ar.length - i);
            int temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
        }
    }

}
