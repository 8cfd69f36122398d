package lanlatec.textonphotopicture.textphotoeditor;

import android.content.Context;
import android.view.View;

// SHELL: filled by its own issue.
public class SKKT_ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER }
    public SKKT_ColorPickerView(Context c) { super(c); }
}
