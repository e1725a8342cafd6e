/*
 * Handles the server's reply to a scanned equation for CameraFragment. Every response is stored in
 * latestResponse, and half a second later HideAnimationRunnable stops the scan-line animation. A
 * successful body with a non-empty value disables the flash button, shows the result card with the
 * equation and sets up the solve button to open ChatStepsActivity. Any other reply, or an
 * exception, toasts "Equation not detected!!". Apart from the exception path, a failed reply or
 * transport failure re-enables the flash button, turns the torch off and reopens the camera,
 * unless the camera reports itself already open.
 */
package app.camera;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.zenveza.scannerapp.Activity.ChatStepsActivity;
import com.zenveza.scannerapp.api.NewResponseModel;

import app.ads.AdManager;
import com.otaliastudios.cameraview.controls.Flash;
import dialogs.DialogCloseListener;
import listeners.ChatClickListener;
import listeners.ScanClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EquationResponseCallback implements Callback<NewResponseModel> {
    @Override
    public final void onResponse(Call<NewResponseModel> call, Response<NewResponseModel> response) {
        // Stored before the checks; the solve button reads latestResponse when it is clicked, so a
        // later reply overwrites what it sends.
        scanner.latestResponse = response.body();
        // new Handler() binds to the calling thread's looper. Retrofit delivers callbacks on the
        // Android main thread, so the hide runs on the UI thread.
        new Handler().postDelayed(new HideAnimationRunnable(scanner), 500);
        try {
            // Retrofit returns a null body for non-2xx replies, so those land here together with
            // success=false.
            if (scanner.latestResponse == null || !scanner.latestResponse.getSuccess()) {
                Toast.makeText(scanner.hostActivity, "Equation not detected!!", Toast.LENGTH_SHORT).show();
                // While cameraView.isOpened() is true, the flash button and camera are left as they are.
                if (scanner.cameraView.isOpened()) {
                    return;
                }
                scanner.flashIcon.setEnabled(true);
                scanner.flashIcon.setOnClickListener(new DialogCloseListener(this, 2));
                if (scanner.cameraView.getFlash() == Flash.TORCH) {
                    scanner.cameraView.setFlash(Flash.OFF);
                }
                scanner.cameraView.open();
            } else if (scanner.latestResponse.getValue() != null && scanner.latestResponse.getValue().length() > 0) {
                scanner.flashIcon.setOnClickListener(null);
                scanner.flashIcon.setEnabled(false);
                scanner.cropStatusText.setText("");
                scanner.resultCard.setVisibility(View.VISIBLE);
                // The \[ … \] delimiters render the value as display math.
                scanner.problemView.setDisplayText("\\[" + scanner.latestResponse.getValue() + "\\]");
                scanner.solveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Every field is read from latestResponse at click time, not when the
                        // listener is set.
                        Intent intent = new Intent(scanner.requireActivity(), ChatStepsActivity.class);
                        intent.putExtra("Answer", scanner.latestResponse.getAnswer());
                        intent.putExtra("Question", scanner.latestResponse.getValue());
                        intent.putExtra("OptionValue", "  ");
                        intent.putExtra("Algebra", false);
                        intent.putExtra("ResultLink", scanner.latestResponse.getGetResult());
                        intent.putExtra("google", scanner.latestResponse.getGoogle());
                        intent.putExtra("youtube", scanner.latestResponse.getYoutube());
                        intent.putExtra("hideQuestion", true);
                        // The intent goes to AdManager.showInterstitial, and the card hides right
                        // after that call returns.
                        AdManager.showInterstitial(scanner.requireActivity(), intent);
                        scanner.resultCard.setVisibility(View.GONE);
                    }
                });
            } else {
                Toast.makeText(scanner.hostActivity, "Equation not detected!!", Toast.LENGTH_SHORT).show();
                if (!scanner.cameraView.isOpened()) {
                    scanner.flashIcon.setEnabled(true);
                    scanner.flashIcon.setOnClickListener(new ScanClickListener(this, 4));
                    if (scanner.cameraView.getFlash() == Flash.TORCH) {
                        scanner.cameraView.setFlash(Flash.OFF);
                    }
                    scanner.cameraView.open();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(scanner.hostActivity, "Equation not detected!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(Call<NewResponseModel> call, Throwable t) {
        // A transport failure shows no toast; the camera is only restored, and only if it is not
        // already open.
        if (!scanner.cameraView.isOpened()) {
            scanner.flashIcon.setEnabled(true);
            scanner.flashIcon.setOnClickListener(new ChatClickListener(this, 4));
            if (scanner.cameraView.getFlash() == Flash.TORCH) {
                scanner.cameraView.setFlash(Flash.OFF);
            }
            scanner.cameraView.open();
        }
    }

    public EquationResponseCallback(CameraFragment cameraFragment) {
        this.scanner = cameraFragment;
    }

    public final CameraFragment scanner;
}
