/*
 * Binds the views of the student gender selection layout: a LinearLayout root holding a
 * RadioGroup, two RadioButtons and a TextView. Both inflate overloads build the view tree from
 * R.layout.widget_detail_student_gender_select and pass it to bind. bind looks up each child by id
 * and creates the binding only when all four are found, so callers can use the public fields right
 * after inflate or bind returns. getRoot gives the LinearLayout to add to the screen.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailStudentGenderSelectBinding implements ViewBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbBoy;
    @NonNull
    public final RadioButton rbGirl;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView texName;

    /**
     * Private, so bind is the only way in; it calls this only after checking every view, which
     * makes each final field non-null.
     */
    private WidgetDetailStudentGenderSelectBinding(@NonNull LinearLayout linearLayout, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.radioGroup = radioGroup;
        this.rbBoy = radioButton;
        this.rbGirl = radioButton2;
        this.texName = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetDetailStudentGenderSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetDetailStudentGenderSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // while a non-null parent still supplies its layout params. When z is true the parent must
        // be non-null, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.widget_detail_student_gender_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WidgetDetailStudentGenderSelectBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the exception names the first missing view.
        // For example, if rbBoy is found but rbGril is not, i is R.id.rbGril when the throw runs.
        int i = R.id.radioGroup;
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        if (radioGroup != null) {
            i = R.id.rbBoy;
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.rbBoy);
            if (radioButton != null) {
                i = R.id.rbGril;
                RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.rbGril);
                if (radioButton2 != null) {
                    i = R.id.texName;
                    TextView textView = (TextView) view.findViewById(R.id.texName);
                    if (textView != null) {
                        // rbGril fills the rbGirl field. The cast assumes the layout root is a
                        // LinearLayout; any other root type throws ClassCastException.
                        return new WidgetDetailStudentGenderSelectBinding((LinearLayout) view, radioGroup, radioButton, radioButton2, textView);
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }
}
