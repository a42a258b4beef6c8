// Stand-in for the FancyButton library (not served by any registry here): a plain Button that
// shows its "focus" background colour while it is pressed.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
    private int backgroundColor = 0xFFDDDDDD;
    private int focusBackgroundColor = 0xFFAAAAAA;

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

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(focusBackgroundColor));
        states.addState(new int[]{}, new ColorDrawable(backgroundColor));
        setBackground(states);
    }
}
