package ui;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Base of the home screen: asks for a runtime permission, first explaining why where Android says
 * that the user should be told.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Results with this request code come from ask.
     */
    protected static final int PERMISSION_REQUEST = 102;

    public void requestPermission(String permission, String rationale) {
        // Android returns true after an earlier denial that the user did not make permanent.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> ask(permission))
                    .show();
        } else {
            ask(permission);
        }
    }

    private void ask(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST);
    }
}
