/*
 * Wraps Android runtime permission checks and requests for storage and phone calls, for one host
 * that is either an activity or a fragment. Each validate method checks the current grant and, if
 * it is already held, calls the granted callback at once. If it is not held, the method stores the
 * callback in a field for that permission kind and calls the matching request method. A request
 * method may first show a rationale dialog before asking the system. The host must forward its
 * onRequestPermissionsResult to this object, which re-checks the grant state and calls the stored
 * callback for the request code.
 */
package com.almevio.app.Utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Each constructor sets only one of activity and fragment, so every check and request below
 * branches on which one is non-null, testing activity first.
 */
public class PermissionUtils {
    // Permissions
    public static final int REQ_PERMISSION_EXTERNAL_STORAGE = 49;
    /**
     * The request codes 49 to 52 are distinct so onRequestPermissionsResult can tell which pending
     * request answered; a new code must not clash with these or with other codes the host uses.
     */
    public static final int REQ_PERMISSION_READ_EXTERNAL_STORAGE = 50;
    public static final int REQ_PERMISSION_WRITE_EXTERNAL_STORAGE = 51;
    public static final int REQ_PERMISSION_CALL_PHONE = 52;

    private AppCompatActivity activity;
    private Fragment fragment;
    /**
     * One pending callback is held per permission kind. A later validate call for the same kind
     * replaces the earlier one before its result arrives, and dispatch does not clear it
     * afterwards.
     */
    private WriteExternalStoragePermissionCallback writeExternalStoragePermissionCallback;
    private ExternalStoragePermissionsCallback externalStoragePermissionsCallback;
    private ReadExternalStoragePermissionCallback readExternalStoragePermissionCallback;
    private CallPhonePermissionsCallback callPhonePermissionsCallback;

    public PermissionUtils(AppCompatActivity activity) {
        this.activity = activity;
    }

    public PermissionUtils(Fragment fragment) {
        this.fragment = fragment;
    }

    // Rationale dialog messages
    private static final String MSG_RATIONAL_STORAGE = "Read and write storage permission is needed for core functionality";
    private static final String MSG_RATIONAL_READ_EXTERNAL_STORAGE = "Read storage permission is needed for core functionality";
    private static final String MSG_RATIONAL_WRITE_EXTERNAL_STORAGE = "Write storage permission is needed for core functionality";
    private static final String MSG_RATIONAL_CALL_PHONE = "Call phone permission is required to make phone calls";

    //region permission check
    // WRITE EXTERNAL STORAGE PERMISSION
    public void validatePermissionWriteExternalStorage(@NonNull WriteExternalStoragePermissionCallback writeExternalStoragePermissionCallback) {
        if (hasPermissionWriteExternalStorage()) {
            writeExternalStoragePermissionCallback.onWriteExternalStoragePermissionGranted();
        } else {
            // The callback is stored before the request is sent because the answer comes back
            // later through onRequestPermissionsResult, which reads this field.
            this.writeExternalStoragePermissionCallback = writeExternalStoragePermissionCallback;
            requestPermissionWriteExternalStorage();
        }
    }

