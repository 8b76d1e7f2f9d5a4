// Stand-in for the design library's FloatingActionButton (served only as an AAR): a Button,
// which the layout labels with a word since it has no icon.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
