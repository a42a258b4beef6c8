/*
 * Shows the 45 lotto numbers as a grid of drawn bitmaps, each number in one of three states (0
 * off, 1 active, 2 fixed) held in lottoNumState. Every handler changes that array and then calls
 * refreshLotto, which rebuilds the grid, a summary image and a probability image, and saves the
 * array in SharedPreferences. refreshSaveAndLoad builds five slots that copy the array to and from
 * their own preference keys. The make-all button hands the array to a new SubFragment4 and hides
 * this fragment. prefs, ed and buttonMakeAll are set in onCreateView and must exist before
 * refreshLotto or any save handler runs.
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

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SubFragment3_old001.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SubFragment3_old001#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubFragment3_old001 extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed forwards only while the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;

    // SubFragment 변수
    TextView myLottoTotal;

    /**
     * Index i stands for lotto number i+1. Every entry starts at 0 until onCreateView loads the
     * saved state.
     */
    int[] lottoNumState=new int[45];//로또 번호 상태
    //0:비활성화
    //1:활성화
    //2:고정

    SharedPreferences prefs;
    /**
     * A single editor shared by refreshLotto and the save buttons; each write is followed by
     * commit(), so it is stored before the handler returns.
     */
    SharedPreferences.Editor ed;

    /**
     * refreshLotto enables this button only when fixed plus active numbers reach at least six.
     */
    Button buttonMakeAll;
    Button buttonReset;

    public SubFragment3_old001() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubFragment.
     */
    public static SubFragment3_old001 newInstance(String param1, String param2) {
        // Factory: the two strings travel in the arguments Bundle, so they survive the fragment
        // being recreated.
        SubFragment3_old001 fragment = new SubFragment3_old001();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor, so the
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        Log.d(MyData.TAG, "SubFragment3::" + "onCreate");
    }

    //-------------------------------- 프래그먼트의 View 생성 (begin)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(MyData.TAG, "SubFragment3::onCreateView");

        View rootView = inflater.inflate(R.layout.fragment_sub_fragment3_old001, container, false);

        //----------------------------------------------------- 환경 설정값 불러오기(begin)
        prefs= getActivity().getApplicationContext().getSharedPreferences(MyData.ProjectName, 0);
        // Taken once here and reused by every later write in this fragment.
        ed=prefs.edit();
        String tempString;
        // refreshLotto writes "s0,s1,...,s44," with a trailing comma, and split drops the trailing
        // empty token, which leaves 45 values.
        tempString=prefs.getString("prefLottoNumStateString","");
        if(tempString!="") {
            String[] tempStringArray = tempString.split(",");
            for (int i = 0; i < 45; i++) {
                int temp=Integer.parseInt(tempStringArray[i]);
                // A value outside 0..2 keeps the entry as it was, which on first load is 0.
                if(0<=temp&&temp<=2){
                    lottoNumState[i]=temp;
                }
            }
        }
        //----------------------------------------------------- 환경 설정값 불러오기(end)

        buttonMakeAll = (Button)rootView.findViewById(R.id.buttonMakeAll);
        buttonMakeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fragments are looked up by tag in the parent's child manager. The logs only
                // print what was found.
                Fragment fragment3=getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment3");
                Fragment fragment4=getParentFragment().getChildFragmentManager().findFragmentByTag("SubFragment4");
                Log.d("My Log","fragment3="+fragment3);
                Log.d("My Log","fragment4="+fragment4);
                // A new SubFragment4 is created on every click, so each tap adds another instance
                // under the tag "SubFragment4".
                fragment4=new SubFragment4();

                //섭 프래그먼트에게 전달할 내용 번들에 저장
                Bundle bundle=new Bundle();
                bundle.putString("myData","It's From SubFragment3");
                bundle.putString("myOrder","makeAll");
                // The receiver gets the current state array under "myLottoNumState" together with
                // the order "makeAll".
                bundle.putIntArray("myLottoNumState",lottoNumState);
                fragment4.setArguments(bundle);

                // Adding the new fragment and hiding this one in the same transaction keeps this
                // fragment in the manager with its state. commit() only schedules the change.
                FragmentTransaction transaction = getParentFragment().getChildFragmentManager().beginTransaction();
                transaction.add(R.id.child_fragment2, fragment4, "SubFragment4");

                // hide needs fragment3 to be non-null, which means this fragment must have been
                // added under the tag "SubFragment3".
                transaction.hide(fragment3);
                transaction.commit();
            }
        });
        buttonReset = (Button)rootView.findViewById(R.id.buttonReset);
        buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset works as a toggle. If every number is already off, it turns on a random
                // set of numbers. Otherwise it turns everything off.
                int isResetAll=1;
                for(int i=0;i<45;i++){
                    if(lottoNumState[i]!=0){
                        isResetAll=0;
                        break;
                    }
                }
                if(isResetAll==1){
                    // The count comes from preferences and defaults to 45, in which case every
                    // number is switched on.
                    int resetAmount=prefs.getInt("prefResetAmount",45);
                    int tempLottoNumState[]=new int[45];
                    // After the shuffle, tempLottoNumState is a permutation of 0..44, so its first
                    // resetAmount entries are distinct. For example, with resetAmount 10, exactly
                    // ten random numbers become state 1.
                    for(int i=0;i<45;i++){tempLottoNumState[i]=i;}//순서대로 오브젝트 생성
                    shuffleArray(tempLottoNumState);//오브젝트 순서 셔플
                    for(int i=0;i<45;i++){lottoNumState[i]=0;}//비활성으로 초기화
                    //지정된 갯수 만큼 활성화 하기
                    for(int i=0;i<resetAmount;i++){
                        lottoNumState[tempLottoNumState[i]]=1;//tempLottoNumState 오브젝트 참조하여 lottoNumState 근원 오브젝트 상태 변화
                    }
                }else{
                    for(int i=0;i<45;i++){lottoNumState[i]=0;}//비활성으로 초기화
                }
                // Redraws the grid and saves the new state.
                refreshLotto(rootView);
            }
        });
        //여기서부터 함수영역
        refreshLotto(rootView);
        refreshSaveAndLoad(rootView);
        return rootView;
    }
    //-------------------------------- 프래그먼트의 View 생성 (end)

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        Log.d(MyData.TAG, "SubFragment3::" + "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        Log.d(MyData.TAG, "SubFragment3::" + "onDetach");
    }

    /**
     * This and the other lifecycle callbacks below only call super and log to MyData.TAG.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(MyData.TAG, "SubFragment3::" + "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(MyData.TAG, "SubFragment3::" + "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(MyData.TAG, "SubFragment3::" + "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(MyData.TAG, "SubFragment3::" + "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(MyData.TAG, "SubFragment3::" + "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(MyData.TAG, "SubFragment3::" + "onDestroy");
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    //로또 번호 표시하기---------------------------------------------------------------
    public void refreshLotto(final View rootView){
        // android device 화면 사이즈 구하기
        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Screen size in pixels is scaled against an 800x1280 reference so that each cell is
        // 100x100 at that size. For example, a width of 1080 gives scale_x 1.35 and cells 135
        // pixels wide.
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth(); // deprecated
        int height = display.getHeight(); // deprecated

        final float scale_x=(float)width/800;
        final float scale_y=(float)height/1280;
        // myLayout01 stacks the rows vertically. myLayout02 is the horizontal row currently being
        // filled.
        LinearLayout myLayout01= new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp01=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.WRAP_CONTENT, ViewGroup. LayoutParams.WRAP_CONTENT,0);
        myLayout01.setLayoutParams(lp01);
        myLayout01.setOrientation(LinearLayout.VERTICAL);
        // One Paint is shared by every drawing step, so each block sets style, width and colour
        // again before drawing rather than relying on earlier settings.
        Paint myPaint=new Paint();
        LinearLayout myLayout02= null;
        for(int i=0;i<45;i++){
            // A new row starts at indices 0, 7, ..., 42. This gives six rows of 7 and a last row
            // holding numbers 43 to 45 plus the summary image.
            if(i%7==0) {
                myLayout02= new LinearLayout(getActivity());
                LinearLayout.LayoutParams lp02=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.WRAP_CONTENT, ViewGroup. LayoutParams.WRAP_CONTENT,0);
                myLayout02.setLayoutParams(lp02);
                myLayout02.setOrientation(LinearLayout.HORIZONTAL);
                myLayout02.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT); // 왼쪽 행 중앙 정렬
            }
            int img_w=(int)(100*scale_x);
            int img_h=(int)(100*scale_y);
            // Every cell gets a fresh bitmap on each refresh. Nothing is cached between calls.
            Bitmap image= Bitmap.createBitmap(img_w, img_h, Bitmap.Config.ARGB_8888);
            Canvas canvas= new Canvas(image);
            //image 여백 처리
            int area_w=(int)(img_w*0.55);
            int area_h=(int)(img_h*0.75);
            int area_x1=(img_w-area_w)/2;
            int area_y1=(img_h-area_h)/2;
            Rect img_area = new Rect(area_x1,
                    area_y1,
                    area_x1+area_w-1,
                    area_y1+area_h-1);
            //로또번호 채우기
            if(lottoNumState[i]==2){
                myPaint.setStyle(Paint.Style.FILL);
                myPaint.setStrokeWidth(1);
                myPaint.setColor(Color.BLUE);
                canvas.drawRect(img_area,myPaint);//번호 채우기 이미지 사각형: 면,보더
            }else if(lottoNumState[i]==1){
                myPaint.setStyle(Paint.Style.FILL);
                myPaint.setStrokeWidth(1);
                myPaint.setColor(Color.BLACK);
                canvas.drawRect(img_area,myPaint);//번호 채우기 이미지 사각형: 면,보더
            }

            //보더 그리기
            final int img_area_border=0;//보더 구석 간격
            myPaint.setStrokeCap(Paint.Cap.SQUARE);
            myPaint.setStrokeJoin(Paint.Join.MITER);
            myPaint.setStyle(Paint.Style.STROKE);
            myPaint.setStrokeWidth(3);
            myPaint.setColor(Color.RED);
            canvas.drawLine(img_area.left, img_area.top,//선 시작점x1,y1
                    img_area.right+img_area_border, img_area.top,//선 끝점x2,y2
                    myPaint);//북
            canvas.drawLine(img_area.left, img_area.bottom-img_area_border,
                    img_area.right-img_area_border, img_area.bottom-img_area_border,
                    myPaint);//남
            canvas.drawLine(img_area.left, img_area.top,
                    img_area.left, img_area.top+(int)(img_area.height()*0.2)-img_area_border,
                    myPaint);//서북
            canvas.drawLine(img_area.left, img_area.bottom+img_area_border,
                    img_area.left, img_area.top+(int)(img_area.height()*0.8)+img_area_border,
                    myPaint);//서남
            canvas.drawLine(img_area.right+img_area_border, img_area.top,
                    img_area.right+img_area_border, img_area.top+(int)(img_area.height()*0.2)+img_area_border,
                    myPaint);//동북
            canvas.drawLine(img_area.right+img_area_border, img_area.bottom+img_area_border,
                    img_area.right+img_area_border, img_area.top+(int)(img_area.height()*0.8)+img_area_border,
                    myPaint);//동남

            //로또 번호 텍스트 그리기
            double pen_thickness=(double)img_w/100;    //그림 두께 조절변수
            int my_textsize=(int)(32*pen_thickness);        //텍스트 크기 조절변수
            myPaint.setStyle(Paint.Style.FILL);
            myPaint.setStrokeWidth(1);
            myPaint.setTextSize(my_textsize);
            myPaint.setTextAlign(Paint.Align.CENTER);
            myPaint.setColor(Color.RED); //글자 색 설정
            myPaint.setAntiAlias(true);
            myPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));    //글꼴 타입
            // ascent() is negative, so subtracting half of (ascent + descent) lowers the baseline
            // until the digits sit vertically centred in the cell.
            canvas.drawText(""+(i+1), img_w/2,
                    img_h/2-(myPaint.ascent()+myPaint.descent())/2,//글상자 중앙정렬 y좌표
                    myPaint);//글상자 중앙정렬

            //생성된 이미지 화면에 출력하기
            ImageView myImageView = new ImageView(getActivity());
            myImageView.setImageBitmap(image);
            LinearLayout.LayoutParams lp03=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.WRAP_CONTENT, ViewGroup. LayoutParams.WRAP_CONTENT,0);
            myImageView.setLayoutParams(lp03);
            myLayout02.addView(myImageView);

            //생성된 이미지 터치하면 동작하기
            myImageView.setId(i);
            myImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click cycles the number: 0 becomes 1, 2 becomes 0, and 1 becomes 2
                    // unless five numbers are already fixed, in which case it becomes 0. Clicks
                    // therefore never create a sixth fixed number.
                    int num=v.getId();
                    if(lottoNumState[num]==0){
                        lottoNumState[num]=1;
                    }else if(lottoNumState[num]==2){
                        lottoNumState[num]=0;
                    }else{
                        int selectedNum=0;
                        for(int i=0;i<45;i++){
                            if(lottoNumState[i]==2){
                                selectedNum++;
                            }
                        }
                        if(selectedNum==5){
                            lottoNumState[num]=0;
                        }else{
                            lottoNumState[num]=2;
                        }

                    }
                    // The whole grid is rebuilt from rootView, which is why rootView is final and
                    // captured by the listener.
                    refreshLotto(rootView);

                }
            });
            //요약 텍스트 이미지 만들기
            if(i==44){
                image= Bitmap.createBitmap(img_w*4, img_h, Bitmap.Config.ARGB_8888);
                canvas= new Canvas(image);
                // Only left, top and height of this rect are used, to position the three text
                // lines. For a 100-pixel cell, top is 12 and bottom is (100-80)/2+75-1 = 84.
                img_area = new Rect(area_x1,
                        area_y1,
                        img_w*3+area_x1+area_w-1,
                        (img_h-80)/2+area_h-1);
                myPaint.setStyle(Paint.Style.FILL);
                myPaint.setStrokeWidth(1);
                myPaint.setColor(Color.BLACK);
                //텍스트 그리기
                my_textsize=(int)(20*pen_thickness);        //텍스트 크기 조절변수
                myPaint.setStyle(Paint.Style.FILL);
                myPaint.setStrokeWidth(1);
                myPaint.setTextSize(my_textsize);
                myPaint.setTextAlign(Paint.Align.LEFT);
                myPaint.setColor(Color.BLACK); //글자 색 설정
                myPaint.setAntiAlias(true);
                myPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));    //글꼴 타입

                // The counts go by the value tested: myLottoNumStateOne counts state 2 (fixed) and
                // myLottoNumStateZero counts state 1 (active).
                int myLottoNumStateOne=0;
                int myLottoNumStateZero=0;
                for(int k=0;k<45;k++){
                    if(lottoNumState[k]==2){
                        myLottoNumStateOne++;
                    }else if(lottoNumState[k]==1){
                        myLottoNumStateZero++;
                    }
                }
                int myLottoTotal=myLottoNumStateOne+myLottoNumStateZero;
                String myTextStringLine1="고정수 "+myLottoNumStateOne+"개 + 예상수 "+myLottoNumStateZero+"개 = 총예상수 "+myLottoTotal+"개";

                String myTextStringLine2,myTextStringLine3;
                // The number of full combinations is C(active, 6 - fixed), built as a falling
                // product over a factorial. For example, 2 fixed and 6 active give 6*5*4*3 /
                // 4*3*2*1 = 360/24 = 15. With six or more fixed, the loop does not run and the
                // result is 1.
                if(myLottoTotal>=6){
                    //예상수 중에서 (6 - 고정수)개를 선택하는 경우의 수 계산
                    long val1 = 1;
                    long val2 = 1;
                    for(int k = 0; k < 6 - myLottoNumStateOne ; k++){
                        val1 *= myLottoNumStateZero - k;
                        val2 *= 6 - myLottoNumStateOne - k;
                    }
                    myTextStringLine2="완전조합 "+val1/val2+"개";
                    myTextStringLine3="";
                    buttonMakeAll.setEnabled(true);
                }else{
                    myTextStringLine2="완전조합 불가(총예상수 6개 이상 필요)";
                    myTextStringLine3="";
                    buttonMakeAll.setEnabled(false);
                }
                //번호 출력하기----------------------------------------------------
                canvas.drawText(myTextStringLine1, img_area.left,//텍스트 시작점 x,y
                        img_area.top+img_area.height()/2-(myPaint.ascent()+myPaint.descent())/2//글상자 중앙정렬 y좌표
                                + (myPaint.descent() - myPaint.ascent()) * -1f,
                        myPaint);
                canvas.drawText(myTextStringLine2, img_area.left,//텍스트 시작점 x,y
                        img_area.top+img_area.height()/2-(myPaint.ascent()+myPaint.descent())/2//글상자 중앙정렬 y좌표
                                + (myPaint.descent() - myPaint.ascent()) * 0f,
                        myPaint);//samplePaint는 글자를 그릴 때 글자의 형태를 지정함
                canvas.drawText(myTextStringLine3, img_area.left,//텍스트 시작점 x,y
                        img_area.top+img_area.height()/2-(myPaint.ascent()+myPaint.descent())/2//글상자 중앙정렬 y좌표
                                + (myPaint.descent() - myPaint.ascent()) * 1f,
                        myPaint);//samplePaint는 글자를 그릴 때 글자의 형태를 지정함

                //텍스트 출력하기 끝-----------------------------------------------

                //생성된 이미지 화면에 출력하기
                myImageView = new ImageView(getActivity());
                myImageView.setImageBitmap(image);
                LinearLayout.LayoutParams lp031=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.WRAP_CONTENT, ViewGroup. LayoutParams.WRAP_CONTENT,0);
                myImageView.setLayoutParams(lp031);
                myLayout02.addView(myImageView);
            }
            //레이아웃 하나로 묶기
            if(i%7==6||i==44){
                myLayout01.addView(myLayout02);
                //여기에서 이미지 하나 붙이기
                if(i==44) {
                    myLayout02 = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams lp02 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,0);
                    myLayout02.setLayoutParams(lp02);
                    myLayout02.setOrientation(LinearLayout.HORIZONTAL);
                    myLayout02.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT); // 왼쪽 행 중앙 정렬

                    image= Bitmap.createBitmap(img_w*7, img_h, Bitmap.Config.ARGB_8888);
                    canvas= new Canvas(image);
                    img_area = new Rect(area_x1,
                            area_y1,
                            img_w*3+area_x1+area_w-1,
                            (img_h-80)/2+area_h-1);
                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setStrokeWidth(1);
                    myPaint.setColor(Color.BLACK);
                    //확률 텍스트 그리기
                    my_textsize=(int)(20*pen_thickness);        //텍스트 크기 조절변수
                    myPaint.setStyle(Paint.Style.FILL);
                    myPaint.setStrokeWidth(1);
                    myPaint.setTextSize(my_textsize);
                    myPaint.setTextAlign(Paint.Align.LEFT);
                    myPaint.setColor(Color.BLACK); //글자 색 설정
                    myPaint.setAntiAlias(true);
                    myPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));    //글꼴 타입

                    int myLottoNumStateOne=0;
                    int myLottoNumStateZero=0;
                    for(int k=0;k<45;k++){
                        if(lottoNumState[k]==2){
                            myLottoNumStateOne++;
                        }else if(lottoNumState[k]==1){
                            myLottoNumStateZero++;
                        }
                    }
                    float chance1, chance2, totalChance;

                    // Uses the hypergeometric table to get the chance that all fixed numbers are
                    // among the 6 winners drawn from 45. For example, 1 fixed gives 6/45 ≈ 0.1333.
                    // With 0 fixed, chance2 would clamp its count to 1, so the result is forced to
                    // 0 instead.
                    chance1=chance2(myLottoNumStateOne,6,45)[myLottoNumStateOne];
                    if(myLottoNumStateOne==0){
                        chance1=0;
                    }
                    // tempCount = min(6 - fixed, active), the most of the remaining winners the
                    // active numbers can hold.
                    int tempCount = 6 - myLottoNumStateOne;
                    if(myLottoNumStateZero<tempCount) {
                        tempCount = myLottoNumStateZero;
                    }
                    if(myLottoNumStateZero>0) {
                        // The chance that exactly tempCount of the 6 - fixed remaining winners
                        // fall among the active numbers, drawn from the 45 - fixed non-fixed
                        // numbers. For example, 0 fixed and 10 active give C(39,4)/C(45,10) =
                        // 82251/3190187286 ≈ 0.0000258.
                        chance2=chance2(myLottoNumStateZero,6 - myLottoNumStateOne,45 - myLottoNumStateOne)[tempCount];
                    }else{
                        chance2=0;
                    }

                    // The two chances are multiplied only when both are positive. Otherwise the
                    // positive one is used, or 0 if neither is.
                    if(chance1 > 0 && chance2 == 0){
                        totalChance=chance1;
                    }else if(chance1 == 0 && chance2 > 0){
                        totalChance=chance2;
                    }else if(chance1 > 0&&chance2 > 0){
                        totalChance=chance1*chance2;
                    }else{
                        totalChance=0;
                    }

                    String myString1;
                    String myString2;
                    String myString3;
                    // Probabilities are shown as percentages with eight decimals, and a dash
                    // placeholder is shown when the value is 0. The third line also requires fixed
                    // plus active to reach six.
                    myString1="고정수 "+myLottoNumStateOne+"개에 당첨번호"+myLottoNumStateOne+"수가 포함될 확률: "+(chance1>0? String.format("%.8f", chance1*100)+"%":"--.--------%");
                    myString2="예상수 "+myLottoNumStateZero+"개에 당첨번호"+tempCount+"수가 포함될 확률: "+(chance2>0? String.format("%.8f", chance2*100)+"%":"--.--------%");
                    myString3= "당첨번호 6수에 대해 고정수+예상수가 모두 적중할 확률: "+((totalChance > 0) && (myLottoNumStateOne+myLottoNumStateZero >= 6)? String.format("%.8f", totalChance*100)+"%":"--.--------%");
                    //번호 출력하기----------------------------------------------------
                    canvas.drawText(myString1, img_area.left,//텍스트 시작점 x,y
                            img_area.top+img_area.height()/2-(myPaint.ascent()+myPaint.descent())/2//글상자 중앙정렬 y좌표
                                    + (myPaint.descent() - myPaint.ascent()) * -1f,
                            myPaint);
                    canvas.drawText(myString2, img_area.left,//텍스트 시작점 x,y
                            img_area.top+img_area.height()/2-(myPaint.ascent()+myPaint.descent())/2//글상자 중앙정렬 y좌표
                                    + (myPaint.descent() - myPaint.ascent()) * 0f,
                            myPaint);//samplePaint는 글자를 그릴 때 글자의 형태를 지정함
                    canvas.drawText(myString3, img_area.left,//텍스트 시작점 x,y
                            img_area.top+img_area.height()/2-(myPaint.ascent()+myPaint.descent())/2//글상자 중앙정렬 y좌표
                                    + (myPaint.descent() - myPaint.ascent()) * 1f,
                            myPaint);//samplePaint는 글자를 그릴 때 글자의 형태를 지정함
                    //텍스트 출력하기 끝-----------------------------------------------

                    //생성된 이미지 화면에 출력하기
                    myImageView = new ImageView(getActivity());
                    myImageView.setImageBitmap(image);
                    LinearLayout.LayoutParams lp031=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.WRAP_CONTENT, ViewGroup. LayoutParams.WRAP_CONTENT,0);
                    myImageView.setLayoutParams(lp031);
                    myLayout02.addView(myImageView);
                    //레이아웃 하나로 묶기
                    myLayout01.addView(myLayout02);
                }

            }
        }
        //화면에 출력하기
        LinearLayout myLayoutTemp=(LinearLayout)rootView.findViewById(R.id.layout_temp);
        // Clears the previous grid before adding the new tree, so each refresh replaces the
        // display rather than adding to it.
        myLayoutTemp.removeAllViewsInLayout();
        myLayoutTemp.addView(myLayout01);

        //현재 상태 저장하기
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<45;i++){
            sb.append(lottoNumState[i]);
            sb.append(",");
        }
        ed.putString("prefLottoNumStateString",sb.toString());
        ed.commit();
    }

    /**
     * Shows slot num from key "prefSavedLottoNumStateString00" plus the two-digit slot, so slot 3
     * reads "...0003". Entries parse into a local array that defaults to 0, so an empty slot shows
     * every number unmarked.
     */
    public void refreshSaveAndLoad_printText(final View rootView, int num){
        int[] myLottoNumState=new int[45];
        //번호 채우기
        String myLottoNumStateString=prefs.getString("prefSavedLottoNumStateString00"+String.format("%02d",num),"");
        if(myLottoNumStateString!=""){
            String[] myTempStringArray=myLottoNumStateString.split(",");
            // The length check only requires 45 characters before 45 tokens are parsed. A valid
            // saved string is 90 characters long.
            if(myLottoNumStateString.length()>=45){
                for(int i=0;i<45;i++){
                    int temp=Integer.parseInt(myTempStringArray[i]);
                    if(0<=temp&&temp<=2){
                        myLottoNumState[i]=temp;
                    }else{
                        myLottoNumState[i]=0;
                    }
                }
            }
        }
        String myTextString="";
        for(int i=0;i<45;i++){
            // Active numbers are shown black and fixed numbers blue. Off numbers carry no font
            // tag, so they take the light grey text colour set on the TextView in
            // refreshSaveAndLoad.
            if(myLottoNumState[i]==1){
                myTextString+="<font COLOR='#000000'>"+String.format("%02d",(i+1))+"</font>";
            }else if(myLottoNumState[i]==2){
                myTextString+="<font COLOR='#0000ff'>"+String.format("%02d",(i+1))+"</font>";
            }else {
                myTextString += String.format("%02d", (i + 1));
            }
            if(i<44){
                myTextString+=", ";
            }
        }
        // The tag matches the setTag in refreshSaveAndLoad, so this works only after that row has
        // been built.
        TextView tv =(TextView) rootView.findViewWithTag("myTextView00"+String.format("%02d",num));
        tv.setText(Html.fromHtml(myTextString));
    }

    /**
     * Rebuilds the save/load panel from scratch: a divider line, a title, then five rows of SAVE
     * button, number text and LOAD button with weights 1:5:1.
     */
    public void refreshSaveAndLoad(final View rootView){
        //layoutSaveAndLoad
        LinearLayout myLayoutSaveAndLoad=(LinearLayout)rootView.findViewById(R.id.layoutSaveAndLoad);
        myLayoutSaveAndLoad.removeAllViewsInLayout();
        //선 넣기
        View viewLine = new View(getActivity());
        LinearLayout.LayoutParams lp001=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        lp001.setMargins(0,10,0,10);
        viewLine.setLayoutParams(lp001);
        viewLine.setBackgroundColor(Color.BLACK);
        myLayoutSaveAndLoad.addView(viewLine);
        //타이틀 만들기
        LinearLayout myLayoutTitle = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp002=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp002.setMargins(0,20,0,20);
        myLayoutTitle.setLayoutParams(lp002);
        myLayoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        myLayoutTitle.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL); // 가운데 정렬
        TextView myTextView = new TextView(getActivity());
        myTextView.setText("예상수 저장하기/불러오기");
        LinearLayout.LayoutParams lp101=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myTextView.setLayoutParams(lp101);
        myTextView.setTextSize(18);
        myLayoutTitle.addView(myTextView);
        myLayoutSaveAndLoad.addView(myLayoutTitle);
        // Loop index i is both the button id and the slot number, so slots 0 to 4 show as #01 to
        // #05.
        for(int i=0;i<5;i++){
            //레이아웃 만들기
            LinearLayout myLayout02= new LinearLayout(getActivity());
            LinearLayout.LayoutParams lp102=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.MATCH_PARENT, ViewGroup. LayoutParams.WRAP_CONTENT,0);
            myLayout02.setLayoutParams(lp102);
            myLayout02.setOrientation(LinearLayout.HORIZONTAL);
            myLayout02.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL); // 가운데 정렬
            //save 버튼 만들기
            Button buttonSave = new Button(getActivity());
            buttonSave.setText("SAVE\n#"+String.format("%02d",i+1));
            LinearLayout.LayoutParams lp201=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.WRAP_CONTENT, ViewGroup. LayoutParams.WRAP_CONTENT,1);
            buttonSave.setLayoutParams(lp201);
            buttonSave.setId(i);
            buttonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving writes the current array to this slot's key, commits, and then
                    // redraws only this slot's text row.
                    int num=v.getId();//버튼 id
                    StringBuilder sb = new StringBuilder();
                    for(int i=0;i<45;i++){
                        sb.append(lottoNumState[i]);
                        sb.append(",");
                    }
                    ed.putString("prefSavedLottoNumStateString00"+String.format("%02d",num),sb.toString());//저장하여 텍스트 출력
                    ed.commit();
                    refreshSaveAndLoad_printText(rootView, num);
                }
            });
            //버튼 누르면 번호 띄우는 Text 만들기
            TextView myTextView01 = new TextView(getActivity());
            myTextView01.setText(Html.fromHtml("<font COLOR='#D3D3D3'>01, 02, 03, 04, 05, 06, 07, 08, 09, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45</font>"));
            LinearLayout.LayoutParams lp301=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,5);
            myTextView01.setLayoutParams(lp301);
            myTextView01.setTextSize(10);
            myTextView01.setTextColor(Color.parseColor("#D3D3D3"));
            myTextView01.setTag("myTextView00"+String.format("%02d",i));

            //load 버튼 만들기
            Button buttonLoad = new Button(getActivity());
            buttonLoad.setText("LOAD\n#"+String.format("%02d",i+1));
            LinearLayout.LayoutParams lp302=new LinearLayout.LayoutParams(ViewGroup. LayoutParams.WRAP_CONTENT, ViewGroup. LayoutParams.WRAP_CONTENT,1);
            buttonLoad.setLayoutParams(lp302);
            buttonLoad.setId(i);
            buttonLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num=v.getId();//버튼 id
                    // Loading replaces lottoNumState with the slot's values and calls
                    // refreshLotto, which also saves them as the current state. Clicking an empty
                    // slot does nothing.
                    String tempLottoNumStateString=prefs.getString("prefSavedLottoNumStateString00"+String.format("%02d",num),"");
                    if(tempLottoNumStateString!=""){
                        String[] tempStringArray=tempLottoNumStateString.split(",");
                        if(tempLottoNumStateString.length()>=45){
                            for(int i=0;i<45;i++){
                                int temp=Integer.parseInt(tempStringArray[i]);
                                if(0<=temp&&temp<=2){
                                    lottoNumState[i]=temp;
                                }else{
                                    lottoNumState[i]=0;
                                }
                            }
                            refreshLotto(rootView);
                        }
                    }
                }
            });

            //레이아웃에 버튼 넣기
            myLayout02.addView(buttonSave);
            myLayout02.addView(myTextView01);
            myLayout02.addView(buttonLoad);
            myLayoutSaveAndLoad.addView(myLayout02);
        }
        // Fills all five text rows from the stored slots, once the rows exist to be found by tag.
        for(int i=0;i<5;i++){
            refreshSaveAndLoad_printText(rootView,i);
        }
    }

    //당첨 확률 계산 함수: all개 중 cnt개가 당첨일 때 sm개를 골라 i개가 맞을 확률(초기하 분포)
    public float[] chance2(int sm, int cnt, int all){
        if(all<1||45<all){
            all=45;
        }
        if(cnt<1||all<cnt){
            cnt=1;
        }
        if(sm<1||all<sm){
            sm=1;
        }
        float[] a;
        if(sm<cnt){
            a = new float[sm+1];
        }else{
            a = new float[cnt+1];
        }
        float temp1,temp2,temp3;
        for(int i = 0; i <= cnt && i <= sm; i++) {

            // Each binomial is built by multiplying and dividing alternately in float, which keeps
            // intermediate values small. Results are therefore approximate, and temp3 is the same
            // value on every pass.
            temp1 = 1;
            for(int j = 0; j < i; j++) {
                temp1 *= (cnt - j);
                temp1 /= (i - j);
            }

            temp2 = 1;
            for(int j = 0; j < sm - i; j++) {
                temp2 *= (all - cnt - j);
                temp2 /= (sm - i - j);
            }

            temp3 = 1;
            for(int j = 0; j < sm; j++) {
                temp3 *= (all - j);
                temp3 /= (sm - j);
            }
            a[i] = temp1*temp2/temp3;
        }
        return a;
    }

    /**
     * Fisher–Yates shuffle: each position swaps with a random index at or after it, so every
     * permutation can occur. A new Random is created on each call.
     */
    public void shuffleArray(int[] ar){
        Random rnd = new Random();
        for (int i = 0;i < ar.length; i++){
            int index = rnd.nextInt(ar.length - i) + i;
            int temp;
            temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
        }
    }
}
