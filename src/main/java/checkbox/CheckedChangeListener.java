package checkbox;

import com.github.angads25.filepicker.widget.MaterialCheckbox;
import com.github.angads25.filepicker.widget.OnCheckedChangeListener;

/** A file row's tick listener; a row that needs to act on the tick overrides it. */
public abstract class CheckedChangeListener implements OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(MaterialCheckbox checkbox, boolean isChecked) {
    }
}
