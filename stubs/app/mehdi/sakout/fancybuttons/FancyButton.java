// Stand-in for the FancyButton library (not served by any registry here): a plain Button that
// shows its "focus" background colour while it is pressed, with rounded corners and a border colour.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The library's FancyButton is a LinearLayout holding icon and text views; this one is a plain
 * Button.
 */
public class FancyButton extends Button {
    private int backgroundColor = 0xFFDDDDDD;
    private int focusBackgroundColor = 0xFFAAAAAA;
    private int radius = 0;
    private int borderColor = 0x00000000;

    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    public void setFocusBackgroundColor(int color) {
        focusBackgroundColor = color;
        updateBackground();
    }

    /** Corner radius of the background, in pixels. */
    public void setRadius(int radius) {
        this.radius = radius;
        updateBackground();
    }

    /** Colour of the 1-pixel border around the background. */
    public void setBorderColor(int color) {
        borderColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(focusBackgroundColor));
        states.addState(new int[]{}, shape(backgroundColor));
        setBackground(states);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        shape.setStroke(1, borderColor);
        return shape;
    }
}
