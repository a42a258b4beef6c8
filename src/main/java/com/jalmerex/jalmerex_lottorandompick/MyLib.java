/*
 * Static helpers for a 6-of-45 lotto app that analyse picks, draw them as bitmaps, check them
 * against winning numbers and convert them to other forms. Most analyses assume a pick's first six
 * values are distinct, ascending and in 1..45, and that winning rows hold six numbers followed by
 * a bonus. checkWin ranks one pick, and make_CrossCheckWin runs it over every row of lottoHistory,
 * so that field must be filled before the call. The bitmap builders size everything from zoomWidth
 * and zoomHeight, so those should be set before drawing. Other helpers rank combinations
 * lexicographically and back, shuffle or sample numbers, build and parse the QR string, hash text
 * and compute after-tax prizes.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every field and method is static, so values stored in the fields are shared by all callers.
 */
public class MyLib {
    static float zoomWidth = 1.0f;     // 이미지 가로 배율
    static float zoomHeight = 1.0f;    // 이미지 세로 배율

    static int[][] lottoHistory;       // 역대 당첨번호 이력 데이터를 저장할 변수 2차원 배열
    static int[][] mData;
    static int nextNo;
    static String nextWeek;






    // 로또번호 정보를 텍스트로 생성한다
    public static String make_LottoInfoText(int[] nNum,			// 본인 로또번호
            int[] lastnum		// 당첨번호
    )
    {
        // Builds a <br />-separated HTML fragment: statistic lines for the first six numbers of
        // nNum, then the carry-over count and two lines comparing the previous draw with this
        // pick. nNum must hold at least six values in 1..45; they must be ascending for the gap
        // and run lines to mean anything. An optional seventh value is treated as the pick's
        // bonus. lastnum holds the draw number at index 0, the winning numbers at 1..6 and the
        // bonus at 7. A null nNum or a zero first value returns an empty string.
        StringBuilder sb = new StringBuilder();
        if ( nNum==null || nNum[0]==0 )
            return sb.toString();

        String sNum_char;
        String pick_char;
        String carry_char;		// 이월수 문자열
        // Placeholder previous-draw line, used as is when lastnum is missing and replaced at the
        // end of the branch below when it is present.
        sNum_char = "전회: 00,00,00,00,00,00/00<br />";
        sNum_char += "당회: ";
        for (int i=0; i<nNum.length; i++)
        {
            sNum_char += String.format("%02d", nNum[i]);
            // Commas separate the first six numbers and a seventh value follows a slash, so
            // {1,2,3,4,5,6,7} prints as 01,02,03,04,05,06/07.
            if (i<5)
                sNum_char += ",";
            else if (nNum.length==7)
            {
                if (i<6)
                    sNum_char += "/";
            }
        }
        // 당첨번호중 일치하는 번호들
        List<Integer> matchedNum = new ArrayList<>();

        int cmp = 0;			// 당첨번호 보너스볼번호
        int cmp2 = 0;			// 내 로또번호 보너스볼번호
        // A null lastnum, or one with a draw number of zero or less, is treated as absent: the
        // placeholder line stays and no carry-over is reported.
        if (lastnum!=null && lastnum[0]>0 )
        {
            // Each winning index is paired with the first equal pick value. A main winning number
            // found among the pick's first six goes to matchedNum. The bonus at index 7 sets cmp2
            // when it equals the pick's own seventh value and cmp when it equals one of the main
            // six. A main winning number that equals only the pick's seventh value is not
            // recorded.
            for (int i=1; i<=7; i++)			// 일치하는 번호 찾기
            {
                for (int j=0; j<nNum.length; j++)
                {
                    if (lastnum[i]==nNum[j])
                    {
                        if (i==7 && j==6)
                            cmp2 = nNum[j];
                        else if (i==7)
                            cmp = nNum[j];
                        else
                        {
                            if (j<6)
                                matchedNum.add(nNum[j]);
                        }
                        break;
                    }
                }
            }
            pick_char = "전회: ";
            for (int i=1; i<=7; i++)			// 당첨번호 문자열로 만들기
            {
                // Colour precedence is red for carried-over main numbers, then teal when the pick
                // contains the winning bonus, then blue for a bonus-to-bonus match. For example,
                // lastnum {10,1,2,3,4,5,6,7} against pick 1,2,3,40,41,42 prints 01 to 03 in red,
                // 04 to 06 plain, then /07 and (10회).
                if (matchedNum.contains(lastnum[i]))
                    pick_char += "<font color='red'>"+String.format("%02d", lastnum[i])+"</font>";
                else if (cmp==lastnum[i])
                    pick_char += "<font color='#04B4AE'>"+String.format("%02d", lastnum[i])+"</font>";
                else if (cmp2==lastnum[i])
                    pick_char += "<font color='blue'>"+String.format("%02d", lastnum[i])+"</font>";
                else
                    pick_char += String.format("%02d", lastnum[i]);

                // The six winning numbers are joined with commas and the bonus follows a slash,
                // the same layout as the pick line.
                if (i<6)
                    pick_char += ",";
                else if (i<7)
                    pick_char += "/";
            }
            pick_char += " ("+lastnum[0]+"회)<br />";
            sNum_char = pick_char + "당회: ";
            for (int i=0; i<nNum.length; i++)			// 내로또번호 문자열로 만들기
            {
                if (matchedNum.contains(nNum[i]))
                    sNum_char += "<font color='red'>"+String.format("%02d", nNum[i])+"</font>";
                else if (cmp==nNum[i])
                    sNum_char += "<font color='#04B4AE'>"+String.format("%02d", nNum[i])+"</font>";
                else if (cmp2==nNum[i])
                    sNum_char += "<font color='blue'>"+String.format("%02d", nNum[i])+"</font>";
                else
                    sNum_char += String.format("%02d", nNum[i]);

                if (i<5)
                    sNum_char += ",";
                else if (nNum.length==7)
                {
                    if (i<6)
                        sNum_char += "/";
                }
            }
            // Only main-number matches count as carry-overs; a bonus match is coloured but not
            // counted.
            if (matchedNum.size()>0)
                carry_char = "이월수: "+matchedNum.size()+"개<br />";
            else
                carry_char = "이월수: 없음<br />";
        }
        else
        {
            carry_char = "이월수: 없음<br />";
        }

        int[] ac, ib, wc, dc, nc;
        // 번호대분류: 번호의 십의자리끼리 통계
        // 번호구간(5): 1-9, 10-18, 19-27, 28-36, 37-45
        // 번호구간(9): 1-5, 6-10, 11-15, 16-20, 21-25, 26-30, 31-35, 36-40, 41-45
        ac = new int[5];
        // Each number picks one bucket per array: wc by its tens digit, ac by (n-1)/9 into five
        // bands, ib by (n-1)/5 into nine bands, dc by (n-1)%9 and nc by its last digit. For 45
        // these are wc[4], ac[4], ib[8], dc[8] and nc[5]. Any value outside 1..45 indexes outside
        // one of these arrays.
        ib = new int[9];
        wc = new int[5];
        dc = new int[9];
        nc = new int[10];

        int two = 0;
        int three = 0;
        int four = 0;
        int five = 0;
        int six = 0;
        int seven = 0;
        int nine = 0;
        int eight = 0;
        int ten = 0;
        int three2 = 0;	// 11의배수 카운팅
        int g = 0;		// 홀수 번호 카운팅
        // h starts at 6 and loses one for each odd number, so it ends as the even count and g + h
        // is 6.
        int h = 6;		// 짝수번호 번호 카운팅
        int b = 0;		// 저 번호
        int c = 0;		// 고 번호
        int p = 0;		// 소수합
        int p2 = 0;		// 3의배수 합
        int p3 = 0;		// 합성수 합
        int sum = 0;	// 로또번호 합계값
        // Every statistic reads only indexes 0..5, so a seventh bonus value never affects them.
        for (int i=0; i<6; i++)
        {
            sum += nNum[i];
            g += (nNum[i]%2);
            h -=(nNum[i]%2);
            // b counts numbers below 23 and c those from 23 up, so b + c is 6.
            b += (nNum[i]<23)?1:0;
            c += (nNum[i]>=23)?1:0;
            two += ((nNum[i]%2)!=0)?0:1;	// 2의배수 카운팅
            three += ((nNum[i]%3)!=0)?0:1;	// 3의배수 카운팅 (3,6,9,12...)
            four += ((nNum[i]%4)!=0)?0:1;	// 4의배수 카운팅 (4,8,12,16...)
            five += ((nNum[i]%5)!=0)?0:1;	// 5의배수 카운팅 (5,10,15,20,25,30,35,40,45)
            six += ((nNum[i]%6)!=0)?0:1;	// 6의배수 카운팅
            seven += ((nNum[i]%7)!=0)?0:1;	// 7의배수 카운팅
            eight += ((nNum[i]%8)!=0)?0:1;	// 8의배수 카운팅
            nine += ((nNum[i]%9)!=0)?0:1;	// 9의배수 카운팅
            ten += ((nNum[i]%10)!=0)?0:1;	// 10의배수 카운팅
            three2 += ((nNum[i]%11)!=0)?0:1;

            // The two lists split 1..45 into disjoint groups together with the multiples of 3.
            // There are 13 listed primes (3 is not among them), 15 multiples of 3 counted by p2,
            // and 17 remaining numbers counted by p3. For six values in 1..45, p + p2 + p3 is
            // therefore 6, and 3, 6 and 9 all fall under p2.
            if (nNum[i] == (2) || nNum[i] == (5) || nNum[i] == (7) || nNum[i] == (11)
                    || nNum[i] == (13) || nNum[i] == (17) || nNum[i] == (19) || nNum[i] == (23)
                    || nNum[i] == (29) || nNum[i] == (31) || nNum[i] == (37) || nNum[i] == (41)
                    || nNum[i] == (43) )
                p += 1;
            p2 += (nNum[i]%3)!=0?0:1;
            if (nNum[i] == (1) || nNum[i] == (4) || nNum[i] == (8) || nNum[i] == (10)
                    || nNum[i] == (14) || nNum[i] == (16) || nNum[i] == (20) || nNum[i] == (22)
                    || nNum[i] == (25) || nNum[i] == (26) || nNum[i] == (28) || nNum[i] == (32)
                    || nNum[i] == (34) || nNum[i] == (35) || nNum[i] == (38) || nNum[i] == (40)
                    || nNum[i] == (44) )
                p3 += 1;
            // 번호 대분류 카운팅
            wc[nNum[i] / 10]++;
            ac[(nNum[i]-1)/9]++;
            ib[(nNum[i]-1)/5]++;
            dc[(nNum[i]-1)%9]++;	// 9궁: 1, 10, 19, 28, 37 in the first cell, as in the 9궁 analysis

            nc[nNum[i] % 10]++;
        }

        // cnt_dcc starts at 10 and drops once for each last digit that never occurs, which leaves
        // the number of distinct last digits; cnt_dup2 below ends with the same value.
        int cnt_dcc = 10;
        for (int j=0; j<10; j++)
        {
            if (nc[j] == (0))
                cnt_dcc--;
        }

        // Gaps between neighbouring numbers; for 3,4,5,10,11,20 they print as 1-1-5-1-9.
        int[] nDiffData = new int[5];
        for (int i=0; i<5; i++)
        {
            nDiffData[i] = nNum[i+1] - nNum[i];
        }

        int count = 0;
        int[] num_arry = new int[3];
        int idx_tmp = 0;
        // A run of k consecutive numbers adds k-1 to count before it is stored. Six numbers can
        // form at most three runs, which fits num_arry. For 3,4,5,10,11,20 the stored counts are 2
        // and 1, sorting gives 0,1,2, and the chain below selects 3-2연번.
        for (int i=0; i<5; i++)
        {
            // 이웃한 두 번호의 차이가 1이면 연번 카운트를 올린다.
            if(nNum[i+1] - nNum[i] == 1)
            {
                count++;
            }
            else
            {
                // 연번이 끊기면 지금까지의 연번 카운트를 배열에 저장한다.
                if(count > 0)
                {
                    num_arry[idx_tmp] =  count;
                    idx_tmp++;
                    count = 0;
                }
            }
        }

        // 마지막 번호까지 연번이 이어진 경우 저장
        if(count > 0){
            num_arry[idx_tmp] =  count;
        }

        // 가장 긴 연번이 마지막 인덱스에 오도록 정렬한다.
        Arrays.sort(num_arry);

        //결과물을 대변할 변수 선언
        String result = "";

        // The sorted counts are read from the largest down. For six distinct ascending numbers,
        // every possible pattern of runs has a branch: one run of 2 to 6, 2-2, 2-2-2, 3-2, 3-3 or
        // 4-2.
        if(num_arry[2] == 0){
            result = "없음";
        }else if(num_arry[2] == 1 && num_arry[1] == 0){
            result = "2연번";
        }else if(num_arry[2] == 2 && num_arry[1] == 0){
            result = "3연번";
        }else if(num_arry[2] == 3 && num_arry[1] == 0){
            result = "4연번";
        }else if(num_arry[2] == 4 && num_arry[1] == 0){
            result = "5연번";
        }else if(num_arry[2] == 5 && num_arry[1] == 0){
            result = "6연번";
        }else if(num_arry[2] == 1 && num_arry[1] == 1 && num_arry[0] == 0){
            result = "2-2연번";
        }else if(num_arry[2] == 1 && num_arry[1] == 1 && num_arry[0] == 1){
            result = "2-2-2연번";
        }else if(num_arry[2] == 2 && num_arry[1] == 1){
            result = "3-2연번";
        }else if(num_arry[2] == 2 && num_arry[1] == 2){
            result = "3-3연번";
        }else if(num_arry[2] == 3 && num_arry[1] == 1){
            result = "4-2연번";
        }

        //끝수
        int[] nLastNo = new int[6];
        for (int i=0; i<6; i++)
        {
            nLastNo[i]  = nNum[i]%10;   //끝수
        }

        // Sum of the last digits; for 3,4,5,10,11,20 it is 3+4+5+0+1+0 = 13.
        int sumLastNo = nLastNo[0]+nLastNo[1]+nLastNo[2]+nLastNo[3]+nLastNo[4]+nLastNo[5]; //끝수끼리 계산
        int[] nsumCout = new int[6]; // 끝수 중복 개수별 카운트

        int cnt_dup2 = 0;
        for (int k=0; k<10; k++)
        {
            if (nc[k]==5)		//5개가 겹치는 경우
            {
                nsumCout[5]++;
            }
            if (nc[k]==4)		//4개가 겹치는 경우
            {
                nsumCout[4]++;
            }
            if (nc[k]==3)		//3개가 겹치는 경우
            {
                nsumCout[3]++;
            }
            if (nc[k]==2)		//2개가 겹치는 경우
            {
                nsumCout[2]++;
            }

            if (nc[k]>0)		// 서로 다른 끝수의 개수
            {
                cnt_dup2++;
            }
        }

        String sumCout_retrun_tmp="없음";			// 끝수 중복계산 결과

        // Each pattern is identified from how many digits repeat 2 to 5 times together with the
        // number of distinct digits. For 1,11,21,5,15,30, the digit 1 appears three times, 5 twice
        // and 0 once, so nsumCout[3] = 1, nsumCout[2] = 1 and cnt_dup2 = 3, which selects 3쌍-2쌍.
        // Six different last digits keep 없음.
        if (nsumCout[2] == 1 && cnt_dup2 == 5)
        {
            sumCout_retrun_tmp = "2쌍";
        }
        else if (nsumCout[2] == 2 && cnt_dup2 == 4)
        {
            sumCout_retrun_tmp = "2쌍-2쌍";
        }
        else if (nsumCout[3] == 1 && cnt_dup2 == 4)
        {
            sumCout_retrun_tmp = "3쌍";
        }
        else if (nsumCout[2] == 3 && cnt_dup2 == 3)
        {
            sumCout_retrun_tmp = "2쌍-2쌍-2쌍";
        }
        else if (nsumCout[3] == 1 && nsumCout[2] == 1 && cnt_dup2 == 3)
        {
            sumCout_retrun_tmp = "3쌍-2쌍";
        }
        else if (nsumCout[4] == 1 && cnt_dup2 == 3)
        {
            sumCout_retrun_tmp = "4쌍";
        }
        else if (nsumCout[5] == 1 && cnt_dup2 == 2)
        {
            sumCout_retrun_tmp = "5쌍";
        }
        else if (nsumCout[4] == 1 && cnt_dup2 == 2)
        {
            sumCout_retrun_tmp = "4쌍-2쌍";
        }
        else if (nsumCout[3] == 2 && cnt_dup2 == 2)
        {
            sumCout_retrun_tmp = "3쌍-3쌍";
        }

        // Lines are appended in a fixed order. The 쌍끝수 entry ends with spaces instead of a break,
        // so the carry-over text continues on the same row, and the two comparison lines follow
        // it.
        sb
                .append("번호대분류: "+implode("-",wc)+" &nbsp;&nbsp;&nbsp;AC값: "+ getAC(nNum)+"<br />")	//번호 대분류 추가
                .append("5분법분류: "+implode("-",ac)+" &nbsp;&nbsp;소삼합: "+ p+"-"+p2+"-"+p3+"<br />")			//5분법 분류
                .append("합계: "+sum+" &nbsp;&nbsp;&nbsp;홀짝: "+g+":"+h+" &nbsp;&nbsp;&nbsp;저고: "+b+":"+c+"<br />")	// 합계와 홀수 갯수 추가
                .append("2-3-4-5-6 (배수): "+two+"-"+three+"-"+four+"-"+five+"-"+six+" (개)<br/>")
                .append("7-8-9-10-11 (배수): "+seven+"-"+eight+"-"+nine+"-"+ten+"-"+three2+" (개)<br/>")
                .append("번호차이: "+implode("-",nDiffData)+" &nbsp;&nbsp;연번: "+result+"<br />")						// 연번 결과
                .append("9분법: "+implode("-",ib)+"<br />")															// 로또번호 구간 코드
                .append("9궁: "+implode("-",dc)+"<br />")		//9궁계산식 추가
                .append("끝수: "+implode("-",nLastNo)+" &nbsp;&nbsp;끝수합: "+sumLastNo+" &nbsp;&nbsp;개수: "+cnt_dcc+"개<br />")
                .append("끝수2: "+implode("-",nc)+"<br />")	//끝수 갯수

                .append("쌍끝수: "+sumCout_retrun_tmp+" &nbsp;&nbsp;&nbsp;")

                .append(carry_char)
                .append(sNum_char)
        ;

        return sb.toString();
    }