    public boolean hasPermissionWriteExternalStorage() {
        // If both activity and fragment are null, this returns false and the request methods do
        // nothing, so a stored callback is never called.
        if (activity != null) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else if (fragment != null) {
            return ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    // READ EXTERNAL STORAGE PERMISSION
    public void validatePermissionReadExternalStorage(@NonNull ReadExternalStoragePermissionCallback readExternalStoragePermissionCallback) {
        if (hasPermissionReadExternalStorage()) {
            readExternalStoragePermissionCallback.onReadExternalStoragePermissionGranted();
        } else {
            this.readExternalStoragePermissionCallback = readExternalStoragePermissionCallback;
            requestPermissionReadExternalStorage();
        }
    }

    public boolean hasPermissionReadExternalStorage() {
        if (activity != null) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else if (fragment != null) {
            return ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    // EXTERNAL STORAGE PERMISSIONS
    public void validateExternalStoragePermissions(@NonNull ExternalStoragePermissionsCallback externalStoragePermissionsCallback) {
        if (hasExternalStoragePermissions()) {
            externalStoragePermissionsCallback.onExternalStoragePermissionsGranted();
        } else {
            this.externalStoragePermissionsCallback = externalStoragePermissionsCallback;
            requestExternalStoragePermissions();
        }
    }

    public boolean hasExternalStoragePermissions() {
        // Both grants are required. For example, read granted with write denied gives false, and
        // validateExternalStoragePermissions then requests both.
        return hasPermissionReadExternalStorage() && hasPermissionWriteExternalStorage();
    }

    // CALL PHONE PERMISSION
    public void validatePermissionCallPhone(@NonNull CallPhonePermissionsCallback callPhonePermissionsCallback) {
        if (hasPermissionCallPhone()) {
            callPhonePermissionsCallback.onCallPhonePermissionGranted();
        } else {
            this.callPhonePermissionsCallback = callPhonePermissionsCallback;
            requestPermissionCallPhone();
        }
    }

    public boolean hasPermissionCallPhone() {
        if (activity != null) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        } else if (fragment != null) {
            return ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    //endregion

    //region permission request
    // REQUEST PERMISSIONS
    public void requestPermissionReadExternalStorage() {
        if (activity != null) {
            // The system reports true here after an earlier denial that still allows asking. The
            // request is then made only from the dialog's OK click, so closing the dialog any
            // other way sends no request and calls no callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showRationalDialog(activity, MSG_RATIONAL_READ_EXTERNAL_STORAGE, (dialogInterface, i) ->
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PERMISSION_READ_EXTERNAL_STORAGE));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PERMISSION_READ_EXTERNAL_STORAGE);
            }
        } else if (fragment != null) {
            // Requesting through the fragment sends the result to the fragment's own
            // onRequestPermissionsResult, so the fragment must forward it to this object.
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showRationalDialog(fragment.getContext(), MSG_RATIONAL_READ_EXTERNAL_STORAGE, (dialogInterface, i) ->
                        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PERMISSION_READ_EXTERNAL_STORAGE));
            } else {
                fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PERMISSION_READ_EXTERNAL_STORAGE);
            }
        }
    }

    public void requestPermissionWriteExternalStorage() {
        if (activity != null) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationalDialog(activity, MSG_RATIONAL_WRITE_EXTERNAL_STORAGE, (dialogInterface, i) ->
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_WRITE_EXTERNAL_STORAGE));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_WRITE_EXTERNAL_STORAGE);
            }
        } else if (fragment != null) {
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationalDialog(fragment.getContext(), MSG_RATIONAL_WRITE_EXTERNAL_STORAGE, (dialogInterface, i) ->
                        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_WRITE_EXTERNAL_STORAGE));
            } else {
                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    public void requestExternalStoragePermissions() {
        if (activity != null) {
            // One rationale is shown if either permission needs it, and both permissions go out in
            // one request under the combined code.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationalDialog(activity, MSG_RATIONAL_STORAGE, (dialogInterface, i) ->
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_EXTERNAL_STORAGE));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_EXTERNAL_STORAGE);
            }
        } else if (fragment != null) {
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showRationalDialog(fragment.getContext(), MSG_RATIONAL_STORAGE, (dialogInterface, i) ->
                        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_EXTERNAL_STORAGE));
            } else {
                fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_EXTERNAL_STORAGE);
            }
        }
    }

    public void requestPermissionCallPhone() {
        if (activity != null) {
            // The call-phone request follows the same pattern: a rationale dialog whose OK click
            // sends the request, or a direct request when no rationale is due.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                showRationalDialog(activity, MSG_RATIONAL_CALL_PHONE, (dialogInterface, i) ->
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQ_PERMISSION_CALL_PHONE));
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQ_PERMISSION_CALL_PHONE);
            }
        } else if (fragment != null) {
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                showRationalDialog(fragment.getContext(), MSG_RATIONAL_CALL_PHONE, (dialogInterface, i) -> fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQ_PERMISSION_CALL_PHONE));
            } else {
                fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQ_PERMISSION_CALL_PHONE);
            }
        }
    }
    //endregion

    //region permission results
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The outcome comes from re-checking the actual grant state, not from grantResults. With
        // the combined code, read granted and write denied still counts as canceled. An empty
        // result array is also resolved by the check, and unknown codes are ignored.
        if (requestCode == REQ_PERMISSION_EXTERNAL_STORAGE) {
            if (hasExternalStoragePermissions()) {
                if (externalStoragePermissionsCallback != null) {
                    externalStoragePermissionsCallback.onExternalStoragePermissionsGranted();
                }
            } else {
                if (externalStoragePermissionsCallback != null) {
                    externalStoragePermissionsCallback.onExternalStoragePermissionsCanceled();
                }
            }
        } else if (requestCode == REQ_PERMISSION_READ_EXTERNAL_STORAGE) {
            if (hasPermissionReadExternalStorage()) {
                if (readExternalStoragePermissionCallback != null) {
                    readExternalStoragePermissionCallback.onReadExternalStoragePermissionGranted();
                }
            } else {
                if (readExternalStoragePermissionCallback != null) {
                    readExternalStoragePermissionCallback.onReadExternalStoragePermissionCanceled();
                }
            }
        } else if (requestCode == REQ_PERMISSION_WRITE_EXTERNAL_STORAGE) {
            // Each branch calls only the callback stored for its own code, and only if one was
            // stored by a validate call; a direct request call leaves the field as it was.
            if (hasPermissionWriteExternalStorage()) {
                if (writeExternalStoragePermissionCallback != null) {
                    writeExternalStoragePermissionCallback.onWriteExternalStoragePermissionGranted();
                }
            } else {
                if (writeExternalStoragePermissionCallback != null) {
                    writeExternalStoragePermissionCallback.onWriteExternalStoragePermissionCanceled();
                }
            }
        } else if (requestCode == REQ_PERMISSION_CALL_PHONE) {
            if (hasPermissionCallPhone()) {
                if (callPhonePermissionsCallback != null) {
                    callPhonePermissionsCallback.onCallPhonePermissionGranted();
                }
            } else {
                if (callPhonePermissionsCallback != null) {
                    callPhonePermissionsCallback.onCallPhonePermissionCanceled();
                }
            }
        }
    }
    //endregion

    //region dialogs
    private void showRationalDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        // The dialog has only a neutral button labelled with the platform OK string, and its
        // listener carries the permission request.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setNeutralButton(android.R.string.ok, onClickListener);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    //endregion

    //region interfaces
    public interface WriteExternalStoragePermissionCallback {
        void onWriteExternalStoragePermissionGranted();

        void onWriteExternalStoragePermissionCanceled();
    }

    public interface ReadExternalStoragePermissionCallback {
        void onReadExternalStoragePermissionGranted();

        void onReadExternalStoragePermissionCanceled();
    }

    public interface ExternalStoragePermissionsCallback {
        void onExternalStoragePermissionsGranted();

        void onExternalStoragePermissionsCanceled();
    }

    public interface CallPhonePermissionsCallback {
        void onCallPhonePermissionGranted();

        void onCallPhonePermissionCanceled();
    }
    //endregion
}
