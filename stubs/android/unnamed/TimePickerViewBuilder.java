// Stand-in for the time picker of the Android-PickerView library (com.contrarywind), which no registry serves, kept by
// the app under this name: only the members the app calls. The picker shows the given layout in a dialog, fills its
// year/month/day/hour/min/second wheels (those the type array turns on) and hands the wheels' date to the listener.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.contrarywind.view.WheelView;
import com.wallpaper.sxbz.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerViewBuilder {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public interface CustomListener {
        void customLayout(View view);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final OnTimeSelectListener listener;
    private int layoutRes;
    private CustomListener customListener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date = Calendar.getInstance();
    private boolean dialog;
    private boolean outSideCancelable = true;

    public TimePickerViewBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerViewBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerViewBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerViewBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerViewBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerViewBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    /** The wheels never loop (the wheel stand-in has no loop). */
    public TimePickerViewBuilder isCyclic(boolean cyclic) {
        return this;
    }

    /** The wheels carry no unit labels, so there is none to centre. */
    public TimePickerViewBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    public static class TimePickerView {
        private static final int[] WHEELS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        private static final int[][] RANGES = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

        private final OnTimeSelectListener listener;
        private final FrameLayout root;
        private final Dialog dialog;

        TimePickerView(TimePickerViewBuilder builder) {
            listener = builder.listener;
            root = new FrameLayout(builder.context);
            root.setId(R.id.bg);
            View content = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            root.addView(content);
            if (builder.customListener != null) builder.customListener.customLayout(content);
            for (int i = 0; i < WHEELS.length; i++) {
                WheelView wheel = root.findViewById(WHEELS[i]);
                if (wheel == null) continue;
                boolean shown = i < builder.type.length && builder.type[i];
                wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
                List<String> rows = new ArrayList<>();
                // Every wheel keeps its full range, so the day wheel always lists 1 to 31.
                // Android-PickerView refits its day wheel to the chosen month; here returnData
                // clamps instead, so 31 in a non-leap February gives the 28th.
                for (int v = RANGES[i][0]; v <= RANGES[i][1]; v++) rows.add(String.valueOf(v));
                wheel.setItems(rows);
                int value = builder.date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                wheel.setCurrentItem(value - RANGES[i][0]);
            }
            // Always a Dialog here, whatever isDialog was given. Android-PickerView shows a
            // non-dialog picker inside the activity's decor view and then has no dialog to return
            // from getDialog.
            dialog = new Dialog(builder.context);
            dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        }

        public View findViewById(int id) {
            return root.findViewById(id);
        }

        public Dialog getDialog() {
            return dialog;
        }

        /** Hands the date on the wheels (a day past the month's end falls back to its last day) to the listener. */
        public void returnData() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            int[] values = new int[WHEELS.length];
            for (int i = 0; i < WHEELS.length; i++) {
                WheelView wheel = root.findViewById(WHEELS[i]);
                values[i] = RANGES[i][0] + (wheel == null ? 0 : wheel.getCurrentItem());
            }
            calendar.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(values[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            listener.onTimeSelect(calendar.getTime(), root);
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
