/*
 * Builds one row of a saved-pick list from an inflated layout, showing an HTML-formatted text and,
 * from a second string, a plain text line plus a drawn bitmap. setContents(1, …) pulls up to five
 * groups of six two-digit numbers out of the string with MyData.MyRegx and paints each group as a
 * 45-cell grid with its picked cells filled black. The public delete view is wired to a static
 * listener held by SubFragment2_old001.
 */
package com.jalmerex.jalmerex_lottorandompick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyList2ItemView extends LinearLayout {
    private Context mContext;
    private TextView textViewMyLottoFive;
    private TextView textViewMyLottoUrl;
    private ImageView imageViewMyLotto;
    private ImageView imageViewMyLottoBig;
    private ImageView imageViewQRcode;
    /**
     * Public so code outside the row can reach the delete view; the constructor gives every row's
     * delete view the same static listener object.
     */
    public TextView textViewMyLottoDel;

    public MyList2ItemView(Context context) {
        super(context);
        mContext = context;

        // inflate init
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as root with attachToRoot true makes the layout's views children of this
        // LinearLayout, which is why the findViewById calls below can find them.
        inflater.inflate(R.layout.mylist2itemview, this, true);

        textViewMyLottoFive = (TextView) findViewById(R.id.textViewMyLottoFive);
        textViewMyLottoUrl = (TextView) findViewById(R.id.textViewMyLottoUrl);
        imageViewMyLotto = (ImageView) findViewById(R.id.imageViewMyLotto);
        imageViewMyLottoBig = (ImageView) findViewById(R.id.imageViewMyLottoBig);
        imageViewQRcode = (ImageView) findViewById(R.id.imageViewQRcode);

        textViewMyLottoDel = (TextView) findViewById(R.id.textViewMyLottoDel);
        textViewMyLottoDel.setOnClickListener(SubFragment2_old001.testClickListener2);
    }

    /**
     * Index 0 renders the string as HTML into the first text view; index 1 shows it raw and draws
     * the number grids; any other index throws IllegalArgumentException.
     */
    public void setContents(int index, String data) {
        if (index == 0) {
            textViewMyLottoFive.setText(Html.fromHtml(data));
        } else if (index == 1) {
            textViewMyLottoUrl.setText(data);


            // Six slots per game for five games: game jj uses slots jj*6 to jj*6+5, and slots no
            // match writes stay 0.
            int prepareNu[] = new int[30];

            Pattern pattern = Pattern.compile(MyData.MyRegx);
            Matcher matcher = pattern.matcher(data);
            // Each further match overwrites the same slots, so for each game the last match whose
            // group is parsed wins.
            while (matcher.find()) {
                for (int i = 0; i < 5; i++) {
                    // Regex groups 3 to 7 feed games 0 to 4; a group whose first character is not
                    // m, s or q leaves that game's slots untouched.
                    switch (matcher.group(i + 3).substring(0, 1)) {
                        case "m":
                        case "s":
                        case "q":
                            // Characters 1 to 12 must be six two-digit numbers, e.g.
                            // "m071422293645" gives 7, 14, 22, 29, 36, 45; a shorter group throws
                            // StringIndexOutOfBoundsException and non-digits throw
                            // NumberFormatException.
                            prepareNu[i * 6 + 0] = Integer.parseInt(matcher.group(i + 3).substring(1, 3));
                            prepareNu[i * 6 + 1] = Integer.parseInt(matcher.group(i + 3).substring(3, 5));
                            prepareNu[i * 6 + 2] = Integer.parseInt(matcher.group(i + 3).substring(5, 7));
                            prepareNu[i * 6 + 3] = Integer.parseInt(matcher.group(i + 3).substring(7, 9));
                            prepareNu[i * 6 + 4] = Integer.parseInt(matcher.group(i + 3).substring(9, 11));
                            prepareNu[i * 6 + 5] = Integer.parseInt(matcher.group(i + 3).substring(11, 13));
                            break;
                    }
                }
            }

            Paint paint = new Paint();
            // 304 by 92 pixels fits five 60-pixel-wide grids side by side, each seven rows of
            // 12-pixel pitch.
            Bitmap blankBitmap = Bitmap.createBitmap(304, 92, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(blankBitmap);

            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            paint.setColor(Color.WHITE);
            // A new ARGB_8888 bitmap starts transparent, so it is filled white first to give the
            // grids a solid background.
            canvas.drawRect(0, 0, 304, 92, paint);

            // Draw a 7x7 grid (45 cells) per game, filling the picked numbers
            for (int jj = 0; jj < 5; jj++) {
                // ii is the row and iv the column; the cell stands for number ii*7 + iv + 1.
                for (int ii = 0; ii < 7; ii++) {
                    for (int iv = 0; iv < 7; iv++) {
                        // x = 5 + 60*jj + 8*iv and y = 5 + 12*ii; e.g. number 17 in game 1 is row
                        // 2, column 2, so x = 5 + 60 + 16 = 81 and y = 29.
                        int canvas_X = 3 + 2 + (60 * jj) + (iv * 2) + (iv * 6);
                        int canvas_Y = 5 + (ii * 2) + (ii * 10);

                        // A cell is filled only if all six of the game's numbers lie in 1..45 and
                        // one of them equals this cell, so a game whose slots are still 0 shows
                        // empty outlines only.
                        if ((1 <= prepareNu[jj * 6 + 0] && prepareNu[jj * 6 + 0] <= 45) &&
                                (1 <= prepareNu[jj * 6 + 1] && prepareNu[jj * 6 + 1] <= 45) &&
                                (1 <= prepareNu[jj * 6 + 2] && prepareNu[jj * 6 + 2] <= 45) &&
                                (1 <= prepareNu[jj * 6 + 3] && prepareNu[jj * 6 + 3] <= 45) &&
                                (1 <= prepareNu[jj * 6 + 4] && prepareNu[jj * 6 + 4] <= 45) &&
                                (1 <= prepareNu[jj * 6 + 5] && prepareNu[jj * 6 + 5] <= 45) &&
                                (prepareNu[jj * 6 + 0] == (ii * 7) + iv + 1 ||
                                        prepareNu[jj * 6 + 1] == (ii * 7) + iv + 1 ||
                                        prepareNu[jj * 6 + 2] == (ii * 7) + iv + 1 ||
                                        prepareNu[jj * 6 + 3] == (ii * 7) + iv + 1 ||
                                        prepareNu[jj * 6 + 4] == (ii * 7) + iv + 1 ||
                                        prepareNu[jj * 6 + 5] == (ii * 7) + iv + 1
                                )
                        ) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setStrokeWidth(1);
                            paint.setColor(Color.BLACK);
                            canvas.drawRect(canvas_X + 0, canvas_Y + 0, canvas_X + 6, canvas_Y + 10, paint);
                        }
                        // The outline is drawn after any fill and is one pixel smaller, so it
                        // stays visible on top of a black cell.
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1);
                        paint.setColor(Color.RED);
                        canvas.drawRect(canvas_X + 0, canvas_Y + 0, canvas_X + 6 - 1, canvas_Y + 10 - 1, paint);

                        // Row 6 stops after column 2, which is number 45, so each game shows 45
                        // cells rather than 49.
                        if (ii == 6 && iv == 2) {
                            break;
                        }
                    }
                }
            }

            // A fresh bitmap is allocated on every call with index 1.
            imageViewMyLotto.setImageBitmap(blankBitmap);
        } else {
            throw new IllegalArgumentException();
        }
    }
}
