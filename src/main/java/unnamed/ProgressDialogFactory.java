/*
 * Builds a ProgressDialog set as non-cancelable, so the back key cannot dismiss it and it must be
 * closed from code.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

/**
 * 进度框工厂
 */
public class ProgressDialogFactory {

    public static AlertDialog createProgressDialog(Context context) {
        AlertDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

}
