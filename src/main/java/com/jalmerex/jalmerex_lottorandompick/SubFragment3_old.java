/*
 * Shows the 45 lotto numbers as a tappable grid and redraws it from lottoNumState, where each cell
 * holds a state of 0, 1 or 2. Every tap, reset or slot load changes that array and then calls
 * refreshLotto. refreshLotto draws each cell into a bitmap, adds a combination-count summary and a
 * probability row computed with chance2, enables or disables the two make buttons, and writes the
 * array to SharedPreferences. onCreateView restores the saved array before the first draw, and
 * refreshSaveAndLoad adds five save/load slots stored under their own preference keys. The two
 * make buttons hand the array to a new SubFragment4 in the parent fragment's child manager and
 * hide this fragment.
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
import android.text.Html;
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

public class SubFragment3_old extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the argument bundle that newInstance builds.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while a host
     * activity is attached.
     */
    private OnFragmentInteractionListener mListener;

    //////////////////
    //UI
    Button buttonMakeAll;
    /**
     * refreshLotto enables or disables this button and buttonMakeAll, so both must be assigned
     * before refreshLotto first runs.
     */
    Button buttonMakeSome;
    Button buttonReset;
    TextView myLottoTotal;

    /**
     * Index i stands for number i+1; 0 means not picked, 1 means an expected number drawn black,
     * and 2 means a fixed number drawn blue. The grid, the reset and make buttons, the save slots
     * and the stored preference all read or write this one array.
     */
    int[] lottoNumState = new int[45];

    /////////////
    //VARs
    int lottoRandomAmount;

    /////////////////////
    //Preferences
    SharedPreferences prefs;
    /**
     * A single editor is created in onCreateView and reused for every put and commit in this
     * fragment.
     */
    SharedPreferences.Editor ed;

    public SubFragment3_old() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument bundle; onCreate reads them back under the same keys.
     */
    public static SubFragment3_old newInstance(String param1, String param2) {
        SubFragment3_old fragment = new SubFragment3_old();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG,"SubFragment3::onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(MyData.TAG,"SubFragment3::onCreateView");

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View rootView = inflater.inflate(R.layout.fragment_sub_fragment3_old, container, false);

        //When the layout is prepared, set.

        ///////////////////
        //1. PREFERENCES
        prefs = getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, Context.MODE_PRIVATE);
        ed = prefs.edit();

        // The stored form is one digit and a comma per number, for example "1,0,2,...," with a
        // trailing comma, which split drops, leaving 45 tokens. A token outside 0..2 leaves that
        // slot at its current value.
        String prefLottoNumStateString = prefs.getString("prefLottoNumStateString","");
        String[] lottoNumStateStringSplit = null;
        if(prefLottoNumStateString!="") {
            lottoNumStateStringSplit = prefLottoNumStateString.split(",");
            for(int i=0;i<45;i++) {
                int tempState = Integer.parseInt(lottoNumStateStringSplit[i]);
                if(tempState>=0 && tempState<=2) lottoNumState[i] = tempState;
            }
        }
        // Defaults to 10 when unset; the value goes into the make-some button label and is
        // compared with the full combination count in refreshLotto.
        lottoRandomAmount = prefs.getInt("prefRandomAmount",10);


        /////////////////
        //3. Buttons
        buttonMakeAll = (Button)rootView.findViewById(R.id.buttonMakeAll);
        buttonMakeAll.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This fragment is expected under the tag SubFragment3 in the parent's
                        // child manager, because that is the fragment the transaction hides.
                        Fragment frag3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                        Fragment frag4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
                        Log.d("My Log", "fragment3=" + frag3);
                        Log.d("My Log", "fragment4=" + frag4);

                        // The existing SubFragment4 is only logged; a new one is always built and
                        // gets the current lottoNumState and the order "makeAll".
                        frag4 = new SubFragment4();
                        Bundle args = new Bundle();
                        args.putString("myData", "It's From SubFragment3");
                        args.putString("myOrder", "makeAll");
                        args.putIntArray("myLottoNumState",lottoNumState);
                        frag4.setArguments(args);

                        FragmentTransaction trans = getParentFragment().getChildFragmentManager().beginTransaction();
                        // Adding the result fragment into child_fragment2 and hiding this one in
                        // the same transaction makes them take effect together on commit.
                        trans.add(R.id.child_fragment2, frag4,"SubFragment4");
                        trans.hide(frag3);
                        trans.commit();
                    }
                }
        );
        buttonMakeSome = (Button)rootView.findViewById(R.id.buttonMakeSome);
        buttonMakeSome.setText("랜덤"+lottoRandomAmount+"조합");
        buttonMakeSome.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fragment frag3 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                        Fragment frag4 = getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
                        Log.d("My Log", "fragment3=" + frag3);
                        Log.d("My Log", "fragment4=" + frag4);

                        frag4 = new SubFragment4();
                        int counterICheck = 0;
                        for(int i=0;i<45;i++) {
                            if(lottoNumState[i]==2) {
                                counterICheck++;
                            } else {
                                if(lottoNumState[i]==1) {
                                    counterICheck++;
                                }
                            }
                        }
                        Bundle args = new Bundle();
                        args.putString("myData", "It's From SubFragment3");
                        // Same hand-off as make-all, except the order "makeSome" tells the
                        // receiver which kind of generation to run.
                        args.putString("myOrder", "makeSome");
                        args.putIntArray("myLottoNumState",lottoNumState);
                        frag4.setArguments(args);

                        FragmentTransaction trans = getParentFragment().getChildFragmentManager().beginTransaction();
                        trans.add(R.id.child_fragment2, frag4,"SubFragment4");
                        trans.hide(frag3);
                        trans.commit();
                    }
                }
        );
        buttonReset = (Button)rootView.findViewById(R.id.buttonReset);
        buttonReset.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays true only if all 45 states are 0. An empty grid makes Reset fill
                        // it at random, and any pick makes Reset clear the grid.
                        boolean needOrdernation = true;
                        for(int i=0;i<45;i++) {
                            if(lottoNumState[i]!=0) {
                                needOrdernation = false;
                                break;
                            }
                        }

                        if(needOrdernation==true) {
                            // Defaults to 45, which marks every number as expected.
                            int resetAmount = prefs.getInt("prefResetAmount",45);
                            int rresetLinear[] = new int[45];
                            // Shuffling the identity permutation 0..44 means the first resetAmount
                            // entries name distinct numbers, so no number is marked twice.
                            for(int i=0;i<45;i++) rresetLinear[i] = i;
                            shuffleArray(rresetLinear);
                            for(int i=0;i<45;i++) lottoNumState[i] = 0;
                            for(int i=0;i<resetAmount;i++) lottoNumState[rresetLinear[i]] = 1;
                        } else {
                            for(int i=0;i<45;i++) lottoNumState[i] = 0;
                        }
                        // Redraws the grid and also saves the new state, because refreshLotto ends
                        // by committing the array.
                        refreshLotto(rootView);
                    }
                }
        );


        // Must come after both make buttons are looked up, since refreshLotto sets their enabled
        // state; it also rewrites the stored state string.
        refreshLotto(rootView);
        // Builds the five save/load rows and fills each one's text from its stored slot.
        refreshSaveAndLoad(rootView);

        return rootView;
    }

    /**
     * Forwards the Uri to the host only while mListener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface; any other context makes attach
        // fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG,"SubFragment3::onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing once the fragment is detached.
        mListener = null;
        Log.d(MyData.TAG,"SubFragment3::onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG,"SubFragment3::onStart");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG,"SubFragment3::onResume");
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG,"SubFragment3::onPause");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG,"SubFragment3::onStop");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG,"SubFragment3::onDestroyView");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG,"SubFragment3::onDestroy");
    }



    /**
     * Rebuilds the whole number area from lottoNumState on every call. It draws 45 cells, seven to
     * a row, so six full rows are followed by a row of 3 cells plus a summary image four cells
     * wide. A seven-cell-wide probability row comes next. The result replaces the contents of
     * layout_temp, and the state is then committed to preferences.
     */
    public void refreshLotto(final View rootView) {
        WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Sizes scale against an 800x1280 reference. On a 1080x1920 display, scaleW is 1.35 and
        // scaleH is 1.5, so each cell bitmap is 135x150.
        int width = display.getWidth();
        int height = display.getHeight();
        float scaleW = (float)width/800;
        float scaleH = (float)height/1280;

        LinearLayout LinearLayoutParent = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParamsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
        LinearLayoutParent.setLayoutParams(layoutParamsLinearLayout);
        LinearLayoutParent.setOrientation(LinearLayout.VERTICAL);

        LinearLayout LinearLayoutTemp = null;

        // One Paint is shared by every drawing step, so each step sets its own style, stroke width
        // and color before drawing.
        Paint pnt = new Paint();
        for(int gridIndex=0; gridIndex<45; gridIndex++) {
            int borderWidth = 1;
            // A new row starts at indices 0, 7, 14, 21, 28, 35 and 42; the last row holds numbers
            // 43 to 45.
            if(gridIndex%7==0) {
                LinearLayoutTemp = new LinearLayout(getActivity());
                LinearLayout.LayoutParams layoutParamsLinearLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
                LinearLayoutTemp.setLayoutParams(layoutParamsLinearLayout1);
                LinearLayoutTemp.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayoutTemp.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

            }

            // Each call allocates a new bitmap and ImageView per number, because the grid is
            // rebuilt from scratch.
            Bitmap bitmap = Bitmap.createBitmap((int)(100*scaleW), (int)(100*scaleH), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The box is centered, covering 55% of the width and 75% of the height, less one
            // border pixel. For a 135x150 bitmap the box is left 30, right 103, top 19 and bottom
            // 130.
            Rect mainRect = new Rect(
                    (bitmap.getWidth()-(int)(bitmap.getWidth()*0.55))/2,
                    (bitmap.getHeight()-(int)(bitmap.getHeight()*0.75))/2,
                    (bitmap.getWidth()-(int)(bitmap.getWidth()*0.55))/2 + ((int)(bitmap.getWidth()*0.55)) -borderWidth,
                    (bitmap.getHeight()-(int)(bitmap.getHeight()*0.75))/2 + ((int)(bitmap.getHeight()*0.75)) -borderWidth);
            //Fill
            if(lottoNumState[gridIndex]==2) {
                // State 2 fills the box blue and state 1 fills it black; state 0 leaves it
                // transparent.
                pnt.setStyle(Paint.Style.FILL);
                pnt.setStrokeWidth(1);
                pnt.setColor(Color.BLUE);
                canvas.drawRect(mainRect.left, mainRect.top, mainRect.right, mainRect.bottom, pnt);
            } else {
                if(lottoNumState[gridIndex]==1) {
                    pnt.setStyle(Paint.Style.FILL);
                    pnt.setStrokeWidth(1);
                    pnt.setColor(Color.BLACK);
                    canvas.drawRect(mainRect.left, mainRect.top, mainRect.right, mainRect.bottom, pnt);
                }
            }
            //Line[RED]
            pnt.setStrokeCap(Paint.Cap.SQUARE);
            // The red outline draws the full top and bottom edges. Each side edge gets only its
            // top 20% and bottom 20%, so for a box 111 high the left edge runs from 19 to 41 and
            // from 130 up to 107.
            pnt.setStrokeJoin(Paint.Join.MITER);
            int lineWidth = 3;
            pnt.setStyle(Paint.Style.STROKE);
            pnt.setStrokeWidth(lineWidth);
            pnt.setColor(Color.RED);

            canvas.drawLine(mainRect.left, mainRect.top, mainRect.right+0, mainRect.top, pnt);
            canvas.drawLine(mainRect.left, mainRect.bottom-0, mainRect.right-0, mainRect.bottom-0, pnt);

            canvas.drawLine(mainRect.left, mainRect.top, mainRect.left, mainRect.top+((int)(mainRect.height()*0.2))-0, pnt);
            canvas.drawLine(mainRect.left, mainRect.bottom+0, mainRect.left, mainRect.top+((int)(mainRect.height()*0.8))+0, pnt);

            canvas.drawLine(mainRect.right+0, mainRect.top, mainRect.right+0, mainRect.top+((int)(mainRect.height()*0.2))+0, pnt);
            canvas.drawLine(mainRect.right+0, mainRect.bottom+0, mainRect.right+0, mainRect.top+((int)(mainRect.height()*0.8))+0, pnt);

            //TEXT
            int mainTextSize = (int)(32*(bitmap.getWidth()/100.0));
            // The number text is 32% of the bitmap width, so a 135-wide cell uses size 43.
            pnt.setStyle(Paint.Style.FILL);
            pnt.setStrokeWidth(1);
            pnt.setTextSize(mainTextSize);
            pnt.setTextAlign(Paint.Align.CENTER);
            pnt.setColor(Color.RED);
            pnt.setAntiAlias(true);
            Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);
            pnt.setTypeface(tf);

            int xPos = (bitmap.getWidth()/2);
            // ascent is negative, so subtracting the average of descent and ascent moves the
            // baseline down until the glyphs sit centered on the bitmap's middle.
            float yPos = (bitmap.getHeight()/2) - ((pnt.descent() + pnt.ascent()) / 2);
            // Labels run from 1 to 45 while the array index runs from 0 to 44.
            canvas.drawText(String.valueOf(gridIndex+1), xPos, yPos, pnt);


            //////////////
            ImageView ImageViewTemp1 =  new ImageView(getActivity());;
            ImageViewTemp1.setImageBitmap(bitmap);
            LinearLayout.LayoutParams layoutParamsLinearLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
            ImageViewTemp1.setLayoutParams(layoutParamsLinearLayout1);
            LinearLayoutTemp.addView(ImageViewTemp1);
            // The view id is the array index, which is how the shared click handler finds which
            // number was tapped.
            ImageViewTemp1.setId(gridIndex);
            ImageViewTemp1.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each tap cycles the state: 0 becomes 1, 2 becomes 0, and 1 becomes 2
                            // unless five numbers are already fixed, in which case it becomes 0.
                            // Taps alone therefore never fix more than five numbers.
                            int fixedCounter;
                            int temp = v.getId();

                            if (lottoNumState[temp] == 0) {
                                lottoNumState[temp] = 1;
                            } else {
                                if (lottoNumState[temp] == 2) {
                                    lottoNumState[temp] = 0;
                                } else {
                                    fixedCounter = 0;
                                    for (int i = 0; i < 45; i++) {
                                        if (lottoNumState[i] == 2) fixedCounter++;
                                    }
                                    if (fixedCounter == 5) {
                                        lottoNumState[temp] = 0;
                                    } else {
                                        lottoNumState[temp] = 2;
                                    }
                                }
                            }

                            // The handler rebuilds the entire grid rather than the one cell, so
                            // the summary, the probability rows and the button states stay in step
                            // with the array.
                            refreshLotto(rootView);

                        }
                    }
            );



            if(gridIndex==44) {
                // After the 45th cell, a bitmap four cells wide is added to the same row, so the
                // short last row matches the seven-cell width of the others.
                bitmap = Bitmap.createBitmap((int)(100*scaleW)*4, (int)(100*scaleH), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                // text area starts at the last cell's box and spans three more cells
                mainRect = new Rect(
                        mainRect.left,
                        mainRect.top,
                        (int)(100*scaleW)*3 + mainRect.left + (int)((int)(100*scaleW)*0.55) -borderWidth,
                        ((int)(100*scaleH)-80)/2 + (int)((int)(100*scaleH)*0.75) -borderWidth);

                // The summary text is 20% of one cell width, so a 135-wide cell uses size 27.
                int smallTextSize = (int)(20*((int)(100*scaleW)/100.0));
                pnt.setStyle(Paint.Style.FILL);
                pnt.setStrokeWidth(1);
                pnt.setColor(Color.BLACK);
                pnt.setStyle(Paint.Style.FILL);
                pnt.setStrokeWidth(1);
                pnt.setTextSize(smallTextSize);
                pnt.setTextAlign(Paint.Align.LEFT);
                pnt.setColor(Color.BLACK);
                pnt.setAntiAlias(true);
                tf = Typeface.create("Helvetica", Typeface.NORMAL);
                pnt.setTypeface(tf);

                // The three summary rows hold the counts, the full-combination count and the
                // random-combination status.
                int rowTextCount = 3;
                String[] rowText = new String[rowTextCount];

                //고정수 판별
                int fixedCounter=0;
                // Counts fixed numbers (state 2) and expected numbers (state 1) separately; the
                // label in row 0 shows both counts and their sum.
                int yesCounter=0;
                for(int i=0;i<45;i++) {
                    if(lottoNumState[i]==2) fixedCounter++;
                    if(lottoNumState[i]==1) yesCounter++;
                }
                int totalCounter =fixedCounter+yesCounter;
                rowText[0] = "고정수 "+fixedCounter+"개 + 예상수 "+yesCounter+"개 = 총예상수 "+totalCounter+"개";
                //조합수
                if(totalCounter>=6) {
                    // Computes C(yesCounter, 6-fixedCounter) as a falling product divided by a
                    // factorial. With 2 fixed and 8 expected numbers, the product is 8*7*6*5 =
                    // 1680, the divisor is 4*3*2*1 = 24, and the result is 70 full combinations.
                    long chanceAll = 1;
                    long chanceAll2 = 1;
                    for(int i=0; i<(6-fixedCounter); i++) {
                        chanceAll*=(yesCounter-i);
                        chanceAll2*=((6-fixedCounter)-i);
                    }
                    chanceAll /= chanceAll2;
                    rowText[1] = "완전조합 "+chanceAll+"개";
                    // Random combinations are allowed only when the requested amount is strictly
                    // below the full count. With 0 fixed and 6 expected numbers the full count is
                    // 1, so the default 10 disables the make-some button.
                    if(lottoRandomAmount<chanceAll) {
                        rowText[2] = "랜덤조합 "+lottoRandomAmount+"개";
                        buttonMakeAll.setEnabled(true);
                        buttonMakeSome.setEnabled(true);
                    } else {
                        rowText[2] = "랜덤조합 불가(완전조합 개수보다 작아야 함)";
                        buttonMakeAll.setEnabled(true);
                        buttonMakeSome.setEnabled(false);
                    }
                } else {
                    // With fewer than six numbers in total, no full combination exists, so both
                    // make buttons are disabled.
                    rowText[1] = "완전조합 불가(총예상수 6개 이상 필요)";
                    rowText[2] = "랜덤조합 불가(총예상수 6개 이상 필요)";
                    buttonMakeAll.setEnabled(false);
                    buttonMakeSome.setEnabled(false);
                }

                for(int i=0; i<rowTextCount; i++) {
                    // The block of rows is centered on the text area, and row i is shifted by
                    // (i-1) line heights, so the three rows sit one line above, on and one line
                    // below the middle.
                    float textYPos = mainRect.top+(int)(mainRect.height()/2) - ((pnt.descent() + pnt.ascent()) / 2);
                    textYPos += (pnt.descent()-pnt.ascent())*(i-(rowTextCount-1)/2.0f) ;
                    canvas.drawText(rowText[i], mainRect.left, textYPos, pnt);
                }

                // The summary image joins the last row before the row is added to the parent
                // below.
                ImageView ImageViewTemp =  new ImageView(getActivity());;
                ImageViewTemp.setImageBitmap(bitmap);
                LinearLayout.LayoutParams layoutParamsLinearLayout2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
                ImageViewTemp.setLayoutParams(layoutParamsLinearLayout2);
                LinearLayoutTemp.addView(ImageViewTemp);



            }


            // A row is closed after every seventh cell and after the 45th, which gives seven grid
            // rows.
            if ((gridIndex+1)%7==0 || gridIndex+1==45) {

                LinearLayoutParent.addView(LinearLayoutTemp);

                // Only once, after the last grid row, a separate probability row is built.
                if (gridIndex==44) {
                    //확률 표시 줄
                    LinearLayoutTemp = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams layoutParamsLinearLayout3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
                    LinearLayoutTemp.setLayoutParams(layoutParamsLinearLayout3);
                    LinearLayoutTemp.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayoutTemp.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                    // The bitmap is seven cell widths, the same width as a full grid row.
                    bitmap = Bitmap.createBitmap((int)(100*scaleW)*7, (int)(100*scaleH), Bitmap.Config.ARGB_8888);
                    canvas = new Canvas(bitmap);

                    int smallTextSize = (int)(20*((int)(100*scaleW)/100.0));
                    pnt.setStyle(Paint.Style.FILL);
                    pnt.setStrokeWidth(1);
                    pnt.setColor(Color.BLACK);
                    pnt.setStyle(Paint.Style.FILL);
                    pnt.setStrokeWidth(1);
                    pnt.setTextSize(smallTextSize);
                    pnt.setTextAlign(Paint.Align.LEFT);
                    pnt.setColor(Color.BLACK);
                    pnt.setAntiAlias(true);
                    tf = Typeface.create("Helvetica", Typeface.NORMAL);
                    pnt.setTypeface(tf);

                    int rowTextCount = 3;
                    String[] rowText = new String[rowTextCount];

                    int fixedCounter=0;
                    int yesCounter=0;
                    for(int i=0;i<45;i++) {
                        if(lottoNumState[i]==2) fixedCounter++;
                        else if(lottoNumState[i]==1) yesCounter++;
                    }

                    // chance2(f, 6, 45)[f] is the chance that all f fixed numbers are among the 6
                    // winning numbers, C(6,f)/C(45,f). For f=2 that is 15/990, about 1.5%.
                    float fixedChance = chance2(fixedCounter, 6, 45)[fixedCounter];
                    // With no fixed numbers, chance2 clamps x to 1 and index 0 holds 39/45, so the
                    // value is forced to 0 to show the placeholder.
                    if(fixedCounter==0) fixedChance = 0;
                    // remainCounter is the number of winning numbers the fixed picks leave to
                    // cover; yesHitCounter is the smaller of that and the expected count.
                    int remainCounter = 6-fixedCounter;
                    int yesHitCounter;
                    if(yesCounter<remainCounter) yesHitCounter = yesCounter;
                    else yesHitCounter = remainCounter;
                    float yesChance;
                    // The draw is restricted to the 45-fixedCounter numbers that are not fixed. It
                    // gives the chance that the expected numbers contain yesHitCounter of the
                    // remaining winners. With 0 fixed and 6 expected numbers this is 1/C(45,6) =
                    // 1/8145060.
                    if(yesCounter>0) yesChance = chance2(yesCounter, remainCounter, 45-fixedCounter)[yesHitCounter];
                    else yesChance = 0;
                    float totalChance;
                    // Multiplies the two chances when both are positive and uses the positive one
                    // alone otherwise; when both are zero the total is zero.
                    if(fixedChance>0 && yesChance==0) totalChance = fixedChance;
                    else if(fixedChance==0 && yesChance>0) totalChance = yesChance;
                    else if(fixedChance>0 && yesChance>0) totalChance = fixedChance*yesChance;
                    else totalChance = 0;

                    // Shown in place of a percentage whenever the matching probability is zero.
                    String noChance = "--.--------%";
                    rowText[0] = "고정수 "+fixedCounter+"개에 당첨번호"+fixedCounter+"수가 포함될 확률: "
                            + (fixedChance>0 ? String.format("%.8f", fixedChance*100)+"%" : noChance);
                    rowText[1] = "예상수 "+yesCounter+"개에 당첨번호"+yesHitCounter+"수가 포함될 확률: "
                            + (yesChance>0 ? String.format("%.8f", yesChance*100)+"%" : noChance);
                    // The combined figure is printed only when fixed plus expected numbers reach
                    // six; otherwise the placeholder is shown.
                    rowText[2] = "당첨번호 6수에 대해 고정수+예상수가 모두 적중할 확률: "
                            + ((totalChance>0 && fixedCounter+yesCounter>=6) ? String.format("%.8f", totalChance*100)+"%" : noChance);

                    for(int i=0; i<rowTextCount; i++) {
                        float textYPos = mainRect.top+(int)(mainRect.height()/2) - ((pnt.descent() + pnt.ascent()) / 2);
                        textYPos += (pnt.descent()-pnt.ascent())*(i-(rowTextCount-1)/2.0f) ;
                        canvas.drawText(rowText[i], mainRect.left, textYPos, pnt);
                    }

                    ImageView ImageViewTemp =  new ImageView(getActivity());
                    ImageViewTemp.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams layoutParamsLinearLayout4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
                    ImageViewTemp.setLayoutParams(layoutParamsLinearLayout4);
                    LinearLayoutTemp.addView(ImageViewTemp);
                    LinearLayoutParent.addView(LinearLayoutTemp);
                }
            }
        }

        // Clears the previous grid from layout_temp before adding the new one, so repeated calls
        // do not stack copies.
        LinearLayout layout_temp = (LinearLayout)rootView.findViewById(R.id.layout_temp);
        layout_temp.removeAllViewsInLayout();
        layout_temp.addView(LinearLayoutParent);


        //Preference Enrollment
        StringBuilder prefLottoNumStateString = new StringBuilder();
        // Writes each state followed by a comma, 90 characters in all; the format matches what
        // onCreateView and the load button parse.
        for (int i = 0; i < 45; i++) {
            prefLottoNumStateString.append(Integer.toString(lottoNumState[i]));
            prefLottoNumStateString.append(",");
        }
        ed.putString("prefLottoNumStateString", prefLottoNumStateString.toString());
        // commit writes synchronously, so the stored state matches the screen after every redraw.
        ed.commit();

    }



    /**
     * Reads slot idNum into a local array and shows numbers 01 to 45 in that slot's text view:
     * black for state 1, blue for state 2 and unstyled for state 0. Unstyled numbers take the text
     * view's grey color. An empty slot leaves every number at 0.
     */
    public void refreshSaveAndLoad_printText(final View rootView, int idNum) {
        int[] tempLottoNumState = new int[45];

        String prefSavedLottoNumStateString = null;
        String[] lottoNumStateStringSplit = null;
        // The key is the prefix plus "00" plus the two-digit slot index, so slot 3 uses the suffix
        // "0003". The text view tag below uses the same suffix.
        prefSavedLottoNumStateString = prefs.getString("prefSavedLottoNumStateString" + "00" + String.format("%02d", idNum),"");
        if(prefSavedLottoNumStateString!="") {
            lottoNumStateStringSplit = prefSavedLottoNumStateString.split(",");
            // A full save is 90 characters, so this length check lets any complete saved string
            // through.
            if(prefSavedLottoNumStateString.length()>=45) {
                for (int i = 0; i < 45; i++) {
                    int ttTempState = Integer.parseInt(lottoNumStateStringSplit[i]);
                    // Out-of-range stored values show as unpicked rather than being copied.
                    if(ttTempState>=0 && ttTempState<=2) tempLottoNumState[i] = ttTempState;
                    else tempLottoNumState[i] = 0;
                }
            }
        }


        String mContent = "";
        for(int i=0;i<45;i++) {
            if(tempLottoNumState[i]==1) {
                mContent += "<font COLOR='#000000'>"+String.format("%02d", i+1)+"</font>";
            } else {
                if(tempLottoNumState[i]==2) {
                    mContent += "<font COLOR='#0000ff'>"+String.format("%02d", i+1)+"</font>";
                } else {
                    mContent += String.format("%02d", i+1);
                }
            }
            // Adds a separator after every number but the 45th.
            if(i<44) mContent += ", ";
        }

        // The tagged view is created in refreshSaveAndLoad, so this lookup works only after those
        // rows have been added to rootView.
        TextView temptextView = (TextView) rootView.findViewWithTag("myTextView" + "00" + String.format("%02d", idNum));
        temptextView.setText(Html.fromHtml(mContent));

    }

    /**
     * Rebuilds the save/load section inside layoutSaveAndLoad. It adds a divider, a title, and
     * five rows of a SAVE button, a text view and a LOAD button, then fills each row's text from
     * its stored slot.
     */
    public void refreshSaveAndLoad(final View rootView) {
        LinearLayout LinearLayoutParent = (LinearLayout)rootView.findViewById(R.id.layoutSaveAndLoad);
        LinearLayoutParent.removeAllViewsInLayout();

        //Line Break
        View divider = new View(getActivity());
        // A full-width view one pixel high with a black background serves as the separator line.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,1);// represents a horizontal line (i.e. a view)
        layoutParams.setMargins(0, 10, 0, 10);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(Color.BLACK);
        LinearLayoutParent.addView(divider);



        //제목
        LinearLayout titleLinearL = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParamsTitleLinearL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTitleLinearL.setMargins(0, 20, 0, 20);
        titleLinearL.setLayoutParams(layoutParamsTitleLinearL);
        titleLinearL.setOrientation(LinearLayout.HORIZONTAL);
        titleLinearL.setGravity(Gravity.CENTER);

        TextView tempTextView1 = new TextView(getActivity());
        tempTextView1.setText("예상수 저장하기/불러오기");
        LinearLayout.LayoutParams tempLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tempTextView1.setLayoutParams(tempLinearParams);
        tempTextView1.setTextSize(18);
        titleLinearL.addView(tempTextView1);

        LinearLayoutParent.addView(titleLinearL);


        //SAVEBUTTONS
        for(int i=0;i<5;i++) {
            LinearLayout LinearLayoutTemp = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParamsLinearLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
            LinearLayoutTemp.setLayoutParams(layoutParamsLinearLayout1);
            LinearLayoutTemp.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayoutTemp.setGravity(Gravity.CENTER);


            Button buttonSave = new Button(getActivity());
            buttonSave.setText("SAVE\n"+"#"+String.format("%02d", i+1));
            // Both buttons carry weight 1 and the text view weight 5, so the text view takes most
            // of the leftover row width.
            LinearLayout.LayoutParams tempLinearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            buttonSave.setLayoutParams(tempLinearParams1);
            // The slot index is stored as the id and read back in the handler to choose the
            // preference key.
            buttonSave.setId(i);
            buttonSave.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int temp = v.getId();

                            // Saves the current array in the same comma format under the slot's
                            // key and then redraws only that slot's text.
                            StringBuilder prefSavedLottoNumStateString = new StringBuilder();
                            for (int i = 0; i < 45; i++) {
                                prefSavedLottoNumStateString.append(Integer.toString(lottoNumState[i]));
                                prefSavedLottoNumStateString.append(",");
                            }
                            ed.putString("prefSavedLottoNumStateString"+"00"+String.format("%02d", temp), prefSavedLottoNumStateString.toString());
                            ed.commit();

                            refreshSaveAndLoad_printText(rootView, temp);

                        }
                    }
            );

            TextView textView = new TextView(getActivity());

            // A placeholder that printText replaces, since the end of this method calls printText
            // for every slot.
            String mContentInitial = "<font COLOR='#D3D3D3'>01, 02, 03, 04, 05, 06, 07, 08, 09, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45</font>";

            LinearLayout.LayoutParams tempLinearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
            textView.setText(Html.fromHtml(mContentInitial));
            textView.setLayoutParams(tempLinearParams2);
            textView.setTextSize(10);
            // Sets the default text color, which printText's unstyled numbers keep.
            textView.setTextColor(Color.parseColor("#D3D3D3"));
            // The tag ties this view to printText's findViewWithTag lookup for the same slot.
            textView.setTag("myTextView"+"00"+String.format("%02d", i));


            Button buttonLoad = new Button(getActivity());
            buttonLoad.setText("LOAD\n"+"#"+String.format("%02d", i+1));
            LinearLayout.LayoutParams tempLinearParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            buttonLoad.setLayoutParams(tempLinearParams3);
            // Both buttons in a row share the slot index as their id.
            buttonLoad.setId(i);
            buttonLoad.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int temp = v.getId();

                            String prefSavedLottoNumStateString = null;
                            String[] lottoNumStateStringSplit = null;
                            prefSavedLottoNumStateString = prefs.getString("prefSavedLottoNumStateString"+"00"+String.format("%02d", temp),"");
                            // An empty slot does nothing. A filled slot replaces lottoNumState,
                            // and refreshLotto then redraws the grid and commits it as the current
                            // state.
                            if(prefSavedLottoNumStateString!="") {
                                lottoNumStateStringSplit = prefSavedLottoNumStateString.split(",");
                                if (prefSavedLottoNumStateString.length() >= 45) {
                                    for (int i = 0; i < 45; i++) {
                                        int ttTempState = Integer.parseInt(lottoNumStateStringSplit[i]);
                                        if (ttTempState >= 0 && ttTempState <= 2)
                                            lottoNumState[i] = ttTempState;
                                        else
                                            lottoNumState[i] = 0;
                                    }

                                    refreshLotto(rootView);
                                }
                            }

                        }
                    }
            );


            LinearLayoutTemp.addView(buttonSave);
            LinearLayoutTemp.addView(textView);
            LinearLayoutTemp.addView(buttonLoad);
            LinearLayoutParent.addView(LinearLayoutTemp);
        }

        // Runs after all five rows exist, so every tagged text view can be found.
        for(int temp=0;temp<5;temp++) {
            refreshSaveAndLoad_printText(rootView, temp);
        }
    }

    //fctn z개에서 x개를 선정하되 그 중 y개를 맞출 확률
    public float[] chance2(int x, int y, int z) {
        // Out-of-range arguments are clamped: z to 45, and y or x to 1. The result has min(x,y)+1
        // entries, where entry i is the chance that a draw of x from z contains exactly i of y
        // marked numbers. For example, chance2(1, 6, 45) gives 39/45 and 6/45.
        if(z<1 || 45<z) z = 45;
        if(y<1 || z<y) y = 1;
        if(x<1 || z<x) x = 1;

        float[] ret = null;
        if(x<y) ret = new float[x+1];
        else ret = new float[y+1];

        for(int i=0; i<=y && i<=x; ++i) {
            //C(y, i) * C(z-y, x-i) / C(z, x)
            float result1 = 1;
            // Each binomial is built as a running product of ratios instead of factorials, which
            // keeps the float values small.
            for(int j=0; j<i; ++j) {
                result1 = result1 * (y-j) / (i-j);
            }
            float result2 = 1;
            for(int j=0; j<x-i; ++j) {
                result2 = result2 * ((z-y)-j) / ((x-i)-j);
            }
            float result3 = 1;
            // C(z,x) does not depend on i, so every pass produces the same value.
            for(int j=0; j<x; ++j) {
                result3 = result3 * (z-j) / (x-j);
            }

            ret[i] = (result1 * result2)/result3;
        }
        return ret;
    }

    /**
     * Fisher–Yates shuffle: position i swaps with a random index from i to the end, so each
     * permutation is equally likely and the array is shuffled in place.
     */
    public void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++) {
            // Simple swap
            int index = rnd.nextInt(ar.length - i) + i;
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * onButtonPressed calls this with its Uri; onAttach requires the host activity to
         * implement it.
         */
        void onFragmentInteraction(Uri uri);
    }
}