    // 문자열+구분자를 문자열 배열 형태로 넣어주면 문자열을 연결해준다.
    public static String implode(String mode, String... data){
        // Every entry except the last is skipped when it is empty or only spaces; each kept entry
        // is followed by mode. The last entry is always appended, trimmed, so {"a", " ", "b"} with
        // "-" gives a-b. data must hold at least one entry because the last one is read
        // unconditionally.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length - 1; i++) {
            if(!data[i].matches(" *"))
            {
                sb.append(data[i]);
                sb.append(mode);
            }
        }
        sb.append(data[data.length-1].trim());

        return sb.toString();
    }

    // 숫자(int)+구분자를 숫자(int) 배열 형태로 넣어주면 문자열을 연결해준다.
    public static String implode(String mode, int... data) {
        // String.valueOf of an int never matches " *", so every value is joined; {2,0,1} with "-"
        // gives 2-0-1. At least one value is required because the last one is read
        // unconditionally.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length - 1; i++) {
            String v = String.valueOf(data[i]);
            if(!v.matches(" *"))
            {
                sb.append(v);
                sb.append(mode);
            }
        }
        sb.append(String.valueOf(data[data.length-1]).trim());

        return sb.toString();
    }

    // 로또 번호의 AC(복잡계지수) 값을 계산한다.
    public static int getAC(int[] nNum) {
        // Marks each distinct difference between pairs among the first six numbers. The numbers
        // must be ascending and within 1..45 so that every difference is a valid index from 1 to
        // 44.
        int[] tmp = new int[45];
        for (int i=0; i<5; i++) {
            for (int i2=i+1; i2<6; i2++) {
                tmp[nNum[i2]-nNum[i]] = 1;
            }
        }

        int ac = 0;
        for (int i=0; i<45; i++) {
            if (tmp[i]>0)
                ac += 1;
        }
        // Six distinct numbers always produce at least five distinct differences, so subtracting 5
        // gives 0 for 1,2,3,4,5,6 (differences 1..5) and at most 10 when all 15 pairwise
        // differences are distinct.
        return ac-5;
    }

    // 숫자(int)+구분자(int)를 ArrayList<?> 로 넣어주면 문자열을 연결해준다.
    public static String implode(String mode, List<?> array){
        StringBuilder sb = new StringBuilder();
        // The separator goes only between elements, so an empty list gives an empty string and [1,
        // 2] with "," gives 1,2; each element is appended through its toString.
        Iterator<?> iter = array.iterator();
        while(iter.hasNext()){
            sb.append(iter.next());

            if(iter.hasNext()){
                sb.append(mode);
            }
        }
        return sb.toString();
    }

    // 숫자(int)를 배열 형태로 넣어주고, 검색하고자 하는 숫자를 찾았다면 해당 배열순번(int)을 리턴한다. 찾지 못했다면 -1
    public static int in_array(int[] arr, int data)
    {
        // Returns the first matching index, so a repeated value reports its earliest position.
        for (int i=0; i<arr.length; i++)
        {
            if (arr[i]==data)
                return i;
        }
        return -1;
    }

    // 5게임의 선택 번호를 용지 형태의 비트맵으로 만든다.
    public static Bitmap make_LottoAtoEBitmap(int[][] nNum )
    {

        // Draws five games side by side on a white bitmap, 293 by 100 at zoom 1. Each game is a
        // block of seven rows of seven small boxes, numbered 1 to 45 row by row. A box is filled
        // black when its number appears anywhere in nNum[y], and every box is outlined in red.
        // nNum must have at least five rows.
        Paint paint = new Paint();

        double blockGapH = zoomWidth*4.0;		// 블록간 좌우여백
        double blockGapV = zoomHeight*4.0;		// 블록 상단여백

        double rowGapW = zoomWidth*1.0;			// 블록내 칸간 좌우여백
        double rowGapH = zoomHeight*1.0;		// 블록내 칸간 상하여백
        double lineWidth = zoomWidth*1.0;		// 선 굵기

        double blockW = 49.0*zoomWidth;			// 블록 넓이

        // 썸네일 사이즈
        double thumbW = zoomWidth*293.0;
        double thumbH = zoomHeight*100.0;

        // 체크박스 크기
        double ractWidth = zoomWidth*5.0;
        double ractHeight = zoomHeight*10.0;

        // RGB_565 has no alpha channel, so the white rectangle drawn next provides the whole
        // background.
        Bitmap bitmap = Bitmap.createBitmap((int)thumbW, (int)thumbH, Bitmap.Config.RGB_565);;
        Canvas canvas = new Canvas(bitmap);

        // 배경 채우기
        paint.setStrokeCap(Cap.SQUARE);
        paint.setStrokeJoin(Join.MITER);
        paint.setStyle(Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(new RectF((float)0,(float)0, (float)thumbW, (float)thumbH), paint);


        for (int y=0; y<5; y++)
        {
            int cnt = 0;
            // Left edge of block y; at zoom 1 it is 8 + 57*y, so the fifth block starts at 236 and
            // its last box ends at 284, inside the 293-pixel width.
            double cenX = blockGapH + blockGapH + blockW*y + blockGapH*2.0*y - 0.0;
            for (int y2=0; y2<7; y2++)
            {
                // Top of row y2; at zoom 1 it is 9 + 12*y2, so the seventh row spans 81 to 91,
                // inside the 100-pixel height.
                double cenY = blockGapV + blockGapV + rowGapH + ractHeight*y2 + rowGapH*2.0*y2;
                for (int x=0; x<7; x++)
                {
                    cnt++;
                    // The seventh row holds only 43, 44 and 45, so its last four boxes are
                    // skipped.
                    if (cnt>45)
                        break;

                    double cenX2 = cenX + rowGapW + ractWidth*x + rowGapW*2.0*x;

                    // 선택된 번호는 검은색으로 채운다
                    if ( in_array(nNum[y], cnt)>=0 )
                    {
                        // The fill comes first, so the red outline drawn afterwards stays on top
                        // of the black box.
                        paint.setStrokeCap(Cap.SQUARE);
                        paint.setStrokeJoin(Join.MITER);
                        paint.setStyle(Style.FILL);
                        paint.setStrokeWidth((int)lineWidth);
                        paint.setColor(Color.BLACK);
                        canvas.drawRect(new RectF((float)cenX2,(float)cenY, (float)(cenX2+ractWidth-0.0), (float)(cenY+ractHeight-0.0)), paint);
                    }

                    // 선그리기
                    paint.setStrokeCap(Cap.SQUARE);
                    paint.setStrokeJoin(Join.MITER);
                    paint.setStyle(Style.STROKE);
                    paint.setStrokeWidth((int)lineWidth);
                    paint.setColor(Color.RED);
                    canvas.drawRect(new RectF((float)cenX2,(float)cenY, (float)(cenX2+ractWidth-0.0), (float)(cenY+ractHeight-0.0)), paint);
                }
            }
        }

        return bitmap;
    }

    // 로또번호를 넣으면 로또 조합표를 비트맵 형태로 만든다.
    public static Bitmap make_LottoInfoBitmap(int[] nNum ) {
        // Renders 1..45 on a 7x7 grid. Cells whose number is in nNum are painted blue with white
        // text; the others are white with black text, and cells 46 to 49 are left blank. nNum can
        // have any length, because membership is checked by scanning the whole array.
        Paint paint = new Paint();

        Paint paint02 = new Paint();

        // line bitmap
        int cell_w = (int)(34.0*zoomWidth);
        int cell_h = (int)(40.0*zoomHeight);
        int line_w = (int)(2.0*zoomWidth);
        if (line_w<1)
            line_w = 1;
        int line_h = (int)(2.0*zoomHeight);
        if (line_h<1)
            line_h = 1;
        // At zoom 1 the bitmap is 34*7 + 2*8 = 254 wide and 40*7 + 2*8 = 296 tall: seven cells and
        // eight grid lines in each direction.
        int img_w = cell_w*7 + line_w*8;
        int img_h = cell_h*7 + line_h*8;

        int fontsize = (int)(20.0*zoomWidth); // font size
        paint02.setStyle(Style.FILL);
        paint02.setTextSize(fontsize);
        paint02.setTextAlign(Paint.Align.CENTER);
        paint02.setAntiAlias(true);

        Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);
        paint02.setTypeface(tf);


        Bitmap bitmap = Bitmap.createBitmap((int)img_w, (int)img_h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        paint.setStrokeCap(Cap.SQUARE);
        paint.setStrokeJoin(Join.MITER);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(line_w);
        paint.setColor( 0xffe0e6f8 );

        // A stroke is centred on its coordinate, so shifting each line by half its width keeps the
        // whole stroke inside the bitmap; at zoom 1 the shift is 1.
        int line_w2 = (int)(line_w/2);
        int line_h2 = (int)(line_h/2);

        // Line i lies at (cell + line) * i, so for i = 7 the stroke runs along the far edge; at
        // zoom 1 the last vertical line covers 252 to 254.
        for (int i=0; i<8; i++)
        {
            // 가로선 그리기 (ac box height + border size)
            canvas.drawLine(line_h2, (cell_h + line_h)*i + line_w2, img_w - line_h2, (cell_h + line_h)*i + line_w2, paint);

            // 세로선 그리기 (ac box width + border size)
            canvas.drawLine((cell_w + line_w)*i + line_h2, line_w2, (cell_w + line_w)*i + line_h2, img_h - line_w2, paint);
        }



        //ResultText
        int num = 1;
        paint.setStrokeCap(Cap.SQUARE);
        paint.setStrokeJoin(Join.MITER);
        paint.setStyle(Style.FILL);
        paint.setColor(Color.YELLOW);
        boolean chk;
        for(int i = 0; i < 7; i++) {
            for(int j = 0; j < 7; j++) {

                // num counts 1..49 across the 49 cells in row order, so row i, column j shows 7*i
                // + j + 1.
                if(num<=45) {
                    chk = false;
                    for (int a=0; a<nNum.length; a++)
                    {
                        if (nNum[a]==num)
                        {
                            chk = true;
                            break;
                        }
                    }

                    // false: 흰 바탕 // true: 파란 바탕
                    if(chk == false) { // 체크 해제된 번호는 배경과 같게 / board box width + border size
                        paint.setColor(Color.WHITE);
                        // The cell spans from just after its left and top lines to the start of
                        // the next lines, so its fill never covers the grid. Text is centred
                        // horizontally by the CENTER alignment and vertically by moving the
                        // baseline down by half of -(ascent + descent).
                        canvas.drawRect(line_w + (cell_w+line_w)*j, line_h + (cell_h+line_h)*i,
                                (cell_w+line_w)*j + (cell_w+line_w),
                                (cell_h+line_h)*i + (cell_h+line_h)	, paint);
                        paint02.setColor(Color.BLACK);
                        canvas.drawText(String.valueOf(num), line_w+(cell_w/2) + ((cell_w+line_w)*j) ,
                                (line_h+(cell_h/2))-((paint02.ascent() + paint02.descent()) / 2) + ((cell_h+line_h)*i), paint02);
                    } else { // 체크된 번호
                        paint.setColor(0xff008cd2);
                        canvas.drawRect(line_w + (cell_w+line_w)*j, line_h + (cell_h+line_h)*i,
                                (cell_w+line_w)*j + (cell_w+line_w),
                                (cell_h+line_h)*i + (cell_h+line_h)	, paint);
                        paint02.setColor(Color.WHITE);
                        canvas.drawText(String.valueOf(num), line_w+(cell_w/2) + ((cell_w+line_w)*j) ,
                                (line_h+(cell_h/2))-((paint02.ascent() + paint02.descent()) / 2) + ((cell_h+line_h)*i), paint02);
                    }
                } else { // 공백으로 남는 네모박스 remain box width + border size
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(line_w + (cell_w+line_w)*j, line_h + (cell_h+line_h)*i,
                            (cell_w+line_w)*j + (cell_w+line_w),
                            (cell_h+line_h)*i + (cell_h+line_h)	, paint);
                }
                num++;
            }
        }

        return bitmap;
    }

    // 역대 모든 당첨번호중에서 해당 로또 번호와 일치되는 회차가 무엇이 있는지를 리턴한다.
    public static String make_CrossCheckWin(int[] nNum, int check_no) {
        // Ranks nNum against every row of lottoHistory, treating row i as draw i+1, and lists the
        // matching draw numbers under each rank from 1st to 5th. The draw equal to check_no is
        // wrapped in red. Returns an empty string when nNum starts with 0 or lottoHistory is null
        // or empty.
        int[] win;
        StringBuilder sb = new StringBuilder();

        if(nNum[0]==0) return sb.toString();
        if (lottoHistory == null)
            return sb.toString();
        if (lottoHistory.length<1)
            return sb.toString();

        String[] result = new String[5];
        Arrays.fill(result, "");
        for(int i = 0; i < lottoHistory.length; i++) {
            // Only the first seven columns of a history row are compared: six winning numbers,
            // then the bonus.
            win = new int[] {lottoHistory[i][0], lottoHistory[i][1], lottoHistory[i][2], lottoHistory[i][3], lottoHistory[i][4], lottoHistory[i][5], lottoHistory[i][6]};
            int n = checkWin(win, nNum);
            if(n > 0) {
                if ((i+1)==check_no)
                {
                    result[n-1] = result[n-1]+"<font color='red'>"+(i+1)+"</font>, ";
                }
                else
                {
                    result[n-1] = result[n-1]+(i+1)+", ";
                }
            }
        }

        // Each list was built with a trailing ", ", which is removed here, so draws 3 and 17
        // become "3, 17".
        for (int i=0; i<5; i++)
        {
            if (result[i]!=null && result[i].length()>0)
            {
                String tmp = result[i].substring(result[i].length()-2);
                if (tmp.equals(", ")) {
                    result[i] = result[i].substring(0, result[i].length() - 2);
                }
            }
        }

        sb.append("● 전체 회차 당첨 확인(1~"+lottoHistory.length+"회)<br/>");
        // Every rank gets a line, showing - when no draw matched, and the lines are joined by
        // <br/> with no trailing break.
        for (int i=0; i<5; i++)
        {
            if (result[i] != null && result[i].equals("")==false)
                sb.append((i+1)+"등: "+result[i]);
            else
                sb.append((i+1)+"등: -");

            if (i<4)
                sb.append("<br/>");
        }
        return sb.toString();
    }

    /**
     * Returns rank 1..5 for pick nn against win, where win holds six numbers and then the bonus at
     * index 6. Returns 0 when fewer than three main numbers match, or when either array has a
     * value outside 1..45 or a duplicate. For nn 1,2,3,4,5,6 and win 1,2,3,4,5,10 with bonus 6,
     * five main numbers and the bonus match, so the result is 2.
     */
    public static int checkWin(int[] win, int[] nn) {
        int result = 0;

        //check winning No ..
        int chk01 = 0; // 당첨1번호
        int chk02 = 0; // 추가번호
        for(int i = 0; i < 7; i++) if(win[i] < 1 || 45 < win[i]) return result;
        for(int i = 0; i < 7; i++) for(int j = i+1; j < 7; j++) if(win[i] == win[j]) return result;
        for(int i = 0; i < 6; i++) if(nn[i] < 1 || 45 < nn[i]) return result;
        for(int i = 0; i < 6; i++) for(int j = i+1; j < 6; j++) if(nn[i] == nn[j]) return result;
        for(int i = 0; i < 7; i++) {
            for(int j = 0; j < 6; j++) {
                if(win[i] == nn[j]) { if(i == 6) chk02++; else chk01++; }
            }
        }

        // The bonus only separates 2nd from 3rd when exactly five main numbers match; six main
        // matches give 1.
        if(chk01 < 3) result = 0;
        else if(chk01== 3) result = 5;  // 5등
        else if(chk01 == 4) result = 4; // 4등
        else if(chk01==5&&chk02==1) result = 2;  // 2등
        else if(chk01==5&&chk02!=1)result = 3; // 3등
        else if(chk01 == 6) result = 1;  // 1등

        return result;

    }

    // 당첨번호와 로또번호를 비교하여 문자열형태로 결과를 리턴한다.
    public static String checkWinStr(int[] win, int[] nn) {
        // Formats the first six pick numbers as two-digit values joined by commas. A number that
        // hits a main winning number is red, and one that hits the bonus is green. Validation is
        // the same as in checkWin, and invalid input returns an empty string.
        String result = "";

        //check winning No ..
        for(int i = 0; i < 7; i++) if(win[i] < 1 || 45 < win[i]) return result;
        for(int i = 0; i < 7; i++) for(int j = i+1; j < 7; j++) if(win[i] == win[j]) return result;
        for(int i = 0; i < 6; i++) if(nn[i] < 1 || 45 < nn[i]) return result;
        for(int i = 0; i < 6; i++) for(int j = i+1; j < 6; j++) if(nn[i] == nn[j]) return result;


        // Each pick number is looked up among all seven winning values; finding it at index 6
        // means it matched the bonus, which selects the green branch.
        for(int j = 0; j < 6; j++) {
            int found = -1;
            for(int i = 0; i < 7; i++) {
                if(nn[j] == win[i]) { found = i; break; }
            }
            if (found>=0 && found<=5) {
                result += "<font COLOR='RED'>"+String.format("%02d", nn[j])+"</font>";
            } else if (found==6) {
                result += "<font COLOR='#00AA19'>"+String.format("%02d", nn[j])+"</font>";
            } else {
                result += String.format("%02d", nn[j]);
            }

            if (j<5)
                result += ",";
        }

        return result;

    }

    /**
     * Hashes the bytes of str in the platform default encoding with MD5 and appends each byte in
     * the form Integer.toHexString gives for its unsigned value. Returns an empty string if MD5 is
     * unavailable.
     */
    public static String md5(String str){
        String MD5 = "";
        try{
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte byteData[] = md.digest();

            StringBuffer sb = new StringBuffer();
            for(int i = 0 ; i < byteData.length ; i++){
                sb.append(Integer.toHexString(byteData[i] & 0xFF));
            }
            MD5 = sb.toString();
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
            MD5 = "";
        }
        return MD5;
    }

    /**
     * Hashes the UTF-8 bytes of str with SHA-256. Bytes below 0x10 get a leading zero, so the
     * result is always 64 lowercase hex characters. Any exception is rethrown as a
     * RuntimeException.
     */
    public static String sha256(String str){
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(str.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    // 0 ~ firstNo-1 범위에서 중복없이 randomCnt개의 숫자를 랜덤하게 뽑아 정렬된 배열로 내보낸다
    // randomCnt가 firstNo보다 크면 firstNo개만 뽑는다
    public static int[] shuffleArrayCustom(int firstNo, int randomCnt) {
        // Runs a partial Fisher–Yates shuffle over a virtual array holding 0..firstNo-1. Only
        // slots whose value has moved are stored in changed, so the map grows with the number of
        // draws rather than with firstNo. A slot missing from the map still holds its own index.
        int tmpCnt = 0;

        // A non-positive size or count returns null, not an empty array.
        if ( firstNo<=0 || randomCnt<=0 )
            return null;

        if (firstNo<randomCnt)
            tmpCnt = firstNo;
        else
            tmpCnt = randomCnt;

        Map<Integer, Integer> changed = new HashMap<Integer, Integer>();
        int[] retX = new int[tmpCnt];

        Random rnd = new Random();
        int changedVal = 0;
        for (int j = 0; j < tmpCnt; j++)
        {
            // Step j picks a slot from j..firstNo-1, takes that slot's current value, then moves
            // slot j's value into the picked slot. For firstNo 5 and randomCnt 2: j=0 picks 3,
            // taking 3 and leaving {3:0}; j=1 picks 3 again, taking 0 and leaving {3:1}. Sorting
            // returns [0, 3].
            changedVal = rnd.nextInt(firstNo - j) + j;

            if (changed.containsKey(changedVal))
                retX[j] = changed.get(changedVal);
            else
                retX[j] = changedVal;

            if (changed.containsKey(j))
            {
                changed.put(changedVal, changed.get(j));
                changed.remove(j);
            } else
                changed.put(changedVal, j);
        }


        Arrays.sort(retX);

        return retX;
    }

    // 배열에 저장된 숫자 순서를 랜덤하게 완전히 뒤섞어준다.
    public static void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        // Each position i is swapped with one chosen from i to the end, so the finished prefix
        // never changes again, and the last step always swaps an element with itself.
        for (int i = 0; i < ar.length; i++)
        {
            int index = rnd.nextInt(ar.length - i) + i;
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    // 배열 앞쪽 n개 범위 안에서만 순서를 랜덤하게 뒤섞어준다.
    public static void shuffleArrayLimit(int[] ar, int n)
    {
        // n is clamped to the array length. Entries from index n onward never move, and a zero or
        // negative n leaves the array unchanged.
        if (n>ar.length)
            n = ar.length;

        Random rnd = new Random();
        for (int i = 0; i < n; i++)
        {
            int index = rnd.nextInt(n - i) + i;
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    // 1~45 로또번호중에서 6개의 번호를 뽑았을때 백과사전에 몇번째에 수록되어있는지 알고 싶을때
    // 이 방식은 6/45 조합 전용이다.
    public static int getOrderNumber(int[] r) {
        // Returns the 1-based lexicographic position of a combination among all C(45,6) =
        // 8,145,060 six-number combinations. r must hold six distinct numbers in 1..45 in
        // ascending order. Each loop adds the count of combinations that share the earlier numbers
        // but have a smaller value at the current position.
        int res = 0;
        {
            int n;

            int pos1 = 1;
            for (; pos1 < r[0]; pos1++) {
                n = 45 - pos1;
                // Choosing pos1 as the first number leaves C(45-pos1, 5) ways to choose the rest,
                // which is this product divided by 120; the largest product, 130,320,960 at n =
                // 44, fits in an int. For 2,3,4,5,6,7 this loop runs once and adds 1,086,008, so
                // the method returns 1,086,009; 1,2,3,4,5,6 returns 1.
                res += (n - 1) * n * (n - 2) * (n - 3) * (n - 4) / 120;
            }

            int pos2;
            for (pos2 = pos1 + 1; pos2 < r[1]; pos2++) {
                n = 45 - pos2;
                res += (n - 1) * n * (n - 2) * (n - 3) / 24;
            }

            int pos3;
            for (pos3 = pos2 + 1; pos3 < r[2]; pos3++) {
                n = 45 - pos3;
                res += (n - 1) * n * (n - 2) / 6;
            }

            int pos4;
            for (pos4 = pos3 + 1; pos4 < r[3]; pos4++) {
                n = 45 - pos4;
                res += n * (n - 1) / 2;
            }

            int pos5;
            for (pos5 = pos4 + 1; pos5 < r[4]; pos5++) {
                res += (45 - pos5) / 1;
            }

            // At the last position each smaller value accounts for exactly one combination.
            for (int pos6 = pos5 + 1; pos6 < r[5]; pos6++) {
                res = res + 1;
            }
        }

        return res+1;
    }

    // getOrderNumber 의 반대. 예를들어 백과사전의 1번째는 어떤번호냐고 물을때
    public static int[] getLottoNumberByOrderNumber(int nOrder)
    {
        // Inverts getOrderNumber. For each position it walks the candidate values and adds the
        // count of combinations that start with each one to tmp, until the running total reaches
        // nOrder; that value is then fixed. The loop limits 40 to 45 are the largest values each
        // position can take. Orders from 1 to 8,145,060 map to a combination, and nOrder 1 gives
        // 1,2,3,4,5,6.
        int[] r = new int[6];

        {
            int n;
            int i;
            int val;
            int tmp = 0;		// 지금까지 누적된 순번
            for (i = 1; i <= 40; i++) {
                n = 45 - i;
                val = (n - 1) * n * (n - 2) * (n - 3) * (n - 4) / 120 + tmp;
                // For nOrder 1,086,009, value 1 covers 1,086,008 combinations, which is short of
                // the target, so tmp keeps that count and value 2 is chosen. The later positions
                // then settle on 3, 4, 5, 6 and 7.
                if (val >= nOrder) {
                    break;
                }
                tmp = val;
            }
            r[0] = i;

            for (i = i + 1; i <= 41; i++) {
                n = 45 - i;
                val = tmp + (n - 1) * n * (n - 2) * (n - 3) / 24;
                if (val >= nOrder)
                    break;
                tmp = val;
            }
            r[1] = i;

            for (i = i + 1; i <= 42; i++) {
                n = 45 - i;
                val = tmp + (n - 1) * n * (n - 2) / 6;
                if (val >= nOrder)
                    break;
                tmp = val;
            }
            r[2] = i;

            for (i = i + 1; i <= 43; i++) {
                n = 45 - i;
                val = n * (n - 1) / 2 + tmp;
                if (val >= nOrder)
                    break;
                tmp = val;
            }
            r[3] = i;

            for (i = i + 1; i <= 44; i++) {
                val = (45 - i) / 1 + tmp;
                if (val >= nOrder)
                    break;
                tmp = val;
            }
            r[4] = i;

            // The last position adds one per candidate, so the remaining gap between tmp and
            // nOrder selects the value directly.
            for (i = i + 1; i <= 45; i++) {
                tmp = tmp + 1;
                if (tmp >= nOrder)
                    break;
            }
            r[5] = i;
        }

        return r;
    }



    // 로또번호를 뽑았을때 백과사전에 몇번째에 수록되어있는지 알고 싶을때
    // 이 방식은 로또번호의 갯수와 풀의 갯수를 지정할 수 있다.
    // count: 당첨번호 개수(6), poolSize: 번호 풀 크기(45), lotto_number: 당첨번호배열(내부에서 정렬함), order_number: 결과 백과사전 순번
    public static boolean getOrderNumberNew(int count, int poolSize, int[] lotto_number, int[] order_number)
    {
        // General rank for count numbers drawn from 1..poolSize. Returns false for invalid sizes,
        // a combination count that does not fit in an int, or an out-of-range number; otherwise
        // writes the 1-based rank to order_number[0] and returns true. lotto_number must hold at
        // least count values. It is copied before sorting, so the caller's order is kept, and the
        // smallest count values of the copy are ranked.
        if(count < 1 || poolSize < 1 || count > poolSize) return false;

        // Overflow 탐지
        double dlen = 1;
        for(int k = 0; k < count; k++) {
            dlen = dlen*((double)(poolSize-k)/(double)(count-k));
            if(dlen < 0.0 ) return false;
        }
        // Math.round returns a long, and narrowing it to int can wrap to a negative value when
        // C(poolSize, count) is very large; this check rejects that case.
        int len = (int)Math.round(dlen);
        if(len < 0 ) return false;

        int []sortedLottoNumber = new int[lotto_number.length];
        System.arraycopy(lotto_number, 0, sortedLottoNumber, 0, lotto_number.length);
        Arrays.sort(sortedLottoNumber);

        //Input check
        for(int k = 0; k < count; k++)
            if(sortedLottoNumber[k] < 1 || poolSize < sortedLottoNumber[k]) return false;

        int last = 0;
        int current;
        double getNumber = 0.0;
        double nval;

        // For each position k, every value j skipped between the previous number and the current
        // one adds C(poolSize-j, count-1-k): the combinations that keep the earlier numbers and
        // use j at position k. The inner product builds that binomial from ratios, and the final
        // rounding absorbs double error. With count 6, poolSize 45 and numbers 2..7, only j=1 is
        // counted, adding C(44,5) = 1,086,008, so the rank is 1,086,009, the same as
        // getOrderNumber.
        for(int k = 0; k < count; k++) {
            current = sortedLottoNumber[k];
            if(k != (count-1)) {
                for(int j = last+1; j <= current-1; j++) {
                    nval = 1;
                    for(int t = 0; t < count-1-k; t++)
                        nval = nval*((double)(poolSize-j-t)/(double)(count-1-k-t));
                    getNumber += nval;
                }
                last = current;
            }
            else {
                for(int j = last+1; j <= current-1; j++) {
                    nval = 1;
                    for(int t = 0; t < count-1-k; t++)
                        nval = nval*((double)(poolSize-j-t)/(double)(count-1-k-t));
                    getNumber += nval;
                }
            }
        }
        order_number[0] = (int)Math.round(getNumber)+1;
        return true;
    }

    // getOrderNumberNew 의 반대. 예를들어 백과사전의 1번째는 어떤번호냐고 물을때
    // 이 방식은 로또번호의 갯수와 풀의 갯수를 지정할 수 있다.
    // count: 당첨번호 개수, poolSize: 번호 풀 크기, order_number: 백과사전 순번, result: 결과리턴
    public static boolean getLottoNumberByOrderNumberNew(int count, int poolSize, int order_number, int[] result)
    {
        // Inverse of getOrderNumberNew. Fills result[0..count-1] with the combination at
        // order_number and returns true. Returns false when the sizes are invalid or order_number
        // lies outside 1..C(poolSize, count). result must hold at least count entries.
        if(count < 1 || poolSize < 1 || count > poolSize) return false;
        // Overflow 탐지
        double dlen = 1;
        for(int k = 0; k < count; k++) {
            dlen = dlen*((double)(poolSize-k)/(double)(count-k));
            if(dlen < 0.0 ) return false;
        }
        int len = (int)Math.round(dlen);
        if(len < 0 ) return false;
        if(order_number < 1 || len < order_number) return false;
        int last = 0;
        int current;

        double getNumber = 0.0;
        double temp;

        for(int k = 0; k < count; k++) {
            int prev = last;
            int j;
            // Candidates for position k start just after the previous number. Each one adds
            // C(poolSize-j, count-1-k) to the running total, and the first whose rounded total
            // reaches order_number is kept. If j passes poolSize-count+k+1, the largest value that
            // still leaves room for the later positions, the last value tried is used instead.
            for(j = last+1; ; j++) {
                // 범위를 벗어나면 마지막으로 통과한 번호를 사용한다
                if (j > poolSize-count+k+1) {
                    j = prev;
                    break;
                }
                temp = 0;
                double nval = 1;
                // At the last position the product is empty, so each candidate counts as one
                // combination. For order 2 with 6 of 45, the first five positions take 1 to 5;
                // then j=6 brings the total to 1 and j=7 reaches 2, giving 1,2,3,4,5,7.
                for(int t = 0; t < count-1-k; t++)
                    nval = nval*((double)(poolSize-j-t)/(double)(count-1-k-t));
                temp = temp+nval;

                temp = temp+getNumber;
                if(Math.round(temp) >= order_number ) break;
                else {
                    prev = j;
                    getNumber = temp;
                }
            }
            current = j;
            result[k] = current;
            last = current;

        }
        Math.round(getNumber);
        return true;
    }

    // 로또번호를 넣으면 큐알코드장에 로또번호를 스캔하면 자동으로 입력되는 QR코드주소를 리턴한다.
    public static String make_QRcodeURL(int no, int[][] AtoGames, String trStr)
    {
        // Builds the ticket QR string from a fixed prefix, the draw number as four digits, one
        // 13-character field per game and a 10-digit tail. AtoGames must have exactly five rows of
        // seven values: index 0 is the mode 1, 2 or 3 and indexes 1..6 are the numbers. Returns an
        // empty string when no is below 1, the shape is wrong or no game can be written.
        String QRURL_ = "";

        if (no<1)
            return QRURL_;

        if (AtoGames.length!=5) // 무조건 5게임만 체크가능
            return QRURL_;
        for (int i1=0; i1<5; i1++) {
            if (AtoGames[i1].length!=7)  // 가로줄 길이 7개 (7번)
                return QRURL_;
        }

        boolean isSet = false;
        for (int idx1=0; idx1<5; idx1++)
        {
            if (1<=AtoGames[idx1][0] && AtoGames[idx1][0]<=3)
            {
                // Marking a 45-slot table sorts the numbers and drops duplicates and out-of-range
                // values, so a game is written only if exactly six distinct numbers in 1..45
                // remain. For mode 1 with 45,3,12,7,20,33 the field is m030712203345.
                int[] nCodeBox = new int[45];
                for (int i1=1; i1<7; i1++)
                {
                    if (1<=AtoGames[idx1][i1] && AtoGames[idx1][i1]<=45)
                        nCodeBox[AtoGames[idx1][i1]-1] = 1;
                }
                int[] chkLottoNo = new int[6];
                int k1 = 0;
                for (int i1=0; i1<45; i1++)
                {
                    if (nCodeBox[i1]==1)
                    {
                        chkLottoNo[k1] = i1+1;
                        k1++;
                    }
                }
                if (k1==6)
                {
                    if (AtoGames[idx1][0]==1)
                        QRURL_ += "m";//자동
                    if (AtoGames[idx1][0]==2)
                        QRURL_ += "s";//수동
                    if (AtoGames[idx1][0]==3)
                        QRURL_ += "q";//반자동

                    QRURL_ += String.format("%02d%02d%02d%02d%02d%02d",chkLottoNo[0],chkLottoNo[1],chkLottoNo[2],chkLottoNo[3],chkLottoNo[4],chkLottoNo[5]);
                    isSet = true;
                }
                else {
                    // A game with fewer than six usable numbers is written as n followed by twelve
                    // zeros, the same width as a real game, so the five fields always line up.
                    QRURL_ += "n000000000000"; //숫자가 부족하면 이게 나간다.
                }

            }
            else {
                // A row whose mode is not 1..3 gets the same empty field.
                QRURL_ += "n000000000000";
            }
        }

        if (isSet==false)
            return "";

        String tmpTR = trStr;
        // trStr must be exactly ten digits; any other value is replaced by 9999999999.
        Pattern pattern1 = Pattern.compile("\\d{10}");
        Matcher match1 = pattern1.matcher(tmpTR);
        if (match1.matches()==false)
            tmpTR = "9999999999";

        QRURL_ = "https://m.dhlottery.co.kr/?v="+ String.format("%04d", no)+""+QRURL_+""+tmpTR;

        return QRURL_;
    }



    /**
     * Parsed form of a QR string, filled by make_QRcodeURL_to_LottoAtoEInfo. games uses the
     * five-by-seven layout that make_QRcodeURL reads, with mode 0 and zero numbers for an empty
     * field.
     */
    public static class LottoAtoEInfo
    {
        String httpHeadStr;
        int no;
        /**
         * Counts only the fields that started with m, s or q.
         */
        int gamecount;
        int[][] games;
        String trStr;
    }

    public static LottoAtoEInfo make_QRcodeURL_to_LottoAtoEInfo(String QRcodeURL)
    {
        // Parses a QR string with the pattern MyData.MyRegx. Group 1 goes to httpHeadStr, group 2
        // is the draw number, groups 3 to 7 are the five 13-character game fields and group 8 is
        // the tail. Returns null when nothing matches, when the draw number is below 1, or when no
        // field starts with m, s or q.
        LottoAtoEInfo ret = new LottoAtoEInfo();

        Pattern pattern1 = Pattern.compile(MyData.MyRegx);
        Matcher match1 = pattern1.matcher(QRcodeURL);
        // Each match overwrites the previous fields and resets gamecount, so when there are
        // several matches the last one wins.
        while (match1.find())
        {
            int tmp = 0;
            int i = 0;

            ret.httpHeadStr = match1.group(1); // http 헤더
            ret.trStr = match1.group(8); // 트랜잭션 값

            tmp = Integer.valueOf(match1.group(2));
            if (1>tmp)
                return null;

            ret.no = tmp; // 회차

            ret.games = new int[5][7];
            ret.gamecount = 0;
            for (i=3; i<=7; i++)
            {
                // A field starting with any other letter becomes mode 0 with zero numbers and is
                // not counted. Otherwise the letter maps back to 1, 2 or 3 as in make_QRcodeURL,
                // and six two-digit slices give the numbers, so m030712203345 yields
                // 1,3,7,12,20,33,45.
                String A_or_m = match1.group(i).substring(0,1);
                if(!A_or_m.equals("m") && !A_or_m.equals("s") && !A_or_m.equals("q"))
                {
                    ret.games[i-3][0] = 0;
                    ret.games[i-3][1] = 0;
                    ret.games[i-3][2] = 0;
                    ret.games[i-3][3] = 0;
                    ret.games[i-3][4] = 0;
                    ret.games[i-3][5] = 0;
                    ret.games[i-3][6] = 0;
                }
                else {
                    if(A_or_m.equals("m")) ret.games[i-3][0] = 1; //자동
                    else if(A_or_m.equals("s")) ret.games[i-3][0] = 2;   //수동
                    else if(A_or_m.equals("q")) ret.games[i-3][0] = 3;   //반자동

                    ret.games[i-3][1] = Integer.valueOf(match1.group(i).substring(1,3));
                    ret.games[i-3][2] = Integer.valueOf(match1.group(i).substring(3,5));
                    ret.games[i-3][3] = Integer.valueOf(match1.group(i).substring(5,7));
                    ret.games[i-3][4] = Integer.valueOf(match1.group(i).substring(7,9));
                    ret.games[i-3][5] = Integer.valueOf(match1.group(i).substring(9,11));
                    ret.games[i-3][6] = Integer.valueOf(match1.group(i).substring(11,13));
                    ret.gamecount++;
                }
            }
        }

        if (ret.gamecount<1)
            return null;

        return ret;
    }


    // 지정된 폭에 맞게 폰트 크기를 자동으로 구해주는 함수
    public static void setTextSizeForWidth(Paint paint, float desiredWidth,
                                           String text) {
        // Measures the text at 48 px and scales the size linearly, treating width as proportional
        // to size: text 240 px wide at 48 with desiredWidth 100 ends at 20 px. The paint keeps
        // that size afterwards.
        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float desiredTextSize = testTextSize * desiredWidth / bounds.width();
        Log.d(MyData.TAG,"setTextSizeForWidth():: desiredTextSize="+desiredTextSize);
        paint.setTextSize(desiredTextSize);
    }

    public static Bitmap make_WinMoneyInfoBitmap_test(int[] nNum )
    {
        // Draws a fixed 700x500 sheet with sample strings and their measured bounds, a word fitted
        // to 100 px, and a table-like line fitted to 700 px in two typefaces. It then adds a
        // border and pairs of stroke samples.
        final float smallTextSizePX = 20f;    // 소형 폰트 크기
        final float fontWidth = 700f;

        int imgWidth = 700;
        int imgHeight = 500;
        Rect bounds = new Rect();


        Paint paint = new Paint();
        Paint paint02 = new Paint();

        int border_w = (int) (2 * zoomWidth);
        int border_h = (int) (2 * zoomHeight);

        paint02.setStyle(Style.FILL);
        paint02.setTextSize(smallTextSizePX);
        paint02.setTextAlign(Paint.Align.CENTER);
        paint02.setAntiAlias(true);
        Typeface tf = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        paint02.setTypeface(tf);

        Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);


        paint.setStrokeCap(Cap.SQUARE);
        paint.setStrokeJoin(Join.MITER);
        paint.setStyle(Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(new RectF(0,0,imgWidth,imgHeight), paint);


        paint02.setColor(Color.BLACK);
        paint02.setTextAlign(Paint.Align.LEFT);

        float lineAdd = 0;
        // Each baseline sits one more line height (descent - ascent) down, so the first one is a
        // full line below the top edge.
        canvas.drawText("abcdefghij", 0,0+  paint02.descent()-paint02.ascent() + lineAdd*0, paint02);
        canvas.drawText("0123456789", 0,0+ (paint02.descent()-paint02.ascent())*2 + lineAdd*0, paint02);
        canvas.drawText(",./~!@#$%^", 0,0+ (paint02.descent()-paint02.ascent())*3 + lineAdd*0, paint02);

        String txt = "한글테스트";
        canvas.drawText(txt,                                    0,0+ (paint02.descent()-paint02.ascent())*4 + lineAdd*0, paint02);
        paint02.getTextBounds(txt, 0, txt.length(), bounds);
        canvas.drawText("text.length()="+txt.length()+" / text_height="+bounds.height()+" / text_width="+bounds.width(),   0,0+ (paint02.descent()-paint02.ascent())*5 + lineAdd*0, paint02);

        // posY records the offset reached before the font is resized, so the following lines step
        // down from there in the new size.
        float posY = (paint02.descent()-paint02.ascent())*5;
        setTextSizeForWidth(paint02, 100f, txt);
        canvas.drawText(txt,                                    0,0+ posY+paint02.descent()-paint02.ascent() + lineAdd*0, paint02);
        paint02.getTextBounds(txt, 0, txt.length(), bounds);
        canvas.drawText("text.length()="+txt.length()+" / text_height="+bounds.height()+" / text_width="+bounds.width(),   0,0+ posY+(paint02.descent()-paint02.ascent())*2 + lineAdd*0, paint02);

        posY += (paint02.descent()-paint02.ascent())*2;
        tf = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
        paint02.setTypeface(tf);
        setTextSizeForWidth(paint02, fontWidth, "$순위##*19,973,501,254 원##*50.0%##*2,853,357,322 원##*1,944,749,752 원##*1,753,097 명$");
        canvas.drawText("$순위##*19,973,501,254 원##*50.0%##*2,853,357,322 원##*1,944,749,752 원##*1,753,097 명$", 0,0+ posY+(paint02.descent()-paint02.ascent())*1 + lineAdd*0, paint02);

        tf = Typeface.create("Helvetica", Typeface.NORMAL);
        paint02.setTypeface(tf);
        setTextSizeForWidth(paint02, fontWidth, "$순위##*19,973,501,254 원##*50.0%##*2,853,357,322 원##*1,944,749,752 원##*1,753,097 명$");
        canvas.drawText("$순위##*19,973,501,254 원##*50.0%##*2,853,357,322 원##*1,944,749,752 원##*1,753,097 명$", 0,0+ posY+(paint02.descent()-paint02.ascent())*2 + lineAdd*0, paint02);


        paint.setStrokeCap(Cap.SQUARE);
        paint.setStrokeJoin(Join.MITER);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor( 0xffe0e6f8 );
        canvas.drawRect(0, 0, imgWidth-1, imgHeight-1, paint);

        paint.setStrokeWidth(1);
        // These rectangles have zero height or zero width, some with reversed corners, and are
        // drawn in pairs with 1 px and 8 px strokes.
        canvas.drawRect(100, 100,109, 100, paint);
        paint.setStrokeWidth(8);
        canvas.drawRect(110, 100,119, 100, paint);
        paint.setStrokeWidth(1);
        canvas.drawRect(119, 119, 110, 119, paint);
        paint.setStrokeWidth(8);
        canvas.drawRect(109, 119, 100, 119, paint);



        paint.setStrokeWidth(1);
        canvas.drawRect(100, 200,100, 209, paint);
        paint.setStrokeWidth(8);
        canvas.drawRect(100, 210,100, 219, paint);
        paint.setStrokeWidth(1);
        canvas.drawRect(200, 219, 200, 210, paint);
        paint.setStrokeWidth(8);
        canvas.drawRect(200, 209, 200, 200, paint);

        return bitmap;
    }

    public static Bitmap make_WinMoneyInfoBitmap(String[] data )
    {
        // Draws the prize table: a title row, five rank rows, a total row and a footer row, each
        // two text lines tall. data[1+3i], data[2+3i] and data[3+3i] hold the total prize, the
        // winner count and the per-winner prize for rank i+1; data[16] is the drawn-number text
        // and data[17] is total sales. The numeric entries must be plain digit strings for
        // Long.valueOf.
        Paint paint = new Paint();
        Paint paint02 = new Paint();

        float smallTextSizePX = (float)(zoomWidth*20);  // 소형 폰트 크기
        paint02.setStyle(Style.FILL);
        paint02.setTextSize(smallTextSizePX);
        paint02.setTextAlign(Paint.Align.CENTER);
        paint02.setAntiAlias(true);

        paint02.setTextAlign(Paint.Align.LEFT);
        Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);
        paint02.setTypeface(tf);

        int imgWidth = 0;	// IMG 가로폭
        int imgHeight = 0;	// IMG 세로폭

        // These template strings set the column widths: each column is as wide as its template at
        // the fitted font size, and the image is as wide as the joined templates.
        String[] text_v = new String[6];
        text_v[0] = "$순위";
        text_v[1] = "#*19,973,501,254 원";
        text_v[2] = "#*50.0%";
        text_v[3] = "#*2,853,357,322 원";
        text_v[4] = "#*1,944,749,752 원";
        text_v[5] = "#*1,753,097 명$";


        // 기준 문자열 전체 폭이 720*zoomWidth 가 되도록 폰트 크기를 맞춘다
        String my_test_string2 = implode("", text_v);
        int text_w = 0;
        float desiredTextSize = (float)(zoomWidth*720);
        final float testTextSize = 48f;
        paint02.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint02.getTextBounds(my_test_string2, 0, my_test_string2.length(), bounds);
        // The joined templates are measured at 48 px and the size is scaled so their width becomes
        // 720 * zoomWidth; if they measured 960 px at 48, the size would become 36 at zoom 1.
        desiredTextSize = testTextSize * desiredTextSize / (float)bounds.width();
        paint02.setTextSize(desiredTextSize);
        Log.d(MyData.TAG,"make_WinMoneyBitmap():: desiredTextSize="+desiredTextSize);
        paint02.getTextBounds(my_test_string2, 0, my_test_string2.length(), bounds);
        text_w = bounds.width();



        // 줄 높이를 구하고, 표의 한 행은 줄 높이의 2배로 한다
        int text_h = 0;
        Rect bounds02 = new Rect();
        paint02.getTextBounds("#", 0, 1, bounds02);
        int text_gap = bounds02.width();	// 칸 안쪽 여백 ('#' 한 글자 폭)
        float lineHeight = paint02.descent()-paint02.ascent();
        // Eight rows of two line heights each give the image height.
        float rowHeight = lineHeight*2;
        float imgHeightF = 8*rowHeight;
        Log.d(MyData.TAG,"make_WinMoneyBitmap():: paint02.descent()="+paint02.descent()+" / paint02.ascent()="+paint02.ascent()+" / textHeight="+lineHeight+" / imgHeightF="+imgHeightF);
        text_h = (int)imgHeightF;


        // 이미지 사이즈
        imgWidth = text_w;
        imgHeight = text_h;

        Log.d(MyData.TAG,"make_WinMoneyBitmap():: imgWidth*imgHeight="+imgWidth+"*"+imgHeight);



        // 굵기
        int round_w = (int) (2 * zoomWidth);
        if (round_w<1)
            round_w = 1;
        Log.d(MyData.TAG,"make_WinMoneyBitmap():: borderWidth="+round_w);


        // 등분별 테이블의 관련 가로폭 구하기
        int[] text_ww = {0,0,0,0,0,0};
        // The vertical lines and the x positions both use running sums of these per-template
        // widths, so column i starts at the sum of the widths before it.
        for (int i=0; i<text_ww.length; i++)
        {
            Rect bounds_ = new Rect();
            paint02.getTextBounds(text_v[i], 0, text_v[i].length(), bounds_);
            text_ww[i] = bounds_.width();
        }
        int sum = 0;
        for (int a1=0; a1<text_ww.length; a1++)
        {
            sum += text_ww[a1];
        }
        Log.d(MyData.TAG,"make_WinMoneyBitmap():: sum="+sum);


        Bitmap bitmap = Bitmap.createBitmap((int)imgWidth, (int)imgHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);


        paint.setStrokeCap(Cap.SQUARE);
        paint.setStrokeJoin(Join.MITER);
        paint.setStyle(Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(new RectF(0,0,(float)imgWidth,(float)imgHeight), paint);	// (왼쪽) (위쪽) (오른쪽) (아래쪽) <- 이 순서로 넣어야함


        paint.setColor(0xFF5CB3FF);
        canvas.drawRect(new RectF(0,0,imgWidth, rowHeight), paint);	// 타이틀 행 배경

        paint.setColor(0xFFFAF8CC);
        canvas.drawRect(new RectF(0,rowHeight*6,(float)imgWidth, (float)(rowHeight*7)), paint);	// 합계 행 배경



        paint.setStrokeCap(Cap.SQUARE);
        paint.setStrokeJoin(Join.MITER);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(round_w);			// 선 두께 설정
        paint.setColor(Color.BLACK);		// 검은색
        // 가로줄
        for (int i1=0; i1<8; i1++)
        {
            // Lines run along the tops of rows 0 to 7; the bottom of the footer row is the image
            // edge.
            canvas.drawLine(0, (float)rowHeight*i1, imgWidth-1, (float)rowHeight*i1, paint);
        }
        // 세로줄 (마지막 행은 세로줄 없음, 합계 행은 4번째 칸부터 합쳐짐)
        canvas.drawLine((float)0, (float)0, (float)0, imgHeight-1 - (float)rowHeight, paint);
        int line_x = 0;
        for (int i1=0; i1<5; i1++)
        {
            line_x = line_x+text_ww[i1];
            if (i1<=2)
            {
                // The separators after the first three columns stop above the footer row, while
                // those after the fourth and fifth stop above the total row as well. The last
                // three cells of the total row therefore merge to hold the note.
                canvas.drawLine(line_x, (float)0, line_x, imgHeight-1 - (float)rowHeight*1, paint);
            }
            else
            {
                canvas.drawLine(line_x, (float)0, line_x, imgHeight-1 - (float)rowHeight*2, paint);
            }
        }
        canvas.drawLine(imgWidth-1, (float)0, imgWidth-1, imgHeight-1 - (float)rowHeight, paint);



        // 각 텍스트(글자) 위치 결정
        float[] y = {0,0,0,0,0,0,0,0};
        for (int i1=0; i1<8; i1++)
        {
            // The baseline is the row top plus half a line height minus ascent, which centres one
            // line of text in a two-line row. With ascent -18 and descent 5 the line height is 23,
            // and row 1's baseline is 46 + 11.5 + 18 = 75.5.
            y[i1] = i1*rowHeight + lineHeight/2;
        }
        float[] x = {0,0,0,0,0,0};
        int accumulate_x = 0;
        accumulate_x = accumulate_x + 0;
        x[0] = accumulate_x;
        for (int i1=0; i1<5; i1++)
        {
            accumulate_x = accumulate_x + text_ww[i1];
            x[i1+1] = accumulate_x;
        }

        paint02.setColor( Color.WHITE );	// 텍스트 색깔 지정
        paint02.setTextAlign(Paint.Align.CENTER);	// CENTER, LEFT, RIGHT
        String[] top_text = {"순위","총당첨금","비율","당첨금","실수령액","당첨자수"};
        // 타이틀 구성
        for (int i1=0; i1<6; i1++) {
            canvas.drawText(top_text[i1],
                    (float) (x[i1] + (text_ww[i1] / 2)),
                    (float) (y[0] - paint02.ascent()),
                    paint02); //상단
        }


        String[][] myInfo = new String[5][6];	// 내용 표시 [0~4등] [0~5칸]
        String[] bottomInfo = new String[5];
        NumberFormat formatter = NumberFormat.getInstance();

        // 1~5등위 까지의 총 당첨금액 총 합계를 구한다
        long g2sum = 0;
        // g2sum, the sum of the five total prizes, is the base of the ratio column.
        for (int i1=0; i1<5; i1++)
        {
            String str = data[1 + i1*3];
            g2sum += Long.valueOf(str);
        }
        long g3sum = 0;

        for (int i1=0; i1<5; i1++)
        {
            long money = Long.valueOf(data[1 + i1*3]);	// 총당첨금
            long no = Long.valueOf(data[2 + i1*3]);		// 해당인원
            long money2 = Long.valueOf(data[3 + i1*3]);	// 당첨금
            long real_money = getRealMoneyWithoutTax(money2);	// 실수령액
            myInfo[i1][0] = (i1+1)+"등";			// 순위
            myInfo[i1][1] = formatter.format(money)+" 원";					// 총당첨금
            // The share is halved, so the five rows add up to 50.0%, matching the total row. A
            // rank taking 5,000,000,000 of a 10,000,000,000 sum shows 25.0%.
            if (g2sum>0)
                myInfo[i1][2] = String.format("%.1f",(((double)money/g2sum)*100)/2)+"%";		// 비율
            else
                myInfo[i1][2] = "0.0%";		// 비율
            myInfo[i1][3] = formatter.format(money2)+" 원";					// 당첨금
            myInfo[i1][4] = formatter.format(real_money)+" 원";				// 실수령액
            myInfo[i1][5] = formatter.format(no)+" 명";						// 당첨자수

            // g3sum adds each rank's after-tax per-winner prize multiplied by its winner count.
            g3sum += real_money*no;
        }


        String bonus_txt = data[16];		// 추첨번호
        long money = Long.valueOf(data[17]);			// 총판매금액

        bottomInfo[0] = formatter.format(g2sum)+" 원";							// 총당첨금
        if (g2sum>0)
        {
            bottomInfo[1] = "50.0%";				// 비율
            // The note gives g3sum as a percentage of the total sales taken from data[17].
            bottomInfo[2] = "※실수령액 기준 총당첨금: "+formatter.format(g3sum)+" 원 ("+String.format("%.1f", ((double)g3sum/(double)money)*100)+"%)";		// 설명
        }
        else
        {
            bottomInfo[1] = "0.0%";				// 비율
            bottomInfo[2] = "※실수령액 기준 총당첨금: "+formatter.format(g3sum)+" 원 (0.0%)";		// 설명
        }
        bottomInfo[3] = bonus_txt.trim();	// 추첨번호
        bottomInfo[4] = "총판매금액: "+formatter.format(money)+" 원";


        paint02.setColor(Color.BLACK);
        // 등위별 행
        for (int i1=0; i1<5; i1++)
        {
            for (int i2=0; i2<6; i2++)
            {
                if (i2==0)
                {
                    paint02.setTextAlign(Paint.Align.CENTER);
                    // Rank labels are centred in the first column; every other value is
                    // right-aligned one '#' width inside its column's right edge.
                    canvas.drawText(myInfo[i1][i2],(float)(x[i2] + (text_ww[i2]/2)), (float)y[i1+1]-(paint02.ascent()), paint02);

                }
                else
                {
                    paint02.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(myInfo[i1][i2],(float)(x[i2] + (text_ww[i2]))-text_gap, (float)y[i1+1]-(paint02.ascent()), paint02);
                }
            }
        }

        // 합계 행
        paint02.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("합계",(float)(x[0] + (text_ww[0]/2)), (float)y[6]-(paint02.ascent()), paint02);
        paint02.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(bottomInfo[0],(float)(x[1] + (text_ww[1]))-text_gap, (float)y[6]-(paint02.ascent()), paint02);	// 총당첨금
        canvas.drawText(bottomInfo[1],(float)(x[2] + (text_ww[2]))-text_gap, (float)y[6]-(paint02.ascent()), paint02);	// 비율
        paint02.setTextAlign(Paint.Align.LEFT);
        // The note starts one gap inside the merged cells that begin at the fourth column.
        canvas.drawText(bottomInfo[2],(float)x[3]+text_gap + (float)0, (float)y[6]-(paint02.ascent()), paint02);

        // 추첨번호 / 총판매금액 행
        paint02.setTextAlign(Paint.Align.LEFT);
        // The footer has no inner separators, so the drawn numbers sit at the left and total sales
        // at the right of the full width.
        canvas.drawText(bottomInfo[3], (float)x[0] + text_gap + (float)0, (float)y[7]-(paint02.ascent()), paint02);
        paint02.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(bottomInfo[4], (float)(x[5] + (text_ww[5]))-text_gap, (float)y[7]-(paint02.ascent()), paint02);


        return bitmap;
    }

    /**
     * Computes the after-tax amount of one prize. The taxable base is the prize minus 1,000. Up to
     * 300,000,000 of it is taxed at 20% and any excess at 30%, each plus a tenth of that tax, and
     * every piece is truncated to tens.
     */
    public static long getRealMoneyWithoutTax(long origenMoney)
    {
        long real_money = 0;

        // 1000원 공제후 3억 이하분은 20%, 3억 초과분은 30% 세금을 뺀다 (각각 10%의 지방세 포함)
        int incomeTax = 20;    //소득세 20%

        double local_income_p8 = 0;
        double local_income_p2 = 0;
        long local_income_m = 0;


        // Prizes of 51,000 or less skip this block and are returned in full.
        if ((origenMoney-1000)>50000)
        {
            local_income_m = (origenMoney-1000) -300000000;	// 3억 초과금 계산
            if (local_income_m<=0)
                local_income_m = 0;


            local_income_p8 = (double)((origenMoney-1000)-local_income_m)*((double)incomeTax/100);
            // The tax plus a tenth of it, each cut down to a multiple of ten. For a 2,000,000
            // prize the base 1,999,000 gives 399,800 + 39,980 = 439,780, leaving 1,560,220.
            local_income_p8 = (long)local_income_p8/10*10 + (long)(local_income_p8*0.1)/10*10;

            if (local_income_m>0)
            {
                local_income_p2 = (double)local_income_m*((double)30/100);
                // For 1,000,001,000 the excess over 300,000,000 is 700,000,000, taxed 210,000,000
                // + 21,000,000. The first part is taxed 60,000,000 + 6,000,000, which leaves
                // 703,001,000.
                local_income_p2 = (long)local_income_p2/10*10 + (long)(local_income_p2*0.1)/10*10;
            }

        }

        real_money = origenMoney -(long)local_income_p8-(long)local_income_p2;	//당첨금 - 세금 = 실수령액

        return real_money;
    }

}
